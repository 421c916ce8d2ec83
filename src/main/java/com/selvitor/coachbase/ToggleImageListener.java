/*
 * Click handler for the ball-attach switch on the settings screen.
 */
package com.selvitor.coachbase;

import android.view.View;

import com.selvitor.coachbase.data.AppConfig;

/**
 * Flips AppConfig.attachBall and shows the matching on or off image on attachSwitchImage.
 */
final class ToggleImageListener implements View.OnClickListener {
  final PlayerSetting owner;

  ToggleImageListener(PlayerSetting owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    // The flag, not the displayed image, decides the branch, so each click sets the opposite of
    // its current value.
    if (!AppConfig.attachBall) {
      owner.attachSwitchImage.setImageResource(R.drawable.on);
      AppConfig.attachBall = true;
    } else {
      owner.attachSwitchImage.setImageResource(R.drawable.off);
      AppConfig.attachBall = false;
    }
  }
}
