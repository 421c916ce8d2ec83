package com.google.analytics.containertag.proto;

/**
 * Maps a wire number to its constant through MutableServing$CacheOption$CacheLevel.valueOf(int).
 */
final class MutableCacheLevelEnumMap
    implements com.google.tagmanager.protobuf.ae {
  @Override
  public final com.google.tagmanager.protobuf.ad a(int number) {
    return MutableServing$CacheOption$CacheLevel.valueOf(number);
  }
}
