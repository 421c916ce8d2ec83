/*
 * Toggles a home player on or off the court when a list item is double clicked. The row's playerid
 * text picks the player. Two clicks on the same item id within a second either place the player at
 * a start spot and make it draggable, or park it off screen and lock it. Either way the home count
 * and its button are updated.
 */
package com.selvitor.coachbase;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;


final class PlayerItemClickListener implements
    AdapterView.OnItemClickListener {
  final PlayerSetting owner;

  PlayerItemClickListener(PlayerSetting owner) {
    this.owner = owner;
  }

  @Override
  public final void onItemClick(
      AdapterView<?> parentView, View selectedView,
      int position, long clickedId) {
    TextView idTextField =
        (TextView) selectedView
            .findViewById(R.id.playerid);
    // The playerid text must parse as an int and be a valid index into owner.homePlayers.
    int selectedIndex =
        Integer.parseInt(idTextField.getText()
            .toString());
    Log.i("on", "itemclick");
    // Example: clicks at t and t+800 ms give a difference of -800, whose absolute value is under
    // 1000, so the second click toggles.
    long sourceId = parentView.getAdapter().getItemId(position);
    // lastClickTime and lastClickedId are the time and item id of the previous click.
    long recentDiff =
        owner.lastClickTime
            - System.currentTimeMillis();
    // A second click on the same item within a second counts as a double click
    if (sourceId == owner.lastClickedId
        && Math.abs(recentDiff) < 1000L) {
      // Resetting both fields makes a third quick click start a new pair rather than toggle again.
      owner.lastClickTime = 0;
      owner.lastClickedId = 0;
      int depthOffset =
          (int) (PlayerLayout.scaleY * 45);
      int lateralOffset =
          (int) (PlayerLayout.scaleX * 60);
      // isDraggable acts as the on-court flag, and off-court players sit at (-500, -500).
      if (!owner.homePlayers
          .get(selectedIndex).isDraggable()) {
        owner.homePlayers
            .get(selectedIndex)
            .placeAt(lateralOffset,
                depthOffset);
        owner.homePlayers
            .get(selectedIndex)
            .setDraggable(true);
        Log.i("visible", "true");
        owner.homeCount =
            owner.homeCount + 1;
      } else {
        owner.homePlayers
            .get(selectedIndex)
            .placeAt(-500f, -500f);
        owner.homePlayers
            .get(selectedIndex)
            .setDraggable(false);
        Log.i("visible", "false");
        owner.homeCount =
            owner.homeCount - 1;
      }
      owner.setupListViews();
      String label =
          String.valueOf(owner.resources
              .getString(R.string.home))
              + ":" + owner.homeCount;
      owner.homeAmountButton.setText(label);
    } else {
      owner.lastClickedId = sourceId;
      owner.lastClickTime =
          System.currentTimeMillis();
    }
  }
}
