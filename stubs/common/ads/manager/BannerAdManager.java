/*
 * Every loadBanner call answers onAdFailed at once, so no banner ever loads.
 */
package common.ads.manager;

import android.app.Activity;
import android.view.View;

/** Stand-in for the ad library's banner manager: an ad network with no fill. */
public class BannerAdManager {
    private static final BannerAdManager INSTANCE = new BannerAdManager();

    public interface BannerAdListener {
        void onAdClosed();

        void onAdFailed(String message);

        void onAdLoaded(View view);
    }

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }

    public void loadBanner(Activity activity, String accountType, String adSize, String id, BannerAdListener listener,
                           String accountNo, String tag) {
        listener.onAdFailed("no fill");
    }
}
