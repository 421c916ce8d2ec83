// Stand-in for the cloud SDK's core: this device's installation (class _Installation), which holds its push channels.
package com.parse;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

final class ParseInstallation extends ParseObject {
	private static ParseInstallation current;
	private static Context currentContext;

	ParseInstallation() {
		super("_Installation");
	}

	/** This device's installation; its objectId is kept on the device once the server gave one. */
	static ParseInstallation getCurrentInstallation() {
		synchronized (ParseInstallation.class) {
			if (current == null || currentContext != Parse.context) {
				currentContext = Parse.context;
				String id = Parse.context == null ? null : Parse.store().getString("installationId", null);
				current = id == null ? new ParseInstallation() : (ParseInstallation) createWithoutData("_Installation", id);
			}
			return current;
		}
	}

	@Override
	void handleSaveResult(String localId, JSONObject result, Map<String, ParseFieldOperation> operations) {
		super.handleSaveResult(localId, result, operations);
		if (this == current && Parse.context != null) {
			// The objectId is stored under installationId; in the Parse SDK the installationId is
			// a separate UUID that the device makes.
			Parse.store().edit().putString("installationId", getObjectId()).commit();
		}
	}
}
