/*
 * Drives MatchDetailsActivity and PrivacyPolicyActivity under Robolectric with settings written
 * straight into the app's preferences. The details screen reads its match from the stored
 * completed match, and the privacy screen loads the config's pp page in a WebView. The tests also
 * pin the empty-ad layout, the timing of the page-loading dialog, the offline case and the back
 * interstitial at the stored ad count.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melnovio.cricketlive.livecrickettv.livecricket.activity.MatchDetailsActivity;
import com.melnovio.cricketlive.livecrickettv.livecricket.activity.PrivacyPolicyActivity;
import com.melnovio.cricketlive.livecrickettv.livecricket.common.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import common.support.cricket.app.main.utils.PrefManager;

public class DetailsAndPrivacyTest extends AppTest {
    private static final String PP = "http://localhost/privacy.html";

    /**
     * Stores an empty config, so every flag is false and no ad unit is named, then stores the
     * match JSON; passing null removes the key, leaving no stored match.
     */
    private static MatchDetailsActivity details(String match) {
        storeConfig("{}");
        prefs().putString(PrefManager.COMPLETED_MATCH, match).commit();
        return Robolectric.buildActivity(MatchDetailsActivity.class).setup().get();
    }

    @Test
    public void detailsShowTheStoredMatchAndItsPlayers() {
        // The JSON keys are CompletedMatchesModel's field names, which Gson maps directly.
        MatchDetailsActivity activity = details("{\"matchName\":\"Final\",\"date\":\"16 Dec\",\"time\":\"19:00\",\"venue\":\"Mumbai\","
                + "\"team1\":\"India\",\"team2\":\"Australia\",\"team1Player\":[\"Rohit\",\"Virat\"],\"team2Player\":[\"Smith\"]}");
        String[] shown = {"Final", "16 Dec", "19:00", "Mumbai", "India", "Australia"};
        TextView[] views = {activity.tvMatchName, activity.tvDate, activity.tvTime, activity.tvVenue, activity.tvTeam1, activity.tvTeam2};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], views[i].getText().toString());
        }
        // Each player list becomes one adapter row per name: two for team 1 and one for team 2.
        assertEquals(2, activity.rvTeamName1.getAdapter().getItemCount());
        assertEquals(1, activity.rvTeamName2.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.llTeamPlayersName.getVisibility());
        // With the empty config the ad views are gone and both placeholder spaces show in their
        // place.
        assertEquals(View.GONE, activity.mainSelection.getVisibility());
        assertEquals(View.VISIBLE, activity.txtSpaceForAd.getVisibility());
        assertEquals(View.GONE, activity.llBanner.getVisibility());
        assertEquals(View.VISIBLE, activity.txtSpaceForAd1.getVisibility());
    }

    @Test
    public void detailsHidePlayersWhenATeamHasNoneOrNoMatchIsStored() {
        // One empty team is enough to hide the whole players section.
        MatchDetailsActivity activity = details("{\"matchName\":\"Final\",\"team1Player\":[\"Rohit\"],\"team2Player\":[]}");
        assertEquals(View.GONE, activity.llTeamPlayersName.getVisibility());
        // With no stored match the text views stay empty and the players section is hidden.
        activity = details(null);
        assertEquals("", activity.tvMatchName.getText().toString());
        assertEquals("", activity.tvTeam1.getText().toString());
        assertEquals(View.GONE, activity.llTeamPlayersName.getVisibility());
    }

    @Test
    public void privacyPolicyLoadsTheConfiguredPageInItsWebView() {
        storeConfig("{\"pp\":\"" + PP + "\"}");
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals(activity.getString(R.string.privacy_policy), activity.tvMainTitle.getText().toString());
        // The dialog is a static field of the activity, so the test reads it without going through
        // the instance.
        assertEquals(activity.getString(R.string.please_wait), shadowOf(PrivacyPolicyActivity.progressDialog).getMessage().toString());
        WebView webView = activity.webView;
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(PP, shadowOf(webView).getLastLoadedUrl());

        // After onPageStarted the dialog must still be showing at 400 ms and be gone by 500 ms,
        // which pins its dismissal inside that window.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, PP, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(PrivacyPolicyActivity.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(PrivacyPolicyActivity.progressDialog.isShowing());
        // Returning true means the client handles the link itself, here by loading it in the same
        // WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost/terms.html"));
        assertEquals("http://localhost/terms.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void privacyPolicyLoadsNothingOfflineAndBackStillWorks() {
        // Offline, no page is requested, yet back still finishes the screen.
        goOffline();
        storeConfig("{\"pp\":\"" + PP + "\"}");
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishesAfterInterstitialAtTheAdCount() {
        // Back ads are on and the ad count is 2. The first back on a fresh instance is not checked
        // for ads. Only the back-arrow press on the next instance must add exactly one
        // interstitial and finish the screen, so the count must outlive each instance.
        prefs().putLong(Constants.adCountKey, 2).commit();
        storeConfig("{\"back\":true,\"pp\":\"" + PP + "\"}");
        for (Class<? extends Activity> screen : new Class[]{MatchDetailsActivity.class, PrivacyPolicyActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
            int shown = interstitialsShown();
            activity = Robolectric.buildActivity(screen).setup().get();
            activity.findViewById(R.id.ivBackArrow).performClick();
            assertTrue(activity.isFinishing());
            assertEquals(shown + 1, interstitialsShown());
        }
    }
}
