package security.v1;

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

public final class Enc {

    static {
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC,
                /* major= */ 4,
                /* minor= */ 28,
                /* patch= */ 2,
                /* suffix= */ "",
                Enc.class.getName());
    }

    public interface SecurityEncInfoOrBuilder extends MessageOrBuilder {

        String getKeyId();

        ByteString getKeyIdBytes();

        long getKeyTs();

        int getAlgoType();

        String getEncEmail();

        ByteString getEncEmailBytes();
    }

    public static final class SecurityEncInfo extends GeneratedMessage implements SecurityEncInfoOrBuilder {
        private static final long serialVersionUID = 0L;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(
                    RuntimeVersion.RuntimeDomain.PUBLIC,
                    /* major= */ 4,
                    /* minor= */ 28,
                    /* patch= */ 2,
                    /* suffix= */ "",
                    SecurityEncInfo.class.getName());
        }

        private SecurityEncInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        private SecurityEncInfo() {
            keyId_ = "";
            encEmail_ = "";
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Enc.securityEncInfoDescriptor;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return Enc.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            SecurityEncInfo.class, Builder.class);
        }

        public static final int KEY_ID_FIELD_NUMBER = 1;
        @SuppressWarnings("serial")
        private volatile Object keyId_ = "";

        @Override
        public String getKeyId() {
            final Object ref = keyId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                keyId_ = s;
                return s;
            }
        }

        @Override
        public ByteString getKeyIdBytes() {
            final Object ref = keyId_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                keyId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int KEY_TS_FIELD_NUMBER = 2;
        private long keyTs_ = 0L;

        @Override
        public long getKeyTs() {
            return keyTs_;
        }

        public static final int ALGO_TYPE_FIELD_NUMBER = 3;
        private int algoType_ = 0;

        @Override
        public int getAlgoType() {
            return algoType_;
        }

        public static final int ENC_EMAIL_FIELD_NUMBER = 4;
        @SuppressWarnings("serial")
        private volatile Object encEmail_ = "";

        @Override
        public String getEncEmail() {
            final Object ref = encEmail_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                encEmail_ = s;
                return s;
            }
        }

        @Override
        public ByteString getEncEmailBytes() {
            final Object ref = encEmail_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                encEmail_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!(GeneratedMessage.isStringEmpty(keyId_))) {
                GeneratedMessage.writeString(output, 1, keyId_);
            }
            if (keyTs_ != 0L) {
                output.writeInt64(2, keyTs_);
            }
            if (algoType_ != 0) {
                output.writeInt32(3, algoType_);
            }
            if (!(GeneratedMessage.isStringEmpty(encEmail_))) {
                GeneratedMessage.writeString(output, 4, encEmail_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1)
                return size;

            size = 0;
            if (!(GeneratedMessage.isStringEmpty(keyId_))) {
                size += GeneratedMessage.computeStringSize(1, keyId_);
            }
            if (keyTs_ != 0L) {
                size += CodedOutputStream.computeInt64Size(2, keyTs_);
            }
            if (algoType_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, algoType_);
            }
            if (!(GeneratedMessage.isStringEmpty(encEmail_))) {
                size += GeneratedMessage.computeStringSize(4, encEmail_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SecurityEncInfo)) {
                return super.equals(obj);
            }
            SecurityEncInfo other = (SecurityEncInfo) obj;

            if (!getKeyId()
                    .equals(other.getKeyId()))
                return false;
            if (getKeyTs() != other.getKeyTs())
                return false;
            if (getAlgoType() != other.getAlgoType())
                return false;
            if (!getEncEmail()
                    .equals(other.getEncEmail()))
                return false;
            if (!getUnknownFields().equals(other.getUnknownFields()))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + KEY_ID_FIELD_NUMBER;
            hash = (53 * hash) + getKeyId().hashCode();
            hash = (37 * hash) + KEY_TS_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getKeyTs());
            hash = (37 * hash) + ALGO_TYPE_FIELD_NUMBER;
            hash = (53 * hash) + getAlgoType();
            hash = (37 * hash) + ENC_EMAIL_FIELD_NUMBER;
            hash = (53 * hash) + getEncEmail().hashCode();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static SecurityEncInfo parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SecurityEncInfo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SecurityEncInfo parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SecurityEncInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SecurityEncInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SecurityEncInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SecurityEncInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessage
                    .parseWithIOException(PARSER, input);
        }

        public static SecurityEncInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SecurityEncInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessage
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static SecurityEncInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SecurityEncInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessage
                    .parseWithIOException(PARSER, input);
        }

        public static SecurityEncInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SecurityEncInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder()
                    : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements
                SecurityEncInfoOrBuilder {

            private Builder(BuilderParent parent) {
                super(parent);
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Enc.securityEncInfoDescriptor;
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return Enc.fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                SecurityEncInfo.class, Builder.class);
            }

            private Builder() {

                keyId_ = "";
                encEmail_ = "";
            }

            @Override
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                keyId_ = "";
                keyTs_ = 0L;
                algoType_ = 0;
                encEmail_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Enc.securityEncInfoDescriptor;
            }

            @Override
            public SecurityEncInfo getDefaultInstanceForType() {
                return SecurityEncInfo.getDefaultInstance();
            }

            @Override
            public SecurityEncInfo build() {
                SecurityEncInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public SecurityEncInfo buildPartial() {
                SecurityEncInfo result = new SecurityEncInfo(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(SecurityEncInfo result) {
                int from_bitField0_ = bitField0_;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.keyId_ = keyId_;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.keyTs_ = keyTs_;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.algoType_ = algoType_;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    result.encEmail_ = encEmail_;
                }
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof SecurityEncInfo) {
                    return mergeFrom((SecurityEncInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(SecurityEncInfo other) {
                if (other == SecurityEncInfo.getDefaultInstance())
                    return this;
                if (!other.getKeyId().isEmpty()) {
                    keyId_ = other.keyId_;
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                if (other.getKeyTs() != 0L) {
                    setKeyTs(other.getKeyTs());
                }
                if (other.getAlgoType() != 0) {
                    setAlgoType(other.getAlgoType());
                }
                if (!other.getEncEmail().isEmpty()) {
                    encEmail_ = other.encEmail_;
                    bitField0_ |= 0x00000008;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                keyId_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000001;
                                break;
                            }
                            case 16: {
                                keyTs_ = input.readInt64();
                                bitField0_ |= 0x00000002;
                                break;
                            }
                            case 24: {
                                algoType_ = input.readInt32();
                                bitField0_ |= 0x00000004;
                                break;
                            }
                            case 34: {
                                encEmail_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000008;
                                break;
                            }
                            default: {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            private int bitField0_;

            private Object keyId_ = "";

            @Override
            public String getKeyId() {
                final Object ref = keyId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    keyId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getKeyIdBytes() {
                final Object ref = keyId_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String) ref);
                    keyId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setKeyId(String value) {
                if (value == null)
                    throw new NullPointerException();
                keyId_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            public Builder clearKeyId() {
                keyId_ = SecurityEncInfo.getDefaultInstance().getKeyId();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }

            public Builder setKeyIdBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                checkByteStringIsUtf8(value);
                keyId_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            private long keyTs_;

            @Override
            public long getKeyTs() {
                return keyTs_;
            }

            public Builder setKeyTs(long value) {

                keyTs_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            public Builder clearKeyTs() {
                bitField0_ = (bitField0_ & ~0x00000002);
                keyTs_ = 0L;
                onChanged();
                return this;
            }

            private int algoType_;

            @Override
            public int getAlgoType() {
                return algoType_;
            }

            public Builder setAlgoType(int value) {

                algoType_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            public Builder clearAlgoType() {
                bitField0_ = (bitField0_ & ~0x00000004);
                algoType_ = 0;
                onChanged();
                return this;
            }

            private Object encEmail_ = "";

            @Override
            public String getEncEmail() {
                final Object ref = encEmail_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    encEmail_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getEncEmailBytes() {
                final Object ref = encEmail_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String) ref);
                    encEmail_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setEncEmail(String value) {
                if (value == null)
                    throw new NullPointerException();
                encEmail_ = value;
                bitField0_ |= 0x00000008;
                onChanged();
                return this;
            }

            public Builder clearEncEmail() {
                encEmail_ = SecurityEncInfo.getDefaultInstance().getEncEmail();
                bitField0_ = (bitField0_ & ~0x00000008);
                onChanged();
                return this;
            }

            public Builder setEncEmailBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                checkByteStringIsUtf8(value);
                encEmail_ = value;
                bitField0_ |= 0x00000008;
                onChanged();
                return this;
            }
        }

        private static final SecurityEncInfo DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new SecurityEncInfo();
        }

        public static SecurityEncInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<SecurityEncInfo>
                PARSER =
                new AbstractParser<SecurityEncInfo>() {
                    @Override
                    public SecurityEncInfo parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        Builder builder = newBuilder();
                        try {
                            builder.mergeFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(builder.buildPartial());
                        } catch (UninitializedMessageException e) {
                            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                        } catch (IOException e) {
                            throw new InvalidProtocolBufferException(e)
                                    .setUnfinishedMessage(builder.buildPartial());
                        }
                        return builder.buildPartial();
                    }
                };

        public static Parser<SecurityEncInfo> parser() {
            return PARSER;
        }

        @Override
        public Parser<SecurityEncInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public SecurityEncInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public static final Descriptors.Descriptor securityEncInfoDescriptor;
    public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;
    public static final Descriptors.FileDescriptor fileDescriptor;

    static {
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                new String[]{"\n" +
                        "\u0015security/v1/enc.proto\u0012\u000bsecurity.v1\"}\n" +
                        "\u000fSecurityEncInfo\u0012\u0016\n" +
                        "\u0006key_id\u0018\u0001 \u0001(\tR\u0006key_id\u0012\u0016\n" +
                        "\u0006key_ts\u0018\u0002 \u0001(\u0003R\u0006key_ts\u0012\u001c\n" +
                        "\talgo_type\u0018\u0003 \u0001(\u0005R\talgo_type\u0012\u001c\n" +
                        "\tenc_email\u0018\u0004 \u0001(\tR\tenc_emailB\u0018Z\u0016server/api/security/v1b\u0006proto3"},
                new Descriptors.FileDescriptor[]{});
        securityEncInfoDescriptor = fileDescriptor.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                securityEncInfoDescriptor,
                new String[]{"KeyId", "KeyTs", "AlgoType", "EncEmail"});
        fileDescriptor.resolveAllFeaturesImmutable();
    }
}
