// Stand-in for the protobuf lite runtime's ExtensionRegistryLite, under the name the container builders use.
// No extension is declared in this tree, so the registry holds none and is only passed along.
package com.google.tagmanager.protobuf;

public final class o {
}
