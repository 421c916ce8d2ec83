/*
 * Applies a single save response to the owner object and records in a shared Holder that it did
 * so.
 */
package com.parse;

import java.util.Map;

import org.json.JSONObject;

final class ApplyCommandResultContinuation implements Continuation<JSONObject, Task<Void>> {
	final ParseObject owner;
	private final ParseRestCommand command;
	private final Map argumentMap;
	private final Holder resultHolder;

	ApplyCommandResultContinuation(ParseObject parseObject, ParseRestCommand restCommand, Map map,
			Holder holder) {
		owner = parseObject;
		command = restCommand;
		argumentMap = map;
		resultHolder = holder;
	}

	@Override
	public final Task<Void> continueWith(Task<JSONObject> task) {
		// A null response is skipped, so no save result is applied and the holder keeps its
		// earlier value.
		if (task.getResult() != null) {
			owner.handleSaveResult(command.localId, task.getResult(), argumentMap);
			// The holder ends up holding Boolean true only when a response was applied.
			resultHolder.set(Boolean.valueOf(true));
		}
		return null;
	}
}
