/*
 * Declares a single way to turn a ParseObject into a JSONObject, so callers can choose the
 * encoding.
 */
package com.parse;

import org.json.JSONObject;

interface ObjectEncoder {

	public abstract JSONObject encode(ParseObject parseObject);
}
