/*
 * Saves PushRouter's state through the stored context and returns null; no result callback is
 * passed to the base class.
 */
package com.parse;

import android.content.Context;

final class PushRouterBackgroundTask extends BackgroundTask {
	final PushRouterSaveCallback parent;
	private final Context context;

	PushRouterBackgroundTask(PushRouterSaveCallback callback, Context appContext) {
		super(null);
		parent = callback;
		context = appContext;
	}

	@Override
	public final Object runInBackground() {
		PushRouter.saveState(context);
		return null;
	}
}
