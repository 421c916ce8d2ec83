/*
 * Assembles ResolvedProperty messages holding an optional key and an optional TypeSystem$Value.
 * mergeFrom overwrites the key and merges or replaces the value, and buildPartial copies both into
 * a new message with their presence bits. Stream reads go through mergeFromStream, which merges
 * even a partly parsed message before rethrowing, and copies go through copy, which rebuilds from
 * a snapshot.
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

public final class ResolvedPropertyBuilder
  extends com.google.tagmanager.protobuf.GeneratedMessageLite$Builder
  implements ResolvedPropertyOrBuilder
{
  /**
   * Presence bits: 0x1 for key and 0x2 for value. They keep the same positions in the message's
   * bitField0_.
   */
  private int bitField;
  /**
   * Held as Object because mergeFrom copies the message's raw key_ field without converting it.
   */
  private Object key = "";
  /**
   * Starts as the shared default instance, which mergeFrom replaces rather than merges into.
   */
  private TypeSystem$Value value = TypeSystem$Value.getDefaultInstance();

  static ResolvedPropertyBuilder create()
  {
    return new ResolvedPropertyBuilder();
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
    return mergeFrom((Debug$ResolvedProperty) paramGeneratedMessageLite);
  }

  @Override
  public GeneratedMessageLite b()
  {
    return Debug$ResolvedProperty.getDefaultInstance();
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
   * Checked build: throws when the value is present but not initialized.
   */
  @Override
  public com.google.tagmanager.protobuf.MessageLite f()
  {
    Debug$ResolvedProperty localResolvedProperty = buildPartial();
    if (!localResolvedProperty.isInitialized())
      throw newUninitializedMessageException(localResolvedProperty);
    return localResolvedProperty;
  }

  @Override
  public com.google.tagmanager.protobuf.MessageLite getDefaultInstanceForType()
  {
    return Debug$ResolvedProperty.getDefaultInstance();
  }

  ResolvedPropertyBuilder()
  {
  }

  /**
   * Snapshots this builder and merges the snapshot into an empty builder, so the copy starts out
   * holding the same key and value objects.
   */
  private ResolvedPropertyBuilder copy()
  {
    return new ResolvedPropertyBuilder().mergeFrom(buildPartial());
  }

  /**
   * Private, so other code builds only through e (unchecked) or f (checked). Example: bitField 0x1
   * gives a message with key_ set, value_ holding the default instance, and bitField0_ 0x1.
   */
  private Debug$ResolvedProperty buildPartial()
  {
    Debug$ResolvedProperty localResolvedProperty = new Debug$ResolvedProperty(this);
    int i = this.bitField;
    int j = 0;
    if ((i & 0x1) == 1)
      j = 0x0 | 0x1;
    localResolvedProperty.key_ = this.key;
    if ((i & 0x2) == 2)
      j |= 2;
    localResolvedProperty.value_ = this.value;
    localResolvedProperty.bitField0_ = j;
    return localResolvedProperty;
  }

  /**
   * Returns early only for the shared default instance, compared by reference.
   */
  public ResolvedPropertyBuilder mergeFrom(Debug$ResolvedProperty paramResolvedProperty)
  {
    if (paramResolvedProperty == Debug$ResolvedProperty.getDefaultInstance())
      return this;
    // The key is replaced outright, so the last merged message that has a key wins.
    if (paramResolvedProperty.hasKey())
    {
      this.bitField = (0x1 | this.bitField);
      this.key = paramResolvedProperty.key_;
    }
    if (paramResolvedProperty.hasValue())
    {
      TypeSystem$Value localValue = paramResolvedProperty.getValue();
      // A non-default value already held is merged with the incoming one through a
      // TypeSystem$Value builder; otherwise the incoming value is assigned.
      if (((0x2 & this.bitField) == 2) && (this.value != TypeSystem$Value.getDefaultInstance()))
        this.value = TypeSystem$Value.newBuilder(this.value).mergeValue(localValue).buildPartial();
      else
        this.value = localValue;
      this.bitField = (0x2 | this.bitField);
    }
    // The argument's unrecognised wire data is appended after this builder's.
    setUnknownFields(getUnknownFields().concat(paramResolvedProperty.unknownFields));
    return this;
  }

  @Override
  public boolean isInitialized()
  {
    // Only a present value is checked; the key never affects the result.
    return ((0x2 & this.bitField) != 2) || (this.value.isInitialized());
  }

  // Parses a message and merges it; a partially parsed message is merged before the error is rethrown.
  private ResolvedPropertyBuilder mergeFromStream(com.google.tagmanager.protobuf.CodedInputStream paramInput, com.google.tagmanager.protobuf.ExtensionRegistryLite paramRegistry)
  {
    try
    {
      Debug$ResolvedProperty localResolvedProperty2 = null;
      Debug$ResolvedProperty localResolvedProperty1;
      try
      {
        try
        {
          if (false)
            throw (InvalidProtocolBufferException) null;
          localResolvedProperty1 = Debug$ResolvedProperty.PARSER.parsePartialFrom(paramInput, paramRegistry);
        }
        catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
        {
          // The unfinished message is kept so the outer handler merges what was read before the
          // error propagates.
          localResolvedProperty2 = (Debug$ResolvedProperty)localInvalidProtocolBufferException.getUnfinishedMessage();
          throw localInvalidProtocolBufferException;
        }
      }
      catch (Throwable localThrowable)
      {
        if (localResolvedProperty2 != null)
          mergeFrom(localResolvedProperty2);
        throw localThrowable;
      }
      if (localResolvedProperty1 != null)
        mergeFrom(localResolvedProperty1);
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
