// Stand-in for the cloud SDK's core: the callback of a query run in the background.
package com.parse;

import java.util.ArrayList;
import java.util.List;

/** Gets the objects found, on the main thread; a failed query gives an empty list. */
public abstract class FindCallback<T extends ParseObject> extends ResultCallback {
	public abstract void done(List<T> objects);

	@SuppressWarnings("unchecked")
	@Override
	final void done(Object result, ParseException e) {
		if (e != null) {
			Parse.logError("com.parse.ParseQuery", "find failed", e);
		}
		// Parse's FindCallback passes the exception to done; here only the log gets it.
		done(e == null && result != null ? (List<T>) result : new ArrayList<T>());
	}
}
