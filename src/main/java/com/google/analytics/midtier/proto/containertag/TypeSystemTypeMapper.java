package com.google.analytics.midtier.proto.containertag;

import com.google.tagmanager.protobuf.ad;
import com.google.tagmanager.protobuf.ae;

/**
 * Converts a numeric value to TypeSystem$Value$Type through its valueOf(int).
 */
final class TypeSystemTypeMapper implements ae {
    TypeSystemTypeMapper() {
    }

    @Override
    public final ad a(int i) {
        return TypeSystem$Value$Type.valueOf(i);
    }
}
