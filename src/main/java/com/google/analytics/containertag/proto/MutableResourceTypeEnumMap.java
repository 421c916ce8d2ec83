/*
 * Looks up the MutableServing$ResourceType constant for an enum number by delegating to its
 * valueOf.
 */
package com.google.analytics.containertag.proto;

final class MutableResourceTypeEnumMap
    implements com.google.tagmanager.protobuf.Internal$EnumLiteMap {
  @Override
  public final com.google.tagmanager.protobuf.Internal$EnumLite findValueByNumber(int number) {
    return MutableServing$ResourceType.valueOf(number);
  }
}
