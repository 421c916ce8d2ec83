/*
 * Mutable-side escaping enum, with a lookup from wire number to constant by ordinal.
 */
package com.google.analytics.midtier.proto.containertag;

import com.google.tagmanager.protobuf.Internal$EnumLite;

/**
 * The mutable form of TypeSystem$Value$Escaping, with the same constants; a wire number is its position, from 0.
 * The tree names no escaping, so there is none to look up.
 */
public enum MutableTypeSystem$Value$Escaping implements Internal$EnumLite {
    ;

    /** The constant with this wire number, or null when there is none. */
    public static MutableTypeSystem$Value$Escaping valueOf(int number) {
        // With no constants, values() is empty, so every number, 0 included, fails the bound check
        // and yields null.
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
