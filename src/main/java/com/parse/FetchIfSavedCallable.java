/*
 * Under the owner's mutex, validates the owner's state and then builds a command for it, or yields
 * null when the owner has no objectId.
 */
package com.parse;

import java.util.concurrent.Callable;

final class FetchIfSavedCallable implements Callable<ParseRestCommand> {
	final ParseObject owner;
	private final String sessionToken;

	FetchIfSavedCallable(ParseObject parseobject, String sessionToken) {
		owner = parseobject;
		this.sessionToken = sessionToken;
	}

	@Override
	public final ParseRestCommand call() {
		return fetchIfSaved();
	}

	private ParseRestCommand fetchIfSaved() {
		ParseRestCommand command;
		synchronized (owner.mutex) {
			owner.validateState();
			// validateState runs first, so even an object without objectId is checked before the
			// null result is returned.
			if (owner.objectId == null) {
				command = null;
			} else {
				command = owner.buildCommand(sessionToken);
			}
		}
		return command;
	}
}
