/*
 * Stand-in for Google Analytics v3's EasyTracker, which no registry here serves and which sends
 * to its server. It keeps the calls the app makes and only logs them.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class EasyTracker {

    private static EasyTracker instance;

    private EasyTracker() {
    }

    /** Gives the tracker. */
    public static synchronized EasyTracker getInstance(Context context) {
        // The context is ignored; Google Analytics' EasyTracker reads its settings through it.
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    /** Starts tracking the activity. */
    public void activityStart(Activity activity) {
        Log.d("EasyTracker", "activity start " + activity.getLocalClassName());
    }

    /** Stops tracking the current activity. */
    public void activityStop() {
        Log.d("EasyTracker", "activity stop");
    }
}
