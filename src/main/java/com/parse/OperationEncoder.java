/*
 * Serialises a key and ParseObject pair as a JSON object with "key" and "object" fields, the
 * object encoded by the caller's ObjectEncoder.
 */
package com.parse;

import org.json.JSONException;
import org.json.JSONObject;

final class OperationEncoder {

  OperationEncoder(String key, ParseObject value) {
    this.key = key;
    this.value = value;
  }

  public final JSONObject encode(ObjectEncoder objectEncoder) {
    JSONObject output = new JSONObject();
    try {
      output.put("key", key);
      output.put("object", objectEncoder.encode(value));
    }
    catch (JSONException e) {
      // JSON errors become unchecked, so encode needs no throws clause.
      throw new RuntimeException(e);
    }
    return output;
  }

  private String key;

  private ParseObject value;
}
