// Stand-in for the protobuf lite runtime's AbstractMessageLite.Builder.
package com.google.tagmanager.protobuf;

public abstract class AbstractMessageLite$Builder implements MessageLite$Builder {
    /** mergeFrom: reads the next message from the stream and merges it in. */
    public abstract AbstractMessageLite$Builder a(CodedInputStream input, ExtensionRegistryLite extensionRegistry);

    /** clone */
    public abstract AbstractMessageLite$Builder d();

    /** The exception that build throws for a message whose required fields are not all set. */
    protected static UninitializedMessageException newUninitializedMessageException(MessageLite message) {
        return new UninitializedMessageException(message);
    }
}
