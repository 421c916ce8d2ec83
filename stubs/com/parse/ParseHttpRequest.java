// Stand-in for the cloud SDK's core: an HTTP request to the server that can be sent again on a retry.
package com.parse;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;

final class ParseHttpRequest extends HttpEntityEnclosingRequestBase {
	private final String method;

	ParseHttpRequest(String method, String url, byte[] body) {
		this.method = method;
		setURI(URI.create(url));
		if (body != null) {
			setEntity(new ByteArrayEntity(body, ContentType.APPLICATION_JSON));
		}
		if (Parse.applicationId != null) {
			setHeader("X-Parse-Application-Id", Parse.applicationId);
			setHeader("X-Parse-Client-Key", Parse.clientKey);
		}
	}

	@Override
	public String getMethod() {
		return method;
	}
}
