package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.MessageLiteOrBuilder;

/**
 * Declares no methods of its own beyond those inherited from MessageLiteOrBuilder.
 */
public interface RuleEvaluationStepInfoOrBuilder extends MessageLiteOrBuilder {
}
