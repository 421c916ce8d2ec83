/*
 * Handles a pick in the team list dialog. The row named "Create a team" opens the create-team
 * dialog instead of choosing; any other row is marked selected, its objectId is saved under "team"
 * in the Config preferences, and the activity finishes with result code 1.
 */
package com.selvitor.coachbase;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

final class TeamDialogClickListener implements DialogInterface.OnClickListener {
	final LoginHandler	handler;

	TeamDialogClickListener(final LoginHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int index) {
		if (this.handler.activity.teams.get(index).get("name").equals("Create a team")) {
			this.handler.activity.showCreateTeamDialog();
			this.handler.activity.createTeamDialogBuilder.show();
		}
		else {
			this.handler.activity.teamAdapter.setSelectedIndex(index);
			final SharedPreferences prefs = this.handler.activity.getSharedPreferences("Config", Context.MODE_PRIVATE);
			final SharedPreferences.Editor editor = prefs.edit();
			editor.putString("team", (String) this.handler.activity.teams.get(index).get("objectId"));
			// commit writes synchronously, so the choice is stored before finish runs.
			editor.commit();
			Log.i("choose a team item", "true");
			final Intent intent = new Intent();
			this.handler.activity.setResult(1, intent);
			this.handler.activity.finish();
		}
	}
}
