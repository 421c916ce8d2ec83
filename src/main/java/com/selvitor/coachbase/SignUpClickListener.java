/*
 * Validates the sign-up form on a click and, when the device is online, registers the email and
 * password through the shared data store. The field text is first copied into the activity's value
 * fields. An empty or malformed entry sets an error on its field and stops the click. Results go
 * to the activity's signUpHandler while a spinner covers the screen.
 */
package com.selvitor.coachbase;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.selvitor.coachbase.data.NetworkChecker;
import com.parse.ParseException;

final class SignUpClickListener implements OnClickListener 
{
	final SignUpActivity activity;
	
	SignUpClickListener(SignUpActivity signupActivity) 
	{
		activity = signupActivity;
	}
	
	@Override
	public final void onClick(View v) 
	{
		activity.emailValue = activity.emailField.getText().toString();
		activity.passwordValue = activity.passwordField.getText().toString();

		if (activity.emailValue.equals("")) 
		{
			activity.emailField.setError("email is empty");
			return;
		}
		if (!activity.emailValue.matches("^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w+)+)$")) 
		{
			activity.emailField.setError("Email format error");
			return;
		}
		if (activity.passwordValue.equals("")) 
		{
			activity.passwordField.setError("Password is empty");
			return;
		}

		NetworkChecker networkChecker = new NetworkChecker(activity);
		if (networkChecker.isNetworkAvailable()) 
		{
			boolean bExist = true;
			try 
			{
				// A taken email clears both fields and shows a toast, so the user must retype the
				// password too.
				bExist = SignUpActivity.dataStore.usernameExists(activity.emailValue);
				if(bExist)
				{
					Toast.makeText(activity, activity.resources.getString(R.string.name_already_exist), Toast.LENGTH_LONG).show();
					activity.emailField.setText("");
					activity.passwordField.setText("");
					return;
				}
			}
			catch (ParseException e2) 
			{
				e2.printStackTrace();
			}
			
			activity.signUpProgress = new ProgressDialog(activity, AlertDialog.THEME_HOLO_DARK);
			activity.signUpProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The user cannot cancel the spinner, so it stays up until code dismisses it.
			activity.signUpProgress.setCancelable(false);
			activity.signUpProgress.setMessage(activity.resources.getString(R.string.dialog_signup));
			activity.signUpProgress.show();
			
			SignUpActivity.dataStore.signUpUser(activity.signUpHandler, activity.emailValue, activity.passwordValue);
		} 
		else 
		{
			// Offline, only a tip dialog appears; its OK button has no listener and just closes
			// the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_DARK);
			builder.setTitle(activity.resources.getString(R.string.tips)).setCancelable(false)
				   .setMessage(activity.resources.getString(R.string.network_available))
				   .setPositiveButton(activity.resources.getString(R.string.ok), null);
			
			builder.show();
			
		}
	}
}
