/*
 * Assembles ResolvedRule messages from six repeated lists of resolved function calls (positive and
 * negative predicates, added and removed tags, added and removed macros) plus an optional result
 * value. mergeFrom appends each non-empty incoming list and merges or replaces the result, and
 * buildPartial hands all six lists and the result to a new message. Each list is shared
 * copy-on-write with the messages built from it and has its own ownership bit in bitField.
 * buildPartial freezes every owned list and drops its bit, so the builder can keep merging after a
 * build without changing messages it already produced.
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResolvedRuleBuilder
  extends com.google.tagmanager.protobuf.GeneratedMessageLite$Builder
  implements ResolvedRuleOrBuilder
{
  /**
   * Bits 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20 mark positivePredicates, negativePredicates, addTags,
   * removeTags, addMacros and removeMacros as owned mutable ArrayLists. Bit 0x40 marks result as
   * set and becomes bit 0x1 in the message.
   */
  private int bitField;
  /**
   * Every list starts as the immutable empty list, so the first non-empty merge adopts the
   * incoming list instead of copying it.
   */
  private List<Debug$ResolvedFunctionCall> positivePredicates = Collections.emptyList();
  private List<Debug$ResolvedFunctionCall> negativePredicates = Collections.emptyList();
  private List<Debug$ResolvedFunctionCall> addTags = Collections.emptyList();
  private List<Debug$ResolvedFunctionCall> removeTags = Collections.emptyList();
  private List<Debug$ResolvedFunctionCall> addMacros = Collections.emptyList();
  private List<Debug$ResolvedFunctionCall> removeMacros = Collections.emptyList();
  /**
   * Starts as the shared default instance, which mergeFrom replaces rather than merges into.
   */
  private TypeSystem$Value result = TypeSystem$Value.getDefaultInstance();

  static ResolvedRuleBuilder create()
  {
    return new ResolvedRuleBuilder();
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
    return mergeFrom((Debug$ResolvedRule) paramGeneratedMessageLite);
  }

  @Override
  public GeneratedMessageLite b()
  {
    return Debug$ResolvedRule.getDefaultInstance();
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
   * Checked build: throws when any call in any list, or the result when present, is not
   * initialized.
   */
  @Override
  public com.google.tagmanager.protobuf.MessageLite f()
  {
    Debug$ResolvedRule localResolvedRule = buildPartial();
    if (!localResolvedRule.isInitialized())
      throw newUninitializedMessageException(localResolvedRule);
    return localResolvedRule;
  }

  @Override
  public com.google.tagmanager.protobuf.MessageLite getDefaultInstanceForType()
  {
    return Debug$ResolvedRule.getDefaultInstance();
  }

  ResolvedRuleBuilder()
  {
  }

  /**
   * Because buildPartial freezes owned lists, both this builder and the copy end up sharing
   * unmodifiable lists, and each copies a list before its next append to it.
   */
  private ResolvedRuleBuilder copy()
  {
    return new ResolvedRuleBuilder().mergeFrom(buildPartial());
  }

  /**
   * Example: bitField 0x45 (positive predicates and add tags owned, result set) freezes those two
   * lists, leaves this builder at 0x40, and gives the message bitField0_ 0x1.
   */
  private Debug$ResolvedRule buildPartial()
  {
    Debug$ResolvedRule localResolvedRule = new Debug$ResolvedRule(this);
    // i keeps the bits as they were on entry. The list checks below read the live bitField, which
    // gives the same answers because each step clears only its own bit.
    int i = this.bitField;
    int j = 0;
    if ((this.bitField & 0x1) == 1)
    {
      // Wrapping protects the built message from later appends, and clearing the bit makes the
      // next append copy first; every list below repeats this step with its own bit.
      this.positivePredicates = Collections.unmodifiableList(this.positivePredicates);
      this.bitField = (0xFFFFFFFE & this.bitField);
    }
    localResolvedRule.positivePredicates_ = this.positivePredicates;
    if ((0x2 & this.bitField) == 2)
    {
      this.negativePredicates = Collections.unmodifiableList(this.negativePredicates);
      this.bitField = (0xFFFFFFFD & this.bitField);
    }
    localResolvedRule.negativePredicates_ = this.negativePredicates;
    if ((0x4 & this.bitField) == 4)
    {
      this.addTags = Collections.unmodifiableList(this.addTags);
      this.bitField = (0xFFFFFFFB & this.bitField);
    }
    localResolvedRule.addTags_ = this.addTags;
    if ((0x8 & this.bitField) == 8)
    {
      this.removeTags = Collections.unmodifiableList(this.removeTags);
      this.bitField = (0xFFFFFFF7 & this.bitField);
    }
    localResolvedRule.removeTags_ = this.removeTags;
    if ((0x10 & this.bitField) == 16)
    {
      this.addMacros = Collections.unmodifiableList(this.addMacros);
      this.bitField = (0xFFFFFFEF & this.bitField);
    }
    localResolvedRule.addMacros_ = this.addMacros;
    if ((0x20 & this.bitField) == 32)
    {
      this.removeMacros = Collections.unmodifiableList(this.removeMacros);
      this.bitField = (0xFFFFFFDF & this.bitField);
    }
    localResolvedRule.removeMacros_ = this.removeMacros;
    // Only the result has a presence bit in the message; the lists show presence by being
    // non-empty.
    if ((i & 0x40) == 64)
      j = 0x0 | 0x1;
    localResolvedRule.result_ = this.result;
    localResolvedRule.bitField0_ = j;
    return localResolvedRule;
  }

  /**
   * Returns early only for the shared default instance, compared by reference; otherwise each list
   * and then the result is merged in field order.
   */
  public ResolvedRuleBuilder mergeFrom(Debug$ResolvedRule paramResolvedRule)
  {
    if (paramResolvedRule == Debug$ResolvedRule.getDefaultInstance())
      return this;
    // Each list follows three cases. An empty incoming list changes nothing. If this builder's
    // list is empty, it adopts the incoming list unowned with its bit cleared. Otherwise the
    // incoming entries are appended to an owned ArrayList. Example: 2 unowned predicates here plus
    // 3 incoming are copied into a new ArrayList, bit 0x1 is set, and the list ends with 5.
    if (!paramResolvedRule.positivePredicates_.isEmpty())
      if (this.positivePredicates.isEmpty())
      {
        this.positivePredicates = paramResolvedRule.positivePredicates_;
        this.bitField = (0xFFFFFFFE & this.bitField);
      }
      else
      {
        // Copying only while unowned means the list is copied at most once between builds, and
        // later appends go straight into the owned ArrayList.
        if ((0x1 & this.bitField) != 1)
        {
          this.positivePredicates = new ArrayList<>(this.positivePredicates);
          this.bitField = (0x1 | this.bitField);
        }
        this.positivePredicates.addAll(paramResolvedRule.positivePredicates_);
      }
    // The same rule applies to negativePredicates under bit 0x2.
    if (!paramResolvedRule.negativePredicates_.isEmpty())
      if (this.negativePredicates.isEmpty())
      {
        this.negativePredicates = paramResolvedRule.negativePredicates_;
        this.bitField = (0xFFFFFFFD & this.bitField);
      }
      else
      {
        if ((0x2 & this.bitField) != 2)
        {
          this.negativePredicates = new ArrayList<>(this.negativePredicates);
          this.bitField = (0x2 | this.bitField);
        }
        this.negativePredicates.addAll(paramResolvedRule.negativePredicates_);
      }
    // The same rule applies to addTags under bit 0x4.
    if (!paramResolvedRule.addTags_.isEmpty())
      if (this.addTags.isEmpty())
      {
        this.addTags = paramResolvedRule.addTags_;
        this.bitField = (0xFFFFFFFB & this.bitField);
      }
      else
      {
        if ((0x4 & this.bitField) != 4)
        {
          this.addTags = new ArrayList<>(this.addTags);
          this.bitField = (0x4 | this.bitField);
        }
        this.addTags.addAll(paramResolvedRule.addTags_);
      }
    // The same rule applies to removeTags under bit 0x8.
    if (!paramResolvedRule.removeTags_.isEmpty())
      if (this.removeTags.isEmpty())
      {
        this.removeTags = paramResolvedRule.removeTags_;
        this.bitField = (0xFFFFFFF7 & this.bitField);
      }
      else
      {
        if ((0x8 & this.bitField) != 8)
        {
          this.removeTags = new ArrayList<>(this.removeTags);
          this.bitField = (0x8 | this.bitField);
        }
        this.removeTags.addAll(paramResolvedRule.removeTags_);
      }
    // The same rule applies to addMacros under bit 0x10.
    if (!paramResolvedRule.addMacros_.isEmpty())
      if (this.addMacros.isEmpty())
      {
        this.addMacros = paramResolvedRule.addMacros_;
        this.bitField = (0xFFFFFFEF & this.bitField);
      }
      else
      {
        if ((0x10 & this.bitField) != 16)
        {
          this.addMacros = new ArrayList<>(this.addMacros);
          this.bitField = (0x10 | this.bitField);
        }
        this.addMacros.addAll(paramResolvedRule.addMacros_);
      }
    // The same rule applies to removeMacros under bit 0x20.
    if (!paramResolvedRule.removeMacros_.isEmpty())
      if (this.removeMacros.isEmpty())
      {
        this.removeMacros = paramResolvedRule.removeMacros_;
        this.bitField = (0xFFFFFFDF & this.bitField);
      }
      else
      {
        if ((0x20 & this.bitField) != 32)
        {
          this.removeMacros = new ArrayList<>(this.removeMacros);
          this.bitField = (0x20 | this.bitField);
        }
        this.removeMacros.addAll(paramResolvedRule.removeMacros_);
      }
    if (paramResolvedRule.hasResult())
    {
      TypeSystem$Value localValue = paramResolvedRule.getResult();
      // A non-default result already held is merged with the incoming value through a
      // TypeSystem$Value builder; otherwise the incoming value is assigned.
      if (((0x40 & this.bitField) == 64) && (this.result != TypeSystem$Value.getDefaultInstance()))
        this.result = TypeSystem$Value.newBuilder(this.result).mergeValue(localValue).buildPartial();
      else
        this.result = localValue;
      this.bitField = (0x40 | this.bitField);
    }
    // The argument's unrecognised wire data is appended after this builder's, so repeated merges
    // accumulate it.
    setUnknownFields(getUnknownFields().concat(paramResolvedRule.unknownFields));
    return this;
  }

  @Override
  public boolean isInitialized()
  {
    // Lists are checked in field order and the first uninitialized call returns false. With every
    // list empty and no result set, the method returns true.
    for (int i = 0; i < this.positivePredicates.size(); i++)
      if (!this.positivePredicates.get(i).isInitialized())
        return false;
    for (int i = 0; i < this.negativePredicates.size(); i++)
      if (!this.negativePredicates.get(i).isInitialized())
        return false;
    for (int i = 0; i < this.addTags.size(); i++)
      if (!this.addTags.get(i).isInitialized())
        return false;
    for (int i = 0; i < this.removeTags.size(); i++)
      if (!this.removeTags.get(i).isInitialized())
        return false;
    for (int i = 0; i < this.addMacros.size(); i++)
      if (!this.addMacros.get(i).isInitialized())
        return false;
    for (int i = 0; i < this.removeMacros.size(); i++)
      if (!this.removeMacros.get(i).isInitialized())
        return false;
    // The result counts only when bit 0x40 shows it is present.
    if (((0x40 & this.bitField) == 64) && (!this.result.isInitialized()))
      return false;
    return true;
  }

  // Parses a message and merges it; a partially parsed message is merged before the error is rethrown.
  private ResolvedRuleBuilder mergeFromStream(com.google.tagmanager.protobuf.CodedInputStream paramInput, com.google.tagmanager.protobuf.ExtensionRegistryLite paramRegistry)
  {
    try
    {
      Debug$ResolvedRule localResolvedRule2 = null;
      Debug$ResolvedRule localResolvedRule1;
      try
      {
        try
        {
          if (false)
            throw (InvalidProtocolBufferException) null;
          localResolvedRule1 = Debug$ResolvedRule.PARSER.parsePartialFrom(paramInput, paramRegistry);
        }
        catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
        {
          // The unfinished message is kept so the outer handler merges what was read before the
          // error propagates.
          localResolvedRule2 = (Debug$ResolvedRule)localInvalidProtocolBufferException.getUnfinishedMessage();
          throw localInvalidProtocolBufferException;
        }
      }
      catch (Throwable localThrowable)
      {
        if (localResolvedRule2 != null)
          mergeFrom(localResolvedRule2);
        throw localThrowable;
      }
      // A successful parse is merged only when the parser returned a message.
      if (localResolvedRule1 != null)
        mergeFrom(localResolvedRule1);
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
