// Stand-in for the protobuf lite runtime's GeneratedMessageLite.Builder, under the name the container builders use.
package com.google.tagmanager.protobuf;

public abstract class u extends b {
    private ByteString unknownFields = ByteString.EMPTY;

    /** mergeFrom */
    public abstract u a(GeneratedMessageLite other);

    /** clone */
    public abstract u c();

    /** getDefaultInstanceForType */
    public abstract GeneratedMessageLite b();

    /** The unknown fields gathered so far; a message built from this builder takes them. */
    public final ByteString j() {
        return unknownFields;
    }

    public final u a(ByteString fields) {
        unknownFields = fields;
        return this;
    }
}
