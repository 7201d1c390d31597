/*
 * Drives GetStartActivity under Robolectric with a config written into preferences before each
 * build. Its tiles must start the expected screens and links, and the share tile must ignore a
 * repeat tap for a while. A config v above 1 must show a store-link dialog. Back must open
 * TrendingAppsActivity, with an interstitial only when the back count reaches the stored ad count.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melnovio.cricketlive.livecrickettv.livecricket.activity.GetStartActivity;
import com.melnovio.cricketlive.livecrickettv.livecricket.activity.PrivacyPolicyActivity;
import com.melnovio.cricketlive.livecrickettv.livecricket.activity.SelectedScreenActivity;
import com.melnovio.cricketlive.livecrickettv.livecricket.activity.TrendingAppsActivity;
import com.melnovio.cricketlive.livecrickettv.livecricket.common.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class GetStartActivityTest extends AppTest {
    /**
     * The expected store link, playStoreUrl followed by a package name, used by the rate tile, the
     * share text and the store dialog.
     */
    private static final String STORE = Constants.playStoreUrl + "com.example.cricketlive.livecrickettv.livecricket";

    private GetStartActivity start(String config) {
        storeConfig(config);
        return Robolectric.buildActivity(GetStartActivity.class).setup().get();
    }

    @Test
    public void tilesOpenTheirScreensAndLinks() {
        // A v of 1 keeps the store dialog from opening over the tiles.
        GetStartActivity activity = start("{\"v\":1}");
        assertEquals(SelectedScreenActivity.class.getName(), click(activity, R.id.llgetstart).getComponent().getClassName());
        assertEquals(PrivacyPolicyActivity.class.getName(), click(activity, R.id.llPrivacyPolicy).getComponent().getClassName());
        Intent more = click(activity, R.id.llMoreApp);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // More apps opens a view intent on the developer page link.
        assertEquals(Constants.MORE_APPS_URL + Constants.DEVELOPER_ID, more.getDataString());
        assertEquals(STORE, click(activity, R.id.llRateApp).getDataString());

        // Share goes through a chooser whose title is the share label and whose wrapped intent
        // carries the text and subject.
        Intent chooser = click(activity, R.id.llShare);
        assertEquals(activity.getString(R.string.lbl_share_app), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is the share subject string, a blank line, then the store link.
        assertEquals(activity.getString(R.string.subject_awesome_app_share_link) + "\n\n" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.message_to_share), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // A repeat tap 500 ms after the first starts nothing, but after 1500 ms in all it works
        // again, so the share guard ends somewhere between those times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(click(activity, R.id.llShare));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Intent.ACTION_CHOOSER, click(activity, R.id.llShare).getAction());
    }

    @Test
    public void storeLinkDialogShowsAboveVersionOne() {
        // A v of 2 shows the dialog; Download closes it and opens the store link, while close only
        // dismisses it.
        GetStartActivity activity = start("{\"v\":2}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(STORE, ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());
        dialog.findViewById(R.id.btnDownload).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());

        activity = start("{\"v\":2}");
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rlClose).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // For a v of 1 or no v the latest dialog stays the same, so none was shown.
        for (String config : new String[]{"{\"v\":1}", "{}"}) {
            Dialog before = ShadowDialog.getLatestDialog();
            start(config);
            assertEquals(before, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void backOpensTrendingAppsAfterInterstitialOnlyAtTheAdCount() {
        // With the ad count at 2, the first back shows no interstitial and the second, on a fresh
        // instance, shows one. Either way TrendingAppsActivity starts and the screen finishes.
        prefs().putLong(Constants.adCountKey, 2).commit();
        GetStartActivity activity = start("{\"back\":true}");
        activity.onBackPressed();
        assertEquals(0, interstitialsShown());
        assertEquals(TrendingAppsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = start("{\"back\":true}");
        activity.onBackPressed();
        assertEquals(1, interstitialsShown());
        assertEquals(TrendingAppsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyAdSlotsGiveWayToTheAdSpace() {
        // An empty config names no ad unit, so the banner container stays gone and empty, the
        // native slot is gone and the ad space text shows instead.
        GetStartActivity activity = start("{}");
        assertEquals(View.GONE, activity.bannerContainer.getVisibility());
        assertEquals(0, activity.bannerContainer.getChildCount());
        assertEquals(View.GONE, activity.mainSelectionView.getVisibility());
        assertEquals(View.VISIBLE, activity.adSpaceText.getVisibility());
    }
}
