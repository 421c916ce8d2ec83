// Stand-in for the cloud SDK's core: a task (the result of work that may still run), with continuations.
package com.parse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The outcome of work that may still be running: a result, an error or a cancellation. Continuations
 * run on the thread that completes the task, or at once when it is already complete.
 */
final class Task<R> {
	private final Object lock = new Object();
	private boolean complete, cancelled;
	private R result;
	private Exception error;
	private List<Runnable> continuations = new ArrayList<Runnable>();

	Task() {
	}

	static <T> Task<T> forResult(T value) {
		Task<T> task = new Task<T>();
		task.complete(value, null, false);
		return task;
	}

	static <T> Task<T> callAsync(final Callable<T> callable, Executor executor) {
		final Task<T> task = new Task<T>();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					task.complete(callable.call(), null, false);
				} catch (Exception e) {
					task.complete(null, e, false);
				}
			}
		});
		return task;
	}

	/** A task that completes when all given tasks have, faulted when one of them faulted. */
	static Task<Void> whenAll(final List<? extends Task<?>> tasks) {
		final Task<Void> all = new Task<Void>();
		if (tasks.isEmpty()) {
			all.complete(null, null, false);
			return all;
		}
		final AtomicInteger left = new AtomicInteger(tasks.size());
		final Exception[] firstError = new Exception[1];
		for (Task<?> task : tasks) {
			task.whenDone(new Runnable() {
				@Override
				public void run() {
					synchronized (firstError) {
						// Only the first error is kept, and a cancelled task counts as done
						// without error; Bolts instead passes on a lone error as it is, turns
						// several into an AggregateException, and cancels the combined task when a
						// task was cancelled and none faulted.
						if (task.isFaulted() && firstError[0] == null) {
							firstError[0] = task.getError();
						}
					}
					if (left.decrementAndGet() == 0) {
						all.complete(null, firstError[0], false);
					}
				}
			});
		}
		return all;
	}

	/** Sets the outcome once; later calls return false. */
	boolean complete(R value, Exception e, boolean cancel) {
		List<Runnable> toRun;
		synchronized (lock) {
			if (complete) {
				return false;
			}
			complete = true;
			result = value;
			error = e;
			cancelled = cancel;
			toRun = continuations;
			continuations = null;
			lock.notifyAll();
		}
		for (Runnable r : toRun) {
			r.run();
		}
		return true;
	}

	private void whenDone(Runnable r) {
		synchronized (lock) {
			if (!complete) {
				continuations.add(r);
				return;
			}
		}
		// Continuations always run inline here, with no depth limit; Bolts' immediate executor
		// hands them to a background thread once calls nest 15 deep.
		r.run();
	}

	boolean isCancelled() {
		synchronized (lock) {
			return cancelled;
		}
	}

	boolean isFaulted() {
		synchronized (lock) {
			return error != null;
		}
	}

	R getResult() {
		synchronized (lock) {
			return result;
		}
	}

	Exception getError() {
		synchronized (lock) {
			return error;
		}
	}

	void waitForCompletion() throws InterruptedException {
		synchronized (lock) {
			while (!complete) {
				lock.wait();
			}
		}
	}

	Task<Void> makeVoid() {
		return continueWithTask(new Continuation<R, Task<Void>>() {
			@Override
			public Task<Void> continueWith(Task<R> task) {
				Task<Void> v = new Task<Void>();
				v.complete(null, task.getError(), task.isCancelled());
				return v;
			}
		});
	}

	@SuppressWarnings("unchecked")
	<T> Task<T> cast() {
		return (Task<T>) this;
	}

	/** Runs the continuation when this task is done; its return value is the new task's result. */
	<X> Task<X> continueWith(final Continuation<R, X> continuation) {
		final Task<X> next = new Task<X>();
		whenDone(new Runnable() {
			@Override
			public void run() {
				try {
					next.complete(continuation.continueWith(Task.this), null, false);
				} catch (Exception e) {
					// Also catches checked exceptions that a continuation rethrows unwrapped.
					next.complete(null, e, false);
				}
			}
		});
		return next;
	}

	/** Like continueWith, for a continuation that returns a task: the new task follows it. A null task gives a null result. */
	<X> Task<X> continueWithTask(final Continuation<R, Task<X>> continuation) {
		final Task<X> next = new Task<X>();
		whenDone(new Runnable() {
			@Override
			public void run() {
				final Task<X> inner;
				try {
					inner = continuation.continueWith(Task.this);
				} catch (Exception e) {
					next.complete(null, e, false);
					return;
				}
				if (inner == null) {
					next.complete(null, null, false);
					return;
				}
				inner.whenDone(new Runnable() {
					@Override
					public void run() {
						next.complete(inner.getResult(), inner.getError(), inner.isCancelled());
					}
				});
			}
		});
		return next;
	}

	/** Runs the continuation only when this task succeeded; errors and cancellation pass on. */
	<X> Task<X> onSuccess(final Continuation<R, X> continuation) {
		return continueWithTask(new Continuation<R, Task<X>>() {
			@Override
			public Task<X> continueWith(Task<R> task) {
				if (task.isFaulted() || task.isCancelled()) {
					return task.passOn();
				}
				return forResult(continuation.continueWith(task));
			}
		});
	}

	<X> Task<X> onSuccessTask(final Continuation<R, Task<X>> continuation) {
		return continueWithTask(new Continuation<R, Task<X>>() {
			@Override
			public Task<X> continueWith(Task<R> task) {
				if (task.isFaulted() || task.isCancelled()) {
					return task.passOn();
				}
				return continuation.continueWith(task);
			}
		});
	}

	/** After this task succeeds, runs body (a continuation returning a task) again and again while the predicate holds. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	Task<Void> continueWhile(final Callable<Boolean> predicate, final Continuation body) {
		// The loop starts only if this task succeeded, and the body gets the previous task; Bolts
		// starts it from makeVoid() whatever this task's outcome, and hands the body a task whose
		// result is null.
		return onSuccessTask(new Continuation<R, Task<Void>>() {
			@Override
			public Task<Void> continueWith(Task<R> task) {
				if (!SdkUtils.call(predicate)) {
					return forResult(null);
				}
				return ((Task) body.continueWith(task)).continueWhile(predicate, body);
			}
		});
	}

	private <X> Task<X> passOn() {
		Task<X> t = new Task<X>();
		t.complete(null, getError(), isCancelled());
		return t;
	}
}
