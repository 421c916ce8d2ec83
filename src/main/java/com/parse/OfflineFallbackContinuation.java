/*
 * Passes a task through unless it failed with a CONNECTION_FAILED ParseException, in which case
 * the no-argument fallback replaces it, such as a cache read from CacheFallbackSource.
 */
package com.parse;

final class OfflineFallbackContinuation implements Continuation {
  final ParseQuery query;
  private final ResultSource fallbackSource;

  OfflineFallbackContinuation(ParseQuery query, ResultSource fallbackSource) {
    this.query = query;
    this.fallbackSource = fallbackSource;
  }

  @Override
  public Object continueWith(Task task) {
    if (task.isFaulted() && task.getError() instanceof ParseException &&
        ((ParseException) task.getError()).getCode() == ParseException.CONNECTION_FAILED) {
      // This task has failed, so let's try the fallback!
      return fallbackSource.getFallback();
    }
    // Success, cancellation and other errors all reach later steps unchanged.
    return task;
  }
}
