/*
 * Runs a query-like operation under a given cache policy.
 */
package com.parse;

import com.parse.ParseQuery.CachePolicy;

interface CachePolicyRunner<TResult> {
  TResult runWithPolicy(CachePolicy policy);
}
