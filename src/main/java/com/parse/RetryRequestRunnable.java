/*
 * Retries a request on its client, first doubling the client's retryDelay (1200 becomes 2400), and
 * forwards the outcome to a completion.
 */
package com.parse;

final class RetryRequestRunnable implements Runnable {
  final RetryStep retrier;
  private final ParseHttpRequest request;
  private final TaskCompletion callback;

  RetryRequestRunnable(RetryStep retrier, ParseHttpRequest request, TaskCompletion callback) {
    this.retrier = retrier;
    this.request = request;
    this.callback = callback;
  }

  @Override
  public void run() {
    retrier.client.retryDelay *= 2;
    retrier.client.execute(request).continueWith(new RetryResultContinuation(this, callback));
  }

}
