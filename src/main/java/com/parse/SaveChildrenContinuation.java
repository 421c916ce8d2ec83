/*
 * Runs one pass of the save loop. It splits the holder's objects into those ready now and those
 * still in a cycle, keeps the second group in the holder for the next pass, and saves the first
 * group as a batch. A lazy current user among the ready objects is saved alone first and then
 * dropped from the batch. Each pass makes fresh argumentMaps and localIds lists.
 */
package com.parse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SaveChildrenContinuation implements Continuation<Boolean, Task<Void>> {
	final SaveRelatedObjectsContinuation owner;
	private final Holder objectsHolder;
	private final String sessionToken;

	SaveChildrenContinuation(SaveRelatedObjectsContinuation parent, Holder holder, String sessionToken) {
		owner = parent;
		objectsHolder = holder;
		this.sessionToken = sessionToken;
	}

	@Override
	public final Task<Void> continueWith(Task<Boolean> task) {
		ArrayList readyObjects = new ArrayList();
		ArrayList remainingObjects = new ArrayList();
		Iterator iterator = ((List) objectsHolder.get()).iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			ParseObject parseobject = (ParseObject) iterator.next();
			// Objects for which isInCycle is false are saved in this pass. The rest wait for a
			// later pass.
			if (!ParseObject.isInCycle(parseobject)) {
				readyObjects.add(parseobject);
			} else {
				remainingObjects.add(parseobject);
			}
		} while (true);
		// Storing only the remainder shrinks the list that HasUnsavedChildrenCallable checks, so
		// the loop ends once every object has been handled.
		objectsHolder.set(remainingObjects);
		if (readyObjects.size() == 0) {
			// If no object is ready, no pass could make progress, so the exception ends the loop
			// instead of letting it repeat forever.
			throw new RuntimeException("Unable to save a PFObject with a relation to a cycle.");
		}
		Task initialTask = Task.forResult(null);
		Task chainedTask;
		// Example: a lazy current user among the ready objects is saved by itself and then
		// removed. A missing, non-lazy or absent user takes the plain path.
		if (ParseUser.getCurrentUser() == null || !ParseUser.getCurrentUser().isLazy()
				|| !readyObjects.contains(ParseUser.getCurrentUser())) {
			chainedTask = initialTask;
		} else {
			chainedTask = initialTask.continueWithTask(new SaveCurrentUserContinuation(this))
					.onSuccess(new RemoveCurrentUserContinuation(this, readyObjects));
		}
		ArrayList argumentMaps = new ArrayList();
		ArrayList localIds = new ArrayList();
		return chainedTask.continueWithTask(
				new SaveBatchContinuation(this, readyObjects, argumentMaps, sessionToken, localIds));
	}
}
