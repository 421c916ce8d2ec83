/*
 * Saves the name dialog's number and name to one home player, updates the row's labels and closes
 * the dialog.
 */
package com.selvitor.coachbase;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


final class NameSaveListener implements View.OnClickListener {
  final PlayerSetting owner;
  private final EditText numEditText;
  private final TextView numTextView;
  private final EditText nameEditText;
  private final TextView nameTextView;
  /**
   * Index into owner.homePlayers, so this listener always writes to the home team.
   */
  private final int targetIndex;
  private final AlertDialog nameDialog;

  NameSaveListener(PlayerSetting owner, EditText numEdit,
      TextView numView, EditText nameEdit, TextView nameView,
      int index, AlertDialog dialog) {
    this.owner = owner;
    this.numEditText = numEdit;
    this.numTextView = numView;
    this.nameEditText = nameEdit;
    this.nameTextView = nameView;
    this.targetIndex = index;
    this.nameDialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    String rawInput =
        numEditText.getText().toString().trim();
    // Single digit numbers are padded for display only
    String shownNumber = rawInput;
    if (rawInput.length() == 1) {
      shownNumber = " ".concat(rawInput);
    }
    // Example: typing "7" shows " 7" in the label but stores "7" on the player.
    numTextView.setText(shownNumber);
    String entered =
        nameEditText.getText().toString().trim();
    nameTextView.setText(entered);
    // Both fields are trimmed, so blank input stores an empty name or number.
    owner.homePlayers.get(targetIndex)
        .setName(entered);
    owner.homePlayers.get(targetIndex)
        .setNumber(rawInput);
    nameDialog.dismiss();
  }
}
