/*
 * Runs LiveMatchesActivity under Robolectric against the test server, which answers
 * live_matches.json with the status and body each test picks. Every test stores a config JSON
 * before the screen is built. The open helper then checks the loading dialog and waits until it
 * hides, so the list or no-data state is settled before any assertion. Between loop passes the
 * served path is removed so that the next open can serve a new answer at the same path.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melnovio.cricketlive.livecrickettv.livecricket.activity.LiveMatchesActivity;
import com.melnovio.cricketlive.livecrickettv.livecricket.activity.LiveScoreCardDetailActivity;
import com.melnovio.cricketlive.livecrickettv.livecricket.activity.LiveServerandScoreCardButtonsActivity;
import com.melnovio.cricketlive.livecrickettv.livecricket.common.Constants;
import com.melnovio.cricketlive.livecrickettv.livecricket.model.CompletedMatchesModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LiveMatchesActivityTest extends AppTest {
    /**
     * Four matches, a to d, under responseCode 1; match("a") gives
     * {"matchName":"a","team1":"a1","team2":"a2"}, so each team name is the match name plus 1 or
     * 2.
     */
    private static final String MATCHES = "{\"responseCode\":1,\"data\":[" + match("a") + "," + match("b") + "," + match("c") + "," + match("d") + "]}";

    private static String match(String name) {
        return "{\"matchName\":\"" + name + "\",\"team1\":\"" + name + "1\",\"team2\":\"" + name + "2\"}";
    }

    /** Opens the screen with the config stored and waits for the matches' answer. */
    private LiveMatchesActivity open(String config, int code, String answer) throws Exception {
        serve("live_matches.json", code, answer);
        storeConfig(config);
        LiveMatchesActivity activity = Robolectric.buildActivity(LiveMatchesActivity.class).setup().get();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.loading), shadowOf(progress).getMessage().toString());
        // The screen is only settled once the dialog hides, so waitFor polls for that instead of
        // asserting straight after setup.
        waitFor(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        return activity;
    }

    @Test
    public void listsMatchesWithAnAdSlotAtEveryThirdPosition() throws Exception {
        LiveMatchesActivity activity = open("{}", 200, MATCHES);
        assertEquals(activity.getString(R.string.live_matches), activity.titleText.getText().toString());
        // Four matches become six rows. An ad row of type "1" sits at positions 0 and 3, ahead of
        // each pair, and matches a, b, c and d sit at 1, 2, 4 and 5 with a null type. Ad rows have
        // no tvMatchName, so their expected name is null.
        String[] types = {"1", null, null, "1", null, null};
        String[] names = {null, "a", "b", null, "c", "d"};
        assertEquals(6, activity.matchesAdapter.getItemCount());
        // Measuring and laying out the list makes the RecyclerView bind its view holders; without
        // it findViewHolderForAdapterPosition finds none.
        activity.matchesList.measure(0, 0);
        activity.matchesList.layout(0, 0, 480, 2000);
        for (int i = 0; i < 6; i++) {
            assertEquals(types[i], activity.matches.get(i).getType());
            TextView name = activity.matchesList.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvMatchName);
            assertEquals(names[i], name == null ? null : name.getText().toString());
        }
        TextView teams = activity.matchesList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTeams);
        // Position 1 holds match a, whose teams a1 and a2 are shown joined by " vs ".
        assertEquals("a1 vs a2", teams.getText().toString());
        assertEquals(View.GONE, activity.noDataText.getVisibility());
    }

    @Test
    public void emptyOrFailedAnswersShowNoDataAndOtherStatusesChangeNothing() throws Exception {
        // A responseCode of 0, an empty data array and a missing data array are each expected to
        // hide the list and show the no-data text.
        for (String answer : new String[]{"{\"responseCode\":0,\"data\":[]}", "{\"responseCode\":1,\"data\":[]}", "{\"responseCode\":1}"}) {
            LiveMatchesActivity activity = open("{}", 200, answer);
            assertEquals(View.VISIBLE, activity.noDataText.getVisibility());
            assertEquals(View.GONE, activity.matchesList.getVisibility());
            server.removeContext("/live_matches.json");
        }
        // A 500 status leaves the default views as they are, even though the body holds four
        // matches: the list stays visible and the no-data text stays hidden.
        LiveMatchesActivity activity = open("{}", 500, MATCHES);
        assertEquals(View.GONE, activity.noDataText.getVisibility());
        assertEquals(View.VISIBLE, activity.matchesList.getVisibility());
        // With the server stopped the request cannot connect, and that failure is expected to show
        // the no-data text, like an empty answer.
        server.stop(0);
        activity = open("{}", 200, MATCHES);
        assertEquals(View.VISIBLE, activity.noDataText.getVisibility());
        assertEquals(View.GONE, activity.matchesList.getVisibility());
    }

    @Test
    public void fetchesNothingWithoutNetwork() {
        // Offline, the screen is expected to start no request: no loading dialog is shown and no
        // adapter is set on the list.
        goOffline();
        storeConfig("{}");
        LiveMatchesActivity activity = Robolectric.buildActivity(LiveMatchesActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(activity.matchesList.getAdapter());
    }

    @Test
    public void tappedMatchOpensScoreCardOrServerScreenAfterInterstitialAtTheAdCount() throws Exception {
        // With the ad count stored as 2, the interstitial count is compared to live, so the first
        // tap expects 0 and the second expects 1.
        prefs().putLong(Constants.adCountKey, 2).commit();
        Class<?>[] screens = {LiveScoreCardDetailActivity.class, LiveServerandScoreCardButtonsActivity.class};
        for (int live = 0; live < 2; live++) {
            // The config's live flag picks the screen: false expects the score card detail, true
            // the server and score card buttons screen.
            LiveMatchesActivity activity = open("{\"live\":" + (live == 1) + "}", 200, MATCHES);
            activity.matchesList.measure(0, 0);
            activity.matchesList.layout(0, 0, 480, 2000);
            // Position 2 is match b, the second match row after the ad row at 0.
            activity.matchesList.findViewHolderForAdapterPosition(2).itemView.performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[live].getName(), opened.getComponent().getClassName());
            assertEquals("b", ((CompletedMatchesModel) opened.getSerializableExtra(Constants.EXTRA_MATCH)).getMatchName());
            assertEquals(live, interstitialsShown());
            server.removeContext("/live_matches.json");
        }
    }

    @Test
    public void backReturnsYesAfterInterstitialAtTheAdCount() throws Exception {
        // The first pass presses back and the second taps the back arrow. With the ad count at 2,
        // only the second pass expects RESULT_OK with "Yes". The first ends with RESULT_CANCELED,
        // the code an activity returns when none is set.
        prefs().putLong(Constants.adCountKey, 2).commit();
        for (int press = 1; press <= 2; press++) {
            LiveMatchesActivity activity = open("{\"back\":true}", 200, MATCHES);
            if (press == 1) {
                activity.onBackPressed();
            } else {
                activity.findViewById(R.id.ivBackArrow).performClick();
            }
            assertTrue(activity.isFinishing());
            assertEquals(press == 2 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
            if (press == 2) {
                assertEquals("Yes", shadowOf(activity).getResultIntent().getStringExtra(Constants.EXTRA_RESULT));
            }
            server.removeContext("/live_matches.json");
        }
    }
}
