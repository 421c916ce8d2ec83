// Stand-in for the protobuf lite runtime's GeneratedMessageLite.ExtendableBuilder.
package com.google.tagmanager.protobuf;

/**
 * No extension is declared anywhere in this tree, so no message carries one: merging extensions
 * has nothing to copy, and there is no extension left uninitialized.
 */
public abstract class GeneratedMessageLite$ExtendableBuilder extends GeneratedMessageLite$Builder {
    /** clone */
    public abstract GeneratedMessageLite$ExtendableBuilder h();

    protected final void mergeExtensionFields(GeneratedMessageLite$ExtendableMessage message) {
    }

    protected final boolean extensionsAreInitialized() {
        return true;
    }
}
