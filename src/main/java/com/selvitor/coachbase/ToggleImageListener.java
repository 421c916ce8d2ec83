package com.selvitor.coachbase;

import android.view.View;

import com.selvitor.coachbase.data.AppConfig;

/**
 * Flips AppConfig.isPremium and shows the matching on or off image on attachSwitchImage.
 */
final class ToggleImageListener implements View.OnClickListener {
  final PlayerSetting owner;

  ToggleImageListener(PlayerSetting owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    if (!AppConfig.isPremium) {
      owner.attachSwitchImage.setImageResource(R.drawable.on);
      AppConfig.isPremium = true;
    } else {
      owner.attachSwitchImage.setImageResource(R.drawable.off);
      AppConfig.isPremium = false;
    }
  }
}
