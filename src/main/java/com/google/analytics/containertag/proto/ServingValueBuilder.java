/*
 * Builds a Serving$ServingValue from four integer lists and two optional integers. The lists are
 * listItem, mapKey, mapValue and templateToken. The optional integers are macroReference and
 * macroNameReference. mergeFrom handles messages, copies and parsed streams: it appends each
 * source's lists and overwrites the integers that are present. buildPartial freezes the lists it
 * hands to the message. builderBits mixes two kinds of bits: ownership bits that say whether the
 * builder may append to a list in place, and presence bits for the two integers.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ServingValueBuilder extends com.google.tagmanager.protobuf.GeneratedMessageLite$Builder implements ServingValueOrBuilder
{
    /**
     * Ownership bits: 1 is listItem, 2 is mapKey, 4 is mapValue and 0x10 is templateToken.
     * Presence bits: 8 is macroReference and 0x20 is macroNameReference.
     */
    private int builderBits;
    private List<Integer> listItem;
    private List<Integer> mapKey;
    private List<Integer> mapValue;
    /**
     * Defaults to 0, which counts as absent until bit 8 is set.
     */
    private int macroReference;
    private List<Integer> templateToken;
    private int macroNameReference;

    ServingValueBuilder()
    {
        // Immutable empty lists with no ownership bits, so a first merge can adopt a source's list
        // without copying.
        listItem = Collections.emptyList();
        mapKey = Collections.emptyList();
        mapValue = Collections.emptyList();
        templateToken = Collections.emptyList();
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
        return mergeFrom((Serving$ServingValue)generatedmessagelite);
    }

    @Override
    public final GeneratedMessageLite b()
    {
        return Serving$ServingValue.getDefaultInstance();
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
        // isInitialized on the builder always returns true, and this check applies to the built
        // message.
        Serving$ServingValue servingvalue = buildPartial();
        if(!servingvalue.isInitialized())
            throw newUninitializedMessageException(servingvalue);
        else
            return servingvalue;
    }

    @Override
    public final com.google.tagmanager.protobuf.MessageLite getDefaultInstanceForType()
    {
        return Serving$ServingValue.getDefaultInstance();
    }

    private ServingValueBuilder copy()
    {
        // The fresh builder shares the frozen lists until it appends, at which point it copies.
        return (new ServingValueBuilder()).mergeFrom(buildPartial());
    }

    private Serving$ServingValue buildPartial()
    {
        Serving$ServingValue servingvalue;
        int i;
        servingvalue = new Serving$ServingValue(this);
        // The presence bits are read from this snapshot. Clearing the ownership bits below never
        // touches bits 8 or 0x20.
        i = builderBits;
        // Each owned list is wrapped as unmodifiable and disowned, so the built message's list
        // cannot change through later merges.
        if((builderBits & 1) == 1)
        {
            listItem = Collections.unmodifiableList(listItem);
            builderBits = builderBits & -2;
        }
        servingvalue.listItem_ = listItem;
        if((builderBits & 2) == 2)
        {
            mapKey = Collections.unmodifiableList(mapKey);
            builderBits = builderBits & -3;
        }
        servingvalue.mapKey_ = mapKey;
        if((builderBits & 4) == 4)
        {
            mapValue = Collections.unmodifiableList(mapValue);
            builderBits = builderBits & -5;
        }
        servingvalue.mapValue_ = mapValue;
        int j = 0;
        // The presence bits are renumbered for the message: 8 becomes 1 and 0x20 becomes 2. For
        // example, builderBits 0x2B gives bitField0_ 3 and leaves builderBits at 0x28.
        if((i & 8) == 8)
            j = 0 | 1;
        servingvalue.macroReference_ = macroReference;
        if((builderBits & 0x10) == 16)
        {
            templateToken = Collections.unmodifiableList(templateToken);
            builderBits = builderBits & -17;
        }
        servingvalue.templateToken_ = templateToken;
        if((i & 0x20) == 32)
            j |= 2;
        servingvalue.macroNameReference_ = macroNameReference;
        servingvalue.bitField0_ = j;
        return servingvalue;
    }

    public final ServingValueBuilder mergeFrom(Serving$ServingValue servingvalue)
    {
        if(servingvalue != Serving$ServingValue.getDefaultInstance())
        {
            // An empty builder list adopts the source's list and clears its ownership bit. A
            // non-empty one is extended, so [1] merged with [2, 3] becomes [1, 2, 3].
            if(!servingvalue.listItem_.isEmpty())
                if(listItem.isEmpty())
                {
                    listItem = servingvalue.listItem_;
                    builderBits = builderBits & -2;
                } else
                {
                    // Copy on first write: an unowned list is duplicated into an ArrayList before
                    // appending.
                    if((builderBits & 1) != 1)
                    {
                        listItem = new ArrayList<>(listItem);
                        builderBits = builderBits | 1;
                    }
                    listItem.addAll(servingvalue.listItem_);
                }
            if(!servingvalue.mapKey_.isEmpty())
                if(mapKey.isEmpty())
                {
                    mapKey = servingvalue.mapKey_;
                    builderBits = builderBits & -3;
                } else
                {
                    if((builderBits & 2) != 2)
                    {
                        mapKey = new ArrayList<>(mapKey);
                        builderBits = builderBits | 2;
                    }
                    mapKey.addAll(servingvalue.mapKey_);
                }
            if(!servingvalue.mapValue_.isEmpty())
                if(mapValue.isEmpty())
                {
                    mapValue = servingvalue.mapValue_;
                    builderBits = builderBits & -5;
                } else
                {
                    if((builderBits & 4) != 4)
                    {
                        mapValue = new ArrayList<>(mapValue);
                        builderBits = builderBits | 4;
                    }
                    mapValue.addAll(servingvalue.mapValue_);
                }
            // The two integers are last-writer-wins: a present value replaces the held one and
            // sets its bit.
            if(servingvalue.hasMacroReference())
            {
                builderBits = builderBits | 8;
                macroReference = servingvalue.getMacroReference();
            }
            // templateToken follows the same adopt-or-append rule, with ownership bit 0x10.
            if(!servingvalue.templateToken_.isEmpty())
                if(templateToken.isEmpty())
                {
                    templateToken = servingvalue.templateToken_;
                    builderBits = builderBits & -17;
                } else
                {
                    if((builderBits & 0x10) != 16)
                    {
                        templateToken = new ArrayList<>(templateToken);
                        builderBits = builderBits | 0x10;
                    }
                    templateToken.addAll(servingvalue.templateToken_);
                }
            if(servingvalue.hasMacroNameReference())
            {
                builderBits = builderBits | 0x20;
                macroNameReference = servingvalue.getMacroNameReference();
            }
            // Unknown fields from each merged message are appended in order.
            setUnknownFields(getUnknownFields().concat(servingvalue.unknownFields));
        }
        return this;
    }

    public final boolean isInitialized()
    {
        // No field is checked, so this always returns true.
        return true;
    }

    private ServingValueBuilder mergeFromStream(com.google.tagmanager.protobuf.CodedInputStream input, com.google.tagmanager.protobuf.ExtensionRegistryLite extensionRegistry)
    {
        try
        {
            Serving$ServingValue unfinished = null;
            Serving$ServingValue parsed;
            try
            {
                try
                {
                    // Lets the compiler accept the catch below
                    if(false)
                        throw (InvalidProtocolBufferException)null;
                    parsed = Serving$ServingValue.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch(InvalidProtocolBufferException e)
                {
                    // Saves the fields parsed before the error for the partial merge below.
                    unfinished = (Serving$ServingValue)e.getUnfinishedMessage();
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
            // A successful parse is merged on top of the current state, so lists grow rather than
            // being replaced.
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
