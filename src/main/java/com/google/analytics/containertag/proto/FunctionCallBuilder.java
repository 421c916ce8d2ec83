/*
 * Accumulates a function call's repeated property integers plus function, name, liveOnly and
 * serverSide, and builds Serving$FunctionCall messages from them. mergeFrom appends property lists
 * and overwrites the scalars the other message has set; the stream form parses a message and
 * merges it the same way. bitField0 serves two roles: bit 0x1 flags a private, appendable property
 * list, and bits 0x2 to 0x10 record scalar presence, which buildPartial shifts down one place for
 * the message. Only function is required for this builder to be initialized.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

public final class FunctionCallBuilder extends
        com.google.tagmanager.protobuf.GeneratedMessageLite$Builder

        implements FunctionCallOrBuilder {

    /**
     * Begins as the shared immutable empty list and may later alias another message's list or an
     * unmodifiable view, so it is appended to only after being copied.
     */
    private java.util.List<Integer> property =

            java.util.Collections.emptyList();

    private int function;

    private int name;

    private boolean liveOnly;

    private boolean serverSide;

    FunctionCallBuilder() {

    }

    static FunctionCallBuilder create() {

        return new FunctionCallBuilder();

    }

    /**
     * Building freezes this builder's list and the new builder adopts that same view; whichever
     * appends first copies it, since bit 0x1 is clear in both.
     */
    private FunctionCallBuilder cloneBuilder() {

        FunctionCallBuilder ret = new FunctionCallBuilder();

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

        return mergeFrom((Serving$FunctionCall) other);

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

        return Serving$FunctionCall.getDefaultInstance();

    }

    @Override

    public com.google.tagmanager.protobuf.MessageLite e() {

        return buildPartial();

    }

    @Override

    public GeneratedMessageLite b() {

        return Serving$FunctionCall.getDefaultInstance();

    }

    @Override

    public com.google.tagmanager.protobuf.MessageLite f() {

        Serving$FunctionCall result = buildPartial();

        if (!result.isInitialized()) {

            throw newUninitializedMessageException(result);

        }

        return result;

    }

    /**
     * Remaps presence: builder bits 0x2, 0x4, 0x8, 0x10 become message bits 0x1, 0x2, 0x4, 0x8.
     * Example: function and serverSide set gives builder bits 0x12 and message bitField0_ = 0x9.
     */
    private Serving$FunctionCall buildPartial() {

        Serving$FunctionCall ret = new Serving$FunctionCall(this);

        int bitField0 = this.bitField0;

        int toBitField0 = 0;

        // Wraps the private list read-only and clears bit 0x1, so the message and this builder
        // share the view and the next append copies instead of changing the message's list.
        if ((this.bitField0 & 0x00000001) == 0x00000001) {

            property = java.util.Collections.unmodifiableList(property);

            this.bitField0 = (this.bitField0 & ~0x00000001);

        }

        // With bit 0x1 clear the list is passed on as is, be it the initial empty list or one
        // adopted from another message.
        ret.property_ = property;

        if ((bitField0 & 0x00000002) == 0x00000002) {

            toBitField0 |= 0x00000001;

        }

        ret.function_ = this.function;

        if ((bitField0 & 0x00000004) == 0x00000004) {

            toBitField0 |= 0x00000002;

        }

        ret.name_ = this.name;

        if ((bitField0 & 0x00000008) == 0x00000008) {

            toBitField0 |= 0x00000004;

        }

        ret.liveOnly_ = this.liveOnly;

        if ((bitField0 & 0x00000010) == 0x00000010) {

            toBitField0 |= 0x00000008;

        }

        ret.serverSide_ = this.serverSide;

        ret.bitField0_ = toBitField0;

        return ret;

    }

    @Override

    public com.google.tagmanager.protobuf.AbstractMessageLite$Builder d() {

        return cloneBuilder();

    }

    /**
     * Example: ours [1, 2] and other's [3] give [1, 2, 3]; an empty incoming list leaves ours
     * alone. Each scalar the other message has set replaces ours.
     */
    public FunctionCallBuilder mergeFrom(Serving$FunctionCall other) {

        if (other == Serving$FunctionCall.getDefaultInstance()) {

            return this;

        }

        if (!other.property_.isEmpty()) {

            // Adopts the other list by reference and keeps bit 0x1 clear, so a later append copies
            // it first.
            if (property.isEmpty()) {

                property = other.property_;

                bitField0 = (bitField0 & ~0x00000001);

            } else {

                // Bit 0x1 marks that property is already a private, mutable copy.
                if (!((bitField0 & 0x00000001) == 0x00000001)) {

                    property = new java.util.ArrayList<Integer>(property);

                    bitField0 |= 0x00000001;

                }

                property.addAll(other.property_);

            }

        }

        if (other.hasFunction()) {

            int value = other.getFunction();

            bitField0 |= 0x00000002;

            function = value;

        }

        if (other.hasName()) {

            int value = other.getName();

            bitField0 |= 0x00000004;

            name = value;

        }

        if (other.hasLiveOnly()) {

            boolean value = other.getLiveOnly();

            bitField0 |= 0x00000008;

            liveOnly = value;

        }

        if (other.hasServerSide()) {

            boolean value = other.getServerSide();

            bitField0 |= 0x00000010;

            serverSide = value;

        }

        setUnknownFields(getUnknownFields().concat(other.unknownFields));

        return this;

    }

    /**
     * Only bit 0x2 is checked: bitField0 = 0x1D lacks function and returns false, while 0x2 alone
     * returns true.
     */
    @Override

    public boolean isInitialized() {

        if (!((bitField0 & 0x00000002) == 0x00000002)) {

            return false;

        }

        return true;

    }

    // Whatever was read before a parse failure is still merged before the failure is rethrown.
    private FunctionCallBuilder mergeFrom(

            com.google.tagmanager.protobuf.CodedInputStream input,

            com.google.tagmanager.protobuf.ExtensionRegistryLite extensionRegistry)

            {

        // Null when parsing throws anything but InvalidProtocolBufferException, so nothing is
        // merged then.
        Serving$FunctionCall parsedMessage = null;

        try {

            parsedMessage = Serving$FunctionCall.PARSER.parsePartialFrom(

                    input, extensionRegistry

            );

        } catch (Throwable e) {

            if (e instanceof InvalidProtocolBufferException) {

                parsedMessage = (Serving$FunctionCall) ((InvalidProtocolBufferException) e).getUnfinishedMessage();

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
     * Bit 0x1 is the list copy flag; 0x2 function, 0x4 name, 0x8 liveOnly and 0x10 serverSide mark
     * presence.
     */
    private int bitField0;

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {

        throw (T) thrown;

    }

}
