/*
 * Common read-side type for MacroEvaluationInfo builders; declares no members.
 */
package com.google.analytics.containertag.proto;

public abstract interface MacroEvaluationInfoOrBuilder extends com.google.tagmanager.protobuf.MessageLiteOrBuilder
{
}
