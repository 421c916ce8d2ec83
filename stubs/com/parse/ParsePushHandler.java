// Stand-in for the cloud SDK's core: what a push on a channel is routed to (a class named in a route).
package com.parse;

import android.content.Context;

import org.json.JSONObject;

public interface ParsePushHandler {
	/** Handles a push; data is the route's own data, or null. */
	void handlePush(Context context, JSONObject payload, JSONObject data);
}
