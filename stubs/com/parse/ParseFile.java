// Stand-in for the cloud SDK's core: a file kept by the server, saved with the object that holds it.
package com.parse;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/** A named file; once saved, the server's name (a 37-character prefix and the given name) and its url. */
public class ParseFile {
	private String name, url;
	private byte[] data;

	public ParseFile(String name, byte[] data) {
		this.name = name;
		this.data = data;
	}

	ParseFile(String name, String url) {
		this.name = name;
		this.url = url;
	}

	public final synchronized String getName() {
		return name;
	}

	/** The callback gets the bytes on the main thread (null on failure). */
	public final void getDataInBackground(GetDataCallback callback) {
		SdkUtils.attachCallback(getDataAsync(), callback);
	}

	private Task<byte[]> getDataAsync() {
		synchronized (this) {
			if (data != null) {
				return Task.forResult(data);
			}
		}
		ParseHttpRequest request = new ParseHttpRequest("GET", url, null);
		return new HttpRetryClient(request, 1000).execute(request).onSuccess(new Continuation<byte[], byte[]>() {
			@Override
			public byte[] continueWith(Task<byte[]> task) {
				synchronized (ParseFile.this) {
					data = task.getResult();
				}
				return data;
			}
		});
	}

	final synchronized boolean isDirty() {
		return url == null;
	}

	/** Uploads the data; the server's name and url replace the given name. */
	final Task<Void> saveAsync(String token) {
		ParseRestCommand command = new ParseRestCommand("upload", token);
		synchronized (this) {
			command.put("name", name);
			command.put("data", Base64.encodeToString(data, Base64.NO_WRAP));
		}
		return command.executeAsync().onSuccess(new Continuation<JSONObject, Void>() {
			@Override
			public Void continueWith(Task<JSONObject> task) {
				synchronized (ParseFile.this) {
					name = task.getResult().optString("name");
					url = task.getResult().optString("url");
				}
				return null;
			}
		});
	}

	final synchronized JSONObject encode() {
		try {
			return new JSONObject().put("__type", "File").put("name", name).put("url", url);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}
}
