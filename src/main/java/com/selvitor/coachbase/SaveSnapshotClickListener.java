/*
 * Button handler that passes each click to the static MainActivity.saveSnapshot. The save
 * therefore uses whatever state MainActivity holds statically at the moment of the click.
 */
package com.selvitor.coachbase;

import android.view.View;

/**
 * Saves a snapshot through MainActivity's static state on click.
 */
final class SaveSnapshotClickListener implements View.OnClickListener {
	final MainActivity activity;
	SaveSnapshotClickListener ( final MainActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.saveSnapshot();
	}
}
