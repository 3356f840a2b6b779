package clientlog.comment;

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

public final class CommentCommentClickOuterClass {

    public static final Descriptors.Descriptor descriptor;
    public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

    static {
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC,
                /* major= */ 4,
                /* minor= */ 28,
                /* patch= */ 2,
                /* suffix= */ "",
                CommentCommentClickOuterClass.class.getName());
        String[] descriptorData = {"\n" + "#comment/comment_comment_click.proto\u0012\u0011clientlog.comment\"n\n" + "\u0013CommentCommentClick\u0012\r\n" + "\u0005docid\u0018\u0001 \u0001(\t\u0012\f\n" + "\u0004meta\u0018\u0002 \u0001(\t\u0012\u0018\n" + "\u0007push_id\u0018\u0003 \u0001(\tR\u0007push_id\u0012 \n" + "\u000bcomment_src\u0018\u0004 \u0001(\tR\u000bcomment_srcb\u0006proto3"};

        Descriptors.FileDescriptor fileDescriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{});
        descriptor = fileDescriptor.getMessageTypes().get(0);
        String[] tableData = new String[]{"Docid", "Meta", "PushId", "CommentSrc"};
        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor, tableData);
        fileDescriptor.resolveAllFeaturesImmutable();
    }

    public interface CommentCommentClickOrBuilder extends MessageOrBuilder {
        String getCommentSrc();

        ByteString getCommentSrcBytes();

        String getDocid();

        ByteString getDocidBytes();

        String getMeta();

        ByteString getMetaBytes();

        String getPushId();

        ByteString getPushIdBytes();
    }

    public static final class CommentCommentClick extends GeneratedMessage implements CommentCommentClickOrBuilder {
        public static final int COMMENT_SRC_FIELD_NUMBER = 4;
        public static final int DOCID_FIELD_NUMBER = 1;
        public static final int META_FIELD_NUMBER = 2;
        public static final int PUSH_ID_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;
        private static final CommentCommentClick DEFAULT_INSTANCE;
        private static final Parser<CommentCommentClick> PARSER;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(
                    RuntimeVersion.RuntimeDomain.PUBLIC,
                    /* major= */ 4,
                    /* minor= */ 28,
                    /* patch= */ 2,
                    /* suffix= */ "",
                    CommentCommentClick.class.getName());
            DEFAULT_INSTANCE = new CommentCommentClick();
            PARSER = new AbstractParser<CommentCommentClick>() {
                public CommentCommentClickOuterClass.CommentCommentClick parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    Builder builder = CommentCommentClickOuterClass.CommentCommentClick.newBuilder();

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

        private volatile Object docid_ = "";
        private volatile Object meta_ = "";
        private volatile Object pushId_ = "";
        private volatile Object commentSrc_ = "";
        private byte memoizedIsInitialized = -1;

        private CommentCommentClick(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        private CommentCommentClick() {
            this.docid_ = "";
            this.meta_ = "";
            this.pushId_ = "";
            this.commentSrc_ = "";
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return CommentCommentClickOuterClass.descriptor;
        }

        public static CommentCommentClick getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CommentCommentClick> parser() {
            return PARSER;
        }

        public static CommentCommentClick parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (CommentCommentClick) PARSER.parseFrom(data);
        }

        public static CommentCommentClick parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CommentCommentClick) PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommentCommentClick parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (CommentCommentClick) PARSER.parseFrom(data);
        }

        public static CommentCommentClick parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CommentCommentClick) PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommentCommentClick parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (CommentCommentClick) PARSER.parseFrom(data);
        }

        public static CommentCommentClick parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CommentCommentClick) PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommentCommentClick parseFrom(InputStream input) throws IOException {
            return (CommentCommentClick) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static CommentCommentClick parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (CommentCommentClick) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CommentCommentClick parseDelimitedFrom(InputStream input) throws IOException {
            return (CommentCommentClick) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static CommentCommentClick parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (CommentCommentClick) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CommentCommentClick parseFrom(CodedInputStream input) throws IOException {
            return (CommentCommentClick) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static CommentCommentClick parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (CommentCommentClick) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CommentCommentClick prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public CommentCommentClick getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public Parser<CommentCommentClick> getParserForType() {
            return PARSER;
        }

        public String getDocid() {
            Object ref = this.docid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.docid_ = s;
                return s;
            }
        }

        public ByteString getDocidBytes() {
            Object ref = this.docid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.docid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getMeta() {
            Object ref = this.meta_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.meta_ = s;
                return s;
            }
        }

        public ByteString getMetaBytes() {
            Object ref = this.meta_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.meta_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getPushId() {
            Object ref = this.pushId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.pushId_ = s;
                return s;
            }
        }

        public ByteString getPushIdBytes() {
            Object ref = this.pushId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.pushId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getCommentSrc() {
            Object ref = this.commentSrc_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.commentSrc_ = s;
                return s;
            }
        }

        public ByteString getCommentSrcBytes() {
            Object ref = this.commentSrc_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.commentSrc_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!GeneratedMessage.isStringEmpty(this.docid_)) {
                GeneratedMessage.writeString(output, 1, this.docid_);
            }
            if (!GeneratedMessage.isStringEmpty(this.meta_)) {
                GeneratedMessage.writeString(output, 2, this.meta_);
            }
            if (!GeneratedMessage.isStringEmpty(this.pushId_)) {
                GeneratedMessage.writeString(output, 3, this.pushId_);
            }
            if (!GeneratedMessage.isStringEmpty(this.commentSrc_)) {
                GeneratedMessage.writeString(output, 4, this.commentSrc_);
            }
            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!GeneratedMessage.isStringEmpty(this.docid_)) {
                    size += GeneratedMessage.computeStringSize(1, this.docid_);
                }
                if (!GeneratedMessage.isStringEmpty(this.meta_)) {
                    size += GeneratedMessage.computeStringSize(2, this.meta_);
                }
                if (!GeneratedMessage.isStringEmpty(this.pushId_)) {
                    size += GeneratedMessage.computeStringSize(3, this.pushId_);
                }
                if (!GeneratedMessage.isStringEmpty(this.commentSrc_)) {
                    size += GeneratedMessage.computeStringSize(4, this.commentSrc_);
                }
                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof CommentCommentClick)) {
                return super.equals(obj);
            } else {
                CommentCommentClick other = (CommentCommentClick) obj;
                if (!this.getDocid().equals(other.getDocid())) {
                    return false;
                } else if (!this.getMeta().equals(other.getMeta())) {
                    return false;
                } else if (!this.getPushId().equals(other.getPushId())) {
                    return false;
                } else if (!this.getCommentSrc().equals(other.getCommentSrc())) {
                    return false;
                } else {
                    return this.getUnknownFields().equals(other.getUnknownFields());
                }
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779;
                hash = hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getDocid().hashCode();
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getMeta().hashCode();
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getPushId().hashCode();
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getCommentSrc().hashCode();
                hash = 29 * hash + this.getUnknownFields().hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return CommentCommentClickOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(CommentCommentClick.class, Builder.class);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements CommentCommentClickOrBuilder {
            private int bitField0_;
            private Object docid_ = "";
            private Object meta_ = "";
            private Object pushId_ = "";
            private Object commentSrc_ = "";

            private Builder() {
            }

            private Builder(AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return CommentCommentClickOuterClass.descriptor;
            }

            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return CommentCommentClickOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(CommentCommentClick.class, Builder.class);
            }

            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.docid_ = "";
                this.meta_ = "";
                this.pushId_ = "";
                this.commentSrc_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return CommentCommentClickOuterClass.descriptor;
            }

            public CommentCommentClick getDefaultInstanceForType() {
                return CommentCommentClick.getDefaultInstance();
            }

            public CommentCommentClick build() {
                CommentCommentClick result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public CommentCommentClick buildPartial() {
                CommentCommentClick result = new CommentCommentClick(this);
                if (this.bitField0_ != 0) {
                    this.buildPartial0(result);
                }

                this.onBuilt();
                return result;
            }

            private void buildPartial0(CommentCommentClick result) {
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) != 0) {
                    result.docid_ = this.docid_;
                }

                if ((from_bitField0_ & 2) != 0) {
                    result.meta_ = this.meta_;
                }

                if ((from_bitField0_ & 4) != 0) {
                    result.pushId_ = this.pushId_;
                }

                if ((from_bitField0_ & 8) != 0) {
                    result.commentSrc_ = this.commentSrc_;
                }

            }

            public Builder mergeFrom(Message other) {
                if (other instanceof CommentCommentClick) {
                    return this.mergeFrom((CommentCommentClick) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(CommentCommentClick other) {
                if (other == CommentCommentClick.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getDocid().isEmpty()) {
                        this.docid_ = other.docid_;
                        this.bitField0_ |= 1;
                        this.onChanged();
                    }

                    if (!other.getMeta().isEmpty()) {
                        this.meta_ = other.meta_;
                        this.bitField0_ |= 2;
                        this.onChanged();
                    }

                    if (!other.getPushId().isEmpty()) {
                        this.pushId_ = other.pushId_;
                        this.bitField0_ |= 4;
                        this.onChanged();
                    }

                    if (!other.getCommentSrc().isEmpty()) {
                        this.commentSrc_ = other.commentSrc_;
                        this.bitField0_ |= 8;
                        this.onChanged();
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Objects.requireNonNull(extensionRegistry);
                boolean done = false;

                try {
                    while(!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.docid_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 1;
                                break;
                            case 18:
                                this.meta_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 2;
                                break;
                            case 26:
                                this.pushId_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 4;
                                break;
                            case 34:
                                this.commentSrc_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 8;
                                break;
                            default:
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    this.onChanged();
                }

                return this;
            }

            public String getDocid() {
                Object ref = this.docid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.docid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getDocidBytes() {
                Object ref = this.docid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.docid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setDocid(String value) {
                if (value == null) {
                    return this;
                } else {
                    this.docid_ = value;
                    this.bitField0_ |= 1;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearDocid() {
                this.docid_ = CommentCommentClickOuterClass.CommentCommentClick.getDefaultInstance().getDocid();
                this.bitField0_ &= -2;
                this.onChanged();
                return this;
            }

            public Builder setDocidBytes(ByteString value) {
                if (value == null) {
                    return this;
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.docid_ = value;
                    this.bitField0_ |= 1;
                    this.onChanged();
                    return this;
                }
            }

            public String getMeta() {
                Object ref = this.meta_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.meta_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getMetaBytes() {
                Object ref = this.meta_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.meta_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setMeta(String value) {
                if (value == null) {
                    return this;
                } else {
                    this.meta_ = value;
                    this.bitField0_ |= 2;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearMeta() {
                this.meta_ = CommentCommentClickOuterClass.CommentCommentClick.getDefaultInstance().getMeta();
                this.bitField0_ &= -3;
                this.onChanged();
                return this;
            }

            public Builder setMetaBytes(ByteString value) {
                if (value == null) {
                    return this;
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.meta_ = value;
                    this.bitField0_ |= 2;
                    this.onChanged();
                    return this;
                }
            }

            public String getPushId() {
                Object ref = this.pushId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.pushId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getPushIdBytes() {
                Object ref = this.pushId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.pushId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setPushId(String value) {
                if (value == null) {
                    return this;
                } else {
                    this.pushId_ = value;
                    this.bitField0_ |= 4;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearPushId() {
                this.pushId_ = CommentCommentClickOuterClass.CommentCommentClick.getDefaultInstance().getPushId();
                this.bitField0_ &= -5;
                this.onChanged();
                return this;
            }

            public Builder setPushIdBytes(ByteString value) {
                if (value == null) {
                    return this;
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.pushId_ = value;
                    this.bitField0_ |= 4;
                    this.onChanged();
                    return this;
                }
            }

            public String getCommentSrc() {
                Object ref = this.commentSrc_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.commentSrc_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getCommentSrcBytes() {
                Object ref = this.commentSrc_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.commentSrc_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setCommentSrc(String value) {
                if (value == null) {
                    return this;
                } else {
                    this.commentSrc_ = value;
                    this.bitField0_ |= 8;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearCommentSrc() {
                this.commentSrc_ = CommentCommentClickOuterClass.CommentCommentClick.getDefaultInstance().getCommentSrc();
                this.bitField0_ &= -9;
                this.onChanged();
                return this;
            }

            public Builder setCommentSrcBytes(ByteString value) {
                if (value == null) {
                    return this;
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.commentSrc_ = value;
                    this.bitField0_ |= 8;
                    this.onChanged();
                    return this;
                }
            }
        }
    }
}
