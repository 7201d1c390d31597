/*
 * Serves as a start menu whose rows open the main selection screen, the privacy policy, the store
 * page, a more-apps page and a share sheet, while showing ads around them. initViews binds the
 * rows and ad views; it runs in onCreate, before onStart, because the ad callbacks write into the
 * fields it sets. When ads are enabled, each onStart loads a banner, a native ad and an
 * exit-dialog ad, and a successful exit-dialog load loads the native ad again. Back always ends on
 * TrendingAppsActivity with the task's activities finished, sometimes after an interstitial.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melnovio.cricketlive.livecrickettv.livecricket.R;
import com.melnovio.cricketlive.livecrickettv.livecricket.common.Constants;
import com.melnovio.cricketlive.livecrickettv.livecricket.model.AdsDataModel;

import common.ads.manager.BannerAdManager;
import common.ads.manager.InterstitialAdManager;
import common.ads.manager.NativeAdManager;
import common.support.cricket.app.main.utils.AdsDataProvider;
import common.support.cricket.app.main.utils.CommonUtils;
import common.support.cricket.app.main.utils.PrefManager;

import java.util.Objects;

public class GetStartActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate and passed wherever a Context or Activity is needed,
     * including inside anonymous listeners where this would mean the listener.
     */
    public Activity activity;
    public TextView adSpaceText;
    public View mainSelectionView;
    public FrameLayout adPlaceholder;
    public NativeAdLayout nativeAdLayout;

    /**
     * Tappable rows of the menu; each one is routed by its view id in onClick.
     */
    public LinearLayout getStartLayout, shareLayout, rateAppLayout, privacyPolicyLayout, moreAppLayout;
    public LinearLayout bannerContainer;

    /**
     * Gate for the share row: false from a tap that shares until a posted reset runs one second
     * later.
     */
    public boolean shareEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_start);
        // Assigned before initViews and the dialog code, which both read it.
        activity = GetStartActivity.this;
        initViews();

        // Show the store link dialog when the configured version is above 1
        if (!CommonUtils.isNullValue("" + PrefManager.getAdvertiseData().getV())) {
            if (PrefManager.getAdvertiseData().getV() > 0) {
                if (PrefManager.getAdvertiseData().getV() > 1) {
                    // The same store URL, the store prefix plus a fixed package string, is built
                    // again in openRateApp and in shareApp when no share link is set.
                    String appUrl = Constants.playStoreUrl + "com.example.cricketlive.livecrickettv.livecricket";
                    showDescriptionDialog(appUrl);
                }
            }
        }
    }

    /**
     * onStart runs on first launch and again each time the activity returns to the foreground, so
     * every ad below is requested again on each return.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Constants.isAdsEnabled()) {
            loadBannerAd(Constants.adScreenTag);
            loadNativeAd(Constants.nativeAdIndex, Constants.adScreenTag);
            loadExitDialogAd(Constants.nativeAdIndex, Constants.adScreenTag);
        }
    }

    public final void initViews() {
        adSpaceText = findViewById(R.id.txtSpaceForAd);
        privacyPolicyLayout = findViewById(R.id.llPrivacyPolicy);
        moreAppLayout = findViewById(R.id.llMoreApp);
        shareLayout = findViewById(R.id.llShare);
        rateAppLayout = findViewById(R.id.llRateApp);
        getStartLayout = findViewById(R.id.llgetstart);
        bannerContainer = findViewById(R.id.llBanner);
        mainSelectionView = findViewById(R.id.llMainSelection);
        // Both ad views are looked up inside mainSelectionView, so that view must be found first
        // or these calls would fail on a null reference.
        nativeAdLayout = mainSelectionView.findViewById(R.id.nativeAdContainer);
        adPlaceholder = mainSelectionView.findViewById(R.id.flPlaceholder);

        getStartLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        rateAppLayout.setOnClickListener(this);
        moreAppLayout.setOnClickListener(this);

        privacyPolicyLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llgetstart) {
            startActivity(new Intent(activity, SelectedScreenActivity.class));
        } else if (v.getId() == R.id.llMoreApp) {
            openMoreApps();
        } else if (v.getId() == R.id.llShare) {
            // Ignore repeated taps for one second
            if (shareEnabled) {
                shareEnabled = false;
                shareApp();
            }
            // The lambda writes the field, so it needs no final local copy.
            new Handler().postDelayed(() -> shareEnabled = true, 1000);
        } else if (v.getId() == R.id.llRateApp) {
            openRateApp();
        } else if (v.getId() == R.id.llPrivacyPolicy) {
            startActivity(new Intent(activity, PrivacyPolicyActivity.class));
        }
    }

    public final void openRateApp() {
        try {
            // ACTION_VIEW on the store URL; with no app able to handle it, startActivity throws
            // ActivityNotFoundException, which is caught below and only printed.
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.playStoreUrl + "com.example.cricketlive.livecrickettv.livecricket"));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openMoreApps() {
        // The page address is MORE_APPS_URL with DEVELOPER_ID appended.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.MORE_APPS_URL + Constants.DEVELOPER_ID));
        startActivity(intent);
    }

    public final void shareApp() {
        Intent share;
        try {
            // Picks the link to share: the store URL when SHARE_APP_LINK is empty, otherwise
            // SHARE_APP_LINK itself. Either way the text is the share-link string, a blank line,
            // then the link, with message_to_share as the subject.
            if(CommonUtils.isEmpty(Constants.SHARE_APP_LINK)){
                share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String shareText = getString(R.string.subject_awesome_app_share_link) + "\n\n" + Constants.playStoreUrl + "com.example.cricketlive.livecrickettv.livecricket";
                share.putExtra(Intent.EXTRA_TEXT, shareText);
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.message_to_share));
                // The chooser, titled with lbl_share_app, makes the user pick a target app each
                // time.
                startActivity(Intent.createChooser(share, getString(R.string.lbl_share_app)));
            }else{
                share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String shareText = getString(R.string.subject_awesome_app_share_link) + "\n\n" + Constants.SHARE_APP_LINK;
                share.putExtra(Intent.EXTRA_TEXT, shareText);
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.message_to_share));
                startActivity(Intent.createChooser(share, getString(R.string.lbl_share_app)));
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * super.onBackPressed is never called, so the default back behaviour does not run; each path
     * opens TrendingAppsActivity and clears the task instead.
     */
    @Override
    public void onBackPressed() {
        if (PrefManager.getAdvertiseData() != null) {
            if (PrefManager.getAdvertiseData().getBack()) {
                // The interstitial is shown only when the back count equals the stored ad-count
                // value; any other count skips the ad and leaves at once.
                if (CommonUtils.getBackCount(activity) == PrefManager.getLong(Constants.adCountKey)) {
                    AdsDataModel adsDataModel = AdsDataProvider.getDefaultAdsData();
                    InterstitialAdManager.getInstance().showInterstitialAd(activity, adsDataModel.getAccountType(), adsDataModel.getId(), adsDataModel.getAccountNo(), new InterstitialAdManager.InterstitialCallback() {
                        @Override
                        public void onComplete(String response) {
                            Intent intent = new Intent(activity, TrendingAppsActivity.class);
                            startActivity(intent);
                            // Navigation waits for onComplete, so the next screen appears only
                            // after the interstitial's callback fires.
                            finishAffinity();
                        }
                    }, true, true, Constants.adScreenTag);
                } else {
                    startActivity(new Intent(activity, TrendingAppsActivity.class));
                    finishAffinity();
                }
                // Returns so the fallback launch below does not open TrendingAppsActivity a second
                // time.
                return;
            }
        }
        // Reached when there is no advertise data or its back flag is false.
        startActivity(new Intent(activity, TrendingAppsActivity.class));
        finishAffinity();
    }

    /**
     * The banner uses the default ads data whatever screen calls it; id is passed only as the last
     * argument to loadBanner.
     */
    public final void loadBannerAd(String id) {
        AdsDataModel adsDataModel = AdsDataProvider.getDefaultAdsData();
        BannerAdManager.getInstance().loadBanner(activity,
                adsDataModel.getAccountType(),
                adsDataModel.getAddSize(),
                adsDataModel.getId(),
                new BannerAdManager.BannerAdListener() {
                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdLoaded(View view) {
                        if (bannerContainer != null) {
                            bannerContainer.setVisibility(View.VISIBLE);
                            // Old views are removed first, so a banner loaded again on a later
                            // onStart replaces the previous one rather than stacking under it.
                            bannerContainer.removeAllViews();
                            bannerContainer.addView(view);
                        }
                    }

                    @Override
                    public void onAdFailed(String message) {
                        Log.e("Error banner", message);
                        if (bannerContainer != null) {
                            // A failed load hides the container and clears it, so no stale banner
                            // stays on screen.
                            bannerContainer.setVisibility(View.GONE);
                            bannerContainer.removeAllViews();
                        }
                    }
                },
                adsDataModel.getAccountNo(), id);
    }

    /**
     * adType picks which ads data to use and is also passed to the manager; the exit ad is given
     * adPlaceholder from the main selection view.
     */
    public final void loadExitDialogAd(int adType, String id) {
        AdsDataModel adsDataModel = AdsDataProvider.getAdsData(adType);
        NativeAdManager.getInstance().showExitNativeAd(activity,
                adsDataModel.getAccountType(),
                adsDataModel.getId(),
                new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdClosed() {
                        Log.e(" Ads Exit Dlg ==>", "Close fb Yes");
                    }

                    @Override
                    public void onAdFailed(String message) {
                        Log.e("Ads Exit Dlg==>", "" + message);
                    }

                    @Override
                    public void onAdLoaded(String message) {
                        Log.e("Ads Exit Dlg==>", "" + message);
                        // Once the exit ad loads, the native ad for the same adType is loaded
                        // again with the screen tag.
                        loadNativeAd(adType, Constants.adScreenTag);
                    }
                }, adType, adPlaceholder, id);
    }

    /**
     * Visibility is switched only in these callbacks: a loaded ad shows the main selection view
     * and hides the placeholder text, while a failure or close does the reverse.
     */
    public final void loadNativeAd(int adType, String id) {
       AdsDataModel adsDataModel = AdsDataProvider.getAdsData(adType);
        NativeAdManager.getInstance().showNativeAd(activity,
                adsDataModel.getAccountType(),
                adType,
                new NativeAdManager.NativeAdListener() {

                    @Override
                    public void onAdClosed() {
                        mainSelectionView.setVisibility(View.GONE);
                        adSpaceText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailed(String message) {
                        mainSelectionView.setVisibility(View.GONE);
                        adSpaceText.setVisibility(View.VISIBLE);
                                Log.e("Display Nativ Ads==>", "" + message);
                    }

                    @Override
                    public void onAdLoaded(String message) {
                        Log.e("Display Nativ Ads==>", "" + message);
                        mainSelectionView.setVisibility(View.VISIBLE);
                        adSpaceText.setVisibility(View.GONE);
                    }
                }, nativeAdLayout, adPlaceholder, id);
    }

    public final void showDescriptionDialog(String link) {

        try {
            // Held in an array so the click listeners can clear it
            final Dialog[] dialog = {new Dialog(activity, R.style.DialogTheme)};

            dialog[0].requestWindowFeature(Window.FEATURE_NO_TITLE);
            // requireNonNull throws when the dialog has no window; the catch below then prints it
            // and no dialog is shown.
            Objects.requireNonNull(dialog[0].getWindow()).setBackgroundDrawable(null);
            dialog[0].setContentView(R.layout.dialog_user_home_screen);
            // Sized to fill the screen after setContentView, with no title and no background
            // drawable.
            dialog[0].getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            final RoundedImageView userImage = dialog[0].findViewById(R.id.rivUserImage);
            final TextView descTv = dialog[0].findViewById(R.id.tvDescription);
            final Button downloadBtn = dialog[0].findViewById(R.id.btnDownload);
            final RelativeLayout closeRl = dialog[0].findViewById(R.id.rlClose);

            // The description shows the link itself as text.
            descTv.setText(link);

            closeRl.setOnClickListener(view -> {
                // Both listeners check for null and isShowing, so a second tap after dismissal
                // does nothing.
                if (dialog[0] != null && dialog[0].isShowing()) {
                    dialog[0].dismiss();
                    dialog[0] = null;
                }
            });
            downloadBtn.setOnClickListener(view -> {
                if (dialog[0] != null && dialog[0].isShowing()) {
                    dialog[0].dismiss();
                    dialog[0] = null;
                    // The link is opened only after the dialog has been dismissed and cleared.
                    CommonUtils.openUrl(activity, link);
                }
            });

            dialog[0].show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
