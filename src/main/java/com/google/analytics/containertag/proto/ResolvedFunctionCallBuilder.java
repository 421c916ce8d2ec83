/*
 * Assembles ResolvedFunctionCall messages from a repeated list of resolved properties, an optional
 * result value and an optional associated rule name. Each merge appends properties, merges or
 * replaces the result, and overwrites the rule name; buildPartial hands the current list and
 * values to a new message. The properties list is shared copy-on-write between the builder and the
 * messages it builds. Bit 0x1 of bitField marks a list this builder owns and may change;
 * buildPartial freezes that list and gives up ownership, so later merges copy it before appending.
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResolvedFunctionCallBuilder
  extends com.google.tagmanager.protobuf.GeneratedMessageLite$Builder
  implements ResolvedFunctionCallOrBuilder
{
  /**
   * Bits: 0x1 means properties is this builder's own mutable ArrayList, 0x2 means result is set,
   * and 0x4 means associatedRuleName is set. Only 0x2 and 0x4 mark presence, and in the message
   * they move down one place.
   */
  private int bitField;
  /**
   * Starts as the immutable empty list. Nothing is appended to it until mergeFrom replaces it with
   * an owned ArrayList.
   */
  private List<Debug$ResolvedProperty> properties = Collections.emptyList();
  private TypeSystem$Value result = TypeSystem$Value.getDefaultInstance();
  /**
   * Held as Object because mergeFrom copies the message's raw associatedRuleName_ field without
   * converting it.
   */
  private Object associatedRuleName = "";

  static ResolvedFunctionCallBuilder create()
  {
    return new ResolvedFunctionCallBuilder();
  }

  /**
   * Stream merge hooks a and b both delegate to mergeFromStream.
   */
  @Override
  public com.google.tagmanager.protobuf.AbstractMessageLite$Builder a(com.google.tagmanager.protobuf.CodedInputStream paramInput, com.google.tagmanager.protobuf.ExtensionRegistryLite paramRegistry)
  {
    return mergeFromStream(paramInput, paramRegistry);
  }

  @Override
  public com.google.tagmanager.protobuf.GeneratedMessageLite$Builder mergeFrom(GeneratedMessageLite paramGeneratedMessageLite)
  {
    return mergeFrom((Debug$ResolvedFunctionCall) paramGeneratedMessageLite);
  }

  @Override
  public GeneratedMessageLite b()
  {
    return Debug$ResolvedFunctionCall.getDefaultInstance();
  }

  @Override
  public com.google.tagmanager.protobuf.MessageLite$Builder b(com.google.tagmanager.protobuf.CodedInputStream paramInput, com.google.tagmanager.protobuf.ExtensionRegistryLite paramRegistry)
  {
    return mergeFromStream(paramInput, paramRegistry);
  }

  @Override
  public com.google.tagmanager.protobuf.GeneratedMessageLite$Builder c()
  {
    return copy();
  }

  @Override
  public Object clone()
  {
    return copy();
  }

  @Override
  public com.google.tagmanager.protobuf.AbstractMessageLite$Builder d()
  {
    return copy();
  }

  @Override
  public com.google.tagmanager.protobuf.MessageLite e()
  {
    return buildPartial();
  }

  /**
   * Checked build: throws when any property, or the result when present, is not initialized.
   */
  @Override
  public com.google.tagmanager.protobuf.MessageLite f()
  {
    Debug$ResolvedFunctionCall localResolvedFunctionCall = buildPartial();
    if (!localResolvedFunctionCall.isInitialized())
      throw newUninitializedMessageException(localResolvedFunctionCall);
    return localResolvedFunctionCall;
  }

  @Override
  public com.google.tagmanager.protobuf.MessageLite getDefaultInstanceForType()
  {
    return Debug$ResolvedFunctionCall.getDefaultInstance();
  }

  ResolvedFunctionCallBuilder()
  {
  }

  /**
   * Taking the snapshot through buildPartial also freezes this builder's list. Afterwards the
   * original and the copy share one unmodifiable list until either of them merges more properties.
   */
  private ResolvedFunctionCallBuilder copy()
  {
    return new ResolvedFunctionCallBuilder().mergeFrom(buildPartial());
  }

  /**
   * Example: bitField 0x7 freezes the list, leaves this builder at 0x6, and gives the message
   * bitField0_ 0x3 (result at 0x1, rule name at 0x2).
   */
  public Debug$ResolvedFunctionCall buildPartial()
  {
    Debug$ResolvedFunctionCall localResolvedFunctionCall = new Debug$ResolvedFunctionCall(this);
    // i is read before bit 0x1 is cleared, but only its bits 0x2 and 0x4 are used below.
    int i = this.bitField;
    int j = 0;
    if ((this.bitField & 0x1) == 1)
    {
      // Wrapping stops anyone from changing the list through this reference. Clearing the bit
      // makes the next append copy first, so the message just built keeps its contents.
      this.properties = Collections.unmodifiableList(this.properties);
      this.bitField = (0xFFFFFFFE & this.bitField);
    }
    localResolvedFunctionCall.properties_ = this.properties;
    if ((i & 0x2) == 2)
      j = 0x0 | 0x1;
    localResolvedFunctionCall.result_ = this.result;
    if ((i & 0x4) == 4)
      j |= 2;
    localResolvedFunctionCall.associatedRuleName_ = this.associatedRuleName;
    localResolvedFunctionCall.bitField0_ = j;
    return localResolvedFunctionCall;
  }

  public ResolvedFunctionCallBuilder mergeFrom(Debug$ResolvedFunctionCall paramResolvedFunctionCall)
  {
    if (paramResolvedFunctionCall == Debug$ResolvedFunctionCall.getDefaultInstance())
      return this;
    // Properties follow three cases. An empty incoming list changes nothing. If this builder's
    // list is empty, it adopts the incoming list unowned. Otherwise the incoming entries are
    // appended to an owned ArrayList. Example: 2 unowned entries here plus 3 incoming are copied
    // into a new ArrayList, bit 0x1 is set, and the list ends with 5.
    if (!paramResolvedFunctionCall.properties_.isEmpty())
    {
      if (this.properties.isEmpty())
      {
        this.properties = paramResolvedFunctionCall.properties_;
        this.bitField = (0xFFFFFFFE & this.bitField);
      }
      else
      {
        if ((0x1 & this.bitField) != 1)
        {
          this.properties = new ArrayList<>(this.properties);
          this.bitField = (0x1 | this.bitField);
        }
        this.properties.addAll(paramResolvedFunctionCall.properties_);
      }
    }
    if (paramResolvedFunctionCall.hasResult())
    {
      TypeSystem$Value localValue = paramResolvedFunctionCall.getResult();
      // A non-default result already held is merged with the incoming value through a
      // TypeSystem$Value builder; otherwise the incoming value replaces it.
      if (((0x2 & this.bitField) == 2) && (this.result != TypeSystem$Value.getDefaultInstance()))
        this.result = TypeSystem$Value.newBuilder(this.result).mergeValue(localValue).buildPartial();
      else
        this.result = localValue;
      this.bitField = (0x2 | this.bitField);
    }
    // The rule name is overwritten, not merged, so the last merged message that has one wins.
    if (paramResolvedFunctionCall.hasAssociatedRuleName())
    {
      this.bitField = (0x4 | this.bitField);
      this.associatedRuleName = paramResolvedFunctionCall.associatedRuleName_;
    }
    // The argument's unrecognised wire data is appended after this builder's.
    setUnknownFields(getUnknownFields().concat(paramResolvedFunctionCall.unknownFields));
    return this;
  }

  @Override
  public boolean isInitialized()
  {
    // Fails on the first property that is not initialized, then checks the result only if it is
    // present. The rule name is not checked.
    for (int i = 0; i < this.properties.size(); i++)
    {
      if (!this.properties.get(i).isInitialized())
        return false;
    }
    return ((0x2 & this.bitField) != 2) || (this.result.isInitialized());
  }

  // Parses a message and merges it; a partially parsed message is merged before the error is rethrown.
  private ResolvedFunctionCallBuilder mergeFromStream(com.google.tagmanager.protobuf.CodedInputStream paramInput, com.google.tagmanager.protobuf.ExtensionRegistryLite paramRegistry)
  {
    try
    {
      Debug$ResolvedFunctionCall localResolvedFunctionCall2 = null;
      Debug$ResolvedFunctionCall localResolvedFunctionCall1;
      try
      {
        try
        {
          if (false)
            throw (InvalidProtocolBufferException) null;
          localResolvedFunctionCall1 = Debug$ResolvedFunctionCall.PARSER.parsePartialFrom(paramInput, paramRegistry);
        }
        catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
        {
          // The unfinished message is kept so the outer handler merges what was read before the
          // error propagates.
          localResolvedFunctionCall2 = (Debug$ResolvedFunctionCall)localInvalidProtocolBufferException.getUnfinishedMessage();
          throw localInvalidProtocolBufferException;
        }
      }
      catch (Throwable localThrowable)
      {
        if (localResolvedFunctionCall2 != null)
          mergeFrom(localResolvedFunctionCall2);
        throw localThrowable;
      }
      if (localResolvedFunctionCall1 != null)
        mergeFrom(localResolvedFunctionCall1);
      return this;
    }
    catch (Throwable localUndeclared)
    {
      // rethrow never returns; its return type only lets this statement end the method.
      throw rethrow(localUndeclared);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable) throws T
  {
    // The erased cast lets a checked throwable escape unchanged.
    throw (T) paramThrowable;
  }
}
