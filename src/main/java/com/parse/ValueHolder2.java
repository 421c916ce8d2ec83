package com.parse;

final class ValueHolder2 implements Encodable{
  public ValueHolder2(Object value) {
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
  public Encodable merge(Encodable previous) {
    // a subsequent set overrides a previous operations
    return this;
  }

  @Override
  public Object decode(Object object, ParseObject target, String key) {
    return value;
  }

  private Object value;
}
