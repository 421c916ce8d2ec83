/*
 * Click handler on the settings screen for the player-name switch.
 */
package com.selvitor.coachbase;

import android.view.View;

import com.selvitor.coachbase.data.AppConfig;

/**
 * Flips AppConfig.showPlayerNames and the switch background to match. Every flip also deselects
 * all players.
 */
final class ToggleBackgroundListener implements View.OnClickListener {
  final PlayerSetting owner;

  ToggleBackgroundListener(PlayerSetting owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    // The branch is picked from the current flag value, not from the switch image.
    if (!AppConfig.showPlayerNames) {
      owner.nameSwitchImage
          .setBackgroundResource(R.drawable.on);
      AppConfig.showPlayerNames = true;
    } else {
      owner.nameSwitchImage
          .setBackgroundResource(R.drawable.off);
      AppConfig.showPlayerNames = false;
    }
    // Runs after the flag is written, on both branches.
    MainActivity.playerManager.deselectAll();
  }
}
