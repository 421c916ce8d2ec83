/*
 * Holds a serving value as lists of integer indexes plus two optional integer references, each
 * reference with a presence bit in bitField0_. Fields are package-private and are read here only
 * through the has/get pairs. The builder constructor copies only the builder's unknown fields, so
 * every other field keeps its initializer.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.ByteString;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.Parser;
import java.util.Collections;
import java.util.List;

/**
 * The index lists of a value and its macro references. In bitField0_, 0x1 and 0x2 mark
 * macroReference and macroNameReference set; none is required.
 */
public final class Serving$ServingValue extends GeneratedMessageLite {

    public static final Parser<Serving$ServingValue> PARSER = new Parser<>(Serving$ServingValue.class);

    private static final Serving$ServingValue DEFAULT_INSTANCE = new Serving$ServingValue();

    /**
     * A getter returns its stored int whether or not its bit is set, with 0 as the default. Call
     * the has method first to tell an unset reference from a stored 0.
     */
    int bitField0_;

    ByteString unknownFields = ByteString.EMPTY;

    List<Integer> listItem_ = Collections.emptyList();

    List<Integer> mapKey_ = Collections.emptyList();

    List<Integer> mapValue_ = Collections.emptyList();

    int macroReference_ = 0;

    List<Integer> templateToken_ = Collections.emptyList();

    int macroNameReference_ = 0;

    private Serving$ServingValue() {
    }

    /**
     * Only the unknown fields come from the builder; the lists, the references and bitField0_ keep
     * their initial values.
     */
    Serving$ServingValue(ServingValueBuilder builder) {
        unknownFields = builder.getUnknownFields();
    }

    public static Serving$ServingValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Serving$ServingValue getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    public boolean hasMacroReference() {
        // For example, a bitField0_ of 2 gives false here and true from hasMacroNameReference.
        return (bitField0_ & 0x1) != 0;
    }

    public int getMacroReference() {
        return macroReference_;
    }

    public boolean hasMacroNameReference() {
        return (bitField0_ & 0x2) != 0;
    }

    public int getMacroNameReference() {
        return macroNameReference_;
    }
}
