package com.parse;

import java.util.List;

final class SaveBatchContinuation implements Continuation<Void, Task<Void>> {
	final SaveChildrenContinuation owner;
	private final List objects;
	private final List argumentMaps;
	private final String sessionToken;
	private final List results;

	SaveBatchContinuation(SaveChildrenContinuation parent, List list, List list1, String s, List list2) {
		owner = parent;
		objects = list;
		argumentMaps = list1;
		sessionToken = s;
		results = list2;
	}

	@Override
	public final Task<Void> continueWith(Task<Void> task) {
		// An empty batch completes at once without a request. This can happen after the lazy
		// current user was removed.
		return objects.size() == 0 ? Task.forResult(null) : ParseObject.enqueueForAll(objects,
				new PrepareBatchContinuation(this, objects, argumentMaps, sessionToken, results));
	}
}
