/*
 * Checks the static methods that Bubble offers to the game's Lua: fixed about texts, the
 * more-games link, the music and sound switches, and quitting. Each test builds a fresh Bubble
 * activity. Until Lua handlers are registered, the audio switches go to the shared preferences
 * file. After that they go to the Lua bridge, and the test reads those calls back from the log.
 */
package com.game.pop;

import static com.game.pop.StartTest.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

// The static calls that the game's Lua makes on Bubble.
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private Bubble game;
    private SharedPreferences settings;

    @Before
    public void start() {
        game = Robolectric.buildActivity(Bubble.class).setup().get();
        // This is the same file PreferencesHelper writes, so the audio tests can read back what
        // was saved.
        settings = game.getSharedPreferences(PreferencesHelper.PREFS_NAME, Context.MODE_PRIVATE);
    }

    @After
    public void clearLuaHandlers() {
        // Handler ids are static and would leak into the next test. 0 is the no-handler value, as
        // the saving test shows.
        Bubble.setLuaMusicHandler(0);
        Bubble.setLuaSoundHandler(0);
    }

    @Test
    public void aboutData() {
        assertEquals("Bubble", Bubble.getAppName());
        assertEquals("1.0", Bubble.getAppVersion());
        assertEquals("Casual", Bubble.getAppType());
        assertEquals("Game Studio", Bubble.getAboutCompanyName());
        assertEquals("000-00000000", Bubble.getAboutCompanyPhone());
        assertEquals("This game is for entertainment only.", Bubble.getAboutCompanyDisclaimer());
        assertEquals("default", Bubble.getDeployPlatform());
    }

    @Test
    public void moreGamesOpensTheUrlInABrowser() {
        Bubble.showMoreGames();
        // Robolectric records the started intent instead of opening a browser.
        Intent browser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://localhost:8080/more_games", browser.getDataString());
    }

    @Test
    public void settingsAreSavedWhileNoLuaHandlerIsSet() {
        Bubble.setBackgroudMusic(false);
        Bubble.setSoundEffect(true);
        // The defaults are the opposite of the expected values, so a missing write fails the
        // check.
        assertFalse(settings.getBoolean("music", true));
        assertTrue(settings.getBoolean("sound", false));
        assertTrue(messages("Cocos2dxLuaJavaBridge").isEmpty());
    }

    @Test
    public void settingsGoToLuaOnceItsHandlersAreSet() {
        Bubble.setLuaMusicHandler(1);
        Bubble.setLuaSoundHandler(2);
        Bubble.setBackgroudMusic(true);
        Bubble.setSoundEffect(false);
        // Booleans reach Lua as 1 and 0, and each call names the global function bound to that
        // setting.
        assertEquals(List.of("AudioUtil_Java_Lua_Helper_enableMusic(1)", "AudioUtil_Java_Lua_Helper_enableSound(0)"),
                messages("Cocos2dxLuaJavaBridge"));
        // With handlers set, nothing is written to preferences.
        assertTrue(settings.getAll().isEmpty());
    }

    @Test
    public void quitEndsTheProcess() {
        Bubble.quitGame();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
