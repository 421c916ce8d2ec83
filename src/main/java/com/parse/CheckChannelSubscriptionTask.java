/*
 * Reloads the current installation from the server and replaces PushRouter's subscribed channel
 * set with the installation's "channels" list. It then saves that state through the service and
 * returns whether the given channel is now subscribed. The clear, addAll and save run under the
 * PushRouter class lock, so other code that takes that lock never sees a half-filled set.
 */
package com.parse;

import android.app.Service;

import java.util.List;

final class CheckChannelSubscriptionTask extends BackgroundTask {
	private final String channel;
	private final Service service;

	CheckChannelSubscriptionTask(ResultCallback callback, String channel, Service pushService) {
		super(callback);
		this.channel = channel;
		service = pushService;
	}

	@Override
	public final Object runInBackground() throws ParseException {
		return checkChannelSubscription();
	}

	private Boolean checkChannelSubscription() throws ParseException {
		ParseInstallation installation = ParseInstallation.getCurrentInstallation();
		Parse.logDebug("com.parse.ParsePushRouter",
				"refetching installation to check for out of sync channel subscription in channel " + channel);
		// refresh can throw ParseException, which passes straight out of runInBackground.
		installation.refresh();
		List list = installation.getList("channels");
		synchronized (PushRouter.class) {
			PushRouter.subscribedChannels.clear();
			PushRouter.subscribedChannels.addAll(list);
			PushRouter.saveState(service);
		}
		return PushRouter.channelSubscribed(channel);
	}
}
