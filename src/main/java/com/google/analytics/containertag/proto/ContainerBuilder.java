/*
 * Accumulates a container's jsResource, containerId, state and version, and builds
 * Serving$Container messages from them. Data arrives through mergeFrom, from another message or
 * parsed from a CodedInputStream, and each merged field sets a bit in bitField0 that buildPartial
 * passes to the message unchanged. A jsResource already set to a non-default value is combined
 * with the incoming one through a Serving$Resource builder. isInitialized needs jsResource,
 * containerId and state present and jsResource itself initialized; version is optional.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

public final class ContainerBuilder extends
        com.google.tagmanager.protobuf.GeneratedMessageLite$Builder

        implements ContainerOrBuilder {

    /**
     * Starts as the shared default Resource; mergeFrom compares against that exact instance to
     * choose between adopting and merging.
     */
    private Serving$Resource jsResource = Serving$Resource.getDefaultInstance();

    /**
     * Held as Object and copied raw from other.containerId_, so it keeps whatever representation
     * the message stored.
     */
    private Object containerId = "";

    private Serving$ResourceState state = Serving$ResourceState.PREVIEW;

    private Object version = "";

    ContainerBuilder() {

    }

    static ContainerBuilder create() {

        return new ContainerBuilder();

    }

    /**
     * Round trip through buildPartial and mergeFrom; the copy refers to the same jsResource object
     * rather than a copy of it.
     */
    private ContainerBuilder cloneBuilder() {

        ContainerBuilder ret = new ContainerBuilder();

        ret.mergeFrom(buildPartial());

        return ret;

    }

    /**
     * a() and the two-argument b() both run the private stream mergeFrom.
     */
    @Override

    public com.google.tagmanager.protobuf.AbstractMessageLite$Builder a(

            com.google.tagmanager.protobuf.CodedInputStream input,

            com.google.tagmanager.protobuf.ExtensionRegistryLite extensionRegistry) {

        return mergeFrom(input, extensionRegistry);

    }

    @Override

    public com.google.tagmanager.protobuf.GeneratedMessageLite$Builder mergeFrom(GeneratedMessageLite other) {

        return mergeFrom((Serving$Container) other);

    }

    @Override

    public com.google.tagmanager.protobuf.MessageLite$Builder b(

            com.google.tagmanager.protobuf.CodedInputStream input,

            com.google.tagmanager.protobuf.ExtensionRegistryLite extensionRegistry) {

        return mergeFrom(input, extensionRegistry);

    }

    /**
     * c(), clone() and d() each return a new builder from cloneBuilder.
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

        return Serving$Container.getDefaultInstance();

    }

    @Override

    public com.google.tagmanager.protobuf.MessageLite e() {

        return buildPartial();

    }

    @Override

    public GeneratedMessageLite b() {

        return Serving$Container.getDefaultInstance();

    }

    @Override

    public com.google.tagmanager.protobuf.MessageLite f() {

        Serving$Container result = buildPartial();

        if (!result.isInitialized()) {

            throw newUninitializedMessageException(result);

        }

        return result;

    }

    /**
     * Bits map one to one: 0x1 jsResource, 0x2 containerId, 0x4 state, 0x8 version. Values are
     * copied even when absent, so a fresh builder yields the default Resource and PREVIEW with
     * bitField0_ = 0.
     */
    private Serving$Container buildPartial() {

        Serving$Container ret = new Serving$Container(this);

        int bitField0 = this.bitField0;

        int toBitField0 = 0;

        if ((bitField0 & 0x00000001) == 0x00000001) {

            toBitField0 |= 0x00000001;

        }

        ret.jsResource_ = this.jsResource;

        if ((bitField0 & 0x00000002) == 0x00000002) {

            toBitField0 |= 0x00000002;

        }

        ret.containerId_ = this.containerId;

        if ((bitField0 & 0x00000004) == 0x00000004) {

            toBitField0 |= 0x00000004;

        }

        ret.state_ = this.state;

        if ((bitField0 & 0x00000008) == 0x00000008) {

            toBitField0 |= 0x00000008;

        }

        ret.version_ = this.version;

        ret.bitField0_ = toBitField0;

        return ret;

    }

    @Override

    public com.google.tagmanager.protobuf.AbstractMessageLite$Builder d() {

        return cloneBuilder();

    }

    /**
     * Fields the other message has replace ours, except jsResource, which may be merged; the
     * default instance returns early by identity.
     */
    public ContainerBuilder mergeFrom(Serving$Container other) {

        if (other == Serving$Container.getDefaultInstance()) {

            return this;

        }

        if (other.hasJsResource()) {

            Serving$Resource value = other.getJsResource();

            // An already set resource is merged field by field instead of replaced.
            if (((bitField0 & 0x00000001) == 0x00000001) &&

                    jsResource != Serving$Resource.getDefaultInstance()) {

                jsResource =

                        Serving$Resource.newBuilder(jsResource).mergeFrom(value).buildPartial();

            } else {

                // Nothing set yet, or ours is still the default instance: the incoming resource is
                // taken by reference.
                jsResource = value;

            }

            bitField0 |= 0x00000001;

        }

        if (other.hasContainerId()) {

            bitField0 |= 0x00000002;

            // Reads the raw field rather than a getter, so the stored object is shared as is.
            containerId = other.containerId_;

        }

        if (other.hasState()) {

            Serving$ResourceState value = other.getState();

            // Thrown after jsResource and containerId were already merged, so a null state leaves
            // the builder partly updated.
            if (value == null) {

                throw new NullPointerException();

            }

            bitField0 |= 0x00000004;

            state = value;

        }

        if (other.hasVersion()) {

            bitField0 |= 0x00000008;

            version = other.version_;

        }

        setUnknownFields(getUnknownFields().concat(other.unknownFields));

        return this;

    }

    /**
     * Example: bitField0 = 0x7 with an initialized jsResource returns true; 0xB, where state's bit
     * 0x4 is missing, returns false.
     */
    @Override

    public boolean isInitialized() {

        if (!((bitField0 & 0x00000001) == 0x00000001)) {

            return false;

        }

        if (!((bitField0 & 0x00000002) == 0x00000002)) {

            return false;

        }

        if (!((bitField0 & 0x00000004) == 0x00000004)) {

            return false;

        }

        // Runs last, so missing presence bits return false before the nested check.
        if (!jsResource.isInitialized()) {

            return false;

        }

        return true;

    }

    // Whatever was read before a parse failure is still merged before the failure is rethrown.
    private ContainerBuilder mergeFrom(

            com.google.tagmanager.protobuf.CodedInputStream input,

            com.google.tagmanager.protobuf.ExtensionRegistryLite extensionRegistry)

            {

        // Null when parsing throws anything but InvalidProtocolBufferException; the finally block
        // then merges nothing.
        Serving$Container parsedMessage = null;

        try {

            parsedMessage = Serving$Container.PARSER.parsePartialFrom(

                    input, extensionRegistry

            );

        } catch (Throwable e) {

            if (e instanceof InvalidProtocolBufferException) {

                parsedMessage = (Serving$Container) ((InvalidProtocolBufferException) e).getUnfinishedMessage();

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
     * Presence bits 0x1 to 0x8 for jsResource, containerId, state and version, set only in
     * mergeFrom.
     */
    private int bitField0;

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {

        throw (T) thrown;

    }

}
