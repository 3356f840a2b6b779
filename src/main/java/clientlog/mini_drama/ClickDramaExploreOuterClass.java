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

public final class ClickDramaExploreOuterClass {
    public static final Descriptors.Descriptor descriptor;
    public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

    public static final class ClickDramaExplore extends GeneratedMessage implements ClickDramaExploreOrBuilder {
        public static final int DRAMAID_FIELD_NUMBER = 3;
        public static final int SOURCE_FIELD_NUMBER = 1;
        public static final int TYPE_FIELD_NUMBER = 2;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ClickDramaExplore.class.getName());
        }

        private static final ClickDramaExplore DEFAULT_INSTANCE = new ClickDramaExplore();
        private static final Parser<ClickDramaExplore> PARSER = new AbstractParser<ClickDramaExplore>() {
            @Override
            public ClickDramaExplore parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder newBuilder = ClickDramaExplore.newBuilder();
                try {
                    newBuilder.mergeFrom(input, extensionRegistry);
                    return newBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(newBuilder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(newBuilder.buildPartial());
                }
            }
        };
        private static final long serialVersionUID = 0;
        private volatile Object dramaId_;
        private byte memoizedIsInitialized;
        private volatile Object source_;
        private volatile Object type_;

        private ClickDramaExplore(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.source_ = "";
            this.type_ = "";
            this.dramaId_ = "";
        }

        private ClickDramaExplore() {
            this.memoizedIsInitialized = (byte) -1;
            this.source_ = "";
            this.type_ = "";
            this.dramaId_ = "";
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ClickDramaExploreOuterClass.descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ClickDramaExploreOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(ClickDramaExplore.class, Builder.class);
        }

        @Override
        public String getSource() {
            Object obj = this.source_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.source_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getSourceBytes() {
            Object obj = this.source_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.source_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public String getType() {
            Object obj = this.type_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.type_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getTypeBytes() {
            Object obj = this.type_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.type_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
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
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.dramaId_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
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
            if (!GeneratedMessage.isStringEmpty(this.type_)) {
                GeneratedMessage.writeString(codedOutputStream, 2, this.type_);
            }
            if (!GeneratedMessage.isStringEmpty(this.dramaId_)) {
                GeneratedMessage.writeString(codedOutputStream, 3, this.dramaId_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int computeStringSize;
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            if (GeneratedMessage.isStringEmpty(this.source_)) {
                computeStringSize = 0;
            } else {
                computeStringSize = 0 + GeneratedMessage.computeStringSize(1, this.source_);
            }
            if (!GeneratedMessage.isStringEmpty(this.type_)) {
                computeStringSize += GeneratedMessage.computeStringSize(2, this.type_);
            }
            if (!GeneratedMessage.isStringEmpty(this.dramaId_)) {
                computeStringSize += GeneratedMessage.computeStringSize(3, this.dramaId_);
            }
            int serializedSize = computeStringSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ClickDramaExplore)) {
                return super.equals(obj);
            }
            ClickDramaExplore clickDramaExplore = (ClickDramaExplore) obj;
            if (!getSource().equals(clickDramaExplore.getSource()) || !getType().equals(clickDramaExplore.getType()) || !getDramaId().equals(clickDramaExplore.getDramaId()) || !getUnknownFields().equals(clickDramaExplore.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = ((((getDescriptor().hashCode() + 779) * 37) + 1) * 53) + getSource().hashCode();
            int hashCode2 = getUnknownFields().hashCode() + (((((((((hashCode * 37) + 2) * 53) + getType().hashCode()) * 37) + 3) * 53) + getDramaId().hashCode()) * 29);
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static ClickDramaExplore parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static ClickDramaExplore parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static ClickDramaExplore parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static ClickDramaExplore parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static ClickDramaExplore parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static ClickDramaExplore parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static ClickDramaExplore parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static ClickDramaExplore parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ClickDramaExplore parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static ClickDramaExplore parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ClickDramaExplore parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static ClickDramaExplore parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ClickDramaExplore clickDramaExplore) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(clickDramaExplore);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static ClickDramaExplore getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public ClickDramaExplore getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ClickDramaExplore> parser() {
            return PARSER;
        }

        @Override
        public Parser<ClickDramaExplore> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements ClickDramaExploreOrBuilder {
            private int bitField0_;
            private Object dramaId_;
            private Object source_;
            private Object type_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ClickDramaExploreOuterClass.descriptor;
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return ClickDramaExploreOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(ClickDramaExplore.class, Builder.class);
            }

            private Builder() {
                this.source_ = "";
                this.type_ = "";
                this.dramaId_ = "";
            }

            private Builder(AbstractMessage.BuilderParent builderParent) {
                super(builderParent);
                this.source_ = "";
                this.type_ = "";
                this.dramaId_ = "";
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.source_ = "";
                this.type_ = "";
                this.dramaId_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ClickDramaExploreOuterClass.descriptor;
            }

            @Override
            public ClickDramaExplore getDefaultInstanceForType() {
                return ClickDramaExplore.getDefaultInstance();
            }

            @Override
            public ClickDramaExplore build() {
                ClickDramaExplore buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public ClickDramaExplore buildPartial() {
                ClickDramaExplore clickDramaExplore = new ClickDramaExplore(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(clickDramaExplore);
                }
                onBuilt();
                return clickDramaExplore;
            }

            private void buildPartial0(ClickDramaExplore clickDramaExplore) {
                int i = this.bitField0_;
                if ((i & 1) != 0) {
                    clickDramaExplore.source_ = this.source_;
                }
                if ((i & 2) != 0) {
                    clickDramaExplore.type_ = this.type_;
                }
                if ((i & 4) != 0) {
                    clickDramaExplore.dramaId_ = this.dramaId_;
                }
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof ClickDramaExplore) {
                    return mergeFrom((ClickDramaExplore) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(ClickDramaExplore clickDramaExplore) {
                if (clickDramaExplore == ClickDramaExplore.getDefaultInstance()) {
                    return this;
                }
                if (!clickDramaExplore.getSource().isEmpty()) {
                    this.source_ = clickDramaExplore.source_;
                    this.bitField0_ |= 1;
                    onChanged();
                }
                if (!clickDramaExplore.getType().isEmpty()) {
                    this.type_ = clickDramaExplore.type_;
                    this.bitField0_ |= 2;
                    onChanged();
                }
                if (!clickDramaExplore.getDramaId().isEmpty()) {
                    this.dramaId_ = clickDramaExplore.dramaId_;
                    this.bitField0_ |= 4;
                    onChanged();
                }
                mergeUnknownFields(clickDramaExplore.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                boolean done = false;
                try {
                    while (!done) {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.source_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 1;
                        } else if (readTag == 18) {
                            this.type_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 2;
                        } else if (readTag == 26) {
                            this.dramaId_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 4;
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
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
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.source_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getSourceBytes() {
                Object obj = this.source_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.source_ = copyFromUtf8;
                    return copyFromUtf8;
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
                this.source_ = ClickDramaExplore.getDefaultInstance().getSource();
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
            public String getType() {
                Object obj = this.type_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.type_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getTypeBytes() {
                Object obj = this.type_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.type_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public Builder setType(String str) {
                if (str == null) {
                    return this;
                }
                this.type_ = str;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder clearType() {
                this.type_ = ClickDramaExplore.getDefaultInstance().getType();
                this.bitField0_ &= -3;
                onChanged();
                return this;
            }

            public Builder setTypeBytes(ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.type_ = byteString;
                this.bitField0_ |= 2;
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
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder clearDramaId() {
                this.dramaId_ = ClickDramaExplore.getDefaultInstance().getDramaId();
                this.bitField0_ &= -5;
                onChanged();
                return this;
            }

            public Builder setDramaIdBytes(ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.dramaId_ = byteString;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }
        }
    }

    public interface ClickDramaExploreOrBuilder extends MessageOrBuilder {
        String getDramaId();

        ByteString getDramaIdBytes();

        String getSource();

        ByteString getSourceBytes();

        String getType();

        ByteString getTypeBytes();
    }

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ClickDramaExploreOuterClass.class.getName());
        Descriptors.FileDescriptor internalBuildGeneratedFileFrom = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n$mini_drama/click_drama_explore.proto\u0012\u0014clientlog.mini_drama\"L\n\u0011ClickDramaExplore\u0012\u000e\n\u0006source\u0018\u0001 \u0001(\t\u0012\f\n\u0004type\u0018\u0002 \u0001(\t\u0012\u0019\n\u0007dramaId\u0018\u0003 \u0001(\tR\bdrama_idb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
        descriptor = internalBuildGeneratedFileFrom.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor, new String[]{"Source", "Type", "DramaId"});
        internalBuildGeneratedFileFrom.resolveAllFeaturesImmutable();
    }
}
