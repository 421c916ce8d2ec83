// Stand-in for the protobuf lite runtime's ExtendableMessageOrBuilder, under the name the container builders use.
package com.google.tagmanager.protobuf;

public interface x<T> extends ap {
}
