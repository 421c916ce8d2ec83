/*
 * Click handler that closes the dialog it was built with and leaves the player data untouched.
 */
package com.selvitor.coachbase;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
  final PlayerSetting owner;
  private final AlertDialog nameDialog;

  DismissDialogListener(PlayerSetting owner, AlertDialog dialogRef) {
    this.owner = owner;
    this.nameDialog = dialogRef;
  }

  @Override
  public final void onClick(View v) {
    nameDialog.dismiss();
  }
}
