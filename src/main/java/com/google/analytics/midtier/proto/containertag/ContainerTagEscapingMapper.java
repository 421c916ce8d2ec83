package com.google.analytics.midtier.proto.containertag;

import com.google.tagmanager.protobuf.ad;
import com.google.tagmanager.protobuf.ae;

/**
 * Converts a numeric value to MutableTypeSystem$Value$Escaping through its valueOf(int).
 */
final class ContainerTagEscapingMapper implements ae {
    ContainerTagEscapingMapper() {
    }

    @Override
    public final ad a(int i) {
        return MutableTypeSystem$Value$Escaping.valueOf(i);
    }
}
