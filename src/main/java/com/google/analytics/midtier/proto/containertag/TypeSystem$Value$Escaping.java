/*
 * Escaping enum for values, with a lookup from wire number to constant by ordinal.
 */
package com.google.analytics.midtier.proto.containertag;

import com.google.tagmanager.protobuf.Internal$EnumLite;

/**
 * An escaping applied to a value; a wire number is its position, from 0.
 * The tree names no escaping, so there is none to look up.
 */
public enum TypeSystem$Value$Escaping implements Internal$EnumLite {
    ;

    /** The constant with this wire number, or null when there is none. */
    public static TypeSystem$Value$Escaping valueOf(int number) {
        // values() is empty, so the bound check fails for every number, 0 included, and the result
        // is always null.
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
