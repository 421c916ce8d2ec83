/*
 * Task body that drops the query command's cached response when asked to, and produces no value.
 */
package com.parse;

import java.util.concurrent.Callable;

final class CacheClearCallable implements Callable<Void> {
  final ParseQuery query;
  private final boolean clearCache;

  CacheClearCallable(ParseQuery query, boolean clearCache) {
    this.query = query;
    this.clearCache = clearCache;
  }

  @Override
  public Void call() {
    // query.command must be non-null whenever clearCache is true.
    if (clearCache) {
      query.command.removeFromCache();
    }
    return null;
  }
}
