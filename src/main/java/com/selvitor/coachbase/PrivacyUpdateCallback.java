/*
 * Parse query callback used when a play is shared. It sets the first returned object's "privacy"
 * field to false and saves it in the background. An empty result changes nothing.
 */
package com.selvitor.coachbase;

import java.util.List;

final class PrivacyUpdateCallback extends com.parse.FindCallback<com.parse.ParseObject> {

	final SharePlayClickListener parent;

	PrivacyUpdateCallback(SharePlayClickListener parent) {
		this.parent = parent;
	}
	@Override
	public final void done(List<com.parse.ParseObject> objects) {
		if (objects.size() > 0) {
			com.parse.ParseObject object = objects.get(0);
			object.put("privacy", Boolean.valueOf(false));
			object.saveInBackground();
		}
	}
}
