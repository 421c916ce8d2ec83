/*
 * Tests the protobuf builders of the tag container messages by filling message fields and presence
 * bits directly, then merging them. The helpers set bitField0_ by hand, so each test controls
 * exactly which fields count as set. Covered are scalar overwrite, field-by-field merging of
 * nested messages, list appending without touching earlier messages, unknown-field joining,
 * required-field checks, clone independence, stream parsing and enum lookup by wire number.
 */
package com.google.analytics.containertag.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;
import com.google.analytics.midtier.proto.containertag.TypeSystem$Value$Type;
import com.google.tagmanager.protobuf.ByteString;
import com.google.tagmanager.protobuf.CodedInputStream;
import com.google.tagmanager.protobuf.ExtensionRegistryLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;
import com.google.tagmanager.protobuf.UninitializedMessageException;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Messages are filled here field by field, as a parser would fill them. */
public class ContainerBuildersTest {

    private static final TypeSystem$Value NO_VALUE = TypeSystem$Value.getDefaultInstance();

    private static Serving$Property property(int bits, int key, int value) {
        // Fields are written straight into the message, skipping builder checks, so a message can
        // carry any mix of set and unset fields.
        Serving$Property property = new Serving$Property(new PropertyBuilder());
        property.bitField0_ = bits;
        property.key_ = key;
        property.value_ = value;
        return property;
    }

    private static Serving$ServingValue servingValue(Integer... items) {
        Serving$ServingValue value = new Serving$ServingValue(new ServingValueBuilder());
        // Arrays.asList gives a fixed-size list backed by the array, and the append test relies on
        // merges not adding to it in place.
        value.listItem_ = Arrays.asList(items);
        return value;
    }

    private static Serving$Container container(int bits, byte... unknownFields) {
        Serving$Container container = new Serving$Container(new ContainerBuilder());
        container.bitField0_ = bits;
        // Unknown fields are raw bytes kept apart from the known fields.
        container.unknownFields = new ByteString(unknownFields);
        return container;
    }

    private static Debug$ResolvedProperty resolvedProperty(TypeSystem$Value value) {
        Debug$ResolvedProperty property = new Debug$ResolvedProperty(new ResolvedPropertyBuilder());
        property.value_ = value;
        // Only bit 0x2 is set, so value is the one field the merges below see as present.
        property.bitField0_ = 0x2;
        return property;
    }

    /** A rule whose one tag lacks its required function name. */
    private static Debug$ResolvedRule unfinishedRule() {
        Debug$ResolvedFunctionCall call = new Debug$ResolvedFunctionCall(new ResolvedFunctionCallBuilder());
        call.result_ = TypeSystem$Value.newBuilder(NO_VALUE).setInteger(1).buildPartial();
        call.bitField0_ = 0x1;
        Debug$ResolvedRule rule = new Debug$ResolvedRule(new ResolvedRuleBuilder());
        rule.addTags_ = List.of(call);
        return rule;
    }

    /** An event whose macro and data layer results both carry one evaluation step with this rule. */
    private static Debug$EventInfo event(Debug$ResolvedRule rule) {
        Debug$RuleEvaluationStepInfo steps = new Debug$RuleEvaluationStepInfo(new RuleEvaluationStepInfoBuilder());
        // The same steps object feeds both results, so each event adds its rule once under the
        // macro result and once under the data layer result.
        steps.rules_ = List.of(rule);
        Debug$MacroEvaluationInfo macro = new Debug$MacroEvaluationInfo(new MacroEvaluationInfoBuilder());
        macro.rulesEvaluation_ = steps;
        macro.bitField0_ = 0x1;
        Debug$DataLayerEventEvaluationInfo dataLayer =
                new Debug$DataLayerEventEvaluationInfo(new DataLayerEventEvaluationInfoBuilder());
        dataLayer.rulesEvaluation_ = steps;
        dataLayer.bitField0_ = 0x1;
        Debug$EventInfo event = new Debug$EventInfo(new EventInfoBuilder());
        event.macroResult_ = macro;
        event.dataLayerEventResult_ = dataLayer;
        event.bitField0_ = 0x30;
        return event;
    }

    @Test
    public void scalarFieldsMergeOnlyWhenSetInTheSource() {
        // Bit 0x1 marks key and 0x2 marks value. The first merge takes key 3 and ignores value 99,
        // and the second takes value 7 and ignores key 99.
        PropertyBuilder builder = new PropertyBuilder().mergeFrom(property(0x1, 3, 99));
        builder.mergeFrom(property(0x2, 99, 7));
        Serving$Property merged = (Serving$Property) builder.f();
        assertEquals(3, merged.getKey());
        assertEquals(7, merged.getValue());
        // A later set key replaces the earlier one: 3 becomes 5.
        assertEquals(5, ((Serving$Property) builder.mergeFrom(property(0x1, 5, 0)).f()).getKey());
    }

    @Test
    public void nestedMessagesMergeFieldByField() {
        TypeSystem$Value text = TypeSystem$Value.newBuilder(NO_VALUE)
                .setType(TypeSystem$Value$Type.STRING).setString("a").build();
        TypeSystem$Value number = TypeSystem$Value.newBuilder(NO_VALUE).setInteger(4).buildPartial();
        ResolvedPropertyBuilder builder = new ResolvedPropertyBuilder().mergeFrom(resolvedProperty(text));
        // Merging into an empty field keeps the very same nested instance.
        assertSame(text, ((Debug$ResolvedProperty) builder.e()).getValue());
        TypeSystem$Value merged = ((Debug$ResolvedProperty) builder.mergeFrom(resolvedProperty(number)).f()).getValue();
        // The second merge adds integer 4 to the string value rather than replacing it, so type
        // and string survive.
        assertTrue(merged.hasType() && merged.hasString());
        assertEquals(4, merged.getInteger());

        Debug$ResolvedRule first = (Debug$ResolvedRule) new ResolvedRuleBuilder().e();
        Debug$ResolvedRule second = (Debug$ResolvedRule) new ResolvedRuleBuilder().e();
        Debug$EventInfo event = (Debug$EventInfo) new EventInfoBuilder()
                .mergeFrom(event(first)).mergeFrom(event(second)).f();
        // Rules from the two events append in merge order under both results.
        assertEquals(List.of(first, second), event.getMacroResult().getRulesEvaluation().rules_);
        assertEquals(List.of(first, second), event.getDataLayerEventResult().getRulesEvaluation().rules_);

        // nested results still missing a required field merge as well; only the checking build refuses them
        EventInfoBuilder unfinished = new EventInfoBuilder().mergeFrom(event(unfinishedRule())).mergeFrom(event(first));
        // The unfinished tag from the first event keeps the whole event uninitialized even after a
        // second event is merged in.
        assertFalse(unfinished.isInitialized());
        assertEquals(2, ((Debug$EventInfo) unfinished.e()).getMacroResult().getRulesEvaluation().rules_.size());
        assertThrows(UninitializedMessageException.class, unfinished::f);
    }

    @Test
    public void listsAppendWithoutChangingMessagesAlreadyBuilt() {
        Serving$ServingValue first = servingValue(1, 2);
        ServingValueBuilder builder = new ServingValueBuilder().mergeFrom(first);
        // A message taken before the next merge must not see the later item.
        Serving$ServingValue before = (Serving$ServingValue) builder.e();
        builder.mergeFrom(servingValue(3));
        assertEquals(List.of(1, 2, 3), ((Serving$ServingValue) builder.e()).listItem_);
        // The source message's list is left as it was.
        assertEquals(List.of(1, 2), first.listItem_);
        assertEquals(List.of(1, 2), before.listItem_);
    }

    @Test
    public void unknownFieldsJoinInMergeOrder() {
        Serving$Container merged = (Serving$Container) new ContainerBuilder()
                .mergeFrom(container(0, (byte) 1)).mergeFrom(container(0, (byte) 2, (byte) 3)).e();
        // Unknown bytes are joined with the earlier merge first: 1, then 2 and 3.
        assertEquals(new ByteString((byte) 1, (byte) 2, (byte) 3), merged.unknownFields);
    }

    @Test
    public void buildRefusesMessagesMissingRequiredFields() {
        // Bits 0x1 and 0x4 alone leave the container uninitialized. Merging bit 0x2 in gives 0x7,
        // which passes the check.
        ContainerBuilder container = new ContainerBuilder().mergeFrom(container(0x1 | 0x4));
        assertFalse(container.isInitialized());
        assertThrows(UninitializedMessageException.class, container::f);
        assertTrue(((Serving$Container) container.mergeFrom(container(0x2)).f()).isInitialized());

        // A property with only its key bit set is refused, as is a function call with nothing set.
        assertThrows(UninitializedMessageException.class, new PropertyBuilder().mergeFrom(property(0x1, 1, 0))::f);
        assertThrows(UninitializedMessageException.class, new FunctionCallBuilder()::f);

        // A rule is refused when one of its nested tags is.
        assertThrows(UninitializedMessageException.class, new ResolvedRuleBuilder().mergeFrom(unfinishedRule())::f);
    }

    @Test
    public void cloneIsIndependentOfItsSource() {
        Serving$ServingValue withReference = servingValue(1);
        withReference.macroReference_ = 5;
        withReference.bitField0_ = 0x1;
        withReference.unknownFields = new ByteString((byte) 9);
        ServingValueBuilder original = new ServingValueBuilder().mergeFrom(withReference);
        // The copy must own its list: appending 2 to it leaves the original at [1], while the
        // reference 5 and unknown byte 9 carry over.
        ServingValueBuilder copy = (ServingValueBuilder) original.clone();
        copy.mergeFrom(servingValue(2));
        assertEquals(List.of(1), ((Serving$ServingValue) original.e()).listItem_);
        Serving$ServingValue copied = (Serving$ServingValue) copy.e();
        assertEquals(List.of(1, 2), copied.listItem_);
        assertEquals(5, copied.getMacroReference());
        assertEquals(new ByteString((byte) 9), copied.unknownFields);
    }

    @Test
    public void mergesTheNextMessageOfAStream() {
        PropertyBuilder builder = new PropertyBuilder();
        // The stream is built from a property with key 1 and value 2, with both bits set.
        builder.b(new CodedInputStream(property(0x3, 1, 2)), new ExtensionRegistryLite());
        assertEquals(2, ((Serving$Property) builder.f()).getValue());
        // An empty stream throws and leaves the earlier key 1 in place.
        assertThrows(InvalidProtocolBufferException.class, () -> builder.b(new CodedInputStream(), new ExtensionRegistryLite()));
        assertEquals(1, ((Serving$Property) builder.f()).getKey());
    }

    @Test
    public void wireNumbersMapToTheirConstants() {
        assertSame(Serving$CacheOption$CacheLevel.NO_CACHE, new CacheLevelEnumMap().findValueByNumber(0));
        assertSame(Debug$EventInfo$EventType.DATA_LAYER_EVENT, new EventTypeEnumMap().findValueByNumber(0));
        assertSame(MutableServing$ResourceState.PREVIEW, new MutableResourceStateEnumMap().findValueByNumber(0));
        // Numbers with no constant give null rather than throwing, and this includes -1.
        assertNull(new CacheLevelEnumMap().findValueByNumber(1));
        assertNull(new MutableEventTypeEnumMap().findValueByNumber(-1));
        // This map has no constant for 0 at all.
        assertNull(new MutableResourceTypeEnumMap().findValueByNumber(0));
    }
}
