// Stand-in for the cloud SDK's core: one attempt of an HTTP request.
package com.parse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

final class RetryCallable implements Callable<byte[]> {
	private final HttpRetryClient owner;
	private final ParseHttpRequest request;

	RetryCallable(HttpRetryClient client, ParseHttpRequest request) {
		owner = client;
		this.request = request;
	}

	/** The response body; a failed connection throws CONNECTION_FAILED, an HTTP error the server's code. */
	@Override
	public byte[] call() throws ParseException {
		HttpResponse response;
		byte[] body;
		try {
			response = owner.client.execute(request);
			body = response.getEntity() == null ? new byte[0] : EntityUtils.toByteArray(response.getEntity());
		} catch (IOException e) {
			throw HttpRetryClient.newRequestError("i/o failure", e);
		}
		int status = response.getStatusLine().getStatusCode();
		if (status >= 400) {
			JSONObject error;
			try {
				error = new JSONObject(new String(body, StandardCharsets.UTF_8));
			} catch (JSONException e) {
				error = new JSONObject();
			}
			throw new ParseException(error.optInt("code", ParseException.OTHER_CAUSE),
					error.optString("error", "HTTP " + status));
		}
		return body;
	}
}
