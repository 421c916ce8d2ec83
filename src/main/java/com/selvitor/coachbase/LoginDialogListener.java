/*
 * Positive-button handler for the login prompt shown on refresh. It stamps the play list's
 * last-updated time to end the refresh state, then starts LoginActivity from the SavedPlays
 * screen.
 */
package com.selvitor.coachbase;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginDialogListener implements DialogInterface.OnClickListener {
	final SavedPlaysActionListener owner;

	LoginDialogListener(final SavedPlaysActionListener savedPlaysActionListener) {
		owner = savedPlaysActionListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int whichButton) {
		owner.plays.playList.setLastUpdatedNow();
		Intent intent = new Intent();
		intent.setClass(owner.plays, LoginActivity.class);
		owner.plays.startActivity(intent);
	}
}
