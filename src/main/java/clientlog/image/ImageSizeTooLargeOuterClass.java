package clientlog.image;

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

public final class ImageSizeTooLargeOuterClass {

    public static final Descriptors.Descriptor descriptor_clientlog_image_ImageSizeTooLarge_descriptor;
    public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

    public interface ImageSizeTooLargeOrBuilder extends MessageOrBuilder {
        long getSize();

        String getUrl();

        ByteString getUrlBytes();
    }

    public static final class ImageSizeTooLarge extends GeneratedMessage implements ImageSizeTooLargeOrBuilder {
        public static final int SIZE_FIELD_NUMBER = 1;
        public static final int URL_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private static final ImageSizeTooLarge DEFAULT_INSTANCE;
        private static final Parser<ImageSizeTooLarge> PARSER;
        private long size_ = 0;
        private volatile Object url_ = "";
        private byte memoizedIsInitialized = -1;

        public static class ImageSizeTooLargeParser extends AbstractParser<ImageSizeTooLarge> {
            @Override
            public ImageSizeTooLarge parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder newBuilder = ImageSizeTooLarge.newBuilder();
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
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements ImageSizeTooLargeOrBuilder {
            private int bitField0_;
            private long size_;
            private Object url_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return ImageSizeTooLargeOuterClass.descriptor_clientlog_image_ImageSizeTooLarge_descriptor;
            }

            @Override
            public ImageSizeTooLarge build() {
                ImageSizeTooLarge buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public ImageSizeTooLarge buildPartial() {
                ImageSizeTooLarge imageSizeTooLarge = new ImageSizeTooLarge(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(imageSizeTooLarge);
                }
                onBuilt();
                return imageSizeTooLarge;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.size_ = 0;
                this.url_ = "";
                return this;
            }

            public Builder clearSize() {
                this.bitField0_ &= -2;
                this.size_ = 0;
                onChanged();
                return this;
            }

            public Builder clearUrl() {
                this.url_ = ImageSizeTooLarge.getDefaultInstance().getUrl();
                this.bitField0_ &= -3;
                onChanged();
                return this;
            }

            @Override
            public ImageSizeTooLarge getDefaultInstanceForType() {
                return ImageSizeTooLarge.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ImageSizeTooLargeOuterClass.descriptor_clientlog_image_ImageSizeTooLarge_descriptor;
            }

            @Override
            public long getSize() {
                return this.size_;
            }

            @Override
            public String getUrl() {
                Object obj = this.url_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.url_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getUrlBytes() {
                Object obj = this.url_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.url_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return ImageSizeTooLargeOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(ImageSizeTooLarge.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder setSize(long j) {
                this.size_ = j;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setUrl(String str) {
                if (str == null) {
                    throw new NullPointerException();
                }
                this.url_ = str;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder setUrlBytes(ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.url_ = byteString;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            private Builder() {
            }

            private Builder(AbstractMessage.BuilderParent builderParent) {
                super(builderParent);
            }

            // Copies only the fields whose bits are set.
            private void buildPartial0(ImageSizeTooLarge imageSizeTooLarge) {
                int i2 = this.bitField0_;
                if ((i2 & 1) != 0) {
                    imageSizeTooLarge.size_ = this.size_;
                }
                if ((i2 & 2) != 0) {
                    imageSizeTooLarge.url_ = this.url_;
                }
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof ImageSizeTooLarge) {
                    return mergeFrom((ImageSizeTooLarge) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(ImageSizeTooLarge imageSizeTooLarge) {
                if (imageSizeTooLarge == ImageSizeTooLarge.getDefaultInstance()) {
                    return this;
                }
                if (imageSizeTooLarge.getSize() != 0) {
                    setSize(imageSizeTooLarge.getSize());
                }
                if (!imageSizeTooLarge.getUrl().isEmpty()) {
                    this.url_ = imageSizeTooLarge.url_;
                    this.bitField0_ |= 2;
                    onChanged();
                }
                mergeUnknownFields(imageSizeTooLarge.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                boolean z = false;
                while (!z) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                z = true;
                            } else if (readTag == 8) {
                                this.size_ = codedInputStream.readInt64();
                                this.bitField0_ |= 1;
                            } else if (readTag != 18) {
                                if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                    z = true;
                                }
                            } else {
                                this.url_ = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 2;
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
        }

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ImageSizeTooLarge.class.getName());
            ImageSizeTooLarge imageSizeTooLarge = new ImageSizeTooLarge();
            DEFAULT_INSTANCE = imageSizeTooLarge;
            PARSER = new ImageSizeTooLargeParser();
        }

        public static ImageSizeTooLarge getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ImageSizeTooLargeOuterClass.descriptor_clientlog_image_ImageSizeTooLarge_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ImageSizeTooLarge parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static ImageSizeTooLarge parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Parser<ImageSizeTooLarge> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ImageSizeTooLarge)) {
                return super.equals(obj);
            }
            ImageSizeTooLarge imageSizeTooLarge = (ImageSizeTooLarge) obj;
            return getSize() == imageSizeTooLarge.getSize() && getUrl().equals(imageSizeTooLarge.getUrl()) && getUnknownFields().equals(imageSizeTooLarge.getUnknownFields());
        }

        @Override
        public Parser<ImageSizeTooLarge> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            long j = this.size_;
            int computeInt64Size = j != 0 ? 0 + CodedOutputStream.computeInt64Size(1, j) : 0;
            if (!GeneratedMessage.isStringEmpty(this.url_)) {
                computeInt64Size += GeneratedMessage.computeStringSize(2, this.url_);
            }
            int serializedSize = getUnknownFields().getSerializedSize() + computeInt64Size;
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public long getSize() {
            return this.size_;
        }

        @Override
        public String getUrl() {
            Object obj = this.url_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.url_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getUrlBytes() {
            Object obj = this.url_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.url_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getUnknownFields().hashCode() + ((getUrl().hashCode() + ((((Internal.hashLong(getSize()) + ((((getDescriptor().hashCode() + 779) * 37) + 1) * 53)) * 37) + 2) * 53)) * 29);
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ImageSizeTooLargeOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(ImageSizeTooLarge.class, Builder.class);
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
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            long j = this.size_;
            if (j != 0) {
                codedOutputStream.writeInt64(1, j);
            }
            if (!GeneratedMessage.isStringEmpty(this.url_)) {
                GeneratedMessage.writeString(codedOutputStream, 2, this.url_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        private ImageSizeTooLarge() {
            this.url_ = "";
        }

        private ImageSizeTooLarge(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        public static ImageSizeTooLarge parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ImageSizeTooLarge parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static Builder newBuilder(ImageSizeTooLarge imageSizeTooLarge) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(imageSizeTooLarge);
        }

        public static ImageSizeTooLarge parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static ImageSizeTooLarge parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static ImageSizeTooLarge parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        @Override
        public Builder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static ImageSizeTooLarge parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static ImageSizeTooLarge parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static ImageSizeTooLarge parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ImageSizeTooLarge parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static ImageSizeTooLarge parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public ImageSizeTooLarge getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ImageSizeTooLargeOuterClass.class.getName());
        Descriptors.FileDescriptor internalBuildGeneratedFileFrom = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n image/image_size_too_large.proto\u0012\u000fclientlog.image\".\n\u0011ImageSizeTooLarge\u0012\f\n\u0004size\u0018\u0001 \u0001(\u0003\u0012\u000b\n\u0003url\u0018\u0002 \u0001(\tb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
        Descriptors.Descriptor descriptor2 = (Descriptors.Descriptor) internalBuildGeneratedFileFrom.getMessageTypes().get(0);
        descriptor_clientlog_image_ImageSizeTooLarge_descriptor = descriptor2;
        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor2, new String[]{"Size", "Url"});
        internalBuildGeneratedFileFrom.resolveAllFeaturesImmutable();
    }
}
