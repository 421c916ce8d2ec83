/*
 * Each click runs the static MainActivity.togglePlay. The activity this listener holds serves only
 * as the Context for the Apptentive call that follows.
 */
package com.selvitor.coachbase;

import android.view.View;

import com.apptentive.android.sdk.Apptentive;

/**
 * Toggles playback, then logs a significant event with the activity as Context.
 */
final class TogglePlayClickListener implements View.OnClickListener {
	final MainActivity activity;
	TogglePlayClickListener ( final MainActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.togglePlay();
		Apptentive.logSignificantEvent(activity);
	}
}
