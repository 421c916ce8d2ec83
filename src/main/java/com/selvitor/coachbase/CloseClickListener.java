/*
 * Ends the LoginActivity with result code 1 and an empty Intent when the view is clicked, as
 * CancelTeamListener does.
 */
package com.selvitor.coachbase;

import android.content.Intent;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final LoginActivity	activity;

	CloseClickListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		final Intent intent = new Intent();
		this.activity.setResult(1, intent);
		this.activity.finish();
	}
}
