/*
 * A lite protocol message for one step of rule evaluation, holding the resolved rules and the
 * resolved function calls they enabled. The data layer and macro evaluation messages nest it and
 * call its isInitialized. newBuilder seeds a new builder from an existing step through the
 * builder's mergeInfo.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.ByteString;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.Parser;
import java.util.Collections;
import java.util.List;

/**
 * One step of rule evaluation: the rules evaluated and the functions they enabled, all complete.
 */
public final class Debug$RuleEvaluationStepInfo extends GeneratedMessageLite {

    public static final Parser<Debug$RuleEvaluationStepInfo> PARSER = new Parser<>(Debug$RuleEvaluationStepInfo.class);

    private static final Debug$RuleEvaluationStepInfo DEFAULT_INSTANCE = new Debug$RuleEvaluationStepInfo();

    ByteString unknownFields = ByteString.EMPTY;

    List<Debug$ResolvedRule> rules_ = Collections.emptyList();

    List<Debug$ResolvedFunctionCall> enabledFunctions_ = Collections.emptyList();

    private Debug$RuleEvaluationStepInfo() {
    }

    /**
     * Only the builder's unknown fields are copied here.
     */
    Debug$RuleEvaluationStepInfo(RuleEvaluationStepInfoBuilder builder) {
        unknownFields = builder.getUnknownFields();
    }

    public static Debug$RuleEvaluationStepInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RuleEvaluationStepInfoBuilder newBuilder(Debug$RuleEvaluationStepInfo prototype) {
        return RuleEvaluationStepInfoBuilder.create().mergeInfo(prototype);
    }

    @Override
    public Debug$RuleEvaluationStepInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        // Rules are checked before enabled functions, and each rule in turn checks its own six
        // call lists. With both lists empty, the step is complete.
        return rules_.stream().allMatch(Debug$ResolvedRule::isInitialized)
                && enabledFunctions_.stream().allMatch(Debug$ResolvedFunctionCall::isInitialized);
    }
}
