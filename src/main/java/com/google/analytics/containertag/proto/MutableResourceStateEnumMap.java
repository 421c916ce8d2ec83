package com.google.analytics.containertag.proto;

/**
 * Maps a wire number to its constant through MutableServing$ResourceState.valueOf(int).
 */
final class MutableResourceStateEnumMap
    implements com.google.tagmanager.protobuf.ae {
  @Override
  public final com.google.tagmanager.protobuf.ad a(int number) {
    return MutableServing$ResourceState.valueOf(number);
  }
}
