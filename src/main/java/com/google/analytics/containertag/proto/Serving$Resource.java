/*
 * Holds a resource as nothing but its unknown-field bytes, with one shared empty default and a
 * builder that joins such bytes. newBuilder seeds a Builder by merging the prototype in, and
 * further mergeFrom calls append more bytes. buildPartial then wraps the bytes joined so far in a
 * new instance.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.ByteString;
import com.google.tagmanager.protobuf.GeneratedMessageLite;

/**
 * A resource of a container. No file in this tree reads or writes a field of it, so it holds only
 * the unknown fields that merging joins, and it is always complete.
 */
public final class Serving$Resource extends GeneratedMessageLite {

    /**
     * Shared instance returned by both getDefaultInstance and getDefaultInstanceForType.
     */
    private static final Serving$Resource DEFAULT_INSTANCE = new Serving$Resource(ByteString.EMPTY);

    final ByteString unknownFields;

    private Serving$Resource(ByteString unknownFields) {
        this.unknownFields = unknownFields;
    }

    public static Serving$Resource getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder(Serving$Resource prototype) {
        // Equivalent to merging the prototype into a fresh builder, so the builder starts with the
        // prototype's bytes.
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public Serving$Resource getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    /** Merges resources for ContainerBuilder and OptionalResourceBuilder. */
    public static final class Builder {

        private ByteString unknownFields = ByteString.EMPTY;

        private Builder() {
        }

        public Builder mergeFrom(Serving$Resource other) {
            // Appends rather than replaces, so merging A and then B keeps A's bytes ahead of B's.
            unknownFields = unknownFields.concat(other.unknownFields);
            return this;
        }

        public Serving$Resource buildPartial() {
            // Each call makes a new instance from the bytes joined so far. Later merges reassign
            // the builder's own field, so instances already built keep what they had.
            return new Serving$Resource(unknownFields);
        }
    }
}
