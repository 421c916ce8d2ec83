/*
 * Shows a confirmation dialog for the court chosen in ChangeCourtActivity. It reads the activity's
 * prefix, court names and selected index at click time, and confirming hands control to
 * FinishClickListener.
 */
package com.selvitor.coachbase;

import android.app.AlertDialog;
import android.view.View;

final class CourtSelectClickListener implements View.OnClickListener {
	final ChangeCourtActivity courtActivity;

	// Asks the user to confirm the selected court
	CourtSelectClickListener(ChangeCourtActivity changeCourtActivity) {
		this.courtActivity = changeCourtActivity;
	}

	@Override
	public final void onClick(View v) {
		// The dialog cannot be cancelled and offers only OK, so the only way out is through
		// FinishClickListener. selectedIndex must be a valid index into courtNames when the click
		// happens.
		AlertDialog.Builder change = new AlertDialog.Builder(this.courtActivity, AlertDialog.THEME_HOLO_DARK);
		change.setCancelable(false)
				.setMessage(
						"Select " + this.courtActivity.prefix + this.courtActivity.courtNames[this.courtActivity.selectedIndex])
				.setPositiveButton(this.courtActivity.resources.getString(R.string.ok), new FinishClickListener(this)).show();
	}
}
