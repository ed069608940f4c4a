/*
 * Starts the app the way the launcher would, then checks the application and activity classes, the
 * GL view shown as content, the iapSplash.dat file, the cleared sdk_load_info prefs and the order
 * of UMGameAgent calls. It also checks that no handle stays open on the splash file. A second test
 * checks that crash dumps are reported and removed on the first start only.
 */
package com.game.pop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// The start as Android makes it: the manifest's launcher entry, GameApplication then Bubble.
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Returns the message texts logged under the tag, in logging order. GameTest and PaymentTest
     * use it too.
     */
    static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void start() throws Exception {
        // This file is seeded so the later check can show that the start clears it.
        app.getSharedPreferences("sdk_load_info", Context.MODE_PRIVATE).edit().putInt("loaded", 1).commit();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the manifest's launch intent rather than being named, so a
        // wrong launcher entry fails here.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // pause is called so that onPause appears in the UMGameAgent log.
        Activity game = Robolectric.buildActivity(main, launch).setup().pause().get();

        assertTrue(app instanceof GameApplication);
        assertTrue(game instanceof Bubble);
        assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertArrayEquals("000".getBytes(), Files.readAllBytes(new File(game.getFilesDir(), "iapSplash.dat").toPath()));
        assertTrue(game.getSharedPreferences("sdk_load_info", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(List.of("setDebugMode false", "init", "onResume", "onPause"), messages("UMGameAgent"));

        // After a second start, every open descriptor of the process is checked, and none may
        // still point at iapSplash.dat.
        Robolectric.buildActivity(main, launch).setup();
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertFalse(fd.getCanonicalPath().endsWith("iapSplash.dat"));
        }
    }

    @Test
    public void crashDumpsAreReportedOnceAtStart() throws Exception {
        File dumps = new File(app.getFilesDir(), CrashDumpUploader.DUMP_DIR);
        dumps.mkdirs();
        Files.write(new File(dumps, "1.dmp").toPath(), "dump 1".getBytes());
        Files.write(new File(dumps, "2.dmp").toPath(), "dump 2".getBytes());

        Robolectric.buildActivity(Bubble.class).setup();
        assertTrue(messages("UMGameAgent").containsAll(List.of("reportError dump 1", "reportError dump 2")));
        // Both dumps were deleted after reporting, so the next start finds nothing to send.
        assertEquals(0, dumps.list().length);

        ShadowLog.clear();
        Robolectric.buildActivity(Bubble.class).setup();
        assertTrue(messages("UMGameAgent").stream().noneMatch(msg -> msg.startsWith("reportError")));
    }
}
