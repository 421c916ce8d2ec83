/*
 * Builds one save command per object, wraps them all in a single "multi" command, runs it, and
 * applies the response array through ApplyBatchResultContinuation. It appends to the shared
 * localIds list as it goes, so that list must start empty. argumentMaps must already hold one map
 * per object, in the same order, as filled by PrepareBatchContinuation.
 */
package com.parse;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

final class BatchCommandContinuation implements Continuation<Void, Task<Void>> {
	final PrepareBatchContinuation owner;
	private final List objects;
	private final List argumentMaps;
	private final String sessionToken;
	private final List localIds;

	BatchCommandContinuation(PrepareBatchContinuation parent, List objects, List argumentMaps, String sessionToken, List localIds) {
		owner = parent;
		this.objects = objects;
		this.argumentMaps = argumentMaps;
		this.sessionToken = sessionToken;
		this.localIds = localIds;
	}

	@Override
	public final Task<Void> continueWith(Task<Void> task) {
		JSONArray commands = new JSONArray();
		// Position i in the command array, in localIds and in argumentMaps all refer to
		// objects.get(i). For example, 3 objects give 3 commands and 3 localIds.
		for (int i = 0; i < objects.size(); i++) {
			ParseRestCommand command = ((ParseObject) objects.get(i)).buildSaveCommand((Map) argumentMaps.get(i),
					ParseEncoder.get(), sessionToken);
			commands.put(command.toJSONObject());
			localIds.add(command.localId);
		}

		// The batch carries the same session token as each inner command.
		ParseRestCommand batchCommand = new ParseRestCommand("multi", sessionToken);
		batchCommand.put("commands", commands);
		// The response is retyped as a JSONArray so that ApplyBatchResultContinuation can read
		// entry i for object i.
		return batchCommand.executeAsync().cast()
				.onSuccess(new ApplyBatchResultContinuation(this, objects, localIds, argumentMaps));
	}
}
