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

public final class ClickPaywallNavigateAppOuterClass {
    public static final Descriptors.Descriptor DESCRIPTOR;
    public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

    public interface ClickPaywallNavigateAppOrBuilder extends MessageOrBuilder {
        String getDramaId();

        ByteString getDramaIdBytes();
    }

    public static final class ClickPaywallNavigateApp extends GeneratedMessage
            implements ClickPaywallNavigateAppOrBuilder {
        private static final long serialVersionUID = 0;
        public static final int DRAMAID_FIELD_NUMBER = 1;
        private volatile Object dramaId_;
        private byte memoizedIsInitialized;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ClickPaywallNavigateApp.class.getName());
        }

        private static final ClickPaywallNavigateApp DEFAULT_INSTANCE = new ClickPaywallNavigateApp();
        private static final Parser<ClickPaywallNavigateApp> PARSER = new AbstractParser<ClickPaywallNavigateApp>() {
            public final ClickPaywallNavigateApp parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                    throws InvalidProtocolBufferException {
                Builder newBuilder = ClickPaywallNavigateApp.newBuilder();
                try {
                    newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(newBuilder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(newBuilder.buildPartial());
                }
                return newBuilder.buildPartial();
            }
        };

        private ClickPaywallNavigateApp() {
            this.dramaId_ = "";
            this.memoizedIsInitialized = (byte) -1;
            this.dramaId_ = "";
        }

        private ClickPaywallNavigateApp(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.dramaId_ = "";
            this.memoizedIsInitialized = (byte) -1;
        }

        public static Builder newBuilder(ClickPaywallNavigateApp clickPaywallNavigateApp) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(clickPaywallNavigateApp);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ClickPaywallNavigateAppOuterClass.DESCRIPTOR;
        }

        public static Parser<ClickPaywallNavigateApp> parser() {
            return PARSER;
        }

        public ClickPaywallNavigateApp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<ClickPaywallNavigateApp> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ClickPaywallNavigateApp)) {
                return super.equals(obj);
            }
            ClickPaywallNavigateApp clickPaywallNavigateApp = (ClickPaywallNavigateApp) obj;
            if (getDramaId().equals(clickPaywallNavigateApp.getDramaId())) {
                return getUnknownFields().equals(clickPaywallNavigateApp.getUnknownFields());
            }
            return false;
        }

        public String getDramaId() {
            Object obj = this.dramaId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.dramaId_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getDramaIdBytes() {
            Object obj = this.dramaId_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.dramaId_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            this.memoizedHashCode = (((getDramaId().hashCode() + (((hashCode * 37) + 1) * 53)) * 29) + getUnknownFields().hashCode());
            return this.memoizedHashCode;
        }

        public static ClickPaywallNavigateApp parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static ClickPaywallNavigateApp parseDelimitedFrom(
                InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static ClickPaywallNavigateApp parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ClickPaywallNavigateAppOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(ClickPaywallNavigateApp.class, Builder.class);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements ClickPaywallNavigateAppOrBuilder {
            private int bitField0_;
            private Object dramaId_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ClickPaywallNavigateAppOuterClass.DESCRIPTOR;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ClickPaywallNavigateAppOuterClass.DESCRIPTOR;
            }

            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return ClickPaywallNavigateAppOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(ClickPaywallNavigateApp.class, Builder.class);
            }

            private Builder() {
                this.dramaId_ = "";
            }

            private Builder(BuilderParent builderParent) {
                super(builderParent);
                this.dramaId_ = "";
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.dramaId_ = "";
                return this;
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof ClickPaywallNavigateApp) {
                    return mergeFrom((ClickPaywallNavigateApp) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(ClickPaywallNavigateApp clickPaywallNavigateApp) {
                if (clickPaywallNavigateApp == ClickPaywallNavigateApp.getDefaultInstance()) {
                    return this;
                }
                if (!clickPaywallNavigateApp.getDramaId().isEmpty()) {
                    this.dramaId_ = clickPaywallNavigateApp.dramaId_;
                    this.bitField0_ |= 1;
                    onChanged();
                }
                mergeUnknownFields(clickPaywallNavigateApp.getUnknownFields());
                onChanged();
                return this;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                    throws IOException {
                Objects.requireNonNull(extensionRegistryLite);
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag == 10) {
                                    this.dramaId_ = codedInputStream.readStringRequireUtf8();
                                    this.bitField0_ |= 1;
                                    continue;
                                }
                                if (super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e2) {
                            throw e2.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        onChanged();
                        throw th;
                    }
                }
                onChanged();
                return this;
            }

            public String getDramaId() {
                Object obj = this.dramaId_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.dramaId_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getDramaIdBytes() {
                Object obj = this.dramaId_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.dramaId_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public Builder setDramaId(String str) {
                if (str == null) {
                    return this;
                }
                this.dramaId_ = str;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder clearDramaId() {
                this.dramaId_ = ClickPaywallNavigateApp.getDefaultInstance().getDramaId();
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            public Builder setDramaIdBytes(ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.dramaId_ = byteString;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public ClickPaywallNavigateApp build() {
                ClickPaywallNavigateApp buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            public ClickPaywallNavigateApp buildPartial() {
                ClickPaywallNavigateApp newInstance = new ClickPaywallNavigateApp(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(newInstance);
                }
                onBuilt();
                return newInstance;
            }

            private void buildPartial0(ClickPaywallNavigateApp clickPaywallNavigateApp) {
                if ((this.bitField0_ & 1) != 0) {
                    clickPaywallNavigateApp.dramaId_ = this.dramaId_;
                }
            }

            public ClickPaywallNavigateApp getDefaultInstanceForType() {
                return ClickPaywallNavigateApp.getDefaultInstance();
            }
        }

        public static ClickPaywallNavigateApp parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static ClickPaywallNavigateApp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ClickPaywallNavigateApp parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static ClickPaywallNavigateApp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static ClickPaywallNavigateApp parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static ClickPaywallNavigateApp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ClickPaywallNavigateApp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static ClickPaywallNavigateApp parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static ClickPaywallNavigateApp parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static ClickPaywallNavigateApp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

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

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeStringSize = !GeneratedMessage.isStringEmpty(this.dramaId_) ? GeneratedMessage.computeStringSize(1, this.dramaId_) : 0;
            int serializedSize = computeStringSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!GeneratedMessage.isStringEmpty(this.dramaId_)) {
                GeneratedMessage.writeString(codedOutputStream, 1, this.dramaId_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }
    }

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ClickPaywallNavigateAppOuterClass.class.getName());
        Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n+mini_drama/click_paywall_navigate_app.proto\u0012\u0014clientlog.mini_drama\"4\n\u0017ClickPaywallNavigateApp\u0012\u0019\n\u0007dramaId\u0018\u0001 \u0001(\tR\bdrama_idb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
        DESCRIPTOR = descriptor.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DESCRIPTOR, new String[]{"DramaId"});
        descriptor.resolveAllFeaturesImmutable();
    }
}
