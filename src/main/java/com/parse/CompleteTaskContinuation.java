package com.parse;

final class CompleteTaskContinuation<T> implements Continuation<Object, T> {
	private final TaskCompletion task;

	CompleteTaskContinuation(TaskCompletion completionSource) {
		task = completionSource;
	}

	@Override
	public final T continueWith(Task<Object> task) {
		// Completes the source with null whatever the incoming task's outcome.
		this.task.setResult(null);
		return null;
	}
}
