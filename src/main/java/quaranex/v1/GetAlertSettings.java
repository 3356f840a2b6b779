package quaranex.v1;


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
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GetAlertSettings {
    public static final Descriptors.Descriptor getAlertSettingsReqDescriptor;
    public static final GeneratedMessage.FieldAccessorTable getAlertSettingsReqFieldAccessorTable;
    public static final Descriptors.Descriptor getAlertSettingsRespDescriptor;
    public static final GeneratedMessage.FieldAccessorTable getAlertSettingsRespFieldAccessorTable;

    public interface GetAlertSettingsRespOrBuilder extends MessageOrBuilder {
        int getCode();

        Quaranex.AlertSettings getData();

        Quaranex.AlertSettingsOrBuilder getDataOrBuilder();

        String getMessage();

        ByteString getMessageBytes();

        String getStatus();

        ByteString getStatusBytes();

        boolean hasData();
    }

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", GetAlertSettings.class.getName());
        Descriptors.FileDescriptor internalBuildGeneratedFileFrom = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n&crimeradar/v1/get_alert_settings.proto\u0012\rcrimeradar.v1\u001a\u001ecrimeradar/v1/crimeradar.proto\"\u0015\n\u0013GetAlertSettingsReq\"w\n\u0014GetAlertSettingsResp\u0012\f\n\u0004code\u0018\u0001 \u0001(\u0005\u0012\u000e\n\u0006status\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007message\u0018\u0003 \u0001(\t\u00120\n\u0004data\u0018\u0004 \u0001(\u000b2\u001c.crimeradar.v1.AlertSettingsR\u0004dataB\u001aZ\u0018server/api/crimeradar/v1b\u0006proto3"}, new Descriptors.FileDescriptor[]{Quaranex.descriptor});
        getAlertSettingsReqDescriptor = internalBuildGeneratedFileFrom.getMessageTypes().get(0);
        String[] strArr = new String[0];
        getAlertSettingsReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(getAlertSettingsReqDescriptor, strArr);
        getAlertSettingsRespDescriptor = internalBuildGeneratedFileFrom.getMessageTypes().get(1);
        String[] strArr2 = {"Code", "Status", "Message", "Data"};
        getAlertSettingsRespFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(getAlertSettingsRespDescriptor, strArr2);
        internalBuildGeneratedFileFrom.resolveAllFeaturesImmutable();
    }

    public static final class GetAlertSettingsReq extends GeneratedMessage implements MessageOrBuilder {
        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", GetAlertSettingsReq.class.getName());
        }

        private static final GetAlertSettingsReq DEFAULT_INSTANCE = new GetAlertSettingsReq();
        private static final Parser<GetAlertSettingsReq> PARSER = new AbstractParser<GetAlertSettingsReq>() {
            @Override // com.google.protobuf.Parser
            public GetAlertSettingsReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = GetAlertSettingsReq.newBuilder();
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
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized = -1;

        private GetAlertSettingsReq(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        private GetAlertSettingsReq() {
        }

        public static GetAlertSettingsReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GetAlertSettings.getAlertSettingsReqDescriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetAlertSettingsReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static GetAlertSettingsReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static GetAlertSettingsReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetAlertSettingsReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetAlertSettingsReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetAlertSettingsReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetAlertSettingsReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetAlertSettingsReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static GetAlertSettingsReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetAlertSettingsReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static GetAlertSettingsReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetAlertSettingsReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetAlertSettingsReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<GetAlertSettingsReq> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GetAlertSettingsReq)) {
                return super.equals(obj);
            }
            return getUnknownFields().equals(((GetAlertSettingsReq) obj).getUnknownFields());
        }

        @Override
        public GetAlertSettingsReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<GetAlertSettingsReq> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int serializedSize = getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((779 + getDescriptor().hashCode()) * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return GetAlertSettings.getAlertSettingsReqFieldAccessorTable.ensureFieldAccessorsInitialized(GetAlertSettingsReq.class, Builder.class);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            GetAlertSettingsReq getAlertSettingsReq = DEFAULT_INSTANCE;
            return getAlertSettingsReq == this ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getUnknownFields().writeTo(output);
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

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MessageOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return GetAlertSettings.getAlertSettingsReqDescriptor;
            }

            @Override
            public GetAlertSettingsReq build() {
                GetAlertSettingsReq buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public GetAlertSettingsReq buildPartial() {
                GetAlertSettingsReq result = new GetAlertSettingsReq(this);
                onBuilt();
                return result;
            }

            @Override
            public Builder clear() {
                super.clear();
                return this;
            }

            @Override
            public GetAlertSettingsReq getDefaultInstanceForType() {
                return GetAlertSettingsReq.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GetAlertSettings.getAlertSettingsReqDescriptor;
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return GetAlertSettings.getAlertSettingsReqFieldAccessorTable.ensureFieldAccessorsInitialized(GetAlertSettingsReq.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof GetAlertSettingsReq) {
                    return mergeFrom((GetAlertSettingsReq) other);
                }
                super.mergeFrom(other);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                extensionRegistry.getClass();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0 || !super.parseUnknownField(input, extensionRegistry, tag)) {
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

            public Builder mergeFrom(GetAlertSettingsReq other) {
                if (other == GetAlertSettingsReq.getDefaultInstance()) {
                    return this;
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            private Builder() {
            }

            private Builder(AbstractMessage.BuilderParent parent) {
                super(parent);
            }
        }
    }

    public static final class GetAlertSettingsResp extends GeneratedMessage implements GetAlertSettingsRespOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DATA_FIELD_NUMBER = 4;
        public static final int MESSAGE_FIELD_NUMBER = 3;
        public static final int STATUS_FIELD_NUMBER = 2;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", GetAlertSettingsResp.class.getName());
        }

        private static final GetAlertSettingsResp DEFAULT_INSTANCE = new GetAlertSettingsResp();
        private static final Parser<GetAlertSettingsResp> PARSER = new AbstractParser<GetAlertSettingsResp>() {
            @Override // com.google.protobuf.Parser
            public GetAlertSettingsResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = GetAlertSettingsResp.newBuilder();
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
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int code_ = 0;
        private Quaranex.AlertSettings data_;
        private volatile Object message_ = "";
        private byte memoizedIsInitialized = -1;
        private volatile Object status_ = "";

        public static GetAlertSettingsResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GetAlertSettings.getAlertSettingsRespDescriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetAlertSettingsResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static GetAlertSettingsResp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static GetAlertSettingsResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetAlertSettingsResp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetAlertSettingsResp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetAlertSettingsResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetAlertSettingsResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetAlertSettingsResp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static GetAlertSettingsResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetAlertSettingsResp parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static GetAlertSettingsResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetAlertSettingsResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetAlertSettingsResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<GetAlertSettingsResp> parser() {
            return PARSER;
        }

        private GetAlertSettingsResp(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        private GetAlertSettingsResp() {
            this.status_ = "";
            this.message_ = "";
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GetAlertSettingsResp)) {
                return super.equals(obj);
            }
            GetAlertSettingsResp other = (GetAlertSettingsResp) obj;
            if (getCode() != other.getCode() || !getStatus().equals(other.getStatus()) || !getMessage().equals(other.getMessage()) || hasData() != other.hasData()) {
                return false;
            }
            if ((!hasData() || getData().equals(other.getData())) && getUnknownFields().equals(other.getUnknownFields())) {
                return true;
            }
            return false;
        }

        @Override // quaranex.v1.GetAlertSettings.GetAlertSettingsRespOrBuilder
        public int getCode() {
            return this.code_;
        }

        @Override // quaranex.v1.GetAlertSettings.GetAlertSettingsRespOrBuilder
        public Quaranex.AlertSettings getData() {
            Quaranex.AlertSettings alertSettings = this.data_;
            return alertSettings == null ? Quaranex.AlertSettings.getDefaultInstance() : alertSettings;
        }

        @Override // quaranex.v1.GetAlertSettings.GetAlertSettingsRespOrBuilder
        public Quaranex.AlertSettingsOrBuilder getDataOrBuilder() {
            Quaranex.AlertSettings alertSettings = this.data_;
            return alertSettings == null ? Quaranex.AlertSettings.getDefaultInstance() : alertSettings;
        }

        @Override
        public GetAlertSettingsResp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override // quaranex.v1.GetAlertSettings.GetAlertSettingsRespOrBuilder
        public String getMessage() {
            Object ref = this.message_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.message_ = s;
            return s;
        }

        @Override // quaranex.v1.GetAlertSettings.GetAlertSettingsRespOrBuilder
        public ByteString getMessageBytes() {
            Object ref = this.message_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.message_ = b;
            return b;
        }

        @Override
        public Parser<GetAlertSettingsResp> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int size = 0;
            int i2 = this.code_;
            if (i2 != 0) {
                size = 0 + CodedOutputStream.computeInt32Size(1, i2);
            }
            if (!GeneratedMessage.isStringEmpty(this.status_)) {
                size += GeneratedMessage.computeStringSize(2, this.status_);
            }
            if (!GeneratedMessage.isStringEmpty(this.message_)) {
                size += GeneratedMessage.computeStringSize(3, this.message_);
            }
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeMessageSize(4, getData());
            }
            int serializedSize = size + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override // quaranex.v1.GetAlertSettings.GetAlertSettingsRespOrBuilder
        public String getStatus() {
            Object ref = this.status_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.status_ = s;
            return s;
        }

        @Override // quaranex.v1.GetAlertSettings.GetAlertSettingsRespOrBuilder
        public ByteString getStatusBytes() {
            Object ref = this.status_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.status_ = b;
            return b;
        }

        @Override // quaranex.v1.GetAlertSettings.GetAlertSettingsRespOrBuilder
        public boolean hasData() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getCode()) * 37) + 2) * 53) + getStatus().hashCode()) * 37) + 3;
            int hash2 = (hash * 53) + getMessage().hashCode();
            if (hasData()) {
                hash2 = ((37 * hash2) + 4) * 53 + getData().hashCode();
            }
            int hash3 = (hash2 * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash3;
            return hash3;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return GetAlertSettings.getAlertSettingsRespFieldAccessorTable.ensureFieldAccessorsInitialized(GetAlertSettingsResp.class, Builder.class);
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
            GetAlertSettingsResp getAlertSettingsResp = DEFAULT_INSTANCE;
            return getAlertSettingsResp == this ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            int i = this.code_;
            if (i != 0) {
                output.writeInt32(1, i);
            }
            if (!GeneratedMessage.isStringEmpty(this.status_)) {
                GeneratedMessage.writeString(output, 2, this.status_);
            }
            if (!GeneratedMessage.isStringEmpty(this.message_)) {
                GeneratedMessage.writeString(output, 3, this.message_);
            }
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(4, getData());
            }
            getUnknownFields().writeTo(output);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements GetAlertSettingsRespOrBuilder {
            private int bitField0_;
            private int code_;
            private SingleFieldBuilder<Quaranex.AlertSettings, Quaranex.AlertSettings.AlertSettingsBuilder, Quaranex.AlertSettingsOrBuilder> dataBuilder_;
            private Quaranex.AlertSettings data_;
            private Object message_;
            private Object status_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GetAlertSettings.getAlertSettingsRespDescriptor;
            }

            @Override
            public GetAlertSettingsResp build() {
                GetAlertSettingsResp buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public GetAlertSettingsResp buildPartial() {
                GetAlertSettingsResp result = new GetAlertSettingsResp(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.code_ = 0;
                this.status_ = "";
                this.message_ = "";
                this.data_ = null;
                SingleFieldBuilder<Quaranex.AlertSettings, Quaranex.AlertSettings.AlertSettingsBuilder, Quaranex.AlertSettingsOrBuilder> singleFieldBuilder = this.dataBuilder_;
                if (singleFieldBuilder != null) {
                    singleFieldBuilder.dispose();
                    this.dataBuilder_ = null;
                }
                return this;
            }

            @Override
            public GetAlertSettingsResp getDefaultInstanceForType() {
                return GetAlertSettingsResp.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GetAlertSettings.getAlertSettingsRespDescriptor;
            }

            @Override // quaranex.v1.GetAlertSettings.GetAlertSettingsRespOrBuilder
            public Quaranex.AlertSettings getData() {
                SingleFieldBuilder<Quaranex.AlertSettings, Quaranex.AlertSettings.AlertSettingsBuilder, Quaranex.AlertSettingsOrBuilder> singleFieldBuilder = this.dataBuilder_;
                if (singleFieldBuilder == null) {
                    Quaranex.AlertSettings alertSettings = this.data_;
                    return alertSettings == null ? Quaranex.AlertSettings.getDefaultInstance() : alertSettings;
                } else {
                    return singleFieldBuilder.getMessage();
                }
            }

            @Override // quaranex.v1.GetAlertSettings.GetAlertSettingsRespOrBuilder
            public String getMessage() {
                Object ref = this.message_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.message_ = s;
                    return s;
                }
                String str = (String) ref;
                return str;
            }

            @Override // quaranex.v1.GetAlertSettings.GetAlertSettingsRespOrBuilder
            public ByteString getMessageBytes() {
                Object ref = this.message_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.message_ = b;
                return b;
            }

            @Override // quaranex.v1.GetAlertSettings.GetAlertSettingsRespOrBuilder
            public String getStatus() {
                Object ref = this.status_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.status_ = s;
                    return s;
                }
                String str = (String) ref;
                return str;
            }

            @Override // quaranex.v1.GetAlertSettings.GetAlertSettingsRespOrBuilder
            public ByteString getStatusBytes() {
                Object ref = this.status_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.status_ = b;
                return b;
            }

            @Override // quaranex.v1.GetAlertSettings.GetAlertSettingsRespOrBuilder
            public boolean hasData() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return GetAlertSettings.getAlertSettingsRespFieldAccessorTable.ensureFieldAccessorsInitialized(GetAlertSettingsResp.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            private void buildPartial0(GetAlertSettingsResp result) {
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) != 0) {
                    result.code_ = this.code_;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.status_ = this.status_;
                }
                if ((from_bitField0_ & 4) != 0) {
                    result.message_ = this.message_;
                }
                // The builder tracks data in bit 8, the message in bit 1.
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 8) != 0) {
                    SingleFieldBuilder<Quaranex.AlertSettings, Quaranex.AlertSettings.AlertSettingsBuilder, Quaranex.AlertSettingsOrBuilder> singleFieldBuilder = this.dataBuilder_;
                    result.data_ = singleFieldBuilder == null ? this.data_ : singleFieldBuilder.build();
                    to_bitField0_ = 0 | 1;
                }
                result.bitField0_ |= to_bitField0_;
            }

            public Builder setCode(int value) {
                this.code_ = value;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setData(Quaranex.AlertSettings value) {
                SingleFieldBuilder<Quaranex.AlertSettings, Quaranex.AlertSettings.AlertSettingsBuilder, Quaranex.AlertSettingsOrBuilder> singleFieldBuilder = this.dataBuilder_;
                if (singleFieldBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.data_ = value;
                } else {
                    singleFieldBuilder.setMessage(value);
                }
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder setData(Quaranex.AlertSettings.AlertSettingsBuilder builderForValue) {
                SingleFieldBuilder<Quaranex.AlertSettings, Quaranex.AlertSettings.AlertSettingsBuilder, Quaranex.AlertSettingsOrBuilder> singleFieldBuilder = this.dataBuilder_;
                if (singleFieldBuilder == null) {
                    this.data_ = builderForValue.build();
                } else {
                    singleFieldBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder setStatus(String value) {
                if (value != null) {
                    this.status_ = value;
                    this.bitField0_ |= 2;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setMessage(String value) {
                if (value != null) {
                    this.message_ = value;
                    this.bitField0_ |= 4;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setMessageBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.message_ = value;
                    this.bitField0_ |= 4;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            private Builder() {
                this.status_ = "";
                this.message_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(AbstractMessage.BuilderParent parent) {
                super(parent);
                this.status_ = "";
                this.message_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GetAlertSettingsResp.alwaysUseFieldBuilders) {
                    getDataFieldBuilder();
                }
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof GetAlertSettingsResp) {
                    return mergeFrom((GetAlertSettingsResp) other);
                }
                super.mergeFrom(other);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                extensionRegistry.getClass();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.code_ = input.readInt32();
                            this.bitField0_ |= 1;
                        } else if (tag == 18) {
                            this.status_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 2;
                        } else if (tag == 26) {
                            this.message_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 4;
                        } else if (tag == 34) {
                            input.readMessage(getDataFieldBuilder().getBuilder(), extensionRegistry);
                            this.bitField0_ |= 8;
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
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

            public Builder mergeFrom(GetAlertSettingsResp other) {
                if (other == GetAlertSettingsResp.getDefaultInstance()) {
                    return this;
                }
                if (other.getCode() != 0) {
                    setCode(other.getCode());
                }
                if (!other.getStatus().isEmpty()) {
                    this.status_ = other.status_;
                    this.bitField0_ |= 2;
                    onChanged();
                }
                if (!other.getMessage().isEmpty()) {
                    this.message_ = other.message_;
                    this.bitField0_ |= 4;
                    onChanged();
                }
                if (other.hasData()) {
                    mergeData(other.getData());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public Builder setStatusBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.status_ = value;
                    this.bitField0_ |= 2;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearCode() {
                this.bitField0_ &= -2;
                this.code_ = 0;
                onChanged();
                return this;
            }

            public Builder clearStatus() {
                this.status_ = GetAlertSettingsResp.getDefaultInstance().getStatus();
                this.bitField0_ &= -3;
                onChanged();
                return this;
            }

            public Builder clearMessage() {
                this.message_ = GetAlertSettingsResp.getDefaultInstance().getMessage();
                this.bitField0_ &= -5;
                onChanged();
                return this;
            }

            private SingleFieldBuilder<Quaranex.AlertSettings, Quaranex.AlertSettings.AlertSettingsBuilder, Quaranex.AlertSettingsOrBuilder> getDataFieldBuilder() {
                if (this.dataBuilder_ == null) {
                    this.dataBuilder_ = new SingleFieldBuilder<>(getData(), getParentForChildren(), isClean());
                    this.data_ = null;
                }
                return this.dataBuilder_;
            }

            public Builder mergeData(Quaranex.AlertSettings value) {
                SingleFieldBuilder<Quaranex.AlertSettings, Quaranex.AlertSettings.AlertSettingsBuilder, Quaranex.AlertSettingsOrBuilder> singleFieldBuilder = this.dataBuilder_;
                if (singleFieldBuilder == null) {
                    Quaranex.AlertSettings alertSettings = this.data_;
                    if ((this.bitField0_ & 8) == 0 || alertSettings == null || alertSettings == Quaranex.AlertSettings.getDefaultInstance()) {
                        this.data_ = value;
                    } else {
                        getDataBuilder().mergeFrom(value);
                    }
                } else {
                    singleFieldBuilder.mergeFrom(value);
                }
                if (this.data_ != null) {
                    this.bitField0_ |= 8;
                    onChanged();
                }
                return this;
            }

            public Builder clearData() {
                this.bitField0_ &= -9;
                this.data_ = null;
                SingleFieldBuilder<Quaranex.AlertSettings, Quaranex.AlertSettings.AlertSettingsBuilder, Quaranex.AlertSettingsOrBuilder> singleFieldBuilder = this.dataBuilder_;
                if (singleFieldBuilder != null) {
                    singleFieldBuilder.dispose();
                    this.dataBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public Quaranex.AlertSettings.AlertSettingsBuilder getDataBuilder() {
                this.bitField0_ |= 8;
                onChanged();
                return getDataFieldBuilder().getBuilder();
            }

            @Override // quaranex.v1.GetAlertSettings.GetAlertSettingsRespOrBuilder
            public Quaranex.AlertSettingsOrBuilder getDataOrBuilder() {
                SingleFieldBuilder<Quaranex.AlertSettings, Quaranex.AlertSettings.AlertSettingsBuilder, Quaranex.AlertSettingsOrBuilder> singleFieldBuilder = this.dataBuilder_;
                if (singleFieldBuilder != null) {
                    return singleFieldBuilder.getMessageOrBuilder();
                }
                Quaranex.AlertSettings alertSettings = this.data_;
                return alertSettings == null ? Quaranex.AlertSettings.getDefaultInstance() : alertSettings;
            }
        }
    }
}
