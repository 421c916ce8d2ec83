// Stand-in for the cloud SDK's core: the callback of a save.
package com.parse;

abstract class SaveCallback extends ResultCallback {
	public abstract void done(ParseException e);

	@Override
	final void done(Object result, ParseException e) {
		done(e);
	}
}
