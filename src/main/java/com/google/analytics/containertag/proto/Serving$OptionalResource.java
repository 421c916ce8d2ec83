/*
 * A lite protocol message that wraps one Serving$Resource so its presence can be tested through a
 * bit. An unset wrapper is complete whatever its default resource holds.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.ByteString;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.Parser;

/**
 * A resource that may be absent. Bit 0x1 of bitField0_ marks it set; when set it must be complete.
 */
public final class Serving$OptionalResource extends GeneratedMessageLite {

    public static final Parser<Serving$OptionalResource> PARSER = new Parser<>(Serving$OptionalResource.class);

    private static final Serving$OptionalResource DEFAULT_INSTANCE = new Serving$OptionalResource();

    int bitField0_;

    ByteString unknownFields = ByteString.EMPTY;

    /**
     * getResource returns this shared default when the resource is unset, never null.
     */
    Serving$Resource resource_ = Serving$Resource.getDefaultInstance();

    private Serving$OptionalResource() {
    }

    Serving$OptionalResource(OptionalResourceBuilder builder) {
        unknownFields = builder.getUnknownFields();
    }

    public static Serving$OptionalResource getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Serving$OptionalResource getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        return !hasResource() || resource_.isInitialized();
    }

    public boolean hasResource() {
        return (bitField0_ & 0x1) != 0;
    }

    public Serving$Resource getResource() {
        return resource_;
    }
}
