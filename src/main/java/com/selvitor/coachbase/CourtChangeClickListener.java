/*
 * Handles the change-court button by checking a stored purchase state for the current sport. With
 * state 0 it opens ChangeCourtActivity for a result. If a sport context exists and fewer than
 * AppConfig.maxTeams purchases are counted, it starts a SoftDownloader for the sport's package
 * instead. Any other state shows a preview dialog.
 */
package com.selvitor.coachbase;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.data.PurchaseCounter;
import com.selvitor.coachbase.data.SoftDownloader;

final class CourtChangeClickListener implements View.OnClickListener {
  final PlayerSetting owner;

  CourtChangeClickListener(PlayerSetting owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    SharedPreferences sp =
        owner.getSharedPreferences(
            "PurchaseState",
            0);
    // sportNumber is one-based here. A missing key reads as -1 and so takes the preview branch.
    int state =
        sp.getInt(
            AppConfig.sportKeys[AppConfig.sportNumber - 1],
            -1);
    if (state == 0) {
      if (MainActivity.sportContext == null) {
        Intent editCourt =
            new Intent(owner,
                ChangeCourtActivity.class);
        // Request code 1 identifies this launch when the owner receives the activity result.
        owner.startActivityForResult(editCourt,
            1);
      } else {
        PurchaseCounter purchaseCounter =
            new PurchaseCounter(
                MainActivity.sportContext);
        int size = purchaseCounter.count();
        // Example: with maxTeams 3 and two counted purchases the download starts; with three the
        // court editor opens instead.
        if (size < AppConfig.maxTeams) {
          // The Handler is bound to the looper of the thread running this click.
          Handler handler = new Handler();
          new SoftDownloader(
              owner,
              String.valueOf(
                  AppConfig.sportKeys[AppConfig.sportNumber - 1])
                  + ".apk",
              handler);
        } else {
          Intent editCourt =
              new Intent(owner,
                  ChangeCourtActivity.class);
          owner.startActivityForResult(editCourt,
              1);
        }
      }
    } else {
      String message_title =
          owner.resources
              .getString(R.string.title_preview);
      String message_description =
          owner.resources
              .getString(R.string.description_preview);
      // Confirming the preview dialog hands control to PreviewShopClickListener, while Cancel only
      // closes it.
      new AlertDialog.Builder(owner,
          AlertDialog.THEME_HOLO_DARK)
          .setTitle(message_title)
          .setMessage(message_description)
          .setPositiveButton(
              owner.resources
                  .getString(R.string.ok),
              new PreviewShopClickListener(this))
          .setNegativeButton(
              owner.resources
                  .getString(R.string.cancel),
              null).show();
    }
  }
}
