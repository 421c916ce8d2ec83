/*
 * Handles OK on the create-team dialog. It trims the typed name, rejects a name that matches an
 * existing team with a toast, and otherwise starts a CreateTeamThread to create the team off the
 * UI thread. Every path ends by setting result 1 and finishing LoginActivity, so the activity
 * closes whether the team was created, rejected or left blank.
 */
package com.selvitor.coachbase;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

final class CreateTeamClickListener implements DialogInterface.OnClickListener {
	final LoginActivity loginActivity;

	CreateTeamClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//first, check if user entered name, if
		//yes, compare with existing team names
		//if name already exist, show error message and return as result to exit
		String teamName = this.loginActivity.teamNameInput.getText().toString().trim();
		// A blank or whitespace-only name skips both the duplicate check and creation, then falls
		// through to the finish below.
		if(!teamName.equals("")) {
			for(int i=0; i< this.loginActivity.teams.size()-1;i++)
			{
				String existingName = this.loginActivity.teams.get(i).get("name").toString();
				// The match is exact and case-sensitive against the trimmed input.
				if(existingName.equals(teamName))
				{
					Toast.makeText(this.loginActivity, this.loginActivity.resources.getString(R.string.name_already_exist), Toast.LENGTH_LONG).show();
	    			Intent intent=new Intent();
	    			this.loginActivity.setResult(1, intent);
	    			this.loginActivity.finish();
					return;
				}
			}
			// The activity finishes right after starting the thread, without waiting for the team
			// to be created.
			Thread createTeamThread = new CreateTeamThread(this, teamName);
			createTeamThread.start();
		}
		Intent intent=new Intent();
    this.loginActivity.setResult(1, intent);
    this.loginActivity.finish();
	}
}
