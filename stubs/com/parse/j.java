// Stand-in for the cloud SDK's core: the callback of a file download (a data callback).
package com.parse;

/** Gets the file's bytes on the main thread; null when the download failed. */
public abstract class j extends ResultCallback {
	public abstract void a(byte[] data);

	@Override
	final void done(Object result, ParseException e) {
		if (e != null) {
			Parse.logError("com.parse.ParseFile", "download failed", e);
		}
		a(e == null ? (byte[]) result : null);
	}
}
