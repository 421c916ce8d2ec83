/*
 * Worker that takes a team name from a NewTeamListener and passes it to PlayUploader.createTeam
 * when started. The thread itself sends no result back to the listener it keeps in outer.
 */
package com.selvitor.coachbase;

import com.selvitor.coachbase.adapter.PlayUploader;

/**
 * Calls PlayUploader.createTeam on its own thread so the caller is not blocked.
 */
final class SavedPlaysCreateTeamThread extends Thread {

	final NewTeamListener outer;
	private final String teamName;

	SavedPlaysCreateTeamThread(final NewTeamListener newTeamListener, final String string) {
		outer = newTeamListener;
		teamName = string;
	}

	@Override
	public final void run() {
		super.run();
		PlayUploader.createTeam(teamName);
	}
}
