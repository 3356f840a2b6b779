package clientlog.community;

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

public final class FlowBannerShowOuterClass {
    public static final class FlowBannerShow extends GeneratedMessage implements FlowBannerShowOrBuilder {
        private static final long serialVersionUID = 0;
        public static final int SOURCE_FIELD_NUMBER = 1;
        @SuppressWarnings("serial")
        private volatile Object source_ = "";
        private static final FlowBannerShow DEFAULT_INSTANCE;
        private static final Parser<FlowBannerShow> PARSER;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", FlowBannerShow.class.getName());
            DEFAULT_INSTANCE = new FlowBannerShow();
            PARSER = new AbstractParser<FlowBannerShow>() {
                @Override
                public FlowBannerShow parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    Builder builder = newBuilder();
                    try {
                        builder.mergeFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    return builder.buildPartial();
                }
            };
        }

        private FlowBannerShow(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        private FlowBannerShow() {
            this.source_ = "";
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return FlowBannerShowOuterClass.DESCRIPTOR;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return FlowBannerShowOuterClass.FIELD_ACCESSOR_TABLE.ensureFieldAccessorsInitialized(FlowBannerShow.class, Builder.class);
        }

        @Override
        public String getSource() {
            Object obj = this.source_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            this.source_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getSourceBytes() {
            Object obj = this.source_;
            if (obj instanceof String) {
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.source_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }
            return (ByteString) obj;
        }

        private byte memoizedIsInitialized = -1;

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
            if (!GeneratedMessage.isStringEmpty(this.source_)) {
                GeneratedMessage.writeString(codedOutputStream, 1, this.source_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int size;
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            if (GeneratedMessage.isStringEmpty(this.source_)) {
                size = 0;
            } else {
                size = GeneratedMessage.computeStringSize(1, this.source_);
            }
            int serializedSize = size + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof FlowBannerShow)) {
                return super.equals(obj);
            }
            FlowBannerShow flowBannerShow = (FlowBannerShow) obj;
            return getSource().equals(flowBannerShow.getSource()) && getUnknownFields().equals(flowBannerShow.getUnknownFields());
        }

        @Override
        public int hashCode() {
            int memoizedHash = this.memoizedHashCode;
            if (memoizedHash != 0) {
                return memoizedHash;
            }
            int hash = ((getDescriptor().hashCode() + 779) * 37) + 1;
            int result = (((hash * 53) + getSource().hashCode()) * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = result;
            return result;
        }

        public static FlowBannerShow parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static FlowBannerShow parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static FlowBannerShow parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static FlowBannerShow parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static FlowBannerShow parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FlowBannerShow parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static FlowBannerShow parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static FlowBannerShow parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static FlowBannerShow parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static FlowBannerShow parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static FlowBannerShow parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static FlowBannerShow parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(FlowBannerShow flowBannerShow) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(flowBannerShow);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements FlowBannerShowOrBuilder {
            private int bitField0_;
            private Object source_;

            public static final Descriptors.Descriptor getDescriptor() {
                return FlowBannerShowOuterClass.DESCRIPTOR;
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return FlowBannerShowOuterClass.FIELD_ACCESSOR_TABLE.ensureFieldAccessorsInitialized(FlowBannerShow.class, Builder.class);
            }

            private Builder() {
                this.source_ = "";
            }

            private Builder(AbstractMessage.BuilderParent builderParent) {
                super(builderParent);
                this.source_ = "";
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.source_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return FlowBannerShowOuterClass.DESCRIPTOR;
            }

            @Override
            public FlowBannerShow getDefaultInstanceForType() {
                return FlowBannerShow.getDefaultInstance();
            }

            @Override
            public FlowBannerShow build() {
                FlowBannerShow flowBannerShowBuildPartial = buildPartial();
                if (flowBannerShowBuildPartial.isInitialized()) {
                    return flowBannerShowBuildPartial;
                }
                throw newUninitializedMessageException(flowBannerShowBuildPartial);
            }

            @Override
            public FlowBannerShow buildPartial() {
                FlowBannerShow flowBannerShow = new FlowBannerShow(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(flowBannerShow);
                }
                onBuilt();
                return flowBannerShow;
            }

            private void buildPartial0(FlowBannerShow flowBannerShow) {
                if ((this.bitField0_ & 1) != 0) {
                    flowBannerShow.source_ = this.source_;
                }
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof FlowBannerShow) {
                    return mergeFrom((FlowBannerShow) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(FlowBannerShow flowBannerShow) {
                if (flowBannerShow == FlowBannerShow.getDefaultInstance()) {
                    return this;
                }
                if (!flowBannerShow.getSource().isEmpty()) {
                    this.source_ = flowBannerShow.source_;
                    this.bitField0_ |= 1;
                    onChanged();
                }
                mergeUnknownFields(flowBannerShow.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // field 1 (source), length-delimited
                            this.source_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 1;
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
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

            @Override
            public String getSource() {
                Object obj = this.source_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.source_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getSourceBytes() {
                Object obj = this.source_;
                if (obj instanceof String) {
                    ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.source_ = byteStringCopyFromUtf8;
                    return byteStringCopyFromUtf8;
                }
                return (ByteString) obj;
            }

            public Builder setSource(String str) {
                if (str == null) {
                    return this;
                }
                this.source_ = str;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder clearSource() {
                this.source_ = FlowBannerShow.getDefaultInstance().getSource();
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            public Builder setSourceBytes(ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.source_ = byteString;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        public static FlowBannerShow getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FlowBannerShow> parser() {
            return PARSER;
        }

        @Override
        public Parser<FlowBannerShow> getParserForType() {
            return PARSER;
        }

        @Override
        public FlowBannerShow getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface FlowBannerShowOrBuilder extends MessageOrBuilder {
        String getSource();

        ByteString getSourceBytes();
    }

    public static final Descriptors.Descriptor DESCRIPTOR;
    public static final GeneratedMessage.FieldAccessorTable FIELD_ACCESSOR_TABLE;

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", FlowBannerShowOuterClass.class.getName());
        String[] strArr = {"\n community/flow_banner_show.proto\u0012\u0013clientlog.community\" \n\u000eFlowBannerShow\u0012\u000e\n\u0006source\u0018\u0001 \u0001(\tb\u0006proto3"};
        Descriptors.FileDescriptor internalBuildGeneratedFileFrom = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, new Descriptors.FileDescriptor[0]);
        DESCRIPTOR = internalBuildGeneratedFileFrom.getMessageTypes().get(0);
        FIELD_ACCESSOR_TABLE = new GeneratedMessage.FieldAccessorTable(DESCRIPTOR, new String[]{"Source"});
        internalBuildGeneratedFileFrom.resolveAllFeaturesImmutable();
    }
}
