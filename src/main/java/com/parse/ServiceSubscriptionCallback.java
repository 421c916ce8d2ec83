/*
 * Handles the result of a channel subscription check. Only when the result is Boolean true does it
 * save PushRouter state and route the stored payload through the service.
 */
package com.parse;

import android.app.Service;

import org.json.JSONObject;

final class ServiceSubscriptionCallback extends ResultCallback {
	private final Service service;
	private final JSONObject payload;

	ServiceSubscriptionCallback(Service pushService, JSONObject jsonobject) {
		super();
		service = pushService;
		payload = jsonobject;
	}

	@Override
	final void done(Object result, ParseException exception) {
		Boolean isSubscribed = (Boolean) result;
		// A null or false result leaves the payload unrouted; the exception argument is never
		// examined.
		if (isSubscribed != null && isSubscribed.booleanValue()) {
			PushRouter.saveState(service);
			PushRouter.routePush(service, payload);
		}
	}
}
