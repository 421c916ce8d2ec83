/*
 * Reads a query's results from the local cache; a ParseException thrown there faults the
 * surrounding task.
 */
package com.parse;

import java.util.concurrent.Callable;

final class LocalFindCallable implements Callable {
  final CacheFallbackSource source;

  LocalFindCallable(CacheFallbackSource source) {
    this.source = source;
  }

  @Override
  public Object call() throws ParseException {
    return source.query.findFromCache();
  }
}
