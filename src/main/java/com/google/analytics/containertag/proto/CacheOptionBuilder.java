/*
 * Accumulates a cache level, expiration seconds and gcache expiration seconds, and builds
 * Serving$CacheOption messages from them. Values enter through mergeFrom, either from another
 * message or from a CodedInputStream parsed by Serving$CacheOption.PARSER, and each merged field
 * sets its bit in bitField0. buildPartial copies the values and those bits into a new message.
 * Copies of the builder are made by building a partial message and merging it into a fresh
 * builder.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

public final class CacheOptionBuilder extends
        com.google.tagmanager.protobuf.GeneratedMessageLite$Builder

        implements CacheOptionOrBuilder {

    /**
     * Unset, it stays NO_CACHE and buildPartial still copies it, so the message gets NO_CACHE with
     * presence bit 0x1 clear.
     */
    private Serving$CacheOption$CacheLevel level = Serving$CacheOption$CacheLevel.NO_CACHE;

    private int expirationSeconds;

    private int gcacheExpirationSeconds;

    CacheOptionBuilder() {

    }

    static CacheOptionBuilder create() {

        return new CacheOptionBuilder();

    }

    /**
     * Copies by round trip: mergeFrom takes a field only when the built message reports it
     * present, so unset fields keep the new builder's defaults.
     */
    private CacheOptionBuilder cloneBuilder() {

        CacheOptionBuilder ret = new CacheOptionBuilder();

        ret.mergeFrom(buildPartial());

        return ret;

    }

    /**
     * Both a() and the two-argument b() delegate to the private stream mergeFrom and return this
     * builder.
     */
    @Override

    public com.google.tagmanager.protobuf.AbstractMessageLite$Builder a(

            com.google.tagmanager.protobuf.CodedInputStream input,

            com.google.tagmanager.protobuf.ExtensionRegistryLite extensionRegistry) {

        return mergeFrom(input, extensionRegistry);

    }

    @Override

    public com.google.tagmanager.protobuf.GeneratedMessageLite$Builder mergeFrom(GeneratedMessageLite other) {

        return mergeFrom((Serving$CacheOption) other);

    }

    @Override

    public com.google.tagmanager.protobuf.MessageLite$Builder b(

            com.google.tagmanager.protobuf.CodedInputStream input,

            com.google.tagmanager.protobuf.ExtensionRegistryLite extensionRegistry) {

        return mergeFrom(input, extensionRegistry);

    }

    /**
     * c(), clone() and d() all return a new builder made by cloneBuilder.
     */
    @Override

    public com.google.tagmanager.protobuf.GeneratedMessageLite$Builder c() {

        return cloneBuilder();

    }

    @Override

    public Object clone() {

        return cloneBuilder();

    }

    @Override

    public com.google.tagmanager.protobuf.MessageLite getDefaultInstanceForType() {

        return Serving$CacheOption.getDefaultInstance();

    }

    /**
     * Returns the partial build without the initialization check that f() applies.
     */
    @Override

    public com.google.tagmanager.protobuf.MessageLite e() {

        return buildPartial();

    }

    @Override

    public GeneratedMessageLite b() {

        return Serving$CacheOption.getDefaultInstance();

    }

    @Override

    public com.google.tagmanager.protobuf.MessageLite f() {

        Serving$CacheOption result = buildPartial();

        if (!result.isInitialized()) {

            throw newUninitializedMessageException(result);

        }

        return result;

    }

    /**
     * Creates the message, then copies all three values whether set or not, passing each presence
     * bit through unchanged. Example: after merging only expirationSeconds = 300, bitField0 is
     * 0x2, so the message gets bitField0_ = 0x2 and expirationSeconds_ = 300, with the level and
     * gcache values marked absent.
     */
    public Serving$CacheOption buildPartial() {

        Serving$CacheOption ret = new Serving$CacheOption(this);

        int bitField0 = this.bitField0;

        int toBitField0 = 0;

        if ((bitField0 & 0x00000001) == 0x00000001) {

            toBitField0 |= 0x00000001;

        }

        ret.level_ = this.level;

        if ((bitField0 & 0x00000002) == 0x00000002) {

            toBitField0 |= 0x00000002;

        }

        ret.expirationSeconds_ = this.expirationSeconds;

        if ((bitField0 & 0x00000004) == 0x00000004) {

            toBitField0 |= 0x00000004;

        }

        ret.gcacheExpirationSeconds_ = this.gcacheExpirationSeconds;

        ret.bitField0_ = toBitField0;

        return ret;

    }

    @Override

    public com.google.tagmanager.protobuf.AbstractMessageLite$Builder d() {

        return cloneBuilder();

    }

    /**
     * Overwrites each field the other message has set and keeps the rest; the default instance is
     * detected by identity and returns early, which also skips the unknown-field append.
     */
    public CacheOptionBuilder mergeFrom(Serving$CacheOption other) {

        if (other == Serving$CacheOption.getDefaultInstance()) {

            return this;

        }

        if (other.hasLevel()) {

            Serving$CacheOption$CacheLevel value = other.getLevel();

            // Level is handled first, so this NullPointerException leaves the builder unchanged.
            if (value == null) {

                throw new NullPointerException();

            }

            bitField0 |= 0x00000001;

            level = value;

        }

        if (other.hasExpirationSeconds()) {

            int value = other.getExpirationSeconds();

            bitField0 |= 0x00000002;

            expirationSeconds = value;

        }

        if (other.hasGcacheExpirationSeconds()) {

            int value = other.getGcacheExpirationSeconds();

            bitField0 |= 0x00000004;

            gcacheExpirationSeconds = value;

        }

        // Appends the other message's unknown fields after those already held instead of replacing
        // them.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));

        return this;

    }

    /**
     * No field is required, so this builder always reports itself initialized.
     */
    @Override

    public boolean isInitialized() {

        return true;

    }

    // Whatever was read before a parse failure is still merged before the failure is rethrown.
    private CacheOptionBuilder mergeFrom(

            com.google.tagmanager.protobuf.CodedInputStream input,

            com.google.tagmanager.protobuf.ExtensionRegistryLite extensionRegistry)

            {

        // Stays null when parsing throws anything other than InvalidProtocolBufferException, so
        // the finally block then merges nothing.
        Serving$CacheOption parsedMessage = null;

        try {

            parsedMessage = Serving$CacheOption.PARSER.parsePartialFrom(

                    input, extensionRegistry

            );

        } catch (Throwable e) {

            if (e instanceof InvalidProtocolBufferException) {

                parsedMessage = (Serving$CacheOption) ((InvalidProtocolBufferException) e).getUnfinishedMessage();

            }

            throw sneakyThrow(e);

        } finally {

            if (parsedMessage != null) {

                mergeFrom(parsedMessage);

            }

        }

        return this;

    }

    /**
     * Presence bits: 0x1 level, 0x2 expirationSeconds, 0x4 gcacheExpirationSeconds; set in
     * mergeFrom, copied by buildPartial.
     */
    private int bitField0;

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {

        throw (T) thrown;

    }

}
