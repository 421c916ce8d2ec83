/*
 * Marks the query finished and logs its timing under the query's lock, then returns the task
 * unchanged.
 */
package com.parse;

final class QueryCleanupContinuation implements Continuation {
  final ParseQuery query;

  QueryCleanupContinuation(ParseQuery query) {
    this.query = query;
  }

  @Override
  public Object continueWith(Task task) {
    synchronized (query.lock) {
      ParseQuery.finishRunning(query);
      ParseQuery.logQueryTime(query);
    }
    return task;
  }
}
