// Stand-in for the cloud SDK's core: the callback of a query run in the background (a find callback).
package com.parse;

import java.util.ArrayList;
import java.util.List;

/** Gets the objects found, on the main thread; a failed query gives an empty list. */
public abstract class h<T extends ParseObject> extends ResultCallback {
	public abstract void a(List<T> objects);

	@SuppressWarnings("unchecked")
	@Override
	final void done(Object result, ParseException e) {
		if (e != null) {
			Parse.logError("com.parse.ParseQuery", "find failed", e);
		}
		a(e == null && result != null ? (List<T>) result : new ArrayList<T>());
	}
}
