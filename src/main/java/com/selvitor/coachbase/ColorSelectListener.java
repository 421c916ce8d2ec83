/*
 * Applies a color picked in the popup grid to one side. It records the icon index and team color
 * in PlayerLayout's static fields, restyles the players, closes the popup and rewrites that side's
 * color button as HTML with an inline icon.
 */
package com.selvitor.coachbase;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.selvitor.coachbase.data.AppConfig;

final class ColorSelectListener implements AdapterView.OnItemClickListener {
  private final int side;
  private final PopupWindow holderWindow;
  private final String titlePrefix;
  final ColorPopupListener owner;

  ColorSelectListener(ColorPopupListener owner, int side, PopupWindow wwPopup, String title) {
    this.owner = owner;
    this.side = side;
    this.holderWindow = wwPopup;
    this.titlePrefix = title;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View v, int position,
      long id) {
    // position comes from ColorAdapter over owner.colors, so AppConfig.teamColors and
    // owner.iconIds must have at least that many entries. Only the home side stores homeColorIndex
    // and rebuilds the owner's lists.
    if (side == 1) {
      PlayerLayout.primaryIconIndex = position;
      PlayerLayout.primaryColor =
          AppConfig.teamColors[position];
      owner.owner.homeColorIndex = position;
      owner.owner.setupListViews();
    } else {
      PlayerLayout.secondaryIconIndex = position;
      PlayerLayout.secondaryColor =
          AppConfig.teamColors[position];
    }
    MainActivity.playerManager.setIconStyle(side);
    holderWindow.dismiss();
    owner.owner.htmlBuffer = new StringBuffer();
    // Html.fromHtml passes the img src, which here is an icon id, to owner.imageGetter to get the
    // drawable, so the button shows the prefix followed by that icon.
    owner.owner.htmlBuffer.append(titlePrefix)
        .append("<img src=\"")
        .append(owner.owner.iconIds[position])
        .append("\"/>");
    String iconHtml =
        owner.owner.htmlBuffer.toString();
    Spanned spanned =
        Html.fromHtml(iconHtml, owner.owner.imageGetter, null);
    if (side == 1) {
      owner.owner.homeColorButton.setText(spanned);
    } else {
      owner.owner.awayColorButton.setText(spanned);
    }
    // htmlBuffer is a shared field on the owner, so it is rebuilt on each click and cleared
    // afterward.
    owner.owner.htmlBuffer = null;
  }
}
