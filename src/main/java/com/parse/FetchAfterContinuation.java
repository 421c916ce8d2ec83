/*
 * Wraps one ParseObject so that its fetchAfter can be passed wherever a continuation from a Void
 * task to a Void task is expected.
 */
package com.parse;

final class FetchAfterContinuation implements Continuation<Void, Task<Void>> {
	/**
	 * The object whose fetch is chained; it is fixed at construction.
	 */
	final ParseObject owner;

	FetchAfterContinuation(ParseObject parseObject) {
		owner = parseObject;
	}

	@Override
	public final Task<Void> continueWith(Task<Void> task) {
		// Chains the fetch after the given task so it runs only once that task is done.
		return owner.fetchAfter(task);
	}
}
