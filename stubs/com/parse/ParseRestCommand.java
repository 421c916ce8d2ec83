// Stand-in for the cloud SDK's core: a command to the server ("create", "find", "multi", ...), sent as JSON over HTTP.
package com.parse;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A command and its parameters. It is posted to the server (Parse.server()), which answers with the
 * result as JSON (an object, or an array for "multi"), or with an HTTP error and {code, error}.
 */
final class ParseRestCommand {
	static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "parse-command");
			thread.setDaemon(true);
			return thread;
		}
	});
	/** Results kept for the cache policies, by command. */
	private static final Map<String, String> CACHE = new ConcurrentHashMap<String, String>();

	private final JSONObject json = new JSONObject();
	String localId;
	private boolean retrying;

	ParseRestCommand(String op, String sessionToken) {
		put("op", op);
		if (sessionToken != null) {
			put("session_token", sessionToken);
		}
	}

	void put(String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	JSONObject toJSONObject() {
		return json;
	}

	/** Lets a failed connection be tried again (see HttpRetryClient). */
	void enableRetrying() {
		retrying = true;
	}

	private String cacheKey() {
		return Parse.server() + " " + json;
	}

	void removeFromCache() {
		CACHE.remove(cacheKey());
	}

	/** The result kept by an earlier run with caching, or null. */
	Object cachedResult() {
		String saved = CACHE.get(cacheKey());
		try {
			return saved == null ? null : new JSONTokener(saved).nextValue();
		} catch (JSONException e) {
			return null;
		}
	}

	@SuppressWarnings("rawtypes")
	Task executeAsync() {
		return executeAsync(false);
	}

	/** Sends the command; its task gets the server's result. With saveToCache, the result is kept for cachedResult(). */
	@SuppressWarnings("rawtypes")
	Task executeAsync(final boolean saveToCache) {
		ParseHttpRequest request = new ParseHttpRequest("POST", Parse.server(),
				json.toString().getBytes(StandardCharsets.UTF_8));
		HttpRetryClient client = new HttpRetryClient(request, 1000);
		if (!retrying) {
			client.retriesLeft = 0;
		}
		return client.execute(request).onSuccess(new Continuation<byte[], Object>() {
			@Override
			public Object continueWith(Task<byte[]> task) {
				String body = new String(task.getResult(), StandardCharsets.UTF_8);
				try {
					Object result = new JSONTokener(body).nextValue();
					if (saveToCache) {
						CACHE.put(cacheKey(), body);
					}
					return result;
				} catch (JSONException e) {
					throw new RuntimeException("Bad answer from the server: " + body, e);
				}
			}
		});
	}
}
