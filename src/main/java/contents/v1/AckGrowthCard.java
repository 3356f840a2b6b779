package contents.v1;


import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UninitializedMessageException;

import common.v1.Base;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AckGrowthCard {
    public static final Descriptors.Descriptor reqDescriptor;
    public static final GeneratedMessage.FieldAccessorTable reqFieldAccessorTable;
    public static final Descriptors.Descriptor respDescriptor;
    public static final GeneratedMessage.FieldAccessorTable respFieldAccessorTable;

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", AckGrowthCard.class.getName());
        String[] descriptorData = new String[] { "\n\"community/v1/ack_growth_card.proto\u0012\u000bcontents.v1\u001a\u0014common/v1/base.proto\"T\n\u000eAckGrowCardReq\u0012$\n\u0004base\u0018\u0001 \u0001(\u000b2\u0016.common.v1.BaseRequest\u0012\u001c\n\tcard_type\u0018\u0002 \u0001(\tR\tcard_type\"@\n\u000fAckGrowCardResp\u0012\f\n\u0004code\u0018\u0001 \u0001(\u0005\u0012\u000e\n\u0006status\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007message\u0018\u0003 \u0001(\tB\u0019Z\u0017server/api/community/v1b\u0006proto3" };
        Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { Base.descriptor });
        reqDescriptor = descriptor.getMessageTypes().get(0);
        reqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(reqDescriptor, new String[] { "Base", "CardType" });
        respDescriptor = descriptor.getMessageTypes().get(1);
        respFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(respDescriptor, new String[] { "Code", "Status", "Message" });
        descriptor.resolveAllFeaturesImmutable();
    }

    public static final class AckGrowCardReq extends GeneratedMessage implements AckGrowCardReqOrBuilder {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int BASE_FIELD_NUMBER = 1;
        private Base.BaseRequest base_;
        public static final int CARD_TYPE_FIELD_NUMBER = 2;
        private volatile Object cardType_;
        private byte memoizedIsInitialized;
        private static final AckGrowCardReq DEFAULT_INSTANCE;
        private static final Parser<AckGrowCardReq> PARSER;

        private AckGrowCardReq(GeneratedMessage.Builder<?> builder) {
            super(builder);
            cardType_ = "";
            memoizedIsInitialized = -1;
        }

        private AckGrowCardReq() {
            cardType_ = "";
            memoizedIsInitialized = -1;
            cardType_ = "";
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return AckGrowthCard.reqDescriptor;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return AckGrowthCard.reqFieldAccessorTable.ensureFieldAccessorsInitialized(AckGrowCardReq.class, AckGrowCardReqBuilder.class);
        }

        public boolean hasBase() {
            return (bitField0_ & 1) != 0;
        }

        public Base.BaseRequest getBase() {
            return base_ == null ? Base.BaseRequest.getDefaultInstance() : base_;
        }

        public Base.BaseRequestOrBuilder getBaseOrBuilder() {
            return base_ == null ? Base.BaseRequest.getDefaultInstance() : base_;
        }

        public String getCardType() {
            Object ref = cardType_;
            if (ref instanceof String)
                return (String) ref;
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            cardType_ = s;
            return s;
        }

        public ByteString getCardTypeBytes() {
            Object ref = cardType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                cardType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;

            if (isInitialized == 0)
                return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 1) != 0)
                output.writeMessage(1, getBase());

            if (!isStringEmpty(cardType_))
                writeString(output, 2, cardType_);

            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1)
                return size;

            size = 0;
            if ((bitField0_ & 1) != 0)
                size += CodedOutputStream.computeMessageSize(1, getBase());

            if (!isStringEmpty(cardType_))
                size += computeStringSize(2, cardType_);

            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this)
                return true;

            if (!(obj instanceof AckGrowCardReq))
                return super.equals(obj);

            AckGrowCardReq other = (AckGrowCardReq) obj;
            if (hasBase() != other.hasBase())
                return false;

            if (hasBase() && !getBase().equals(other.getBase()))
                return false;

            if (!getCardType().equals(other.getCardType()))
                return false;

            return getUnknownFields().equals(other.getUnknownFields());
        }

        public int hashCode() {
            int hash = memoizedHashCode;
            if (hash != 0)
                return hash;

            hash = getDescriptor().hashCode() + 779;
            if (hasBase()) {
                hash = ((37 * hash) + 1) * 53 + getBase().hashCode();
            }

            hash = ((37 * hash) + 2) * 53 + getCardType().hashCode();
            hash = hash * 29 + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static AckGrowCardReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (AckGrowCardReq) PARSER.parseFrom(data);
        }

        public static AckGrowCardReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AckGrowCardReq) PARSER.parseFrom(data, extensionRegistry);
        }

        public static AckGrowCardReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (AckGrowCardReq) PARSER.parseFrom(data);
        }

        public static AckGrowCardReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AckGrowCardReq) PARSER.parseFrom(data, extensionRegistry);
        }

        public static AckGrowCardReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (AckGrowCardReq) PARSER.parseFrom(data);
        }

        public static AckGrowCardReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AckGrowCardReq) PARSER.parseFrom(data, extensionRegistry);
        }

        public static AckGrowCardReq parseFrom(InputStream input) throws IOException {
            return (AckGrowCardReq) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static AckGrowCardReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AckGrowCardReq) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static AckGrowCardReq parseDelimitedFrom(InputStream input) throws IOException {
            return (AckGrowCardReq) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static AckGrowCardReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AckGrowCardReq) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static AckGrowCardReq parseFrom(CodedInputStream input) throws IOException {
            return (AckGrowCardReq) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static AckGrowCardReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AckGrowCardReq) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public AckGrowCardReqBuilder newBuilderForType() {
            return newBuilder();
        }

        public static AckGrowCardReqBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static AckGrowCardReqBuilder newBuilder(AckGrowCardReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public AckGrowCardReqBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new AckGrowCardReqBuilder() : (new AckGrowCardReqBuilder()).mergeFrom(this);
        }

        public AckGrowCardReqBuilder newBuilderForType(BuilderParent parent) {
            return new AckGrowCardReqBuilder(parent);
        }

        public static AckGrowCardReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AckGrowCardReq> parser() {
            return PARSER;
        }

        public Parser<AckGrowCardReq> getParserForType() {
            return PARSER;
        }

        public AckGrowCardReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", AckGrowCardReq.class.getName());
            DEFAULT_INSTANCE = new AckGrowCardReq();
            PARSER = new AbstractParser<AckGrowCardReq>() {

                public AckGrowCardReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    AckGrowthCard.AckGrowCardReq.AckGrowCardReqBuilder builder = AckGrowthCard.AckGrowCardReq.newBuilder();

                    try {
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
                    }

                    return builder.buildPartial();
                }
            };
        }

        public static final class AckGrowCardReqBuilder extends GeneratedMessage.Builder<AckGrowCardReqBuilder> implements AckGrowCardReqOrBuilder {
            private int bitField0_;
            private Base.BaseRequest base_;
            private SingleFieldBuilder<Base.BaseRequest, Base.BaseRequest.Builder, Base.BaseRequestOrBuilder> baseBuilder_;
            private Object cardType_;

            public static final Descriptors.Descriptor getDescriptor() {
                return AckGrowthCard.reqDescriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return AckGrowthCard.reqFieldAccessorTable.ensureFieldAccessorsInitialized(AckGrowCardReq.class, AckGrowCardReqBuilder.class);
            }

            private AckGrowCardReqBuilder() {
                cardType_ = "";
                maybeForceBuilderInitialization();
            }

            private AckGrowCardReqBuilder(BuilderParent parent) {
                super(parent);
                cardType_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders)
                    getBaseFieldBuilder();
            }

            public AckGrowCardReqBuilder clear() {
                super.clear();
                bitField0_ = 0;
                base_ = null;
                if (baseBuilder_ != null) {
                    baseBuilder_.dispose();
                    baseBuilder_ = null;
                }

                cardType_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return AckGrowthCard.reqDescriptor;
            }

            public AckGrowCardReq getDefaultInstanceForType() {
                return AckGrowCardReq.getDefaultInstance();
            }

            public AckGrowCardReq build() {
                AckGrowCardReq result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);

                return result;
            }

            public AckGrowCardReq buildPartial() {
                AckGrowCardReq result = new AckGrowCardReq(this);
                if (bitField0_ != 0)
                    buildPartial0(result);

                onBuilt();
                return result;
            }

            private void buildPartial0(AckGrowCardReq result) {
                int fromBits = bitField0_;
                int totalBits = 0;
                if ((fromBits & 1) != 0) {
                    result.base_ = baseBuilder_ == null ? base_ : baseBuilder_.build();
                    totalBits |= 1;
                }

                if ((fromBits & 2) != 0)
                    result.cardType_ = cardType_;

                result.bitField0_ |= totalBits;
            }

            public AckGrowCardReqBuilder mergeFrom(Message other) {
                if (other instanceof AckGrowCardReq)
                    return mergeFrom((AckGrowCardReq) other);

                super.mergeFrom(other);
                return this;
            }

            public AckGrowCardReqBuilder mergeFrom(AckGrowCardReq other) {
                if (other == AckGrowCardReq.getDefaultInstance())
                    return this;

                if (other.hasBase())
                    mergeBase(other.getBase());

                if (!other.getCardType().isEmpty()) {
                    cardType_ = other.cardType_;
                    bitField0_ |= 2;
                    onChanged();
                }

                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public AckGrowCardReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null)
                    throw new NullPointerException();

                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            input.readMessage(getBaseFieldBuilder().getBuilder(), extensionRegistry);
                            bitField0_ |= 1;
                        } else if (tag == 18) {
                            cardType_ = input.readStringRequireUtf8();
                            bitField0_ |= 2;
                        } else {
                            boolean parsed = parseUnknownField(input, extensionRegistry, tag);
                            if (!parsed)
                                done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }

                return this;
            }

            public boolean hasBase() {
                return (bitField0_ & 1) != 0;
            }

            public Base.BaseRequest getBase() {
                if (baseBuilder_ == null)
                    return base_ == null ? Base.BaseRequest.getDefaultInstance() : base_;

                return baseBuilder_.getMessage();
            }

            public AckGrowCardReqBuilder setBase(Base.BaseRequest value) {
                if (baseBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();

                    base_ = value;
                } else {
                    baseBuilder_.setMessage(value);
                }

                bitField0_ |= 1;
                onChanged();
                return this;
            }

            public AckGrowCardReqBuilder setBase(Base.BaseRequest.Builder builderForValue) {
                if (baseBuilder_ == null)
                    base_ = builderForValue.build();
                else
                    baseBuilder_.setMessage(builderForValue.build());

                bitField0_ |= 1;
                onChanged();
                return this;
            }

            public AckGrowCardReqBuilder mergeBase(Base.BaseRequest value) {
                if (baseBuilder_ == null) {
                    if ((bitField0_ & 1) != 0 && base_ != null && base_ != Base.BaseRequest.getDefaultInstance())
                        getBaseBuilder().mergeFrom(value);
                    else
                        base_ = value;
                } else {
                    baseBuilder_.mergeFrom(value);
                }

                if (base_ != null) {
                    bitField0_ |= 1;
                    onChanged();
                }

                return this;
            }

            public AckGrowCardReqBuilder clearBase() {
                bitField0_ &= -2;
                base_ = null;
                if (baseBuilder_ != null) {
                    baseBuilder_.dispose();
                    baseBuilder_ = null;
                }

                onChanged();
                return this;
            }

            public Base.BaseRequest.Builder getBaseBuilder() {
                bitField0_ |= 1;
                onChanged();
                return (Base.BaseRequest.Builder) getBaseFieldBuilder().getBuilder();
            }

            public Base.BaseRequestOrBuilder getBaseOrBuilder() {
                if (baseBuilder_ != null)
                    return baseBuilder_.getMessageOrBuilder();

                return base_ == null ? Base.BaseRequest.getDefaultInstance() : base_;
            }

            private SingleFieldBuilder<Base.BaseRequest, Base.BaseRequest.Builder, Base.BaseRequestOrBuilder> getBaseFieldBuilder() {
                if (baseBuilder_ == null) {
                    baseBuilder_ = new SingleFieldBuilder<>(getBase(), getParentForChildren(), isClean());
                    base_ = null;
                }

                return baseBuilder_;
            }

            public String getCardType() {
                Object ref = cardType_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    cardType_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getCardTypeBytes() {
                Object ref = cardType_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    cardType_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public AckGrowCardReqBuilder setCardType(String value) {
                if (value == null)
                    throw new NullPointerException();
                cardType_ = value;
                bitField0_ |= 2;
                onChanged();
                return this;
            }

            public AckGrowCardReqBuilder clearCardType() {
                cardType_ = AckGrowCardReq.getDefaultInstance().getCardType();
                bitField0_ &= -3;
                onChanged();
                return this;
            }

            public AckGrowCardReqBuilder setCardTypeBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();

                checkByteStringIsUtf8(value);
                cardType_ = value;
                bitField0_ |= 2;
                onChanged();
                return this;
            }
        }
    }

    public interface AckGrowCardReqOrBuilder extends MessageOrBuilder {
        boolean hasBase();

        Base.BaseRequest getBase();

        Base.BaseRequestOrBuilder getBaseOrBuilder();

        String getCardType();

        ByteString getCardTypeBytes();
    }

    public static final class AckGrowCardResp extends GeneratedMessage implements AckGrowCardRespOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        public static final int STATUS_FIELD_NUMBER = 2;
        private volatile Object status_;
        public static final int MESSAGE_FIELD_NUMBER = 3;
        private volatile Object message_;
        private byte memoizedIsInitialized;
        private static final AckGrowCardResp DEFAULT_INSTANCE;
        private static final Parser<AckGrowCardResp> PARSER;

        private AckGrowCardResp(GeneratedMessage.Builder<?> builder) {
            super(builder);
            code_ = 0;
            status_ = "";
            message_ = "";
            memoizedIsInitialized = -1;
        }

        private AckGrowCardResp() {
            code_ = 0;
            status_ = "";
            message_ = "";
            memoizedIsInitialized = -1;
            status_ = "";
            message_ = "";
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return AckGrowthCard.respDescriptor;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return AckGrowthCard.respFieldAccessorTable.ensureFieldAccessorsInitialized(AckGrowCardResp.class, AckGrowCardRespBuilder.class);
        }

        public int getCode() {
            return code_;
        }

        public String getStatus() {
            Object ref = status_;
            if (ref instanceof String)
                return (String) ref;

            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            status_ = s;
            return s;
        }

        public ByteString getStatusBytes() {
            Object ref = status_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                status_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getMessage() {
            Object ref = message_;
            if (ref instanceof String)
                return (String) ref;

            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            message_ = s;
            return s;
        }

        public ByteString getMessageBytes() {
            Object ref = message_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                message_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;

            if (isInitialized == 0)
                return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (code_ != 0)
                output.writeInt32(1, code_);

            if (!isStringEmpty(status_))
                writeString(output, 2, status_);

            if (!isStringEmpty(message_))
                writeString(output, 3, message_);

            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1)
                return size;

            size = 0;
            if (code_ != 0)
                size += CodedOutputStream.computeInt32Size(1, code_);

            if (!isStringEmpty(status_))
                size += computeStringSize(2, status_);

            if (!isStringEmpty(message_))
                size += computeStringSize(3, message_);

            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this)
                return true;

            if (!(obj instanceof AckGrowCardResp))
                return super.equals(obj);

            AckGrowCardResp other = (AckGrowCardResp) obj;
            if (getCode() != other.getCode())
                return false;

            if (!getStatus().equals(other.getStatus()))
                return false;

            if (!getMessage().equals(other.getMessage()))
                return false;

            return getUnknownFields().equals(other.getUnknownFields());
        }

        public int hashCode() {
            int hash = memoizedHashCode;
            if (hash != 0)
                return hash;

            hash = getDescriptor().hashCode() + 779;
            hash = hash * 37 + 1;
            hash = hash * 53 + getCode();
            hash = hash * 37 + 2;
            hash = hash * 53 + getStatus().hashCode();
            hash = hash * 37 + 3;
            hash = hash * 53 + getMessage().hashCode();
            hash = hash * 29 + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static AckGrowCardResp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (AckGrowCardResp) PARSER.parseFrom(data);
        }

        public static AckGrowCardResp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AckGrowCardResp) PARSER.parseFrom(data, extensionRegistry);
        }

        public static AckGrowCardResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (AckGrowCardResp) PARSER.parseFrom(data);
        }

        public static AckGrowCardResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AckGrowCardResp) PARSER.parseFrom(data, extensionRegistry);
        }

        public static AckGrowCardResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (AckGrowCardResp) PARSER.parseFrom(data);
        }

        public static AckGrowCardResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AckGrowCardResp) PARSER.parseFrom(data, extensionRegistry);
        }

        public static AckGrowCardResp parseFrom(InputStream input) throws IOException {
            return (AckGrowCardResp) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static AckGrowCardResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AckGrowCardResp) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static AckGrowCardResp parseDelimitedFrom(InputStream input) throws IOException {
            return (AckGrowCardResp) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static AckGrowCardResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AckGrowCardResp) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static AckGrowCardResp parseFrom(CodedInputStream input) throws IOException {
            return (AckGrowCardResp) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static AckGrowCardResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AckGrowCardResp) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public AckGrowCardRespBuilder newBuilderForType() {
            return newBuilder();
        }

        public static AckGrowCardRespBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static AckGrowCardRespBuilder newBuilder(AckGrowCardResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public AckGrowCardRespBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new AckGrowCardRespBuilder() : (new AckGrowCardRespBuilder()).mergeFrom(this);
        }

        public AckGrowCardRespBuilder newBuilderForType(BuilderParent parent) {
            return new AckGrowCardRespBuilder(parent);
        }

        public static AckGrowCardResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AckGrowCardResp> parser() {
            return PARSER;
        }

        public Parser<AckGrowCardResp> getParserForType() {
            return PARSER;
        }

        public AckGrowCardResp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", AckGrowCardResp.class.getName());
            DEFAULT_INSTANCE = new AckGrowCardResp();
            PARSER = new AbstractParser<AckGrowCardResp>() {
                public AckGrowCardResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    AckGrowthCard.AckGrowCardResp.AckGrowCardRespBuilder builder = AckGrowthCard.AckGrowCardResp.newBuilder();

                    try {
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
                    }

                    return builder.buildPartial();
                }
            };
        }

        public static final class AckGrowCardRespBuilder extends GeneratedMessage.Builder<AckGrowCardRespBuilder> implements AckGrowCardRespOrBuilder {
            private int bitField0_;
            private int code_;
            private Object status_;
            private Object message_;

            public static final Descriptors.Descriptor getDescriptor() {
                return AckGrowthCard.respDescriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return AckGrowthCard.respFieldAccessorTable.ensureFieldAccessorsInitialized(AckGrowCardResp.class, AckGrowCardRespBuilder.class);
            }

            private AckGrowCardRespBuilder() {
                status_ = "";
                message_ = "";
            }

            private AckGrowCardRespBuilder(BuilderParent parent) {
                super(parent);
                status_ = "";
                message_ = "";
            }

            public AckGrowCardRespBuilder clear() {
                super.clear();
                bitField0_ = 0;
                code_ = 0;
                status_ = "";
                message_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return AckGrowthCard.respDescriptor;
            }

            public AckGrowCardResp getDefaultInstanceForType() {
                return AckGrowCardResp.getDefaultInstance();
            }

            public AckGrowCardResp build() {
                AckGrowCardResp result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);

                return result;
            }

            public AckGrowCardResp buildPartial() {
                AckGrowCardResp result = new AckGrowCardResp(this);
                if (bitField0_ != 0)
                    buildPartial0(result);

                onBuilt();
                return result;
            }

            private void buildPartial0(AckGrowCardResp result) {
                int fromBits = bitField0_;
                if ((fromBits & 1) != 0)
                    result.code_ = code_;

                if ((fromBits & 2) != 0)
                    result.status_ = status_;

                if ((fromBits & 4) != 0)
                    result.message_ = message_;
            }

            public AckGrowCardRespBuilder mergeFrom(Message other) {
                if (other instanceof AckGrowCardResp)
                    return mergeFrom((AckGrowCardResp) other);

                super.mergeFrom(other);
                return this;
            }

            public AckGrowCardRespBuilder mergeFrom(AckGrowCardResp other) {
                if (other == AckGrowCardResp.getDefaultInstance())
                    return this;

                if (other.getCode() != 0)
                    setCode(other.getCode());

                if (!other.getStatus().isEmpty()) {
                    status_ = other.status_;
                    bitField0_ |= 2;
                    onChanged();
                }

                if (!other.getMessage().isEmpty()) {
                    message_ = other.message_;
                    bitField0_ |= 4;
                    onChanged();
                }

                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public AckGrowCardRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null)
                    throw new NullPointerException();

                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            code_ = input.readInt32();
                            bitField0_ |= 1;
                        } else if (tag == 18) {
                            status_ = input.readStringRequireUtf8();
                            bitField0_ |= 2;
                        } else if (tag == 26) {
                            message_ = input.readStringRequireUtf8();
                            bitField0_ |= 4;
                        } else {
                            boolean parsed = parseUnknownField(input, extensionRegistry, tag);
                            if (!parsed)
                                done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }

                return this;
            }

            public int getCode() {
                return code_;
            }

            public AckGrowCardRespBuilder setCode(int value) {
                code_ = value;
                bitField0_ |= 1;
                onChanged();
                return this;
            }

            public AckGrowCardRespBuilder clearCode() {
                bitField0_ &= -2;
                code_ = 0;
                onChanged();
                return this;
            }

            public String getStatus() {
                Object ref = status_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    status_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getStatusBytes() {
                Object ref = status_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    status_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public AckGrowCardRespBuilder setStatus(String value) {
                if (value == null)
                    throw new NullPointerException();

                status_ = value;
                bitField0_ |= 2;
                onChanged();
                return this;
            }

            public AckGrowCardRespBuilder clearStatus() {
                status_ = AckGrowCardResp.getDefaultInstance().getStatus();
                bitField0_ &= -3;
                onChanged();
                return this;
            }

            public AckGrowCardRespBuilder setStatusBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();

                checkByteStringIsUtf8(value);
                status_ = value;
                bitField0_ |= 2;
                onChanged();
                return this;
            }

            public String getMessage() {
                Object ref = message_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    message_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getMessageBytes() {
                Object ref = message_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    message_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public AckGrowCardRespBuilder setMessage(String value) {
                if (value == null)
                    throw new NullPointerException();

                message_ = value;
                bitField0_ |= 4;
                onChanged();
                return this;
            }

            public AckGrowCardRespBuilder clearMessage() {
                message_ = AckGrowCardResp.getDefaultInstance().getMessage();
                bitField0_ &= -5;
                onChanged();
                return this;
            }

            public AckGrowCardRespBuilder setMessageBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();

                checkByteStringIsUtf8(value);
                message_ = value;
                bitField0_ |= 4;
                onChanged();
                return this;
            }
        }
    }

    public interface AckGrowCardRespOrBuilder extends MessageOrBuilder {
        int getCode();

        String getStatus();

        ByteString getStatusBytes();

        String getMessage();

        ByteString getMessageBytes();
    }
}
