/*
 * Wraps one ParseObject so that its saveAfter can be passed wherever a continuation from a Void
 * task to a Void task is expected.
 */
package com.parse;

final class SaveAfterContinuation implements Continuation<Void, Task<Void>> {
	final ParseObject owner;

	SaveAfterContinuation(ParseObject parseObject) {
		owner = parseObject;
	}

	@Override
	public final Task<Void> continueWith(Task<Void> task) {
		// Queues this save after the given task.
		return owner.saveAfter(task);
	}
}
