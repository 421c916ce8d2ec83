/*
 * Looks up the MutableServing$ResourceState constant for an enum number by delegating to its
 * valueOf.
 */
package com.google.analytics.containertag.proto;

final class MutableResourceStateEnumMap
    implements com.google.tagmanager.protobuf.Internal$EnumLiteMap {
  @Override
  public final com.google.tagmanager.protobuf.Internal$EnumLite findValueByNumber(int number) {
    return MutableServing$ResourceState.valueOf(number);
  }
}
