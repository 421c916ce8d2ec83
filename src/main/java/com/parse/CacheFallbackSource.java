/*
 * Supplies two retry paths for a query: a fresh network find, or a cache read run on the REST
 * executor.
 */
package com.parse;

final class CacheFallbackSource implements ResultSource {
  final ParseQuery query;

  CacheFallbackSource(ParseQuery query) {
    this.query = query;
  }

  @Override
  public Task getFallback(boolean isFallback) {
    return ParseQuery.findFromNetwork(query, isFallback);
  }

  @Override
  public Task getFallback() {
    return Task.callAsync(new LocalFindCallable(this), ParseRestCommand.EXECUTOR);
  }
}
