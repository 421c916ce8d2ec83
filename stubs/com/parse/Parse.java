// Stand-in for the cloud SDK's core: start-up, the server's address and logging.
package com.parse;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class Parse {
	/** The system property that names the server, e.g. http://localhost:1337/parse (see ParseServer). */
	public static final String SERVER_PROPERTY = "com.parse.server";

	static volatile Context context;
	static volatile String applicationId, clientKey;

	private Parse() {
	}

	/** Initializes the SDK; called on every start, so a second call only renews the keys. */
	public static void initialize(Context ctx, String appId, String key) {
		context = ctx.getApplicationContext();
		applicationId = appId;
		clientKey = key;
	}

	static String server() {
		return System.getProperty(SERVER_PROPERTY, "http://localhost:1337/parse");
	}

	/** The device-side store of the SDK (current user, installation, push state). */
	static SharedPreferences store() {
		return context.getSharedPreferences("com.parse", Context.MODE_PRIVATE);
	}

	static void logDebug(String tag, String message) {
		Log.d(tag, message);
	}

	static void logInfo(String tag, String message) {
		Log.i(tag, message);
	}

	static void logError(String tag, String message, Throwable e) {
		Log.e(tag, message, e);
	}
}
