// Stand-in for the cloud SDK's core: encodes an object as a pointer to it (class and objectId).
package com.parse;

import org.json.JSONException;
import org.json.JSONObject;

final class ParseEncoder implements ObjectEncoder {
	private static final ParseEncoder INSTANCE = new ParseEncoder();

	static ParseEncoder get() {
		return INSTANCE;
	}

	@Override
	public JSONObject encode(ParseObject object) {
		try {
			return new JSONObject().put("__type", "Pointer").put("className", object.className).put("objectId",
					object.getObjectId());
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}
}
