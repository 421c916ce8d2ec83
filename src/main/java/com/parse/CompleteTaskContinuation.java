/*
 * Completes the shared TaskCompletion with a null result, ignoring the preceding task's result.
 */
package com.parse;

final class CompleteTaskContinuation<T> implements Continuation<Object, T> {
	private final TaskCompletion completion;

	CompleteTaskContinuation(TaskCompletion completionSource) {
		completion = completionSource;
	}

	@Override
	public final T continueWith(Task<Object> task) {
		completion.setResult(null);
		return null;
	}
}
