/*
 * Click handler bound to a MainActivity: each click flips the shared static slidingMenu between
 * open and closed. It then reports an Apptentive significant event, whichever state results.
 */
package com.selvitor.coachbase;

import android.view.View;

import com.apptentive.android.sdk.Apptentive;

/**
 * Toggles the sliding menu, then logs a significant event.
 */
final class ToggleMenuClickListener implements View.OnClickListener {
	final MainActivity activity;
	ToggleMenuClickListener ( final MainActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.slidingMenu.toggle();
		// The activity is needed as the Context for the event log.
		Apptentive.logSignificantEvent(activity);
	}
}
