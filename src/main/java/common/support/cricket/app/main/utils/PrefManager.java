/*
 * Wraps one SharedPreferences file, named after the package and opened in private mode; the tests
 * open it by the same name to seed values. Writes use apply, so they reach memory at once and disk
 * later. Objects are turned to and from JSON with a new Gson on each call.
 */
package common.support.cricket.app.main.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.melnovio.cricketlive.livecrickettv.livecricket.model.AdvertiseNewModel;
import com.melnovio.cricketlive.livecrickettv.livecricket.model.CompletedMatchesModel;

/**
 * The app's stored settings: the ad config fetched at launch, counters, flags and the completed
 * match to show. Objects are kept as JSON.
 */
public class PrefManager {
    public static final String ADVERTISE_DATA = "advertiseData";
    public static final String COMPLETED_MATCH = "completedMatch";
    /**
     * Null until init is called, and every other method here uses it.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void setAdvertiseData(AdvertiseNewModel data) {
        preferences.edit().putString(ADVERTISE_DATA, new Gson().toJson(data)).apply();
    }

    public static AdvertiseNewModel getAdvertiseData() {
        // When nothing is stored the string is null and Gson returns null, so callers get null
        // rather than an empty model.
        return new Gson().fromJson(preferences.getString(ADVERTISE_DATA, null), AdvertiseNewModel.class);
    }

    public static CompletedMatchesModel getCompletedMatch() {
        return new Gson().fromJson(preferences.getString(COMPLETED_MATCH, null), CompletedMatchesModel.class);
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static long getLong(String key) {
        // A missing key reads as 0, which CommonUtils.nextCount treats as an unset ad count.
        return preferences.getLong(key, 0);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }
}
