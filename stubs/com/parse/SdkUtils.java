// Stand-in for the cloud SDK's core: JSON encoding of values, callbacks and waiting on tasks.
package com.parse;

import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SdkUtils {
	private SdkUtils() {
	}

	/** The JSON form of a value: objects as the encoder gives them, files, dates, lists and maps. */
	static Object encode(Object value, ObjectEncoder encoder) {
		try {
			if (value == null) {
				return JSONObject.NULL;
			} else if (value instanceof ParseObject) {
				return encoder.encode((ParseObject) value);
			} else if (value instanceof ParseFile) {
				return ((ParseFile) value).encode();
			} else if (value instanceof Date) {
				return new JSONObject().put("__type", "Date").put("iso", formatDate((Date) value));
			} else if (value instanceof Collection) {
				JSONArray array = new JSONArray();
				for (Object item : (Collection<?>) value) {
					array.put(encode(item, encoder));
				}
				return array;
			} else if (value instanceof Map) {
				JSONObject json = new JSONObject();
				for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
					json.put((String) e.getKey(), encode(e.getValue(), encoder));
				}
				return json;
			}
			return value;
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	/** The value of a JSON form; a pointer becomes one of the known objects with its id, or a new one without data. */
	static Object decode(Object json, Map<String, ParseObject> known) {
		if (json == JSONObject.NULL) {
			return null;
		}
		if (!(json instanceof JSONObject)) {
			return json;
		}
		JSONObject object = (JSONObject) json;
		String type = object.optString("__type");
		if ("Pointer".equals(type)) {
			String className = object.optString("className");
			String id = object.optString("objectId");
			ParseObject same = known == null ? null : known.get(id);
			return same != null && same.className.equals(className) ? same
					: ParseObject.createWithoutData(className, id);
		} else if ("File".equals(type)) {
			return new ParseFile(object.optString("name"), object.optString("url"));
		} else if ("Date".equals(type)) {
			return parseDate(object.optString("iso"));
		}
		return object;
	}

	static ArrayList<Object> toList(JSONArray array) {
		ArrayList<Object> list = new ArrayList<Object>();
		for (int i = 0; i < array.length(); i++) {
			list.add(decode(array.opt(i), null));
		}
		return list;
	}

	static Iterable<String> keys(final JSONObject json) {
		return new Iterable<String>() {
			@Override
			public Iterator<String> iterator() {
				return json.keys();
			}
		};
	}

	static String formatDate(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}

	static Date parseDate(String iso) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			return iso == null || iso.length() == 0 ? null : format.parse(iso);
		} catch (java.text.ParseException e) {
			return null;
		}
	}

	/** Hands the task's outcome to the callback on the main thread (none for a cancelled task); returns the task. */
	static <T> Task<T> attachCallback(Task<T> task, final ResultCallback callback) {
		if (callback == null) {
			return task;
		}
		task.continueWith(new Continuation<T, Void>() {
			@Override
			public Void continueWith(final Task<T> done) {
				if (!done.isCancelled()) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							callback.done(done.getResult(), asParseException(done.getError()));
						}
					});
				}
				return null;
			}
		});
		return task;
	}

	static ParseException asParseException(Exception e) {
		if (e == null || e instanceof ParseException) {
			return (ParseException) e;
		}
		return new ParseException(ParseException.OTHER_CAUSE, e.toString());
	}

	/** Waits for the task: its result, or its error thrown. */
	static <T> T wait(Task<T> task) throws ParseException {
		try {
			task.waitForCompletion();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new ParseException(ParseException.OTHER_CAUSE, "interrupted");
		}
		if (task.isCancelled()) {
			throw new ParseException(ParseException.OTHER_CAUSE, "cancelled");
		}
		Exception error = task.getError();
		if (error instanceof RuntimeException) {
			throw (RuntimeException) error;
		} else if (error != null) {
			throw asParseException(error);
		}
		return task.getResult();
	}

	/** Calls the callable, rethrowing a checked exception unwrapped. */
	static <T> T call(Callable<T> callable) {
		try {
			return callable.call();
		} catch (Exception e) {
			throw SdkUtils.<RuntimeException>sneaky(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <E extends Exception> E sneaky(Exception e) throws E {
		throw (E) e;
	}
}
