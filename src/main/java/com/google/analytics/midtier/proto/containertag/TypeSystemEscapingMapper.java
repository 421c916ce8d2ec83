package com.google.analytics.midtier.proto.containertag;

import com.google.tagmanager.protobuf.ad;
import com.google.tagmanager.protobuf.ae;

/**
 * Converts a numeric value to TypeSystem$Value$Escaping through its valueOf(int).
 */
final class TypeSystemEscapingMapper implements ae {
    TypeSystemEscapingMapper() {
    }

    @Override
    public final ad a(int i) {
        return TypeSystem$Value$Escaping.valueOf(i);
    }
}
