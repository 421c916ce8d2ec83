/*
 * Takes the current user out of the list once it has been saved on its own, so the batch that
 * follows does not save it again.
 */
package com.parse;

import java.util.List;

final class RemoveCurrentUserContinuation implements Continuation<Void, Void> {
	final SaveChildrenContinuation owner;
	private final List objects;

	RemoveCurrentUserContinuation(SaveChildrenContinuation parent, List list) {
		owner = parent;
		objects = list;
	}

	@Override
	public final Void continueWith(Task<Void> task) {
		objects.remove(ParseUser.getCurrentUser());
		return null;
	}
}
