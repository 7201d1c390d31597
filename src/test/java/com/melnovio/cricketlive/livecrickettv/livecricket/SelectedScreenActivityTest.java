/*
 * Exercises the home screen under Robolectric with the stubbed ad managers, so interstitials
 * complete at once and native slots stay empty. Each test stores a config JSON and sets
 * preferences such as the ad count, gif mode or rate flag before start builds the screen. Rate
 * dialog tests reach the dialog by clicking the live matches button and feeding a result back.
 * returnFromMatches tells a new dialog from an old one by comparing ShadowDialog's latest dialog
 * before and after.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovio.cricketlive.livecrickettv.livecricket.activity.ComSeriesActivity;
import com.melnovio.cricketlive.livecrickettv.livecricket.activity.LiveMatchesActivity;
import com.melnovio.cricketlive.livecrickettv.livecricket.activity.MatchDetailsActivity;
import com.melnovio.cricketlive.livecrickettv.livecricket.activity.SelectedScreenActivity;
import com.melnovio.cricketlive.livecrickettv.livecricket.activity.TrendingAppsActivity;
import com.melnovio.cricketlive.livecrickettv.livecricket.activity.UpcomingMatchesActivity;
import com.melnovio.cricketlive.livecrickettv.livecricket.common.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import common.ads.manager.promo.PromoLinks;

public class SelectedScreenActivityTest extends AppTest {

    private SelectedScreenActivity start(String config) {
        storeConfig(config);
        return Robolectric.buildActivity(SelectedScreenActivity.class).setup().get();
    }

    @Test
    public void matchButtonsOpenTheirScreensForResultAfterInterstitialAtTheAdCount() {
        // With the ad count at 2 the three buttons are clicked in turn, and each opens its screen
        // for result with request code 1010. The interstitial count is expected to be 0 after the
        // first click and 1 after both the second and the third, so only the second click reaches
        // the count.
        prefs().putLong(Constants.adCountKey, 2).commit();
        SelectedScreenActivity activity = start("{\"start\":true}");
        int[] buttons = {R.id.btnUpcomingMatches, R.id.btnLiveMatches, R.id.btnCompletedMatches};
        Class<?>[] screens = {UpcomingMatchesActivity.class, LiveMatchesActivity.class, ComSeriesActivity.class};
        for (int i = 0; i < 3; i++) {
            activity.findViewById(buttons[i]).performClick();
            ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), opened.intent.getComponent().getClassName());
            assertEquals(1010, opened.requestCode);
            assertEquals(i == 0 ? 0 : 1, interstitialsShown());
        }
    }

    @Test
    public void promoImagesOpenTheirLinksOrSayThereIsNone() {
        // The pr and qu links are set both on PromoLinks and in the config. mg is blank, so the
        // third image is expected to start nothing and to toast instead.
        PromoLinks.prUrl = "https://example.com/pr";
        PromoLinks.quUrl = "https://example.com/qu";
        SelectedScreenActivity activity = start("{\"start\":true,\"pr\":\"https://example.com/pr\",\"qu\":\"https://example.com/qu\",\"mg\":\"\"}");
        assertEquals(PromoLinks.prUrl, click(activity, R.id.gifView1).getDataString());
        assertEquals(PromoLinks.quUrl, click(activity, R.id.gifView2).getDataString());
        assertNull(click(activity, R.id.gifView3));
        assertEquals("No ads to show.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quizGifShowsInGifModeTwoOnEveryScreenThatHasIt() {
        goOffline();
        storeConfig("{\"start\":true}");
        // The stored gif mode decides the quiz gif: mode 1 hides the gif container, and mode 2
        // shows it on each of the three screens with PromoLinks' gif resource.
        prefs().putString(Constants.gifModeKey, "1").commit();
        assertEquals(View.GONE, Robolectric.buildActivity(SelectedScreenActivity.class).setup().get().findViewById(R.id.rlADGIF).getVisibility());
        prefs().putString(Constants.gifModeKey, "2").commit();
        for (Class<? extends Activity> screen : new Class[]{SelectedScreenActivity.class, LiveMatchesActivity.class, MatchDetailsActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            ImageView gif = activity.findViewById(R.id.givQuize);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.rlADGIF).getVisibility());
            assertEquals(View.VISIBLE, gif.getVisibility());
            assertEquals(PromoLinks.getGifResource(), shadowOf(gif.getDrawable()).getCreatedFromResId());
            // On the live matches screen the gif itself takes the tap, and on the others its
            // container does; both open the pr link.
            assertEquals(PromoLinks.prUrl, click(activity, screen == LiveMatchesActivity.class ? R.id.givQuize : R.id.rlADGIF).getDataString());
        }
    }

    @Test
    public void homeDialogShowsStoreLinkWhenStartIsOffAboveVersionOne() {
        // Dialogs are compared by identity. With start on no dialog appears, so the latest dialog
        // stays the one from before.
        Dialog before = ShadowDialog.getLatestDialog();
        start("{\"start\":true,\"v\":2}");
        assertSame(before, ShadowDialog.getLatestDialog());
        // With start off and v at 2, a dialog shows the store link for the package in this string.
        // Download closes the dialog and opens that link, while rlClose closes it and opens
        // nothing.
        SelectedScreenActivity activity = start("{\"start\":false,\"v\":2}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        String store = Constants.playStoreUrl + "com.example.cricketlive.livecrickettv.livecricket";
        assertEquals(store, ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());
        dialog.findViewById(R.id.btnDownload).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
        activity = start("{\"start\":false,\"v\":2}");
        ShadowDialog.getLatestDialog().findViewById(R.id.rlClose).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Returns from the live matches screen with the result, and gives the rate dialog, if any. */
    private static Dialog returnFromMatches(SelectedScreenActivity activity, int result) {
        // Gives null when no new dialog appeared, because the latest dialog is then still the one
        // captured before the click.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.btnLiveMatches).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), result, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == before ? null : dialog;
    }

    /**
     * Lays the rating out 500 px wide, so each of its five faces is 100 px, and lifts a finger at
     * the middle of the chosen face. Face 3 gives x 350, which the stub maps to 350 * 5 / 500 = 3.
     */
    private static void tapFace(Dialog dialog, int face) {
        View rating = dialog.findViewById(R.id.ratingView);
        rating.layout(0, 0, 500, 100);
        rating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100 * face + 50, 50, 0));
    }

    @Test
    public void rateDialogAfterAMatchScreenReturnsOk() {
        SelectedScreenActivity activity = start("{\"start\":true}");
        // Before the rate flag is set an OK return shows no dialog, and once it is set a cancelled
        // return still shows none.
        assertNull(returnFromMatches(activity, Activity.RESULT_OK));
        prefs().putBoolean(Constants.rateDialogKey, true).commit();
        assertNull(returnFromMatches(activity, Activity.RESULT_CANCELED));

        // A stored message is shown as it is. An empty one and the developer name in upper case
        // both fall back to dialog_rate_message.
        String[] stored = {"Enjoying the scores?", "", activity.getString(R.string.developer_name).toUpperCase()};
        String[] shown = {"Enjoying the scores?", activity.getString(R.string.dialog_rate_message), activity.getString(R.string.dialog_rate_message)};
        for (int i = 0; i < 3; i++) {
            prefs().putString(Constants.rateMessageKey, stored[i]).commit();
            Dialog dialog = returnFromMatches(activity, Activity.RESULT_OK);
            assertEquals(shown[i], ((TextView) dialog.findViewById(R.id.tvRateMessage)).getText().toString());
        }

        Dialog dialog = returnFromMatches(activity, Activity.RESULT_OK);
        // Face 1 only toasts thanks and keeps the dialog open; face 3 closes it and opens the
        // store page for this app's package.
        tapFace(dialog, 1);
        assertEquals("Thanks for review", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        tapFace(dialog, 3);
        assertFalse(dialog.isShowing());
        assertEquals(Constants.playStoreUrl + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        dialog = returnFromMatches(activity, Activity.RESULT_OK);
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void yesOpensTheNextDeveloperPageInTurn() {
        // The developer index starts at -1, and four Yes taps are expected to open three developer
        // pages in order and then wrap to the first.
        Constants.developerIndex = -1;
        SelectedScreenActivity activity = start("{\"start\":true}");
        prefs().putBoolean(Constants.rateDialogKey, true).commit();
        String[] names = {activity.getString(R.string.developer_name), "Cricket Score Apps", "Sports Live Apps", activity.getString(R.string.developer_name)};
        for (String name : names) {
            Dialog dialog = returnFromMatches(activity, Activity.RESULT_OK);
            dialog.findViewById(R.id.btnYes).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(Constants.developerPageUrl + name, shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void backFinishesOrOpensTrendingAppsAfterInterstitialAtTheAdCount() {
        // With start on, back finishes without opening anything. With start off, back on and the
        // ad count at 1, back shows one interstitial, then opens trending apps and finishes.
        SelectedScreenActivity activity = start("{\"start\":true}");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        prefs().putLong(Constants.adCountKey, 1).commit();
        activity = start("{\"start\":false,\"back\":true}");
        activity.onBackPressed();
        assertEquals(1, interstitialsShown());
        assertEquals(TrendingAppsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyNativeSlotGivesWayToTheAdSpace() {
        // The native ad stub reports a failure at once, so the native view is expected to be
        // hidden with the ad space text shown in its place.
        SelectedScreenActivity activity = start("{\"start\":true}");
        assertEquals(View.GONE, activity.smallMainSelectionView.getVisibility());
        assertEquals(View.VISIBLE, activity.adSpaceText.getVisibility());
    }
}
