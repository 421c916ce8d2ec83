/*
 * A lite protocol message for one macro's evaluation: the rule evaluation step behind it and the
 * resolved call that produced its value. Both fields start as the shared defaults of their types,
 * and newBuilder copies an existing message into a new builder. isInitialized checks each nested
 * message only when its presence bit is set.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.ByteString;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.Parser;

/**
 * How a macro was evaluated. In bitField0_, 0x1 and 0x2 mark rulesEvaluation and result set; each
 * must be complete when set.
 */
public final class Debug$MacroEvaluationInfo extends GeneratedMessageLite {

    public static final Parser<Debug$MacroEvaluationInfo> PARSER = new Parser<>(Debug$MacroEvaluationInfo.class);

    private static final Debug$MacroEvaluationInfo DEFAULT_INSTANCE = new Debug$MacroEvaluationInfo();

    int bitField0_;

    ByteString unknownFields = ByteString.EMPTY;

    Debug$RuleEvaluationStepInfo rulesEvaluation_ = Debug$RuleEvaluationStepInfo.getDefaultInstance();

    /**
     * Starts as the shared default, so getResult never returns null; hasResult tells a stored call
     * apart from this default.
     */
    Debug$ResolvedFunctionCall result_ = Debug$ResolvedFunctionCall.getDefaultInstance();

    private Debug$MacroEvaluationInfo() {
    }

    /**
     * Only the builder's unknown fields are copied here.
     */
    Debug$MacroEvaluationInfo(MacroEvaluationInfoBuilder builder) {
        unknownFields = builder.getUnknownFields();
    }

    public static Debug$MacroEvaluationInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MacroEvaluationInfoBuilder newBuilder(Debug$MacroEvaluationInfo prototype) {
        return MacroEvaluationInfoBuilder.create().mergeFrom(prototype);
    }

    @Override
    public Debug$MacroEvaluationInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        // For example, bitField0_ 0x2 checks only result_, and 0x3 needs both nested messages to
        // be complete.
        return (!hasRulesEvaluation() || rulesEvaluation_.isInitialized())
                && (!hasResult() || result_.isInitialized());
    }

    public boolean hasRulesEvaluation() {
        return (bitField0_ & 0x1) != 0;
    }

    public Debug$RuleEvaluationStepInfo getRulesEvaluation() {
        return rulesEvaluation_;
    }

    public boolean hasResult() {
        return (bitField0_ & 0x2) != 0;
    }

    public Debug$ResolvedFunctionCall getResult() {
        return result_;
    }
}
