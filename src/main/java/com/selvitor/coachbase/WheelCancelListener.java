/*
 * Cancel button of the player-count wheel. It closes the popup and leaves counts and players as
 * they were, so previousCount keeps the value set when the wheel opened.
 */
package com.selvitor.coachbase;

import android.view.View;
import android.widget.PopupWindow;

final class WheelCancelListener implements View.OnClickListener {
  private final PopupWindow holderWindow;
  final WheelPickerClickListener parent;

  WheelCancelListener(WheelPickerClickListener parent, PopupWindow popupMenu) {
    this.parent = parent;
    this.holderWindow = popupMenu;
  }

  @Override
  public final void onClick(View v) {
    this.holderWindow.dismiss();
  }
}
