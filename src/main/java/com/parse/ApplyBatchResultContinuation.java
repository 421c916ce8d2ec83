/*
 * Applies the JSON array returned by a batch save to each object in list order. Entry i of the
 * response is matched with objects, localIds and argumentMaps at index i, and then the step
 * finishes with no value. A JSONException from reading an entry is rethrown unchanged through
 * rethrowUnchecked, so the task fails with that exception.
 */
package com.parse;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ApplyBatchResultContinuation implements Continuation<JSONArray, Void> {
	final BatchCommandContinuation owner;
	private final List objects;
	private final List localIds;
	private final List argumentMaps;

	ApplyBatchResultContinuation(BatchCommandContinuation parent, List objects, List localIds, List argumentMaps) {
		owner = parent;
		this.objects = objects;
		this.localIds = localIds;
		this.argumentMaps = argumentMaps;
	}

	@Override
	public final Void continueWith(Task<JSONArray> task) {
		try {
			// Assumes response entry i answers command i. localIds holds each command's localId.
			for (int i = 0; i < objects.size(); i++) {
				String localId = (String) localIds.get(i);
				JSONObject jsonObject = task.getResult().getJSONObject(i);
				((ParseObject) objects.get(i)).handleSaveResult(localId, jsonObject, (Map) argumentMaps.get(i));
			}

			return null;
		} catch (JSONException exception) {
			// rethrowUnchecked never returns normally; the throw keyword is there only so the
			// compiler sees the catch block end.
			throw rethrowUnchecked(exception);
		}
	}

	// Rethrows the checked exception as is, without wrapping it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
