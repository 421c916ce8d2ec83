/*
 * Runs the ParseRestCommand produced by the previous step and returns its request task, typed to
 * yield a JSONObject.
 */
package com.parse;

import org.json.JSONObject;

final class ExtractCommandResult implements Continuation<ParseRestCommand, Task<JSONObject>> {
	final ParseObject owner;

	ExtractCommandResult(ParseObject parseobject) {
		owner = parseobject;
	}

	@Override
	public final Task<JSONObject> continueWith(Task<ParseRestCommand> task) {
		return task.getResult().executeAsync();
	}
}
