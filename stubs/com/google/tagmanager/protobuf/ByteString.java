// Stand-in for the protobuf lite runtime's ByteString, the type of a message's unknown fields:
// an immutable run of bytes that merging concatenates.
package com.google.tagmanager.protobuf;

import java.util.Arrays;

public final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    private final byte[] bytes;

    public ByteString(byte... bytes) {
        this.bytes = bytes.clone();
    }

    public ByteString concat(ByteString other) {
        if (other.bytes.length == 0) {
            return this;
        }
        byte[] joined = Arrays.copyOf(bytes, bytes.length + other.bytes.length);
        System.arraycopy(other.bytes, 0, joined, bytes.length, other.bytes.length);
        return new ByteString(joined);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteString && Arrays.equals(bytes, ((ByteString) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        // Lists every byte; protobuf's ByteString shows only an identity hash and its size.
        return Arrays.toString(bytes);
    }
}
