// Stand-in for the protobuf lite runtime's GeneratedMessageLite.ExtendableMessage, the base of a message
// that may carry extensions (none is declared in this tree).
package com.google.tagmanager.protobuf;

public abstract class GeneratedMessageLite$ExtendableMessage extends GeneratedMessageLite {
}
