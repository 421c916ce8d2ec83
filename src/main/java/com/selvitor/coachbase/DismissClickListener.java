/*
 * Click listener that closes the alert dialog passed to its constructor whenever its view is
 * clicked.
 */
package com.selvitor.coachbase;

import android.app.AlertDialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	private final AlertDialog dialog;

	DismissClickListener(AlertDialog alertDialog) {
		this.dialog = alertDialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}

}
