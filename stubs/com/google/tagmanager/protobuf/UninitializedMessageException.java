// Stand-in for the protobuf lite runtime's UninitializedMessageException, thrown by build when a required field is unset.
package com.google.tagmanager.protobuf;

public class UninitializedMessageException extends RuntimeException {
    public UninitializedMessageException(MessageLite message) {
        super("Message missing required fields: " + message.getClass().getSimpleName());
    }
}
