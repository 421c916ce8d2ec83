/*
 * Returns an already-finished null task for an empty list. Otherwise it queues
 * PrepareBatchContinuation behind all objects through ParseObject.enqueueForAll, passing on the
 * shared argument and localId lists.
 */
package com.parse;

import java.util.List;

final class SaveBatchContinuation implements Continuation<Void, Task<Void>> {
	final SaveChildrenContinuation owner;
	private final List objects;
	private final List argumentMaps;
	private final String sessionToken;
	private final List localIds;

	SaveBatchContinuation(SaveChildrenContinuation parent, List objects, List argumentMaps, String sessionToken, List localIds) {
		owner = parent;
		this.objects = objects;
		this.argumentMaps = argumentMaps;
		this.sessionToken = sessionToken;
		this.localIds = localIds;
	}

	@Override
	public final Task<Void> continueWith(Task<Void> task) {
		// The list can be empty when the only ready object was the lazy current user, which was
		// removed after its own save.
		return objects.size() == 0 ? Task.forResult(null) : ParseObject.enqueueForAll(objects,
				new PrepareBatchContinuation(this, objects, argumentMaps, sessionToken, localIds));
	}
}
