/*
 * Runs SplashActivity under Robolectric against the test server's config.json answer. A good
 * answer is stored in PrefManager and sets the ad count, the global option and the promo links.
 * After six seconds of main-looper time it opens the next screen, picked by the config's start
 * flag. Error answers and a missing server show an alert and open nothing, and without a network
 * nothing is fetched.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.melnovio.cricketlive.livecrickettv.livecricket.activity.GetStartActivity;
import com.melnovio.cricketlive.livecrickettv.livecricket.activity.SelectedScreenActivity;
import com.melnovio.cricketlive.livecrickettv.livecricket.activity.SplashActivity;
import com.melnovio.cricketlive.livecrickettv.livecricket.common.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import common.ads.manager.promo.PromoLinks;
import common.support.cricket.app.main.utils.PrefManager;

public class SplashActivityTest extends AppTest {

    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void storesConfigAndOpensStartScreenAfterSixSeconds() throws Exception {
        // c 3 becomes the ad count and g.o 2 the global option. pr is a URL and replaces prUrl,
        // while the blank qu and the non-URL mg leave their links as they were.
        serve("config.json", 200, "{\"splash\":false,\"start\":true,\"c\":3,\"pr\":\"https://example.com/promo\","
                + "\"qu\":\"\",\"mg\":\"not a url\",\"g\":{\"o\":2}}");
        String oldQu = PromoLinks.quUrl;
        String oldMg = PromoLinks.mgUrl;
        SplashActivity splash = start();
        assertEquals(View.VISIBLE, splash.splashGif.getVisibility());
        // The launch count lives in preferences named after the package and is 1 after this first
        // start.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences(splash.getPackageName(), Context.MODE_PRIVATE)
                .getInt(Constants.launchKey, 0));
        // The config arrives off the main thread, so the test polls until advertise data is
        // stored.
        waitFor(() -> PrefManager.getAdvertiseData() != null);

        assertEquals(3, PrefManager.getLong(Constants.adCountKey));
        assertEquals(2, Constants.globalOption);
        assertEquals("https://example.com/promo", PromoLinks.prUrl);
        assertEquals(oldQu, PromoLinks.quUrl);
        assertEquals(oldMg, PromoLinks.mgUrl);
        // The next screen waits for six seconds of looper time. At 5900 ms nothing has opened; 100
        // ms more opens GetStartActivity, since start is true, and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(GetStartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void opensHomeScreenAfterInterstitialWhenStartIsOff() throws Exception {
        // With start off, the splash is expected to show one interstitial and then open the home
        // screen.
        serve("config.json", 200, "{\"splash\":true,\"start\":false,\"c\":3,\"g\":{\"o\":1}}");
        SplashActivity splash = start();
        waitFor(() -> PrefManager.getAdvertiseData() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SelectedScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, interstitialsShown());
    }

    @Test
    public void showsAlertAndOpensNothingOnErrorAnswers() throws Exception {
        // Three failing cases: a 500, a 204 with no body, and a stopped server.
        serve("config.json", 500, "{}");
        assertAlertAndNothingOpens();
        server.removeContext("/config.json");
        serve("config.json", 204, "");
        assertAlertAndNothingOpens();
        server.stop(0);
        server = null;
        assertAlertAndNothingOpens();
    }

    private void assertAlertAndNothingOpens() throws Exception {
        SplashActivity splash = start();
        AlertDialog old = ShadowAlertDialog.getLatestAlertDialog();
        // Waits for an alert other than the one left by an earlier pass, so a stale alert cannot
        // pass the check.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != old);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.app_name), shadowOf(alert).getTitle().toString());
        assertEquals(splash.getString(R.string.something_went_wrong_try_agains), shadowOf(alert).getMessage().toString());
        // Idling seven seconds, past the six-second delay, shows that nothing opens later and the
        // splash stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void withoutNetworkHidesGifAndFetchesNothing() throws Exception {
        serve("config.json", 200, "{\"start\":true}");
        goOffline();
        SplashActivity splash = start();
        assertEquals(View.GONE, splash.splashGif.getVisibility());
        // The pause gives any background fetch time to finish before checking that no advertise
        // data was stored and nothing opened.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(PrefManager.getAdvertiseData());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
