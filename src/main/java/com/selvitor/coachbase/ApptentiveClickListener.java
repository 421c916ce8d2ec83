package com.selvitor.coachbase;

import android.view.View;

import com.apptentive.android.sdk.Apptentive;

/**
 * Calls d() on the sliding menu, then logs a significant event.
 */
final class ApptentiveClickListener implements View.OnClickListener {
	final MainActivity activity;
	ApptentiveClickListener ( final MainActivity nextActivity ) {
		this.activity = nextActivity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.slidingMenu.toggle();
		// The activity is needed as the Context for the event log.
		Apptentive.logSignificantEvent(activity);
	}
}
