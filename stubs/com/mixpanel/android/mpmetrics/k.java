/*
 * Stand-in for the Mixpanel analytics API (MixpanelAPI, named k in the app's calls), which no
 * registry here serves and which sends to its server. It keeps the calls the app makes and only
 * logs them.
 */
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public final class k {

    private static k instance;

    private final String token;

    private k(String token) {
        this.token = token;
    }

    /** Gives the instance for the project token. */
    public static synchronized k a(Context context, String token) {
        if (instance == null || !instance.token.equals(token)) {
            instance = new k(token);
        }
        return instance;
    }

    /** Flushes the tracked events (nothing is queued here). */
    public void a() {
        Log.d("Mixpanel", "flush");
    }

    /** Tracks an event with its properties. */
    public void a(String eventName, JSONObject properties) {
        Log.d("Mixpanel", "track " + eventName + " " + properties);
    }
}
