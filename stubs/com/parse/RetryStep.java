// Stand-in for the cloud SDK's core: after an attempt, schedules the next one while a failed connection has retries left.
package com.parse;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

final class RetryStep implements Continuation<byte[], Task<byte[]>> {
	private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(
			new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r, "parse-retry");
					thread.setDaemon(true);
					return thread;
				}
			});

	final HttpRetryClient client;
	private final ParseHttpRequest request;

	RetryStep(HttpRetryClient client, ParseHttpRequest request) {
		this.client = client;
		this.request = request;
	}

	@Override
	public Task<byte[]> continueWith(Task<byte[]> task) {
		if (!(task.getError() instanceof ParseException)
				|| ((ParseException) task.getError()).getCode() != ParseException.CONNECTION_FAILED
				|| client.retriesLeft <= 0) {
			return task;
		}
		client.retriesLeft--;
		TaskCompletion<byte[]> completion = new TaskCompletion<byte[]>();
		SCHEDULER.schedule(new RetryRequestRunnable(this, request, completion), client.retryDelay, TimeUnit.MILLISECONDS);
		return completion.getTask();
	}
}
