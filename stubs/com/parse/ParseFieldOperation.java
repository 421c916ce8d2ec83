// Stand-in for the cloud SDK's core: a field operation (ParseSetOperation sets a value).
package com.parse;

interface ParseFieldOperation {
	/** The JSON form the server gets. */
	Object encode(ObjectEncoder objectEncoder);

	/** This operation done after previous, as one. */
	ParseFieldOperation merge(ParseFieldOperation previous);

	/** The field's value after this operation, given its value before. */
	Object apply(Object object, ParseObject target, String key);
}
