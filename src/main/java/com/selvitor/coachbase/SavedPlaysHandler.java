/*
 * Receives a team list from a background load on the handler's thread. It dismisses the wait
 * dialog, stores the list on the screen, and shows the team picker only when the list is non-null
 * and non-empty.
 */
package com.selvitor.coachbase;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class SavedPlaysHandler extends Handler {
	final SavedPlays p;

	SavedPlaysHandler(final SavedPlays savedPlays) {
		p = savedPlays;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Needs waitDialog set before the message arrives; SavedPlaysActionListener sets it before
		// it starts the team load.
		p.waitDialog.dismiss();
		p.teamList = (List) msg.obj;
		if ((p.teamList != null) && (p.teamList.size() != 0)) {
			SavedPlays.showTeamListDialog(p, p.teamList);
		}
	}
}
