/*
 * A lite protocol message pairing a property key with a resolved typed value, used in the
 * properties list of an evaluated function call. The key has no effect on completeness, which
 * hinges on the value alone.
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;
import com.google.tagmanager.protobuf.ByteString;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.Parser;

/**
 * A property as evaluated. In bitField0_, 0x1 and 0x2 mark key and value set; a set value must be
 * complete.
 */
public final class Debug$ResolvedProperty extends GeneratedMessageLite {

    public static final Parser<Debug$ResolvedProperty> PARSER = new Parser<>(Debug$ResolvedProperty.class);

    private static final Debug$ResolvedProperty DEFAULT_INSTANCE = new Debug$ResolvedProperty();

    int bitField0_;

    ByteString unknownFields = ByteString.EMPTY;

    Object key_ = "";

    /**
     * Starts as the shared default, so getValue never returns null when the value is unset.
     */
    TypeSystem$Value value_ = TypeSystem$Value.getDefaultInstance();

    private Debug$ResolvedProperty() {
    }

    Debug$ResolvedProperty(ResolvedPropertyBuilder builder) {
        unknownFields = builder.getUnknownFields();
    }

    public static Debug$ResolvedProperty getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Debug$ResolvedProperty getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        // For example, bitField0_ 0x1 (key only) gives true, while 0x2 or 0x3 defers to the
        // value's own isInitialized.
        return !hasValue() || value_.isInitialized();
    }

    public boolean hasKey() {
        return (bitField0_ & 0x1) != 0;
    }

    public boolean hasValue() {
        return (bitField0_ & 0x2) != 0;
    }

    public TypeSystem$Value getValue() {
        return value_;
    }
}
