// Stand-in for the cloud SDK's core: a query on a class, by equal fields, in an order, under a cache policy.
package com.parse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Finds the objects of a class whose fields equal the given values (an object matches by class and objectId). */
public class ParseQuery<T extends ParseObject> {
	public enum CachePolicy {
		IGNORE_CACHE, CACHE_ONLY, NETWORK_ONLY, CACHE_ELSE_NETWORK, NETWORK_ELSE_CACHE, CACHE_THEN_NETWORK
	}

	final Object lock = new Object();
	private final String className;
	private final JSONObject where = new JSONObject();
	private final List<String> order = new ArrayList<String>();
	CachePolicy cachePolicy = CachePolicy.IGNORE_CACHE;
	ParseRestCommand command;
	long queryStartNanos, queryReceivedNanos;
	private boolean isRunning;

	private ParseQuery(String className) {
		this.className = className;
	}

	public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
		return new ParseQuery<T>(className);
	}

	public final ParseQuery<T> whereEqualTo(String key, Object value) {
		try {
			where.put(key, SdkUtils.encode(value, ParseEncoder.get()));
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return this;
	}

	public final ParseQuery<T> orderByAscending(String key) {
		order.add(key);
		return this;
	}

	public final ParseQuery<T> orderByDescending(String key) {
		order.add("-" + key);
		return this;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public final List<T> find() throws ParseException {
		return (List<T>) SdkUtils.wait(Task.callAsync(new QueryFindCallable(this), ParseRestCommand.EXECUTOR)
				.onSuccessTask(new Continuation<Object, Task<Object>>() {
					@Override
					public Task<Object> continueWith(Task<Object> task) {
						return (Task<Object>) task.getResult();
					}
				}));
	}

	/** The callback gets the objects on the main thread. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public final void findInBackground(FindCallback<T> callback) {
		Task task = (Task) new CacheThenNetworkCallable(this, new QueryCachePolicyRunner(this), callback).call();
		SdkUtils.attachCallback(task, callback);
	}

	public final void clearCachedResult() {
		Task.callAsync(new CacheClearCallable(this, command != null), ParseRestCommand.EXECUTOR);
	}

	/** Runs the query: from the network, from the cache, or one falling back to the other, as the policy says. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	final Task<List<T>> findWithPolicy(CachePolicy policy) {
		synchronized (lock) {
			if (isRunning) {
				throw new RuntimeException("This query is already running");
			}
			isRunning = true;
			command = buildCommand();
		}
		ResultSource source = new CacheFallbackSource(this);
		Task task;
		if (policy == CachePolicy.CACHE_ONLY || policy == CachePolicy.CACHE_ELSE_NETWORK) {
			task = source.getFallback();
		} else {
			task = findFromNetwork(this, false);
		}
		if (policy == CachePolicy.CACHE_ELSE_NETWORK) {
			task = task.continueWithTask(new QueryFallbackContinuation(this, source));
		} else if (policy == CachePolicy.NETWORK_ELSE_CACHE) {
			task = task.continueWithTask(new OfflineFallbackContinuation(this, source));
		}
		return task.continueWithTask(new QueryCleanupContinuation(this));
	}

	private ParseRestCommand buildCommand() {
		ParseRestCommand find = new ParseRestCommand("find", ParseUser.currentSessionToken());
		find.put("classname", className);
		find.put("where", where);
		find.put("order", new JSONArray(order));
		return find;
	}

	final List<T> findFromCache() throws ParseException {
		Object cached = command.cachedResult();
		if (!(cached instanceof JSONObject)) {
			throw new ParseException(ParseException.CACHE_MISS, "results not cached");
		}
		return convertFindResponse(this, (JSONObject) cached);
	}

	/** The run on the network; isFallback tells a run that follows a cache miss. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	static Task findFromNetwork(ParseQuery query, boolean isFallback) {
		return Task.forResult(null).onSuccessTask(new CacheQueryContinuation(query));
	}

	/** The objects of a find result. */
	@SuppressWarnings("unchecked")
	static <T extends ParseObject> List<T> convertFindResponse(ParseQuery<T> query, JSONObject json) {
		List<T> objects = new ArrayList<T>();
		JSONArray results = json.optJSONArray("results");
		for (int i = 0; results != null && i < results.length(); i++) {
			JSONObject row = results.optJSONObject(i);
			T object = (T) ParseObject.createWithoutData(query.className, row.optString("objectId"));
			object.mergeFromServer(row);
			objects.add(object);
		}
		return objects;
	}

	/** Ends the run: the query may run again. */
	static void finishRunning(ParseQuery query) {
		query.isRunning = false;
	}

	/** Logs how long the server took to answer. */
	static void logQueryTime(ParseQuery query) {
		if (query.queryReceivedNanos > query.queryStartNanos) {
			Parse.logDebug("com.parse.ParseQuery", "find on " + query.className + " took "
					+ (query.queryReceivedNanos - query.queryStartNanos) / 1000000 + " ms");
		}
	}
}
