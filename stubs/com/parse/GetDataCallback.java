// Stand-in for the cloud SDK's core: the callback of a file download.
package com.parse;

/** Gets the file's bytes on the main thread; null when the download failed. */
public abstract class GetDataCallback extends ResultCallback {
	public abstract void done(byte[] data);

	@Override
	final void done(Object result, ParseException e) {
		if (e != null) {
			Parse.logError("com.parse.ParseFile", "download failed", e);
		}
		// Parse's callback also gets the error; this one gets only null.
		done(e == null ? (byte[]) result : null);
	}
}
