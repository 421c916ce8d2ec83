/*
 * Cancel handler for SignUpActivity's team dialog: it creates no team, returns result code 1 with
 * an empty Intent, and finishes the activity. This is the same code and data that the create
 * button returns.
 */
package com.selvitor.coachbase;

import android.content.DialogInterface;
import android.content.Intent;

final class SignUpCancelTeamListener implements DialogInterface.OnClickListener 
{
	final SignUpActivity activity;

	SignUpCancelTeamListener(SignUpActivity signupActivity) 
	{
		activity = signupActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		Intent data = new Intent();
		activity.setResult(1, data);
		activity.finish();
	}
}
