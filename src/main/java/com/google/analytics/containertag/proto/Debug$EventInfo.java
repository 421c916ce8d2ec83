/*
 * A lite protocol message for one debug event: its kind, a container version and id, a key, and a
 * macro result or a data layer event result. Each has method tests one bit of bitField0_, while
 * each getter returns the stored value even when that bit is clear. Callers therefore need the has
 * methods to tell a set field from its default. Completeness depends only on the two nested
 * results.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.ByteString;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.Parser;

/**
 * One debug event. In bitField0_, 0x1 to 0x20 mark eventType, containerVersion, containerId, key,
 * macroResult and dataLayerEventResult set; the two results must be complete when set.
 */
public final class Debug$EventInfo extends GeneratedMessageLite {

    public static final Parser<Debug$EventInfo> PARSER = new Parser<>(Debug$EventInfo.class);

    private static final Debug$EventInfo DEFAULT_INSTANCE = new Debug$EventInfo();

    int bitField0_;

    ByteString unknownFields = ByteString.EMPTY;

    /**
     * Defaults to the only constant, so getEventType returns DATA_LAYER_EVENT whether or not bit
     * 0x1 is set.
     */
    Debug$EventInfo$EventType eventType_ = Debug$EventInfo$EventType.DATA_LAYER_EVENT;

    /**
     * The string fields are held as Object and start as an empty string; here only their presence
     * bits are read.
     */
    Object containerVersion_ = "";

    Object containerId_ = "";

    Object key_ = "";

    Debug$MacroEvaluationInfo macroResult_ = Debug$MacroEvaluationInfo.getDefaultInstance();

    Debug$DataLayerEventEvaluationInfo dataLayerEventResult_ = Debug$DataLayerEventEvaluationInfo.getDefaultInstance();

    private Debug$EventInfo() {
    }

    /**
     * Only the builder's unknown fields are copied here.
     */
    Debug$EventInfo(EventInfoBuilder builder) {
        unknownFields = builder.getUnknownFields();
    }

    public static Debug$EventInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Debug$EventInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        // eventType and the three strings take no part in this check. For example, bitField0_ 0x10
        // with an incomplete macroResult gives false, while 0x0 gives true whatever the nested
        // results hold.
        return (!hasMacroResult() || macroResult_.isInitialized())
                && (!hasDataLayerEventResult() || dataLayerEventResult_.isInitialized());
    }

    public boolean hasEventType() {
        return (bitField0_ & 0x1) != 0;
    }

    public Debug$EventInfo$EventType getEventType() {
        return eventType_;
    }

    public boolean hasContainerVersion() {
        return (bitField0_ & 0x2) != 0;
    }

    public boolean hasContainerId() {
        return (bitField0_ & 0x4) != 0;
    }

    public boolean hasKey() {
        return (bitField0_ & 0x8) != 0;
    }

    public boolean hasMacroResult() {
        return (bitField0_ & 0x10) != 0;
    }

    public Debug$MacroEvaluationInfo getMacroResult() {
        return macroResult_;
    }

    public boolean hasDataLayerEventResult() {
        return (bitField0_ & 0x20) != 0;
    }

    public Debug$DataLayerEventEvaluationInfo getDataLayerEventResult() {
        return dataLayerEventResult_;
    }
}
