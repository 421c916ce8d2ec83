/*
 * A one-constant enum of cache levels read by Serving$CacheOption, whose level field defaults to
 * NO_CACHE. valueOf(0) returns it, and other numbers return null.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.Internal$EnumLite;

/**
 * How a container may be cached; a wire number is its position, from 0.
 */
public enum Serving$CacheOption$CacheLevel implements Internal$EnumLite {
    NO_CACHE;

    /** The constant with this wire number, or null when there is none. */
    public static Serving$CacheOption$CacheLevel valueOf(int number) {
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
