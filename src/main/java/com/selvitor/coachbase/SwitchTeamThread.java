/*
 * Background thread started by SwitchTeamClickListener that builds a TeamLoader for the current
 * Parse user. It reads the panel's resources and handler through the listener's activity field
 * when run starts.
 */
package com.selvitor.coachbase;

import com.selvitor.coachbase.data.TeamLoader;
import com.parse.ParseUser;

final class SwitchTeamThread extends Thread {
	
	final SwitchTeamClickListener listener;
	
	SwitchTeamThread(SwitchTeamClickListener parent) {
		this.listener=parent;
	}

	@Override
	public void run() {
		super.run();
        // Runs off the UI thread, so the loader gets the panel's handler along with its resources.
        new TeamLoader(listener.activity.resources, listener.activity.handler, ParseUser.getCurrentUser());
	}
}
