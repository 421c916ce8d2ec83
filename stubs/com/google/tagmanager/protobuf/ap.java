// Stand-in for the protobuf lite runtime's MessageLiteOrBuilder, under the name the container builders use.
package com.google.tagmanager.protobuf;

public interface ap {
    an getDefaultInstanceForType();

    boolean isInitialized();
}
