/*
 * Declares no members of its own and only extends MessageLiteOrBuilder.
 */
package com.google.analytics.containertag.proto;

public interface ServingValueOrBuilder extends com.google.tagmanager.protobuf.MessageLiteOrBuilder
{

}
