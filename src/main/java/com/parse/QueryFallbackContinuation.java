/*
 * Replaces any task that failed with a ParseException by the fallback source's flagged fallback;
 * cancellations, successes and other failures pass through unchanged.
 */
package com.parse;

final class QueryFallbackContinuation implements Continuation {
  final ParseQuery query;
  private final ResultSource fallbackSource;

  QueryFallbackContinuation(ParseQuery query, ResultSource fallbackSource) {
    this.query = query;
    this.fallbackSource = fallbackSource;
  }

  @Override
  public Object continueWith(Task task) {
    if (task.isFaulted() && task.getError() instanceof ParseException) {
      // This task has failed, so let's try the fallback!
      return fallbackSource.getFallback(true);
    }
    return task;
  }
}
