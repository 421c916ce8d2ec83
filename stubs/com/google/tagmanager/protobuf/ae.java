// Stand-in for the protobuf lite runtime's Internal.EnumLiteMap, under the name the container builders use.
package com.google.tagmanager.protobuf;

public interface ae {
    /** findValueByNumber: the constant with this number, or null when there is none. */
    ad a(int number);
}
