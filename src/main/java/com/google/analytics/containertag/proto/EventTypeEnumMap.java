/*
 * Lets protocol code turn a wire number into an event kind by passing it to
 * Debug$EventInfo$EventType.valueOf, so an unknown number gives null.
 */
package com.google.analytics.containertag.proto;

/**
 * Maps a wire number to Debug$EventInfo$EventType through its valueOf.
 */
final class EventTypeEnumMap
    implements com.google.tagmanager.protobuf.Internal$EnumLiteMap
{

    EventTypeEnumMap()
    {
    }

    @Override
    public final com.google.tagmanager.protobuf.Internal$EnumLite findValueByNumber(int i)
    {
        return Debug$EventInfo$EventType.valueOf(i);
    }
}
