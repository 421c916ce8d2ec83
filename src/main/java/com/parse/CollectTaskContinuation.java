/*
 * Adds each finished task to the shared list, then returns the same result task whatever the
 * finished task's outcome.
 */
package com.parse;

import java.util.List;

final class CollectTaskContinuation<T> implements Continuation<T, Task<T>> {
	private final List tasks;
	private final Task result;

	CollectTaskContinuation(List list, Task resultTask) {
		tasks = list;
		result = resultTask;
	}

	@Override
	public final Task<T> continueWith(Task<T> task) {
		tasks.add(task);
		return result;
	}
}
