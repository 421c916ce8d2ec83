/*
 * Saves a player dialog's edits: on click it reads the number and name fields, strips surrounding
 * whitespace, writes both strings onto the PlayerView and dismisses the dialog. The constructor
 * takes the number field before the name field, which is the reverse of the field declaration
 * order, so callers must pass them in that order.
 */
package com.selvitor.coachbase;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.selvitor.coachbase.draw.PlayerView;

/**
 * Copies the trimmed dialog fields into the player view, then closes the dialog.
 */
final class SavePlayerClickListener implements View.OnClickListener {
	private final PlayerView player;
	private final EditText nameField;
	private final EditText numberField;
	private final AlertDialog dialog;

	SavePlayerClickListener(final EditText number, final EditText name, final PlayerView player, AlertDialog d) {
		this.numberField = number;
		this.nameField = name;
		this.player = player;
		this.dialog = d;
	}

	@Override
	public final void onClick(View v) {
		// update the player view with the entered values
		String number = numberField.getText().toString().trim();
		String name = nameField.getText().toString().trim();
		// Empty fields are stored as empty strings, not skipped.
		player.setName(name);
		player.setNumber(number);
		dialog.dismiss();
	}

}
