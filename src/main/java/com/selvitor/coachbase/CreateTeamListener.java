/*
 * Handles the confirm button of the create-team dialog. It reads the trimmed name from the panel's
 * team name field and ignores empty input. A name already held by an existing team gets a toast.
 * Any other name starts a MenuCreateTeamThread with it.
 */
package com.selvitor.coachbase;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

final class CreateTeamListener implements DialogInterface.OnClickListener {

    final PlayOperationPanel host;
    /**
     * Team rows as HashMaps read through their "name" key.
     */
    private final List teams;

    CreateTeamListener(PlayOperationPanel host, List teams) {
        this.host = host;
        this.teams = teams;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String name = host.teamNameInput.getText().toString().trim();
        Log.e("team_name", "" + name);
        if (name.equals("")) {
            return;
        }
        // The last entry, the row for creating a team, is not compared.
        for (int i = 0; i < teams.size() - 1; ++i) {
            // The match is exact and case-sensitive, and only the typed name is trimmed, so
            // "Tigers" and "tigers" count as different names.
            if (((HashMap) teams.get(i)).get("name").toString().equals(name)) {
                Toast.makeText(host.context,
                               host.resources.getString(R.string.name_already_exist), Toast.LENGTH_LONG).show();
                return;
            }
        }
        new MenuCreateTeamThread(this, name).start();
    }
}
