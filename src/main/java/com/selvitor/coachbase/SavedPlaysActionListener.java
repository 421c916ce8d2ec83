/*
 * Runs when the saved-plays list is pulled to refresh and picks one outcome. No network shows an
 * alert, no signed-in user shows a login prompt, and a running sync shows a toast; otherwise the
 * stored team id decides what happens next. Without a stored team, a wait dialog appears and
 * TeamLoadThread loads teams in the background using the screen's team handler. With a stored
 * team, a Parse query for that team and the app's sport number passes its result to
 * TeamQueryCallback, which may start a play sync.
 */
package com.selvitor.coachbase;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.Toast;

import com.apptentive.android.sdk.Apptentive;
import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.data.NetworkChecker;
import com.parse.ParseQuery;
import com.parse.ParseUser;

/**
 * Pull-to-refresh handler. Branches that return early call setLastUpdatedNow themselves; the login
 * branch leaves it to the dialog buttons.
 */
final class SavedPlaysActionListener implements Refreshable {
	/**
	 * The owning screen; the dialogs, callbacks and thread built here all reach it through this
	 * field.
	 */
	final SavedPlays plays;

	SavedPlaysActionListener(final SavedPlays savedPlays) {
		plays = savedPlays;
	}

	@Override
	public final void refresh() {
		if (!new NetworkChecker(plays).isNetworkAvailable()) {
			plays.playList.setLastUpdatedNow();
			@SuppressWarnings("deprecation")
			AlertDialog.Builder ab = new AlertDialog.Builder(plays,
					AlertDialog.THEME_HOLO_DARK).setCancelable(false)
					.setMessage(plays.resources.getString(R.string.network_available))
					.setPositiveButton(plays.resources.getString(R.string.ok), null);
			ab.show();
			return;
		}
		else if (ParseUser.getCurrentUser() == null) {
			@SuppressWarnings("deprecation")
			AlertDialog.Builder ab = new AlertDialog.Builder(plays, AlertDialog.THEME_HOLO_DARK)
					.setTitle("Tips")
					.setCancelable(false)
					.setMessage(plays.resources.getString(R.string.login_account))
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton(plays.resources.getString(R.string.login), new LoginDialogListener(
							this))
					.setNegativeButton(plays.resources.getString(R.string.cancel), new CancelDialogListener(
							this));
			// No early return here, so this branch goes on to the significant-event log at the
			// end.
			ab.show();
		}
		else if (AppConfig.syncRunning) {
			plays.playList.setLastUpdatedNow();
			Toast toast = Toast.makeText(plays,
					plays.resources.getString(R.string.action_prohibited),
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		else if (!new NetworkChecker(plays).isNetworkAvailable()) {
			plays.playList.setLastUpdatedNow();
			@SuppressWarnings("deprecation")
			AlertDialog.Builder ab = new AlertDialog.Builder(plays,
					AlertDialog.THEME_HOLO_DARK).setCancelable(false)
					.setTitle(plays.resources.getString(R.string.tips))
					.setMessage(plays.resources.getString(R.string.network_available))
					.setPositiveButton(plays.resources.getString(R.string.ok), null);
			ab.show();
			return;
		}
		else {
			SharedPreferences settings = plays.getSharedPreferences(
					"Config", Context.MODE_PRIVATE);
			// Team id stored under the key "team" in the private "Config" preferences; null when
			// none has been saved.
			String teamId = settings.getString("team", null);
			//本地没有存team对象时，在后台加载team
			if (teamId == null) {
				plays.playList.setLastUpdatedNow();
				// The wait dialog is stored on the screen so that later code can close it;
				// SavedPlaysHandler dismisses waitDialog when it handles a message.
				plays.waitDialog = new ProgressDialog(plays,
						AlertDialog.THEME_HOLO_DARK);
				plays.waitDialog.setCancelable(false);
				plays.waitDialog.setMessage(plays.resources
						.getString(R.string.loading));
				plays.waitDialog.show();
				new TeamLoadThread(this).start();
				return;
			}
			
			//否则则看服务器有没有本地的team，有则同步play。
			ParseQuery query = ParseQuery.getQuery("Team");
			query.whereEqualTo("sportNumber",
					Integer.valueOf(AppConfig.sportNumber));
			// Reads the same "team" key again, which is known to be non-null on this path.
			query.whereEqualTo("objectId", settings.getString("team", null));

			// The query is passed along so the callback can clear the query's cached result once
			// it has handled it.
			query.findInBackground(new TeamQueryCallback(this, query));
		}
		// Reached only by the login-prompt branch and after the team query starts; each branch
		// that returns early skips it.
		Apptentive.logSignificantEvent(plays);
	}
}
