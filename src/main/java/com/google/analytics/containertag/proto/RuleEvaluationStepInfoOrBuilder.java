package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.ap;

/**
 * Declares no methods of its own beyond those inherited from ap.
 */
public interface RuleEvaluationStepInfoOrBuilder extends ap {
}
