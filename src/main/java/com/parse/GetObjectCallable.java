/*
 * Builds, under the owner's mutex, a retrying "get" command that carries the owner's className and
 * a data object holding its objectId.
 */
package com.parse;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

final class GetObjectCallable implements Callable<ParseRestCommand> {
	final ParseObject owner;
	private final String sessionToken;

	GetObjectCallable(ParseObject parseObject, String sessionToken) {
		owner = parseObject;
		this.sessionToken = sessionToken;
	}

	@Override
	public final ParseRestCommand call() {
		return buildGetCommand();
	}

	private ParseRestCommand buildGetCommand() {
		ParseRestCommand command;
		// The mutex keeps className and objectId from being read while another thread changes
		// them.
		synchronized (owner.mutex) {
			command = new ParseRestCommand("get", sessionToken);
			command.enableRetrying();
			command.put("classname", owner.className);
			JSONObject jsonobject = new JSONObject();
			try {
				// A null objectId leaves data empty, because org.json's put removes the key when
				// the value is null.
				jsonobject.put("objectId", owner.objectId);
			} catch (JSONException jsonexception) {
				// The checked JSONException is rethrown unchecked with only its message, so call()
				// need not declare it.
				throw new RuntimeException(jsonexception.getMessage());
			}
			command.put("data", jsonobject);
		}
		return command;
	}
}
