/*
 * Starts the UMGameAgent analytics agent with the given Context.
 */
package com.game.pop;

import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;

public class UMHelper {

    public static void init(Context context) {
        UMGameAgent.init(context);
    }
}
