/*
 * Checks that a TypeSystem$Value builder leaves values it already built unchanged when more list
 * items are added, that merging appends list items, that build insists on a type, and what the
 * wire-number mappers return.
 */
package com.google.analytics.midtier.proto.containertag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.tagmanager.protobuf.UninitializedMessageException;
import java.util.List;
import org.junit.Test;

public class TypeSystemValueBuilderTest {

    private static final TypeSystem$Value NO_VALUE = TypeSystem$Value.getDefaultInstance();

    @Test
    public void valueListsAreCopiedBeforeAppendingAfterABuildAndTypeIsRequired() {
        TypeSystem$Value item = TypeSystem$Value.newBuilder(NO_VALUE).setType(TypeSystem$Value$Type.STRING).build();
        TypeSystemValueBuilder builder = TypeSystem$Value.newBuilder(NO_VALUE).addListItem(item);
        TypeSystem$Value first = builder.buildPartial();
        // After this second add, first still holds one item, so the builder's list was not shared
        // with the value built from it.
        TypeSystem$Value second = builder.addListItem(item).buildPartial();
        assertEquals(List.of(item), first.listItem_);
        assertEquals(List.of(item, item), second.listItem_);
        // The builder already holds two items and second adds its two, giving four.
        assertEquals(List.of(item, item, item, item), builder.mergeValue(second).buildPartial().listItem_);
        // The builder's own type was never set; item's STRING type lives only inside the list.
        assertThrows(UninitializedMessageException.class, builder::build);
        assertSame(TypeSystem$Value$Type.STRING, builder.setType(TypeSystem$Value$Type.STRING).build().getType());
    }

    @Test
    public void wireNumbersMapToTheirConstants() {
        assertSame(TypeSystem$Value$Type.STRING, new TypeSystemTypeMapper().findValueByNumber(0));
        assertSame(MutableTypeSystem$Value$Type.STRING, new MutableTypeSystemTypeMapper().findValueByNumber(0));
        assertNull(new TypeSystemTypeMapper().findValueByNumber(1));
        assertNull(new TypeSystemEscapingMapper().findValueByNumber(0));
    }
}
