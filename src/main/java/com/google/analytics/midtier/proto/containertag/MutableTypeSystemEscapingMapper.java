/*
 * Lets generic lite-protobuf code resolve an escaping wire number by passing it straight to the
 * enum's valueOf.
 */
package com.google.analytics.midtier.proto.containertag;

import com.google.tagmanager.protobuf.Internal$EnumLite;
import com.google.tagmanager.protobuf.Internal$EnumLiteMap;

/**
 * Converts a numeric value to MutableTypeSystem$Value$Escaping through its valueOf(int).
 */
final class MutableTypeSystemEscapingMapper implements Internal$EnumLiteMap {
    MutableTypeSystemEscapingMapper() {
    }

    @Override
    public final Internal$EnumLite findValueByNumber(int i) {
        // The enum has no constants, so this returns null for every number; null here means no
        // match.
        return MutableTypeSystem$Value$Escaping.valueOf(i);
    }
}
