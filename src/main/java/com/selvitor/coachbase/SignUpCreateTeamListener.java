/*
 * Create handler for SignUpActivity's team dialog: it reads createTeamField, hands the text to a
 * SignUpCreateTeamThread, and ends the activity with result code 1 and an empty Intent.
 */
package com.selvitor.coachbase;

import android.content.DialogInterface;
import android.content.Intent;

final class SignUpCreateTeamListener implements android.content.DialogInterface.OnClickListener
{
	final SignUpActivity activity;
	
	SignUpCreateTeamListener(SignUpActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		String s = activity.createTeamField.getText().toString();
		// An empty field yields an empty string, which passes this check and is sent as the team
		// name.
		if(s != null)
		{
			// The team name is saved on a background thread, and the activity finishes right away
			// without waiting for it.
			SignUpCreateTeamThread saveThread = new SignUpCreateTeamThread(this, s);
			saveThread.start();
		}
		Intent intent = new Intent();
		activity.setResult(1, intent);
		activity.finish();
	}

	
}
