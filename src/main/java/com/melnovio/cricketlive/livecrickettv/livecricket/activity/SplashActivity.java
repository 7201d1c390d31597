/*
 * Runs the launch screen: it initialises the two ad SDKs, records the launch and, when online,
 * downloads the remote ad configuration. A successful response is saved to PrefManager and sets
 * the global option, ad count and promo URLs; it may also preload an interstitial. It then
 * schedules a delayed move to the next screen through a Handler on the main looper. Navigation is
 * scheduled only for a successful, non-empty response: failures show an alert, and offline
 * launches just hide the GIF. onDestroy clears the handler so a pending move cannot fire after the
 * screen is gone.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.melnovio.cricketlive.livecrickettv.livecricket.R;
import com.melnovio.cricketlive.livecrickettv.livecricket.common.Constants;
import com.melnovio.cricketlive.livecrickettv.livecricket.model.AdsDataModel;
import com.melnovio.cricketlive.livecrickettv.livecricket.model.AdvertiseNewModel;

import common.ads.manager.InterstitialAdManager;
import common.ads.manager.promo.PromoLinks;
import common.support.cricket.app.main.api.ApiClient;
import common.support.cricket.app.main.api.ApiService;
import app.security.crypto.AesDecryptor;
import common.support.cricket.app.main.utils.AdsDataProvider;
import common.support.cricket.app.main.utils.CommonUtils;
import common.support.cricket.app.main.utils.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends AppCompatActivity {
    public GifImageView splashGif;
    /**
     * Delay in milliseconds before navigation, so 6000 is six seconds. It is public and static, so
     * a change anywhere affects later splash launches.
     */
    public static int splashDelayMillis = 6000;
    public Window window;
    public Activity hostActivity;
    /**
     * Bound to the main looper so the delayed navigation runs on the UI thread. onDestroy empties
     * it.
     */
    private final Handler navigationHandler = new Handler(Looper.getMainLooper());

    /**
     * Requests the ad configuration with Retrofit's asynchronous enqueue, passing a URL produced
     * by AesDecryptor from two constants. On Android, Retrofit delivers the callbacks on the main
     * thread, where the PrefManager and UI calls below are made.
     */
    public final void fetchAdConfig() {
        ApiClient.getClient().create(ApiService.class).getAdvertiseData(AesDecryptor.decrypt(Constants.getBaseUrlFirebase(), Constants.getEncryptionKey())).enqueue(new Callback<AdvertiseNewModel>() {
            @Override
            public void onResponse(Call<AdvertiseNewModel> call, Response<AdvertiseNewModel> response) {
                if (response.isSuccessful()) {
                    // successful response
                    AdvertiseNewModel result = response.body();
                    if (result != null) {
                        PrefManager.setAdvertiseData(result);
                        // Reads the global option back through PrefManager right after storing the
                        // result, so it sees the config just saved.
                        Constants.globalOption = PrefManager.getAdvertiseData().getG().getO();
                        PrefManager.putLong(Constants.adCountKey, result.getC());
                        if (result.getSplash()) {
                            AdsDataModel d = AdsDataProvider.getDefaultAdsData();
                            // Preloading here gives the ad the whole splash delay to load before
                            // scheduleNavigation tries to show it.
                            InterstitialAdManager.getInstance().loadInterstitialAd(hostActivity, d.getAccountType(), d.getId(), d.getAccountNo(), true, Constants.adScreenTag);
                        }
                        // Navigation fires only after splashDelayMillis, so the promo URL
                        // assignments below finish before the next screen can read PromoLinks.
                        scheduleNavigation();
                        PrefManager.putLong(Constants.adCountKey, result.getC());
                        // Each promo URL replaces the current PromoLinks value only when it is
                        // non-empty and valid; otherwise the previous value stays.
                        if (!CommonUtils.isEmpty(result.getPr())) {
                            if (CommonUtils.isValidUrl(result.getPr())) {
                                PromoLinks.prUrl = result.getPr();
                            }
                        }

                        if (!CommonUtils.isEmpty(result.getQu())) {
                            if (CommonUtils.isValidUrl(result.getQu())) {
                                PromoLinks.quUrl = result.getQu();
                            }
                        }

                        if (!CommonUtils.isEmpty(result.getMg())) {
                            if (CommonUtils.isValidUrl(result.getMg())) {
                                PromoLinks.mgUrl = result.getMg();
                            }
                        }
                    } else {
                        // A null body, a status outside 200 to 299, or a network failure shows an
                        // alert and schedules no navigation, so the splash stays on screen.
                        CommonUtils.showAlertDialog(hostActivity, getString(R.string.app_name), getString(R.string.something_went_wrong_try_agains), true);
                    }

                } else
                    CommonUtils.showAlertDialog(hostActivity, getString(R.string.app_name), getString(R.string.something_went_wrong_try_agains), true);
            }

            @Override
            public void onFailure(Call<AdvertiseNewModel> call, Throwable t) {
                t.printStackTrace();
                CommonUtils.showAlertDialog(hostActivity, getString(R.string.app_name), getString(R.string.something_went_wrong_try_agains), true);
            }
        });


    }

    /**
     * Posts the move to the next screen after splashDelayMillis. When the config's splash flag is
     * set, the interstitial is shown first and the move happens in its completion callback;
     * otherwise it happens directly. The target is GetStartActivity when the start flag is set and
     * SelectedScreenActivity otherwise. The splash then finishes, so back does not return to it.
     */
    public final void scheduleNavigation() {
        // A config that arrives after the user left the splash opens nothing.
        if (isDestroyed()) {
            return;
        }
        navigationHandler.postDelayed(() -> {
            if (PrefManager.getAdvertiseData().getSplash()) {
                // Show the interstitial ad before moving on
                AdsDataModel d = AdsDataProvider.getDefaultAdsData();
                InterstitialAdManager.getInstance().showInterstitialAd(hostActivity, d.getAccountType(), d.getId(),
                        d.getAccountNo(), s -> {
                            Intent intent = PrefManager.getAdvertiseData().getStart() ?
                                    new Intent(hostActivity, GetStartActivity.class) :
                                    new Intent(hostActivity, SelectedScreenActivity.class);
                            startActivity(intent);
                            finish();
                        }, true, false, Constants.adScreenTag);
            } else {
                Intent intent = PrefManager.getAdvertiseData().getStart() ?
                        new Intent(hostActivity, GetStartActivity.class) :
                        new Intent(hostActivity, SelectedScreenActivity.class);
                startActivity(intent);
                finish();
            }
        }, splashDelayMillis);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The portrait lock is skipped on API level 26 only; every other level fixes portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        hostActivity = this;
        splashGif = findViewById(R.id.gifImgView);


        // Records the launch under Constants.launchKey before any network check, so it is set even
        // when offline.
        PrefManager.putInt(Constants.launchKey, 1);
        // Init Admob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // Init FB
        AudienceNetworkAds.initialize(hostActivity);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Offline launches hide the GIF and schedule no fetch or navigation from this screen.
        if (CommonUtils.isNetworkAvailable(hostActivity, true, false)) {
            splashGif.setVisibility(View.VISIBLE);
            fetchAdConfig();
        } else {
            // Set visibility to gone
            splashGif.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Leaving the splash cancels the pending navigation.
        navigationHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
