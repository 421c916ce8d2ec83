/*
 * Stand-in for Google Analytics v3's EasyTracker (named p in the app's calls), which no registry
 * here serves and which sends to its server. It keeps the calls the app makes and only logs them.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class p {

    private static p instance;

    private p() {
    }

    /** Gives the tracker. */
    public static synchronized p a(Context context) {
        if (instance == null) {
            instance = new p();
        }
        return instance;
    }

    /** Starts tracking the activity. */
    public void a(Activity activity) {
        Log.d("EasyTracker", "activity start " + activity.getLocalClassName());
    }

    /** Stops tracking the current activity. */
    public void a() {
        Log.d("EasyTracker", "activity stop");
    }
}
