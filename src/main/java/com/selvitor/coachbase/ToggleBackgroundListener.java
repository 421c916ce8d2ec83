package com.selvitor.coachbase;

import android.view.View;

import com.selvitor.coachbase.data.AppConfig;

/**
 * Flips AppConfig.animationsEnabled and the switch background to match. Every flip also deselects
 * all players.
 */
final class ToggleBackgroundListener implements View.OnClickListener {
  final PlayerSetting owner;

  ToggleBackgroundListener(PlayerSetting owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    if (!AppConfig.animationsEnabled) {
      owner.nameSwitchImage
          .setBackgroundResource(R.drawable.on);
      AppConfig.animationsEnabled = true;
    } else {
      owner.nameSwitchImage
          .setBackgroundResource(R.drawable.off);
      AppConfig.animationsEnabled = false;
    }
    MainActivity.playerManager.deselectAll();
  }
}
