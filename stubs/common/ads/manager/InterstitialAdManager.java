package common.ads.manager;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad library's interstitial manager: an ad network with no fill. A load does
 * nothing; a show logs that it had no ad to show and answers onComplete at once, so the screen
 * goes on.
 */
public class InterstitialAdManager {
    public static final String TAG = "InterstitialAdManager";
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    public interface InterstitialCallback {
        void onComplete(String val);
    }

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    public void loadInterstitialAd(Activity activity, String accountType, String id, String accountNo, boolean preload, String tag) {
    }

    public void showInterstitialAd(Activity activity, String accountType, String id, String accountNo, InterstitialCallback callback,
                                   boolean showLoader, boolean reload, String tag) {
        Log.i(TAG, "show " + tag + ": no fill");
        callback.onComplete("no fill");
    }
}
