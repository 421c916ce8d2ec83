/*
 * Under the owner's mutex, prepares the owner for saving and stores startSave's result in the
 * shared holder. If the ACL has changed and holds an unresolved user, the current user is saved
 * first and SaveAclUserContinuation follows. Otherwise the incoming task is returned unchanged.
 */
package com.parse;

final class SaveAclContinuation implements Continuation<Void, Task<Void>> {
	final ParseObject owner;
	private final Holder operationsHolder;

	SaveAclContinuation(ParseObject parseObject, Holder holder) {
		owner = parseObject;
		operationsHolder = holder;
	}

	@Override
	public final Task<Void> continueWith(Task<Void> task) {
		return saveObjectAndAcl(task);
	}

	private Task<Void> saveObjectAndAcl(Task<Void> task) {
		synchronized (owner.mutex) {
			owner.prepareForSave();
			operationsHolder.set(owner.startSave());
			if (owner.isDirty("ACL") && ParseObject.getAcl(owner) != null
					&& ParseObject.getAcl(owner).hasUnresolvedUser()) {
				task = ParseUser.getCurrentUser().saveAsync().onSuccess(new SaveAclUserContinuation(this));
			}
		}
		return task;
	}
}
