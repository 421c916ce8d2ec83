/*
 * Opens a popup grid of team colors just above the tapped button, with one listener for each side.
 * The side chosen here picks the title prefix: 1 is home and any other value is away. The side and
 * the popup are then handed to ColorSelectListener, which applies the pick and closes the window.
 */
package com.selvitor.coachbase;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

final class ColorPopupListener implements View.OnClickListener {
  private final int side;
  final PlayerSetting owner;

  ColorPopupListener(PlayerSetting owner, int side) {
    this.owner = owner;
    this.side = side;
  }

  @Override
  public final void onClick(View v) {
    int[] loc_int = new int[2];
    String prefix;
    // The prefix is the localized team word plus a space, and it is placed before the icon in the
    // button text.
    if (side == 1) {
      prefix =
          String.valueOf(owner.resources
              .getString(R.string.home))
              + " ";
    } else {
      prefix =
          String.valueOf(owner.resources
              .getString(R.string.away))
              + " ";
    }
    LayoutInflater inflater = owner.getLayoutInflater();
    View layout = inflater.inflate(R.layout.colorview,
        null, false);
    PopupWindow wwPopup = new PopupWindow(layout,
        PlayerSetting.dpToPx(200.0F), PlayerSetting.dpToPx(220.0F), true);
    wwPopup.setBackgroundDrawable(new BitmapDrawable());
    wwPopup.setAnimationStyle(
        R.style.Animations_PopUpMenu_Center);
    GridView iconGrid =
        (GridView) layout.findViewById(R.id.colorGrid);
    ColorAdapter mv = new ColorAdapter(owner);
    iconGrid.setAdapter(mv);
    iconGrid.setOnItemClickListener(new ColorSelectListener(this, side, wwPopup, prefix));
    v.getLocationOnScreen(loc_int);
    int x = loc_int[0];
    int y = loc_int[1];
    wwPopup.setOutsideTouchable(true);
    wwPopup.setTouchable(true);
    // Aligns the popup's right edge with the button's right edge and the popup's bottom with the
    // button's top. For example, a 100 px wide button at (500, 900) with a 400 by 440 px popup
    // puts the popup at (200, 460).
    wwPopup.showAtLocation(v, Gravity.NO_GRAVITY, x
        - wwPopup.getWidth() + v.getWidth(), y
        - wwPopup.getHeight());
    wwPopup.update();
  }
}
