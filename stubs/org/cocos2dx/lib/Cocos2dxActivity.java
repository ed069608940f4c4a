// Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here): it shows the view
// that onCreateView() makes as content, and, there being no GL thread, runs GL tasks on the main thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
