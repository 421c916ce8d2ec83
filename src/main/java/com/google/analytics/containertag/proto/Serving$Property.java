/*
 * A lite protocol message pairing two int indexes, a key and a value. Both getters return 0 when
 * unset, so the presence bits are the only way to tell 0 from missing.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.ByteString;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.Parser;

/**
 * A key and a value, both indexes and both required; 0x1 and 0x2 of bitField0_ mark them set.
 */
public final class Serving$Property extends GeneratedMessageLite {

    public static final Parser<Serving$Property> PARSER = new Parser<>(Serving$Property.class);

    private static final Serving$Property DEFAULT_INSTANCE = new Serving$Property();

    int bitField0_;

    ByteString unknownFields = ByteString.EMPTY;

    int key_ = 0;

    int value_ = 0;

    private Serving$Property() {
    }

    Serving$Property(PropertyBuilder builder) {
        unknownFields = builder.getUnknownFields();
    }

    public static Serving$Property getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Serving$Property getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        // Both low bits must be present: bitField0_ 0x1 masks to 0x1 and gives false, while 0x3
        // gives true, and any higher bits are ignored.
        return (bitField0_ & 0x3) == 0x3;
    }

    public boolean hasKey() {
        return (bitField0_ & 0x1) != 0;
    }

    public int getKey() {
        return key_;
    }

    public boolean hasValue() {
        return (bitField0_ & 0x2) != 0;
    }

    public int getValue() {
        return value_;
    }
}
