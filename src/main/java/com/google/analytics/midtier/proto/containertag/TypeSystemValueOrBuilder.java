package com.google.analytics.midtier.proto.containertag;

import com.google.tagmanager.protobuf.GeneratedMessageLite$ExtendableMessageOrBuilder;

/**
 * Declares nothing itself and only fixes ExtendableMessageOrBuilder's type argument to TypeSystem$Value.
 */
public interface TypeSystemValueOrBuilder extends GeneratedMessageLite$ExtendableMessageOrBuilder<TypeSystem$Value> {
}
