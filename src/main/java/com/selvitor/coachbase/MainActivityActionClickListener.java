package com.selvitor.coachbase;

import android.view.View;

/**
 * Saves a snapshot through MainActivity's static state on click.
 */
final class MainActivityActionClickListener implements View.OnClickListener {
	final MainActivity activity;
	MainActivityActionClickListener ( final MainActivity nextActivity ) {
		this.activity = nextActivity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.saveSnapshot();
	}
}
