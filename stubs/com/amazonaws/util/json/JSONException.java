/*
 * Stand-in for the AWS SDK's JSON exception, which the app catches around a call that declares
 * no checked exception; it is unchecked so that catch compiles.
 */
package com.amazonaws.util.json;

public class JSONException extends RuntimeException {
}
