/*
 * Holds the fields of one debug event and produces a Debug$EventInfo message from them. That
 * covers its type, container version and id, a key, and a nested macro result and data-layer
 * result. Inputs arrive through mergeFrom, from a message, a copy or a parsed stream. Scalar
 * fields are overwritten and the two nested messages are merged recursively. builderBits marks
 * which fields were set, and buildPartial turns those bits into the message's presence bits.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

public final class EventInfoBuilder extends com.google.tagmanager.protobuf.GeneratedMessageLite$Builder implements EventInfoOrBuilder
{
    /**
     * Presence bits: 1 is eventType, 2 is containerVersion, 4 is containerId, 8 is key, 0x10 is
     * macroResult and 0x20 is dataLayerEventResult.
     */
    private int builderBits;
    private Debug$EventInfo$EventType eventType;
    /**
     * Typed as Object and set by taking the source message's stored field as is, with no
     * conversion in this class.
     */
    private Object containerVersion;
    private Object containerId;
    private Object key;
    private Debug$MacroEvaluationInfo macroResult;
    private Debug$DataLayerEventEvaluationInfo dataLayerEventResult;

    /**
     * Defaults apply while their bits are clear, so unset fields still hold a non-null value.
     */
    EventInfoBuilder()
    {
        eventType = Debug$EventInfo$EventType.DATA_LAYER_EVENT;
        containerVersion = "";
        containerId = "";
        key = "";
        macroResult = Debug$MacroEvaluationInfo.getDefaultInstance();
        dataLayerEventResult = Debug$DataLayerEventEvaluationInfo.getDefaultInstance();
    }

    @Override
    public final com.google.tagmanager.protobuf.AbstractMessageLite$Builder a(com.google.tagmanager.protobuf.CodedInputStream input, com.google.tagmanager.protobuf.ExtensionRegistryLite extensionRegistry)
    {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final com.google.tagmanager.protobuf.GeneratedMessageLite$Builder mergeFrom(GeneratedMessageLite generatedmessagelite)
    {
        // The cast is unchecked, so any other message type throws ClassCastException.
        return mergeFrom((Debug$EventInfo)generatedmessagelite);
    }

    @Override
    public final GeneratedMessageLite b()
    {
        return Debug$EventInfo.getDefaultInstance();
    }

    @Override
    public final com.google.tagmanager.protobuf.MessageLite$Builder b(com.google.tagmanager.protobuf.CodedInputStream input, com.google.tagmanager.protobuf.ExtensionRegistryLite extensionRegistry)
    {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final com.google.tagmanager.protobuf.GeneratedMessageLite$Builder c()
    {
        return copy();
    }

    @Override
    public final Object clone()
    {
        return copy();
    }

    @Override
    public final com.google.tagmanager.protobuf.AbstractMessageLite$Builder d()
    {
        return copy();
    }

    @Override
    public final com.google.tagmanager.protobuf.MessageLite e()
    {
        return buildPartial();
    }

    @Override
    public final com.google.tagmanager.protobuf.MessageLite f()
    {
        // buildPartial does no validation, so an uninitialized nested result is caught only here.
        Debug$EventInfo eventinfo = buildPartial();
        if(!eventinfo.isInitialized())
            throw newUninitializedMessageException(eventinfo);
        else
            return eventinfo;
    }

    @Override
    public final com.google.tagmanager.protobuf.MessageLite getDefaultInstanceForType()
    {
        return Debug$EventInfo.getDefaultInstance();
    }

    private EventInfoBuilder copy()
    {
        // Snapshots this builder and merges the snapshot into a fresh one. Every set field is
        // copied over because each presence bit is carried into the snapshot.
        return (new EventInfoBuilder()).mergeFrom(buildPartial());
    }

    /**
     * All six fields are assigned whether set or not, and the flags only decide the presence bits.
     */
    private Debug$EventInfo buildPartial()
    {
        Debug$EventInfo eventinfo;
        int i;
        eventinfo = new Debug$EventInfo(this);
        i = builderBits;
        boolean flag = (builderBits & 1) == 1;
        eventinfo.eventType_ = eventType;
        boolean flag1 = (i & 2) == 2;
        eventinfo.containerVersion_ = containerVersion;
        boolean flag2 = (i & 4) == 4;
        eventinfo.containerId_ = containerId;
        boolean flag3 = (i & 8) == 8;
        eventinfo.key_ = key;
        boolean flag4 = (i & 0x10) == 16;
        eventinfo.macroResult_ = macroResult;
        boolean flag5 = (i & 0x20) == 32;
        eventinfo.dataLayerEventResult_ = dataLayerEventResult;
        // Each builder bit keeps its position in bitField0_. For example, builderBits 0x21
        // (eventType and dataLayerEventResult set) gives bitField0_ 0x21.
        int j = 0;
        if(flag)
            j = 0 | 1;
        if(flag1)
            j |= 2;
        if(flag2)
            j |= 4;
        if(flag3)
            j |= 8;
        if(flag4)
            j |= 0x10;
        if(flag5)
            j |= 0x20;
        eventinfo.bitField0_ = j;
        return eventinfo;
    }

    public final EventInfoBuilder mergeFrom(Debug$EventInfo eventinfo)
    {
        // Merging the default instance changes nothing, unknown fields included.
        if(eventinfo != Debug$EventInfo.getDefaultInstance())
        {
            if(eventinfo.hasEventType())
            {
                Debug$EventInfo$EventType type = eventinfo.getEventType();
                // A present type that reads back as null throws NullPointerException before any
                // state changes for this field.
                if(type == null)
                    throw new NullPointerException();
                builderBits = builderBits | 1;
                eventType = type;
            }
            // Scalar and string fields are last-writer-wins. A present value replaces the held one
            // and sets its bit.
            if(eventinfo.hasContainerVersion())
            {
                builderBits = builderBits | 2;
                containerVersion = eventinfo.containerVersion_;
            }
            if(eventinfo.hasContainerId())
            {
                builderBits = builderBits | 4;
                containerId = eventinfo.containerId_;
            }
            if(eventinfo.hasKey())
            {
                builderBits = builderBits | 8;
                key = eventinfo.key_;
            }
            if(eventinfo.hasMacroResult())
            {
                Debug$MacroEvaluationInfo otherMacroResult = eventinfo.getMacroResult();
                // A set, non-default macroResult is merged field by field with the incoming one.
                // Otherwise the incoming value replaces it.
                if((builderBits & 0x10) == 16 && macroResult != Debug$MacroEvaluationInfo.getDefaultInstance())
                {
                    macroResult = Debug$MacroEvaluationInfo.newBuilder(macroResult).mergeFrom(otherMacroResult).buildPartial();
                } else
                {
                    macroResult = otherMacroResult;
                }
                builderBits = builderBits | 0x10;
            }
            if(eventinfo.hasDataLayerEventResult())
            {
                Debug$DataLayerEventEvaluationInfo otherDataLayerEventResult = eventinfo.getDataLayerEventResult();
                // The same rule applies to the data-layer result: it is merged recursively only
                // when one is already set and not the default.
                if((builderBits & 0x20) == 32 && dataLayerEventResult != Debug$DataLayerEventEvaluationInfo.getDefaultInstance())
                {
                    dataLayerEventResult = Debug$DataLayerEventEvaluationInfo.newBuilder(dataLayerEventResult).mergeFrom(otherDataLayerEventResult).buildPartial();
                } else
                {
                    dataLayerEventResult = otherDataLayerEventResult;
                }
                builderBits = builderBits | 0x20;
            }
            // Unknown fields from each merged message are appended in order.
            setUnknownFields(getUnknownFields().concat(eventinfo.unknownFields));
        }
        return this;
    }

    /**
     * Only the nested messages can be uninitialized, and each is checked only when its bit is set.
     * For example, with builderBits 0x10 only macroResult is checked.
     */
    public final boolean isInitialized()
    {
        if((builderBits & 0x10) == 16 && !macroResult.isInitialized())
            return false;
        // True when dataLayerEventResult is unset or reports itself initialized.
        return (!((builderBits & 0x20) == 32) || dataLayerEventResult.isInitialized());
    }

    private EventInfoBuilder mergeFromStream(com.google.tagmanager.protobuf.CodedInputStream input, com.google.tagmanager.protobuf.ExtensionRegistryLite extensionRegistry)
    {
        try
        {
            Debug$EventInfo unfinished = null;
            Debug$EventInfo parsed;
            try
            {
                try
                {
                    // Lets the compiler accept the catch below
                    if(false)
                        throw (InvalidProtocolBufferException)null;
                    parsed = Debug$EventInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch(InvalidProtocolBufferException e)
                {
                    // Saves the fields parsed before the error so they are merged before the
                    // rethrow.
                    unfinished = (Debug$EventInfo)e.getUnfinishedMessage();
                    throw e;
                }
            }
            catch(Throwable e)
            {
                // Keep whatever was read before the failure
                if(unfinished != null)
                    mergeFrom(unfinished);
                // Keeps the partial merge and still rethrows, so the builder is left with the
                // fields read so far.
                throw e;
            }
            if(parsed != null)
                mergeFrom(parsed);
            return this;
        }
        catch(Throwable thrown)
        {
            // Rethrows the original exception unchanged, including checked ones, without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}
