/*
 * A single-constant enum that maps wire numbers to event kinds by ordinal: 0 gives
 * DATA_LAYER_EVENT, and any other number, negatives included, gives null.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.Internal$EnumLite;

/**
 * The kind of a debug event; a wire number is its position, from 0.
 */
public enum Debug$EventInfo$EventType implements Internal$EnumLite {
    DATA_LAYER_EVENT;

    /** The constant with this wire number, or null when there is none. */
    public static Debug$EventInfo$EventType valueOf(int number) {
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
