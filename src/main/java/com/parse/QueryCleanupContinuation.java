package com.parse;

final class QueryCleanupContinuation implements Continuation {
  final ParseQuery query;

  QueryCleanupContinuation(ParseQuery query) {
    this.query = query;
  }

  @Override
  public Object continueWith(Task task) {
    // Both calls run under query.lock; the task passes through unchanged.
    synchronized (query.lock) {
      ParseQuery.access$3200(query);
      ParseQuery.access$2900(query);
    }
    return task;
  }
}
