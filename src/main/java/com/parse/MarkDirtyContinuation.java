package com.parse;

final class MarkDirtyContinuation implements Continuation<Void, Void> {
	final ParseObject owner;

	MarkDirtyContinuation(ParseObject parseObject) {
		owner = parseObject;
	}

	@Override
	public final Void continueWith(Task<Void> task) {
		return markDirty();
	}

	private Void markDirty() {
		synchronized (owner.mutex) {
			// Set under the owner's lock, matching other readers of the dirty flag.
			owner.dirty = true;
		}
		return null;
	}
}
