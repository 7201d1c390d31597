package com.melnovio.cricketlive.livecrickettv.livecricket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.SharedPreferences;
import android.os.Looper;

import com.melnovio.cricketlive.livecrickettv.livecricket.common.Constants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import common.ads.manager.InterstitialAdManager;
import common.support.cricket.app.main.utils.PrefManager;

/** Helpers for the screen tests: a server on a free port of this machine, the stored settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected HttpServer server;

    /** Serves body with the status code at path, and points the app's base URL at the server. */
    protected void serve(String path, int code, String body) throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.start();
            Constants.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
        }
        server.createContext("/" + path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, code == 204 ? -1 : bytes.length);
            exchange.getResponseBody().write(code == 204 ? new byte[0] : bytes);
            exchange.close();
        });
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    protected static SharedPreferences.Editor prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit();
    }

    protected static void storeConfig(String json) {
        prefs().putString(PrefManager.ADVERTISE_DATA, json).commit();
    }

    protected static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Clicks the view and gives the screen that it started, if any. */
    protected static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static int interstitialsShown() {
        return ShadowLog.getLogsForTag(InterstitialAdManager.TAG).size();
    }

    /** Runs the main looper until the condition holds, as the app waits for its server. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
