/*
 * Checks that Bubble.purchaseItem picks a billing SDK by the SIM operator code and maps the item
 * id to that SDK's pay code. It also checks that only paid items reach the native side. The SDK
 * classes log each call and report success only after setPaid(true), so the tests read outcomes
 * from ShadowBubble.bought and the log.
 */
package com.game.pop;

import static com.game.pop.StartTest.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

// Buying an item through the SIM operator's billing, as the game's Lua calls it.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaymentTest.ShadowBubble.class)
public class PaymentTest {

    // Stands for the engine's native side, recording the items it is told were bought.
    @Implements(Bubble.class)
    public static class ShadowBubble extends ShadowActivity {
        /**
         * This list is static, so it is cleared before each test.
         */
        static final List<String> bought = new ArrayList<>();

        /**
         * Replaces the native method with a recorder, so the items that reach the engine side are
         * listed in order.
         */
        @Implementation
        protected void nativeBuyItemFinished(String propCode) {
            bought.add(propCode);
        }
    }

    private Bubble game;

    @Before
    public void start() {
        ShadowBubble.bought.clear();
        game = Robolectric.buildActivity(Bubble.class).setup().get();
    }

    @After
    public void unpaid() {
        // The paid flags are static, so they are reset to keep one test's payments out of the
        // next.
        GameInterface.setPaid(false);
        EgamePay.setPaid(false);
        Utils.setPaid(false);
    }

    private void buy(String simOperator, String itemId) {
        // The SIM operator code routes the purchase to a carrier.
        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
        Bubble.purchaseItem(itemId);
    }

    @Test
    public void paidPurchaseThroughEachCarrier() {
        GameInterface.setPaid(true);
        Utils.setPaid(true);
        EgamePay.setPaid(true);
        buy("46007", "crystal3");
        buy("46006", "crystal4");
        // Traced through the logs: 46007 with crystal3 gives doBilling 003, 46006 with crystal4
        // gives Utils pay 009, and 46005 with crystal10 gives EgamePay pay 5086026.
        buy("46005", "crystal10");
        assertEquals(List.of("crystal3", "crystal4", "crystal10"), ShadowBubble.bought);
        assertEquals(List.of("initializeApp", "doBilling 003"), messages("GameInterface"));
        assertEquals(List.of("initSDK", "pay 009"), messages("Utils"));
        assertEquals(List.of("init", "pay 5086026"), messages("EgamePay"));
    }

    @Test
    public void unpaidUnknownItemOrOperatorBuysNothing() {
        buy("46000", "crystal1");
        buy("46010", "crystal2");
        buy("46003", "crystal5");
        GameInterface.setPaid(true);
        // Even with GameInterface paid, crystal11 under 46002 makes no doBilling call. The
        // operators 46020 and empty make no SDK call at all, as the single pay line per SDK shows.
        buy("46002", "crystal11");
        buy("46020", "crystal1");
        buy("", "crystal1");
        assertTrue(ShadowBubble.bought.isEmpty());
        assertEquals(List.of("initializeApp", "doBilling 001"), messages("GameInterface"));
        assertEquals(List.of("initSDK", "pay 015"), messages("Utils"));
        assertEquals(List.of("init", "pay 5084119"), messages("EgamePay"));
    }
}
