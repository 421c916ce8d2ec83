/*
 * A one-constant cache level enum for mutable messages: valueOf(0) returns NO_CACHE, and any other
 * number returns null instead of throwing.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.Internal$EnumLite;

/**
 * The mutable form of Serving$CacheOption$CacheLevel, with the same constants; a wire number is its position, from 0.
 */
public enum MutableServing$CacheOption$CacheLevel implements Internal$EnumLite {
    NO_CACHE;

    /** The constant with this wire number, or null when there is none. */
    public static MutableServing$CacheOption$CacheLevel valueOf(int number) {
        // values() builds a fresh array on each call, and each lookup here calls it twice.
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
