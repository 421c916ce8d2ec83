/*
 * Starts the server delete for the owner by passing its localState and the session token to
 * ParseObject.deleteObjectCommand.
 */
package com.parse;

final class DeleteObjectContinuation implements Continuation<Void, Task<Void>> {
	final ParseObject owner;
	private final String sessionToken;

	DeleteObjectContinuation(ParseObject parseobject, String sessionToken) {
		owner = parseobject;
		this.sessionToken = sessionToken;
	}

	@Override
	public final Task<Void> continueWith(Task<Void> task) {
		return deleteOnServer();
	}

	private Task<Void> deleteOnServer() {
		Task<Void> task;
		// Holding the owner's mutex keeps localState from changing while the delete is being
		// started.
		synchronized (owner.mutex) {
			task = ParseObject.deleteObjectCommand(owner.localState, sessionToken);
		}
		return task;
	}
}
