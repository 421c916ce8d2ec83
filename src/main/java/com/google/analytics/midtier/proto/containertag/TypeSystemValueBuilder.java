/*
 * Builds TypeSystem$Value messages, which can carry a type, a string, an integer, a boolean, a
 * macro reference, a function id, nested list items, map keys and values, template tokens,
 * escaping codes and extensions. Data enters through the setters and add methods, through
 * mergeValue, or through parsePartial, which merges whatever it parsed. buildPartial copies every
 * field into a new message and translates the builder's bits into the message's narrower bit
 * layout. In bitField0_, a scalar field's bit marks it as set, while a list's bit marks the list
 * as a private ArrayList this builder may append to.
 */
package com.google.analytics.midtier.proto.containertag;

import com.google.tagmanager.protobuf.CodedInputStream;
import com.google.tagmanager.protobuf.ExtensionRegistryLite;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.GeneratedMessageLite$Builder;
import com.google.tagmanager.protobuf.GeneratedMessageLite$ExtendableBuilder;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;
import com.google.tagmanager.protobuf.MessageLite;
import com.google.tagmanager.protobuf.MessageLite$Builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TypeSystemValueBuilder extends GeneratedMessageLite$ExtendableBuilder implements TypeSystemValueOrBuilder {
    private long integer;
    private boolean boolean_;
    private boolean containsReferences;
    /**
     * Presence bits are 1 type, 2 string, 32 macroReference, 64 functionId, 128 integer, 256
     * boolean and 2048 containsReferences. Ownership bits are 4 listItem_, 8 mapKey_, 16
     * mapValue_, 512 templateToken_ and 1024 escaping_.
     */
    private int bitField0_;
    /**
     * STRING is only the starting value, and bit 1 stays clear until setType or a merge sets it,
     * so a fresh builder fails isInitialized.
     */
    private TypeSystem$Value$Type type = TypeSystem$Value$Type.STRING;
    /**
     * This is held as Object and passed between builders and messages as is, without conversion;
     * setString stores a String.
     */
    private Object string_ = "";
    private List<TypeSystem$Value> listItem_ = Collections.emptyList();
    private List<TypeSystem$Value> mapKey_ = Collections.emptyList();
    private List<TypeSystem$Value> mapValue_ = Collections.emptyList();
    private Object macroReference_ = "";
    private Object functionId_ = "";
    private List<TypeSystem$Value> templateToken_ = Collections.emptyList();
    private List<TypeSystem$Value$Escaping> escaping_ = Collections.emptyList();

    static TypeSystemValueBuilder create() {
        return new TypeSystemValueBuilder();
    }

    @Override
    public final com.google.tagmanager.protobuf.AbstractMessageLite$Builder a(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        // Both parse overloads, a and b, delegate to parsePartial.
        return parsePartial(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite$Builder mergeFrom(GeneratedMessageLite message) {
        return mergeValue((TypeSystem$Value) message);
    }

    @Override
    public final GeneratedMessageLite b() {
        return TypeSystem$Value.getDefaultInstance();
    }

    @Override
    public final MessageLite$Builder b(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return parsePartial(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite$Builder c() {
        return copy();
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final com.google.tagmanager.protobuf.AbstractMessageLite$Builder d() {
        return copy();
    }

    @Override
    public final MessageLite e() {
        return buildPartial();
    }

    @Override
    public final MessageLite f() {
        // f goes through build, so it throws when the type is unset or a nested value is
        // uninitialized; e returns buildPartial unchecked.
        return build();
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return TypeSystem$Value.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite$ExtendableBuilder h() {
        // h, like c, clone and d, returns a new builder from copy().
        return copy();
    }

    TypeSystemValueBuilder() {
    }

    private TypeSystemValueBuilder copy() {
        // buildPartial freezes the lists, so the copy shares them until either builder appends and
        // makes its own ArrayList.
        return new TypeSystemValueBuilder().mergeValue(buildPartial());
    }

    public final TypeSystem$Value build() {
        TypeSystem$Value buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw newUninitializedMessageException(buildPartial);
    }

    public final TypeSystem$Value buildPartial() {
        // Message bits are numbered differently: type 1, string 2, macroReference 4, functionId 8,
        // integer 16, boolean 32, containsReferences 64. toBitField starts at 1 and is cleared
        // when the type is unset; builder bits 1|2|128 (131) give message bits 1|2|16 (19).
        int toBitField = 1;
        TypeSystem$Value typeSystemValue = new TypeSystem$Value(this);
        // fromBitField is read before the list bits are cleared below; clearing those never
        // touches scalar bits, so the scalar tests stay correct.
        int fromBitField = this.bitField0_;
        if ((fromBitField & 1) != 1) {
            toBitField = 0;
        }
        // Each scalar is copied whether set or not, so an unset integer travels as 0 and only the
        // bits mark presence.
        typeSystemValue.type_ = this.type;
        if ((fromBitField & 2) == 2) {
            toBitField |= 2;
        }
        typeSystemValue.string_ = this.string_;
        // Each of the five lists gets the same step: wrap it read-only and clear its ownership
        // bit, so a later append here copies first and leaves the message's list intact. Ownership
        // bits never reach the message.
        if ((this.bitField0_ & 4) == 4) {
            this.listItem_ = Collections.unmodifiableList(this.listItem_);
            this.bitField0_ &= -5;
        }
        typeSystemValue.listItem_ = this.listItem_;
        if ((this.bitField0_ & 8) == 8) {
            this.mapKey_ = Collections.unmodifiableList(this.mapKey_);
            this.bitField0_ &= -9;
        }
        typeSystemValue.mapKey_ = this.mapKey_;
        if ((this.bitField0_ & 16) == 16) {
            this.mapValue_ = Collections.unmodifiableList(this.mapValue_);
            this.bitField0_ &= -17;
        }
        typeSystemValue.mapValue_ = this.mapValue_;
        if ((fromBitField & 32) == 32) {
            toBitField |= 4;
        }
        typeSystemValue.macroReference_ = this.macroReference_;
        if ((fromBitField & 64) == 64) {
            toBitField |= 8;
        }
        typeSystemValue.functionId_ = this.functionId_;
        if ((fromBitField & 128) == 128) {
            toBitField |= 16;
        }
        typeSystemValue.integer_ = this.integer;
        if ((fromBitField & 256) == 256) {
            toBitField |= 32;
        }
        typeSystemValue.boolean_ = this.boolean_;
        if ((this.bitField0_ & 512) == 512) {
            this.templateToken_ = Collections.unmodifiableList(this.templateToken_);
            this.bitField0_ &= -513;
        }
        typeSystemValue.templateToken_ = this.templateToken_;
        if ((this.bitField0_ & 1024) == 1024) {
            this.escaping_ = Collections.unmodifiableList(this.escaping_);
            this.bitField0_ &= -1025;
        }
        typeSystemValue.escaping_ = this.escaping_;
        if ((fromBitField & 2048) == 2048) {
            toBitField |= 64;
        }
        typeSystemValue.containsReferences_ = this.containsReferences;
        typeSystemValue.bitField0_ = toBitField;
        return typeSystemValue;
    }

    public final TypeSystemValueBuilder mergeValue(TypeSystem$Value typeSystemValue) {
        // The default instance is detected by identity and skipped.
        if (typeSystemValue != TypeSystem$Value.getDefaultInstance()) {
            // A scalar present in the incoming value overwrites this builder's, and an absent one
            // keeps the current value. The string, macro reference and function id are taken raw
            // with their bit set directly, without setString's null check.
            if (typeSystemValue.hasType()) {
                setType(typeSystemValue.getType());
            }
            if (typeSystemValue.hasString()) {
                this.bitField0_ |= 2;
                this.string_ = typeSystemValue.string_;
            }
            // Lists are appended, not replaced: when this list is empty the incoming one is
            // adopted by reference, otherwise this one is made owned and the incoming items are
            // added after the existing ones.
            if (!typeSystemValue.listItem_.isEmpty()) {
                if (this.listItem_.isEmpty()) {
                    this.listItem_ = typeSystemValue.listItem_;
                    this.bitField0_ &= -5;
                } else {
                    ensureListItemMutable();
                    this.listItem_.addAll(typeSystemValue.listItem_);
                }
            }
            if (!typeSystemValue.mapKey_.isEmpty()) {
                if (this.mapKey_.isEmpty()) {
                    this.mapKey_ = typeSystemValue.mapKey_;
                    this.bitField0_ &= -9;
                } else {
                    ensureMapKeyMutable();
                    this.mapKey_.addAll(typeSystemValue.mapKey_);
                }
            }
            if (!typeSystemValue.mapValue_.isEmpty()) {
                if (this.mapValue_.isEmpty()) {
                    this.mapValue_ = typeSystemValue.mapValue_;
                    this.bitField0_ &= -17;
                } else {
                    ensureMapValueMutable();
                    this.mapValue_.addAll(typeSystemValue.mapValue_);
                }
            }
            if (typeSystemValue.hasMacroReference()) {
                this.bitField0_ |= 32;
                this.macroReference_ = typeSystemValue.macroReference_;
            }
            if (typeSystemValue.hasFunctionId()) {
                this.bitField0_ |= 64;
                this.functionId_ = typeSystemValue.functionId_;
            }
            if (typeSystemValue.hasInteger()) {
                setInteger(typeSystemValue.getInteger());
            }
            if (typeSystemValue.hasBoolean()) {
                setBoolean(typeSystemValue.getBoolean());
            }
            if (!typeSystemValue.templateToken_.isEmpty()) {
                if (this.templateToken_.isEmpty()) {
                    this.templateToken_ = typeSystemValue.templateToken_;
                    this.bitField0_ &= -513;
                } else {
                    // This inline check does for templateToken_ what the ensure methods do for the
                    // other lists; escaping_ below is handled the same way.
                    if ((this.bitField0_ & 512) != 512) {
                        this.templateToken_ = new ArrayList(this.templateToken_);
                        this.bitField0_ |= 512;
                    }
                    this.templateToken_.addAll(typeSystemValue.templateToken_);
                }
            }
            if (!typeSystemValue.escaping_.isEmpty()) {
                if (this.escaping_.isEmpty()) {
                    this.escaping_ = typeSystemValue.escaping_;
                    this.bitField0_ &= -1025;
                } else {
                    if ((this.bitField0_ & 1024) != 1024) {
                        this.escaping_ = new ArrayList(this.escaping_);
                        this.bitField0_ |= 1024;
                    }
                    this.escaping_.addAll(typeSystemValue.escaping_);
                }
            }
            if (typeSystemValue.hasContainsReferences()) {
                setContainsReferences(typeSystemValue.getContainsReferences());
            }
            // Extensions are merged first, then the incoming unknown fields are appended after
            // this builder's.
            mergeExtensionFields(typeSystemValue);
            setUnknownFields(getUnknownFields().concat(typeSystemValue.unknownFields));
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // A value without its type bit is never initialized, whatever else it holds.
        if ((this.bitField0_ & 1) != 1) {
            return false;
        }
        // Each nested value in listItem_, mapKey_, mapValue_ and templateToken_ must be
        // initialized, and the first failure returns at once. escaping_ holds enum constants and
        // is not checked.
        int i = 0;
        while (i < this.listItem_.size()) {
            if (this.listItem_.get(i).isInitialized()) {
                i++;
            } else {
                return false;
            }
        }
        i = 0;
        while (i < this.mapKey_.size()) {
            if (this.mapKey_.get(i).isInitialized()) {
                i++;
            } else {
                return false;
            }
        }
        i = 0;
        while (i < this.mapValue_.size()) {
            if (this.mapValue_.get(i).isInitialized()) {
                i++;
            } else {
                return false;
            }
        }
        i = 0;
        while (i < this.templateToken_.size()) {
            if (this.templateToken_.get(i).isInitialized()) {
                i++;
            } else {
                return false;
            }
        }
        // Registered extensions are checked last.
        return extensionsAreInitialized();
    }

    private TypeSystemValueBuilder parsePartial(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        TypeSystem$Value typeSystemValue = null;
        try {
            // On InvalidProtocolBufferException the partly read value is recovered, merged in the
            // finally block, and the exception rethrown. Other throwables merge nothing.
            typeSystemValue = TypeSystem$Value.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable th) {
            if (th instanceof InvalidProtocolBufferException) {
                typeSystemValue = (TypeSystem$Value) ((InvalidProtocolBufferException) th).getUnfinishedMessage();
            }
            throw sneakyThrow(th);
        } finally {
            if (typeSystemValue != null) {
                mergeValue(typeSystemValue);
            }
        }
        return this;
    }

    public final TypeSystemValueBuilder setType(TypeSystem$Value$Type typeSystemValueType) {
        // null is rejected before the bit is set, so a failed call leaves the builder unchanged.
        if (typeSystemValueType == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.type = typeSystemValueType;
        return this;
    }

    public final TypeSystemValueBuilder setString(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.string_ = str;
        return this;
    }

    private void ensureListItemMutable() {
        // The list is copied once into an owned ArrayList, so a list adopted from a message or
        // frozen by buildPartial is never appended to in place. Repeat calls do nothing while bit
        // 4 stays set.
        if ((this.bitField0_ & 4) != 4) {
            this.listItem_ = new ArrayList(this.listItem_);
            this.bitField0_ |= 4;
        }
    }

    public final TypeSystemValueBuilder addListItem(TypeSystem$Value typeSystemValue) {
        // The null check runs before ensureListItemMutable, so a rejected item causes no copy;
        // addMapKey and addMapValue follow the same order.
        if (typeSystemValue == null) {
            throw new NullPointerException();
        }
        ensureListItemMutable();
        this.listItem_.add(typeSystemValue);
        return this;
    }

    private void ensureMapKeyMutable() {
        if ((this.bitField0_ & 8) != 8) {
            this.mapKey_ = new ArrayList(this.mapKey_);
            this.bitField0_ |= 8;
        }
    }

    public final TypeSystemValueBuilder addMapKey(TypeSystem$Value typeSystemValue) {
        if (typeSystemValue == null) {
            throw new NullPointerException();
        }
        ensureMapKeyMutable();
        this.mapKey_.add(typeSystemValue);
        return this;
    }

    private void ensureMapValueMutable() {
        if ((this.bitField0_ & 16) != 16) {
            this.mapValue_ = new ArrayList(this.mapValue_);
            this.bitField0_ |= 16;
        }
    }

    public final TypeSystemValueBuilder addMapValue(TypeSystem$Value typeSystemValue) {
        if (typeSystemValue == null) {
            throw new NullPointerException();
        }
        ensureMapValueMutable();
        this.mapValue_.add(typeSystemValue);
        return this;
    }

    /**
     * Any long is accepted, including 0 and negatives; bit 128 marks even 0 as present.
     */
    public final TypeSystemValueBuilder setInteger(long value) {
        this.bitField0_ |= 128;
        this.integer = value;
        return this;
    }

    public final TypeSystemValueBuilder setBoolean(boolean value) {
        this.bitField0_ |= 256;
        this.boolean_ = value;
        return this;
    }

    /**
     * Builder bit 2048 becomes message bit 64 in buildPartial.
     */
    public final TypeSystemValueBuilder setContainsReferences(boolean value) {
        this.bitField0_ |= 2048;
        this.containsReferences = value;
        return this;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
