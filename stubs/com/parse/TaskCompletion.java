// Stand-in for the cloud SDK's core: the producer side of a Task.
package com.parse;

/** Completes its task from outside: with a result, an error or a cancellation. */
final class TaskCompletion<T> {
	private final Task<T> task = new Task<T>();

	Task<T> getTask() {
		return task;
	}

	void setResult(T result) {
		// A second setResult, setError or setCancelled is silently ignored here; Bolts'
		// TaskCompletionSource throws IllegalStateException for it.
		task.complete(result, null, false);
	}

	void setError(Exception error) {
		task.complete(null, error, false);
	}

	void setCancelled() {
		task.complete(null, null, true);
	}
}
