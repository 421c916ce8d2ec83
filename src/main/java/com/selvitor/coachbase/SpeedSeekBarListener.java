/*
 * Converts the speed bar's progress into AppConfig.stepDurationMillis, so moving the bar up
 * shortens each step.
 */
package com.selvitor.coachbase;

import android.widget.SeekBar;

import com.selvitor.coachbase.data.AppConfig;

final class SpeedSeekBarListener implements
    SeekBar.OnSeekBarChangeListener {
  final PlayerSetting owner;

  SpeedSeekBarListener(PlayerSetting owner) {
    this.owner = owner;
  }

  /**
   * Integer division applies: progress 50 gives 100 ms, 100 gives 50 ms, and 3 gives 1666 ms.
   */
  @Override
  public final void onProgressChanged(SeekBar seekBar,
      int progress, boolean fromUser) {
    // Safety net for divide by zero
    AppConfig.stepDurationMillis =
        (progress == 0 ? 0 : (5000 / progress));
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
  }
}
