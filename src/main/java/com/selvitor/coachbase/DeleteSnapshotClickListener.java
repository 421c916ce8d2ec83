/*
 * Holds the MainActivity it was made with, though the click path reaches MainActivity only through
 * a static call.
 */
package com.selvitor.coachbase;

import android.view.View;

/**
 * Deletes the current snapshot through MainActivity on click.
 */
final class DeleteSnapshotClickListener implements View.OnClickListener {
	final MainActivity activity;
	DeleteSnapshotClickListener ( final MainActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// deleteSnapshot is static, so the click does not go through the stored activity.
		MainActivity.deleteSnapshot();
	}
}
