/*
 * Accumulates an integer key and integer value and builds Serving$Property messages from them.
 * mergeFrom overwrites whichever of the two the other message has set, marking bit 0x1 for key and
 * 0x2 for value in bitField0, and a stream merge parses a message first and merges it the same
 * way. buildPartial copies both values and bits into the message; this builder's isInitialized
 * requires both key and value.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

public final class PropertyBuilder extends
        com.google.tagmanager.protobuf.GeneratedMessageLite$Builder

        implements PropertyOrBuilder {

    /**
     * Zero until merged; bit 0x1 records presence and isInitialized requires it.
     */
    private int key;

    /**
     * Zero until merged; bit 0x2 records presence and is likewise required.
     */
    private int value;

    PropertyBuilder() {

    }

    static PropertyBuilder create() {

        return new PropertyBuilder();

    }

    /**
     * Copies via buildPartial and mergeFrom; only fields present in the built message are carried
     * over.
     */
    private PropertyBuilder cloneBuilder() {

        PropertyBuilder ret = new PropertyBuilder();

        ret.mergeFrom(buildPartial());

        return ret;

    }

    /**
     * a() and the two-argument b() run the private stream mergeFrom.
     */
    @Override

    public com.google.tagmanager.protobuf.AbstractMessageLite$Builder a(

            com.google.tagmanager.protobuf.CodedInputStream input,

            com.google.tagmanager.protobuf.ExtensionRegistryLite extensionRegistry) {

        return mergeFrom(input, extensionRegistry);

    }

    @Override

    public com.google.tagmanager.protobuf.GeneratedMessageLite$Builder mergeFrom(GeneratedMessageLite other) {

        return mergeFrom((Serving$Property) other);

    }

    @Override

    public com.google.tagmanager.protobuf.MessageLite$Builder b(

            com.google.tagmanager.protobuf.CodedInputStream input,

            com.google.tagmanager.protobuf.ExtensionRegistryLite extensionRegistry) {

        return mergeFrom(input, extensionRegistry);

    }

    /**
     * c(), clone() and d() each return a builder from cloneBuilder.
     */
    @Override

    public com.google.tagmanager.protobuf.GeneratedMessageLite$Builder c() {

        return cloneBuilder();

    }

    @Override

    public Object clone() {

        return cloneBuilder();

    }

    @Override

    public com.google.tagmanager.protobuf.MessageLite getDefaultInstanceForType() {

        return Serving$Property.getDefaultInstance();

    }

    @Override

    public com.google.tagmanager.protobuf.MessageLite e() {

        return buildPartial();

    }

    @Override

    public GeneratedMessageLite b() {

        return Serving$Property.getDefaultInstance();

    }

    /**
     * f() throws when the built message's isInitialized is false; e() returns without checking.
     */
    @Override

    public com.google.tagmanager.protobuf.MessageLite f() {

        Serving$Property result = buildPartial();

        if (!result.isInitialized()) {

            throw newUninitializedMessageException(result);

        }

        return result;

    }

    /**
     * Copies both ints whether set or not and passes bits through. Example: only key merged as 5
     * gives bitField0_ = 0x1, key_ = 5, value_ = 0.
     */
    private Serving$Property buildPartial() {

        Serving$Property ret = new Serving$Property(this);

        int bitField0 = this.bitField0;

        int toBitField0 = 0;

        if ((bitField0 & 0x00000001) == 0x00000001) {

            toBitField0 |= 0x00000001;

        }

        ret.key_ = this.key;

        if ((bitField0 & 0x00000002) == 0x00000002) {

            toBitField0 |= 0x00000002;

        }

        ret.value_ = this.value;

        ret.bitField0_ = toBitField0;

        return ret;

    }

    @Override

    public com.google.tagmanager.protobuf.AbstractMessageLite$Builder d() {

        return cloneBuilder();

    }

    /**
     * Later merges win: merging key 1 then key 2 leaves key 2, and a message without a key keeps
     * ours. The default instance returns early by identity.
     */
    public PropertyBuilder mergeFrom(Serving$Property other) {

        if (other == Serving$Property.getDefaultInstance()) {

            return this;

        }

        if (other.hasKey()) {

            int newKey = other.getKey();

            bitField0 |= 0x00000001;

            key = newKey;

        }

        if (other.hasValue()) {

            int newValue = other.getValue();

            bitField0 |= 0x00000002;

            value = newValue;

        }

        // Unknown fields are appended after ours, not replaced.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));

        return this;

    }

    /**
     * Both bits must be set: bitField0 = 0x1 gives false, 0x3 gives true.
     */
    @Override

    public boolean isInitialized() {

        if (!((bitField0 & 0x00000001) == 0x00000001)) {

            return false;

        }

        if (!((bitField0 & 0x00000002) == 0x00000002)) {

            return false;

        }

        return true;

    }

    // Whatever was read before a parse failure is still merged before the failure is rethrown.
    private PropertyBuilder mergeFrom(

            com.google.tagmanager.protobuf.CodedInputStream input,

            com.google.tagmanager.protobuf.ExtensionRegistryLite extensionRegistry)

            {

        // Null when parsing throws anything but InvalidProtocolBufferException; the finally block
        // then merges nothing.
        Serving$Property parsedMessage = null;

        try {

            parsedMessage = Serving$Property.PARSER.parsePartialFrom(

                    input, extensionRegistry

            );

        } catch (Throwable e) {

            if (e instanceof InvalidProtocolBufferException) {

                parsedMessage = (Serving$Property) ((InvalidProtocolBufferException) e).getUnfinishedMessage();

            }

            throw sneakyThrow(e);

        } finally {

            if (parsedMessage != null) {

                mergeFrom(parsedMessage);

            }

        }

        return this;

    }

    /**
     * 0x1 key, 0x2 value.
     */
    private int bitField0;

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {

        throw (T) thrown;

    }

}
