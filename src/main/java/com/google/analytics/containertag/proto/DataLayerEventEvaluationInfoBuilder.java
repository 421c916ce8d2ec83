/*
 * Collects a rule-evaluation step and a list of resolved function calls, then turns them into a
 * Debug$DataLayerEventEvaluationInfo message. Every input path ends in mergeFrom: an existing
 * message, another builder's snapshot through copy, or a message parsed from a CodedInputStream.
 * buildPartial hands the current state to a new message, and f also rejects an uninitialized
 * result. The builder and the messages it builds can share the same results list. builderBits
 * records when the builder owns a mutable private list, and only then may it append to that list
 * in place.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataLayerEventEvaluationInfoBuilder extends com.google.tagmanager.protobuf.GeneratedMessageLite$Builder implements DataLayerEventEvaluationInfoOrBuilder
{
    /**
     * Bit 1 means rulesEvaluation has been set. Bit 2 means results is a private ArrayList that
     * this builder may append to. When bit 2 is clear, results may be shared with a message and
     * must not be changed.
     */
    private int builderBits;
    private Debug$RuleEvaluationStepInfo rulesEvaluation;
    private List<Debug$ResolvedFunctionCall> results;

    /**
     * With no bits set, the defaults count as absent: isInitialized skips rulesEvaluation, and
     * buildPartial reports it as unset.
     */
    DataLayerEventEvaluationInfoBuilder()
    {
        rulesEvaluation = Debug$RuleEvaluationStepInfo.getDefaultInstance();
        results = Collections.emptyList();
    }

    @Override
    public final com.google.tagmanager.protobuf.AbstractMessageLite$Builder a(com.google.tagmanager.protobuf.CodedInputStream input, com.google.tagmanager.protobuf.ExtensionRegistryLite extensionRegistry)
    {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final com.google.tagmanager.protobuf.GeneratedMessageLite$Builder mergeFrom(GeneratedMessageLite generatedmessagelite)
    {
        // The cast is unchecked, so passing any other message type throws ClassCastException here.
        return mergeFrom((Debug$DataLayerEventEvaluationInfo)generatedmessagelite);
    }

    @Override
    public final GeneratedMessageLite b()
    {
        return Debug$DataLayerEventEvaluationInfo.getDefaultInstance();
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
        // buildPartial() does not check initialization. This path throws when the result is not
        // initialized.
        Debug$DataLayerEventEvaluationInfo dataLayerEventEvaluation = buildPartial();
        if(!dataLayerEventEvaluation.isInitialized())
            throw newUninitializedMessageException(dataLayerEventEvaluation);
        else
            return dataLayerEventEvaluation;
    }

    @Override
    public final com.google.tagmanager.protobuf.MessageLite getDefaultInstanceForType()
    {
        return Debug$DataLayerEventEvaluationInfo.getDefaultInstance();
    }

    private DataLayerEventEvaluationInfoBuilder copy()
    {
        // Snapshots this builder, which also freezes and disowns its list, then merges that
        // snapshot into a fresh builder. Both builders then share the frozen list until one of
        // them appends and makes its own copy.
        return (new DataLayerEventEvaluationInfoBuilder()).mergeFrom(buildPartial());
    }

    public final Debug$DataLayerEventEvaluationInfo buildPartial()
    {
        Debug$DataLayerEventEvaluationInfo dataLayerEventEvaluation = new Debug$DataLayerEventEvaluationInfo(this);
        int i = 0;
        // Only bit 1 is carried into the message's presence bits. Bit 2 only tracks list ownership
        // inside the builder.
        if((builderBits & 1) == 1)
            i = 0 | 1;
        dataLayerEventEvaluation.rulesEvaluation_ = rulesEvaluation;
        // Wrapping the list as unmodifiable and clearing bit 2 before handing it to the message
        // means a later merge copies the list instead of changing the one the built message now
        // holds.
        if((builderBits & 2) == 2)
        {
            results = Collections.unmodifiableList(results);
            builderBits = builderBits & -3;
        }
        dataLayerEventEvaluation.results_ = results;
        dataLayerEventEvaluation.bitField0_ = i;
        return dataLayerEventEvaluation;
    }

    public final DataLayerEventEvaluationInfoBuilder mergeFrom(Debug$DataLayerEventEvaluationInfo dataLayerEventEvaluation)
    {
        // Merging the shared default instance does nothing, including leaving unknown fields as
        // they are.
        if(dataLayerEventEvaluation != Debug$DataLayerEventEvaluationInfo.getDefaultInstance())
        {
            if(dataLayerEventEvaluation.hasRulesEvaluation())
            {
                Debug$RuleEvaluationStepInfo otherRulesEvaluation = dataLayerEventEvaluation.getRulesEvaluation();
                // If a non-default value is already set, the two values are merged field by field
                // through a nested builder. Otherwise the incoming value simply replaces the
                // default.
                if((builderBits & 1) == 1 && rulesEvaluation != Debug$RuleEvaluationStepInfo.getDefaultInstance())
                {
                    rulesEvaluation = Debug$RuleEvaluationStepInfo.newBuilder(rulesEvaluation).mergeInfo(otherRulesEvaluation).buildPartial();
                } else
                {
                    rulesEvaluation = otherRulesEvaluation;
                }
                builderBits = builderBits | 1;
            }
            if(!dataLayerEventEvaluation.results_.isEmpty())
                if(results.isEmpty())
                {
                    results = dataLayerEventEvaluation.results_;
                    builderBits = builderBits & -3;
                } else
                {
                    if((builderBits & 2) != 2)
                    {
                        results = new ArrayList<>(results);
                        builderBits = builderBits | 2;
                    }
                    results.addAll(dataLayerEventEvaluation.results_);
                }
            // Unknown fields from the merged message are appended after the ones already held.
            setUnknownFields(getUnknownFields().concat(dataLayerEventEvaluation.unknownFields));
        }
        return this;
    }

    /**
     * Valid only if a set rulesEvaluation and every result report themselves initialized. An unset
     * rulesEvaluation or an empty list passes.
     */
    public final boolean isInitialized()
    {
        if((builderBits & 1) == 1 && !rulesEvaluation.isInitialized())
            return false;
        for(int i = 0; i < results.size(); i++)
            if(!results.get(i).isInitialized())
                return false;

        return true;
    }

    private DataLayerEventEvaluationInfoBuilder mergeFromStream(com.google.tagmanager.protobuf.CodedInputStream input, com.google.tagmanager.protobuf.ExtensionRegistryLite extensionRegistry)
    {
        try
        {
            Debug$DataLayerEventEvaluationInfo unfinished = null;
            Debug$DataLayerEventEvaluationInfo parsed;
            try
            {
                try
                {
                    // Lets the compiler accept the catch below
                    if(false)
                        throw (InvalidProtocolBufferException)null;
                    parsed = Debug$DataLayerEventEvaluationInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch(InvalidProtocolBufferException e)
                {
                    // The exception carries the fields parsed before the error. They are saved so
                    // the outer handler can merge them.
                    unfinished = (Debug$DataLayerEventEvaluationInfo)e.getUnfinishedMessage();
                    throw e;
                }
            }
            catch(Throwable e)
            {
                // Keep whatever was read before the failure
                if(unfinished != null)
                    mergeFrom(unfinished);
                throw e;
            }
            // On success the parsed message is merged on top of the existing state rather than
            // replacing it.
            if(parsed != null)
                mergeFrom(parsed);
            return this;
        }
        catch(Throwable thrown)
        {
            // Rethrows the original exception unchanged, including the checked
            // InvalidProtocolBufferException, without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}
