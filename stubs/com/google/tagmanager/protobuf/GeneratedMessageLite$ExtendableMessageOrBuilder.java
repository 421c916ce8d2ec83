// Stand-in for the protobuf lite runtime's GeneratedMessageLite.ExtendableMessageOrBuilder.
package com.google.tagmanager.protobuf;

public interface GeneratedMessageLite$ExtendableMessageOrBuilder<T> extends MessageLiteOrBuilder {
}
