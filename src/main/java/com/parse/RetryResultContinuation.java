/*
 * Copies a byte-array task's final state onto a TaskCompletion: cancelled, error or result,
 * checked in that order.
 */
package com.parse;

final class RetryResultContinuation implements Continuation<byte[], Object> {
  final RetryRequestRunnable runner;
  private final TaskCompletion callback;

  RetryResultContinuation(RetryRequestRunnable runner, TaskCompletion callback) {
    this.runner = runner;
    this.callback = callback;
  }

  @Override
  public Object continueWith(Task<byte[]> task) {
    if (task.isCancelled()) {
      callback.setCancelled();
    } else if (task.isFaulted()) {
      callback.setError(task.getError());
    } else {
      callback.setResult(task.getResult());
    }
    // Returns null because the outcome travels only through callback.
    return null;
  }
}
