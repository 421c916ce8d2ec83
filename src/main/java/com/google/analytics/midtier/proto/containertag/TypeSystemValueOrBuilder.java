package com.google.analytics.midtier.proto.containertag;

import com.google.tagmanager.protobuf.x;

/**
 * Declares nothing itself and only fixes x's type argument to TypeSystem$Value.
 */
public interface TypeSystemValueOrBuilder extends x<TypeSystem$Value> {
}
