/*
 * Starts an asynchronous save of the current user and returns that task, ignoring the preceding
 * task's result.
 */
package com.parse;

final class SaveCurrentUserContinuation implements Continuation<Void, Task<Void>> {
	final SaveChildrenContinuation owner;

	SaveCurrentUserContinuation(SaveChildrenContinuation parent) {
		owner = parent;
	}

	@Override
	public final Task<Void> continueWith(Task<Void> task) {
		return ParseUser.getCurrentUser().saveAsync();
	}
}
