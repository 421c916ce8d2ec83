package com.selvitor.coachbase;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.selvitor.coachbase.draw.PlayerView;

/**
 * Copies the trimmed dialog fields into the player view, then closes the dialog.
 */
final class SaveTeamClickListener implements View.OnClickListener {
	private final PlayerView teamStore;
	private final EditText teamNameView;
	private final EditText playLabelView;
	private final AlertDialog dialog;

	SaveTeamClickListener(final EditText playLabel, final EditText teamName, final PlayerView dataStore, AlertDialog d) {
		this.playLabelView = playLabel;
		this.teamNameView = teamName;
		this.teamStore = dataStore;
		this.dialog = d;
	}

	@Override
	public final void onClick(View v) {
		// update the player view with the entered values
		String playLabel = playLabelView.getText().toString().trim();
		String teamName = teamNameView.getText().toString().trim();
		// Empty fields are stored as empty strings, not skipped.
		teamStore.setName(teamName);
		teamStore.setNumber(playLabel);
		dialog.dismiss();
	}

}
