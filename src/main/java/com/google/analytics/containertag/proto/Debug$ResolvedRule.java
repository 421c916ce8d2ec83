/*
 * A lite protocol message recording one evaluated rule. It holds six lists of resolved function
 * calls, namely positive and negative predicates plus tags and macros added or removed, along with
 * a typed result. isInitialized goes through the lists in that order and stops at the first
 * incomplete call. It checks the result only when bit 0x1 is set. Empty lists pass, so a fresh
 * instance is complete.
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;
import com.google.tagmanager.protobuf.ByteString;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.Parser;
import java.util.Collections;
import java.util.List;

/**
 * A rule as evaluated: its predicates, the tags and macros it adds or removes, and its result.
 * Bit 0x1 of bitField0_ marks the result set. Every listed call and a set result must be complete.
 */
public final class Debug$ResolvedRule extends GeneratedMessageLite {

    public static final Parser<Debug$ResolvedRule> PARSER = new Parser<>(Debug$ResolvedRule.class);

    private static final Debug$ResolvedRule DEFAULT_INSTANCE = new Debug$ResolvedRule();

    int bitField0_;

    ByteString unknownFields = ByteString.EMPTY;

    /**
     * Each list starts as the shared immutable empty list, never null, so the stream checks need
     * no null guard.
     */
    List<Debug$ResolvedFunctionCall> positivePredicates_ = Collections.emptyList();

    List<Debug$ResolvedFunctionCall> negativePredicates_ = Collections.emptyList();

    List<Debug$ResolvedFunctionCall> addTags_ = Collections.emptyList();

    List<Debug$ResolvedFunctionCall> removeTags_ = Collections.emptyList();

    List<Debug$ResolvedFunctionCall> addMacros_ = Collections.emptyList();

    List<Debug$ResolvedFunctionCall> removeMacros_ = Collections.emptyList();

    TypeSystem$Value result_ = TypeSystem$Value.getDefaultInstance();

    private Debug$ResolvedRule() {
    }

    /**
     * Only the builder's unknown fields are copied; all six lists keep their empty start.
     */
    Debug$ResolvedRule(ResolvedRuleBuilder builder) {
        unknownFields = builder.getUnknownFields();
    }

    public static Debug$ResolvedRule getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Debug$ResolvedRule getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        // Because && short-circuits, later lists are not visited once one fails. The order affects
        // only how much work is done, not the answer.
        return positivePredicates_.stream().allMatch(Debug$ResolvedFunctionCall::isInitialized)
                && negativePredicates_.stream().allMatch(Debug$ResolvedFunctionCall::isInitialized)
                && addTags_.stream().allMatch(Debug$ResolvedFunctionCall::isInitialized)
                && removeTags_.stream().allMatch(Debug$ResolvedFunctionCall::isInitialized)
                && addMacros_.stream().allMatch(Debug$ResolvedFunctionCall::isInitialized)
                && removeMacros_.stream().allMatch(Debug$ResolvedFunctionCall::isInitialized)
                && (!hasResult() || result_.isInitialized());
    }

    public boolean hasResult() {
        return (bitField0_ & 0x1) != 0;
    }

    public TypeSystem$Value getResult() {
        return result_;
    }
}
