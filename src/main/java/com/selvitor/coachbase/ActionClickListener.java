package com.selvitor.coachbase;

import android.view.View;

/**
 * Deletes the current snapshot through MainActivity on click.
 */
final class ActionClickListener implements View.OnClickListener {
	final MainActivity activity;
	ActionClickListener ( final MainActivity nextActivity ) {
		this.activity = nextActivity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.deleteSnapshot();
	}
}
