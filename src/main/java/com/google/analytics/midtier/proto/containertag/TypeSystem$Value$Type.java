/*
 * Value type enum, with a lookup from wire number to constant by its ordinal.
 */
package com.google.analytics.midtier.proto.containertag;

import com.google.tagmanager.protobuf.Internal$EnumLite;

/**
 * The type of a value; a wire number is its position, from 0.
 */
public enum TypeSystem$Value$Type implements Internal$EnumLite {
    STRING;

    /** The constant with this wire number, or null when there is none. */
    public static TypeSystem$Value$Type valueOf(int number) {
        // 0 yields STRING; anything else, negative or too large, yields null.
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
