/*
 * Clears any error shown on the login password field when it is touched, and returns false so the
 * touch still reaches the field.
 */
package com.selvitor.coachbase;

import android.view.MotionEvent;
import android.view.View;

final class PasswordTouchListener implements View.OnTouchListener {
	final LoginActivity	activity;

	PasswordTouchListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		if (this.activity.passwordInput.getError() != null) {
			this.activity.passwordInput.setError(null);
		}
		return false;
	}
}
