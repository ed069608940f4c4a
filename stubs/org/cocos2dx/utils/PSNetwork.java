// Stand-in for the cocos2d-x engine's PSNetwork helper: without the engine's native library there is nothing to set up.
package org.cocos2dx.utils;

import android.content.Context;

public class PSNetwork {

    public static void init(Context context) {
    }
}
