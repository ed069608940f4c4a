/*
 * Hosts the game in a Cocos2d-x activity and exposes static helpers that read app strings, toggle
 * audio, quit and start purchases. onCreate stores the running activity in activity_instance and
 * then sets up the helper, payment and analytics modules. Every static helper reaches the activity
 * through that field, so they only work after onCreate. Audio toggles and purchase results are
 * posted to the GL thread. There they either save a preference, call a Lua global function or call
 * the native nativeBuyItemFinished. Purchases go out through Payment.pay, and the carrier
 * listeners report success back through BuyItemSuccess.
 */
package com.game.pop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.game.util.LogUtil;
import com.game.util.URLHelper;
import com.umeng.analytics.game.UMGameAgent;
import com.utils.secure.SecureString;

import java.io.FileOutputStream;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.PSNative;
import org.cocos2dx.utils.PSNetwork;

public class Bubble extends Cocos2dxActivity {
    public static final String DEPLOY_PLATFORM_DEFAULT = "default";                     // 默认
    public static final String DEPLOY_PLATFORM_TELECOM_AIYOUXI = "telecom_aiyouxi";     // 电信爱游戏

    public static final String DEPLOY_PLATFORM_360 = "360";                             // 360
    public static final String DEPLOY_PLATFORM_YINGYONGHUI = "yingyonghui";             // 应用汇
    public static final String DEPLOY_PLATFORM_CMCC_JIDI = "cmcc_jidi";                 // 移动基地

    public static String itemId;
    public static PropItem curPropItem;

    private static final String MUSIC_STATUS_KEY = "music";   // 背景音乐存储键值
    private static final String SOUND_STATUS_KEY = "sound";   // 音效存储键值

    /**
     * Zero or negative means no Lua handler has been registered, so the audio toggles only persist
     * the setting.
     */
    private static int luaMusicHandler = 0;                    // 背景音乐的回调函数处理器
    private static int luaSoundHandler = 0;                    // 音效的回调函数处理器

    /**
     * Assigned in onCreate and never cleared; any static getter called before that dereferences
     * null and throws NullPointerException.
     */
    private static Bubble activity_instance;

    private final static int RC_REQUEST = 10002; // 请求码

    static {
        // Runs when the class is first initialized, so the native library is present before
        // nativeBuyItemFinished can be invoked.
        System.loadLibrary("game");
    }

    /**
     * Returns the default channel no matter which of the other platform constants exist.
     */
    public static String getDeployPlatform() {
        // 返回当前包的发布渠道
        return DEPLOY_PLATFORM_DEFAULT;
    }

    public static String getAppVersion() {
        return activity_instance.getString(R.string.about_app_version);
    }

    public static String getAppName() {
        return activity_instance.getString(R.string.app_name);
    }

    public static String getMoreUrl() {
        return activity_instance.getString(R.string.more_game_url);
    }

    public static void showMoreGames() {
        // 更多游戏按钮
        URLHelper.openURL(getMoreUrl());
    }

    public static String getAppType() {
        return activity_instance.getString(R.string.about_app_type);
    }

    public static String getAboutCompanyName() {
        return activity_instance.getString(R.string.about_company_name);
    }

    public static String getAboutCompanyPhone() {
        return activity_instance.getString(R.string.about_company_phone);
    }

    public static String getAboutCompanyDisclaimer() {
        return activity_instance.getString(R.string.about_company_disclaimer);
    }

    /**
     * Kills the process outright, so onPause, onStop and onDestroy are not called and
     * UMGameAgent.onPause is skipped.
     */
    public static void quitGame() {
        // 直接结束当前进程退出游戏
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void loginDeployPlatform() {
        System.out.println("loginDeployPlatform");
    }

    public static void setLuaMusicHandler(int handler){
        luaMusicHandler = handler;
    }

    public static void setLuaSoundHandler(int handler){
        luaSoundHandler = handler;
    }

    public static Bubble getInstance() {
        return activity_instance;
    }

    public static void setBackgroudMusic(final boolean on) {
        // Posts to the GL thread so the preference write or Lua bridge call runs on the renderer
        // thread rather than the caller's.
        Bubble.getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // 未注册Lua回调时只保存设置,否则通知Lua
                if(Bubble.luaMusicHandler <= 0){
                    PreferencesHelper.setBoolForKey(MUSIC_STATUS_KEY, on);
                }else {
                    String param = on?"1":"0";
                    LogUtil.i("Bubble", "setBackgroudMusic=" + param);
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("AudioUtil_Java_Lua_Helper_enableMusic", param);
                }

            }
        });
    }

    public static void setSoundEffect(final boolean on) {
        Bubble.getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // 未注册Lua回调时只保存设置,否则通知Lua
                if(Bubble.luaSoundHandler <= 0){
                    PreferencesHelper.setBoolForKey(SOUND_STATUS_KEY, on);
                }else {
                    String param = on?"1":"0";
                    LogUtil.i("Bubble", "setSoundEffect=" + param);
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("AudioUtil_Java_Lua_Helper_enableSound", param);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass builds the GL view through onCreateView before any plugin is initialized.
        super.onCreate(savedInstanceState);

        // 保存当前的activity实例
        activity_instance = this;

        // 然后在这里初始化插件
        ContextHelper.init(this);
        // Must run before Payment.initPay initializes the billing SDK, which checks this marker
        // file.
        dontShowMMSplash(this);
        Log.v("UM", "init");
        // Clears every entry in "sdk_load_info" on each launch; commit writes synchronously before
        // the SDKs below start.
        SharedPreferences sdk = this.getSharedPreferences("sdk_load_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sdk.edit();
        editor.clear();
        editor.commit();
        PSNetwork.init(this);
        PSNative.init(this);
        DeviceHelper.init(this);
        SecureString.init(this);        // 字符串包装类
        PreferencesHelper.init(this);   // 配置文件
        URLHelper.init(this);           // URL助手
        // 支付类初始化
        Payment.initPay(this);

        //关闭调试模式
        UMGameAgent.setDebugMode(false);

        //UM统计
        UMHelper.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Passes the application context so the upload does not keep a reference to this activity.
        CrashDumpUploader.getInstance().checkAndUpload(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // UM统计
        UMGameAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // UM统计
        UMGameAgent.onPause(this);
        // 通知cocos2d-x暂停
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void purchaseItem(String itemId){
        // Fire-and-forget: the result arrives later only on success, via BuyItemSuccess from a
        // Payment listener.
        Payment.pay(itemId);
    }

    public static void BuyItemSuccess(final String itemId){
        // Hops to the GL thread so the native purchase handler runs on the engine's thread, not
        // the billing SDK's callback thread.
        activity_instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
               activity_instance.nativeBuyItemFinished(itemId);
            }
        });
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		int red = 5;
		int green = 6;
		int blue = 5;
		int alpha = 0;
		int depth = 16;
		int stencil = 8;
        // 5/6/5 colour bits with no alpha channel, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(red, green, blue, alpha, depth, stencil);
        return glSurfaceView;
    }

    public void dontShowMMSplash(Context context) {
        // openFileInput throws when the file is missing; only then is the file created, so
        // existing contents are never overwritten.
        try {
            context.openFileInput("iapSplash.dat").close();// 文件存在时MM SDK不显示闪屏
        } catch (Exception e) {
            try {
                FileOutputStream outputStream = context.openFileOutput("iapSplash.dat", Context.MODE_PRIVATE);
                outputStream.write("000".getBytes());
                outputStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Implemented in the library loaded by the static initializer; it receives the purchased item
     * id.
     */
    private native void nativeBuyItemFinished(String propCode);
}
