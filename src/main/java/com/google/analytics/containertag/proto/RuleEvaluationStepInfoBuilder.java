/*
 * Builds Debug$RuleEvaluationStepInfo messages with two repeated fields, rules and
 * enabledFunctions, for the tagmanager lite protobuf runtime. Data comes in either as another
 * message passed to mergeInfo, or as wire bytes read by parsePartial, which also ends in
 * mergeInfo. buildPartial then hands the current lists to a new message. Each of the two bits in
 * bitField records whether its list is a private ArrayList this builder may append to. A list
 * shared with a message is copied before the first append, so a built message does not see later
 * changes.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.CodedInputStream;
import com.google.tagmanager.protobuf.ExtensionRegistryLite;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.GeneratedMessageLite$Builder;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;
import com.google.tagmanager.protobuf.MessageLite;
import com.google.tagmanager.protobuf.MessageLite$Builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleEvaluationStepInfoBuilder extends GeneratedMessageLite$Builder implements RuleEvaluationStepInfoOrBuilder {
    /**
     * Bit 1 set means rules is this builder's own ArrayList, and bit 2 means the same for
     * enabledFunctions. A cleared bit means the list may be shared or read-only and must be copied
     * before any add.
     */
    private int bitField;
    private List<Debug$ResolvedRule> rules = Collections.emptyList();
    private List<Debug$ResolvedFunctionCall> enabledFunctions = Collections.emptyList();

    static RuleEvaluationStepInfoBuilder create() {
        return new RuleEvaluationStepInfoBuilder();
    }

    @Override
    public final com.google.tagmanager.protobuf.AbstractMessageLite$Builder a(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        // Both parse overloads, a and b, delegate to parsePartial, so data read before a parse
        // error is still merged in.
        return parsePartial(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite$Builder mergeFrom(GeneratedMessageLite message) {
        // The cast throws ClassCastException for any message that is not a
        // Debug$RuleEvaluationStepInfo.
        return mergeInfo((Debug$RuleEvaluationStepInfo) message);
    }

    @Override
    public final GeneratedMessageLite b() {
        return Debug$RuleEvaluationStepInfo.getDefaultInstance();
    }

    @Override
    public final MessageLite$Builder b(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return parsePartial(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite$Builder c() {
        return copy();
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final com.google.tagmanager.protobuf.AbstractMessageLite$Builder d() {
        return copy();
    }

    @Override
    public final MessageLite e() {
        return buildPartial();
    }

    @Override
    public final MessageLite f() {
        // Unlike e, which returns the unchecked result, f throws the runtime's
        // uninitialized-message exception when any nested rule or function is uninitialized.
        Debug$RuleEvaluationStepInfo buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw newUninitializedMessageException(buildPartial);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return Debug$RuleEvaluationStepInfo.getDefaultInstance();
    }

    RuleEvaluationStepInfoBuilder() {
    }

    private RuleEvaluationStepInfoBuilder copy() {
        // buildPartial freezes this builder's lists, so the new builder starts out sharing them;
        // whichever builder appends first makes its own ArrayList.
        return new RuleEvaluationStepInfoBuilder().mergeInfo(buildPartial());
    }

    public final Debug$RuleEvaluationStepInfo buildPartial() {
        Debug$RuleEvaluationStepInfo ruleEvaluationStepInfo = new Debug$RuleEvaluationStepInfo(this);
        // Wrapping the owned list read-only and clearing bit 1 lets the message and builder share
        // it, and makes a later mergeInfo copy instead of changing the message's list.
        if ((this.bitField & 1) == 1) {
            this.rules = Collections.unmodifiableList(this.rules);
            this.bitField &= -2;
        }
        ruleEvaluationStepInfo.rules_ = this.rules;
        if ((this.bitField & 2) == 2) {
            this.enabledFunctions = Collections.unmodifiableList(this.enabledFunctions);
            this.bitField &= -3;
        }
        ruleEvaluationStepInfo.enabledFunctions_ = this.enabledFunctions;
        return ruleEvaluationStepInfo;
    }

    public final RuleEvaluationStepInfoBuilder mergeInfo(Debug$RuleEvaluationStepInfo ruleEvaluationStepInfo) {
        // The default instance is detected by identity and skipped; any other message, even an
        // equal one, is merged.
        if (ruleEvaluationStepInfo != Debug$RuleEvaluationStepInfo.getDefaultInstance()) {
            if (!ruleEvaluationStepInfo.rules_.isEmpty()) {
                // When this list is empty, the incoming list is adopted by reference with bit 1
                // cleared. Otherwise it is copied once into an owned ArrayList and appended to; 2
                // rules here plus 3 incoming gives 5, in that order.
                if (this.rules.isEmpty()) {
                    this.rules = ruleEvaluationStepInfo.rules_;
                    this.bitField &= -2;
                } else {
                    if ((this.bitField & 1) != 1) {
                        this.rules = new ArrayList(this.rules);
                        this.bitField |= 1;
                    }
                    this.rules.addAll(ruleEvaluationStepInfo.rules_);
                }
            }
            if (!ruleEvaluationStepInfo.enabledFunctions_.isEmpty()) {
                if (this.enabledFunctions.isEmpty()) {
                    this.enabledFunctions = ruleEvaluationStepInfo.enabledFunctions_;
                    this.bitField &= -3;
                } else {
                    if ((this.bitField & 2) != 2) {
                        this.enabledFunctions = new ArrayList(this.enabledFunctions);
                        this.bitField |= 2;
                    }
                    this.enabledFunctions.addAll(ruleEvaluationStepInfo.enabledFunctions_);
                }
            }
            // The incoming message's unknown fields are appended after this builder's.
            setUnknownFields(getUnknownFields().concat(ruleEvaluationStepInfo.unknownFields));
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Returns true only if every element of both lists is initialized; empty lists pass, so a
        // new builder is initialized.
        int i = 0;
        while (i < this.rules.size()) {
            if (this.rules.get(i).isInitialized()) {
                i++;
            } else {
                return false;
            }
        }
        i = 0;
        while (i < this.enabledFunctions.size()) {
            if (this.enabledFunctions.get(i).isInitialized()) {
                i++;
            } else {
                return false;
            }
        }
        return true;
    }

    private RuleEvaluationStepInfoBuilder parsePartial(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        Debug$RuleEvaluationStepInfo ruleEvaluationStepInfo = null;
        try {
            // On InvalidProtocolBufferException the partly read message is recovered, the finally
            // block merges it, and the exception is rethrown unchanged. For any other throwable
            // nothing is merged.
            ruleEvaluationStepInfo = Debug$RuleEvaluationStepInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable th) {
            if (th instanceof InvalidProtocolBufferException) {
                ruleEvaluationStepInfo = (Debug$RuleEvaluationStepInfo) ((InvalidProtocolBufferException) th).getUnfinishedMessage();
            }
            throw sneakyThrow(th);
        } finally {
            if (ruleEvaluationStepInfo != null) {
                mergeInfo(ruleEvaluationStepInfo);
            }
        }
        return this;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
