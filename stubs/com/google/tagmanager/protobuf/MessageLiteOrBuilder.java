// Stand-in for the protobuf lite runtime's MessageLiteOrBuilder.
package com.google.tagmanager.protobuf;

public interface MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
