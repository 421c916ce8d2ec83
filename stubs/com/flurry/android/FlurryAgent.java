/*
 * Stand-in for the Flurry analytics agent, which no registry here serves and which sends to its
 * server. It keeps the calls the app makes and only logs them.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

    private FlurryAgent() {
    }

    /** Starts an analytics session under the app's API key. */
    public static void onStartSession(Context context, String apiKey) {
        // apiKey is ignored here; Flurry's agent starts its session under that key.
        Log.d("FlurryAgent", "session started");
    }

    /** Ends the analytics session. */
    public static void onEndSession(Context context) {
        Log.d("FlurryAgent", "session ended");
    }
}
