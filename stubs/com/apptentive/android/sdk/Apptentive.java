/*
 * Stand-in for the Apptentive SDK, a feedback, rating and survey service that no registry here
 * serves and that needs its server. It keeps the calls the app makes and only logs them: no
 * message center, rating prompt or survey is shown.
 */
package com.apptentive.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class Apptentive {

    private static final String TAG = "Apptentive";

    private Apptentive() {
    }

    /** Starts the service's session for the activity. */
    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart " + activity.getLocalClassName());
    }

    /** Ends the service's session for the activity. */
    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop " + activity.getLocalClassName());
    }

    /** Counts a significant event towards the rating prompt. */
    public static void logSignificantEvent(Context context) {
        Log.d(TAG, "significant event");
    }

    /** Would ask the user for a rating once the service's conditions are met. */
    public static void showRatingFlowIfConditionsAreMet(Activity activity) {
        Log.d(TAG, "rating flow not shown");
    }

    /** Would open the message center, where the user writes to the developers. */
    public static void showMessageCenter(Activity activity) {
        Log.d(TAG, "message center not shown");
    }

    /** Would show the survey with the tag; listener would be told when it ends. */
    public static void showSurvey(Activity activity, Object listener, String tag) {
        Log.d(TAG, "survey not shown");
    }
}
