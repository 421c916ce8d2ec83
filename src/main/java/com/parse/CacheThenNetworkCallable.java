package com.parse;

import com.parse.ParseQuery.CachePolicy;

import java.util.concurrent.Callable;

final class CacheThenNetworkCallable implements Callable {
  final ParseQuery query;
  private final CachePolicyRunner cachePolicyRunner;
  private final ResultCallback callback;

  CacheThenNetworkCallable(ParseQuery query, CachePolicyRunner cachePolicyRunner, ResultCallback callback) {
    this.query = query;
    this.cachePolicyRunner = cachePolicyRunner;
    this.callback = callback;
  }

  @Override
  public Object call() {
    // CACHE_THEN_NETWORK becomes a cache-only run, whose result reaches callback, then a
    // network-only run; every other policy runs directly.
    if (query.cachePolicy == CachePolicy.CACHE_THEN_NETWORK) {
      // Deliver the cached results first, then continue with the network
      return SdkUtils.attachCallback((Task) cachePolicyRunner.runWithPolicy(CachePolicy.CACHE_ONLY), callback)
          .continueWithTask(new NetworkFallbackContinuation(this, cachePolicyRunner));
    } else {
      return cachePolicyRunner.runWithPolicy(query.cachePolicy);
    }
  }
}
