/*
 * Ignores the incoming task and starts the query's network command, timing it and converting the
 * JSON reply through QueryResultContinuation.
 */
package com.parse;

import com.parse.ParseQuery.CachePolicy;

import java.util.ArrayList;

final class CacheQueryContinuation implements Continuation {
  final ParseQuery query;

  CacheQueryContinuation(ParseQuery query) {
    this.query = query;
  }

  @Override
  public Object continueWith(Task task) {
    final ArrayList empty = new ArrayList();
    // When there is no command, the result is an empty list rather than an error.
    if (query.command == null) {
      return Task.forResult(empty);
    } else {
      final boolean saveToCache = (query.cachePolicy != CachePolicy.IGNORE_CACHE);
      query.queryStartNanos = System.nanoTime();
      return query.command.executeAsync(saveToCache)
          .onSuccess(new QueryResultContinuation(this));
    }
  }
}
