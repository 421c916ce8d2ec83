/*
 * Turns status messages from play transfers into dialogs and toasts on the owner screen, keyed by
 * msg.arg1. Code 0 opens a connecting dialog that cannot be cancelled. Code 1 reports that there
 * is no new play, and codes 2 and 3 swap in pulling and uploading progress. Code 4 ends a transfer
 * with either an invalid-name alert or a completed toast.
 */
package com.selvitor.coachbase;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.selvitor.coachbase.data.AppConfig;

import java.util.ArrayList;

final class PlayRequestHandler extends Handler {
  final SavedPlays owner;

  PlayRequestHandler(SavedPlays owner) {
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message msg) {
    // While AppConfig.savedPlaysClosed is true, every message is ignored, including the super call.
    if (!AppConfig.savedPlaysClosed) {
      String msgTitle;
      String msgDescription;
      Toast toast;
      switch (msg.arg1) {
      case 0:
        // The dialog is kept in owner.progressDialog so later codes can dismiss it.
        owner.progressDialog =
            new ProgressDialog(
                owner,
                AlertDialog.THEME_HOLO_DARK);
        owner.progressDialog
            .setCancelable(false);
        msgDescription =
            owner.resources.getString(R.string.connecting);
        owner.progressDialog
            .setMessage(msgDescription);
        owner.progressDialog.show();

        break;
      case 1:
        // Each dismissing case null-checks the dialogs, since a code can arrive when no dialog was
        // ever created.
        if (owner.progressDialog != null) {
          owner.progressDialog.dismiss();
        }
        msgDescription =
            owner.resources.getString(R.string.no_new_play);
        toast =
            Toast.makeText(owner,
                msgDescription,
                Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        break;
      case 2:
        if (owner.progressDialog != null) {
          owner.progressDialog.dismiss();
        }
        if (owner.downloadDialog != null) {
          owner.downloadDialog.dismiss();
        }
        msgDescription =
            owner.resources
                .getString(R.string.pulling);
        // showProgressDialog is the owner's helper for the pulling or uploading state, and it is
        // called only after both earlier dialogs are closed.
        owner.showProgressDialog(msgDescription);
        break;
      case 3:
        if (owner.progressDialog != null) {
          owner.progressDialog.dismiss();
        }
        if (owner.downloadDialog != null) {
          owner.downloadDialog.dismiss();
        }
        msgDescription =
            owner.resources
                .getString(R.string.uploading);
        owner.showProgressDialog(msgDescription);
        break;
      case 4:
        if (owner.progressDialog != null) {
          owner.progressDialog.dismiss();
        }
        if (owner.downloadDialog != null) {
          owner.downloadDialog.dismiss();
        }

        // A non-null obj must be an ArrayList of String; any other type fails the unchecked cast
        // with a ClassCastException.
        if (msg.obj != null) {
          ArrayList<String> conflictedPlayNames =
              (ArrayList<String>) msg.obj;
          int size =
              conflictedPlayNames.size();
          String playNameList = "";
          // Names are joined with newlines and the allowed-characters note is appended, so ["a b",
          // "c-d"] becomes "a b", then "c-d", then the note, on three lines.
          for (int i = 0; i < size; i++) {
            if (i != 0) {
              playNameList =
                  playNameList + "\n";
            }
            playNameList =
                playNameList
                    + conflictedPlayNames
                        .get(i);
          }
          playNameList =
              playNameList
                  + "\n (name contains only a-zA-Z0-9_. characters.)";
          msgTitle = "Invalid Play Name";

          // The alert cannot be cancelled, so only OK closes it; the null listener on that button
          // just dismisses it.
          new AlertDialog.Builder(
              owner,
              AlertDialog.THEME_HOLO_DARK)
              .setTitle(
                  msgTitle)
              .setMessage(
                  playNameList)
              .setCancelable(false)
              .setPositiveButton(
                  "OK",
                  null)
              .show();
        } else {
          msgDescription =
              owner.resources
                  .getString(R.string.completed);
          toast =
              Toast.makeText(owner,
                  msgDescription,
                  Toast.LENGTH_LONG);
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
        }
        break;
      }
      // Codes outside 0 to 4 match no case and only reach this call.
      super.handleMessage(msg);
    }
  }
}
