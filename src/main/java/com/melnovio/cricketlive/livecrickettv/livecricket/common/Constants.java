/*
 * Holds the app's shared settings: the server base URL, preference keys, store and developer
 * links, intent extra names and the ad switch. BASE_URL, SHARE_APP_LINK, globalOption,
 * developerIndex and developerName are not final, so their values can change at run time. The
 * tests repoint BASE_URL at their own server, and ApiClient reads it each time it builds a client.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket.common;

import com.melnovio.cricketlive.livecrickettv.livecricket.model.CompletedMatchesModel;

import java.util.ArrayList;

public class Constants {
    /** The config and match server: the one setting, pointing at this machine. */
    public static String BASE_URL = "http://localhost:8000/";

    /**
     * Keys for values read through PrefManager; the value under adCountKey sets how far the
     * CommonUtils back and click counters climb before they wrap.
     */
    public static final String adCountKey = "adCount";
    public static final String gifModeKey = "gifMode";
    public static final String launchKey = "launch";
    public static final String rateDialogKey = "rateDialog";
    public static final String rateMessageKey = "rateMessage";
    public static final String adScreenTag = "cricket";
    public static final int nativeAdIndex = 1;

    /**
     * Both end in "id=", so appending a package name or a developer id gives a full store link, as
     * MORE_APPS_URL plus DEVELOPER_ID does.
     */
    public static final String playStoreUrl = "https://play.google.com/store/apps/details?id=";
    public static final String developerPageUrl = "https://play.google.com/store/apps/developer?id=";
    public static final String MORE_APPS_URL = developerPageUrl;
    public static final String DEVELOPER_ID = "Live+Cricket+Studio";
    public static String SHARE_APP_LINK = "";

    public static final String EXTRA_MATCH = "match";
    public static final String EXTRA_RESULT = "result";

    /** The config's g.o: ads are shown unless it is 0. */
    public static int globalOption = 1;

    /** Index of the last developer opened from the rate dialog, -1 before the first. */
    public static int developerIndex = -1;
    /**
     * Starts equal to the first entry of DEVELOPER_NAMES.
     */
    public static String developerName = "developer_name";
    private static final String[] DEVELOPER_NAMES = {"developer_name", "Cricket Score Apps", "Sports Live Apps"};

    public static boolean isAdsEnabled() {
        // With the default of 1, ads are on even before any config is read.
        return globalOption != 0;
    }

    /** The config endpoint, encrypted for AesDecryptor. */
    public static String getBaseUrlFirebase() {
        return "9kFOTAlbktQ=]S74jFjz18IBzMBZtxNOpSA==]hhXiWrVfxtT+RpAV3f/TnA==";
    }

    public static String getEncryptionKey() {
        return "LiveCricketConfigKey";
    }

    public static ArrayList<CompletedMatchesModel> getDeveloperList() {
        // Builds a new list on each call, with one model per name in DEVELOPER_NAMES order and
        // only devName set, so type, teams and player lists keep their defaults.
        ArrayList<CompletedMatchesModel> developers = new ArrayList<>();
        for (String name : DEVELOPER_NAMES) {
            CompletedMatchesModel developer = new CompletedMatchesModel();
            developer.setDevName(name);
            developers.add(developer);
        }
        return developers;
    }
}
