// Stand-in for the protobuf lite runtime's GeneratedMessageLite, the base of every container message.
package com.google.tagmanager.protobuf;

public abstract class GeneratedMessageLite implements MessageLite {
}
