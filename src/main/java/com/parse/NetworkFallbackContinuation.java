/*
 * Second half of cache-then-network: once the cache-only task ends, runs the query again
 * network-only.
 */
package com.parse;

import com.parse.ParseQuery.CachePolicy;

final class NetworkFallbackContinuation implements Continuation {
  final CacheThenNetworkCallable parent;
  private final CachePolicyRunner runner;

  NetworkFallbackContinuation(CacheThenNetworkCallable parent, CachePolicyRunner runner) {
    this.parent = parent;
    this.runner = runner;
  }

  @Override
  public Object continueWith(Task task) {
    // A faulted cache read still goes on to the network; only cancellation stops here, and the
    // task is passed through.
    if (!task.isCancelled()) {
      // Get the new results from the network
      return runner.runWithPolicy(CachePolicy.NETWORK_ONLY);
    } else {
      return task;
    }
  }
}
