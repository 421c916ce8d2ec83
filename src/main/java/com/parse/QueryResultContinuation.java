package com.parse;

import org.json.JSONObject;

final class QueryResultContinuation implements Continuation {
  final CacheQueryContinuation parent;

  QueryResultContinuation(CacheQueryContinuation parent) {
    this.parent = parent;
  }

  @Override
  public Object continueWith(Task task) {
    // Stamped before convertFindResponse runs, so the measured span excludes that call.
    parent.query.queryReceivedNanos = System.nanoTime();
    return ParseQuery.convertFindResponse(parent.query, (JSONObject) task.getResult());
  }
}
