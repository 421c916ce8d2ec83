// Stand-in for the protobuf lite runtime's Internal.EnumLite, under the name the container builders use.
package com.google.tagmanager.protobuf;

public interface ad {
}
