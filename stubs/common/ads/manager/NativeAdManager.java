/*
 * Both show methods answer onAdFailed at once, so no native ad is ever shown.
 */
package common.ads.manager;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAdLayout;

/** Stand-in for the ad library's native ad manager: an ad network with no fill. */
public class NativeAdManager {
    private static final NativeAdManager INSTANCE = new NativeAdManager();

    public interface NativeAdListener {
        void onAdClosed();

        void onAdFailed(String message);

        void onAdLoaded(String message);
    }

    public static NativeAdManager getInstance() {
        return INSTANCE;
    }

    public void showExitNativeAd(Activity activity, String accountType, String id, NativeAdListener listener, int index,
                                 FrameLayout placeholder, String tag) {
        listener.onAdFailed("no fill");
    }

    public void showNativeAd(Activity activity, String accountType, int index, NativeAdListener listener, NativeAdLayout adLayout,
                             FrameLayout placeholder, String tag) {
        listener.onAdFailed("no fill");
    }
}
