/*
 * Records each visited ParseObject that has an objectId and available data into objectsById, keyed
 * by that id.
 */
package com.parse;

import java.util.Map;

final class CollectSavableObjectsVisitor extends ObjectVisitor {
	final ParseObject owner;
	private final Map objectsById;

	CollectSavableObjectsVisitor(ParseObject parseobject, Map map) {
		super();
		owner = parseobject;
		objectsById = map;
	}

	@Override
	protected final boolean visit(Object obj) {
		if (obj instanceof ParseObject) {
			ParseObject parseobject = (ParseObject) obj;
			if (parseobject.objectId != null && parseobject.isDataAvailable()) {
				// A later object with the same objectId replaces the earlier entry.
				objectsById.put(parseobject.objectId, parseobject);
			}
		}
		// Returns true for every value, whatever its type.
		return true;
	}
}
