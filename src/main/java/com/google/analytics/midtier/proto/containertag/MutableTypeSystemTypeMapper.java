/*
 * Lets generic lite-protobuf code resolve a value-type wire number by passing it straight to the
 * enum's valueOf.
 */
package com.google.analytics.midtier.proto.containertag;

import com.google.tagmanager.protobuf.Internal$EnumLite;
import com.google.tagmanager.protobuf.Internal$EnumLiteMap;

/**
 * Converts a numeric value to MutableTypeSystem$Value$Type through its valueOf(int).
 */
final class MutableTypeSystemTypeMapper implements Internal$EnumLiteMap {
    MutableTypeSystemTypeMapper() {
    }

    @Override
    public final Internal$EnumLite findValueByNumber(int i) {
        // 0 gives STRING; every other number gives null, which means no match.
        return MutableTypeSystem$Value$Type.valueOf(i);
    }
}
