// Stand-in for the protobuf lite runtime's MessageLite.Builder.
package com.google.tagmanager.protobuf;

public interface MessageLite$Builder extends MessageLiteOrBuilder {
    /** mergeFrom: reads the next message from the stream and merges it in. */
    MessageLite$Builder b(CodedInputStream input, ExtensionRegistryLite extensionRegistry);

    /** buildPartial: the message as it stands, required fields set or not. */
    MessageLite e();

    /** build: the message, or UninitializedMessageException when a required field is unset. */
    MessageLite f();
}
