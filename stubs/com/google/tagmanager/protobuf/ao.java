// Stand-in for the protobuf lite runtime's MessageLite.Builder, under the name the container builders use.
package com.google.tagmanager.protobuf;

public interface ao extends ap {
    /** Reads the next message from the stream and merges it in. */
    ao b(m input, o extensionRegistry);

    /** buildPartial: the message as it stands, required fields set or not. */
    an e();

    /** build: the message, or UninitializedMessageException when a required field is unset. */
    an f();
}
