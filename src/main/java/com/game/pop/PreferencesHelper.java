/*
 * Opens a private SharedPreferences file in init and writes boolean settings to it. init must run
 * first, since the field stays null until then.
 */
package com.game.pop;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    // 与引擎的UserDefault共用同一个配置文件
    public static final String PREFS_NAME = "Cocos2dxPrefsFile";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setBoolForKey(String key, boolean value) {
        // commit writes to disk before it returns, so the value can be read back at once.
        preferences.edit().putBoolean(key, value).commit();
    }
}
