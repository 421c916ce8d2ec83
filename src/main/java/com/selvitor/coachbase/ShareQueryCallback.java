/*
 * Handles the Play lookup started by ShareClickListener. When at least one row comes back, the
 * first row's privacy is set to false and it is saved in the background; an empty result changes
 * nothing.
 */
package com.selvitor.coachbase;

import com.parse.ParseObject;

import java.util.List;

final class ShareQueryCallback extends com.parse.FindCallback<ParseObject> {
	final ShareClickListener listener;

	ShareQueryCallback(final ShareClickListener shareClickListener) {
		listener = shareClickListener;
	}

	@Override
	public final void done(List<ParseObject> roomlist) {
		if (roomlist.size() > 0) {
			roomlist.get(0).put("privacy", false);
			roomlist.get(0).saveInBackground();
		}
	}
}
