/*
 * Wraps at most one Serving$Resource and builds Serving$OptionalResource messages around it.
 * mergeFrom adopts an incoming resource, or merges it through a Serving$Resource builder when a
 * non-default one is already set; the stream form parses a message and merges it the same way. Bit
 * 0x1 of bitField0 marks the resource present and passes unchanged to the message in buildPartial.
 * Because the resource is optional, the builder is initialized when it is absent or itself
 * initialized.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

public final class OptionalResourceBuilder extends
        com.google.tagmanager.protobuf.GeneratedMessageLite$Builder

        implements OptionalResourceOrBuilder {

    /**
     * Shared default Resource until merged; mergeFrom tests for this exact instance when deciding
     * whether to merge.
     */
    private Serving$Resource resource = Serving$Resource.getDefaultInstance();

    OptionalResourceBuilder() {

    }

    static OptionalResourceBuilder create() {

        return new OptionalResourceBuilder();

    }

    /**
     * Round trip through buildPartial and mergeFrom; both builders then refer to the same resource
     * object.
     */
    private OptionalResourceBuilder cloneBuilder() {

        OptionalResourceBuilder ret = new OptionalResourceBuilder();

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

        return mergeFrom((Serving$OptionalResource) other);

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

        return Serving$OptionalResource.getDefaultInstance();

    }

    @Override

    public com.google.tagmanager.protobuf.MessageLite e() {

        return buildPartial();

    }

    @Override

    public GeneratedMessageLite b() {

        return Serving$OptionalResource.getDefaultInstance();

    }

    /**
     * Rejects the build when the message's own isInitialized is false.
     */
    @Override

    public com.google.tagmanager.protobuf.MessageLite f() {

        Serving$OptionalResource result = buildPartial();

        if (!result.isInitialized()) {

            throw newUninitializedMessageException(result);

        }

        return result;

    }

    /**
     * Copies resource even when absent, so a fresh builder yields the default Resource with
     * bitField0_ = 0.
     */
    private Serving$OptionalResource buildPartial() {

        Serving$OptionalResource ret = new Serving$OptionalResource(this);

        int bitField0 = this.bitField0;

        int toBitField0 = 0;

        if ((bitField0 & 0x00000001) == 0x00000001) {

            toBitField0 |= 0x00000001;

        }

        ret.resource_ = this.resource;

        ret.bitField0_ = toBitField0;

        return ret;

    }

    @Override

    public com.google.tagmanager.protobuf.AbstractMessageLite$Builder d() {

        return cloneBuilder();

    }

    /**
     * The default instance returns early by identity; otherwise a present resource is adopted or
     * merged and unknown fields are appended.
     */
    public OptionalResourceBuilder mergeFrom(Serving$OptionalResource other) {

        if (other == Serving$OptionalResource.getDefaultInstance()) {

            return this;

        }

        if (other.hasResource()) {

            Serving$Resource value = other.getResource();

            // An already set resource is merged field by field instead of replaced.
            if (((bitField0 & 0x00000001) == 0x00000001) &&

                    resource != Serving$Resource.getDefaultInstance()) {

                resource =

                        Serving$Resource.newBuilder(resource).mergeFrom(value).buildPartial();

            } else {

                // Nothing set yet, or ours is still the default instance: take the incoming
                // resource by reference.
                resource = value;

            }

            // Set on either path, including when the incoming resource is itself the default
            // instance.
            bitField0 |= 0x00000001;

        }

        setUnknownFields(getUnknownFields().concat(other.unknownFields));

        return this;

    }

    /**
     * Example: bit 0x1 clear returns true whatever resource holds; bit set with an uninitialized
     * resource returns false.
     */
    @Override

    public boolean isInitialized() {

        if (((bitField0 & 0x00000001) == 0x00000001)) {

            if (!resource.isInitialized()) {

                return false;

            }

        }

        return true;

    }

    // Whatever was read before a parse failure is still merged before the failure is rethrown.
    private OptionalResourceBuilder mergeFrom(

            com.google.tagmanager.protobuf.CodedInputStream input,

            com.google.tagmanager.protobuf.ExtensionRegistryLite extensionRegistry)

            {

        // Null when parsing throws anything but InvalidProtocolBufferException, so the finally
        // block merges nothing then.
        Serving$OptionalResource parsedMessage = null;

        try {

            parsedMessage = Serving$OptionalResource.PARSER.parsePartialFrom(

                    input, extensionRegistry

            );

        } catch (Throwable e) {

            if (e instanceof InvalidProtocolBufferException) {

                parsedMessage = (Serving$OptionalResource) ((InvalidProtocolBufferException) e).getUnfinishedMessage();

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
     * Only bit 0x1 is used, marking the resource present.
     */
    private int bitField0;

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {

        throw (T) thrown;

    }

}
