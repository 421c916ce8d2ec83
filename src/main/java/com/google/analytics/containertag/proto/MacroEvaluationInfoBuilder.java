/*
 * Assembles MacroEvaluationInfo messages that hold two optional nested messages, a rule-evaluation
 * step record and a resolved function call result. Data enters through mergeFrom, either from a
 * finished message or from a CodedInputStream via mergeFromStream, and each merge records which
 * fields are present in bitField. buildPartial then copies both fields into a new message and
 * carries the presence bits across. The one-letter overrides connect the protobuf-lite builder
 * contract to these methods: stream reads go to mergeFromStream, copies go through copy, and f
 * adds an initialization check that e skips.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

public final class MacroEvaluationInfoBuilder
  extends com.google.tagmanager.protobuf.GeneratedMessageLite$Builder
  implements MacroEvaluationInfoOrBuilder
{
  /**
   * Presence bits: 0x1 means rulesEvaluation was set by a merge, 0x2 means result was.
   * buildPartial copies them to the message at the same positions, so 0x3 here gives bitField0_
   * 0x3 there.
   */
  private int bitField;
  /**
   * Starts as the shared default instance, which mergeFrom treats as empty and replaces rather
   * than merges into.
   */
  private Debug$RuleEvaluationStepInfo rulesEvaluation = Debug$RuleEvaluationStepInfo.getDefaultInstance();
  /**
   * Follows the same default-then-replace rule as rulesEvaluation, under presence bit 0x2.
   */
  private Debug$ResolvedFunctionCall result = Debug$ResolvedFunctionCall.getDefaultInstance();

  /**
   * Package-private factory that returns a builder with both presence bits clear.
   */
  static MacroEvaluationInfoBuilder create()
  {
    return new MacroEvaluationInfoBuilder();
  }

  /**
   * Stream merge hook. It delegates to mergeFromStream, so a parse error still leaves any partly
   * read fields merged into this builder.
   */
  @Override
  public com.google.tagmanager.protobuf.AbstractMessageLite$Builder a(com.google.tagmanager.protobuf.CodedInputStream paramInput, com.google.tagmanager.protobuf.ExtensionRegistryLite paramRegistry)
  {
    return mergeFromStream(paramInput, paramRegistry);
  }

  /**
   * Generic merge entry point. The cast throws ClassCastException for any other message type.
   */
  @Override
  public com.google.tagmanager.protobuf.GeneratedMessageLite$Builder mergeFrom(GeneratedMessageLite paramGeneratedMessageLite)
  {
    return mergeFrom((Debug$MacroEvaluationInfo) paramGeneratedMessageLite);
  }

  /**
   * Returns the shared empty message that serves as this builder's default.
   */
  @Override
  public GeneratedMessageLite b()
  {
    return Debug$MacroEvaluationInfo.getDefaultInstance();
  }

  @Override
  public com.google.tagmanager.protobuf.MessageLite$Builder b(com.google.tagmanager.protobuf.CodedInputStream paramInput, com.google.tagmanager.protobuf.ExtensionRegistryLite paramRegistry)
  {
    return mergeFromStream(paramInput, paramRegistry);
  }

  /**
   * c, clone and d each return an independent builder made by copy.
   */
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

  /**
   * Builds without checking initialization, so nested messages may be incomplete.
   */
  @Override
  public com.google.tagmanager.protobuf.MessageLite e()
  {
    return buildPartial();
  }

  /**
   * Checked build: throws the base class's uninitialized-message exception when the built message
   * reports isInitialized false.
   */
  @Override
  public com.google.tagmanager.protobuf.MessageLite f()
  {
    Debug$MacroEvaluationInfo localMacroEvaluationInfo = buildPartial();
    if (!localMacroEvaluationInfo.isInitialized())
      throw newUninitializedMessageException(localMacroEvaluationInfo);
    return localMacroEvaluationInfo;
  }

  @Override
  public com.google.tagmanager.protobuf.MessageLite getDefaultInstanceForType()
  {
    return Debug$MacroEvaluationInfo.getDefaultInstance();
  }

  MacroEvaluationInfoBuilder()
  {
  }

  /**
   * Copies by building a snapshot message and merging it into a fresh builder. Because the fresh
   * builder holds only defaults, it takes the snapshot's field objects as they are instead of
   * merging them.
   */
  private MacroEvaluationInfoBuilder copy()
  {
    return new MacroEvaluationInfoBuilder().mergeFrom(buildPartial());
  }

  /**
   * Both fields are copied even when they are unset, so an unset field carries the default
   * instance and only bitField0_ shows presence. Example: bitField 0x2 gives a message whose
   * rulesEvaluation_ is the default instance and whose bitField0_ is 0x2.
   */
  public Debug$MacroEvaluationInfo buildPartial()
  {
    Debug$MacroEvaluationInfo localMacroEvaluationInfo = new Debug$MacroEvaluationInfo(this);
    int i = this.bitField;
    int j = 0;
    if ((i & 0x1) == 1)
      j = 0x0 | 0x1;
    localMacroEvaluationInfo.rulesEvaluation_ = this.rulesEvaluation;
    if ((i & 0x2) == 2)
      j |= 2;
    localMacroEvaluationInfo.result_ = this.result;
    localMacroEvaluationInfo.bitField0_ = j;
    return localMacroEvaluationInfo;
  }

  /**
   * Merges field by field. A nested field set in the argument is merged recursively when this
   * builder already holds a non-default value for it, and otherwise replaces the current value.
   * Fields unset in the argument leave this builder unchanged.
   */
  public MacroEvaluationInfoBuilder mergeFrom(Debug$MacroEvaluationInfo paramMacroEvaluationInfo)
  {
    // The check is by reference: only the shared default instance returns early, while an equal
    // but distinct empty message still runs the steps below.
    if (paramMacroEvaluationInfo == Debug$MacroEvaluationInfo.getDefaultInstance())
      return this;
    if (paramMacroEvaluationInfo.hasRulesEvaluation())
    {
      Debug$RuleEvaluationStepInfo localRuleEvaluationStepInfo = paramMacroEvaluationInfo.getRulesEvaluation();
      // A recursive merge runs only when a real value is already held. Otherwise the argument's
      // object is assigned directly, which avoids building a copy.
      if (((0x1 & this.bitField) == 1) && (this.rulesEvaluation != Debug$RuleEvaluationStepInfo.getDefaultInstance()))
        this.rulesEvaluation = Debug$RuleEvaluationStepInfo.newBuilder(this.rulesEvaluation).mergeInfo(localRuleEvaluationStepInfo).buildPartial();
      else
        this.rulesEvaluation = localRuleEvaluationStepInfo;
      // The bit is set even when the incoming nested message is itself empty, because
      // hasRulesEvaluation alone decides presence.
      this.bitField = (0x1 | this.bitField);
    }
    if (paramMacroEvaluationInfo.hasResult())
    {
      Debug$ResolvedFunctionCall localResolvedFunctionCall = paramMacroEvaluationInfo.getResult();
      if (((0x2 & this.bitField) == 2) && (this.result != Debug$ResolvedFunctionCall.getDefaultInstance()))
        this.result = Debug$ResolvedFunctionCall.newBuilder(this.result).mergeFrom(localResolvedFunctionCall).buildPartial();
      else
        this.result = localResolvedFunctionCall;
      this.bitField = (0x2 | this.bitField);
    }
    // The argument's unrecognised wire data is appended after this builder's, so repeated merges
    // accumulate it.
    setUnknownFields(getUnknownFields().concat(paramMacroEvaluationInfo.unknownFields));
    return this;
  }

  @Override
  public boolean isInitialized()
  {
    // Only fields marked present are checked, so a fresh builder with no bits set reports true.
    return (((0x1 & this.bitField) != 1) || (this.rulesEvaluation.isInitialized()))
      && (((0x2 & this.bitField) != 2) || (this.result.isInitialized()));
  }

  // Parses a message and merges it; a partially parsed message is merged before the error is rethrown.
  private MacroEvaluationInfoBuilder mergeFromStream(com.google.tagmanager.protobuf.CodedInputStream paramInput, com.google.tagmanager.protobuf.ExtensionRegistryLite paramRegistry)
  {
    try
    {
      Debug$MacroEvaluationInfo localMacroEvaluationInfo2 = null;
      Debug$MacroEvaluationInfo localMacroEvaluationInfo1;
      try
      {
        try
        {
          if (false)
            throw (InvalidProtocolBufferException) null;
          // parsePartialFrom does not enforce initialization; callers that need that check must
          // build through f.
          localMacroEvaluationInfo1 = Debug$MacroEvaluationInfo.PARSER.parsePartialFrom(paramInput, paramRegistry);
        }
        catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
        {
          // The exception can carry the message read so far. It is kept so the outer handler can
          // merge it before the exception propagates.
          localMacroEvaluationInfo2 = (Debug$MacroEvaluationInfo)localInvalidProtocolBufferException.getUnfinishedMessage();
          throw localInvalidProtocolBufferException;
        }
      }
      catch (Throwable localThrowable)
      {
        if (localMacroEvaluationInfo2 != null)
          mergeFrom(localMacroEvaluationInfo2);
        throw localThrowable;
      }
      // A successful parse is merged only when the parser returned a message.
      if (localMacroEvaluationInfo1 != null)
        mergeFrom(localMacroEvaluationInfo1);
      return this;
    }
    catch (Throwable localUndeclared)
    {
      // rethrow never returns. Its RuntimeException return type only lets this throw statement end
      // the method, and its generic signature lets checked exceptions such as
      // InvalidProtocolBufferException pass without a throws clause.
      throw rethrow(localUndeclared);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable) throws T
  {
    // The cast to T is erased at runtime, so the original throwable, checked or not, propagates
    // unchanged.
    throw (T) paramThrowable;
  }
}
