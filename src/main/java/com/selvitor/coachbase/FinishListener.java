/*
 * Closes the owner activity with result code 1 and an empty intent.
 */
package com.selvitor.coachbase;

import android.content.Intent;
import android.view.View;

final class FinishListener implements View.OnClickListener {
  final PlayerSetting owner;

  FinishListener(PlayerSetting owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    Intent surrogate = new Intent();

    // Set the result value and destroy this activity.
    owner.setResult(
        1,
        surrogate);
    // setResult must come before finish so the caller receives this code.
    owner.finish();
  }
}
