/*
 * Looks up the CacheLevel constant for an enum number by delegating to
 * Serving$CacheOption$CacheLevel.valueOf.
 */
package com.google.analytics.containertag.proto;

final class CacheLevelEnumMap
    implements com.google.tagmanager.protobuf.Internal$EnumLiteMap {
  @Override
  public final com.google.tagmanager.protobuf.Internal$EnumLite findValueByNumber(int number) {
    return Serving$CacheOption$CacheLevel.valueOf(number);
  }
}
