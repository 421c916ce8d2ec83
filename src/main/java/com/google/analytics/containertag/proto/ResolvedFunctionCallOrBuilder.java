/*
 * Common read-side type for ResolvedFunctionCall builders; declares no members.
 */
package com.google.analytics.containertag.proto;

public abstract interface ResolvedFunctionCallOrBuilder extends com.google.tagmanager.protobuf.MessageLiteOrBuilder
{
}
