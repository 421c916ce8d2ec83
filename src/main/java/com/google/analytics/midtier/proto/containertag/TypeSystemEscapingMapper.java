/*
 * Resolves a wire number to a TypeSystem$Value$Escaping constant by delegating to its valueOf, for
 * the protobuf runtime's enum lookup.
 */
package com.google.analytics.midtier.proto.containertag;

import com.google.tagmanager.protobuf.Internal$EnumLite;
import com.google.tagmanager.protobuf.Internal$EnumLiteMap;

final class TypeSystemEscapingMapper implements Internal$EnumLiteMap {
    TypeSystemEscapingMapper() {
    }

    @Override
    public final Internal$EnumLite findValueByNumber(int i) {
        return TypeSystem$Value$Escaping.valueOf(i);
    }
}
