/*
 * Handles the stored-team query from a refresh. A null or empty result just ends the refresh
 * state; a match becomes the screen's team and starts a PlaySyncTask for it. In both cases the
 * query's cached result is cleared afterwards.
 */
package com.selvitor.coachbase;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

final class TeamQueryCallback extends com.parse.FindCallback<ParseObject> {
	final SavedPlaysActionListener owner;
	private final ParseQuery query;

	TeamQueryCallback(final SavedPlaysActionListener savedPlaysActionListener,
			final ParseQuery parseQuery) {
		owner = savedPlaysActionListener;
		query = parseQuery;
	}

	@Override
	public final void done(List<ParseObject> roomlist) {
		if (roomlist == null || roomlist.size() == 0) {
			owner.plays.playList.setLastUpdatedNow();
		}
		else {
			// Only the first match is used.
			owner.plays.team = roomlist.get(0);
			new PlaySyncTask(owner.plays,
					owner.plays.team)
			.executeTask(new Void[]{});
		}
		query.clearCachedResult();
	}
}
