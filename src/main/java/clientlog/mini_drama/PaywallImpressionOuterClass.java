package clientlog.mini_drama;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class PaywallImpressionOuterClass {
    public static final Descriptors.Descriptor descriptor;
    public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

    static {
        String[] strArr = {"\n#mini_drama/paywall_impression.proto\u0012\u0014clientlog.mini_drama\".\n\u0011PaywallImpression\u0012\u0019\n\u0007dramaId\u0018\u0001 \u0001(\tR\bdrama_idb\u0006proto3"};
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                PaywallImpressionOuterClass.class.getName());
        Descriptors.FileDescriptor internalBuildGeneratedFileFrom = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, new Descriptors.FileDescriptor[0]);
        descriptor = internalBuildGeneratedFileFrom.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor, new String[]{"DramaId"});
        internalBuildGeneratedFileFrom.resolveAllFeaturesImmutable();
    }

    public static final class PaywallImpression extends GeneratedMessage implements PaywallImpressionOrBuilder {

        private static final long serialVersionUID = 0;
        public static final int DRAMAID_FIELD_NUMBER = 1;

        private volatile Object dramaId_;
        private byte memoizedIsInitialized;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                    PaywallImpression.class.getName());
            DEFAULT_INSTANCE = new PaywallImpression();
            PARSER = new PaywallImpressionParser();
        }

        private PaywallImpression() {
            this.memoizedIsInitialized = (byte) -1;
            this.dramaId_ = "";
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PaywallImpressionOuterClass.descriptor;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return PaywallImpressionOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(PaywallImpression.class, PaywallImpressionBuilder.class);
        }

        @Override
        public String getDramaId() {
            Object object = this.dramaId_;
            if (object instanceof String) {
                return (String) object;
            }
            String stringUtf8 = ((ByteString) object).toStringUtf8();
            this.dramaId_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getDramaIdBytes() {
            Object object = this.dramaId_;
            if (!(object instanceof String)) {
                return (ByteString) object;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) object);
            this.dramaId_ = copyFromUtf8;
            return copyFromUtf8;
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

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!GeneratedMessage.isStringEmpty(this.dramaId_)) {
                GeneratedMessage.writeString(codedOutputStream, 1, this.dramaId_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeStringSize = !GeneratedMessage.isStringEmpty(this.dramaId_) ? GeneratedMessage.computeStringSize(1, this.dramaId_) : 0;
            int serializedSize = getUnknownFields().getSerializedSize() + computeStringSize;
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PaywallImpression)) {
                return super.equals(obj);
            }
            PaywallImpression paywallImpression = (PaywallImpression) obj;
            return getDramaId().equals(paywallImpression.getDramaId()) && getUnknownFields().equals(paywallImpression.getUnknownFields());
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getUnknownFields().hashCode() + ((getDramaId().hashCode() + ((((getDescriptor().hashCode() + 779) * 37) + 1) * 53)) * 29);
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        public static PaywallImpression parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static PaywallImpression parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static PaywallImpression parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static PaywallImpression parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static PaywallImpression parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static PaywallImpression parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static PaywallImpression parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static PaywallImpression parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PaywallImpression parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static PaywallImpression parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PaywallImpression parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static PaywallImpression parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public PaywallImpressionBuilder newBuilderForType() {
            return newBuilder();
        }

        public static PaywallImpressionBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static PaywallImpressionBuilder newBuilder(PaywallImpression paywallImpression) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(paywallImpression);
        }

        @Override
        public PaywallImpressionBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new PaywallImpressionBuilder() : new PaywallImpressionBuilder().mergeFrom(this);
        }

        @Override
        public PaywallImpressionBuilder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
            return new PaywallImpressionBuilder(builderParent);
        }

        private PaywallImpression(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.dramaId_ = "";
        }

        public static PaywallImpression getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PaywallImpression> parser() {
            return PARSER;
        }

        @Override
        public Parser<PaywallImpression> getParserForType() {
            return PARSER;
        }

        @Override
        public PaywallImpression getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private static final PaywallImpression DEFAULT_INSTANCE;

        private static final Parser<PaywallImpression> PARSER;

        private static final class PaywallImpressionParser extends AbstractParser<PaywallImpression> {
            @Override
            public PaywallImpression parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                PaywallImpressionBuilder newBuilder = PaywallImpression.newBuilder();
                try {
                    newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return newBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(newBuilder.buildPartial());
                    throw e;
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(newBuilder.buildPartial());
                }
            }
        }

        public static final class PaywallImpressionBuilder extends GeneratedMessage.Builder<PaywallImpressionBuilder> implements PaywallImpressionOrBuilder {

            private int bitField0_;
            private Object dramaId_;

            @Override
            public PaywallImpression build() {
                PaywallImpression paywallImpression = buildPartial();
                if (!paywallImpression.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(paywallImpression);
                }
                return paywallImpression;
            }

            @Override
            public PaywallImpression getDefaultInstanceForType() {
                return PaywallImpression.getDefaultInstance();
            }

            @Override
            public PaywallImpressionBuilder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.dramaId_ = "";
                return this;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return PaywallImpressionOuterClass.descriptor;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PaywallImpressionOuterClass.descriptor;
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return PaywallImpressionOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(PaywallImpression.class, PaywallImpressionBuilder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public PaywallImpression buildPartial() {
                PaywallImpression paywallImpression = new PaywallImpression(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(paywallImpression);
                }
                onBuilt();
                return paywallImpression;
            }

            @Override
            public PaywallImpressionBuilder mergeFrom(Message message) {
                if (message instanceof PaywallImpression) {
                    return mergeFrom((PaywallImpression) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public PaywallImpressionBuilder mergeFrom(PaywallImpression paywallImpression) {
                if (paywallImpression == PaywallImpression.getDefaultInstance()) {
                    return this;
                }
                if (!paywallImpression.getDramaId().isEmpty()) {
                    this.dramaId_ = paywallImpression.dramaId_;
                    this.bitField0_ |= 1;
                    onChanged();
                }
                mergeUnknownFields(paywallImpression.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public PaywallImpressionBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Objects.requireNonNull(extensionRegistryLite);
                boolean z = false;
                while (!z) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag != 10) {
                                    // stop at a tag that ends the group or cannot be kept as an unknown field
                                    if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                        z = true;
                                    }
                                } else {
                                    this.dramaId_ = codedInputStream.readStringRequireUtf8();
                                    this.bitField0_ |= 1;
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        onChanged();
                        throw th;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public String getDramaId() {
                Object obj = this.dramaId_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.dramaId_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getDramaIdBytes() {
                Object obj = this.dramaId_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.dramaId_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public PaywallImpressionBuilder setDramaId(String str) {
                if (str == null) {
                    return this;
                }
                this.dramaId_ = str;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public PaywallImpressionBuilder setDramaIdBytes(ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.dramaId_ = byteString;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public PaywallImpressionBuilder clearDramaId() {
                this.dramaId_ = PaywallImpression.getDefaultInstance().getDramaId();
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            private PaywallImpressionBuilder() {
                this.dramaId_ = "";
            }

            private void buildPartial0(PaywallImpression paywallImpression) {
                if ((this.bitField0_ & 1) != 0) {
                    paywallImpression.dramaId_ = this.dramaId_;
                }
            }

            private PaywallImpressionBuilder(AbstractMessage.BuilderParent builderParent) {
                super(builderParent);
                this.dramaId_ = "";
            }
        }
    }

    public interface PaywallImpressionOrBuilder extends MessageOrBuilder {
        String getDramaId();

        ByteString getDramaIdBytes();
    }
}
