// Stand-in for the protobuf lite runtime's MessageLite.
package com.google.tagmanager.protobuf;

public interface MessageLite extends MessageLiteOrBuilder {
}
