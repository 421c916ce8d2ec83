package com.parse;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ApplyBatchResultContinuation implements Continuation<JSONArray, Void> {
	final BatchCommandContinuation owner;
	private final List objects;
	private final List keys;
	private final List argumentMaps;

	ApplyBatchResultContinuation(BatchCommandContinuation parent, List list, List list1, List list2) {
		owner = parent;
		objects = list;
		keys = list1;
		argumentMaps = list2;
	}

	@Override
	public final Void continueWith(Task<JSONArray> task) {
		try {
			// Assumes response entry i answers command i. keys holds each command's localId.
			for (int i = 0; i < objects.size(); i++) {
				String key = (String) keys.get(i);
				JSONObject jsonObject = task.getResult().getJSONObject(i);
				((ParseObject) objects.get(i)).handleSaveResult(key, jsonObject, (Map) argumentMaps.get(i));
			}

			return null;
		} catch (JSONException exception) {
			// The checked JSONException leaves this continuation unchanged.
			throw rethrowUnchecked(exception);
		}
	}

	// Rethrows the checked exception as is, without wrapping it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
