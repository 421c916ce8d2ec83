/*
 * Applies the count picked on the wheel to one team. It splits the team into on-court (draggable)
 * and off-court players. It then brings extra off-court players onto a start spot, or parks
 * surplus on-court ones off screen, until the count matches. Finally it closes the popup and
 * updates the team's count and button.
 */
package com.selvitor.coachbase;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import com.selvitor.coachbase.draw.PlayerView;
import com.selvitor.coachbase.wheelview.WheelView;

import java.util.ArrayList;

final class WheelOkClickListener implements View.OnClickListener {
  private final WheelView wheelView;
  private final int teamType;
  final WheelPickerClickListener parent;
  private final PopupWindow holderWindow;

  WheelOkClickListener(WheelPickerClickListener parent, WheelView wheelView, int teamType,
      PopupWindow popupMenu) {
    this.parent = parent;
    this.wheelView = wheelView;
    this.teamType = teamType;
    this.holderWindow = popupMenu;
  }

  @Override
  public final void onClick(View v) {
    // The wheel's item index is taken directly as the player count.
    int choice = this.wheelView.getCurrentItem();
    int totalSlots =
        this.parent.owner.homePlayers
            .size();
    ArrayList<PlayerView> selectedTeam =
        this.teamType == 1
            ? this.parent.owner.homePlayers
            : this.parent.owner.awayPlayers;
    ArrayList<PlayerView> activeCharacters =
        new ArrayList<PlayerView>();
    ArrayList<PlayerView> inactiveCharacters =
        new ArrayList<PlayerView>();
    for (int i = 0; i < totalSlots; i++) {
      if (selectedTeam.get(i).isDraggable()) {
        activeCharacters.add(selectedTeam.get(i));
      } else {
        inactiveCharacters.add(selectedTeam.get(i));
      }
    }
    PlayerView currentPlayerView;
    // Example: previousCount 3 and choice 5 place the first two off-court players. Home players
    // start at (scaleX*60, scaleY*45), and away players start lower, at scaleY*395.
    if (choice > this.parent.owner.previousCount) {
      for (int i = 0; (choice
          - this.parent.owner.previousCount) > i; i++) {
        int xStart =
            (int) (PlayerLayout.scaleX * 60);
        int yStart =
            this.teamType == 1
                ? (int) (PlayerLayout.scaleY * 45)
                : (int) (PlayerLayout.scaleY * 395);
        // inactiveCharacters must hold at least choice minus previousCount players.
        currentPlayerView =
            inactiveCharacters.get(i);
        currentPlayerView.placeAt(xStart,
            yStart);
        currentPlayerView.setDraggable(true);
      }
    } else if (choice < this.parent.owner.previousCount) {
      // Lowering the count hides players from the end of the active list, one per step, until
      // previousCount reaches choice. For example, 5 to 3 hides the last two.
      int nextIndex =
          activeCharacters.size();
      // previousCount itself counts down here, which is what ends the loop; it is set to choice
      // again at the end either way.
      while (choice != this.parent.owner.previousCount) {
        nextIndex--;
        currentPlayerView =
            activeCharacters.get(nextIndex);
        currentPlayerView.placeAt(-500f, -500f);
        currentPlayerView.setDraggable(false);
        this.parent.owner.previousCount--;
      }
    }
    this.holderWindow.dismiss();
    if (this.teamType == 1) {
      // Only the home team's lists are rebuilt.
      this.parent.owner.setupListViews();
      this.parent.owner.homeCount = choice;
      String homeLabel =
          String.valueOf(this.parent.owner.resources
              .getString(R.string.home))
              + ":"
              + this.parent.owner.homeCount;
      this.parent.owner.homeAmountButton
          .setText(homeLabel);
      // Both buttons get black text and 10 px padding on every confirm.
      this.parent.owner.homeAmountButton
          .setTextColor(Color.BLACK);
      this.parent.owner.homeAmountButton
          .setPadding(10, 10, 10, 10);
    } else {
      this.parent.owner.awayCount = choice;
      String awayLabel =
          String.valueOf(this.parent.owner.resources
              .getString(R.string.away))
              + ":"
              + this.parent.owner.awayCount;
      this.parent.owner.awayAmountButton
          .setText(awayLabel);
      this.parent.owner.awayAmountButton
          .setTextColor(Color.BLACK);
      this.parent.owner.awayAmountButton
          .setPadding(10, 10, 10, 10);
    }
    // Keeps previousCount equal to the shown count until the picker resets it when it opens again.
    this.parent.owner.previousCount = choice;
  }
}
