package com.parse;

import org.json.JSONObject;

final class QueryResultContinuation implements Continuation {
  final CacheQueryContinuation parent;

  QueryResultContinuation(CacheQueryContinuation parent) {
    this.parent = parent;
  }

  @Override
  public Object continueWith(Task task) {
    // Stamped before access$3700 runs, so the measured span excludes that call.
    parent.query.queryReceivedNanos = System.nanoTime();
    return ParseQuery.access$3700(parent.query, (JSONObject) task.getResult());
  }
}
