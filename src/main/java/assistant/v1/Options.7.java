package assistant.v1;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holder for the descriptors and accessor tables of this schema. The message classes below read
 * these static fields for reflection-based access.
 */
public final class Options {
    public static final Descriptors.Descriptor asstMetaDataDescriptor;
    public static final GeneratedMessage.FieldAccessorTable asstMetaDataFieldAccessorTable;
    public static final Descriptors.Descriptor asstOptionsRespDescriptor;
    public static final GeneratedMessage.FieldAccessorTable assistantFieldAccessorTable;
    public static final Descriptors.Descriptor assistantDescriptor;

    public interface AssistantOrBuilder extends MessageOrBuilder {
        String getDescription();

        ByteString getDescriptionBytes();

        String getIcon();

        ByteString getIconBytes();

        String getName();

        ByteString getNameBytes();

        String getOptionsTitle();

        ByteString getOptionsTitleBytes();

        String getWelcomeMessage();

        ByteString getWelcomeMessageBytes();
    }

    public interface AsstMetaDataOrBuilder extends MessageOrBuilder {
        String getDarkModeCurrent();

        ByteString getDarkModeCurrentBytes();

        String getDarkModeSetting();

        ByteString getDarkModeSettingBytes();

        boolean getFirstTimeUser();

        String getFontSize();

        ByteString getFontSizeBytes();
    }

    /**
     * Immutable message with four fields: font size (1), dark mode setting (2), dark mode current
     * (3) and first-time-user flag (4). The three string fields hold either a String or a UTF-8
     * ByteString, whichever was last asked for.
     */
    public static final class AsstMetaData extends GeneratedMessage implements AsstMetaDataOrBuilder {
        private static final AsstMetaData DEFAULT_INSTANCE;
        public static final int DARK_MODE_CURRENT_FIELD_NUMBER = 3;
        public static final int DARK_MODE_SETTING_FIELD_NUMBER = 2;
        public static final int FIRST_TIME_USER_FIELD_NUMBER = 4;
        public static final int FONT_SIZE_FIELD_NUMBER = 1;
        private static final Parser<AsstMetaData> PARSER;
        private static final long serialVersionUID = 0;
        /**
         * Volatile so that a getter's swap between the String and ByteString forms is published to
         * other threads. A racing thread at worst converts again; it never sees a torn value.
         */
        private volatile Object darkModeCurrent_;
        private volatile Object darkModeSetting_;
        private boolean firstTimeUser_;
        private volatile Object fontSize_;
        private byte memoizedIsInitialized;

        private AsstMetaData(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.fontSize_ = "";
            this.darkModeSetting_ = "";
            this.darkModeCurrent_ = "";
            this.firstTimeUser_ = false;
            this.memoizedIsInitialized = (byte) -1;
        }

        private AsstMetaData() {
            this.fontSize_ = "";
            this.darkModeSetting_ = "";
            this.darkModeCurrent_ = "";
            this.firstTimeUser_ = false;
            this.memoizedIsInitialized = (byte) -1;
            this.fontSize_ = "";
            this.darkModeSetting_ = "";
            this.darkModeCurrent_ = "";
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Options.asstMetaDataDescriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Options.asstMetaDataFieldAccessorTable.ensureFieldAccessorsInitialized(AsstMetaData.class, Builder.class);
        }

        public String getFontSize() {
            Object obj = this.fontSize_;
            if (obj instanceof String) {
                return (String) obj;
            }
            // The stored ByteString was already checked for UTF-8 by the parser or by
            // setFontSizeBytes, so decoding it here does not lose data. Caching the String means
            // later calls skip the decode.
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.fontSize_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getFontSizeBytes() {
            Object obj = this.fontSize_;
            if (obj instanceof String) {
                // Caches the encoded form, so that writeTo and getSerializedSize on the same
                // instance do not re-encode the string each time.
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.fontSize_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public String getDarkModeSetting() {
            Object obj = this.darkModeSetting_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.darkModeSetting_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getDarkModeSettingBytes() {
            Object obj = this.darkModeSetting_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.darkModeSetting_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public String getDarkModeCurrent() {
            Object obj = this.darkModeCurrent_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.darkModeCurrent_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getDarkModeCurrentBytes() {
            Object obj = this.darkModeCurrent_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.darkModeCurrent_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public boolean getFirstTimeUser() {
            return this.firstTimeUser_;
        }

        /**
         * Fields equal to their defaults (empty string, false) are left out of the output, so a
         * default instance serializes to zero bytes plus any unknown fields. Output goes in
         * field-number order, and unknown fields kept from parsing are written last so they
         * survive a round trip.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!GeneratedMessage.isStringEmpty(this.fontSize_)) {
                GeneratedMessage.writeString(output, 1, this.fontSize_);
            }
            if (!GeneratedMessage.isStringEmpty(this.darkModeSetting_)) {
                GeneratedMessage.writeString(output, 2, this.darkModeSetting_);
            }
            if (!GeneratedMessage.isStringEmpty(this.darkModeCurrent_)) {
                GeneratedMessage.writeString(output, 3, this.darkModeCurrent_);
            }
            boolean firstTimeUser = this.firstTimeUser_;
            if (firstTimeUser) {
                output.writeBool(4, firstTimeUser);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int stringSize;
            // -1 means the size has not been computed yet. The instance is immutable, so the first
            // result stays valid. This check must stay in step with writeTo: both skip the same
            // default-valued fields.
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            if (GeneratedMessage.isStringEmpty(this.fontSize_)) {
                stringSize = 0;
            } else {
                stringSize = GeneratedMessage.computeStringSize(1, this.fontSize_);
            }
            if (!GeneratedMessage.isStringEmpty(this.darkModeSetting_)) {
                stringSize += GeneratedMessage.computeStringSize(2, this.darkModeSetting_);
            }
            if (!GeneratedMessage.isStringEmpty(this.darkModeCurrent_)) {
                stringSize += GeneratedMessage.computeStringSize(3, this.darkModeCurrent_);
            }
            boolean firstTimeUser = this.firstTimeUser_;
            if (firstTimeUser) {
                stringSize += CodedOutputStream.computeBoolSize(4, firstTimeUser);
            }
            // Unknown fields count toward the size because writeTo emits them too.
            int serializedSize = stringSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // A different message type falls back to the base comparison, which compares by
            // descriptor and field values rather than returning false outright.
            if (!(obj instanceof AsstMetaData)) {
                return super.equals(obj);
            }
            AsstMetaData asstMetaData = (AsstMetaData) obj;
            // Strings are compared in decoded form, so one instance holding a String and another
            // holding the equal ByteString still compare equal.
            return getFontSize().equals(asstMetaData.getFontSize()) && getDarkModeSetting().equals(asstMetaData.getDarkModeSetting()) && getDarkModeCurrent().equals(asstMetaData.getDarkModeCurrent()) && getFirstTimeUser() == asstMetaData.getFirstTimeUser() && getUnknownFields().equals(asstMetaData.getUnknownFields());
        }

        @Override
        public int hashCode() {
            // 0 means not yet computed. A hash that really is 0 is just recomputed on every call,
            // which is harmless.
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            // Each field adds (37 * acc + fieldNumber) * 53 + valueHash, starting from 779 plus
            // the descriptor hash and ending with 29 * acc + unknownFieldsHash. Changing the field
            // numbers or the order changes every hash.
            int hashCode = ((((((((((((((((((getDescriptor().hashCode() + 779) * 37) + 1) * 53) + getFontSize().hashCode()) * 37) + 2) * 53) + getDarkModeSetting().hashCode()) * 37) + 3) * 53) + getDarkModeCurrent().hashCode()) * 37) + 4) * 53) + Internal.hashBoolean(getFirstTimeUser())) * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        public static AsstMetaData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static AsstMetaData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static AsstMetaData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static AsstMetaData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static AsstMetaData parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static AsstMetaData parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static AsstMetaData parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static AsstMetaData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static AsstMetaData parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static AsstMetaData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static AsstMetaData parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static AsstMetaData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // A builder taken from the default instance starts empty, because toBuilder skips the
            // merge for it.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AsstMetaData asstMetaData) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(asstMetaData);
        }

        @Override
        public Builder toBuilder() {
            // Merging the default instance would be a no-op, so it is skipped. Any other instance
            // is copied into a fresh builder.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static AsstMetaData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AsstMetaData> parser() {
            return PARSER;
        }

        @Override
        public Parser<AsstMetaData> getParserForType() {
            return PARSER;
        }

        @Override
        public AsstMetaData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable counterpart of AsstMetaData. bitField0_ records which fields were set: bit 1
         * font size, 2 dark mode setting, 4 dark mode current, 8 first-time user. Only fields
         * whose bit is on are copied at build time.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements AsstMetaDataOrBuilder {
            private int bitField0_;
            private Object darkModeCurrent_;
            private Object darkModeSetting_;
            private boolean firstTimeUser_;
            private Object fontSize_;

            public static final Descriptors.Descriptor getDescriptor() {
                return Options.asstMetaDataDescriptor;
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return Options.asstMetaDataFieldAccessorTable.ensureFieldAccessorsInitialized(AsstMetaData.class, Builder.class);
            }

            private Builder() {
                this.fontSize_ = "";
                this.darkModeSetting_ = "";
                this.darkModeCurrent_ = "";
                this.firstTimeUser_ = false;
            }

            private Builder(AbstractMessage.BuilderParent builderParent) {
                super(builderParent);
                this.fontSize_ = "";
                this.darkModeSetting_ = "";
                this.darkModeCurrent_ = "";
                this.firstTimeUser_ = false;
            }

            @Override
            public Builder clear() {
                super.clear();
                // Clearing the bits matters as much as resetting the values: buildPartial relies
                // on the bits and would otherwise copy stale fields.
                this.bitField0_ = 0;
                this.fontSize_ = "";
                this.darkModeSetting_ = "";
                this.darkModeCurrent_ = "";
                this.firstTimeUser_ = false;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Options.asstMetaDataDescriptor;
            }

            @Override
            public AsstMetaData getDefaultInstanceForType() {
                return AsstMetaData.getDefaultInstance();
            }

            @Override
            public AsstMetaData build() {
                AsstMetaData buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                // Never reached while isInitialized always returns true. It is kept so build()
                // follows the usual contract.
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public AsstMetaData buildPartial() {
                AsstMetaData asstMetaData = new AsstMetaData(this);
                // With no bits set, the new message keeps the defaults from its constructor, so
                // the copy step is skipped.
                if (this.bitField0_ != 0) {
                    buildPartial0(asstMetaData);
                }
                onBuilt();
                return asstMetaData;
            }

            private void buildPartial0(AsstMetaData asstMetaData) {
                int i = this.bitField0_;
                if ((i & 1) != 0) {
                    asstMetaData.fontSize_ = this.fontSize_;
                }
                if ((i & 2) != 0) {
                    asstMetaData.darkModeSetting_ = this.darkModeSetting_;
                }
                if ((i & 4) != 0) {
                    asstMetaData.darkModeCurrent_ = this.darkModeCurrent_;
                }
                if ((i & 8) != 0) {
                    asstMetaData.firstTimeUser_ = this.firstTimeUser_;
                }
            }

            @Override
            public Builder mergeFrom(com.google.protobuf.Message message) {
                if (message instanceof AsstMetaData) {
                    return mergeFrom((AsstMetaData) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(AsstMetaData asstMetaData) {
                // Compared by identity: merging the shared default instance changes nothing.
                if (asstMetaData == AsstMetaData.getDefaultInstance()) {
                    return this;
                }
                // Empty strings and false are treated as "not present", so merging can never reset
                // a field that is already set back to its default. Set the field and then clear it
                // explicitly to get that effect.
                if (!asstMetaData.getFontSize().isEmpty()) {
                    // Copies the raw holder (String or ByteString) and does not decode it, which
                    // avoids a conversion.
                    this.fontSize_ = asstMetaData.fontSize_;
                    this.bitField0_ |= 1;
                    onChanged();
                }
                if (!asstMetaData.getDarkModeSetting().isEmpty()) {
                    this.darkModeSetting_ = asstMetaData.darkModeSetting_;
                    this.bitField0_ |= 2;
                    onChanged();
                }
                if (!asstMetaData.getDarkModeCurrent().isEmpty()) {
                    this.darkModeCurrent_ = asstMetaData.darkModeCurrent_;
                    this.bitField0_ |= 4;
                    onChanged();
                }
                if (asstMetaData.getFirstTimeUser()) {
                    setFirstTimeUser(asstMetaData.getFirstTimeUser());
                }
                mergeUnknownFields(asstMetaData.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // Fails fast with NullPointerException on a null registry, before any input is
                // read.
                extensionRegistry.getClass();
                boolean done = false;
                try {
                    while (!done) {
                        int readTag = input.readTag();
                        // A tag of 0 means the end of the input or of the enclosing limit, so
                        // parsing stops normally.
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            // Invalid UTF-8 makes the read throw instead of storing bad text,
                            // which is what lets the getters decode without checking.
                            this.fontSize_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 1;
                        } else if (readTag == 18) {
                            this.darkModeSetting_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 2;
                        } else if (readTag == 26) {
                            this.darkModeCurrent_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 4;
                        } else if (readTag == 32) {
                            this.firstTimeUser_ = input.readBool();
                            this.bitField0_ |= 8;
                        } else if (!super.parseUnknownField(input, extensionRegistry, readTag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // IOExceptions wrapped during parsing are unwrapped, so callers see the
                    // original stream error.
                    throw e.unwrapIOException();
                } finally {
                    // Runs even when parsing fails, so a parent builder is told about any fields
                    // that were filled in before the error.
                    onChanged();
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public String getFontSize() {
                Object obj = this.fontSize_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.fontSize_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getFontSizeBytes() {
                Object obj = this.fontSize_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.fontSize_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public Builder setFontSize(String value) {
                // Rejects null with a NullPointerException. Null is not a valid value, and the
                // getters would fail on it later.
                value.getClass();
                this.fontSize_ = value;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder clearFontSize() {
                this.fontSize_ = AsstMetaData.getDefaultInstance().getFontSize();
                // -2 is ~1 and clears only the font-size bit. In the same way, -3 (~2), -5 (~4)
                // and -9 (~8) below clear their own bits.
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            public Builder setFontSizeBytes(ByteString value) {
                value.getClass();
                // Throws on invalid UTF-8 here, so a bad value is never stored and can never reach
                // the serializer.
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.fontSize_ = value;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public String getDarkModeSetting() {
                Object obj = this.darkModeSetting_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.darkModeSetting_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getDarkModeSettingBytes() {
                Object obj = this.darkModeSetting_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.darkModeSetting_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public Builder setDarkModeSetting(String value) {
                value.getClass();
                this.darkModeSetting_ = value;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder clearDarkModeSetting() {
                this.darkModeSetting_ = AsstMetaData.getDefaultInstance().getDarkModeSetting();
                this.bitField0_ &= -3;
                onChanged();
                return this;
            }

            public Builder setDarkModeSettingBytes(ByteString value) {
                value.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.darkModeSetting_ = value;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public String getDarkModeCurrent() {
                Object obj = this.darkModeCurrent_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.darkModeCurrent_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getDarkModeCurrentBytes() {
                Object obj = this.darkModeCurrent_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.darkModeCurrent_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public Builder setDarkModeCurrent(String value) {
                value.getClass();
                this.darkModeCurrent_ = value;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder clearDarkModeCurrent() {
                this.darkModeCurrent_ = AsstMetaData.getDefaultInstance().getDarkModeCurrent();
                this.bitField0_ &= -5;
                onChanged();
                return this;
            }

            public Builder setDarkModeCurrentBytes(ByteString value) {
                value.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.darkModeCurrent_ = value;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public boolean getFirstTimeUser() {
                return this.firstTimeUser_;
            }

            public Builder setFirstTimeUser(boolean value) {
                this.firstTimeUser_ = value;
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder clearFirstTimeUser() {
                this.bitField0_ &= -9;
                this.firstTimeUser_ = false;
                onChanged();
                return this;
            }
        }

        static {
            // Checks at class load that the protobuf runtime can support this class. On a mismatch
            // it throws before any instance exists.
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", AsstMetaData.class.getName());
            // Must be created before PARSER and before any builder call, because newBuilder goes
            // through DEFAULT_INSTANCE.
            DEFAULT_INSTANCE = new AsstMetaData();
            PARSER = new AbstractParser<AsstMetaData>() {
                @Override
                public AsstMetaData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // Parsing goes through a builder so that a partial message can still be built
                    // when the input fails partway through.
                    Builder builder = AsstMetaData.newBuilder();
                    try {
                        builder.mergeFrom(input, extensionRegistry);
                        return builder.buildPartial();
                    } catch (InvalidProtocolBufferException e) {
                        // The fields read so far are attached to the exception, so callers can
                        // inspect the partial result.
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e2) {
                        throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e3) {
                        // Other I/O errors are rewrapped as InvalidProtocolBufferException, which
                        // is the only checked exception parsePartialFrom may throw. The partial
                        // message is still attached.
                        throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
                    }
                }
            };
        }
    }
}
