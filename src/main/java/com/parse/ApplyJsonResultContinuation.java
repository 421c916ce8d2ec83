/*
 * Final step of the single-object save started by ExecuteAndApplyContinuation. It applies the
 * server JSON to the parent's owner, using the command's localId and the argument map in the
 * shared Holder.
 */
package com.parse;

import java.util.Map;

import org.json.JSONObject;

final class ApplyJsonResultContinuation implements Continuation<JSONObject, Task<Void>> {
	final ExecuteAndApplyContinuation parent;
	private final ParseRestCommand command;
	private final Holder argumentMapHolder;

	ApplyJsonResultContinuation(ExecuteAndApplyContinuation continuation, ParseRestCommand restCommand,
			Holder holder) {
		parent = continuation;
		command = restCommand;
		argumentMapHolder = holder;
	}

	@Override
	public final Task<Void> continueWith(Task<JSONObject> task) {
		parent.owner.handleSaveResult(command.localId, task.getResult(), (Map) argumentMapHolder.get());
		// makeVoid keeps the task's completion but drops its JSON result.
		return task.makeVoid();
	}
}
