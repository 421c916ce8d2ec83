/*
 * A lite protocol message describing a served container: a JavaScript resource, an id, a state and
 * a version. It is complete only when the three low presence bits are set and the resource is
 * itself complete. The version bit 0x8 is left out of the mask, so the version never affects
 * completeness.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.ByteString;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.Parser;

/**
 * A container: its JavaScript resource, id, state and version. In bitField0_, 0x1, 0x2, 0x4 and
 * 0x8 mark them set; all but the version are required, and the resource must itself be complete.
 */
public final class Serving$Container extends GeneratedMessageLite {

    public static final Parser<Serving$Container> PARSER = new Parser<>(Serving$Container.class);

    private static final Serving$Container DEFAULT_INSTANCE = new Serving$Container();

    int bitField0_;

    ByteString unknownFields = ByteString.EMPTY;

    Serving$Resource jsResource_ = Serving$Resource.getDefaultInstance();

    Object containerId_ = "";

    /**
     * Defaults to PREVIEW, so getState returns PREVIEW when unset; hasState tells a real PREVIEW
     * from the default.
     */
    Serving$ResourceState state_ = Serving$ResourceState.PREVIEW;

    Object version_ = "";

    private Serving$Container() {
    }

    Serving$Container(ContainerBuilder builder) {
        unknownFields = builder.getUnknownFields();
    }

    public static Serving$Container getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Serving$Container getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        // Masking with 0x7 keeps only bits 0x1, 0x2 and 0x4. For example, bitField0_ 0xB masks to
        // 0x3, not 0x7, which gives false, while 0x7 or 0xF goes on to check the resource.
        // Short-circuiting means the resource is checked only once all three bits are present.
        return (bitField0_ & 0x7) == 0x7 && jsResource_.isInitialized();
    }

    public boolean hasJsResource() {
        return (bitField0_ & 0x1) != 0;
    }

    public Serving$Resource getJsResource() {
        return jsResource_;
    }

    public boolean hasContainerId() {
        return (bitField0_ & 0x2) != 0;
    }

    public boolean hasState() {
        return (bitField0_ & 0x4) != 0;
    }

    public Serving$ResourceState getState() {
        return state_;
    }

    public boolean hasVersion() {
        return (bitField0_ & 0x8) != 0;
    }
}
