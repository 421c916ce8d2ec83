/*
 * Merges the server JSON into the owner object and returns that same object as the step's result.
 */
package com.parse;

import org.json.JSONObject;

final class ApplyServerDataContinuation implements Continuation<JSONObject, ParseObject> {
	final ParseObject owner;

	ApplyServerDataContinuation(ParseObject parseObject) {
		owner = parseObject;
	}

	@Override
	public final ParseObject continueWith(Task<JSONObject> task) {
		owner.mergeFromServer(task.getResult());
		return owner;
	}
}
