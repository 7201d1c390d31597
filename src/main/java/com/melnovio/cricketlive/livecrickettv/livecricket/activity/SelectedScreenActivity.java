/*
 * Shows the hub screen that routes to upcoming, live and completed match lists, and surrounds them
 * with ads, promo banners and rating prompts. onCreate binds views and listeners in a fixed order
 * and may show a promo dialog. onStart requests a small native ad, preloads an interstitial and
 * prepares an exit native ad. Match buttons and the back button go through the interstitial only
 * when a click or back counter equals the count stored under Constants.adCountKey; otherwise they
 * navigate at once. Each match screen is opened for result with code 1010, and a successful return
 * can raise the rate-app dialog when the stored flag allows it.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeAdLayout;
import com.hsalf.smilerating.SmileRating;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melnovio.cricketlive.livecrickettv.livecricket.R;
import com.melnovio.cricketlive.livecrickettv.livecricket.common.Constants;
import com.melnovio.cricketlive.livecrickettv.livecricket.model.AdsDataModel;
import com.melnovio.cricketlive.livecrickettv.livecricket.model.CompletedMatchesModel;

import common.ads.manager.InterstitialAdManager;
import common.ads.manager.NativeAdManager;
import common.ads.manager.promo.PromoLinks;
import common.support.cricket.app.main.base.BaseActivity;
import common.support.cricket.app.main.utils.AdsDataProvider;
import common.support.cricket.app.main.utils.CommonUtils;
import common.support.cricket.app.main.utils.PrefManager;

import java.util.ArrayList;
import java.util.Objects;

import pl.droidsonroids.gif.GifImageView;

/**
 * Every view field below is null until bindViews runs, so setClickListeners and the ad callbacks
 * depend on onCreate having called it first.
 */
public class SelectedScreenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Points at this same instance once onCreate assigns it. The ad managers, dialogs and intents
     * all use it as their context.
     */
    public Activity activity;
    public Button upcomingMatchesButton, liveMatchesButton, completedMatchesButton;
    public ImageView ad1ImageView, ad2ImageView, ad3ImageView;
    public TextView adSpaceText;

    public RelativeLayout nativeAdsLayout, smallNativeAdsLayout;
    public View smallMainSelectionView;

    /**
     * Both containers are looked up inside smallMainSelectionView, not the whole layout, and are
     * handed to the native ad manager to render into.
     */
    public NativeAdLayout nativeAdLayout;
    public FrameLayout placeholderLayout;

    /**
     * Fetches the ad account for adType from AdsDataProvider and asks NativeAdManager to prepare
     * an exit native ad in placeholderLayout. When that ad loads, showNativeAd is requested again
     * with the same adType under Constants.adScreenTag, so a successful exit load triggers a
     * second native request after the one onStart already made. Close and failure are only logged.
     */
    public final void showExitAd(int adType, String id) {
        AdsDataModel d = AdsDataProvider.getAdsData(adType);
        NativeAdManager.getInstance().showExitNativeAd(activity, d.getAccountType(), d.getId(),
                new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdClosed() {
                        Log.e(" Ads Exit Dlg ==>",
                                "Close fb Yes");
                    }

                    @Override
                    public void onAdFailed(String val) {
                        Log.e("Ads Exit Dlg==>", "" + val);
                    }

                    @Override
                    public void onAdLoaded(String s) {
                        Log.e("Ads Exit Dlg==>", "" + s);
                        showNativeAd(adType, Constants.adScreenTag);
                    }
                },
                adType, placeholderLayout, id);
    }

    /**
     * Requests a native ad for adType into nativeAdLayout, with placeholderLayout also passed,
     * then toggles views by outcome. On load, the ad row is shown and adSpaceText is hidden. On
     * close or failure, the ad row is hidden and adSpaceText is shown instead.
     * smallNativeAdsLayout is made visible in every case.
     */
    public final void showNativeAd(int adType, String id) {
        AdsDataModel d = AdsDataProvider.getAdsData(adType);
        NativeAdManager.getInstance().showNativeAd(activity, d.getAccountType(), adType,
                new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdClosed() {
                        smallMainSelectionView.setVisibility(View.GONE);
                        smallNativeAdsLayout.setVisibility(View.VISIBLE);
                        adSpaceText.setVisibility(View.VISIBLE);
                        Log.e("Resmeg ==>",
                                "Close fb Yes");
                    }

                    @Override
                    public void onAdFailed(String val) {
                        smallMainSelectionView.setVisibility(View.GONE);
                        smallNativeAdsLayout.setVisibility(View.VISIBLE);
                        adSpaceText.setVisibility(View.VISIBLE);
                        Log.e("Display Nativ Ads==>", "" + val);
                    }

                    @Override
                    public void onAdLoaded(String s) {
                        Log.e("Display Nativ Ads==>", "" + s);
                        smallMainSelectionView.setVisibility(View.VISIBLE);
                        smallNativeAdsLayout.setVisibility(View.VISIBLE);
                        adSpaceText.setVisibility(View.GONE);
                    }
                },
                nativeAdLayout, placeholderLayout, id);

    }

    /**
     * Shows a full-screen, title-less dialog whose description is msg, and reuses msg as the URL
     * opened by the download button via CommonUtils.openUrl. Any exception while building the
     * dialog is printed, and the dialog is then not shown.
     */
    public final void showUserHomeDialog(String msg) {
        try {
            // A one-element array lets the click lambdas clear the reference after dismissing,
            // since a plain local captured by a lambda must stay effectively final. The null check
            // then stops a second tap from acting on a dismissed dialog.
            Dialog[] dialog = {new Dialog(activity, R.style.DialogTheme)};
            dialog[0].requestWindowFeature(Window.FEATURE_NO_TITLE);
            // requireNonNull turns a missing window into an exception, which the surrounding catch
            // absorbs.
            Objects.requireNonNull(dialog[0].getWindow()).
                    setBackgroundDrawable(null);
            dialog[0].setContentView(R.layout.dialog_user_home_screen);
            dialog[0].getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            RoundedImageView roundedImageView = dialog[0].findViewById(R.id.rivUserImage);
            TextView descriptionText = dialog[0].findViewById(R.id.tvDescription);
            Button downloadButton = dialog[0].findViewById(R.id.btnDownload);
            RelativeLayout closeDialog = dialog[0].findViewById(R.id.rlClose);
            descriptionText.setText(msg);
            closeDialog.setOnClickListener(view -> {
                if (dialog[0] != null && dialog[0].isShowing()) {
                    dialog[0].dismiss();
                    dialog[0] = null;
                }
            });
            // The URL is opened only after dismissal and only when the dialog was still showing,
            // so repeated taps open it at most once.
            downloadButton.setOnClickListener(view -> {
                if (dialog[0] != null && dialog[0].isShowing()) {
                    dialog[0].dismiss();
                    dialog[0] = null;
                    CommonUtils.openUrl(activity, msg);
                }
            });
            dialog[0].show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the rating dialog on activity1: a centred, undimmed, cancellable window with a smiley
     * rating bar, a message and yes/no buttons. Smiley values 0 and 1 only show a thanks toast and
     * leave the dialog open. Values 2, 3 and 4 dismiss it and open Constants.playStoreUrl followed
     * by this app's package name. The yes button instead rotates through the developer list and
     * opens Constants.developerPageUrl for the chosen name.
     */
    public void showRateAppDialog(Activity activity1) {
        try {
            Dialog[] rateAppDialog = {new Dialog(activity1, R.style.MyDialogStyle)};
            // Window settings are applied only when a window exists. Clearing FLAG_DIM_BEHIND
            // keeps the screen behind the dialog undimmed.
            if (rateAppDialog[0].getWindow() != null) {
                rateAppDialog[0].getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                Window window = rateAppDialog[0].getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);
            }
            rateAppDialog[0].requestWindowFeature(Window.FEATURE_NO_TITLE);
            rateAppDialog[0].setCanceledOnTouchOutside(true);
            rateAppDialog[0].setCancelable(true);
            rateAppDialog[0].setContentView(R.layout.dialog_rate_app_home_screen);
            rateAppDialog[0].setTitle("");
            Button btnNo = rateAppDialog[0].findViewById(R.id.btnNo);
            Button btnYes = rateAppDialog[0].findViewById(R.id.btnYes);
            TextView tvRateMessage = rateAppDialog[0].findViewById(R.id.tvRateMessage);
            SmileRating smileRating = rateAppDialog[0].findViewById(R.id.ratingView);
            // Loads the font from the app's assets on every call. A missing asset throws, and the
            // outer catch then drops the dialog.
            Typeface typeface = Typeface.createFromAsset(activity1.getAssets(), "font/Montserrat-Bold.ttf");
            smileRating.setTypeface(typeface);
            smileRating.setOnSmileySelectionListener((smiley, reselected) -> {
                switch (smiley) {
                    case 0:
                    case 1:
                        CommonUtils.showToast(activity1, "Thanks for review");
                        break;
                    case 2:
                        // The null check plus isShowing makes selections after dismissal do
                        // nothing. If no app can handle the view intent, the exception is caught
                        // and printed.
                        if (rateAppDialog[0] != null && rateAppDialog[0].isShowing()) {
                            rateAppDialog[0].dismiss();
                            rateAppDialog[0] = null;
                            try {
                                activity1.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.playStoreUrl + activity1.getPackageName())));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                anfe.printStackTrace();
                            }
                        }
                        break;
                    case 3:
                        if (rateAppDialog[0] != null && rateAppDialog[0].isShowing()) {
                            rateAppDialog[0].dismiss();
                            rateAppDialog[0] = null;
                            try {
                                activity1.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.playStoreUrl + activity1.getPackageName())));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                anfe.printStackTrace();
                            }
                        }
                        break;
                    case 4:
                        if (rateAppDialog[0] != null && rateAppDialog[0].isShowing()) {
                            rateAppDialog[0].dismiss();
                            rateAppDialog[0] = null;
                            try {
                                activity1.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.playStoreUrl + activity1.getPackageName())));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                anfe.printStackTrace();
                            }
                        }
                        break;
                }
            });
            // The stored message is used unless it is empty or equals the developer_name string
            // resource; in those cases the default dialog_rate_message text is shown.
            String rateMessage = PrefManager.getString(Constants.rateMessageKey);
            if (!rateMessage.equalsIgnoreCase(activity1.getString(R.string.developer_name)) && !rateMessage.equalsIgnoreCase("")) {
                tvRateMessage.setText(rateMessage);

            } else {
                tvRateMessage.setText(activity1.getString(R.string.dialog_rate_message));

            }

            btnNo.setOnClickListener(view -> {
                if (rateAppDialog[0] != null && rateAppDialog[0].isShowing()) {
                    rateAppDialog[0].dismiss();
                    rateAppDialog[0] = null;
                }
            });
            btnYes.setOnClickListener(view -> {
                if (rateAppDialog[0] != null && rateAppDialog[0].isShowing()) {
                    rateAppDialog[0].dismiss();
                    rateAppDialog[0] = null;
                    ArrayList<CompletedMatchesModel> developers = Constants.getDeveloperList();
                    if (developers.size() > 0) {
                        // Advances a shared static cursor so each yes tap picks the next
                        // developer. With three entries and a cursor of -1, taps pick entries 0,
                        // 1, then 2. Picking the last entry resets the cursor to -1, so the fourth
                        // tap picks entry 0 again.
                        Constants.developerIndex++;

                        if (Constants.developerIndex < developers.size()) {
                            Constants.developerName = developers.get(Constants.developerIndex).getDevName();
                            if (Constants.developerIndex >= developers.size() - 1) {
                                Constants.developerIndex = -1;
                            }
                        } else {
                            Constants.developerIndex = -1;

                            Constants.developerIndex++;
                            Constants.developerName = developers.get(Constants.developerIndex).getDevName();
                        }
                    }
                    // A literal placeholder name is replaced with the developer_name string
                    // resource before the URL is built. When the list is empty, the cursor and
                    // developerName are left as they were and only this substitution applies.
                    if (Constants.developerName.equalsIgnoreCase("developer_name")) {
                        Constants.developerName = getString(R.string.developer_name);
                    }
                    // A failure to start the view intent is printed rather than propagated.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.developerPageUrl + Constants.developerName)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            rateAppDialog[0].show();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * All six views route to onClick, which dispatches on view id. bindViews must have run first,
     * or these calls throw NullPointerException.
     */
    public final void setClickListeners() {
        upcomingMatchesButton.setOnClickListener(this);
        liveMatchesButton.setOnClickListener(this);
        completedMatchesButton.setOnClickListener(this);
        ad1ImageView.setOnClickListener(this);
        ad2ImageView.setOnClickListener(this);
        ad3ImageView.setOnClickListener(this);
    }


    /**
     * Called before bindViews, so it looks up its views directly. The back arrow goes through
     * onBackPressed and its ad logic. The promo GIF banner appears only when the stored gif mode
     * string equals "2" ignoring case. Tapping the banner opens PromoLinks.prUrl using the
     * activity field that onCreate sets just before this call.
     */
    public final void setupBackAndQuizGif() {
        findViewById(R.id.ivBackArrow).setOnClickListener(v -> onBackPressed());
        if (!CommonUtils.isEmpty(PrefManager.getString(Constants.gifModeKey))) {
            if (PrefManager.getString(Constants.gifModeKey).equalsIgnoreCase("2")) {
                GifImageView gifImageView = findViewById(R.id.givQuize);
                gifImageView.setImageResource(PromoLinks.getGifResource());
                gifImageView.setVisibility(View.VISIBLE);
                findViewById(R.id.rlADGIF).setVisibility(View.VISIBLE);
                findViewById(R.id.rlADGIF).setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PromoLinks.prUrl))));
            }
        }
    }

    /**
     * Fills the view fields and starts the zoom-in animation on the category container.
     * nativeAdLayout and placeholderLayout are found inside smallMainSelectionView, so that view
     * must exist in the layout.
     */
    public final void bindViews() {
        adSpaceText = findViewById(R.id.txtSpaceForAd);
        ad1ImageView = findViewById(R.id.gifView1);
        ad2ImageView = findViewById(R.id.gifView2);
        ad3ImageView = findViewById(R.id.gifView3);
        nativeAdsLayout = findViewById(R.id.rlNativeAds);
        smallNativeAdsLayout = findViewById(R.id.rlSmallNativeAds);
        completedMatchesButton = findViewById(R.id.btnCompletedMatches);
        liveMatchesButton = findViewById(R.id.btnLiveMatches);
        upcomingMatchesButton = findViewById(R.id.btnUpcomingMatches);
        smallMainSelectionView = findViewById(R.id.llSmallMainSelection);
        nativeAdLayout = smallMainSelectionView.findViewById(R.id.nativeAdContainer);
        placeholderLayout = smallMainSelectionView.findViewById(R.id.flPlaceholder);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_in1);
        View linearLayout = findViewById(R.id.llSlcCate);
        linearLayout.startAnimation(animation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("SharPreData_User", "onActivityResult1111 ");
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result with request code 1010, the code every match screen is opened with, and
        // RESULT_OK can raise the rate dialog. Even then it appears only when the stored rate flag
        // is true.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            if (PrefManager.getBoolean(Constants.rateDialogKey)) {
                Log.e("SharPreData_User", "" + PrefManager.getBoolean(Constants.rateDialogKey));
                showRateAppDialog(activity);

            } else {
                Log.e("SharPreData_Fail", "" + PrefManager.getBoolean(Constants.rateDialogKey));
            }
        }
    }

    /**
     * Shows an interstitial only when the back flag in the stored ad config is set and the back
     * counter equals the stored ad count; otherwise it leaves immediately. Either way, if the
     * config's start flag is set the activity just finishes. If not, TrendingAppsActivity is
     * opened and finishAffinity closes this activity and those below it in the task with the same
     * affinity.
     */
    @Override
    public void onBackPressed() {
        if (PrefManager.getAdvertiseData() != null && PrefManager.getAdvertiseData().getBack()
                && CommonUtils.getBackCount(activity) == PrefManager.getLong(Constants.adCountKey)) {
            // The exit navigation runs in onComplete, so it happens after the ad flow reports
            // completion, not when the ad is requested.
            AdsDataModel d = AdsDataProvider.getDefaultAdsData();
            InterstitialAdManager.getInstance().showInterstitialAd(activity, d.getAccountType(), d.getId(), d.getAccountNo(), new InterstitialAdManager.InterstitialCallback() {
                @Override
                public void onComplete(String val) {
                    if (PrefManager.getAdvertiseData().getStart()) {
                        finish();
                    } else {
                        Intent i = new Intent(activity, TrendingAppsActivity.class);
                        startActivity(i);
                        finishAffinity();
                    }
                }
            }, true, true, Constants.adScreenTag);
        } else {
            if (PrefManager.getAdvertiseData().getStart()) {
                finish();
            } else {
                Intent i = new Intent(activity, TrendingAppsActivity.class);
                startActivity(i);
                finishAffinity();
            }
        }


    }

    /**
     * Each match button compares CommonUtils.getClickCount with the stored ad count. On equality
     * the interstitial is shown and the match screen opens from its onComplete; otherwise the
     * screen opens at once. All three use request code 1010 so onActivityResult can react on
     * return. The three image views open a PromoLinks URL when the matching field of the stored ad
     * config is non-empty; otherwise a toast reports nothing to show.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnUpcomingMatches) {
            if (CommonUtils.getClickCount(activity) == PrefManager.getLong(Constants.adCountKey)) {
                AdsDataModel d = AdsDataProvider.getDefaultAdsData();
                InterstitialAdManager.getInstance().showInterstitialAd(activity, d.getAccountType(),
                        d.getId(), d.getAccountNo(), new InterstitialAdManager.InterstitialCallback() {
                            @Override
                            public void onComplete(String val) {
                                activity.startActivityForResult(new Intent(SelectedScreenActivity.this, UpcomingMatchesActivity.class), 1010);
                            }

                        }, true, true, Constants.adScreenTag);
            } else {
                activity.startActivityForResult(new Intent(SelectedScreenActivity.this, UpcomingMatchesActivity.class), 1010);
            }
        } else if (v.getId() == R.id.btnLiveMatches) {
            if (CommonUtils.getClickCount(activity) == PrefManager.getLong(Constants.adCountKey)) {
                AdsDataModel d = AdsDataProvider.getDefaultAdsData();
                InterstitialAdManager.getInstance().showInterstitialAd(activity, d.getAccountType(),
                        d.getId(), d.getAccountNo(), new InterstitialAdManager.InterstitialCallback() {
                            @Override
                            public void onComplete(String val) {
                                activity.startActivityForResult(new Intent(SelectedScreenActivity.this, LiveMatchesActivity.class), 1010);
                            }

                        }, true, true, Constants.adScreenTag);
            } else {
                activity.startActivityForResult(new Intent(SelectedScreenActivity.this, LiveMatchesActivity.class), 1010);
            }
        } else if (v.getId() == R.id.btnCompletedMatches) {
            if (CommonUtils.getClickCount(activity) == PrefManager.getLong(Constants.adCountKey)) {
                AdsDataModel d = AdsDataProvider.getDefaultAdsData();
                InterstitialAdManager.getInstance().showInterstitialAd(activity, d.getAccountType(),
                        d.getId(), d.getAccountNo(), new InterstitialAdManager.InterstitialCallback() {
                            @Override
                            public void onComplete(String val) {
                                activity.startActivityForResult(new Intent(SelectedScreenActivity.this, ComSeriesActivity.class), 1010);
                            }

                        }, true, true, Constants.adScreenTag);
            } else {
                activity.startActivityForResult(new Intent(SelectedScreenActivity.this, ComSeriesActivity.class), 1010);
            }

        } else if (v.getId() == R.id.gifView1) {
            // The check reads the config field, but the intent uses PromoLinks.prUrl, which the
            // splash screen overwrites only when the config value was non-empty and valid.
            if (!CommonUtils.isEmpty(PrefManager.getAdvertiseData().getPr()))
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PromoLinks.prUrl)));
            else
                Toast.makeText(activity, "No ads to show.", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.gifView2) {
            if (!CommonUtils.isEmpty(PrefManager.getAdvertiseData().getQu()))
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PromoLinks.quUrl)));
            else
                Toast.makeText(activity, "No ads to show.", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.gifView3) {
            if (!CommonUtils.isEmpty(PrefManager.getAdvertiseData().getMg()))
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PromoLinks.mgUrl)));
            else
                Toast.makeText(activity, "No ads to show.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Order matters here. activity is set before setupBackAndQuizGif, whose banner click uses it,
     * and bindViews must precede setClickListeners. The home dialog appears only when the config
     * start flag is false and getV() is greater than 1, so values 0 and 1 show nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_screen);
        activity = this;
        /* Back arrow and quiz gif banner*/
        setupBackAndQuizGif();
        /* Binding elements*/
        bindViews();
        /* Setting click listeners*/
        setClickListeners();
        if (!PrefManager.getAdvertiseData().getStart()) {
            if (!CommonUtils.isNullValue(PrefManager.getAdvertiseData().getV() + "")) {
                if (PrefManager.getAdvertiseData().getV() > 0) {
                    if (PrefManager.getAdvertiseData().getV() > 1) {
                        // The dialog message and its download target are the same string:
                        // Constants.playStoreUrl followed by a fixed package name.
                        showUserHomeDialog(Constants.playStoreUrl + "com.example.cricketlive.livecrickettv.livecricket");
                    }
                }
            }
        }
    }

    /**
     * Runs on every start, so returning from a match screen requests a fresh native ad, preloads
     * another interstitial and prepares the exit ad again. Both native calls use
     * Constants.nativeAdIndex as the ad type.
     */
    @Override
    public void onStart() {
        super.onStart();
        /* Native ad in the small ad container */
        showNativeAd(Constants.nativeAdIndex, Constants.adScreenTag);
        /* Load the interstitial ad */
        AdsDataModel d = AdsDataProvider.getDefaultAdsData();
        InterstitialAdManager.getInstance().loadInterstitialAd(activity, d.getAccountType(), d.getId(), d.getAccountNo(), true, Constants.adScreenTag);
        showExitAd(Constants.nativeAdIndex, Constants.adScreenTag);
    }
}
