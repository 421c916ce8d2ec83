/*
 * Looks up the MutableDebug$EventInfo$EventType constant for an enum number by delegating to its
 * valueOf.
 */
package com.google.analytics.containertag.proto;

final class MutableEventTypeEnumMap
    implements com.google.tagmanager.protobuf.Internal$EnumLiteMap {
  @Override
  public final com.google.tagmanager.protobuf.Internal$EnumLite findValueByNumber(int number) {
    return MutableDebug$EventInfo$EventType.valueOf(number);
  }
}
