/*
 * Handles the OK button of a dialog owned by a CourtChangeClickListener: it builds an Intent for
 * ShopActivity, adds the current AppConfig.sportNumber, and starts it for a result from the
 * listener's owner activity.
 */
package com.selvitor.coachbase;

import android.content.DialogInterface;
import android.content.Intent;

import com.selvitor.coachbase.data.AppConfig;

/**
 * The OK button of the preview dialog opens ShopActivity for the current sport, with request code
 * 2 instead of the court screen's 1.
 */
final class PreviewShopClickListener implements DialogInterface.OnClickListener {
  final CourtChangeClickListener parent;

  PreviewShopClickListener(CourtChangeClickListener parent) {
    this.parent = parent;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Intent shopIntent =
        new Intent(this.parent.owner,
            ShopActivity.class);
    // The extra is put as an int, so the receiving screen has to read "sportname" with an int
    // getter.
    shopIntent.putExtra(
        "sportname",
        AppConfig.sportNumber);
    this.parent.owner.startActivityForResult(
        shopIntent, 2);
  }
}
