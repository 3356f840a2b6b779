package interact.v1;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UninitializedMessageException;

import common.v1.Base;
import common.v1.Base.BaseRequest;
import common.v1.Base.BaseRequestOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class CommentPermission {
    public static final Descriptors.Descriptor commentPermissionReqDescriptor;
    public static final GeneratedMessage.FieldAccessorTable commentPermissionReqFieldAccessorTable;
    public static final Descriptors.Descriptor commentPermissionRespDescriptor;
    public static final GeneratedMessage.FieldAccessorTable commentPermissionRespFieldAccessorTable;
    public static final Descriptors.Descriptor commentPermissionDataDescriptor;
    public static final GeneratedMessage.FieldAccessorTable commentPermissionDataFieldAccessorTable;

    // Builds the file descriptor from the serialized proto definition.
    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                CommentPermission.class.getName());
        Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n#interact/v1/commentPermission.proto\u0012\u000binteract.v1\u001a\u0014common/v1/base.proto\"\\\n\u0014CommentPermissionReq\u0012$\n\u0004base\u0018\u0001 \u0001(\u000b2\u0016.common.v1.BaseRequest\u0012\u001e\n\nprofile_id\u0018\u0002 \u0001(\tR\nprofile_id\"g\n\u0015CommentPermissionResp\u0012\f\n\u0004code\u0018\u0001 \u0001(\u0005\u0012\u000e\n\u0006status\u0018\u0002 \u0001(\t\u00120\n\u0004data\u0018\u0003 \u0001(\u000b2\".interact.v1.CommentPermissionData\"M\n\u0015CommentPermissionData\u0012$\n\rallow_comment\u0018\u0001 \u0001(\bR\rallow_comment\u0012\u000e\n\u0006reason\u0018\u0002 \u0001(\tB\u0018Z\u0016server/api/interact/v1b\u0006proto3"},
                new Descriptors.FileDescriptor[]{Base.descriptor});
        commentPermissionReqDescriptor = descriptor.getMessageTypes().get(0);
        commentPermissionReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(commentPermissionReqDescriptor,
                new String[]{"Base", "ProfileId"});
        commentPermissionRespDescriptor = descriptor.getMessageTypes().get(1);
        commentPermissionRespFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(commentPermissionRespDescriptor,
                new String[]{"Code", "Status", "Data"});
        commentPermissionDataDescriptor = descriptor.getMessageTypes().get(2);
        commentPermissionDataFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(commentPermissionDataDescriptor,
                new String[]{"AllowComment", "Reason"});
        descriptor.resolveAllFeaturesImmutable();
    }

    public static final class CommentPermissionReq
    extends GeneratedMessage
    implements CommentPermissionReqOrBuilder {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int BASE_FIELD_NUMBER = 1;
        private BaseRequest base_;
        public static final int PROFILE_ID_FIELD_NUMBER = 2;
        private volatile Object profileId_ = "";
        private byte memoizedIsInitialized = -1;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                    CommentPermissionReq.class.getName());
        }

        private static final CommentPermissionReq DEFAULT_INSTANCE = new CommentPermissionReq();
        private static final Parser<CommentPermissionReq> PARSER = new AbstractParser<CommentPermissionReq>(){

            public CommentPermissionReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = CommentPermissionReq.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                }
                catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                }
                catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        public static final Descriptors.Descriptor getDescriptor() {
            return CommentPermission.commentPermissionReqDescriptor;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return CommentPermission.commentPermissionReqFieldAccessorTable.ensureFieldAccessorsInitialized(CommentPermissionReq.class, Builder.class);
        }

        public boolean hasBase() {
            return (this.bitField0_ & 1) != 0;
        }

        public BaseRequest getBase() {
            return this.base_ == null ? BaseRequest.getDefaultInstance() : this.base_;
        }

        public BaseRequestOrBuilder getBaseOrBuilder() {
            return this.base_ == null ? BaseRequest.getDefaultInstance() : this.base_;
        }

        public String getProfileId() {
            Object ref = this.profileId_;
            if (ref instanceof String) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.profileId_ = s;
            return s;
        }

        public ByteString getProfileIdBytes() {
            Object ref = this.profileId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.profileId_ = b;
                return b;
            }
            return (ByteString)ref;
        }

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

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, this.getBase());
            }
            if (!GeneratedMessage.isStringEmpty(this.profileId_)) {
                GeneratedMessage.writeString(output, 2, this.profileId_);
            }
            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeMessageSize(1, this.getBase());
            }
            if (!GeneratedMessage.isStringEmpty(this.profileId_)) {
                size += GeneratedMessage.computeStringSize(2, this.profileId_);
            }
            this.memoizedSize = size += this.getUnknownFields().getSerializedSize();
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CommentPermissionReq)) {
                return super.equals(obj);
            }
            CommentPermissionReq other = (CommentPermissionReq)obj;
            if (this.hasBase() != other.hasBase()) {
                return false;
            }
            if (this.hasBase() && !this.getBase().equals(other.getBase())) {
                return false;
            }
            if (!this.getProfileId().equals(other.getProfileId())) {
                return false;
            }
            return this.getUnknownFields().equals(other.getUnknownFields());
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = 19 * hash + CommentPermission.CommentPermissionReq.getDescriptor().hashCode();
            if (this.hasBase()) {
                hash = hash * 37 + 1;
                hash = hash * 53 + this.getBase().hashCode();
            }
            hash = hash * 37 + 2;
            hash = hash * 53 + this.getProfileId().hashCode();
            hash = hash * 29 + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static CommentPermissionReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommentPermissionReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommentPermissionReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommentPermissionReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommentPermissionReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommentPermissionReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommentPermissionReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static CommentPermissionReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CommentPermissionReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static CommentPermissionReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CommentPermissionReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static CommentPermissionReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CommentPermissionReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static CommentPermissionReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CommentPermissionReq> parser() {
            return PARSER;
        }

        public Parser<CommentPermissionReq> getParserForType() {
            return PARSER;
        }

        public CommentPermissionReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private CommentPermissionReq(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        private CommentPermissionReq() {
            this.profileId_ = "";
        }

        public static final class Builder
        extends GeneratedMessage.Builder<Builder>
        implements CommentPermissionReqOrBuilder {
            private int bitField0_;
            private BaseRequest base_;
            private SingleFieldBuilder<BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder> baseBuilder_;
            private Object profileId_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return CommentPermission.commentPermissionReqDescriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return CommentPermission.commentPermissionReqFieldAccessorTable.ensureFieldAccessorsInitialized(CommentPermissionReq.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(AbstractMessage.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    this.getBaseFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.base_ = null;
                if (this.baseBuilder_ != null) {
                    this.baseBuilder_.dispose();
                    this.baseBuilder_ = null;
                }
                this.profileId_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return CommentPermission.commentPermissionReqDescriptor;
            }

            public CommentPermissionReq getDefaultInstanceForType() {
                return CommentPermissionReq.getDefaultInstance();
            }

            public CommentPermissionReq build() {
                CommentPermissionReq result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            public CommentPermissionReq buildPartial() {
                CommentPermissionReq result = new CommentPermissionReq(this);
                if (this.bitField0_ != 0) {
                    this.buildPartial0(result);
                }
                this.onBuilt();
                return result;
            }

            private void buildPartial0(CommentPermissionReq result) {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    result.base_ = this.baseBuilder_ == null ? this.base_ : this.baseBuilder_.build();
                    to_bitField0_ |= 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.profileId_ = this.profileId_;
                }
                CommentPermissionReq commentPermissionReq = result;
                commentPermissionReq.bitField0_ = commentPermissionReq.bitField0_ | to_bitField0_;
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof CommentPermissionReq) {
                    return this.mergeFrom((CommentPermissionReq)other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(CommentPermissionReq other) {
                if (other == CommentPermissionReq.getDefaultInstance()) {
                    return this;
                }
                if (other.hasBase()) {
                    this.mergeBase(other.getBase());
                }
                if (!other.getProfileId().isEmpty()) {
                    this.profileId_ = other.profileId_;
                    this.bitField0_ |= 2;
                    this.onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                this.onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Objects.requireNonNull(extensionRegistry);
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0: {
                                done = true;
                                continue;
                            }
                            case 10: {
                                input.readMessage(this.getBaseFieldBuilder().getBuilder(), extensionRegistry);
                                this.bitField0_ |= 1;
                                continue;
                            }
                            case 18: {
                                this.profileId_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 2;
                                continue;
                            }
                        }
                        if (this.parseUnknownField(input, extensionRegistry, tag)) continue;
                        done = true;
                    }
                }
                catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                }
                finally {
                    this.onChanged();
                }
                return this;
            }

            public boolean hasBase() {
                return (this.bitField0_ & 1) != 0;
            }

            public BaseRequest getBase() {
                if (this.baseBuilder_ == null) {
                    return this.base_ == null ? BaseRequest.getDefaultInstance() : this.base_;
                }
                return this.baseBuilder_.getMessage();
            }

            public Builder setBase(BaseRequest value) {
                if (this.baseBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.base_ = value;
                } else {
                    this.baseBuilder_.setMessage(value);
                }
                this.bitField0_ |= 1;
                this.onChanged();
                return this;
            }

            public Builder setBase(BaseRequest.Builder builderForValue) {
                if (this.baseBuilder_ == null) {
                    this.base_ = builderForValue.build();
                } else {
                    this.baseBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                this.onChanged();
                return this;
            }

            public Builder mergeBase(BaseRequest value) {
                if (this.baseBuilder_ == null) {
                    if ((this.bitField0_ & 1) != 0 && this.base_ != null && this.base_ != BaseRequest.getDefaultInstance()) {
                        this.getBaseBuilder().mergeFrom(value);
                    } else {
                        this.base_ = value;
                    }
                } else {
                    this.baseBuilder_.mergeFrom(value);
                }
                if (this.base_ != null) {
                    this.bitField0_ |= 1;
                    this.onChanged();
                }
                return this;
            }

            public Builder clearBase() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.base_ = null;
                if (this.baseBuilder_ != null) {
                    this.baseBuilder_.dispose();
                    this.baseBuilder_ = null;
                }
                this.onChanged();
                return this;
            }

            public BaseRequest.Builder getBaseBuilder() {
                this.bitField0_ |= 1;
                this.onChanged();
                return (BaseRequest.Builder)this.getBaseFieldBuilder().getBuilder();
            }

            public BaseRequestOrBuilder getBaseOrBuilder() {
                if (this.baseBuilder_ != null) {
                    return this.baseBuilder_.getMessageOrBuilder();
                }
                return this.base_ == null ? BaseRequest.getDefaultInstance() : this.base_;
            }

            private SingleFieldBuilder<BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder> getBaseFieldBuilder() {
                if (this.baseBuilder_ == null) {
                    this.baseBuilder_ = new SingleFieldBuilder<>(this.getBase(), this.getParentForChildren(), this.isClean());
                    this.base_ = null;
                }
                return this.baseBuilder_;
            }

            public String getProfileId() {
                Object ref = this.profileId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.profileId_ = s;
                    return s;
                }
                return (String)ref;
            }

            public ByteString getProfileIdBytes() {
                Object ref = this.profileId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.profileId_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            public Builder setProfileId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.profileId_ = value;
                this.bitField0_ |= 2;
                this.onChanged();
                return this;
            }

            public Builder clearProfileId() {
                this.profileId_ = CommentPermissionReq.getDefaultInstance().getProfileId();
                this.bitField0_ &= 0xFFFFFFFD;
                this.onChanged();
                return this;
            }

            public Builder setProfileIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.profileId_ = value;
                this.bitField0_ |= 2;
                this.onChanged();
                return this;
            }
        }
    }

    public static interface CommentPermissionReqOrBuilder
    extends MessageOrBuilder {
        public boolean hasBase();

        public BaseRequest getBase();

        public BaseRequestOrBuilder getBaseOrBuilder();

        public String getProfileId();

        public ByteString getProfileIdBytes();
    }

    public static final class CommentPermissionResp
    extends GeneratedMessage
    implements CommentPermissionRespOrBuilder {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_ = 0;
        public static final int STATUS_FIELD_NUMBER = 2;
        private volatile Object status_ = "";
        public static final int DATA_FIELD_NUMBER = 3;
        private CommentPermissionData data_;
        private byte memoizedIsInitialized = -1;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                    CommentPermissionResp.class.getName());
        }

        private static final CommentPermissionResp DEFAULT_INSTANCE = new CommentPermissionResp();
        private static final Parser<CommentPermissionResp> PARSER = new AbstractParser<CommentPermissionResp>(){

            public CommentPermissionResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = CommentPermissionResp.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                }
                catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                }
                catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        public static final Descriptors.Descriptor getDescriptor() {
            return CommentPermission.commentPermissionRespDescriptor;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return CommentPermission.commentPermissionRespFieldAccessorTable.ensureFieldAccessorsInitialized(CommentPermissionResp.class, Builder.class);
        }

        public int getCode() {
            return this.code_;
        }

        public String getStatus() {
            Object ref = this.status_;
            if (ref instanceof String) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.status_ = s;
            return s;
        }

        public ByteString getStatusBytes() {
            Object ref = this.status_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.status_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasData() {
            return (this.bitField0_ & 1) != 0;
        }

        public CommentPermissionData getData() {
            return this.data_ == null ? CommentPermissionData.getDefaultInstance() : this.data_;
        }

        public CommentPermissionDataOrBuilder getDataOrBuilder() {
            return this.data_ == null ? CommentPermissionData.getDefaultInstance() : this.data_;
        }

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

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.code_ != 0) {
                output.writeInt32(1, this.code_);
            }
            if (!GeneratedMessage.isStringEmpty(this.status_)) {
                GeneratedMessage.writeString(output, 2, this.status_);
            }
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(3, this.getData());
            }
            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.code_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, this.code_);
            }
            if (!GeneratedMessage.isStringEmpty(this.status_)) {
                size += GeneratedMessage.computeStringSize(2, this.status_);
            }
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeMessageSize(3, this.getData());
            }
            this.memoizedSize = size += this.getUnknownFields().getSerializedSize();
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CommentPermissionResp)) {
                return super.equals(obj);
            }
            CommentPermissionResp other = (CommentPermissionResp)obj;
            if (this.getCode() != other.getCode()) {
                return false;
            }
            if (!this.getStatus().equals(other.getStatus())) {
                return false;
            }
            if (this.hasData() != other.hasData()) {
                return false;
            }
            if (this.hasData() && !this.getData().equals(other.getData())) {
                return false;
            }
            return this.getUnknownFields().equals(other.getUnknownFields());
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = 19 * hash + CommentPermission.CommentPermissionResp.getDescriptor().hashCode();
            hash = hash * 37 + 1;
            hash = hash * 53 + this.getCode();
            hash = hash * 37 + 2;
            hash = hash * 53 + this.getStatus().hashCode();
            if (this.hasData()) {
                hash = hash * 37 + 3;
                hash = hash * 53 + this.getData().hashCode();
            }
            hash = hash * 29 + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static CommentPermissionResp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommentPermissionResp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommentPermissionResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommentPermissionResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommentPermissionResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommentPermissionResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommentPermissionResp parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static CommentPermissionResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CommentPermissionResp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static CommentPermissionResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CommentPermissionResp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static CommentPermissionResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CommentPermissionResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static CommentPermissionResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CommentPermissionResp> parser() {
            return PARSER;
        }

        public Parser<CommentPermissionResp> getParserForType() {
            return PARSER;
        }

        public CommentPermissionResp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private CommentPermissionResp(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        private CommentPermissionResp() {
            this.status_ = "";
        }

        public static final class Builder
        extends GeneratedMessage.Builder<Builder>
        implements CommentPermissionRespOrBuilder {
            private int bitField0_;
            private int code_;
            private Object status_ = "";
            private CommentPermissionData data_;
            private SingleFieldBuilder<CommentPermissionData, CommentPermissionData.Builder, CommentPermissionDataOrBuilder> dataBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return CommentPermission.commentPermissionRespDescriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return CommentPermission.commentPermissionRespFieldAccessorTable.ensureFieldAccessorsInitialized(CommentPermissionResp.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(AbstractMessage.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    this.getDataFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.code_ = 0;
                this.status_ = "";
                this.data_ = null;
                if (this.dataBuilder_ != null) {
                    this.dataBuilder_.dispose();
                    this.dataBuilder_ = null;
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return CommentPermission.commentPermissionRespDescriptor;
            }

            public CommentPermissionResp getDefaultInstanceForType() {
                return CommentPermissionResp.getDefaultInstance();
            }

            public CommentPermissionResp build() {
                CommentPermissionResp result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            public CommentPermissionResp buildPartial() {
                CommentPermissionResp result = new CommentPermissionResp(this);
                if (this.bitField0_ != 0) {
                    this.buildPartial0(result);
                }
                this.onBuilt();
                return result;
            }

            private void buildPartial0(CommentPermissionResp result) {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    result.code_ = this.code_;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.status_ = this.status_;
                }
                if ((from_bitField0_ & 4) != 0) {
                    result.data_ = this.dataBuilder_ == null ? this.data_ : this.dataBuilder_.build();
                    to_bitField0_ |= 1;
                }
                CommentPermissionResp commentPermissionResp = result;
                commentPermissionResp.bitField0_ = commentPermissionResp.bitField0_ | to_bitField0_;
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof CommentPermissionResp) {
                    return this.mergeFrom((CommentPermissionResp)other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(CommentPermissionResp other) {
                if (other == CommentPermissionResp.getDefaultInstance()) {
                    return this;
                }
                if (other.getCode() != 0) {
                    this.setCode(other.getCode());
                }
                if (!other.getStatus().isEmpty()) {
                    this.status_ = other.status_;
                    this.bitField0_ |= 2;
                    this.onChanged();
                }
                if (other.hasData()) {
                    this.mergeData(other.getData());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                this.onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Objects.requireNonNull(extensionRegistry);
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0: {
                                done = true;
                                continue;
                            }
                            case 8: {
                                this.code_ = input.readInt32();
                                this.bitField0_ |= 1;
                                continue;
                            }
                            case 18: {
                                this.status_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 2;
                                continue;
                            }
                            case 26: {
                                input.readMessage(this.getDataFieldBuilder().getBuilder(), extensionRegistry);
                                this.bitField0_ |= 4;
                                continue;
                            }
                        }
                        if (this.parseUnknownField(input, extensionRegistry, tag)) continue;
                        done = true;
                    }
                }
                catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                }
                finally {
                    this.onChanged();
                }
                return this;
            }

            public int getCode() {
                return this.code_;
            }

            public Builder setCode(int value) {
                this.code_ = value;
                this.bitField0_ |= 1;
                this.onChanged();
                return this;
            }

            public Builder clearCode() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.code_ = 0;
                this.onChanged();
                return this;
            }

            public String getStatus() {
                Object ref = this.status_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.status_ = s;
                    return s;
                }
                return (String)ref;
            }

            public ByteString getStatusBytes() {
                Object ref = this.status_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.status_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            public Builder setStatus(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.status_ = value;
                this.bitField0_ |= 2;
                this.onChanged();
                return this;
            }

            public Builder clearStatus() {
                this.status_ = CommentPermissionResp.getDefaultInstance().getStatus();
                this.bitField0_ &= 0xFFFFFFFD;
                this.onChanged();
                return this;
            }

            public Builder setStatusBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.status_ = value;
                this.bitField0_ |= 2;
                this.onChanged();
                return this;
            }

            public boolean hasData() {
                return (this.bitField0_ & 4) != 0;
            }

            public CommentPermissionData getData() {
                if (this.dataBuilder_ == null) {
                    return this.data_ == null ? CommentPermissionData.getDefaultInstance() : this.data_;
                }
                return this.dataBuilder_.getMessage();
            }

            public Builder setData(CommentPermissionData value) {
                if (this.dataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.data_ = value;
                } else {
                    this.dataBuilder_.setMessage(value);
                }
                this.bitField0_ |= 4;
                this.onChanged();
                return this;
            }

            public Builder setData(CommentPermissionData.Builder builderForValue) {
                if (this.dataBuilder_ == null) {
                    this.data_ = builderForValue.build();
                } else {
                    this.dataBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 4;
                this.onChanged();
                return this;
            }

            public Builder mergeData(CommentPermissionData value) {
                if (this.dataBuilder_ == null) {
                    if ((this.bitField0_ & 4) != 0 && this.data_ != null && this.data_ != CommentPermissionData.getDefaultInstance()) {
                        this.getDataBuilder().mergeFrom(value);
                    } else {
                        this.data_ = value;
                    }
                } else {
                    this.dataBuilder_.mergeFrom(value);
                }
                if (this.data_ != null) {
                    this.bitField0_ |= 4;
                    this.onChanged();
                }
                return this;
            }

            public Builder clearData() {
                this.bitField0_ &= 0xFFFFFFFB;
                this.data_ = null;
                if (this.dataBuilder_ != null) {
                    this.dataBuilder_.dispose();
                    this.dataBuilder_ = null;
                }
                this.onChanged();
                return this;
            }

            public CommentPermissionData.Builder getDataBuilder() {
                this.bitField0_ |= 4;
                this.onChanged();
                return (CommentPermissionData.Builder)this.getDataFieldBuilder().getBuilder();
            }

            public CommentPermissionDataOrBuilder getDataOrBuilder() {
                if (this.dataBuilder_ != null) {
                    return this.dataBuilder_.getMessageOrBuilder();
                }
                return this.data_ == null ? CommentPermissionData.getDefaultInstance() : this.data_;
            }

            private SingleFieldBuilder<CommentPermissionData, CommentPermissionData.Builder, CommentPermissionDataOrBuilder> getDataFieldBuilder() {
                if (this.dataBuilder_ == null) {
                    this.dataBuilder_ = new SingleFieldBuilder<>(this.getData(), this.getParentForChildren(), this.isClean());
                    this.data_ = null;
                }
                return this.dataBuilder_;
            }
        }
    }

    public static interface CommentPermissionRespOrBuilder
    extends MessageOrBuilder {
        public int getCode();

        public String getStatus();

        public ByteString getStatusBytes();

        public boolean hasData();

        public CommentPermissionData getData();

        public CommentPermissionDataOrBuilder getDataOrBuilder();
    }

    public static final class CommentPermissionData
    extends GeneratedMessage
    implements CommentPermissionDataOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int ALLOW_COMMENT_FIELD_NUMBER = 1;
        private boolean allowComment_ = false;
        public static final int REASON_FIELD_NUMBER = 2;
        private volatile Object reason_ = "";
        private byte memoizedIsInitialized = -1;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                    CommentPermissionData.class.getName());
        }

        private static final CommentPermissionData DEFAULT_INSTANCE = new CommentPermissionData();
        private static final Parser<CommentPermissionData> PARSER = new AbstractParser<CommentPermissionData>(){

            public CommentPermissionData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = CommentPermissionData.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                }
                catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                }
                catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        public static final Descriptors.Descriptor getDescriptor() {
            return CommentPermission.commentPermissionDataDescriptor;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return CommentPermission.commentPermissionDataFieldAccessorTable.ensureFieldAccessorsInitialized(CommentPermissionData.class, Builder.class);
        }

        public boolean getAllowComment() {
            return this.allowComment_;
        }

        public String getReason() {
            Object ref = this.reason_;
            if (ref instanceof String) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.reason_ = s;
            return s;
        }

        public ByteString getReasonBytes() {
            Object ref = this.reason_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.reason_ = b;
                return b;
            }
            return (ByteString)ref;
        }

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

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.allowComment_) {
                output.writeBool(1, this.allowComment_);
            }
            if (!GeneratedMessage.isStringEmpty(this.reason_)) {
                GeneratedMessage.writeString(output, 2, this.reason_);
            }
            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.allowComment_) {
                size += CodedOutputStream.computeBoolSize(1, this.allowComment_);
            }
            if (!GeneratedMessage.isStringEmpty(this.reason_)) {
                size += GeneratedMessage.computeStringSize(2, this.reason_);
            }
            this.memoizedSize = size += this.getUnknownFields().getSerializedSize();
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CommentPermissionData)) {
                return super.equals(obj);
            }
            CommentPermissionData other = (CommentPermissionData)obj;
            if (this.getAllowComment() != other.getAllowComment()) {
                return false;
            }
            if (!this.getReason().equals(other.getReason())) {
                return false;
            }
            return this.getUnknownFields().equals(other.getUnknownFields());
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = 19 * hash + CommentPermission.CommentPermissionData.getDescriptor().hashCode();
            hash = hash * 37 + 1;
            hash = hash * 53 + Internal.hashBoolean(this.getAllowComment());
            hash = hash * 37 + 2;
            hash = hash * 53 + this.getReason().hashCode();
            hash = hash * 29 + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static CommentPermissionData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommentPermissionData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommentPermissionData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommentPermissionData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommentPermissionData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CommentPermissionData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommentPermissionData parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static CommentPermissionData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CommentPermissionData parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static CommentPermissionData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CommentPermissionData parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static CommentPermissionData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CommentPermissionData prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static CommentPermissionData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CommentPermissionData> parser() {
            return PARSER;
        }

        public Parser<CommentPermissionData> getParserForType() {
            return PARSER;
        }

        public CommentPermissionData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private CommentPermissionData(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        private CommentPermissionData() {
            this.reason_ = "";
        }

        public static final class Builder
        extends GeneratedMessage.Builder<Builder>
        implements CommentPermissionDataOrBuilder {
            private int bitField0_;
            private boolean allowComment_;
            private Object reason_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return CommentPermission.commentPermissionDataDescriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return CommentPermission.commentPermissionDataFieldAccessorTable.ensureFieldAccessorsInitialized(CommentPermissionData.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.allowComment_ = false;
                this.reason_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return CommentPermission.commentPermissionDataDescriptor;
            }

            public CommentPermissionData getDefaultInstanceForType() {
                return CommentPermissionData.getDefaultInstance();
            }

            public CommentPermissionData build() {
                CommentPermissionData result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            public CommentPermissionData buildPartial() {
                CommentPermissionData result = new CommentPermissionData(this);
                if (this.bitField0_ != 0) {
                    this.buildPartial0(result);
                }
                this.onBuilt();
                return result;
            }

            private void buildPartial0(CommentPermissionData result) {
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) != 0) {
                    result.allowComment_ = this.allowComment_;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.reason_ = this.reason_;
                }
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof CommentPermissionData) {
                    return this.mergeFrom((CommentPermissionData)other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(CommentPermissionData other) {
                if (other == CommentPermissionData.getDefaultInstance()) {
                    return this;
                }
                if (other.getAllowComment()) {
                    this.setAllowComment(other.getAllowComment());
                }
                if (!other.getReason().isEmpty()) {
                    this.reason_ = other.reason_;
                    this.bitField0_ |= 2;
                    this.onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                this.onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Objects.requireNonNull(extensionRegistry);
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0: {
                                done = true;
                                continue;
                            }
                            case 8: {
                                this.allowComment_ = input.readBool();
                                this.bitField0_ |= 1;
                                continue;
                            }
                            case 18: {
                                this.reason_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 2;
                                continue;
                            }
                        }
                        if (this.parseUnknownField(input, extensionRegistry, tag)) continue;
                        done = true;
                    }
                }
                catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                }
                finally {
                    this.onChanged();
                }
                return this;
            }

            public boolean getAllowComment() {
                return this.allowComment_;
            }

            public Builder setAllowComment(boolean value) {
                this.allowComment_ = value;
                this.bitField0_ |= 1;
                this.onChanged();
                return this;
            }

            public Builder clearAllowComment() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.allowComment_ = false;
                this.onChanged();
                return this;
            }

            public String getReason() {
                Object ref = this.reason_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.reason_ = s;
                    return s;
                }
                return (String)ref;
            }

            public ByteString getReasonBytes() {
                Object ref = this.reason_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.reason_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            public Builder setReason(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.reason_ = value;
                this.bitField0_ |= 2;
                this.onChanged();
                return this;
            }

            public Builder clearReason() {
                this.reason_ = CommentPermissionData.getDefaultInstance().getReason();
                this.bitField0_ &= 0xFFFFFFFD;
                this.onChanged();
                return this;
            }

            public Builder setReasonBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.reason_ = value;
                this.bitField0_ |= 2;
                this.onChanged();
                return this;
            }
        }
    }

    public static interface CommentPermissionDataOrBuilder
    extends MessageOrBuilder {
        public boolean getAllowComment();

        public String getReason();

        public ByteString getReasonBytes();
    }
}
