// Stand-in for the cloud SDK's core: work in the background whose result or error goes to a callback on the main thread.
package com.parse;

import com.parse.os.ParseAsyncTask;

abstract class BackgroundTask extends ParseAsyncTask<Void, Void, Object> {
	private final ResultCallback callback;
	private ParseException error;

	BackgroundTask(ResultCallback callback) {
		this.callback = callback;
	}

	abstract Object runInBackground() throws ParseException;

	@Override
	protected final Object doInBackground() {
		try {
			return runInBackground();
		} catch (ParseException e) {
			error = e;
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (callback != null) {
			callback.done(result, error);
		}
	}
}
