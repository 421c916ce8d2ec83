package com.parse;

final class CacheFallbackSource implements ResultSource {
  final ParseQuery query;

  CacheFallbackSource(ParseQuery query) {
    this.query = query;
  }

  @Override
  public Task getFallback(boolean isCancelled) {
    return ParseQuery.access$3800(query, isCancelled);
  }

  @Override
  public Task getFallback() {
    // Reads the cache on ParseRestCommand.EXECUTOR rather than the calling thread.
    return Task.callAsync(new LocalFindCallable(this), ParseRestCommand.EXECUTOR);
  }
}
