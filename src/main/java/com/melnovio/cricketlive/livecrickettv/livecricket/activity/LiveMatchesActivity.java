/*
 * Lists live matches fetched with Retrofit in a RecyclerView, placing an entry of type "1" before
 * every two matches. Tapping a row opens one of two detail screens, chosen by the advertise data's
 * live flag, sometimes after an interstitial. onStart loads an interstitial with the same default
 * ads data and screen tag that the show calls in onItemClick and onBackPressed use. The header
 * sets the title, a back arrow and, depending on a stored mode, a GIF promo banner.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnovio.cricketlive.livecrickettv.livecricket.R;
import com.melnovio.cricketlive.livecrickettv.livecricket.adapter.LiveMatchesAdapter;
import com.melnovio.cricketlive.livecrickettv.livecricket.common.Constants;
import com.melnovio.cricketlive.livecrickettv.livecricket.model.AdsDataModel;
import com.melnovio.cricketlive.livecrickettv.livecricket.model.CompletedMatchesModel;
import com.melnovio.cricketlive.livecrickettv.livecricket.model.ResponseModel;

import common.ads.manager.InterstitialAdManager;
import common.ads.manager.promo.PromoLinks;
import common.support.cricket.app.main.api.ApiClient;
import common.support.cricket.app.main.api.ApiService;
import common.support.cricket.app.main.base.BaseActivity;
import common.support.cricket.app.main.utils.AdsDataProvider;
import common.support.cricket.app.main.utils.CommonUtils;
import common.support.cricket.app.main.utils.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class LiveMatchesActivity extends BaseActivity implements LiveMatchesAdapter.OnItemClickListener {

    public TextView titleText, noDataText;
    public RecyclerView matchesList;
    /**
     * Holds the list with the inserted type-"1" entries after a successful load, so onItemClick
     * positions index into the combined list.
     */
    public ArrayList<CompletedMatchesModel> matches = new ArrayList<>();
    public LiveMatchesAdapter matchesAdapter;
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_matches);
        activity = LiveMatchesActivity.this;
        initMatchList();
        // The match request is asynchronous, so the header is ready long before the response
        // arrives even though it is set up second.
        initHeaderAndAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Constants.isAdsEnabled()) {
            AdsDataModel adsDataModel = AdsDataProvider.getDefaultAdsData();
            InterstitialAdManager.getInstance().loadInterstitialAd(activity, adsDataModel.getAccountType(), adsDataModel.getId(), adsDataModel.getAccountNo(), true, Constants.adScreenTag);
        }
    }

    public final void initHeaderAndAd() {
        titleText = findViewById(R.id.tvMainTitle);
        titleText.setText(R.string.live_matches);


        findViewById(R.id.ivBackArrow).setOnClickListener(view -> onBackPressed());
        // A missing or empty mode value skips the banner, so it keeps whatever visibility the
        // layout gives it.
        if (!CommonUtils.isEmpty(PrefManager.getString(Constants.gifModeKey))) {
            // The GIF banner appears only when the stored type is "2", compared
            // case-insensitively. Tapping it opens PromoLinks.prUrl.
            if (PrefManager.getString(Constants.gifModeKey).equalsIgnoreCase("2")) {
                findViewById(R.id.rlADGIF).setVisibility(View.VISIBLE);
                GifImageView quizGif = findViewById(R.id.givQuize);
                quizGif.setImageResource(PromoLinks.getGifResource());
                quizGif.setOnClickListener(view -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PromoLinks.prUrl))));
            }
        }

    }

    public final void initMatchList() {
        noDataText = findViewById(R.id.tvNoDataFound);
        matchesList = findViewById(R.id.rvLiveMatches);
        matchesList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // The fetch happens only when the network check passes; otherwise the list stays empty and
        // no request is made.
        if (CommonUtils.isNetworkAvailable(activity, true, false)) {
            loadMatches();
        }
    }

    public final void loadMatches() {
        // The progress dialog is dismissed in both onResponse and onFailure, so every finished
        // request clears it.
        CommonUtils.showProgressDialog(activity, activity.getResources().getString(R.string.loading));

        ApiClient.getClient().create(ApiService.class).getLiveMatches().enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                CommonUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    ResponseModel responseModel = response.body();
                    // Only a response code of 1 replaces the list; any other code leaves the
                    // earlier list, which starts empty, and the empty branch below shows the
                    // no-data text.
                    if (responseModel != null && responseModel.getResponseCode() == 1) {
                        matches = responseModel.getData();

                        // Insert an item of type "1" at every third position
                        if (matches != null && matches.size() > 0) {
                            // The loop bound grows with each insert. For matches A, B, C, D: an
                            // entry goes in at 0, giving [M, A, B, C, D]; then at 3, giving [M, A,
                            // B, M, C, D]; then i reaches 6, which equals the size, and the loop
                            // ends.
                            for (int i = 0; i < matches.size(); i++) {
                                if ((i % 3) == 0) {
                                    CompletedMatchesModel model = new CompletedMatchesModel();
                                    model.setType("1");
                                    matches.add(i, model);
                                }
                            }
                        }

                    }
                    if (matches != null && matches.size() > 0) {
                        // The adapter is created fresh on each successful load and receives the
                        // combined list, this activity as its click listener and the RecyclerView.
                        matchesAdapter = new LiveMatchesAdapter(activity, matches, LiveMatchesActivity.this, matchesList);
                        matchesList.setAdapter(matchesAdapter);
                        matchesList.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_in1));
                        noDataText.setVisibility(View.GONE);
                    } else {
                        noDataText.setVisibility(View.VISIBLE);
                        matchesList.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                t.printStackTrace();
                CommonUtils.dismissProgressDialog();
                noDataText.setVisibility(View.VISIBLE);
                matchesList.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {


        if (PrefManager.getAdvertiseData() != null) {
            if (PrefManager.getAdvertiseData().getBack()) {
                // The ad is shown only when the back count equals the stored ad-count value and
                // the back flag is on; every other case finishes straight away.
                if (CommonUtils.getBackCount(activity) == PrefManager.getLong(Constants.adCountKey)) {
                    AdsDataModel adsDataModel = AdsDataProvider.getDefaultAdsData();
                    InterstitialAdManager.getInstance().showInterstitialAd(activity, adsDataModel.getAccountType(), adsDataModel.getId(), adsDataModel.getAccountNo(), new InterstitialAdManager.InterstitialCallback() {
                        @Override
                        public void onComplete(String response) {
                            Intent intent = new Intent();
                            // Only the path through the interstitial sets RESULT_OK with
                            // EXTRA_RESULT "Yes"; the other paths call finish without a result,
                            // which the caller receives as RESULT_CANCELED.
                            intent.putExtra(Constants.EXTRA_RESULT, "Yes");
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }, true, true, Constants.adScreenTag);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onItemClick(String type, int position) {
        // The match is read before branching so that the interstitial callback, which runs later,
        // opens the row the user tapped.
        CompletedMatchesModel match = matches.get(position);
        Intent intent;
        // Show an interstitial first when the click count reaches the configured value
        if (CommonUtils.getClickCount(activity) == PrefManager.getLong(Constants.adCountKey)) {
            AdsDataModel adsDataModel = AdsDataProvider.getDefaultAdsData();
            InterstitialAdManager.getInstance().showInterstitialAd(activity, adsDataModel.getAccountType(), adsDataModel.getId(), adsDataModel.getAccountNo(), new InterstitialAdManager.InterstitialCallback() {
                @Override
                public void onComplete(String response) {
                    Intent intent;
                    // The screen is chosen when the interstitial completes: a false live flag
                    // opens LiveScoreCardDetailActivity, a true one opens
                    // LiveServerandScoreCardButtonsActivity.
                    if (!PrefManager.getAdvertiseData().getLive()) {
                        intent = new Intent(activity, LiveScoreCardDetailActivity.class);
                    } else {
                        intent = new Intent(activity, LiveServerandScoreCardButtonsActivity.class);
                    }
                    intent.putExtra(Constants.EXTRA_MATCH, match);
                    startActivity(intent);
                }
            }, true, true, Constants.adScreenTag);
        } else {
            if (!PrefManager.getAdvertiseData().getLive()) {
                intent = new Intent(activity, LiveScoreCardDetailActivity.class);
            } else {
                intent = new Intent(activity, LiveServerandScoreCardButtonsActivity.class);

            }
            // Both paths attach the chosen match under EXTRA_MATCH.
            intent.putExtra(Constants.EXTRA_MATCH, match);
            startActivity(intent);
        }
    }
}
