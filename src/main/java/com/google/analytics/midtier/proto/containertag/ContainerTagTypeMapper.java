package com.google.analytics.midtier.proto.containertag;

import com.google.tagmanager.protobuf.ad;
import com.google.tagmanager.protobuf.ae;

/**
 * Converts a numeric value to MutableTypeSystem$Value$Type through its valueOf(int).
 */
final class ContainerTagTypeMapper implements ae {
    ContainerTagTypeMapper() {
    }

    @Override
    public final ad a(int i) {
        return MutableTypeSystem$Value$Type.valueOf(i);
    }
}
