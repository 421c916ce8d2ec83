// Stand-in for the protobuf lite runtime's CodedInputStream.
// Nothing in this tree defines a wire format, so this is a plain stream of messages already built,
// handed out in order; no bytes are read.
package com.google.tagmanager.protobuf;

import java.util.Arrays;
import java.util.Iterator;

public final class CodedInputStream {
    private final Iterator<MessageLite> messages;

    public CodedInputStream(MessageLite... messages) {
        this.messages = Arrays.asList(messages).iterator();
    }

    <T extends MessageLite> T read(Class<T> type) throws InvalidProtocolBufferException {
        if (!messages.hasNext()) {
            throw new InvalidProtocolBufferException("The stream ended before a " + type.getSimpleName());
        }
        MessageLite next = messages.next();
        if (!type.isInstance(next)) {
            throw new InvalidProtocolBufferException("Expected a " + type.getSimpleName() + ", found a "
                    + next.getClass().getSimpleName());
        }
        return type.cast(next);
    }
}
