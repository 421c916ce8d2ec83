/*
 * Starts the save loop for a list of objects. It drops duplicates by identity, puts the rest in a
 * Holder, and repeats SaveChildrenContinuation while HasUnsavedChildrenCallable reports objects
 * left.
 */
package com.parse;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

final class SaveRelatedObjectsContinuation implements Continuation<Void, Task<Void>> {
	private final List objects;
	private final String sessionToken;

	SaveRelatedObjectsContinuation(List objects, String sessionToken) {
		this.objects = objects;
		this.sessionToken = sessionToken;
	}

	@Override
	public final Task<Void> continueWith(Task<Void> task) {
		// IdentityHashMap compares by reference, so one object listed twice is kept once, while
		// two distinct but equal objects both stay. The keySet order may differ from the input
		// order.
		IdentityHashMap identityhashmap = new IdentityHashMap();
		Iterator iterator = objects.iterator();
		while (iterator.hasNext()) {
			ParseObject parseobject = (ParseObject) iterator.next();
			identityhashmap.put(parseobject, Boolean.valueOf(true));
		}
		Holder holder = new Holder(new ArrayList(identityhashmap.keySet()));
		return Task.forResult(null).continueWhile(new HasUnsavedChildrenCallable(this, holder),
				new SaveChildrenContinuation(this, holder, sessionToken));
	}
}
