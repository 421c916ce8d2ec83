/*
 * Common read-side type for ResolvedProperty builders; declares no members.
 */
package com.google.analytics.containertag.proto;

public abstract interface ResolvedPropertyOrBuilder extends com.google.tagmanager.protobuf.MessageLiteOrBuilder
{
}
