/*
 * Loads the native library "megjb" when the application process starts.
 */
package com.game.pop;

import android.app.Application;

public class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		System.loadLibrary("megjb");
	}
}
