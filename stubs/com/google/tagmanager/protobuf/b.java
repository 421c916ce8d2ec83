// Stand-in for the protobuf lite runtime's AbstractMessageLite.Builder, under the name the container builders use.
package com.google.tagmanager.protobuf;

public abstract class b implements ao {
    public abstract b a(m input, o extensionRegistry);

    /** clone */
    public abstract b d();

    /** The exception that build throws for a message whose required fields are not all set. */
    protected static UninitializedMessageException a(an message) {
        return new UninitializedMessageException(message);
    }
}
