/*
 * Keeps the Context given to init in a static field, and nothing else is done with it here.
 */
package com.utils.secure;

import android.content.Context;

public class SecureString {

    private static Context context;

    public static void init(Context context) {
        SecureString.context = context;
    }
}
