/*
 * Holds one HTTP request with its client and retry state, and runs it asynchronously on the REST
 * executor followed by a retry step.
 */
package com.parse;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;

final class HttpRetryClient {
  public static HttpClient sharedClient = null;
  HttpUriRequest request;
  HttpClient client;
  int retriesLeft, unusedCount = 0;
  long retryDelay;

  public HttpRetryClient(HttpUriRequest request, long retryDelay) {
    // A non-null static sharedClient is reused, and then the delay below always works out to 1.
    if (sharedClient != null) {
      client = sharedClient;
      retryDelay = 1;
    } else {
      client = new DefaultHttpClient();
      client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
    }
    this.request = request;
    this.retriesLeft = 5;
    // Adds random jitter: a delay d becomes a value from d to 2d-1, so 1000 gives 1000 to 1999.
    this.retryDelay = (long) (retryDelay * Math.random()) + retryDelay;
  }

  public Task<byte[]> execute(final ParseHttpRequest request) {
    return Task.callAsync(new RetryCallable(this, request), ParseRestCommand.EXECUTOR)
        .continueWithTask(new RetryStep(this, request));
  }

  /**
   * Errors built here carry CONNECTION_FAILED, the code OfflineFallbackContinuation treats as
   * grounds for a fallback.
   */
  static ParseException newRequestError(String reason, Exception e) {
    return new ParseException(ParseException.CONNECTION_FAILED, reason + ": " +
        e.getClass().getName() + ": " + e.getMessage());
  }
}
