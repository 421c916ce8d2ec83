/*
 * Gathers Debug$EventInfo entries and builds them into a Debug$DebugEvents message. Messages,
 * copies and parsed streams all go through mergeFrom, which appends each source's events to the
 * builder's list. buildPartial freezes that list and gives it to the new message. After that, any
 * further append first copies the list into a private ArrayList, tracked by builderBits.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DebugEventsBuilder extends com.google.tagmanager.protobuf.GeneratedMessageLite$Builder implements DebugEventsOrBuilder
{
    /**
     * Bit 1 set means events is a private ArrayList this builder may append to. When clear, the
     * list may be shared with a built message or a merged source.
     */
    private int builderBits;
    private List<Debug$EventInfo> events;

    DebugEventsBuilder()
    {
        // Starts as an immutable empty list, so the first non-empty merge can adopt the source's
        // list without copying.
        events = Collections.emptyList();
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
        return mergeFrom((Debug$DebugEvents)generatedmessagelite);
    }

    @Override
    public final GeneratedMessageLite b()
    {
        return Debug$DebugEvents.getDefaultInstance();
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
        // buildPartial skips checks, so this path throws when any contained event is
        // uninitialized.
        Debug$DebugEvents debugevents = buildPartial();
        if(!debugevents.isInitialized())
            throw newUninitializedMessageException(debugevents);
        else
            return debugevents;
    }

    @Override
    public final com.google.tagmanager.protobuf.MessageLite getDefaultInstanceForType()
    {
        return Debug$DebugEvents.getDefaultInstance();
    }

    private DebugEventsBuilder copy()
    {
        // The new builder shares the frozen list through mergeFrom until it appends, at which
        // point it copies.
        return (new DebugEventsBuilder()).mergeFrom(buildPartial());
    }

    private Debug$DebugEvents buildPartial()
    {
        Debug$DebugEvents debugevents = new Debug$DebugEvents(this);
        // Freezing the list and clearing bit 1 stops later merges from changing the list the
        // returned message holds.
        if((builderBits & 1) == 1)
        {
            events = Collections.unmodifiableList(events);
            builderBits = builderBits & -2;
        }
        debugevents.event_ = events;
        return debugevents;
    }

    public final DebugEventsBuilder mergeFrom(Debug$DebugEvents debugevents)
    {
        // The default instance is skipped entirely, unknown fields included.
        if(debugevents != Debug$DebugEvents.getDefaultInstance())
        {
            if(!debugevents.event_.isEmpty())
                if(events.isEmpty())
                {
                    events = debugevents.event_;
                    builderBits = builderBits & -2;
                } else
                {
                    // Copy on first write: the list is duplicated only if the builder does not own
                    // it yet.
                    if((builderBits & 1) != 1)
                    {
                        events = new ArrayList<>(events);
                        builderBits = builderBits | 1;
                    }
                    events.addAll(debugevents.event_);
                }
            // Unknown fields accumulate in merge order.
            setUnknownFields(getUnknownFields().concat(debugevents.unknownFields));
        }
        return this;
    }

    /**
     * Valid only when every event reports itself initialized. An empty list is valid.
     */
    public final boolean isInitialized()
    {
        for(int i = 0; i < events.size(); i++)
            if(!events.get(i).isInitialized())
                return false;

        return true;
    }

    private DebugEventsBuilder mergeFromStream(com.google.tagmanager.protobuf.CodedInputStream input, com.google.tagmanager.protobuf.ExtensionRegistryLite extensionRegistry)
    {
        try
        {
            Debug$DebugEvents unfinished = null;
            Debug$DebugEvents parsed;
            try
            {
                try
                {
                    // Lets the compiler accept the catch below
                    if(false)
                        throw (InvalidProtocolBufferException)null;
                    parsed = Debug$DebugEvents.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch(InvalidProtocolBufferException e)
                {
                    // Saves what was parsed before the failure so the outer catch can keep it.
                    unfinished = (Debug$DebugEvents)e.getUnfinishedMessage();
                    throw e;
                }
            }
            catch(Throwable e)
            {
                // Keep whatever was read before the failure
                if(unfinished != null)
                    mergeFrom(unfinished);
                // Rethrows after keeping the partial fields, so callers still see the parse error.
                throw e;
            }
            if(parsed != null)
                mergeFrom(parsed);
            return this;
        }
        catch(Throwable thrown)
        {
            // Passes the original exception through unchanged, including checked ones, without a
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}
