// Stand-in for the cloud SDK's core: the step after the current user named in an object's access list was saved.
package com.parse;

final class SaveAclUserContinuation implements Continuation<Void, Void> {
	final SaveAclContinuation owner;

	SaveAclUserContinuation(SaveAclContinuation parent) {
		owner = parent;
	}

	@Override
	public final Void continueWith(Task<Void> task) {
		// The user now has an objectId, so the access list encodes it; the save goes on.
		return null;
	}
}
