/*
 * Readies each object for a batch save in list order and collects each startSave map, then chains
 * BatchCommandContinuation on the incoming task to build and send the batch.
 */
package com.parse;

import java.util.Iterator;
import java.util.List;

final class PrepareBatchContinuation implements Continuation<Void, Task<Void>> {
	final SaveBatchContinuation owner;
	private final List objects;
	private final List argumentMaps;
	private final String sessionToken;
	private final List localIds;

	PrepareBatchContinuation(SaveBatchContinuation parent, List objects, List argumentMaps, String sessionToken, List localIds) {
		owner = parent;
		this.objects = objects;
		this.argumentMaps = argumentMaps;
		this.sessionToken = sessionToken;
		this.localIds = localIds;
	}

	@Override
	public final Task<Void> continueWith(Task<Void> task) {
		return prepareBatch(task);
	}

	private Task<Void> prepareBatch(Task<Void> task) {
		for (Iterator iterator = objects.iterator(); iterator.hasNext();) {
			ParseObject parseobject = (ParseObject) iterator.next();
			// prepareForSave and startSave run together under each object's own mutex, so no
			// change to that object can slip in between them.
			synchronized (parseobject.mutex) {
				parseobject.prepareForSave();
				// Appending keeps argumentMaps index-aligned with objects, which the batch steps
				// rely on; the list must start empty.
				argumentMaps.add(parseobject.startSave());
			}
		}

		return task.onSuccessTask(new BatchCommandContinuation(this, objects, argumentMaps, sessionToken, localIds));
	}
}
