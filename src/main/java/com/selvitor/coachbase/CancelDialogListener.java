/*
 * Negative-button handler for the login prompt shown on refresh: it only stamps the play list's
 * last-updated time, which ends the refresh state without logging in.
 */
package com.selvitor.coachbase;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final SavedPlaysActionListener owner;

	CancelDialogListener(final SavedPlaysActionListener savedPlaysActionListener) {
		owner = savedPlaysActionListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int whichButton) {
		owner.plays.playList.setLastUpdatedNow();
	}
}
