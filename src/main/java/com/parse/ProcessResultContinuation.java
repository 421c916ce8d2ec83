package com.parse;

final class ProcessResultContinuation implements Continuation<Void, Task<Void>> {
	final ParseObject owner;

	ProcessResultContinuation(ParseObject parseObject) {
		owner = parseObject;
	}

	@Override
	public final Task<Void> continueWith(Task<Void> task) {
		// Chains the fetch after the given task so it runs only once that task is done.
		return owner.fetchAfter(task);
	}
}
