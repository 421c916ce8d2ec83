/*
 * A lite protocol message for one call in served container data: a function index, a name index, a
 * list of property indexes and two flags. Only bit 0x1 decides completeness, so a call with a
 * function is complete regardless of its name, flags or properties.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.ByteString;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.Parser;
import java.util.Collections;
import java.util.List;

/**
 * A call of a function with its properties (indexes). In bitField0_, 0x1, 0x2, 0x4 and 0x8 mark
 * function, name, liveOnly and serverSide set; function is required.
 */
public final class Serving$FunctionCall extends GeneratedMessageLite {

    public static final Parser<Serving$FunctionCall> PARSER = new Parser<>(Serving$FunctionCall.class);

    private static final Serving$FunctionCall DEFAULT_INSTANCE = new Serving$FunctionCall();

    int bitField0_;

    ByteString unknownFields = ByteString.EMPTY;

    List<Integer> property_ = Collections.emptyList();

    /**
     * 0 is the default, so an unset function also reads as 0; only hasFunction tells them apart,
     * and it alone makes isInitialized true.
     */
    int function_ = 0;

    int name_ = 0;

    /**
     * Both flags default to false; hasLiveOnly and hasServerSide tell an explicit false from an
     * unset one.
     */
    boolean liveOnly_ = false;

    boolean serverSide_ = false;

    private Serving$FunctionCall() {
    }

    Serving$FunctionCall(FunctionCallBuilder builder) {
        unknownFields = builder.getUnknownFields();
    }

    public static Serving$FunctionCall getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Serving$FunctionCall getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        return hasFunction();
    }

    public boolean hasFunction() {
        return (bitField0_ & 0x1) != 0;
    }

    public int getFunction() {
        return function_;
    }

    public boolean hasName() {
        return (bitField0_ & 0x2) != 0;
    }

    public int getName() {
        return name_;
    }

    public boolean hasLiveOnly() {
        return (bitField0_ & 0x4) != 0;
    }

    public boolean getLiveOnly() {
        return liveOnly_;
    }

    public boolean hasServerSide() {
        return (bitField0_ & 0x8) != 0;
    }

    public boolean getServerSide() {
        return serverSide_;
    }
}
