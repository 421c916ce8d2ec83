/*
 * A lite protocol message for one data layer event's evaluation, holding one rule evaluation step
 * and a list of resolved function calls. Instances come from the shared default or from a builder,
 * and newBuilder seeds a builder from an existing message. isInitialized descends into the nested
 * messages, so one incomplete call anywhere makes this message incomplete.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.ByteString;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.Parser;
import java.util.Collections;
import java.util.List;

/**
 * How a data layer event was evaluated. Bit 0x1 of bitField0_ marks rulesEvaluation set; it and
 * every result must be complete.
 */
public final class Debug$DataLayerEventEvaluationInfo extends GeneratedMessageLite {

    public static final Parser<Debug$DataLayerEventEvaluationInfo> PARSER = new Parser<>(Debug$DataLayerEventEvaluationInfo.class);

    private static final Debug$DataLayerEventEvaluationInfo DEFAULT_INSTANCE = new Debug$DataLayerEventEvaluationInfo();

    int bitField0_;

    ByteString unknownFields = ByteString.EMPTY;

    /**
     * Starts as the shared default, so getRulesEvaluation never returns null, even when
     * hasRulesEvaluation is false.
     */
    Debug$RuleEvaluationStepInfo rulesEvaluation_ = Debug$RuleEvaluationStepInfo.getDefaultInstance();

    List<Debug$ResolvedFunctionCall> results_ = Collections.emptyList();

    private Debug$DataLayerEventEvaluationInfo() {
    }

    /**
     * Only the builder's unknown fields are copied here; every other field keeps its initial
     * value.
     */
    Debug$DataLayerEventEvaluationInfo(DataLayerEventEvaluationInfoBuilder builder) {
        unknownFields = builder.getUnknownFields();
    }

    public static Debug$DataLayerEventEvaluationInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DataLayerEventEvaluationInfoBuilder newBuilder(Debug$DataLayerEventEvaluationInfo prototype) {
        return new DataLayerEventEvaluationInfoBuilder().mergeFrom(prototype);
    }

    @Override
    public Debug$DataLayerEventEvaluationInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        // An unset rulesEvaluation is skipped even though it holds the default. The results are
        // checked one by one, and an empty list passes.
        return (!hasRulesEvaluation() || rulesEvaluation_.isInitialized())
                && results_.stream().allMatch(Debug$ResolvedFunctionCall::isInitialized);
    }

    public boolean hasRulesEvaluation() {
        return (bitField0_ & 0x1) != 0;
    }

    public Debug$RuleEvaluationStepInfo getRulesEvaluation() {
        return rulesEvaluation_;
    }
}
