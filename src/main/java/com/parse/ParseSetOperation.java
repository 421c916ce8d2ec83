/*
 * Replaces a key's value outright. apply ignores the current value and returns the stored one,
 * merge keeps only this operation, and encode hands the value to SdkUtils.encode.
 */
package com.parse;

final class ParseSetOperation implements ParseFieldOperation{
  public ParseSetOperation(Object value) {
    this.value = value;
  }

  public Object getValue() {
    return value;
  }

  @Override
  public Object encode(ObjectEncoder objectEncoder) {
    return SdkUtils.encode(value, objectEncoder);
  }

  @Override
  public ParseFieldOperation merge(ParseFieldOperation previous) {
    // a subsequent set overrides a previous operations
    return this;
  }

  @Override
  public Object apply(Object object, ParseObject target, String key) {
    return value;
  }

  /**
   * Stored as given; apply and getValue return this same reference each time.
   */
  private Object value;
}
