/*
 * Shows one completed match read from PrefManager: its name, date, time, venue and two teams, plus
 * two vertical player lists when both teams have players. onCreate calls init, loadStoredMatch and
 * setLayoutInitialization in that order, so the match fields are filled before the text views and
 * adapters read them. The ad callbacks started in onStart use views that setLayoutInitialization
 * binds. When ads are enabled, each onStart requests a native ad, a banner and an interstitial,
 * and the callbacks swap ad containers with placeholder text. Back, from the arrow or the system,
 * goes through an interstitial gate before the screen finishes.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.melnovio.cricketlive.livecrickettv.livecricket.R;
import com.melnovio.cricketlive.livecrickettv.livecricket.common.Constants;
import com.melnovio.cricketlive.livecrickettv.livecricket.model.AdsDataModel;
import com.melnovio.cricketlive.livecrickettv.livecricket.model.CompletedMatchesModel;

import app.live.cricket.tv.main.adapter.PlayerNameAdapter;
import common.ads.manager.BannerAdManager;
import common.ads.manager.InterstitialAdManager;
import common.ads.manager.NativeAdManager;
import common.ads.manager.promo.PromoLinks;
import common.support.cricket.app.main.base.BaseActivity;
import common.support.cricket.app.main.utils.AdsDataProvider;
import common.support.cricket.app.main.utils.CommonUtils;
import common.support.cricket.app.main.utils.PrefManager;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class MatchDetailsActivity extends BaseActivity {

    public Activity activity;
    public TextView tvDate, tvVenue, tvTeam1, tvTeam2, tvTime, tvMatchName,
            txtSpaceForAd, txtSpaceForAd1;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout llTeamPlayersName, llBanner;
    /**
     * Container for the native ad views; its visibility is always set opposite to txtSpaceForAd by
     * the native ad callbacks.
     */
    public View mainSelection;
    public RecyclerView rvTeamName1, rvTeamName2;
    public FrameLayout flAdPlaceholder;
    public PlayerNameAdapter team1Adapter, team2Adapter;
    /**
     * Stays null until loadStoredMatch runs, and stays null if PrefManager holds no completed
     * match.
     */
    public CompletedMatchesModel completedMatchesModel = null;
    /**
     * These empty defaults are what the header text views show when no match is stored.
     */
    public String matchName = "";
    public String date = "";
    public String time = "";
    public String venue = "";
    public String team1 = "";
    public String team2 = "";
    /**
     * Replaced by loadStoredMatch before setLayoutInitialization hands them to the adapters; the
     * empty defaults hide the players panel.
     */
    public ArrayList<String> team1Player = new ArrayList<>();
    public ArrayList<String> team2Player = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_details);
        activity = MatchDetailsActivity.this;
        // init only wires the back arrow and the optional promo GIF, so it does not depend on the
        // match data.
        init();
        loadStoredMatch();
        // Must follow loadStoredMatch: run earlier, the adapters and text views would get the
        // empty defaults.
        setLayoutInitialization();
    }

    @Override
    public void onStart() {
        super.onStart();
        // When ads are disabled, no ad is requested and the placeholder views keep their layout
        // state.
        if (Constants.isAdsEnabled()) {
            // Native ads are shown first and then requested again below, whose onAdLoaded calls
            // displayNativeAds once more, so this can run twice per onStart and again on every
            // return to the screen.
            displayNativeAds(Constants.nativeAdIndex, Constants.adScreenTag);


            loadBannerAd(Constants.adScreenTag);
            AdsDataModel front = AdsDataProvider.getDefaultAdsData();
            // Loads with the default ads data, the same data onBackPressed passes to
            // showInterstitialAd.
            InterstitialAdManager.getInstance().loadInterstitialAd(activity, front.getAccountType(), front.getId(), front.getAccountNo(), true, Constants.adScreenTag);
            requestNativeAds(Constants.nativeAdIndex, Constants.adScreenTag);
        }
    }

    /**
     * The match comes from PrefManager, not from the launching Intent. With no stored match every
     * field keeps its empty default, and the empty player lists hide the players panel.
     */
    public final void loadStoredMatch() {

        completedMatchesModel = PrefManager.getCompletedMatch();

        if (completedMatchesModel != null) {
            matchName = completedMatchesModel.getMatchName();
            date = completedMatchesModel.getDate();
            time = completedMatchesModel.getTime();
            venue = completedMatchesModel.getVenue();
            team1 = completedMatchesModel.getTeam1();
            team2 = completedMatchesModel.getTeam2();
            team1Player = completedMatchesModel.getTeam1Player();
            team2Player = completedMatchesModel.getTeam2Player();
        }
    }

    /**
     * adUnitId is an index into AdsDataProvider and adId is the screen tag; both go to
     * showExitNativeAd along with flAdPlaceholder.
     */
    public final void requestNativeAds(int adUnitId, String adId) {
        final AdsDataModel backUp = AdsDataProvider.getAdsData(adUnitId);
        NativeAdManager.getInstance().showExitNativeAd(activity,
                backUp.getAccountType(), backUp.getId(), new NativeAdManager.NativeAdListener() {

                    @Override
                    public void onAdClosed() {
                        Log.e(" Ads Exit Dlg ==>", "Close fb Yes");
                    }

                    @Override
                    public void onAdFailed(String adError) {
                        Log.e("Ads Exit Dlg==>", "" + adError);
                    }

                    @Override
                    public void onAdLoaded(String adsType) {
                        Log.e("Ads Exit Dlg==>", "" + adsType);
                        // A successful load re-runs displayNativeAds for the same index, so the
                        // visible native ad and its containers are refreshed.
                        displayNativeAds(adUnitId, Constants.adScreenTag);
                    }

                }, adUnitId, flAdPlaceholder, adId);
    }

    /**
     * Picks the ads data by index and passes nativeAdLayout and flAdPlaceholder, both bound in
     * setLayoutInitialization, so this must not run before onCreate finishes.
     */
    public final void displayNativeAds(int adUnitId, String adId) {

        final AdsDataModel backUp = AdsDataProvider.getAdsData(adUnitId);
        NativeAdManager.getInstance().showNativeAd(activity,
                backUp.getAccountType(),
                adUnitId,
                new NativeAdManager.NativeAdListener() {

                    @Override
                    public void onAdClosed() {
                        // Closed and failed share one outcome: the ad container is hidden and the
                        // spacer text takes its place.
                        mainSelection.setVisibility(View.GONE);
                        txtSpaceForAd.setVisibility(View.VISIBLE);
                        Log.e("Resmeg ==>", "Close fb Yes");
                    }

                    @Override
                    public void onAdFailed(String adError) {
                        mainSelection.setVisibility(View.GONE);
                        txtSpaceForAd.setVisibility(View.VISIBLE);
                        Log.e("Display Nativ Ads==>", "" + adError);
                    }

                    @Override
                    public void onAdLoaded(String adsType) {
                        Log.e("Display Nativ Ads==>", "" + adsType);
                        // Only a loaded ad makes the container visible; the spacer text is hidden
                        // so the two never show together.
                        mainSelection.setVisibility(View.VISIBLE);
                        txtSpaceForAd.setVisibility(View.GONE);

                    }

                }, nativeAdLayout, flAdPlaceholder, adId);
    }

    /**
     * Uses the default ads data, not an indexed entry; tag is passed through to the banner
     * manager.
     */
    public final void loadBannerAd(String tag) {

        AdsDataModel addsModel = AdsDataProvider.getDefaultAdsData();

        BannerAdManager.getInstance().loadBanner(activity, addsModel.getAccountType(), addsModel.getAddSize(), addsModel.getId(), new BannerAdManager.BannerAdListener() {

            @Override
            public void onAdClosed() {
                // Only the spacer text is shown here; llBanner keeps its current visibility and
                // children.
                txtSpaceForAd1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed(String adError) {
                Log.e("Error banner", adError);
                if (llBanner != null) {
                    llBanner.setVisibility(View.GONE);
                    txtSpaceForAd1.setVisibility(View.VISIBLE);
                    // Old children are cleared on failure so a banner from an earlier onStart does
                    // not remain inside the hidden container.
                    llBanner.removeAllViews();
                }
            }

            @Override
            public void onAdLoaded(View adView) {
                if (llBanner != null) {
                    llBanner.setVisibility(View.VISIBLE);
                    txtSpaceForAd1.setVisibility(View.GONE);
                    // Clearing first keeps one banner in llBanner even though a new one loads on
                    // every onStart.
                    llBanner.removeAllViews();
                    llBanner.addView(adView);
                }

            }
        }, addsModel.getAccountNo(), tag);
    }

    public final void init() {
        findViewById(R.id.ivBackArrow).setOnClickListener(view -> onBackPressed());

        // The promo GIF appears only when the stored mode equals "2", compared ignoring case; an
        // empty or other value leaves rlADGIF as the layout defines it.
        String gifMode = PrefManager.getString(Constants.gifModeKey);
        if (!CommonUtils.isEmpty(gifMode)) {
            if (PrefManager.getString(Constants.gifModeKey).equalsIgnoreCase("2")) {
                findViewById(R.id.rlADGIF).setVisibility(View.VISIBLE);
                GifImageView ivQuiz = findViewById(R.id.givQuize);
                ivQuiz.setImageResource(PromoLinks.getGifResource());
                ivQuiz.setVisibility(View.VISIBLE);
                findViewById(R.id.rlADGIF).setOnClickListener(view -> {
                    // A tap opens PromoLinks.prUrl with ACTION_VIEW, in whatever app handles that URI.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PromoLinks.prUrl)));

                });
            }
        }
    }

    /**
     * Binds every view used later, including the ad containers that the onStart callbacks touch.
     */
    public final void setLayoutInitialization() {

        txtSpaceForAd = findViewById(R.id.txtSpaceForAd);
        txtSpaceForAd1 = findViewById(R.id.txtSpaceForAd1);
        llBanner = findViewById(R.id.llBanner);
        llTeamPlayersName = findViewById(R.id.llTeamPlayersName);
        rvTeamName1 = findViewById(R.id.rvTeamMemberName1);
        rvTeamName1.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapters take the lists loadStoredMatch set, so the match must be loaded before this
        // point.
        team1Adapter = new PlayerNameAdapter(activity, team1Player);
        rvTeamName1.setAdapter(team1Adapter);
        rvTeamName2 = findViewById(R.id.rvTeamMemberName2);
        rvTeamName2.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        team2Adapter = new PlayerNameAdapter(activity, team2Player);
        rvTeamName2.setAdapter(team2Adapter);

        tvDate = findViewById(R.id.tvDate);
        tvMatchName = findViewById(R.id.tvMatchName);
        tvTime = findViewById(R.id.tvTime);
        tvVenue = findViewById(R.id.tvVenue);
        tvTeam1 = findViewById(R.id.tvTeam1);
        tvTeam2 = findViewById(R.id.tvTeam2);

        tvMatchName.setText(matchName);
        tvDate.setText(date);
        tvTime.setText(time);
        tvVenue.setText(venue);
        tvTeam1.setText(team1);
        tvTeam2.setText(team2);

        // Both teams need players: with 11 names for team1 and none for team2, the second check is
        // true and the panel is hidden. Otherwise the panel keeps its layout visibility.
        if (team1Player.size() == 0
                || team2Player.size() == 0) {
            llTeamPlayersName.setVisibility(View.GONE);
        }
        mainSelection = findViewById(R.id.llMainSelection);
        // Both ad containers are looked up inside llMainSelection, not the whole layout.
        nativeAdLayout = mainSelection.findViewById(R.id.nativeAdContainer);
        flAdPlaceholder = mainSelection.findViewById(R.id.flPlaceholder);
    }

    @Override
    public void onBackPressed() {
        // A null advertise record, or one whose back flag is false, skips the ad check entirely.
        if (PrefManager.getAdvertiseData() != null && PrefManager.getAdvertiseData().getBack()) {
            // The interstitial is shown only when the back-press count equals the stored
            // ad count (adCountKey) exactly. Then finish waits for the ad's close callback. Every
            // other count, or disabled back ads, finishes at once.
            if (CommonUtils.getBackCount(activity) == PrefManager.getLong(Constants.adCountKey)) {
                final AdsDataModel front = AdsDataProvider.getDefaultAdsData();
                InterstitialAdManager.getInstance().showInterstitialAd(activity, front.getAccountType(), front.getId(), front.getAccountNo(), new InterstitialAdManager.InterstitialCallback() {

                    @Override
                    public void onComplete(String response) {
                        // In this branch finish runs only from the interstitial's onComplete
                        // callback, not right after the show call.
                        finish();
                    }

                }, true, true, Constants.adScreenTag);
            } else {
                finish();
            }

        } else {
            finish();
        }

    }
}
