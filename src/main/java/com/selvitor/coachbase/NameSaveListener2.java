package com.selvitor.coachbase;

import android.content.DialogInterface;
import android.content.Intent;

final class NameSaveListener2 implements android.content.DialogInterface.OnClickListener
{
	final SignUpActivity activity;
	
	NameSaveListener2(SignUpActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		String s = activity.createTeamField.getText().toString();
		if(s != null)
		{
			// The team name is saved on a background thread, and the activity finishes right away
			// without waiting for it.
			NameSaveThread saveThread = new NameSaveThread(this, s);
			saveThread.start();
		}
		Intent intent = new Intent();
		activity.setResult(1, intent);
		activity.finish();
	}

	
}
