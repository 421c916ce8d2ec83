/*
 * SimpleAdapter over the player rows that always uses the players_item layout and gives each row's
 * playeritem table the substitutes background.
 */
package com.selvitor.coachbase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;

import java.util.List;

final class PlayersListAdapter extends SimpleAdapter {
  final PlayerSetting owner;

  public PlayersListAdapter(PlayerSetting owner,
      Context context, List data, String[] from, int[] to) {
    super(context, data, R.layout.players_item, from, to);
    this.owner = owner;
  }

  @Override
  public final View getView(int position,
      View convertView, ViewGroup parent) {
    View v =
        super.getView(position, convertView, parent);
    TableLayout footerRow =
        ((TableLayout) v
            .findViewById(R.id.playeritem));
    // The background is set on every call, recycled rows included, so it never depends on which
    // row a view showed last.
    footerRow
        .setBackgroundResource(R.drawable.substitutesplayers_item_bg);
    return v;
  }
}
