/*
 * Assembles a Serving$Container from two partly filled messages merged into one ContainerBuilder,
 * calling f before and after the part with the container id arrives. It then merges a typed string
 * value with an untyped integer value, and prints what CacheLevelEnumMap returns for two wire
 * numbers.
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;
import com.google.analytics.midtier.proto.containertag.TypeSystem$Value$Type;
import com.google.tagmanager.protobuf.UninitializedMessageException;

/**
 * Builds a container and a value by merging parts, shows build refusing a message whose required
 * field is unset, and maps a wire number to its enum constant. The container parts are filled
 * field by field, as a parser would fill them.
 */
public final class ContainerExample {

    public static void main(String[] args) {
        Serving$Container resourceAndState = new Serving$Container(new ContainerBuilder());
        resourceAndState.state_ = Serving$ResourceState.PREVIEW;
        // The id part below pairs bit 0x2 with containerId_, and this part leaves that bit clear,
        // so after the first merge the builder has no container id.
        resourceAndState.bitField0_ = 0x1 | 0x4;
        Serving$Container id = new Serving$Container(new ContainerBuilder());
        id.containerId_ = "GTM-EXAMPLE";
        id.bitField0_ = 0x2;

        ContainerBuilder builder = new ContainerBuilder().mergeFrom(resourceAndState);
        try {
            builder.f();
        } catch (UninitializedMessageException e) {
            System.out.println("build refused the container without its id: " + e.getMessage());
        }
        // Merging the id part into the same builder adds bit 0x2 on top of the state part's bits,
        // so this second f sees both parts.
        Serving$Container container = (Serving$Container) builder.mergeFrom(id).f();
        System.out.println("container " + container.containerId_ + ", state " + container.getState());

        TypeSystem$Value text = TypeSystem$Value.newBuilder(TypeSystem$Value.getDefaultInstance())
                .setType(TypeSystem$Value$Type.STRING).setString("hello").build();
        // buildPartial is used because this value has no type, and TypeSystemValueBuilderTest
        // shows build throwing when the type is unset.
        TypeSystem$Value number = TypeSystem$Value.newBuilder(TypeSystem$Value.getDefaultInstance())
                .setInteger(42).buildPartial();
        // The type stays STRING after the merge because number never set one.
        TypeSystem$Value value = TypeSystem$Value.newBuilder(text).mergeValue(number).build();
        System.out.println("value of type " + value.getType() + ", string set: " + value.hasString()
                + ", integer " + value.getInteger());

        System.out.println("cache level number 0 is " + new CacheLevelEnumMap().findValueByNumber(0)
                + ", number 5 is " + new CacheLevelEnumMap().findValueByNumber(5));
    }
}
