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

public final class CommentInputEmojiClickOuterClass {
    public static final Descriptors.Descriptor descriptor;
    public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

    public interface CommentInputEmojiClickOrBuilder extends MessageOrBuilder {
        String getDocid();

        ByteString getDocidBytes();
    }

    public static final class CommentInputEmojiClick extends GeneratedMessage implements CommentInputEmojiClickOrBuilder {
        public static final int DOCID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final CommentInputEmojiClick DEFAULT_INSTANCE;
        private static final Parser<CommentInputEmojiClick> PARSER;
        private volatile Object docid_ = "";
        private byte memoizedIsInitialized = -1;

        private CommentInputEmojiClick(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        private CommentInputEmojiClick() {
            this.docid_ = "";
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return CommentInputEmojiClickOuterClass.descriptor;
        }

        public static CommentInputEmojiClick getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return CommentInputEmojiClickOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(CommentInputEmojiClick.class, Builder.class);
        }

        @Override
        public String getDocid() {
            Object ref = this.docid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.docid_ = s;
            return s;
        }

        @Override
        public ByteString getDocidBytes() {
            Object ref = this.docid_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.docid_ = b;
            return b;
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
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!GeneratedMessage.isStringEmpty(this.docid_)) {
                GeneratedMessage.writeString(output, 1, this.docid_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!GeneratedMessage.isStringEmpty(this.docid_)) {
                size2 = 0 + GeneratedMessage.computeStringSize(1, this.docid_);
            }
            int size3 = size2 + getUnknownFields().getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CommentInputEmojiClick)) {
                return super.equals(obj);
            }
            CommentInputEmojiClick other = (CommentInputEmojiClick) obj;
            return getDocid().equals(other.getDocid()) && getUnknownFields().equals(other.getUnknownFields());
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((getDescriptor().hashCode() + 779) * 37 + 1) * 53;
            int hashCode = ((hash + getDocid().hashCode()) * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        public static CommentInputEmojiClick parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommentInputEmojiClick parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommentInputEmojiClick parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommentInputEmojiClick parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommentInputEmojiClick parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommentInputEmojiClick parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommentInputEmojiClick parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static CommentInputEmojiClick parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CommentInputEmojiClick parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static CommentInputEmojiClick parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CommentInputEmojiClick parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static CommentInputEmojiClick parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CommentInputEmojiClick prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public CommentInputEmojiClick getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", CommentInputEmojiClick.class.getName());
            DEFAULT_INSTANCE = new CommentInputEmojiClick();
            PARSER = new AbstractParser<CommentInputEmojiClick>() {
                @Override
                public CommentInputEmojiClick parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    Builder builder = CommentInputEmojiClick.newBuilder();
                    try {
                        builder.mergeFrom(input, extensionRegistry);
                        return builder.buildPartial();
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e2) {
                        throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e3) {
                        throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
                    }
                }
            };
        }

        public static Parser<CommentInputEmojiClick> parser() {
            return PARSER;
        }

        @Override
        public Parser<CommentInputEmojiClick> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements CommentInputEmojiClickOrBuilder {
            private int bitField0_;
            private Object docid_;

            public static final Descriptors.Descriptor getDescriptor() {
                return CommentInputEmojiClickOuterClass.descriptor;
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return CommentInputEmojiClickOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(CommentInputEmojiClick.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            private Builder() {
                this.docid_ = "";
            }

            private Builder(AbstractMessage.BuilderParent parent) {
                super(parent);
                this.docid_ = "";
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.docid_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return CommentInputEmojiClickOuterClass.descriptor;
            }

            @Override
            public CommentInputEmojiClick getDefaultInstanceForType() {
                return CommentInputEmojiClick.getDefaultInstance();
            }

            @Override
            public CommentInputEmojiClick build() {
                CommentInputEmojiClick result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public CommentInputEmojiClick buildPartial() {
                CommentInputEmojiClick result = new CommentInputEmojiClick(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(CommentInputEmojiClick result) {
                if ((this.bitField0_ & 1) != 0) {
                    result.docid_ = this.docid_;
                }
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof CommentInputEmojiClick) {
                    return mergeFrom((CommentInputEmojiClick) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(CommentInputEmojiClick other) {
                if (other == CommentInputEmojiClick.getDefaultInstance()) {
                    return this;
                }
                if (!other.getDocid().isEmpty()) {
                    this.docid_ = other.docid_;
                    this.bitField0_ |= 1;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Objects.requireNonNull(extensionRegistry);
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag != 10) {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                // tag 10: field 1 (docid), length-delimited
                                this.docid_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 1;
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
            public String getDocid() {
                Object ref = this.docid_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.docid_ = s;
                return s;
            }

            @Override
            public ByteString getDocidBytes() {
                Object ref = this.docid_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.docid_ = b;
                return b;
            }

            public Builder setDocid(String value) {
                Objects.requireNonNull(value);
                this.docid_ = value;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder clearDocid() {
                this.docid_ = CommentInputEmojiClick.getDefaultInstance().getDocid();
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            public Builder setDocidBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.docid_ = value;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }
        }
    }

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", CommentInputEmojiClickOuterClass.class.getName());
        Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n'comment/comment_input_emoji_click.proto\u0012\u0011clientlog.comment\"'\n\u0016CommentInputEmojiClick\u0012\r\n\u0005docid\u0018\u0001 \u0001(\tb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
        descriptor = fileDescriptor.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor, new String[]{"Docid"});
        fileDescriptor.resolveAllFeaturesImmutable();
    }
}
