// Stand-in for the protobuf lite runtime's GeneratedMessageLite.Builder.
package com.google.tagmanager.protobuf;

public abstract class GeneratedMessageLite$Builder extends AbstractMessageLite$Builder {
    private ByteString unknownFields = ByteString.EMPTY;

    public abstract GeneratedMessageLite$Builder mergeFrom(GeneratedMessageLite other);

    /** clone */
    public abstract GeneratedMessageLite$Builder c();

    /** getDefaultInstanceForType */
    public abstract GeneratedMessageLite b();

    /** The unknown fields gathered so far; a message built from this builder takes them. */
    public final ByteString getUnknownFields() {
        return unknownFields;
    }

    public final GeneratedMessageLite$Builder setUnknownFields(ByteString fields) {
        unknownFields = fields;
        return this;
    }
}
