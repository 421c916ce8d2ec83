// Stand-in for the cloud SDK's core: an AsyncTask-like base; doInBackground runs on a worker thread,
// progress and the result are handed to the main thread.
package com.parse.os;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public abstract class ParseAsyncTask<Params, Progress, Result> {
	private static final ExecutorService WORKERS = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "parse-async-task");
			thread.setDaemon(true);
			return thread;
		}
	});

	/** On the calling thread, before the work starts. */
	protected void onPreExecute() {
	}

	protected abstract Object doInBackground();

	/** On the main thread, with the values given to publishProgress. */
	protected void onProgressUpdate(Object... values) {
	}

	/** On the main thread, with what doInBackground returned. */
	protected void onPostExecute(Object result) {
	}

	@SafeVarargs
	protected final void publishProgress(final Progress... values) {
		onMainThread(new Runnable() {
			@Override
			public void run() {
				onProgressUpdate((Object[]) values);
			}
		});
	}

	@SafeVarargs
	public final void executeTask(Params... params) {
		onPreExecute();
		// Work runs side by side on a shared pool, and the params never reach doInBackground;
		// Android's AsyncTask.execute runs tasks one at a time and passes the params on.
		WORKERS.execute(new Runnable() {
			@Override
			public void run() {
				final Object result = doInBackground();
				onMainThread(new Runnable() {
					@Override
					public void run() {
						onPostExecute(result);
					}
				});
			}
		});
	}

	private static void onMainThread(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
