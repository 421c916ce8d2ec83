/*
 * Launches SignUpActivity from the LoginActivity held since construction.
 */
package com.selvitor.coachbase;

import android.content.Intent;
import android.view.View;

/**
 * Opens sign-up with request code 1; its result goes back to LoginActivity.onActivityResult.
 */
final class OpenSignUpListener implements View.OnClickListener {
	final LoginActivity	activity;

	OpenSignUpListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		final Intent intent = new Intent(this.activity, SignUpActivity.class);
		// If the request code changes here, it must also change where LoginActivity reads results.
		this.activity.startActivityForResult(intent, 1);
	}
}
