/*
 * Stand-in for the Mixpanel analytics API (MixpanelAPI), which no registry here serves and which
 * sends to its server. It keeps the calls the app makes and only logs them.
 */
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public final class MixpanelAPI {

    private static MixpanelAPI instance;

    private final String token;

    private MixpanelAPI(String token) {
        this.token = token;
    }

    /** Gives the instance for the project token. */
    public static synchronized MixpanelAPI getInstance(Context context, String token) {
        // Only one instance is kept, so a different token replaces it; Mixpanel keeps one instance
        // for each token and context.
        if (instance == null || !instance.token.equals(token)) {
            instance = new MixpanelAPI(token);
        }
        return instance;
    }

    /** Flushes the tracked events (nothing is queued here). */
    public void flush() {
        Log.d("Mixpanel", "flush");
    }

    /** Tracks an event with its properties. */
    public void track(String eventName, JSONObject properties) {
        Log.d("Mixpanel", "track " + eventName + " " + properties);
    }
}
