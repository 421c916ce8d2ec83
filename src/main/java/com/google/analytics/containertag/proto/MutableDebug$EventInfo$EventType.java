/*
 * Mirrors Debug$EventInfo$EventType for mutable messages with its one constant: valueOf(0) gives
 * DATA_LAYER_EVENT, and every other number gives null.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.Internal$EnumLite;

/**
 * The mutable form of Debug$EventInfo$EventType, with the same constants; a wire number is its position, from 0.
 */
public enum MutableDebug$EventInfo$EventType implements Internal$EnumLite {
    DATA_LAYER_EVENT;

    /** The constant with this wire number, or null when there is none. */
    public static MutableDebug$EventInfo$EventType valueOf(int number) {
        // The bounds test stops negative or too-large numbers from indexing past values(), so such
        // numbers never throw.
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
