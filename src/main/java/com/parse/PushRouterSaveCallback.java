/*
 * Reacts to an installation save. On failure it only logs the error. On success it loads
 * PushRouter state, replaces the subscribed channels with the installation's "channels" list,
 * stops PushService if no channels remain, and then saves the state in the background.
 */
package com.parse;

import android.content.Context;
import android.content.Intent;

import java.util.List;

final class PushRouterSaveCallback extends SaveCallback {
	private final Context context;
	private final ParseInstallation installation;

	PushRouterSaveCallback(Context appContext, ParseInstallation parseInstallation) {
		super();
		context = appContext;
		installation = parseInstallation;
	}

	@Override
	public final void done(ParseException exception) {
		if (exception != null) {
			Parse.logError("com.parse.ParsePushRouter", "Failed to save installation eventually", exception);
		} else {
			// Runs before the channel set is replaced under the PushRouter class lock.
			PushRouter.ensureStateLoaded(context);
			synchronized (PushRouter.class) {
				PushRouter.subscribedChannels.clear();
				List list = installation.getList("channels");
				PushRouter.subscribedChannels.addAll(list);
			}
			// The check runs after the set has been replaced, so it sees the installation's
			// current channels.
			if (!PushRouter.hasChannels(context)) {
				Parse.logInfo("com.parse.ParsePushRouter", "Shutting down push service. No remaining channels");
				context.stopService(new Intent(context, PushService.class));
			}
			(new PushRouterBackgroundTask(this, context)).executeTask(new Void[0]);
		}
	}
}
