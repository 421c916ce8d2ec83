/*
 * Worker thread that creates a team by passing the stored name to PlayUploader.createTeam, off the
 * calling thread. The stored listener is not read by run.
 */
package com.selvitor.coachbase;

import com.selvitor.coachbase.adapter.PlayUploader;

final class CreateTeamThread extends Thread {
	final CreateTeamClickListener listener;
	private final String teamName;

	CreateTeamThread(CreateTeamClickListener createTeamClickListener, String team) {
		super();
		listener = createTeamClickListener;
		this.teamName = team;
	}

	@Override
	public final void run() {
		// No Runnable was given to the constructor, so Thread.run has nothing to call here, and
		// this line does nothing before the upload.
		super.run();
		PlayUploader.createTeam(teamName);
	}
}
