/*
 * Opens the player-count wheel for one team in a popup near the screen bottom. It seeds
 * previousCount and the wheel with the team's current count and builds the wheel from the current
 * sport's line counts. It sizes the popup from the wheel's measured height. It then wires the
 * wheel's OK and Cancel buttons to WheelOkClickListener and WheelCancelListener, each holding the
 * same popup.
 */
package com.selvitor.coachbase;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.wheelview.WheelArrayAdapter;
import com.selvitor.coachbase.wheelview.WheelView;

final class WheelPickerClickListener implements View.OnClickListener {
  private final int type;
  final PlayerSetting owner;

  WheelPickerClickListener(PlayerSetting owner, int type) {
    this.owner = owner;
    this.type = type;
  }

  @Override
  public final void onClick(View v) {

    // Type 1 selects home, and any other value selects away.
    int count_choice = this.type == 1
        ? this.owner.homeCount
        : this.owner.awayCount;
    // previousCount holds the count before the change, and WheelOkClickListener compares the
    // picked value with it.
    owner.previousCount = count_choice;
    Log.i("count ", "" + this.owner.previousCount);
    LayoutInflater inflater =
        this.owner.getLayoutInflater();

    View layout =
        inflater.inflate(
            R.layout.wheelview,
            null,
            false);
    // The wheel's OK and Cancel buttons replace the ones the owner kept before.
    this.owner.wheelOkButton =
        (Button) layout.findViewById(R.id.ok_btn);
    this.owner.wheelCancelButton =
        (Button) layout
            .findViewById(R.id.cancel_btn);
    WheelView players_count =
        (WheelView) layout
            .findViewById(R.id.numberList);

    // sportNumber is one-based, so sport 1 uses sportLineCounts[0].
    WheelArrayAdapter
        wheelAdapter =
            new WheelArrayAdapter(
                AppConfig.sportLineCounts[AppConfig.sportNumber - 1]);
    players_count.setViewAdapter(wheelAdapter);
    players_count.prepareWheel();
    players_count.refreshWheel();
    // The wheel item index is set to the count itself, which matches how the OK listener reads it
    // back.
    players_count.setCurrentItem(count_choice);
    // Measuring with unspecified specs lets the wheel report its natural height before it is
    // attached, and the popup size needs that height.
    players_count.measure(
        View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED));

    // The popup takes the full screen width on phones and half of it on tablets. Its height is the
    // wheel height times 8/7, so 700 px gives 800 px in integer math.
    PopupWindow popupMenu =
        new PopupWindow(
            layout,
            AppConfig.screenWidth
                / (MainActivity.isTablet
                    ? 2
                    : 1),
            players_count.getMeasuredHeight() * 8 / 7,
            true);

    int defaultColumns =
        AppConfig.screenHeight;

    popupMenu.setBackgroundDrawable(new BitmapDrawable());

    popupMenu.setAnimationStyle(
        R.style.Animations_PopUpMenu);

    popupMenu.setOutsideTouchable(true);
    popupMenu.setTouchable(true);

    // y is screenHeight minus the popup height, so the popup is centered horizontally with its
    // bottom at the screen bottom; for example, 1920 and 800 give 1120.
    popupMenu.showAtLocation(
        v,
        Gravity.CENTER_HORIZONTAL,
        0,
        defaultColumns
            - popupMenu.getHeight());
    popupMenu.update();
    // The listeners are attached after the popup is shown, and both get the popup so either one
    // can close it.
    this.owner.wheelOkButton
        .setOnClickListener(new WheelOkClickListener(this,
            players_count, type,
            popupMenu));

    this.owner.wheelCancelButton
        .setOnClickListener(new WheelCancelListener(this,
            popupMenu));
  }
}
