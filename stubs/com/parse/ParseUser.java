// Stand-in for the cloud SDK's core: a user of the app's cloud account, and the device's current user.
package com.parse;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** A user (class _User). The current user, the one logged in, is kept on the device across launches. */
public class ParseUser extends ParseObject {
	private static ParseUser currentUser;
	private static Context currentUserContext;

	public ParseUser() {
		super("_User");
	}

	/** The user logged in on this device, or null. */
	public static ParseUser getCurrentUser() {
		synchronized (ParseUser.class) {
			if (currentUserContext != Parse.context && Parse.context != null) {
				// Read from the device store once for each start of the SDK.
				currentUserContext = Parse.context;
				currentUser = null;
				String saved = Parse.store().getString("currentUser", null);
				if (saved != null) {
					try {
						currentUser = new ParseUser();
						currentUser.mergeFromServer(new JSONObject(saved));
					} catch (JSONException e) {
						currentUser = null;
					}
				}
			}
			return currentUser;
		}
	}

	static String currentSessionToken() {
		ParseUser user = getCurrentUser();
		return user == null ? null : user.getString("sessionToken");
	}

	private static void setCurrentUser(ParseUser user) {
		synchronized (ParseUser.class) {
			getCurrentUser();
			currentUser = user;
			if (Parse.context != null) {
				Parse.store().edit().putString("currentUser", user == null ? null : user.toServerJson().toString()).commit();
			}
		}
	}

	public static void logOut() {
		setCurrentUser(null);
	}

	/** The user with this name and password becomes the current user. */
	public static ParseUser logIn(String username, String password) throws ParseException {
		ParseRestCommand command = new ParseRestCommand("login", null);
		command.put("username", username);
		command.put("password", password);
		ParseUser user = new ParseUser();
		user.mergeFromServer((JSONObject) SdkUtils.wait(command.executeAsync()));
		setCurrentUser(user);
		return user;
	}

	public static ParseQuery<ParseUser> getQuery() {
		return ParseQuery.getQuery("_User");
	}

	public final String getUsername() {
		return getString("username");
	}

	public final void setUsername(String username) {
		put("username", username);
	}

	public final void setPassword(String password) {
		put("password", password);
	}

	/** Creates the user on the server; it becomes the current user. */
	public final void signUp() throws ParseException {
		// No username or password check comes first in this stub, and neither does a check that
		// the user is already saved. The Parse SDK's signUp throws in each of these cases.
		save();
		setCurrentUser(this);
	}

	/** A lazy user is one not yet created on the server. */
	final boolean isLazy() {
		synchronized (mutex) {
			return objectId == null;
		}
	}

	@Override
	void handleSaveResult(String localId, JSONObject result, Map<String, ParseFieldOperation> operations) {
		super.handleSaveResult(localId, result, operations);
		// The password goes to the server only.
		removeServerData("password");
		synchronized (ParseUser.class) {
			if (this == currentUser) {
				setCurrentUser(this);
			}
		}
	}
}
