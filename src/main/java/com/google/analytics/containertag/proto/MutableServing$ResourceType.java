/*
 * An enum with no constants, so values() is empty and valueOf returns null for every number, 0
 * included; any caller must handle that null.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.Internal$EnumLite;

/**
 * The type of a resource; a wire number is its position, from 0.
 * The tree names no resource type, so there is none to look up.
 */
public enum MutableServing$ResourceType implements Internal$EnumLite {
    /**
     * The lone semicolon ends an empty constant list, which lets the static method follow.
     */
    ;

    /** The constant with this wire number, or null when there is none. */
    public static MutableServing$ResourceType valueOf(int number) {
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
