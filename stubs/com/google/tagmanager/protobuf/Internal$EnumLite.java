// Stand-in for the protobuf lite runtime's Internal.EnumLite.
package com.google.tagmanager.protobuf;

public interface Internal$EnumLite {
}
