/*
 * Runs the ParseRestCommand produced by the previous step and returns its request task, typed to
 * yield a JSONArray.
 */
package com.parse;

import org.json.JSONArray;

final class ExtractBatchResult implements Continuation<ParseRestCommand, Task<JSONArray>> {
	final ParseObject owner;

	ExtractBatchResult(ParseObject parseObject) {
		owner = parseObject;
	}

	@Override
	public final Task<JSONArray> continueWith(Task<ParseRestCommand> task) {
		return task.getResult().executeAsync();
	}
}
