/*
 * Shows a privacy-policy page in a WebView, taking the URL from the stored advertise data.
 * loadPage binds the views, checks the network, shows a non-cancelable progress dialog and starts
 * loading; PageLoadWebViewClient dismisses the dialog 500 ms after each page starts and keeps
 * every navigation inside the WebView. onStart loads an interstitial, and back, from the arrow or
 * the system, uses the same ad-count gate as the match details screen. loadPage must run before
 * setListener because it assigns the back view.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnovio.cricketlive.livecrickettv.livecricket.R;
import com.melnovio.cricketlive.livecrickettv.livecricket.common.Constants;
import com.melnovio.cricketlive.livecrickettv.livecricket.model.AdsDataModel;
import com.melnovio.cricketlive.livecrickettv.livecricket.view.CustomTextView;

import common.ads.manager.InterstitialAdManager;
import common.support.cricket.app.main.utils.AdsDataProvider;
import common.support.cricket.app.main.utils.CommonUtils;
import common.support.cricket.app.main.utils.PrefManager;

import java.util.Objects;

public class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener {

    public Activity activity;
    public CustomTextView tvMainTitle;
    public ImageView back;
    /**
     * Static so the static PageLoadWebViewClient can dismiss it. It holds the activity, so
     * onDestroy dismisses and clears it.
     */
    public static ProgressDialog progressDialog;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        activity = PrivacyPolicyActivity.this;
        loadPage(); // Load the privacy policy page
        // Must follow loadPage, which assigns back; called earlier it would dereference null.
        setListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        final AdsDataModel addsModel = AdsDataProvider.getDefaultAdsData();

        InterstitialAdManager.getInstance().loadInterstitialAd(activity, addsModel.getAccountType(),
                addsModel.getId(),
                addsModel.getAccountNo(),
                true, Constants.adScreenTag);
    }

    /**
     * Registers this activity as the arrow's listener, so onClick handles the tap.
     */
    public final void setListener() {
        back.setOnClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void loadPage() {
        webView = findViewById(R.id.webView);
        back = findViewById(R.id.ivBackArrow);
        tvMainTitle = findViewById(R.id.tvMainTitle);
        tvMainTitle.setText(R.string.privacy_policy);
        // The header views are bound before this check, so the back arrow still works offline;
        // with no network no dialog is shown and nothing loads.
        if (!CommonUtils.isNetworkAvailable(activity, true, true)) {
            return;
        }
        // The show is wrapped so that a failure there is only logged and the page still loads.
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.please_wait));
            // It cannot be dismissed by the user; only the delayed dismiss in onPageStarted or
            // onDestroy closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.setWebViewClient(new PageLoadWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // requireNonNull throws NullPointerException when getPp returns null, rather than handing
        // null to loadUrl.
        webView.loadUrl(Objects.requireNonNull(PrefManager.getAdvertiseData().getPp()));
    }

    @Override
    public void onBackPressed() {
        // Same gate as MatchDetailsActivity: the interstitial is shown only when the back count
        // equals the stored ad count, then finish waits for onComplete.
        if (PrefManager.getAdvertiseData() != null && PrefManager.getAdvertiseData().getBack()) {
            if (CommonUtils.getBackCount(activity) == PrefManager.getLong(Constants.adCountKey)) {
                final AdsDataModel front = AdsDataProvider.getDefaultAdsData();
                InterstitialAdManager.getInstance().showInterstitialAd(activity, front.getAccountType(), front.getId(), front.getAccountNo(), new InterstitialAdManager.InterstitialCallback() {

                    @Override
                    public void onComplete(String response) {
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

    @Override
    public void onDestroy() {
        // Null when loadPage returned early for lack of network or the field was already cleared.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // Only the back arrow registers this listener, so other ids are ignored.
        if (v.getId() == R.id.ivBackArrow) {
            onBackPressed();
        }
    }

    /**
     * Static, so it reaches the dialog only through the static progressDialog field.
     */
    public static class PageLoadWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The Handler uses the current thread's looper, the UI thread where WebViewClient
            // callbacks run. The null check covers onDestroy clearing the field during the 500 ms
            // wait, and each page start, redirects included, posts another dismiss.
            new Handler().postDelayed(() -> {
                // Hide the loading dialog shortly after the page starts loading
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }, 500L);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is loaded in this same WebView, and returning true stops the system
            // from opening the link elsewhere.
            view.loadUrl(url);
            return true;
        }
    }
}
