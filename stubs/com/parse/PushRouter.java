// Stand-in for the cloud SDK's core: the device's push channels (kept with the installation on the server and on the
// device) and the routes that hand a channel's pushes to a handler class.
package com.parse;

import android.app.Service;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PushRouter {
	static final Set<String> subscribedChannels = new HashSet<String>();
	private static final Map<String, RouteDescriptor> routes = new HashMap<String, RouteDescriptor>();
	private static Context loadedFrom;

	private PushRouter() {
	}

	/** Routes the channel's pushes to the handler class, and adds the channel to the installation. */
	static void subscribe(Context context, String channel, Class<? extends ParsePushHandler> handler) {
		ensureStateLoaded(context);
		try {
			synchronized (PushRouter.class) {
				routes.put(channel, new RouteDescriptor(new JSONObject().put("name", handler.getName())));
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		ParseInstallation installation = ParseInstallation.getCurrentInstallation();
		List channels = installation.getList("channels");
		if (channels == null) {
			channels = new ArrayList<Object>();
		}
		if (!channels.contains(channel)) {
			channels.add(channel);
		}
		installation.put("channels", channels);
		installation.saveEventually(new PushRouterSaveCallback(context, installation));
	}

	/** A push arrived: routed when its channel is subscribed; otherwise the installation is fetched to check. */
	static void handlePush(Service service, JSONObject payload) {
		String channel = payload.optString("channel");
		ensureStateLoaded(service);
		if (channelSubscribed(channel)) {
			routePush(service, payload);
		} else {
			new CheckChannelSubscriptionTask(new ServiceSubscriptionCallback(service, payload), channel, service)
					.executeTask();
		}
	}

	static synchronized boolean channelSubscribed(String channel) {
		return subscribedChannels.contains(channel);
	}

	static synchronized boolean hasChannels(Context context) {
		ensureStateLoaded(context);
		return !subscribedChannels.isEmpty();
	}

	static void routePush(Context context, JSONObject payload) {
		RouteDescriptor route;
		synchronized (PushRouter.class) {
			route = routes.get(payload.optString("channel"));
		}
		if (route == null) {
			Parse.logInfo("com.parse.ParsePushRouter", "No route for push " + payload);
			return;
		}
		try {
			route.routeClass.getDeclaredConstructor().newInstance().handlePush(context, payload, route.data);
		} catch (ReflectiveOperationException e) {
			Parse.logError("com.parse.ParsePushRouter", "Can't create " + route.routeClass, e);
		}
	}

	/** Reads the channels and routes kept on the device, once for each start of the SDK. */
	static synchronized void ensureStateLoaded(Context context) {
		if (loadedFrom == context.getApplicationContext()) {
			return;
		}
		loadedFrom = context.getApplicationContext();
		subscribedChannels.clear();
		routes.clear();
		String saved = context.getSharedPreferences("com.parse", Context.MODE_PRIVATE).getString("push", null);
		if (saved == null) {
			return;
		}
		try {
			JSONObject state = new JSONObject(saved);
			JSONArray channels = state.getJSONArray("channels");
			for (int i = 0; i < channels.length(); i++) {
				subscribedChannels.add(channels.getString(i));
			}
			JSONObject savedRoutes = state.getJSONObject("routes");
			for (String channel : SdkUtils.keys(savedRoutes)) {
				routes.put(channel, new RouteDescriptor(savedRoutes.getJSONObject(channel)));
			}
		} catch (JSONException | ClassNotFoundException e) {
			Parse.logError("com.parse.ParsePushRouter", "Can't read the push state", e);
		}
	}

	static synchronized void saveState(Context context) {
		try {
			JSONObject savedRoutes = new JSONObject();
			for (Map.Entry<String, RouteDescriptor> route : routes.entrySet()) {
				savedRoutes.put(route.getKey(), route.getValue().toJson());
			}
			JSONObject state = new JSONObject().put("channels", new JSONArray(subscribedChannels)).put("routes",
					savedRoutes);
			context.getSharedPreferences("com.parse", Context.MODE_PRIVATE).edit().putString("push", state.toString())
					.commit();
		} catch (JSONException e) {
			Parse.logError("com.parse.ParsePushRouter", "Can't save the push state", e);
		}
	}
}
