/*
 * Runs PlayUploader.createTeam for a team name fixed at construction, on its own thread once start
 * is called.
 */
package com.selvitor.coachbase;

import com.selvitor.coachbase.adapter.PlayUploader;

final class MenuCreateTeamThread extends Thread {

    final CreateTeamListener parent;
    private final String teamName;

    MenuCreateTeamThread(CreateTeamListener parent, String teamName) {
        this.parent = parent;
        this.teamName = teamName;
    }

    @Override
    public final void run() {
        // With no Runnable given to the Thread, super.run() does nothing, so creating the team is
        // the whole body.
        super.run();
        // Keeps PlayUploader.createTeam off the thread that handled the dialog click.
        PlayUploader.createTeam(teamName);
    }
}
