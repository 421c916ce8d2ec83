// Stand-in for the protobuf lite runtime's ExtensionRegistryLite.
// No extension is declared in this tree, so the registry holds none and is only passed along.
package com.google.tagmanager.protobuf;

public final class ExtensionRegistryLite {
}
