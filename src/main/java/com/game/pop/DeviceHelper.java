/*
 * Keeps the Context given to init in a static field for later static use.
 */
package com.game.pop;

import android.content.Context;

public class DeviceHelper {

    private static Context context;

    public static void init(Context context) {
        DeviceHelper.context = context;
    }
}
