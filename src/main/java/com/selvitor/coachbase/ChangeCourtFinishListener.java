/*
 * Click handler that closes ChangeCourtActivity with result code 1 and an empty Intent, so the
 * caller's result handling gets no extras.
 */
package com.selvitor.coachbase;

import android.content.Intent;
import android.view.View;

final class ChangeCourtFinishListener implements View.OnClickListener {
	final ChangeCourtActivity activity;

	ChangeCourtFinishListener(final ChangeCourtActivity changeCourtActivity) {
		activity = changeCourtActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		activity.setResult(1, intent);
		activity.finish();
	}
}
