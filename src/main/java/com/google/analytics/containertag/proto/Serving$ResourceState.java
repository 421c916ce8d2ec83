/*
 * Lists the resource states and maps a wire number back to a constant by its ordinal position.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.Internal$EnumLite;

/**
 * The state of a container's resource; a wire number is its position, from 0.
 */
public enum Serving$ResourceState implements Internal$EnumLite {
    PREVIEW;

    /** The constant with this wire number, or null when there is none. */
    public static Serving$ResourceState valueOf(int number) {
        // The bound check turns out-of-range numbers into null instead of an exception; with only
        // PREVIEW defined, 0 maps to it and -1 or 1 do not.
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
