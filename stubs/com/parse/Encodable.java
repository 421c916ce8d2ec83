// Stand-in for the cloud SDK's core: a field operation (ValueHolder2 sets a value).
package com.parse;

interface Encodable {
	/** The JSON form the server gets. */
	Object encode(ObjectEncoder objectEncoder);

	/** This operation done after previous, as one. */
	Encodable merge(Encodable previous);

	/** The field's value after this operation, given its value before. */
	Object decode(Object object, ParseObject target, String key);
}
