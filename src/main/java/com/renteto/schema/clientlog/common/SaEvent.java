/*
 * Defines a proto3 message with three fields: a boolean account flag (field 1), a UTF-8 push token
 * string (field 2) and an int32 time zone (field 3). It comes with a mutable builder and a
 * read-only view interface, all on the protobuf Java runtime. The outer static block builds the
 * descriptor and the reflection accessor table once, and both the message and the builder read
 * them. An immutable SaSyncProvider is produced either by setters on SaSyncProviderBuilder
 * followed by build(), or by PARSER, which feeds wire bytes into the builder's stream mergeFrom
 * and then calls buildPartial. Presence bits in the builder decide which fields buildPartial
 * copies, and serialization writes a field only when it differs from its default.
 */
package com.renteto.schema.clientlog.common;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SaEvent {
    /**
     * Message type descriptor shared by the message and the builder; it is set once in the static
     * block and returned by the getDescriptor methods here.
     */
    public static final Descriptors.Descriptor descriptor;
    public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

    static {
        // Makes class loading fail early if the protobuf runtime on the classpath does not accept
        // the version numbers passed here.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", SaEvent.class.getName());
        // The descriptor is rebuilt from a serialized form embedded as a string, with an empty
        // dependency array, so the message's field layout comes from that string.
        Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(new String[] { "\n\025common/sa_event.proto\022#com.renteto.schema.clientlog.common\"p\n\016SaSyncProvider\022 \n\013has_account\030\001 \001(\bR\013has_account\022\036\n\npush_token\030\002 \001(\tR\npush_token\022\034\n\ttime_zone\030\003 \001(\005R\ttime_zoneb\006proto3" },

                new Descriptors.FileDescriptor[0]);
        // The file declares one message type, taken by index 0; the accessor names on the next
        // line must follow its field order.
        descriptor = fileDescriptor.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor, new String[] { "HasAccount", "PushToken", "TimeZone" });
        fileDescriptor.resolveAllFeaturesImmutable();
    }

    /**
     * Immutable message; its field values are written only by the builder's buildPartial0 or the
     * constructors, which is what lets the cached size, hash and initialization state below stay
     * valid.
     */
    public static final class SaSyncProvider extends GeneratedMessage implements SaSyncProviderOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * The super constructor takes unknown fields and parent wiring from the builder; field
         * values are copied in afterwards by buildPartial0.
         */
        private SaSyncProvider(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SaEvent.descriptor;
        }

        /**
         * Mutable counterpart of the message; in bitField0_, bit 0x1 marks hasAccount_, 0x2
         * pushToken_ and 0x4 timeZone_ as set since the last clear.
         */
        public static final class SaSyncProviderBuilder extends GeneratedMessage.Builder<SaSyncProviderBuilder> implements SaSyncProviderOrBuilder {
            private int bitField0_;

            /**
             * Holds either a String or a ByteString; the getters convert on demand and store the
             * converted form back here.
             */
            private Object pushToken_ = "";

            private boolean hasAccount_;

            private int timeZone_;

            public static final Descriptors.Descriptor getDescriptor() {
                return SaEvent.descriptor;
            }

            private SaSyncProviderBuilder() {}

            /**
             * Used when this builder is nested in a parent builder, so that changes are reported
             * upward through onChanged.
             */
            private SaSyncProviderBuilder(AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return SaEvent.fieldAccessorTable.ensureFieldAccessorsInitialized(SaSyncProvider.class, SaSyncProviderBuilder.class);
            }

            /**
             * Resets every field to its proto3 default and drops all presence bits, so a following
             * buildPartial copies nothing and the result has default field values.
             */
            public SaSyncProviderBuilder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.hasAccount_ = false;
                this.pushToken_ = "";
                this.timeZone_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return SaEvent.descriptor;
            }

            public SaEvent.SaSyncProvider getDefaultInstanceForType() {
                return SaEvent.SaSyncProvider.getDefaultInstance();
            }

            /**
             * isInitialized on this message resolves to true in every case, so the throw branch is
             * not reached for this type.
             */
            public SaEvent.SaSyncProvider build() {
                SaEvent.SaSyncProvider saSyncProvider = buildPartial();
                if (!saSyncProvider.isInitialized())
                    throw newUninitializedMessageException(saSyncProvider);
                return saSyncProvider;
            }

            public SaEvent.SaSyncProvider buildPartial() {
                SaEvent.SaSyncProvider saSyncProvider = new SaEvent.SaSyncProvider(this);
                // Skips the copy when no field was set, leaving the new message at its defaults.
                if (this.bitField0_ != 0)
                    buildPartial0(saSyncProvider);
                onBuilt();
                return saSyncProvider;
            }

            /**
             * Copies only fields whose bit is set. For example, after setTimeZone(-5) alone, bits
             * is 0x4, so only timeZone_ moves and the message keeps false and the empty string for
             * the other two.
             */
            private void buildPartial0(SaEvent.SaSyncProvider provider) {
                int bits = this.bitField0_;
                if ((bits & 0x1) != 0)
                    provider.hasAccount_ = this.hasAccount_;
                if ((bits & 0x2) != 0)
                    provider.pushToken_ = this.pushToken_;
                if ((bits & 0x4) != 0)
                    provider.timeZone_ = this.timeZone_;
            }

            /**
             * Same-class messages take the typed merge; any other message goes through the
             * superclass's reflective merge.
             */
            public SaSyncProviderBuilder mergeFrom(Message message) {
                if (message instanceof SaEvent.SaSyncProvider)
                    return mergeFrom((SaEvent.SaSyncProvider)message);
                super.mergeFrom(message);
                return this;
            }

            public SaSyncProviderBuilder mergeFrom(SaEvent.SaSyncProvider provider) {
                // Merging the default instance changes nothing, so the method returns early on an
                // identity match.
                if (provider == SaEvent.SaSyncProvider.getDefaultInstance())
                    return this;
                // Proto3 merge rule: a source field overwrites this builder only when it holds a
                // non-default value, so false, "" or 0 in the source never clears a value already
                // set here.
                if (provider.getHasAccount())
                    setHasAccount(provider.getHasAccount());
                if (!provider.getPushToken().isEmpty()) {
                    // Assigned directly rather than through setPushToken, so the source's cached
                    // String or ByteString form is kept without conversion.
                    this.pushToken_ = provider.pushToken_;
                    this.bitField0_ |= 0x2;
                    onChanged();
                }
                if (provider.getTimeZone() != 0)
                    setTimeZone(provider.getTimeZone());
                mergeUnknownFields(provider.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Reads tag/value pairs until readTag returns 0 at end of input or an unknown-field
             * read reports a group end. Each tag is the field number shifted left three bits plus
             * the wire type: 8 is field 1 as a varint, 18 is field 2 length-delimited, and 24 is
             * field 3 as a varint. If a field number repeats, the later value overwrites the
             * earlier one.
             */
            public SaSyncProviderBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null)
                    throw new NullPointerException();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.hasAccount_ = input.readBool();
                                this.bitField0_ |= 0x1;
                                continue;
                            }
                            if (tag == 18) {
                                // Input that is not valid UTF-8 throws
                                // InvalidProtocolBufferException here, which passes through the
                                // catch below.
                                this.pushToken_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 0x2;
                                continue;
                            }
                            if (tag == 24) {
                                this.timeZone_ = input.readInt32();
                                this.bitField0_ |= 0x4;
                                continue;
                            }
                            // Unrecognised fields are stored in the builder's unknown-field set
                            // and are therefore written back out by writeTo; a false return ends
                            // the loop.
                            if (parseUnknownField(input, extensionRegistry, tag))
                                continue;
                        }
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Rethrows the wrapped IOException when the parse error carries one, and the
                    // parse exception itself otherwise.
                    throw e.unwrapIOException();
                } finally {
                    // Runs even when parsing fails, so a parent builder still learns about fields
                    // read before the error.
                    onChanged();
                }
                return this;
            }

            public boolean getHasAccount() {
                return this.hasAccount_;
            }

            public SaSyncProviderBuilder setHasAccount(boolean hasAccount) {
                this.hasAccount_ = hasAccount;
                this.bitField0_ |= 0x1;
                onChanged();
                return this;
            }

            public SaSyncProviderBuilder clearHasAccount() {
                // The mask 0xFFFFFFFE clears only bit 0x1, the hasAccount_ presence bit.
                this.bitField0_ &= 0xFFFFFFFE;
                this.hasAccount_ = false;
                onChanged();
                return this;
            }

            /**
             * After a parse this field holds a ByteString; the first String read decodes it as
             * UTF-8 and keeps the String for later calls.
             */
            public String getPushToken() {
                Object value = this.pushToken_;
                if (!(value instanceof String)) {
                    String text = ((ByteString)value).toStringUtf8();
                    this.pushToken_ = text;
                    return text;
                }
                return (String)value;
            }

            public ByteString getPushTokenBytes() {
                Object value = this.pushToken_;
                if (value instanceof String) {
                    // Encodes once and stores the bytes, so repeated calls return the same
                    // ByteString without re-encoding.
                    ByteString byteString = ByteString.copyFromUtf8((String)value);
                    this.pushToken_ = byteString;
                    return byteString;
                }
                return (ByteString)value;
            }

            public SaSyncProviderBuilder setPushToken(String pushToken) {
                // A null argument leaves the builder unchanged and still returns it for chaining.
                if (pushToken == null)
                    return this;
                this.pushToken_ = pushToken;
                this.bitField0_ |= 0x2;
                onChanged();
                return this;
            }

            public SaSyncProviderBuilder clearPushToken() {
                // Restores the default instance's value, the empty string, and drops presence bit
                // 0x2.
                this.pushToken_ = SaEvent.SaSyncProvider.getDefaultInstance().getPushToken();
                this.bitField0_ &= 0xFFFFFFFD;
                onChanged();
                return this;
            }

            public SaSyncProviderBuilder setPushTokenBytes(ByteString pushToken) {
                if (pushToken == null)
                    return this;
                // Throws IllegalArgumentException for bytes that are not valid UTF-8, before any
                // builder state changes.
                AbstractMessageLite.checkByteStringIsUtf8(pushToken);
                this.pushToken_ = pushToken;
                this.bitField0_ |= 0x2;
                onChanged();
                return this;
            }

            public int getTimeZone() {
                return this.timeZone_;
            }

            public SaSyncProviderBuilder setTimeZone(int timeZone) {
                this.timeZone_ = timeZone;
                this.bitField0_ |= 0x4;
                onChanged();
                return this;
            }

            public SaSyncProviderBuilder clearTimeZone() {
                // The mask 0xFFFFFFFB clears only bit 0x4, the timeZone_ presence bit.
                this.bitField0_ &= 0xFFFFFFFB;
                this.timeZone_ = 0;
                onChanged();
                return this;
            }
        }

        public SaSyncProviderBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * volatile because the getters replace this field with another form on an otherwise
         * immutable, shareable message. Both forms hold the same value, so concurrent readers at
         * worst convert twice.
         */
        private volatile Object pushToken_ = "";

        private boolean hasAccount_ = false;

        private int timeZone_ = 0;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", SaSyncProvider.class.getName());
        }

        /**
         * Shared all-default message: it is the early-return case in mergeFrom, the base for
         * newBuilder and the source clearPushToken reads from.
         */
        private static final SaSyncProvider DEFAULT_INSTANCE = new SaSyncProvider();

        /**
         * Parses by filling a fresh builder. On failure, the exception carries whatever was read
         * so far as a partial message. On success, buildPartial is used because no field is
         * required.
         */
        private static final Parser<SaSyncProvider> PARSER = new AbstractParser<SaSyncProvider>() {
            public SaEvent.SaSyncProvider parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                SaEvent.SaSyncProvider.SaSyncProviderBuilder builder = SaEvent.SaSyncProvider.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    // Any other I/O error is wrapped as InvalidProtocolBufferException, with the
                    // partial message attached the same way.
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        public static final int HAS_ACCOUNT_FIELD_NUMBER = 1;

        public boolean getHasAccount() {
            return this.hasAccount_;
        }

        public static final int PUSH_TOKEN_FIELD_NUMBER = 2;

        /**
         * Decodes once and keeps the String; equals and hashCode go through this getter, so they
         * compare decoded text rather than raw bytes.
         */
        public String getPushToken() {
            Object value = this.pushToken_;
            if (value instanceof String)
                return (String)value;
            ByteString byteString = (ByteString)value;
            String text = byteString.toStringUtf8();
            this.pushToken_ = text;
            return text;
        }

        public ByteString getPushTokenBytes() {
            Object value = this.pushToken_;
            if (value instanceof String) {
                ByteString byteString = ByteString.copyFromUtf8((String)value);
                this.pushToken_ = byteString;
                return byteString;
            }
            return (ByteString)value;
        }

        public static final int TIME_ZONE_FIELD_NUMBER = 3;

        public int getTimeZone() {
            return this.timeZone_;
        }

        private SaSyncProvider() {
            this.pushToken_ = "";
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return SaEvent.fieldAccessorTable.ensureFieldAccessorsInitialized(SaSyncProvider.class, SaSyncProviderBuilder.class);
        }

        /**
         * -1 means not yet checked and 1 means initialized; nothing here sets 0, so the check
         * resolves to 1.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1)
                return true;
            if (initialized == 0)
                return false;
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in field-number order and skips defaults, so an all-default message with
         * no unknown fields serializes to zero bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.hasAccount_)
                output.writeBool(1, this.hasAccount_);
            if (!GeneratedMessage.isStringEmpty(this.pushToken_))
                GeneratedMessage.writeString(output, 2, this.pushToken_);
            int timeZone = this.timeZone_;
            if (timeZone != 0)
                output.writeInt32(3, timeZone);
            getUnknownFields().writeTo(output);
        }

        /**
         * Cached in memoizedSize, with -1 meaning not computed yet. With hasAccount true and
         * timeZone 1, each field costs 2 bytes (one tag byte plus one value byte), for a total of
         * 4. A timeZone of -5 instead costs 11 bytes, because negative int32 values are
         * sign-extended to a ten-byte varint.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1)
                return size;
            size = 0;
            boolean hasAccount = this.hasAccount_;
            if (hasAccount)
                size += CodedOutputStream.computeBoolSize(1, hasAccount);
            if (!GeneratedMessage.isStringEmpty(this.pushToken_))
                size += GeneratedMessage.computeStringSize(2, this.pushToken_);
            int timeZone = this.timeZone_;
            if (timeZone != 0)
                size += CodedOutputStream.computeInt32Size(3, timeZone);
            size += getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object other) {
            if (other == this)
                return true;
            if (!(other instanceof SaSyncProvider))
                return super.equals(other);
            SaSyncProvider saSyncProvider = (SaSyncProvider)other;
            // Compares the three field values and the unknown fields; an object of another type
            // falls back to the superclass comparison.
            return ((getHasAccount() == saSyncProvider.getHasAccount()) && getPushToken().equals(saSyncProvider.getPushToken())) ? ((getTimeZone() == saSyncProvider.getTimeZone()) && getUnknownFields().equals(saSyncProvider.getUnknownFields())) : false;
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0)
                return hash;
            // Mixes in the descriptor, then each field number and value using the multipliers 37
            // and 53, then the unknown fields with 29. Because 0 doubles as the not-computed
            // marker, a hash that comes out as 0 is recomputed on every call.
            hash = (((((((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + Internal.hashBoolean(getHasAccount())) * 37 + 2) * 53 + getPushToken().hashCode()) * 37 + 3) * 53 + getTimeZone()) * 29 + getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public SaSyncProviderBuilder toBuilder() {
            // The default instance needs no merge, since a new builder already matches it.
            return (this == DEFAULT_INSTANCE) ? new SaSyncProviderBuilder() : (new SaSyncProviderBuilder()).mergeFrom(this);
        }

        public SaSyncProviderBuilder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new SaSyncProviderBuilder(parent);
        }

        public SaEvent.SaSyncProvider getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Starts from a blank builder through the default instance's toBuilder.
         */
        public static SaSyncProviderBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static SaEvent.SaSyncProvider getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns a builder holding the non-default fields and unknown fields of provider.
         */
        public static SaSyncProviderBuilder newBuilder(SaSyncProvider provider) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(provider);
        }

        public static Parser<SaSyncProvider> parser() {
            return PARSER;
        }

        public Parser<SaSyncProvider> getParserForType() {
            return PARSER;
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, which lets several
         * messages share one stream.
         */
        public static SaEvent.SaSyncProvider parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.<SaSyncProvider>parseDelimitedWithIOException(PARSER, input);
        }

        public static SaEvent.SaSyncProvider parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.<SaSyncProvider>parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * The stream overloads report parse errors as IOException; the ByteString, byte[] and
         * ByteBuffer overloads below throw InvalidProtocolBufferException.
         */
        public static SaEvent.SaSyncProvider parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.<SaSyncProvider>parseWithIOException(PARSER, input);
        }

        public static SaEvent.SaSyncProvider parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.<SaSyncProvider>parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SaEvent.SaSyncProvider parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.<SaSyncProvider>parseWithIOException(PARSER, input);
        }

        public static SaEvent.SaSyncProvider parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.<SaSyncProvider>parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SaEvent.SaSyncProvider parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SaEvent.SaSyncProvider parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SaEvent.SaSyncProvider parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SaEvent.SaSyncProvider parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SaEvent.SaSyncProvider parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SaEvent.SaSyncProvider parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
    }

    /**
     * Read-only view implemented by both the message and its builder, so callers can read the
     * three fields without knowing which of the two they hold.
     */
    public static  interface SaSyncProviderOrBuilder extends MessageOrBuilder {
        boolean getHasAccount();

        String getPushToken();

        ByteString getPushTokenBytes();

        int getTimeZone();
    }
}
