// Stand-in for the protobuf lite runtime's Parser, the type of each message's PARSER.
package com.google.tagmanager.protobuf;

public final class Parser<T extends MessageLite> {
    private final Class<T> type;

    public Parser(Class<T> type) {
        this.type = type;
    }

    /** The next message of this type in the stream, required fields set or not. */
    public T parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return input.read(type);
    }
}
