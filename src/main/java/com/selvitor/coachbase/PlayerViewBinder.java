/*
 * Hooks a PlayerNumberClickListener onto every ImageButton that the SimpleAdapter binds.
 */
package com.selvitor.coachbase;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;

final class PlayerViewBinder implements
    SimpleAdapter.ViewBinder {
  final PlayerSetting owner;

  PlayerViewBinder(PlayerSetting owner) {
    this.owner = owner;
  }

  @Override
  public final boolean setViewValue(View v,
      Object values, String text) {
    if (v instanceof ImageButton) {
      View.OnClickListener listener = new PlayerNumberClickListener(this, v);
      v.setOnClickListener(listener);
    }
    // Returning false lets SimpleAdapter still bind the value itself.
    return false;
  }
}
