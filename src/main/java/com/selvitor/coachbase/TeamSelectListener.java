/*
 * Handles a tap in the team list dialog. The row named "Create a team" opens the create-team
 * dialog. Any other row becomes the adapter's selection and has its objectId saved as "team" in
 * "Config".
 */
package com.selvitor.coachbase;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.selvitor.coachbase.adapter.TeamListAdapter;

import java.util.HashMap;
import java.util.List;

final class TeamSelectListener implements DialogInterface.OnClickListener {

    final PlayOperationPanel host;
    private final List teams;
    private final TeamListAdapter adapter;

    TeamSelectListener(PlayOperationPanel host, List teams, TeamListAdapter adapter) {
        this.host = host;
        this.teams = teams;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Rows are matched by their literal name, so any row with exactly that name takes this
        // branch.
        if (((HashMap) teams.get(which)).get("name").equals("Create a team")) {
            host.showCreateTeamDialog(teams);
            host.teamDialogBuilder.show();
        } else {
            // The adapter shows the selection before the id is saved, and commit() writes the
            // value synchronously.
            adapter.setSelectedIndex(which);
            SharedPreferences sharedPreferences = host.context.getSharedPreferences("Config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("team", (String) ((HashMap) teams.get(which)).get("objectId"));
            editor.commit();
        }
    }
}
