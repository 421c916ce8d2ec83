/*
 * Runs on the thread that created it, with the result of a team lookup, and steers the
 * LoginActivity from it. Message 1 shows the REASON string from its data as a long toast; any
 * other what value reads obj as a list of team maps. An empty list ends the activity with result
 * code 1; otherwise the team saved under "team" in the Config preferences is preselected and a
 * dark team list dialog is shown.
 */
package com.selvitor.coachbase;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvitor.coachbase.adapter.TeamListAdapter;

import java.util.ArrayList;

final class LoginHandler extends Handler {
	final LoginActivity	activity;

	LoginHandler(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// The progress dialog is dismissed for every message, error or not.
		this.activity.progressDialog.dismiss();
		switch (msg.what) {
			default: {
				this.activity.teams = (ArrayList) msg.obj;
				if (this.activity.teams.size() == 0) {
					final Intent intent = new Intent();
					this.activity.setResult(1, intent);
					this.activity.finish();
				}
				else {
					this.activity.teamAdapter = new TeamListAdapter(this.activity.teams, this.activity);
					final SharedPreferences prefs = this.activity.getSharedPreferences("Config", Context.MODE_PRIVATE);
					if (prefs.getString("team", null) != null) {
						for (int i = 0; i < this.activity.teams.size() - 1; ++i) {
							if (this.activity.teams.get(i).get("objectId").equals(prefs.getString("team",
										null))) {
								this.activity.teamAdapter.setSelectedIndex(i);
							}
						}
					}

					this.activity.dialogBuilder = new AlertDialog.Builder(this.activity, AlertDialog.THEME_HOLO_DARK);
					this.activity.dialogBuilder.setTitle(this.activity.resources.getString(R.string.team_list));
					// Back presses and outside taps do not close it.
					this.activity.dialogBuilder.setCancelable(false);
					this.activity.dialogBuilder.setAdapter(this.activity.teamAdapter, new TeamDialogClickListener(this));
					this.activity.dialogBuilder.show();
				}
				break;
			}
			case 1: {
				Toast.makeText(this.activity, msg.getData().getString("REASON"), Toast.LENGTH_LONG).show();
				break;
			}
		}
	}
}
