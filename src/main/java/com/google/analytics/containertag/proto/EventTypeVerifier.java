package com.google.analytics.containertag.proto;

/**
 * Maps a wire number to Debug$EventInfo$EventType through its valueOf.
 */
final class EventTypeVerifier
    implements com.google.tagmanager.protobuf.Internal$EnumLiteMap
{

    EventTypeVerifier()
    {
    }

    @Override
    public final com.google.tagmanager.protobuf.Internal$EnumLite findValueByNumber(int i)
    {
        return Debug$EventInfo$EventType.valueOf(i);
    }
}
