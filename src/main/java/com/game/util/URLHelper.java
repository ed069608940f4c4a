/*
 * Keeps a Context from init and uses it to open URLs.
 */
package com.game.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class URLHelper {

    private static Context context;

    public static void init(Context context) {
        URLHelper.context = context;
    }

    /**
     * init must come first. An ACTION_VIEW intent with the parsed URI lets the system choose the
     * app that opens it.
     */
    public static void openURL(String url) {
        // 用浏览器打开链接
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
