package clientlog.comment;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RuntimeVersion;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CommentCountUpdateOuterClass {
    public static final com.google.protobuf.Descriptors.Descriptor commentCountUpdateDescriptor;
    public static final com.google.protobuf.GeneratedMessage.FieldAccessorTable fieldAccessorTable;

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC,
            4, 28, 2, "", CommentCountUpdateOuterClass.class.getName());
        com.google.protobuf.Descriptors.FileDescriptor internalBuildGeneratedFileFrom = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\"comment/comment_count_update.proto\u0012\u0011clientlog.comment\"O\n\u0012CommentCountUpdate\u0012\r\n\u0005docid\u0018\u0001 \u0001(\t\u0012*\n\u0010comment_up_count\u0018\u0002 \u0001(\tR\u0010comment_up_countb\u0006proto3"}, new com.google.protobuf.Descriptors.FileDescriptor[0]);
        commentCountUpdateDescriptor = (com.google.protobuf.Descriptors.Descriptor) internalBuildGeneratedFileFrom.getMessageTypes().get(0);
        fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(commentCountUpdateDescriptor, new String[]{"Docid", "CommentUpCount"});
        internalBuildGeneratedFileFrom.resolveAllFeaturesImmutable();
    }

    public static final class CommentCountUpdate extends com.google.protobuf.GeneratedMessage implements CommentCountUpdateOrBuilder {
        public static final int COMMENT_UP_COUNT_FIELD_NUMBER = 2;
        public static final int DOCID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC,
                4, 28, 2, "", CommentCountUpdate.class.getName());
        }

        private static final CommentCountUpdate DEFAULT_INSTANCE = new CommentCountUpdate();
        private static final com.google.protobuf.Parser<CommentCountUpdate> PARSER = new com.google.protobuf.AbstractParser<CommentCountUpdate>() {
            public CommentCountUpdate parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                CommentCountUpdateBuilder newBuilder = CommentCountUpdate.newBuilder();
                try {
                    newBuilder.mergeFrom(input, extensionRegistry);
                    return newBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(newBuilder.buildPartial());
                } catch (com.google.protobuf.UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(newBuilder.buildPartial());
                }
            }
        };
        private volatile Object commentUpCount_;
        private volatile Object docid_;
        private byte memoizedIsInitialized;

        public static CommentCountUpdateBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public CommentCountUpdateBuilder newBuilderForType() {
            return newBuilder();
        }

        public static CommentCountUpdateBuilder newBuilder(CommentCountUpdate commentCountUpdate) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(commentCountUpdate);
        }

        public CommentCountUpdateBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new CommentCountUpdateBuilder() : new CommentCountUpdateBuilder().mergeFrom(this);
        }

        public CommentCountUpdateBuilder newBuilderForType(com.google.protobuf.AbstractMessage.BuilderParent builderParent) {
            return new CommentCountUpdateBuilder(builderParent);
        }

        public static CommentCountUpdate getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public CommentCountUpdate getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<CommentCountUpdate> parser() {
            return PARSER;
        }

        public com.google.protobuf.Parser<CommentCountUpdate> getParserForType() {
            return PARSER;
        }

        private CommentCountUpdate(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.docid_ = "";
            this.commentUpCount_ = "";
            this.memoizedIsInitialized = (byte) -1;
        }

        private CommentCountUpdate() {
            this.docid_ = "";
            this.commentUpCount_ = "";
            this.memoizedIsInitialized = (byte) -1;
            this.docid_ = "";
            this.commentUpCount_ = "";
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return commentCountUpdateDescriptor;
        }

        public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return fieldAccessorTable.ensureFieldAccessorsInitialized(CommentCountUpdate.class, CommentCountUpdateBuilder.class);
        }

        public String getDocid() {
            Object obj = this.docid_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((com.google.protobuf.ByteString) obj).toStringUtf8();
            this.docid_ = stringUtf8;
            return stringUtf8;
        }

        public com.google.protobuf.ByteString getDocidBytes() {
            Object obj = this.docid_;
            if (!(obj instanceof String)) {
                return (com.google.protobuf.ByteString) obj;
            }
            com.google.protobuf.ByteString copyFromUtf8 = com.google.protobuf.ByteString.copyFromUtf8((String) obj);
            this.docid_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public String getCommentUpCount() {
            Object obj = this.commentUpCount_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((com.google.protobuf.ByteString) obj).toStringUtf8();
            this.commentUpCount_ = stringUtf8;
            return stringUtf8;
        }

        public com.google.protobuf.ByteString getCommentUpCountBytes() {
            Object obj = this.commentUpCount_;
            if (!(obj instanceof String)) {
                return (com.google.protobuf.ByteString) obj;
            }
            com.google.protobuf.ByteString copyFromUtf8 = com.google.protobuf.ByteString.copyFromUtf8((String) obj);
            this.commentUpCount_ = copyFromUtf8;
            return copyFromUtf8;
        }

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

        public void writeTo(com.google.protobuf.CodedOutputStream codedOutputStream) throws IOException {
            if (!com.google.protobuf.GeneratedMessage.isStringEmpty(this.docid_)) {
                com.google.protobuf.GeneratedMessage.writeString(codedOutputStream, 1, this.docid_);
            }
            if (!com.google.protobuf.GeneratedMessage.isStringEmpty(this.commentUpCount_)) {
                com.google.protobuf.GeneratedMessage.writeString(codedOutputStream, 2, this.commentUpCount_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            int serializedSize;
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            if (!com.google.protobuf.GeneratedMessage.isStringEmpty(this.docid_)) {
                serializedSize = com.google.protobuf.GeneratedMessage.computeStringSize(1, this.docid_) + 0;
            } else {
                serializedSize = 0;
            }
            if (!com.google.protobuf.GeneratedMessage.isStringEmpty(this.commentUpCount_)) {
                serializedSize += com.google.protobuf.GeneratedMessage.computeStringSize(2, this.commentUpCount_);
            }
            int serializedSize2 = serializedSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize2;
            return serializedSize2;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CommentCountUpdate)) {
                return super.equals(obj);
            }
            CommentCountUpdate commentCountUpdate = (CommentCountUpdate) obj;
            return ((1 != 0 && getDocid().equals(commentCountUpdate.getDocid())) && getCommentUpCount().equals(commentCountUpdate.getCommentUpCount())) && getUnknownFields().equals(commentCountUpdate.getUnknownFields());
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = ((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getDocid().hashCode()) * 37) + 2) * 53) + getCommentUpCount().hashCode()) * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        public static CommentCountUpdate parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static CommentCountUpdate parseFrom(ByteBuffer byteBuffer, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static CommentCountUpdate parseFrom(com.google.protobuf.ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static CommentCountUpdate parseFrom(com.google.protobuf.ByteString byteString, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static CommentCountUpdate parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static CommentCountUpdate parseFrom(byte[] bArr, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static CommentCountUpdate parseFrom(InputStream inputStream) throws IOException {
            return com.google.protobuf.GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static CommentCountUpdate parseFrom(InputStream inputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return com.google.protobuf.GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static CommentCountUpdate parseDelimitedFrom(InputStream inputStream) throws IOException {
            return com.google.protobuf.GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static CommentCountUpdate parseDelimitedFrom(InputStream inputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return com.google.protobuf.GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static CommentCountUpdate parseFrom(com.google.protobuf.CodedInputStream codedInputStream) throws IOException {
            return com.google.protobuf.GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static CommentCountUpdate parseFrom(com.google.protobuf.CodedInputStream codedInputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return com.google.protobuf.GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static final class CommentCountUpdateBuilder extends GeneratedMessage.Builder<CommentCountUpdateBuilder> implements CommentCountUpdateOrBuilder {
            private int bitField0_;
            private Object commentUpCount_;
            private Object docid_;

            public final boolean isInitialized() {
                return true;
            }

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return commentCountUpdateDescriptor;
            }

            public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return fieldAccessorTable.ensureFieldAccessorsInitialized(CommentCountUpdate.class, CommentCountUpdateBuilder.class);
            }

            private CommentCountUpdateBuilder() {
                this.docid_ = "";
                this.commentUpCount_ = "";
            }

            private CommentCountUpdateBuilder(com.google.protobuf.AbstractMessage.BuilderParent builderParent) {
                super(builderParent);
                this.docid_ = "";
                this.commentUpCount_ = "";
            }

            public CommentCountUpdateBuilder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.docid_ = "";
                this.commentUpCount_ = "";
                return this;
            }

            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return commentCountUpdateDescriptor;
            }

            public CommentCountUpdate getDefaultInstanceForType() {
                return CommentCountUpdate.getDefaultInstance();
            }

            public CommentCountUpdate build() {
                CommentCountUpdate buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            public CommentCountUpdate buildPartial() {
                CommentCountUpdate commentCountUpdate = new CommentCountUpdate(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(commentCountUpdate);
                }
                onBuilt();
                return commentCountUpdate;
            }

            private void buildPartial0(CommentCountUpdate commentCountUpdate) {
                if ((this.bitField0_ & 1) != 0) {
                    commentCountUpdate.docid_ = this.docid_;
                }
                if ((this.bitField0_ & 2) != 0) {
                    commentCountUpdate.commentUpCount_ = this.commentUpCount_;
                }
            }

            public CommentCountUpdateBuilder mergeFrom(Message message) {
                if (message instanceof CommentCountUpdate) {
                    return mergeFrom((CommentCountUpdate) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public CommentCountUpdateBuilder mergeFrom(CommentCountUpdate commentCountUpdate) {
                if (commentCountUpdate == CommentCountUpdate.getDefaultInstance()) {
                    return this;
                }
                if (!commentCountUpdate.getDocid().isEmpty()) {
                    this.docid_ = commentCountUpdate.docid_;
                    this.bitField0_ |= 1;
                    onChanged();
                }
                if (!commentCountUpdate.getCommentUpCount().isEmpty()) {
                    this.commentUpCount_ = commentCountUpdate.commentUpCount_;
                    this.bitField0_ |= 2;
                    onChanged();
                }
                mergeUnknownFields(commentCountUpdate.getUnknownFields());
                onChanged();
                return this;
            }

            public CommentCountUpdateBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                boolean z = false;
                while (!z) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                z = true;
                            } else if (readTag == 10) {
                                this.docid_ = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 1;
                            } else if (readTag == 18) {
                                this.commentUpCount_ = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 2;
                            } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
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

            public String getDocid() {
                Object obj = this.docid_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.docid_ = stringUtf8;
                return stringUtf8;
            }

            public com.google.protobuf.ByteString getDocidBytes() {
                Object obj = this.docid_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = com.google.protobuf.ByteString.copyFromUtf8((String) obj);
                    this.docid_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (com.google.protobuf.ByteString) obj;
            }

            public CommentCountUpdateBuilder setDocid(String str) {
                if (str == null) {
                    return this;
                }
                this.docid_ = str;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public CommentCountUpdateBuilder setDocidBytes(com.google.protobuf.ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.docid_ = byteString;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public String getCommentUpCount() {
                Object obj = this.commentUpCount_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.commentUpCount_ = stringUtf8;
                return stringUtf8;
            }

            public com.google.protobuf.ByteString getCommentUpCountBytes() {
                Object obj = this.commentUpCount_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = com.google.protobuf.ByteString.copyFromUtf8((String) obj);
                    this.commentUpCount_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (com.google.protobuf.ByteString) obj;
            }

            public CommentCountUpdateBuilder setCommentUpCount(String str) {
                if (str == null) {
                    return this;
                }
                this.commentUpCount_ = str;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public CommentCountUpdateBuilder setCommentUpCountBytes(com.google.protobuf.ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.commentUpCount_ = byteString;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public CommentCountUpdateBuilder clearCommentUpCount() {
                this.commentUpCount_ = CommentCountUpdate.getDefaultInstance().getCommentUpCount();
                this.bitField0_ &= -3;
                onChanged();
                return this;
            }

            public CommentCountUpdateBuilder clearDocid() {
                this.docid_ = CommentCountUpdate.getDefaultInstance().getDocid();
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }
        }
    }

    public interface CommentCountUpdateOrBuilder extends MessageOrBuilder {
        String getCommentUpCount();

        ByteString getCommentUpCountBytes();

        String getDocid();

        ByteString getDocidBytes();
    }
}
