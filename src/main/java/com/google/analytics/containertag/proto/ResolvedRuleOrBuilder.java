/*
 * Common read-side type for ResolvedRule builders; declares no members.
 */
package com.google.analytics.containertag.proto;

public abstract interface ResolvedRuleOrBuilder extends com.google.tagmanager.protobuf.MessageLiteOrBuilder
{
}
