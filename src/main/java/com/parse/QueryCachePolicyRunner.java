/*
 * Adapts a query to CachePolicyRunner by running its find under whichever policy is passed in.
 */
package com.parse;

import com.parse.ParseQuery.CachePolicy;

final class QueryCachePolicyRunner implements CachePolicyRunner {

  final ParseQuery query;

  QueryCachePolicyRunner(ParseQuery query) {
    this.query = query;
  }

  @Override
  public Object runWithPolicy(CachePolicy policy) {
    return query.findWithPolicy(policy);
  }
}
