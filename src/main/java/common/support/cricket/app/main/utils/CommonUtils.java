/*
 * Static helpers for screens: text and URL checks, dialogs and toasts, the connectivity check,
 * opening links, and two persisted counters that cycle up to the stored ad count. The counters and
 * the ad count live in PrefManager, so PrefManager.init must have run before they are used. One
 * progress dialog at a time is held in a static field.
 */
package common.support.cricket.app.main.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Patterns;
import android.widget.Toast;

import com.melnovio.cricketlive.livecrickettv.livecricket.common.Constants;

public class CommonUtils {
    /**
     * The dialog showProgressDialog opened last, kept so dismissProgressDialog can close it
     * without the caller holding a reference.
     */
    private static ProgressDialog progressDialog;

    public static boolean isEmpty(String value) {
        // Whitespace-only text counts as empty, so "  " returns true.
        return value == null || value.trim().isEmpty();
    }

    /** Also true for the text "null", as a missing number reads when added to "". */
    public static boolean isNullValue(String value) {
        return isEmpty(value) || value.trim().equalsIgnoreCase("null");
    }

    public static boolean isValidUrl(String url) {
        // The whole string must match Android's WEB_URL pattern, not just part of it.
        return Patterns.WEB_URL.matcher(url).matches();
    }

    public static void showAlertDialog(Activity activity, String title, String message, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static boolean isNetworkAvailable(Context context, boolean showToast, boolean longToast) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which reads as offline.
        boolean available = info != null && info.isConnected();
        if (!available && showToast) {
            Toast.makeText(context, "No internet connection", longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
        return available;
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Counts back presses from 1 up to the stored ad count, then starts again at 1. */
    public static long getBackCount(Context context) {
        return nextCount("backCount");
    }

    /** Counts clicks from 1 up to the stored ad count, then starts again at 1. */
    public static long getClickCount(Context context) {
        return nextCount("clickCount");
    }

    /**
     * Reads the stored count, adds one, wraps to 1 once the result passes the ad count, and stores
     * the result under the given key. With an ad count of 2, successive calls return 1, 2, 1, 2.
     * With no ad count stored it reads as 0, so every call returns 1.
     */
    private static long nextCount(String key) {
        long count = PrefManager.getLong(key) + 1;
        if (count > PrefManager.getLong(Constants.adCountKey)) {
            count = 1;
        }
        PrefManager.putLong(key, count);
        return count;
    }

    public static void showProgressDialog(Context context, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when nothing was showing, so a second call does nothing.
        progressDialog = null;
    }
}
