/*
 * A lite protocol message for one evaluated function call: its resolved properties, a typed result
 * value and the name of the associated rule. The other debug messages check it through
 * isInitialized, so its rule carries upward. Every property must be complete, and so must the
 * result when bit 0x1 is set.
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;
import com.google.tagmanager.protobuf.ByteString;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.Parser;
import java.util.Collections;
import java.util.List;

/**
 * A function call as evaluated: its properties, result and the rule it belongs to. In bitField0_,
 * 0x1 and 0x2 mark result and associatedRuleName set. Every property and a set result must be complete.
 */
public final class Debug$ResolvedFunctionCall extends GeneratedMessageLite {

    public static final Parser<Debug$ResolvedFunctionCall> PARSER = new Parser<>(Debug$ResolvedFunctionCall.class);

    private static final Debug$ResolvedFunctionCall DEFAULT_INSTANCE = new Debug$ResolvedFunctionCall();

    int bitField0_;

    ByteString unknownFields = ByteString.EMPTY;

    List<Debug$ResolvedProperty> properties_ = Collections.emptyList();

    /**
     * Starts as the shared default, so getResult never returns null.
     */
    TypeSystem$Value result_ = TypeSystem$Value.getDefaultInstance();

    /**
     * Held as Object and starting as an empty string; here only its presence bit, 0x2, is read.
     */
    Object associatedRuleName_ = "";

    private Debug$ResolvedFunctionCall() {
    }

    Debug$ResolvedFunctionCall(ResolvedFunctionCallBuilder builder) {
        unknownFields = builder.getUnknownFields();
    }

    public static Debug$ResolvedFunctionCall getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ResolvedFunctionCallBuilder newBuilder(Debug$ResolvedFunctionCall prototype) {
        return ResolvedFunctionCallBuilder.create().mergeFrom(prototype);
    }

    @Override
    public Debug$ResolvedFunctionCall getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        // The properties are checked first, and && stops at the first failure. An empty properties
        // list with bitField0_ 0 gives true.
        return properties_.stream().allMatch(Debug$ResolvedProperty::isInitialized)
                && (!hasResult() || result_.isInitialized());
    }

    public boolean hasResult() {
        return (bitField0_ & 0x1) != 0;
    }

    public TypeSystem$Value getResult() {
        return result_;
    }

    public boolean hasAssociatedRuleName() {
        return (bitField0_ & 0x2) != 0;
    }
}
