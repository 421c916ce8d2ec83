package com.parse;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

final class BatchCommandContinuation implements Continuation<Void, Task<Void>> {
	final PrepareBatchContinuation owner;
	private final List objects;
	private final List argumentMaps;
	private final String sessionToken;
	private final List results;

	BatchCommandContinuation(PrepareBatchContinuation parent, List list, List list1, String s, List list2) {
		owner = parent;
		objects = list;
		argumentMaps = list1;
		sessionToken = s;
		results = list2;
	}

	@Override
	public final Task<Void> continueWith(Task<Void> task) {
		JSONArray jsonarray = new JSONArray();
		// Position i in the command array, in results and in argumentMaps all refer to
		// objects.get(i). For example, 3 objects give 3 commands and 3 localIds.
		for (int i = 0; i < objects.size(); i++) {
			ParseRestCommand command = ((ParseObject) objects.get(i)).buildSaveCommand((Map) argumentMaps.get(i),
					ParseEncoder.get(), sessionToken);
			jsonarray.put(command.toJSONObject());
			results.add(command.localId);
		}

		// All saves go in one "multi" request.
		ParseRestCommand batchCommand = new ParseRestCommand("multi", sessionToken);
		batchCommand.put("commands", jsonarray);
		return batchCommand.executeAsync().cast()
				.onSuccess(new ApplyBatchResultContinuation(this, objects, results, argumentMaps));
	}
}
