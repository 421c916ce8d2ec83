package com.parse;

final class DelegateApplyContinuation implements Continuation<Void, Task<Void>> {
	final ParseObject owner;

	DelegateApplyContinuation(ParseObject parseObject) {
		owner = parseObject;
	}

	@Override
	public final Task<Void> continueWith(Task<Void> task) {
		// Queues this save after the given task.
		return owner.saveAfter(task);
	}
}
