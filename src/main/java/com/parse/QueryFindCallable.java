/*
 * Runs a find using the query's cache policy as read when the call runs.
 */
package com.parse;

import java.util.concurrent.Callable;

final class QueryFindCallable implements Callable {
	final ParseQuery query;
	
	QueryFindCallable(ParseQuery query) {
		this.query = query;
	}
	
    @Override
    public Object call() { return query.findWithPolicy(query.cachePolicy); }
}
