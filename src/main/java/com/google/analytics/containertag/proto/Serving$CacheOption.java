/*
 * A lite protocol message holding caching settings: a level and two expiration times in seconds.
 * Each getter returns its field whether or not it was set, giving NO_CACHE and 0 by default, so
 * only the has methods tell a real 0 from an unset one. isInitialized returns true
 * unconditionally, since there is no nested message to check.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.ByteString;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.Parser;

/**
 * How long a container may be cached. In bitField0_, 0x1, 0x2 and 0x4 mark the level and the two
 * expirations set; none is required.
 */
public final class Serving$CacheOption extends GeneratedMessageLite {

    public static final Parser<Serving$CacheOption> PARSER = new Parser<>(Serving$CacheOption.class);

    private static final Serving$CacheOption DEFAULT_INSTANCE = new Serving$CacheOption();

    int bitField0_;

    ByteString unknownFields = ByteString.EMPTY;

    /**
     * Defaults to NO_CACHE, so getLevel gives NO_CACHE both when the level was set to it and when
     * it was not set at all.
     */
    Serving$CacheOption$CacheLevel level_ = Serving$CacheOption$CacheLevel.NO_CACHE;

    /**
     * 0 is both the default and a valid value; hasExpirationSeconds, through bit 0x2, tells them
     * apart, and the same holds for the next field with bit 0x4.
     */
    int expirationSeconds_ = 0;

    int gcacheExpirationSeconds_ = 0;

    private Serving$CacheOption() {
    }

    /**
     * Only the builder's unknown fields are copied here.
     */
    Serving$CacheOption(CacheOptionBuilder builder) {
        unknownFields = builder.getUnknownFields();
    }

    public static Serving$CacheOption getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Serving$CacheOption getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    public boolean hasLevel() {
        return (bitField0_ & 0x1) != 0;
    }

    public Serving$CacheOption$CacheLevel getLevel() {
        return level_;
    }

    public boolean hasExpirationSeconds() {
        return (bitField0_ & 0x2) != 0;
    }

    public int getExpirationSeconds() {
        return expirationSeconds_;
    }

    public boolean hasGcacheExpirationSeconds() {
        return (bitField0_ & 0x4) != 0;
    }

    public int getGcacheExpirationSeconds() {
        return gcacheExpirationSeconds_;
    }
}
