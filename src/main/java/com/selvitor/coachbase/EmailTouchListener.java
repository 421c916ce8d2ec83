/*
 * Clears any error shown on the login email field when it is touched, and returns false so the
 * touch still reaches the field.
 */
package com.selvitor.coachbase;

import android.view.MotionEvent;
import android.view.View;

final class EmailTouchListener implements View.OnTouchListener {
	final LoginActivity	activity;

	EmailTouchListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		if (this.activity.emailInput.getError() != null) {
			this.activity.emailInput.setError(null);
		}
		return false;
	}
}
