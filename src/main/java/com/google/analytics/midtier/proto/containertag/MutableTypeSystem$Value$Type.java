/*
 * Mutable-side value type enum, with a lookup from wire number to constant by ordinal.
 */
package com.google.analytics.midtier.proto.containertag;

import com.google.tagmanager.protobuf.Internal$EnumLite;

/**
 * The mutable form of TypeSystem$Value$Type, with the same constants; a wire number is its position, from 0.
 */
public enum MutableTypeSystem$Value$Type implements Internal$EnumLite {
    STRING;

    /** The constant with this wire number, or null when there is none. */
    public static MutableTypeSystem$Value$Type valueOf(int number) {
        // Only 0 maps to STRING; any other number, negative or past the end, returns null.
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
