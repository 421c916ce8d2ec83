/*
 * Reacts to a choice in the SavedPlays team picker and uses the clicked position to index the same
 * list of maps the picker shows. A create entry passes the whole list to showCreateTeamDialog and
 * then shows teamDialogBuilder. Any other entry is marked as selected in teamAdapter and its
 * objectId is written to preferences.
 */
package com.selvitor.coachbase;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.List;

/**
 * Handles a pick in the team list. The "Create a team" entry opens the create dialog, and any
 * other entry saves its objectId as the Config "team" preference.
 */
final class SavedPlaysTeamSelectListener implements DialogInterface.OnClickListener {
  final SavedPlays owner;
  private final List<HashMap<String, Object>> teamData;

  SavedPlaysTeamSelectListener(SavedPlays owner, List<HashMap<String, Object>> teamData) {
    this.owner = owner;
    this.teamData = teamData;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Every entry needs a "name" value, or this comparison throws.
    if (this.teamData.get(which)
        .get("name")
        .equals("Create a team")) {
      owner.showCreateTeamDialog(this.teamData);
      owner.teamDialogBuilder.show();
    } else {
      // The same which indexes both teamAdapter and teamData, so the two must list the teams in
      // the same order.
      owner.teamAdapter.setSelectedIndex(which);
      SharedPreferences sp =
          owner.getSharedPreferences(
              "Config", Context.MODE_PRIVATE);
      SharedPreferences.Editor spe = sp.edit();
      spe.putString(
          "team",
          (String) this.teamData
              .get(which)
              .get("objectId"));
      // commit writes the preference synchronously before returning.
      spe.commit();
    }
  }
}
