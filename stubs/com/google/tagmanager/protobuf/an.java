// Stand-in for the protobuf lite runtime's MessageLite, under the name the container builders use.
package com.google.tagmanager.protobuf;

public interface an extends ap {
}
