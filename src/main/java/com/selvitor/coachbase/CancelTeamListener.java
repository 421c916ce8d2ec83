/*
 * Ends the LoginActivity with result code 1 and an empty Intent when the dialog button is clicked,
 * whichever button it was.
 */
package com.selvitor.coachbase;

import android.content.DialogInterface;
import android.content.Intent;

final class CancelTeamListener implements DialogInterface.OnClickListener {
	final LoginActivity	activity;

	CancelTeamListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		final Intent intent = new Intent();
		this.activity.setResult(1, intent);
		this.activity.finish();
	}
}
