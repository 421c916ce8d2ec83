/*
 * Models a recursive typed value as a lite protobuf message that can carry extensions. List items,
 * map keys, map values and template tokens are themselves values of this class. Scalar presence is
 * tracked by bits in bitField0_, and isInitialized walks every nested list, so a missing type
 * anywhere in the tree makes the whole value incomplete. newBuilder starts a
 * TypeSystemValueBuilder and merges a prototype into it.
 */
package com.google.analytics.midtier.proto.containertag;

import com.google.tagmanager.protobuf.ByteString;
import com.google.tagmanager.protobuf.GeneratedMessageLite$ExtendableMessage;
import com.google.tagmanager.protobuf.Parser;
import java.util.Collections;
import java.util.List;

/**
 * A typed value: a string, list, map, macro reference, function id, integer, boolean or template.
 * In bitField0_, 0x1 to 0x40 mark type, string, macroReference, functionId, integer, boolean and
 * containsReferences set. The type is required, and every nested value must be complete.
 */
public final class TypeSystem$Value extends GeneratedMessageLite$ExtendableMessage {

    public static final Parser<TypeSystem$Value> PARSER = new Parser<>(TypeSystem$Value.class);

    private static final TypeSystem$Value DEFAULT_INSTANCE = new TypeSystem$Value();

    int bitField0_;

    ByteString unknownFields = ByteString.EMPTY;

    /**
     * Defaults to STRING, so getType returns STRING even while hasType is false.
     */
    TypeSystem$Value$Type type_ = TypeSystem$Value$Type.STRING;

    /**
     * Declared as Object, like macroReference_ and functionId_, so the field type alone does not
     * promise a String is stored.
     */
    Object string_ = "";

    List<TypeSystem$Value> listItem_ = Collections.emptyList();

    List<TypeSystem$Value> mapKey_ = Collections.emptyList();

    List<TypeSystem$Value> mapValue_ = Collections.emptyList();

    Object macroReference_ = "";

    Object functionId_ = "";

    /**
     * Returned by getInteger; it is 0 when unset, so hasInteger tells an unset value from a stored
     * 0.
     */
    long integer_ = 0L;

    boolean boolean_ = false;

    List<TypeSystem$Value> templateToken_ = Collections.emptyList();

    /**
     * Not walked by isInitialized, since escapings are enum constants and carry no required
     * fields.
     */
    List<TypeSystem$Value$Escaping> escaping_ = Collections.emptyList();

    boolean containsReferences_ = false;

    private TypeSystem$Value() {
    }

    /**
     * Only the builder's unknown fields are copied; every other field keeps its initializer.
     */
    TypeSystem$Value(TypeSystemValueBuilder builder) {
        unknownFields = builder.getUnknownFields();
    }

    public static TypeSystem$Value getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TypeSystemValueBuilder newBuilder(TypeSystem$Value prototype) {
        // Starts from create() and then merges the prototype, so the builder begins with the
        // prototype's content.
        return TypeSystemValueBuilder.create().mergeValue(prototype);
    }

    @Override
    public TypeSystem$Value getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        // Short-circuits: a value without the 0x1 bit fails before any list is looked at.
        // Otherwise each nested list is checked recursively, and an empty list passes because
        // allMatch on an empty stream is true. Example: a list value whose second item lacks a
        // type returns false.
        return hasType() && listItem_.stream().allMatch(TypeSystem$Value::isInitialized)
                && mapKey_.stream().allMatch(TypeSystem$Value::isInitialized)
                && mapValue_.stream().allMatch(TypeSystem$Value::isInitialized)
                && templateToken_.stream().allMatch(TypeSystem$Value::isInitialized);
    }

    public boolean hasType() {
        return (bitField0_ & 0x1) != 0;
    }

    public TypeSystem$Value$Type getType() {
        return type_;
    }

    public boolean hasString() {
        return (bitField0_ & 0x2) != 0;
    }

    public boolean hasMacroReference() {
        return (bitField0_ & 0x4) != 0;
    }

    public boolean hasFunctionId() {
        return (bitField0_ & 0x8) != 0;
    }

    public boolean hasInteger() {
        return (bitField0_ & 0x10) != 0;
    }

    public long getInteger() {
        return integer_;
    }

    public boolean hasBoolean() {
        return (bitField0_ & 0x20) != 0;
    }

    /**
     * false when unset, the same as a stored false; hasBoolean tells the two apart.
     */
    public boolean getBoolean() {
        return boolean_;
    }

    public boolean hasContainsReferences() {
        return (bitField0_ & 0x40) != 0;
    }

    /**
     * false by default; hasContainsReferences shows whether it was actually set.
     */
    public boolean getContainsReferences() {
        return containsReferences_;
    }
}
