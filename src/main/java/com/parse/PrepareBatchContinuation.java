package com.parse;

import java.util.Iterator;
import java.util.List;

final class PrepareBatchContinuation implements Continuation<Void, Task<Void>> {
	final SaveBatchContinuation owner;
	private final List objects;
	private final List argumentMaps;
	private final String sessionToken;
	private final List results;

	PrepareBatchContinuation(SaveBatchContinuation parent, List list, List list1, String s, List list2) {
		owner = parent;
		objects = list;
		argumentMaps = list1;
		sessionToken = s;
		results = list2;
	}

	@Override
	public final Task<Void> continueWith(Task<Void> task) {
		return prepareBatch(task);
	}

	private Task<Void> prepareBatch(Task<Void> task) {
		for (Iterator iterator = objects.iterator(); iterator.hasNext();) {
			ParseObject parseobject = (ParseObject) iterator.next();
			// Each object is prepared under its own lock. prepareForSave must run before
			// startSave.
			synchronized (parseobject.mutex) {
				parseobject.prepareForSave();
				// Appended, so the list must start empty. Index i then matches objects.get(i).
				argumentMaps.add(parseobject.startSave());
			}
		}

		// Builds the request only if the enqueue step succeeded.
		return task.onSuccessTask(new BatchCommandContinuation(this, objects, argumentMaps, sessionToken, results));
	}
}
