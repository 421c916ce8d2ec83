/*
 * Adds no methods to MessageLiteOrBuilder; ContainerBuilder implements it.
 */
package com.google.analytics.containertag.proto;

public interface ContainerOrBuilder
    extends com.google.tagmanager.protobuf.MessageLiteOrBuilder {
}
