/*
 * Serves as the loop condition for the save loop: it is true while the list in the shared Holder
 * still has objects and false once the list is empty.
 */
package com.parse;

import java.util.List;
import java.util.concurrent.Callable;

final class HasUnsavedChildrenCallable implements Callable<Boolean> {
	final SaveRelatedObjectsContinuation owner;
	private final Holder objectsHolder;

	HasUnsavedChildrenCallable(SaveRelatedObjectsContinuation parent, Holder holder) {
		owner = parent;
		objectsHolder = holder;
	}

	@Override
	public final Boolean call() {
		return ((List) objectsHolder.get()).size() > 0 ? Boolean.valueOf(true) : Boolean.valueOf(false);
	}
}
