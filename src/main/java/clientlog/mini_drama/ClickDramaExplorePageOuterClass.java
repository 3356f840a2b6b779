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

public final class ClickDramaExplorePageOuterClass {
    public static final Descriptors.Descriptor internal_static_clientlog_mini_drama_ClickDramaExplorePage_descriptor;
    public static final GeneratedMessage.FieldAccessorTable internal_static_clientlog_mini_drama_ClickDramaExplorePage_fieldAccessorTable;

    public static final class ClickDramaExplorePage extends GeneratedMessage implements ClickDramaExplorePageOrBuilder {
        public static final int DRAMAID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ClickDramaExplorePage.class.getName());
        }

        private static final ClickDramaExplorePage DEFAULT_INSTANCE = new ClickDramaExplorePage();
        private static final Parser<ClickDramaExplorePage> PARSER = new AbstractParser<ClickDramaExplorePage>() {
            @Override
            public ClickDramaExplorePage parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder newBuilder = ClickDramaExplorePage.newBuilder();
                try {
                    newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return newBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(newBuilder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(newBuilder.buildPartial());
                }
            }
        };
        private volatile Object dramaId_ = "";
        private byte memoizedIsInitialized;

        public static ClickDramaExplorePage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public ClickDramaExplorePage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ClickDramaExplorePageOuterClass.internal_static_clientlog_mini_drama_ClickDramaExplorePage_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ClickDramaExplorePage parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Parser<ClickDramaExplorePage> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ClickDramaExplorePage)) {
                return super.equals(obj);
            }
            ClickDramaExplorePage clickDramaExplorePage = (ClickDramaExplorePage) obj;
            return getDramaId().equals(clickDramaExplorePage.getDramaId()) && getUnknownFields().equals(clickDramaExplorePage.getUnknownFields());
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

        @Override
        public Parser<ClickDramaExplorePage> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeStringSize = GeneratedMessage.isStringEmpty(this.dramaId_) ? 0 : 0 + GeneratedMessage.computeStringSize(1, this.dramaId_);
            int serializedSize = computeStringSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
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

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ClickDramaExplorePageOuterClass.internal_static_clientlog_mini_drama_ClickDramaExplorePage_fieldAccessorTable.ensureFieldAccessorsInitialized(ClickDramaExplorePage.class, Builder.class);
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
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!GeneratedMessage.isStringEmpty(this.dramaId_)) {
                GeneratedMessage.writeString(codedOutputStream, 1, this.dramaId_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        private ClickDramaExplorePage() {
            this.memoizedIsInitialized = (byte) -1;
            this.dramaId_ = "";
        }

        public static Builder newBuilder(ClickDramaExplorePage clickDramaExplorePage) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(clickDramaExplorePage);
        }

        public static ClickDramaExplorePage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        private ClickDramaExplorePage(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        public static ClickDramaExplorePage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ClickDramaExplorePage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        @Override
        public Builder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static ClickDramaExplorePage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static ClickDramaExplorePage parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static ClickDramaExplorePage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static ClickDramaExplorePage parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static ClickDramaExplorePage parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static ClickDramaExplorePage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ClickDramaExplorePage parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static ClickDramaExplorePage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements ClickDramaExplorePageOrBuilder {
            private int bitField0_;
            private Object dramaId_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ClickDramaExplorePageOuterClass.internal_static_clientlog_mini_drama_ClickDramaExplorePage_descriptor;
            }

            public Builder clearDramaId() {
                this.dramaId_ = ClickDramaExplorePage.getDefaultInstance().getDramaId();
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ClickDramaExplorePageOuterClass.internal_static_clientlog_mini_drama_ClickDramaExplorePage_descriptor;
            }

            @Override
            public ClickDramaExplorePage getDefaultInstanceForType() {
                return ClickDramaExplorePage.getDefaultInstance();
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

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return ClickDramaExplorePageOuterClass.internal_static_clientlog_mini_drama_ClickDramaExplorePage_fieldAccessorTable.ensureFieldAccessorsInitialized(ClickDramaExplorePage.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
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

            private Builder(AbstractMessage.BuilderParent builderParent) {
                super(builderParent);
                this.dramaId_ = "";
            }

            private Builder() {
                this.dramaId_ = "";
            }

            @Override
            public ClickDramaExplorePage build() {
                ClickDramaExplorePage buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public ClickDramaExplorePage buildPartial() {
                ClickDramaExplorePage clickDramaExplorePage = new ClickDramaExplorePage(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(clickDramaExplorePage);
                }
                onBuilt();
                return clickDramaExplorePage;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.dramaId_ = "";
                return this;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof ClickDramaExplorePage) {
                    return mergeFrom((ClickDramaExplorePage) message);
                }
                super.mergeFrom(message);
                return this;
            }

            private void buildPartial0(ClickDramaExplorePage clickDramaExplorePage) {
                int i2 = this.bitField0_;
                if ((i2 & 1) != 0) {
                    clickDramaExplorePage.dramaId_ = this.dramaId_;
                }
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                boolean z = false;
                try {
                    while (!z) {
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
                            z = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    }
                } finally {
                    onChanged();
                }
                return this;
            }

            public Builder mergeFrom(ClickDramaExplorePage clickDramaExplorePage) {
                if (clickDramaExplorePage == ClickDramaExplorePage.getDefaultInstance()) {
                    return this;
                }
                if (!clickDramaExplorePage.getDramaId().isEmpty()) {
                    this.dramaId_ = clickDramaExplorePage.dramaId_;
                    this.bitField0_ |= 1;
                    onChanged();
                }
                mergeUnknownFields(clickDramaExplorePage.getUnknownFields());
                onChanged();
                return this;
            }
        }
    }

    public interface ClickDramaExplorePageOrBuilder extends MessageOrBuilder {
        String getDramaId();

        ByteString getDramaIdBytes();
    }

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ClickDramaExplorePageOuterClass.class.getName());
        Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n)mini_drama/click_drama_explore_page.proto\u0012\u0014clientlog.mini_drama\"2\n\u0015ClickDramaExplorePage\u0012\u0019\n\u0007dramaId\u0018\u0001 \u0001(\tR\bdrama_idb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
        internal_static_clientlog_mini_drama_ClickDramaExplorePage_descriptor = descriptor.getMessageTypes().get(0);
        internal_static_clientlog_mini_drama_ClickDramaExplorePage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_clientlog_mini_drama_ClickDramaExplorePage_descriptor, new String[]{"DramaId"});
        descriptor.resolveAllFeaturesImmutable();
    }

}
