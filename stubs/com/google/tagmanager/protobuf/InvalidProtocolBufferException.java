// Stand-in for the protobuf lite runtime's InvalidProtocolBufferException, thrown when a stream holds no message to parse.
package com.google.tagmanager.protobuf;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String description) {
        super(description);
    }

    /**
     * The message read before the failure. The plain stream (CodedInputStream) hands out whole
     * messages only, so a failed read leaves none unfinished.
     */
    public MessageLite getUnfinishedMessage() {
        return null;
    }
}
