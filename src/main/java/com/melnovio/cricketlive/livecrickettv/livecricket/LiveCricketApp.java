/*
 * Initialises PrefManager once at process start, before any activity runs, so later PrefManager
 * calls find their preferences.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket;

import android.app.Application;

import common.support.cricket.app.main.utils.PrefManager;

public class LiveCricketApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefManager.init(this);
    }
}
