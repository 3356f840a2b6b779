package clientlog.profile;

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

public final class ClickProfileAvatarOuterClass {

    public static final Descriptors.Descriptor descriptor;

    public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, /* major= */ 4, /* minor= */ 28, /* patch= */ 2, /* suffix= */ "", ClickProfileAvatarOuterClass.class.getName());
        Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\"profile/click_profile_avatar.proto\u0012\u0011clientlog.profile\"T\n\u0012ClickProfileAvatar\u0012#\n\buserType\u0018\u0001 \u0001(\tR\u0011profile_user_type\u0012\u0019\n\u0007mediaId\u0018\u0002 \u0001(\tR\bmedia_idb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
        descriptor = (Descriptors.Descriptor) fileDescriptor.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor, new String[]{"UserType", "MediaId"});
        fileDescriptor.resolveAllFeaturesImmutable();
    }

    public interface ClickProfileAvatarOrBuilder extends MessageOrBuilder {

        String getMediaId();

        ByteString getMediaIdBytes();

        String getUserType();

        ByteString getUserTypeBytes();
    }

    public static final class ClickProfileAvatar extends GeneratedMessage implements ClickProfileAvatarOrBuilder {

        public static final int MEDIAID_FIELD_NUMBER = 2;
        public static final int USERTYPE_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private static final ClickProfileAvatar DEFAULT_INSTANCE;
        private static final Parser<ClickProfileAvatar> PARSER;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, /* major= */ 4, /* minor= */ 28, /* patch= */ 2, /* suffix= */ "", ClickProfileAvatar.class.getName());
            DEFAULT_INSTANCE = new ClickProfileAvatar();
            PARSER = new AbstractParser<ClickProfileAvatar>() {
                @Override
                public ClickProfileAvatar parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    ClickProfileAvatarBuilder builder = ClickProfileAvatar.newBuilder();
                    try {
                        builder.mergeFrom(input, extensionRegistry);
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

        private volatile Object mediaId_;
        private byte memoizedIsInitialized;
        private volatile Object userType_;

        private ClickProfileAvatar(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.userType_ = "";
            this.mediaId_ = "";
        }

        private ClickProfileAvatar() {
            this.memoizedIsInitialized = -1;
            this.userType_ = "";
            this.mediaId_ = "";
        }

        public static ClickProfileAvatarBuilder newBuilder() {
            return ClickProfileAvatar.DEFAULT_INSTANCE.toBuilder();
        }

        public static ClickProfileAvatarBuilder newBuilder(ClickProfileAvatar clickProfileAvatar) {
            return ClickProfileAvatar.DEFAULT_INSTANCE.toBuilder().mergeFrom(clickProfileAvatar);
        }

        public static ClickProfileAvatarOuterClass.ClickProfileAvatar parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(ClickProfileAvatarOuterClass.ClickProfileAvatar.PARSER, input);
        }

        public static ClickProfileAvatarOuterClass.ClickProfileAvatar parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(ClickProfileAvatarOuterClass.ClickProfileAvatar.PARSER, input, extensionRegistry);
        }

        public static ClickProfileAvatarOuterClass.ClickProfileAvatar parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return ClickProfileAvatarOuterClass.ClickProfileAvatar.PARSER.parseFrom(data);
        }

        public static ClickProfileAvatarOuterClass.ClickProfileAvatar parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ClickProfileAvatarOuterClass.ClickProfileAvatar.PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClickProfileAvatarOuterClass.ClickProfileAvatar parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(ClickProfileAvatarOuterClass.ClickProfileAvatar.PARSER, input);
        }

        public static ClickProfileAvatarOuterClass.ClickProfileAvatar parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(ClickProfileAvatarOuterClass.ClickProfileAvatar.PARSER, input, extensionRegistry);
        }

        public static ClickProfileAvatarOuterClass.ClickProfileAvatar parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(ClickProfileAvatarOuterClass.ClickProfileAvatar.PARSER, input);
        }

        public static ClickProfileAvatarOuterClass.ClickProfileAvatar parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(ClickProfileAvatarOuterClass.ClickProfileAvatar.PARSER, input, extensionRegistry);
        }

        public static ClickProfileAvatarOuterClass.ClickProfileAvatar parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return ClickProfileAvatarOuterClass.ClickProfileAvatar.PARSER.parseFrom(data);
        }

        public static ClickProfileAvatarOuterClass.ClickProfileAvatar parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ClickProfileAvatarOuterClass.ClickProfileAvatar.PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClickProfileAvatarOuterClass.ClickProfileAvatar parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return ClickProfileAvatarOuterClass.ClickProfileAvatar.PARSER.parseFrom(data);
        }

        public static ClickProfileAvatarOuterClass.ClickProfileAvatar parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ClickProfileAvatarOuterClass.ClickProfileAvatar.PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClickProfileAvatarOuterClass.ClickProfileAvatar getDefaultInstance() {
            return ClickProfileAvatarOuterClass.ClickProfileAvatar.DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ClickProfileAvatarOuterClass.descriptor;
        }

        public static Parser<ClickProfileAvatarOuterClass.ClickProfileAvatar> parser() {
            return ClickProfileAvatarOuterClass.ClickProfileAvatar.PARSER;
        }

        @Override  // com.google.protobuf.Message
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ClickProfileAvatarOuterClass.ClickProfileAvatar)) {
                return super.equals(obj);
            }
            ClickProfileAvatarOuterClass.ClickProfileAvatar other = (ClickProfileAvatarOuterClass.ClickProfileAvatar) obj;
            if (!this.getUserType().equals(other.getUserType())) {
                return false;
            }
            if (!this.getMediaId().equals(other.getMediaId())) {
                return false;
            }
            if (!this.getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override  // com.google.protobuf.MessageOrBuilder
        public ClickProfileAvatarOuterClass.ClickProfileAvatar getDefaultInstanceForType() {
            return ClickProfileAvatarOuterClass.ClickProfileAvatar.DEFAULT_INSTANCE;
        }

        @Override  // clientlog.profile.ClickProfileAvatarOuterClass$ClickProfileAvatarOrBuilder
        public String getMediaId() {
            Object ref = this.mediaId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.mediaId_ = s;
            return s;
        }

        @Override  // clientlog.profile.ClickProfileAvatarOuterClass$ClickProfileAvatarOrBuilder
        public ByteString getMediaIdBytes() {
            Object ref = this.mediaId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.mediaId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override  // com.google.protobuf.Message
        public Parser<ClickProfileAvatarOuterClass.ClickProfileAvatar> getParserForType() {
            return ClickProfileAvatarOuterClass.ClickProfileAvatar.PARSER;
        }

        @Override  // com.google.protobuf.AbstractMessage
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!GeneratedMessage.isStringEmpty(this.userType_)) {
                size2 = 0 + GeneratedMessage.computeStringSize(1, this.userType_);
            }
            if (!GeneratedMessage.isStringEmpty(this.mediaId_)) {
                size2 += GeneratedMessage.computeStringSize(2, this.mediaId_);
            }
            int size3 = size2 + this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override  // clientlog.profile.ClickProfileAvatarOuterClass$ClickProfileAvatarOrBuilder
        public String getUserType() {
            Object ref = this.userType_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.userType_ = s;
            return s;
        }

        @Override  // clientlog.profile.ClickProfileAvatarOuterClass$ClickProfileAvatarOrBuilder
        public ByteString getUserTypeBytes() {
            Object ref = this.userType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.userType_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override  // com.google.protobuf.AbstractMessage
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            int v3 = (((getDescriptor().hashCode() + 779) * 37 + 1) * 53 + this.getUserType().hashCode()) * 37 + 2;
            int v4 = (v3 * 53 + this.getMediaId().hashCode()) * 29 + this.getUnknownFields().hashCode();
            this.memoizedHashCode = v4;
            return v4;
        }

        @Override  // com.google.protobuf.GeneratedMessage
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ClickProfileAvatarOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(ClickProfileAvatarOuterClass.ClickProfileAvatar.class, ClickProfileAvatarBuilder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override  // com.google.protobuf.GeneratedMessage
        public ClickProfileAvatarBuilder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new ClickProfileAvatarBuilder(parent);
        }

        @Override
        public ClickProfileAvatarBuilder newBuilderForType() {
            return ClickProfileAvatarOuterClass.ClickProfileAvatar.newBuilder();
        }

        @Override
        public ClickProfileAvatarBuilder toBuilder() {
            ClickProfileAvatarBuilder builder;
            if (this == ClickProfileAvatarOuterClass.ClickProfileAvatar.DEFAULT_INSTANCE) {
                builder = new ClickProfileAvatarBuilder();
            }
            else {
                builder = new ClickProfileAvatarBuilder().mergeFrom(this);
            }
            return builder;
        }

        @Override  // com.google.protobuf.AbstractMessage
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!GeneratedMessage.isStringEmpty(this.userType_)) {
                GeneratedMessage.writeString(output, 1, this.userType_);
            }
            if (!GeneratedMessage.isStringEmpty(this.mediaId_)) {
                GeneratedMessage.writeString(output, 2, this.mediaId_);
            }
            this.getUnknownFields().writeTo(output);
        }

        public static final class ClickProfileAvatarBuilder extends GeneratedMessage.Builder<ClickProfileAvatarBuilder> implements ClickProfileAvatarOrBuilder {
            private int bitField0_;
            private Object mediaId_;
            private Object userType_;

            private ClickProfileAvatarBuilder() {
                this.userType_ = "";
                this.mediaId_ = "";
            }

            private ClickProfileAvatarBuilder(AbstractMessage.BuilderParent parent) {
                super(parent);
                this.userType_ = "";
                this.mediaId_ = "";
            }

            @Override
            public ClickProfileAvatarOuterClass.ClickProfileAvatar build() {
                ClickProfileAvatarOuterClass.ClickProfileAvatar result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ClickProfileAvatarOuterClass.ClickProfileAvatar buildPartial() {
                ClickProfileAvatarOuterClass.ClickProfileAvatar result = new ClickProfileAvatarOuterClass.ClickProfileAvatar(this);
                if (this.bitField0_ != 0) {
                    this.buildPartial0(result);
                }
                this.onBuilt();
                return result;
            }

            @Override
            public ClickProfileAvatarBuilder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.userType_ = "";
                this.mediaId_ = "";
                return this;
            }

            private void buildPartial0(ClickProfileAvatarOuterClass.ClickProfileAvatar clickProfileAvatar) {
                int fromBitField0_ = this.bitField0_;
                if ((fromBitField0_ & 1) != 0) {
                    clickProfileAvatar.userType_ = this.userType_;
                }
                if ((fromBitField0_ & 2) != 0) {
                    clickProfileAvatar.mediaId_ = this.mediaId_;
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ClickProfileAvatarOuterClass.descriptor;
            }

            public ClickProfileAvatarBuilder clearMediaId() {
                this.mediaId_ = ClickProfileAvatarOuterClass.ClickProfileAvatar.getDefaultInstance().getMediaId();
                this.bitField0_ &= -3;
                this.onChanged();
                return this;
            }

            public ClickProfileAvatarBuilder clearUserType() {
                this.userType_ = ClickProfileAvatarOuterClass.ClickProfileAvatar.getDefaultInstance().getUserType();
                this.bitField0_ &= -2;
                this.onChanged();
                return this;
            }

            @Override  // com.google.protobuf.MessageOrBuilder
            public ClickProfileAvatarOuterClass.ClickProfileAvatar getDefaultInstanceForType() {
                return ClickProfileAvatarOuterClass.ClickProfileAvatar.getDefaultInstance();
            }

            @Override  // com.google.protobuf.MessageOrBuilder
            public Descriptors.Descriptor getDescriptorForType() {
                return ClickProfileAvatarOuterClass.descriptor;
            }

            @Override  // clientlog.profile.ClickProfileAvatarOuterClass$ClickProfileAvatarOrBuilder
            public String getMediaId() {
                Object ref = this.mediaId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.mediaId_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override  // clientlog.profile.ClickProfileAvatarOuterClass$ClickProfileAvatarOrBuilder
            public ByteString getMediaIdBytes() {
                Object ref = this.mediaId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.mediaId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            @Override  // clientlog.profile.ClickProfileAvatarOuterClass$ClickProfileAvatarOrBuilder
            public String getUserType() {
                Object ref = this.userType_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.userType_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override  // clientlog.profile.ClickProfileAvatarOuterClass$ClickProfileAvatarOrBuilder
            public ByteString getUserTypeBytes() {
                Object ref = this.userType_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.userType_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            @Override  // com.google.protobuf.GeneratedMessage$Builder
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return ClickProfileAvatarOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(ClickProfileAvatarOuterClass.ClickProfileAvatar.class, ClickProfileAvatarBuilder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public ClickProfileAvatarBuilder mergeFrom(Message other) {
                if (other instanceof ClickProfileAvatarOuterClass.ClickProfileAvatar) {
                    return this.mergeFrom(((ClickProfileAvatarOuterClass.ClickProfileAvatar) other));
                }
                super.mergeFrom(other);
                return this;
            }

            public ClickProfileAvatarBuilder mergeFrom(ClickProfileAvatarOuterClass.ClickProfileAvatar other) {
                if (other == ClickProfileAvatarOuterClass.ClickProfileAvatar.getDefaultInstance()) {
                    return this;
                }
                if (!other.getUserType().isEmpty()) {
                    this.userType_ = other.userType_;
                    this.bitField0_ |= 1;
                    this.onChanged();
                }
                if (!other.getMediaId().isEmpty()) {
                    this.mediaId_ = other.mediaId_;
                    this.bitField0_ |= 2;
                    this.onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                this.onChanged();
                return this;
            }

            @Override  // com.google.protobuf.AbstractMessageLite$Builder, com.google.protobuf.MessageLite$Builder
            public ClickProfileAvatarBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                int tag;
                extensionRegistry.getClass();
                boolean done = false;
                try {
                    while (!done) {
                        tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        }
                        else if (tag == 10) {
                            this.userType_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 1;
                        }
                        else if (tag == 0x12) {
                            this.mediaId_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 2;
                        }
                        else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                }
                catch(InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                }
                finally {
                    this.onChanged();
                }
                return this;
            }

            public ClickProfileAvatarBuilder setMediaId(String value) {
                if (value == null) {
                    return this;
                }
                this.mediaId_ = value;
                this.bitField0_ |= 2;
                this.onChanged();
                return this;
            }

            public ClickProfileAvatarBuilder setMediaIdBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.mediaId_ = value;
                this.bitField0_ |= 2;
                this.onChanged();
                return this;
            }

            public ClickProfileAvatarBuilder setUserType(String value) {
                if (value == null) {
                    return this;
                }
                this.userType_ = value;
                this.bitField0_ |= 1;
                this.onChanged();
                return this;
            }

            public ClickProfileAvatarBuilder setUserTypeBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.userType_ = value;
                this.bitField0_ |= 1;
                this.onChanged();
                return this;
            }
        }
    }
}
