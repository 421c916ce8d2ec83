/*
 * Validates the login form and starts a login through LoginActivity's static session. It reads the
 * inputs into the activity's email and password fields, shows a spinner dialog stored on the
 * activity, and checks that the user exists. Only then does it call logInUser with the activity's
 * handler.
 */
package com.selvitor.coachbase;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.selvitor.coachbase.data.NetworkChecker;
import com.parse.ParseException;

/**
 * Checks run in order: empty email, email format, empty password, network. Only the first failure
 * is reported.
 */
final class LoginSubmitListener implements View.OnClickListener {
	final LoginActivity	activity;

	LoginSubmitListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Stored on the activity before any check, so the activity holds the last entered values
		// even when validation fails.
		this.activity.email = this.activity.emailInput.getText().toString();
		this.activity.password = this.activity.passwordInput.getText().toString();
		if (this.activity.email.equals("")) {
			this.activity.emailInput.setError("email is empty");
		}
		else if (!this.activity.email.matches("^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w+)+)$")) {
			this.activity.emailInput.setError("Email format error");
		}
		else if (this.activity.password.equals("")) {
			// Reached only once the email is non-empty and well formed.
			this.activity.passwordInput.setError("Password is empty");
		}
		else if (new NetworkChecker(this.activity).isNetworkAvailable()) {
			// Reached only when every field passes and a network is available. The dialog is kept
			// on the activity so other code can dismiss it, and setCancelable(false) stops the
			// back key from closing it.
			this.activity.progressDialog = new ProgressDialog(this.activity, AlertDialog.THEME_HOLO_DARK);
			this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			this.activity.progressDialog.setCancelable(false);
			this.activity.progressDialog.setMessage(this.activity.resources.getString(R.string.dialog_login));
			this.activity.progressDialog.show();
			try {
				// Called synchronously inside the click handler, before any login starts. A false
				// answer shows a toast naming the email and ends the click here.
				if (!LoginActivity.session.usernameExists(this.activity.email)) {
					Toast.makeText(
									this.activity,
									String.valueOf(this.activity.email) + " " + this.activity.resources.getString(R.string.not_exist), Toast.LENGTH_LONG)
								.show();
					// Dismissed here because this path returns before logInUser is called.
					this.activity.progressDialog.dismiss();
					return;
				}
			}
			catch (ParseException e2) {
				// If the existence check throws, login is still attempted.
				e2.printStackTrace();
			}
			// On this path the progress dialog is still showing when onClick returns.
			LoginActivity.session.logInUser(this.activity.handler, this.activity.email, this.activity.password);
		}
		else {
			// Shown when the network check fails. The OK button has no listener, so pressing it
			// only closes the dialog.
			new AlertDialog.Builder(this.activity, AlertDialog.THEME_HOLO_DARK).setCancelable(false)
						.setTitle(this.activity.resources.getString(R.string.tips))
						.setMessage(this.activity.resources.getString(R.string.network_available))
						.setPositiveButton(this.activity.resources.getString(R.string.ok), null).show();
		}
	}
}
