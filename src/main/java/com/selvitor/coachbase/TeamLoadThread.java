/*
 * Background thread that the refresh handler starts when no team is stored. Its only work is to
 * build a TeamLoader from the screen's resources, team handler and the current Parse user.
 */
package com.selvitor.coachbase;

import com.selvitor.coachbase.data.TeamLoader;
import com.parse.ParseUser;

final class TeamLoadThread extends Thread {
	final SavedPlaysActionListener owner;

	TeamLoadThread(final SavedPlaysActionListener savedPlaysActionListener) {
		owner = savedPlaysActionListener;
	}

	@Override
	public final void run() {
		super.run();
		new TeamLoader(owner.plays.resources, owner.plays.teamHandler,
				ParseUser.getCurrentUser());
	}
}
