// Stand-in for the cocos2d-x engine's PSNative helper: without the engine's native library there is nothing to set up.
package org.cocos2dx.utils;

import android.content.Context;

public class PSNative {

    public static void init(Context context) {
    }
}
