// Stand-in for the protobuf lite runtime's Internal.EnumLiteMap.
package com.google.tagmanager.protobuf;

public interface Internal$EnumLiteMap {
    /** The constant with this number, or null when there is none. */
    Internal$EnumLite findValueByNumber(int number);
}
