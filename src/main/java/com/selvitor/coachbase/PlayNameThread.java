package com.selvitor.coachbase;

import com.selvitor.coachbase.adapter.PlayUploader;

/**
 * Calls PlayUploader.createTeam on its own thread so the caller is not blocked.
 */
final class PlayNameThread extends Thread {

	final NewTeamListener outer;
	private final String playName;

	PlayNameThread(final NewTeamListener newTeamListener, final String string) {
		outer = newTeamListener;
		playName = string;
	}

	@Override
	public final void run() {
		super.run();
		PlayUploader.createTeam(playName);
	}
}
