// Stand-in for the cloud SDK's core: walks an object's values, and what lists, maps and other objects in them hold.
package com.parse;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

abstract class ObjectVisitor {
	private final Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

	/** Returns whether to go on into what the value holds. */
	protected abstract boolean visit(Object value);

	final void traverse(Object value) {
		if (value == null || !seen.add(value) || !visit(value)) {
			return;
		}
		if (value instanceof ParseObject) {
			for (Object item : ((ParseObject) value).values()) {
				traverse(item);
			}
		} else if (value instanceof Collection) {
			for (Object item : (Collection<?>) value) {
				traverse(item);
			}
		} else if (value instanceof Map) {
			for (Object item : ((Map<?, ?>) value).values()) {
				traverse(item);
			}
		} else if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			for (int i = 0; i < array.length(); i++) {
				traverse(array.opt(i));
			}
		} else if (value instanceof JSONObject) {
			for (String key : SdkUtils.keys((JSONObject) value)) {
				traverse(((JSONObject) value).opt(key));
			}
		}
	}
}
