/*
 * Per-row click handler for a player's button that opens the player info dialog for that row.
 */
package com.selvitor.coachbase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PlayerNumberClickListener implements View.OnClickListener {
  final PlayerViewBinder owner;
  int playerId;
  LinearLayout playerLayout;
  TextView numberTextView;
  TextView nameTextView;

  /**
   * Everything is read once, at construction, from the button's parent row. That row must be a
   * LinearLayout holding playerid, numlable and displayname views, and a non-numeric playerid
   * throws NumberFormatException here.
   */
  PlayerNumberClickListener(PlayerViewBinder owner, View view) {
    this.owner = owner;

    // view is the button; its parent row holds the player id
    this.playerLayout =
        (LinearLayout) view.getParent();
    String idString =
        ((TextView) this.playerLayout
            .findViewById(R.id.playerid))
            .getText().toString();
    this.playerId = Integer.parseInt(idString);
    this.numberTextView =
        (TextView) this.playerLayout
            .findViewById(R.id.numlable);
    this.nameTextView =
        (TextView) this.playerLayout
            .findViewById(R.id.displayname);
  }

  @Override
  public final void onClick(View v) {
    // The first owner is the binder and the second is its PlayerSetting screen.
    PlayerSetting.showPlayerInfoDialog(this.owner.owner,
        this.playerId, this.numberTextView,
        this.nameTextView);
  }
}
