/*
 * A lite protocol message wrapping a list of debug event messages. It counts as complete exactly
 * when every listed event does, so an empty list is complete.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.ByteString;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.Parser;
import java.util.Collections;
import java.util.List;

/**
 * A list of debug events, each complete.
 */
public final class Debug$DebugEvents extends GeneratedMessageLite {

    public static final Parser<Debug$DebugEvents> PARSER = new Parser<>(Debug$DebugEvents.class);

    private static final Debug$DebugEvents DEFAULT_INSTANCE = new Debug$DebugEvents();

    ByteString unknownFields = ByteString.EMPTY;

    /**
     * Starts as an immutable empty list shared by all instances, so the stream check never meets
     * null.
     */
    List<Debug$EventInfo> event_ = Collections.emptyList();

    private Debug$DebugEvents() {
    }

    /**
     * Only the builder's unknown fields are copied; event_ keeps its empty start.
     */
    Debug$DebugEvents(DebugEventsBuilder builder) {
        unknownFields = builder.getUnknownFields();
    }

    public static Debug$DebugEvents getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Debug$DebugEvents getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        return event_.stream().allMatch(Debug$EventInfo::isInitialized);
    }
}
