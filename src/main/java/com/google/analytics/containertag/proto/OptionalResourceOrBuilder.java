/*
 * Adds no methods to MessageLiteOrBuilder; OptionalResourceBuilder implements it.
 */
package com.google.analytics.containertag.proto;

public interface OptionalResourceOrBuilder
    extends com.google.tagmanager.protobuf.MessageLiteOrBuilder {
}
