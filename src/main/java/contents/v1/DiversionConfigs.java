package contents.v1;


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
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UninitializedMessageException;

import common.v1.Base;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DiversionConfigs {

    public static final Descriptors.Descriptor diversionConfigsReqDescriptor;
    public static final GeneratedMessage.FieldAccessorTable diversionConfigsReqFieldAccessorTable;
    public static final Descriptors.Descriptor diversionConfigsRespDescriptor;
    public static final GeneratedMessage.FieldAccessorTable diversionConfigsRespFieldAccessorTable;
    public static final Descriptors.Descriptor promoInfoDescriptor;
    public static final GeneratedMessage.FieldAccessorTable promoInfoFieldAccessorTable;
    public static final Descriptors.Descriptor promoAppDescriptor;
    public static final GeneratedMessage.FieldAccessorTable promoAppFieldAccessorTable;

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, /* major= */ 4, /* minor= */ 28, /* patch= */ 2, /* suffix= */ "", DiversionConfigs.class.getName());
        String[] strArr = {"\n!config/v1/diversion_configs.proto\u0012\u000bcontents.v1\u001a\u0014common/v1/base.proto\";\n\u0013DiversionConfigsReq\u0012$\n\u0004base\u0018\u0001 \u0001(\u000b2\u0016.common.v1.BaseRequest\"N\n\u0014DiversionConfigsResp\u00126\n\npromo_info\u0018\u0001 \u0003(\u000b2\u0016.contents.v1.PromoInfoR\npromo_info\"\u00bc\u0002\n\tPromoInfo\u0012\u001c\n\tpage_name\u0018\u0001 \u0001(\tR\tpage_name\u0012$\n\rpage_name_ios\u0018\u0002 \u0001(\tR\rpage_name_ios\u0012=\n\u000epromo_app_list\u0018\u0003 \u0003(\u000b2\u0015.contents.v1.PromoAppR\u000epromo_app_list\u0012(\n\u000fshow_promo_time\u0018\u0004 \u0001(\u0005R\u000fshow_promo_time\u0012(\n\u000fmax_close_count\u0018\u0005 \u0001(\u0005R\u000fmax_close_count\u0012$\n\rmax_close_key\u0018\u0006 \u0001(\tR\rmax_close_key\u00122\n\u0014promo_when_installed\u0018\u0007 \u0001(\bR\u0014promo_when_installed\"\u00ac\u0002\n\bPromoApp\u0012\u001a\n\bapp_name\u0018\u0001 \u0001(\tR\bapp_name\u0012\u001a\n\bapp_desc\u0018\u0002 \u0001(\tR\bapp_desc\u0012\"\n\fapp_icon_url\u0018\u0003 \u0001(\tR\fapp_icon_url\u0012*\n\u0010app_package_name\u0018\u0004 \u0001(\tR\u0010app_package_name\u0012\u001e\n\napp_schema\u0018\u0005 \u0001(\tR\napp_schema\u00120\n\u0013app_target_deeplink\u0018\u0006 \u0001(\tR\u0013app_target_deeplink\u0012&\n\u000eapp_market_url\u0018\u0007 \u0001(\tR\u000eapp_market_url\u0012\u001e\n\napp_id_ios\u0018\b \u0001(\tR\napp_id_iosB\u0016Z\u0014server/api/config/v1b\u0006proto3"};
        Descriptors.FileDescriptor internalBuildGeneratedFileFrom = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, new Descriptors.FileDescriptor[]{Base.descriptor});
        Descriptors.Descriptor descriptor2 = internalBuildGeneratedFileFrom.getMessageTypes().get(0);
        diversionConfigsReqDescriptor = descriptor2;
        diversionConfigsReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor2, new String[]{"Base"});
        Descriptors.Descriptor descriptor3 = internalBuildGeneratedFileFrom.getMessageTypes().get(1);
        diversionConfigsRespDescriptor = descriptor3;
        diversionConfigsRespFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor3, new String[]{"PromoInfo"});
        Descriptors.Descriptor descriptor4 = internalBuildGeneratedFileFrom.getMessageTypes().get(2);
        promoInfoDescriptor = descriptor4;
        promoInfoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor4, new String[]{"PageName", "PageNameIos", "PromoAppList", "ShowPromoTime", "MaxCloseCount", "MaxCloseKey", "PromoWhenInstalled"});
        Descriptors.Descriptor descriptor5 = internalBuildGeneratedFileFrom.getMessageTypes().get(3);
        promoAppDescriptor = descriptor5;
        promoAppFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor5, new String[]{"AppName", "AppDesc", "AppIconUrl", "AppPackageName", "AppSchema", "AppTargetDeeplink", "AppMarketUrl", "AppIdIos"});
        internalBuildGeneratedFileFrom.resolveAllFeaturesImmutable();
    }

    public interface DiversionConfigsReqOrBuilder extends MessageOrBuilder {
        Base.BaseRequest getBase();

        Base.BaseRequestOrBuilder getBaseOrBuilder();

        boolean hasBase();
    }

    public static final class DiversionConfigsReq extends GeneratedMessage implements DiversionConfigsReqOrBuilder {
        public static final int BASE_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final DiversionConfigsReq DEFAULT_INSTANCE;
        private static final Parser<DiversionConfigsReq> PARSER;
        private Base.BaseRequest base_;
        private int bitField0_;
        private byte memoizedIsInitialized;

        private DiversionConfigsReq(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private DiversionConfigsReq() {
            this.memoizedIsInitialized = -1;
        }

        public static DiversionConfigsReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DiversionConfigs.diversionConfigsReqDescriptor;
        }

        public static Parser<DiversionConfigsReq> parser() {
            return PARSER;
        }

        public static final class DiversionConfigsReqBuilder extends GeneratedMessage.Builder<DiversionConfigsReqBuilder> implements DiversionConfigsReqOrBuilder {
            private SingleFieldBuilder<Base.BaseRequest, Base.BaseRequest.Builder, Base.BaseRequestOrBuilder> baseBuilder_;
            private Base.BaseRequest base_;
            private int bitField0_;

            public static final Descriptors.Descriptor getDescriptor() {
                return DiversionConfigs.diversionConfigsReqDescriptor;
            }

            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return DiversionConfigs.diversionConfigsReqFieldAccessorTable.ensureFieldAccessorsInitialized(DiversionConfigsReq.class, DiversionConfigsReqBuilder.class);
            }

            private DiversionConfigsReqBuilder() {
                maybeForceBuilderInitialization();
            }

            private DiversionConfigsReqBuilder(AbstractMessage.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getBaseFieldBuilder();
                }
            }

            public DiversionConfigsReqBuilder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.base_ = null;
                SingleFieldBuilder<Base.BaseRequest, Base.BaseRequest.Builder, Base.BaseRequestOrBuilder> singleFieldBuilder = this.baseBuilder_;
                if (singleFieldBuilder != null) {
                    singleFieldBuilder.dispose();
                    this.baseBuilder_ = null;
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return DiversionConfigs.diversionConfigsReqDescriptor;
            }

            public DiversionConfigsReq getDefaultInstanceForType() {
                return DiversionConfigsReq.getDefaultInstance();
            }

            public DiversionConfigsReq build() {
                DiversionConfigsReq buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            public DiversionConfigsReq buildPartial() {
                DiversionConfigsReq diversionConfigsReq = new DiversionConfigsReq(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(diversionConfigsReq);
                }
                onBuilt();
                return diversionConfigsReq;
            }

            private void buildPartial0(DiversionConfigsReq diversionConfigsReq) {
                int i;
                int i2 = this.bitField0_;
                if ((i2 & 1) != 0) {
                    SingleFieldBuilder<Base.BaseRequest, Base.BaseRequest.Builder, Base.BaseRequestOrBuilder> singleFieldBuilder = this.baseBuilder_;
                    diversionConfigsReq.base_ = singleFieldBuilder == null ? this.base_ : singleFieldBuilder.build();
                    i = 1;
                } else {
                    i = 0;
                }
                diversionConfigsReq.bitField0_ |= i;
            }

            public DiversionConfigsReqBuilder mergeFrom(Message message) {
                if (message instanceof DiversionConfigsReq) {
                    return mergeFrom((DiversionConfigsReq) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public DiversionConfigsReqBuilder mergeFrom(DiversionConfigsReq diversionConfigsReq) {
                if (diversionConfigsReq == DiversionConfigsReq.getDefaultInstance()) {
                    return this;
                }
                if (diversionConfigsReq.hasBase()) {
                    mergeBase(diversionConfigsReq.getBase());
                }
                mergeUnknownFields(diversionConfigsReq.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public DiversionConfigsReqBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                boolean z = false;
                try {
                    while (!z) {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z = true;
                        } else if (readTag == 10) {
                            codedInputStream.readMessage(getBaseFieldBuilder().getBuilder(), extensionRegistryLite);
                            this.bitField0_ |= 1;
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            z = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            public boolean hasBase() {
                return (this.bitField0_ & 1) != 0;
            }

            public Base.BaseRequest getBase() {
                SingleFieldBuilder<Base.BaseRequest, Base.BaseRequest.Builder, Base.BaseRequestOrBuilder> singleFieldBuilder = this.baseBuilder_;
                if (singleFieldBuilder == null) {
                    Base.BaseRequest baseRequest = this.base_;
                    return baseRequest == null ? Base.BaseRequest.getDefaultInstance() : baseRequest;
                }
                return singleFieldBuilder.getMessage();
            }

            public DiversionConfigsReqBuilder setBase(Base.BaseRequest baseRequest) {
                SingleFieldBuilder<Base.BaseRequest, Base.BaseRequest.Builder, Base.BaseRequestOrBuilder> singleFieldBuilder = this.baseBuilder_;
                if (singleFieldBuilder == null) {
                    baseRequest.getClass();
                    this.base_ = baseRequest;
                } else {
                    singleFieldBuilder.setMessage(baseRequest);
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public DiversionConfigsReqBuilder setBase(Base.BaseRequest.Builder baseRequestBuilder) {
                SingleFieldBuilder<Base.BaseRequest, Base.BaseRequest.Builder, Base.BaseRequestOrBuilder> singleFieldBuilder = this.baseBuilder_;
                if (singleFieldBuilder == null) {
                    this.base_ = baseRequestBuilder.build();
                } else {
                    singleFieldBuilder.setMessage(baseRequestBuilder.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public DiversionConfigsReqBuilder mergeBase(Base.BaseRequest baseRequest) {
                SingleFieldBuilder<Base.BaseRequest, Base.BaseRequest.Builder, Base.BaseRequestOrBuilder> singleFieldBuilder = this.baseBuilder_;
                if (singleFieldBuilder == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        Base.BaseRequest baseRequest2 = this.base_;
                        if (baseRequest2 != null && baseRequest2 != Base.BaseRequest.getDefaultInstance()) {
                            getBaseBuilder().mergeFrom(baseRequest);
                        } else {
                            this.base_ = baseRequest;
                        }
                    } else {
                        this.base_ = baseRequest;
                    }
                } else {
                    singleFieldBuilder.mergeFrom(baseRequest);
                }
                if (this.base_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            public DiversionConfigsReqBuilder clearBase() {
                this.bitField0_ &= -2;
                this.base_ = null;
                SingleFieldBuilder<Base.BaseRequest, Base.BaseRequest.Builder, Base.BaseRequestOrBuilder> singleFieldBuilder = this.baseBuilder_;
                if (singleFieldBuilder != null) {
                    singleFieldBuilder.dispose();
                    this.baseBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public Base.BaseRequest.Builder getBaseBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getBaseFieldBuilder().getBuilder();
            }

            public Base.BaseRequestOrBuilder getBaseOrBuilder() {
                SingleFieldBuilder<Base.BaseRequest, Base.BaseRequest.Builder, Base.BaseRequestOrBuilder> singleFieldBuilder = this.baseBuilder_;
                if (singleFieldBuilder != null) {
                    return singleFieldBuilder.getMessageOrBuilder();
                }
                Base.BaseRequest baseRequest = this.base_;
                return baseRequest == null ? Base.BaseRequest.getDefaultInstance() : baseRequest;
            }

            private SingleFieldBuilder<Base.BaseRequest, Base.BaseRequest.Builder, Base.BaseRequestOrBuilder> getBaseFieldBuilder() {
                if (this.baseBuilder_ == null) {
                    this.baseBuilder_ = new SingleFieldBuilder<>(getBase(), getParentForChildren(), isClean());
                    this.base_ = null;
                }
                return this.baseBuilder_;
            }
        }

        public Parser<DiversionConfigsReq> getParserForType() {
            return PARSER;
        }

        public boolean hasBase() {
            return (this.bitField0_ & 1) != 0;
        }

        public Base.BaseRequest getBase() {
            Base.BaseRequest baseRequest = this.base_;
            return baseRequest == null ? Base.BaseRequest.getDefaultInstance() : baseRequest;
        }

        public Base.BaseRequestOrBuilder getBaseOrBuilder() {
            Base.BaseRequest baseRequest = this.base_;
            return baseRequest == null ? Base.BaseRequest.getDefaultInstance() : baseRequest;
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return DiversionConfigs.diversionConfigsReqFieldAccessorTable.ensureFieldAccessorsInitialized(DiversionConfigsReq.class, DiversionConfigsReqBuilder.class);
        }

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

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getBase());
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeMessageSize = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.computeMessageSize(1, getBase()) : 0;
            int serializedSize = computeMessageSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DiversionConfigsReq)) {
                return super.equals(obj);
            }
            DiversionConfigsReq diversionConfigsReq = (DiversionConfigsReq) obj;
            if (hasBase() != diversionConfigsReq.hasBase()) {
                return false;
            }
            return (!hasBase() || getBase().equals(diversionConfigsReq.getBase())) && getUnknownFields().equals(diversionConfigsReq.getUnknownFields());
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            int hashCode2 = (hasBase() ? ((37 * hashCode) + 1) * 53 + getBase().hashCode() : hashCode) * 29;
            int hashCode3 = getUnknownFields().hashCode() + hashCode2;
            this.memoizedHashCode = hashCode3;
            return hashCode3;
        }

        public static DiversionConfigsReq parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (DiversionConfigsReq) PARSER.parseFrom(byteBuffer);
        }

        public static DiversionConfigsReq parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (DiversionConfigsReq) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static DiversionConfigsReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (DiversionConfigsReq) PARSER.parseFrom(byteString);
        }

        public static DiversionConfigsReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (DiversionConfigsReq) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static DiversionConfigsReq parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (DiversionConfigsReq) PARSER.parseFrom(bArr);
        }

        public static DiversionConfigsReq parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (DiversionConfigsReq) PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static DiversionConfigsReq parseFrom(InputStream inputStream) throws IOException {
            return (DiversionConfigsReq) GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static DiversionConfigsReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (DiversionConfigsReq) GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static DiversionConfigsReq parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (DiversionConfigsReq) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static DiversionConfigsReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (DiversionConfigsReq) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static DiversionConfigsReq parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (DiversionConfigsReq) GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static DiversionConfigsReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (DiversionConfigsReq) GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public DiversionConfigsReqBuilder newBuilderForType() {
            return newBuilder();
        }

        public static DiversionConfigsReqBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static DiversionConfigsReqBuilder newBuilder(DiversionConfigsReq diversionConfigsReq) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(diversionConfigsReq);
        }

        public DiversionConfigsReqBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new DiversionConfigsReqBuilder() : new DiversionConfigsReqBuilder().mergeFrom(this);
        }

        public DiversionConfigsReqBuilder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
            return new DiversionConfigsReqBuilder(builderParent);
        }

        public DiversionConfigsReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, /* major= */ 4, /* minor= */ 28, /* patch= */ 2, /* suffix= */ "", DiversionConfigsReq.class.getName());
            DEFAULT_INSTANCE = new DiversionConfigsReq();
            PARSER = new AbstractParser<DiversionConfigsReq>() {
                public DiversionConfigsReq parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    DiversionConfigsReqBuilder newBuilder = DiversionConfigsReq.newBuilder();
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
        }
    }

    public interface DiversionConfigsRespOrBuilder extends MessageOrBuilder {
        PromoInfo getPromoInfo(int i);

        int getPromoInfoCount();

        List<PromoInfo> getPromoInfoList();

        PromoInfoOrBuilder getPromoInfoOrBuilder(int i);

        List<? extends PromoInfoOrBuilder> getPromoInfoOrBuilderList();
    }

    public static final class DiversionConfigsResp extends GeneratedMessage implements DiversionConfigsRespOrBuilder {
        public static final int PROMO_INFO_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final DiversionConfigsResp DEFAULT_INSTANCE;
        private static final Parser<DiversionConfigsResp> PARSER;
        private byte memoizedIsInitialized;
        private List<PromoInfo> promoInfo_;

        private DiversionConfigsResp(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private DiversionConfigsResp() {
            this.memoizedIsInitialized = -1;
            this.promoInfo_ = Collections.emptyList();
        }

        public static DiversionConfigsResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DiversionConfigs.diversionConfigsRespDescriptor;
        }

        public static Parser<DiversionConfigsResp> parser() {
            return PARSER;
        }

        public static final class DiversionConfigsRespBuilder extends GeneratedMessage.Builder<DiversionConfigsRespBuilder> implements DiversionConfigsRespOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilder<PromoInfo, PromoInfo.PromoInfoBuilder, PromoInfoOrBuilder> promoInfoBuilder_;
            private List<PromoInfo> promoInfo_;

            public static final Descriptors.Descriptor getDescriptor() {
                return DiversionConfigs.diversionConfigsRespDescriptor;
            }

            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return DiversionConfigs.diversionConfigsRespFieldAccessorTable.ensureFieldAccessorsInitialized(DiversionConfigsResp.class, DiversionConfigsRespBuilder.class);
            }

            private DiversionConfigsRespBuilder() {
                this.promoInfo_ = Collections.emptyList();
            }

            private DiversionConfigsRespBuilder(AbstractMessage.BuilderParent builderParent) {
                super(builderParent);
                this.promoInfo_ = Collections.emptyList();
            }

            public DiversionConfigsRespBuilder clear() {
                super.clear();
                this.bitField0_ = 0;
                RepeatedFieldBuilder<PromoInfo, PromoInfo.PromoInfoBuilder, PromoInfoOrBuilder> repeatedFieldBuilder = this.promoInfoBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.promoInfo_ = Collections.emptyList();
                } else {
                    this.promoInfo_ = null;
                    repeatedFieldBuilder.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return DiversionConfigs.diversionConfigsRespDescriptor;
            }

            public DiversionConfigsResp getDefaultInstanceForType() {
                return DiversionConfigsResp.getDefaultInstance();
            }

            public DiversionConfigsResp build() {
                DiversionConfigsResp buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            public DiversionConfigsResp buildPartial() {
                DiversionConfigsResp diversionConfigsResp = new DiversionConfigsResp(this);
                buildPartialRepeatedFields(diversionConfigsResp);
                if (this.bitField0_ != 0) {
                    buildPartial0(diversionConfigsResp);
                }
                onBuilt();
                return diversionConfigsResp;
            }

            private void buildPartialRepeatedFields(DiversionConfigsResp diversionConfigsResp) {
                List<PromoInfo> list;
                List<PromoInfo> list2;
                RepeatedFieldBuilder<PromoInfo, PromoInfo.PromoInfoBuilder, PromoInfoOrBuilder> repeatedFieldBuilder = this.promoInfoBuilder_;
                if (repeatedFieldBuilder == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        list = Collections.unmodifiableList(this.promoInfo_);
                        this.promoInfo_ = list;
                        this.bitField0_ &= -2;
                    } else {
                        list2 = this.promoInfo_;
                        list = list2;
                    }
                } else {
                    list2 = repeatedFieldBuilder.build();
                    list = list2;
                }
                diversionConfigsResp.promoInfo_ = list;
            }

            private void buildPartial0(DiversionConfigsResp diversionConfigsResp) {
            }

            public DiversionConfigsRespBuilder mergeFrom(Message message) {
                if (message instanceof DiversionConfigsResp) {
                    return mergeFrom((DiversionConfigsResp) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public DiversionConfigsRespBuilder mergeFrom(DiversionConfigsResp diversionConfigsResp) {
                if (diversionConfigsResp == DiversionConfigsResp.getDefaultInstance()) {
                    return this;
                }
                if (this.promoInfoBuilder_ == null) {
                    if (!diversionConfigsResp.promoInfo_.isEmpty()) {
                        if (this.promoInfo_.isEmpty()) {
                            this.promoInfo_ = diversionConfigsResp.promoInfo_;
                            this.bitField0_ &= -2;
                        } else {
                            ensurePromoInfoIsMutable();
                            this.promoInfo_.addAll(diversionConfigsResp.promoInfo_);
                        }
                        onChanged();
                    }
                } else if (!diversionConfigsResp.promoInfo_.isEmpty()) {
                    if (this.promoInfoBuilder_.isEmpty()) {
                        this.promoInfoBuilder_.dispose();
                        this.promoInfoBuilder_ = null;
                        this.promoInfo_ = diversionConfigsResp.promoInfo_;
                        this.bitField0_ &= -2;
                        this.promoInfoBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getPromoInfoFieldBuilder() : null;
                    } else {
                        this.promoInfoBuilder_.addAllMessages(diversionConfigsResp.promoInfo_);
                    }
                }
                mergeUnknownFields(diversionConfigsResp.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public DiversionConfigsRespBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                boolean z = false;
                try {
                    while (!z) {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z = true;
                        } else if (readTag == 10) {
                            PromoInfo readMessage = codedInputStream.readMessage(PromoInfo.parser(), extensionRegistryLite);
                            RepeatedFieldBuilder<PromoInfo, PromoInfo.PromoInfoBuilder, PromoInfoOrBuilder> repeatedFieldBuilder = this.promoInfoBuilder_;
                            if (repeatedFieldBuilder == null) {
                                ensurePromoInfoIsMutable();
                                this.promoInfo_.add(readMessage);
                            } else {
                                repeatedFieldBuilder.addMessage(readMessage);
                            }
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            z = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            private void ensurePromoInfoIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.promoInfo_ = new ArrayList<>(this.promoInfo_);
                    this.bitField0_ |= 1;
                }
            }

            public List<PromoInfo> getPromoInfoList() {
                RepeatedFieldBuilder<PromoInfo, PromoInfo.PromoInfoBuilder, PromoInfoOrBuilder> repeatedFieldBuilder = this.promoInfoBuilder_;
                if (repeatedFieldBuilder == null) {
                    return Collections.unmodifiableList(this.promoInfo_);
                }
                return repeatedFieldBuilder.getMessageList();
            }

            public int getPromoInfoCount() {
                RepeatedFieldBuilder<PromoInfo, PromoInfo.PromoInfoBuilder, PromoInfoOrBuilder> repeatedFieldBuilder = this.promoInfoBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.promoInfo_.size();
                }
                return repeatedFieldBuilder.getCount();
            }

            public PromoInfo getPromoInfo(int i) {
                RepeatedFieldBuilder<PromoInfo, PromoInfo.PromoInfoBuilder, PromoInfoOrBuilder> repeatedFieldBuilder = this.promoInfoBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.promoInfo_.get(i);
                }
                return repeatedFieldBuilder.getMessage(i);
            }

            public DiversionConfigsRespBuilder setPromoInfo(int i, PromoInfo promoInfo) {
                RepeatedFieldBuilder<PromoInfo, PromoInfo.PromoInfoBuilder, PromoInfoOrBuilder> repeatedFieldBuilder = this.promoInfoBuilder_;
                if (repeatedFieldBuilder == null) {
                    promoInfo.getClass();
                    ensurePromoInfoIsMutable();
                    this.promoInfo_.set(i, promoInfo);
                    onChanged();
                } else {
                    repeatedFieldBuilder.setMessage(i, promoInfo);
                }
                return this;
            }

            public DiversionConfigsRespBuilder setPromoInfo(int i, PromoInfo.PromoInfoBuilder promoInfoBuilder) {
                RepeatedFieldBuilder<PromoInfo, PromoInfo.PromoInfoBuilder, PromoInfoOrBuilder> repeatedFieldBuilder = this.promoInfoBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensurePromoInfoIsMutable();
                    this.promoInfo_.set(i, promoInfoBuilder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.setMessage(i, promoInfoBuilder.build());
                }
                return this;
            }

            public DiversionConfigsRespBuilder addPromoInfo(PromoInfo promoInfo) {
                RepeatedFieldBuilder<PromoInfo, PromoInfo.PromoInfoBuilder, PromoInfoOrBuilder> repeatedFieldBuilder = this.promoInfoBuilder_;
                if (repeatedFieldBuilder == null) {
                    promoInfo.getClass();
                    ensurePromoInfoIsMutable();
                    this.promoInfo_.add(promoInfo);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(promoInfo);
                }
                return this;
            }

            public DiversionConfigsRespBuilder addPromoInfo(int i, PromoInfo promoInfo) {
                RepeatedFieldBuilder<PromoInfo, PromoInfo.PromoInfoBuilder, PromoInfoOrBuilder> repeatedFieldBuilder = this.promoInfoBuilder_;
                if (repeatedFieldBuilder == null) {
                    promoInfo.getClass();
                    ensurePromoInfoIsMutable();
                    this.promoInfo_.add(i, promoInfo);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(i, promoInfo);
                }
                return this;
            }

            public DiversionConfigsRespBuilder addPromoInfo(PromoInfo.PromoInfoBuilder promoInfoBuilder) {
                RepeatedFieldBuilder<PromoInfo, PromoInfo.PromoInfoBuilder, PromoInfoOrBuilder> repeatedFieldBuilder = this.promoInfoBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensurePromoInfoIsMutable();
                    this.promoInfo_.add(promoInfoBuilder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(promoInfoBuilder.build());
                }
                return this;
            }

            public DiversionConfigsRespBuilder addPromoInfo(int i, PromoInfo.PromoInfoBuilder promoInfoBuilder) {
                RepeatedFieldBuilder<PromoInfo, PromoInfo.PromoInfoBuilder, PromoInfoOrBuilder> repeatedFieldBuilder = this.promoInfoBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensurePromoInfoIsMutable();
                    this.promoInfo_.add(i, promoInfoBuilder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(i, promoInfoBuilder.build());
                }
                return this;
            }

            public DiversionConfigsRespBuilder addAllPromoInfo(Iterable<? extends PromoInfo> iterable) {
                RepeatedFieldBuilder<PromoInfo, PromoInfo.PromoInfoBuilder, PromoInfoOrBuilder> repeatedFieldBuilder = this.promoInfoBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensurePromoInfoIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.promoInfo_);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addAllMessages(iterable);
                }
                return this;
            }

            public DiversionConfigsRespBuilder clearPromoInfo() {
                RepeatedFieldBuilder<PromoInfo, PromoInfo.PromoInfoBuilder, PromoInfoOrBuilder> repeatedFieldBuilder = this.promoInfoBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.promoInfo_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilder.clear();
                }
                return this;
            }

            public DiversionConfigsRespBuilder removePromoInfo(int i) {
                RepeatedFieldBuilder<PromoInfo, PromoInfo.PromoInfoBuilder, PromoInfoOrBuilder> repeatedFieldBuilder = this.promoInfoBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensurePromoInfoIsMutable();
                    this.promoInfo_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilder.remove(i);
                }
                return this;
            }

            public PromoInfo.PromoInfoBuilder getPromoInfoBuilder(int i) {
                return (PromoInfo.PromoInfoBuilder) getPromoInfoFieldBuilder().getBuilder(i);
            }

            public PromoInfoOrBuilder getPromoInfoOrBuilder(int i) {
                RepeatedFieldBuilder<PromoInfo, PromoInfo.PromoInfoBuilder, PromoInfoOrBuilder> repeatedFieldBuilder = this.promoInfoBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.promoInfo_.get(i);
                }
                return repeatedFieldBuilder.getMessageOrBuilder(i);
            }

            public List<? extends PromoInfoOrBuilder> getPromoInfoOrBuilderList() {
                RepeatedFieldBuilder<PromoInfo, PromoInfo.PromoInfoBuilder, PromoInfoOrBuilder> repeatedFieldBuilder = this.promoInfoBuilder_;
                if (repeatedFieldBuilder != null) {
                    return repeatedFieldBuilder.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.promoInfo_);
            }

            public PromoInfo.PromoInfoBuilder addPromoInfoBuilder() {
                return (PromoInfo.PromoInfoBuilder) getPromoInfoFieldBuilder().addBuilder(PromoInfo.getDefaultInstance());
            }

            public PromoInfo.PromoInfoBuilder addPromoInfoBuilder(int i) {
                return (PromoInfo.PromoInfoBuilder) getPromoInfoFieldBuilder().addBuilder(i, PromoInfo.getDefaultInstance());
            }

            public List<PromoInfo.PromoInfoBuilder> getPromoInfoBuilderList() {
                return getPromoInfoFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<PromoInfo, PromoInfo.PromoInfoBuilder, PromoInfoOrBuilder> getPromoInfoFieldBuilder() {
                if (this.promoInfoBuilder_ == null) {
                    this.promoInfoBuilder_ = new RepeatedFieldBuilder<>(this.promoInfo_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.promoInfo_ = null;
                }
                return this.promoInfoBuilder_;
            }
        }

        public Parser<DiversionConfigsResp> getParserForType() {
            return PARSER;
        }

        public List<PromoInfo> getPromoInfoList() {
            return this.promoInfo_;
        }

        public List<? extends PromoInfoOrBuilder> getPromoInfoOrBuilderList() {
            return this.promoInfo_;
        }

        public int getPromoInfoCount() {
            return this.promoInfo_.size();
        }

        public PromoInfo getPromoInfo(int i) {
            return this.promoInfo_.get(i);
        }

        public PromoInfoOrBuilder getPromoInfoOrBuilder(int i) {
            return this.promoInfo_.get(i);
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return DiversionConfigs.diversionConfigsRespFieldAccessorTable.ensureFieldAccessorsInitialized(DiversionConfigsResp.class, DiversionConfigsRespBuilder.class);
        }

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

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            for (int i = 0; i < this.promoInfo_.size(); i++) {
                codedOutputStream.writeMessage(1, this.promoInfo_.get(i));
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            for (int i3 = 0; i3 < this.promoInfo_.size(); i3++) {
                i2 += CodedOutputStream.computeMessageSize(1, this.promoInfo_.get(i3));
            }
            int serializedSize = i2 + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DiversionConfigsResp)) {
                return super.equals(obj);
            }
            DiversionConfigsResp diversionConfigsResp = (DiversionConfigsResp) obj;
            return getPromoInfoList().equals(diversionConfigsResp.getPromoInfoList()) && getUnknownFields().equals(diversionConfigsResp.getUnknownFields());
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            int hashCode2 = (getPromoInfoCount() > 0 ? ((37 * hashCode) + 1) * 53 + getPromoInfoList().hashCode() : hashCode) * 29;
            int hashCode3 = getUnknownFields().hashCode() + hashCode2;
            this.memoizedHashCode = hashCode3;
            return hashCode3;
        }

        public static DiversionConfigsResp parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (DiversionConfigsResp) PARSER.parseFrom(byteBuffer);
        }

        public static DiversionConfigsResp parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (DiversionConfigsResp) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static DiversionConfigsResp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (DiversionConfigsResp) PARSER.parseFrom(byteString);
        }

        public static DiversionConfigsResp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (DiversionConfigsResp) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static DiversionConfigsResp parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (DiversionConfigsResp) PARSER.parseFrom(bArr);
        }

        public static DiversionConfigsResp parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (DiversionConfigsResp) PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static DiversionConfigsResp parseFrom(InputStream inputStream) throws IOException {
            return (DiversionConfigsResp) GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static DiversionConfigsResp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (DiversionConfigsResp) GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static DiversionConfigsResp parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (DiversionConfigsResp) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static DiversionConfigsResp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (DiversionConfigsResp) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static DiversionConfigsResp parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (DiversionConfigsResp) GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static DiversionConfigsResp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (DiversionConfigsResp) GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public DiversionConfigsRespBuilder newBuilderForType() {
            return newBuilder();
        }

        public static DiversionConfigsRespBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static DiversionConfigsRespBuilder newBuilder(DiversionConfigsResp diversionConfigsResp) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(diversionConfigsResp);
        }

        public DiversionConfigsRespBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new DiversionConfigsRespBuilder() : new DiversionConfigsRespBuilder().mergeFrom(this);
        }

        public DiversionConfigsRespBuilder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
            return new DiversionConfigsRespBuilder(builderParent);
        }

        public DiversionConfigsResp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, /* major= */ 4, /* minor= */ 28, /* patch= */ 2, /* suffix= */ "", DiversionConfigsResp.class.getName());
            DEFAULT_INSTANCE = new DiversionConfigsResp();
            PARSER = new AbstractParser<DiversionConfigsResp>() {
                public DiversionConfigsResp parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    DiversionConfigsRespBuilder newBuilder = DiversionConfigsResp.newBuilder();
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
        }
    }

    public interface PromoInfoOrBuilder extends MessageOrBuilder {
        int getMaxCloseCount();

        String getMaxCloseKey();

        ByteString getMaxCloseKeyBytes();

        String getPageName();

        ByteString getPageNameBytes();

        String getPageNameIos();

        ByteString getPageNameIosBytes();

        PromoApp getPromoAppList(int i);

        int getPromoAppListCount();

        List<PromoApp> getPromoAppListList();

        PromoAppOrBuilder getPromoAppListOrBuilder(int i);

        List<? extends PromoAppOrBuilder> getPromoAppListOrBuilderList();

        boolean getPromoWhenInstalled();

        int getShowPromoTime();
    }

    public static final class PromoInfo extends GeneratedMessage implements PromoInfoOrBuilder {
        public static final int MAX_CLOSE_COUNT_FIELD_NUMBER = 5;
        public static final int MAX_CLOSE_KEY_FIELD_NUMBER = 6;
        public static final int PAGE_NAME_FIELD_NUMBER = 1;
        public static final int PAGE_NAME_IOS_FIELD_NUMBER = 2;
        public static final int PROMO_APP_LIST_FIELD_NUMBER = 3;
        public static final int PROMO_WHEN_INSTALLED_FIELD_NUMBER = 7;
        public static final int SHOW_PROMO_TIME_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0;
        private static final PromoInfo DEFAULT_INSTANCE;
        private static final Parser<PromoInfo> PARSER;
        private int maxCloseCount_;
        private volatile Object maxCloseKey_;
        private byte memoizedIsInitialized;
        private volatile Object pageNameIos_;
        private volatile Object pageName_;
        private List<PromoApp> promoAppList_;
        private boolean promoWhenInstalled_;
        private int showPromoTime_;

        private PromoInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.pageName_ = "";
            this.pageNameIos_ = "";
            this.maxCloseCount_ = 0;
            this.maxCloseKey_ = "";
            this.promoWhenInstalled_ = false;
            this.memoizedIsInitialized = -1;
        }

        private PromoInfo() {
            this.pageName_ = "";
            this.pageNameIos_ = "";
            this.maxCloseCount_ = 0;
            this.maxCloseKey_ = "";
            this.promoWhenInstalled_ = false;
            this.memoizedIsInitialized = -1;
            this.pageName_ = "";
            this.pageNameIos_ = "";
            this.promoAppList_ = Collections.emptyList();
            this.maxCloseKey_ = "";
        }

        public static PromoInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DiversionConfigs.promoInfoDescriptor;
        }

        public static Parser<PromoInfo> parser() {
            return PARSER;
        }

        public static final class PromoInfoBuilder extends GeneratedMessage.Builder<PromoInfoBuilder> implements PromoInfoOrBuilder {
            private int bitField0_;
            private int maxCloseCount_;
            private Object maxCloseKey_;
            private Object pageNameIos_;
            private Object pageName_;
            private RepeatedFieldBuilder<PromoApp, PromoApp.PromoAppBuilder, PromoAppOrBuilder> promoAppListBuilder_;
            private List<PromoApp> promoAppList_;
            private boolean promoWhenInstalled_;
            private int showPromoTime_;

            public static final Descriptors.Descriptor getDescriptor() {
                return DiversionConfigs.promoInfoDescriptor;
            }

            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return DiversionConfigs.promoInfoFieldAccessorTable.ensureFieldAccessorsInitialized(PromoInfo.class, PromoInfoBuilder.class);
            }

            private PromoInfoBuilder() {
                this.pageName_ = "";
                this.pageNameIos_ = "";
                this.promoAppList_ = Collections.emptyList();
                this.maxCloseKey_ = "";
            }

            private PromoInfoBuilder(AbstractMessage.BuilderParent builderParent) {
                super(builderParent);
                this.pageName_ = "";
                this.pageNameIos_ = "";
                this.promoAppList_ = Collections.emptyList();
                this.maxCloseKey_ = "";
            }

            public PromoInfoBuilder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.pageName_ = "";
                this.pageNameIos_ = "";
                RepeatedFieldBuilder<PromoApp, PromoApp.PromoAppBuilder, PromoAppOrBuilder> repeatedFieldBuilder = this.promoAppListBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.promoAppList_ = Collections.emptyList();
                } else {
                    this.promoAppList_ = null;
                    repeatedFieldBuilder.clear();
                }
                this.bitField0_ &= -5;
                this.showPromoTime_ = 0;
                this.maxCloseCount_ = 0;
                this.maxCloseKey_ = "";
                this.promoWhenInstalled_ = false;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return DiversionConfigs.promoInfoDescriptor;
            }

            public PromoInfo getDefaultInstanceForType() {
                return PromoInfo.getDefaultInstance();
            }

            public PromoInfo build() {
                PromoInfo buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            public PromoInfo buildPartial() {
                PromoInfo promoInfo = new PromoInfo(this);
                buildPartialRepeatedFields(promoInfo);
                if (this.bitField0_ != 0) {
                    buildPartial0(promoInfo);
                }
                onBuilt();
                return promoInfo;
            }

            private void buildPartialRepeatedFields(PromoInfo promoInfo) {
                List<PromoApp> list;
                List<PromoApp> list2;
                RepeatedFieldBuilder<PromoApp, PromoApp.PromoAppBuilder, PromoAppOrBuilder> repeatedFieldBuilder = this.promoAppListBuilder_;
                if (repeatedFieldBuilder == null) {
                    if ((this.bitField0_ & 4) != 0) {
                        list = Collections.unmodifiableList(this.promoAppList_);
                        this.promoAppList_ = list;
                        this.bitField0_ &= -5;
                    } else {
                        list2 = this.promoAppList_;
                        list = list2;
                    }
                } else {
                    list2 = repeatedFieldBuilder.build();
                    list = list2;
                }
                promoInfo.promoAppList_ = list;
            }

            private void buildPartial0(PromoInfo promoInfo) {
                int i = this.bitField0_;
                if ((i & 1) != 0) {
                    promoInfo.pageName_ = this.pageName_;
                }
                if ((i & 2) != 0) {
                    promoInfo.pageNameIos_ = this.pageNameIos_;
                }
                if ((i & 8) != 0) {
                    promoInfo.showPromoTime_ = this.showPromoTime_;
                }
                if ((i & 16) != 0) {
                    promoInfo.maxCloseCount_ = this.maxCloseCount_;
                }
                if ((i & 32) != 0) {
                    promoInfo.maxCloseKey_ = this.maxCloseKey_;
                }
                if ((i & 64) != 0) {
                    promoInfo.promoWhenInstalled_ = this.promoWhenInstalled_;
                }
            }

            public PromoInfoBuilder mergeFrom(Message message) {
                if (message instanceof PromoInfo) {
                    return mergeFrom((PromoInfo) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public PromoInfoBuilder mergeFrom(PromoInfo promoInfo) {
                if (promoInfo == PromoInfo.getDefaultInstance()) {
                    return this;
                }
                if (!promoInfo.getPageName().isEmpty()) {
                    this.pageName_ = promoInfo.pageName_;
                    this.bitField0_ |= 1;
                    onChanged();
                }
                if (!promoInfo.getPageNameIos().isEmpty()) {
                    this.pageNameIos_ = promoInfo.pageNameIos_;
                    this.bitField0_ |= 2;
                    onChanged();
                }
                if (this.promoAppListBuilder_ == null) {
                    if (!promoInfo.promoAppList_.isEmpty()) {
                        if (this.promoAppList_.isEmpty()) {
                            this.promoAppList_ = promoInfo.promoAppList_;
                            this.bitField0_ &= -5;
                        } else {
                            ensurePromoAppListIsMutable();
                            this.promoAppList_.addAll(promoInfo.promoAppList_);
                        }
                        onChanged();
                    }
                } else if (!promoInfo.promoAppList_.isEmpty()) {
                    if (this.promoAppListBuilder_.isEmpty()) {
                        this.promoAppListBuilder_.dispose();
                        this.promoAppListBuilder_ = null;
                        this.promoAppList_ = promoInfo.promoAppList_;
                        this.bitField0_ &= -5;
                        this.promoAppListBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getPromoAppListFieldBuilder() : null;
                    } else {
                        this.promoAppListBuilder_.addAllMessages(promoInfo.promoAppList_);
                    }
                }
                if (promoInfo.getShowPromoTime() != 0) {
                    setShowPromoTime(promoInfo.getShowPromoTime());
                }
                if (promoInfo.getMaxCloseCount() != 0) {
                    setMaxCloseCount(promoInfo.getMaxCloseCount());
                }
                if (!promoInfo.getMaxCloseKey().isEmpty()) {
                    this.maxCloseKey_ = promoInfo.maxCloseKey_;
                    this.bitField0_ |= 32;
                    onChanged();
                }
                if (promoInfo.getPromoWhenInstalled()) {
                    setPromoWhenInstalled(promoInfo.getPromoWhenInstalled());
                }
                mergeUnknownFields(promoInfo.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public PromoInfoBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                boolean z = false;
                try {
                    while (!z) {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z = true;
                        } else if (readTag == 10) {
                            this.pageName_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 1;
                        } else if (readTag == 18) {
                            this.pageNameIos_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 2;
                        } else if (readTag == 26) {
                            PromoApp readMessage = codedInputStream.readMessage(PromoApp.parser(), extensionRegistryLite);
                            RepeatedFieldBuilder<PromoApp, PromoApp.PromoAppBuilder, PromoAppOrBuilder> repeatedFieldBuilder = this.promoAppListBuilder_;
                            if (repeatedFieldBuilder == null) {
                                ensurePromoAppListIsMutable();
                                this.promoAppList_.add(readMessage);
                            } else {
                                repeatedFieldBuilder.addMessage(readMessage);
                            }
                        } else if (readTag == 32) {
                            this.showPromoTime_ = codedInputStream.readInt32();
                            this.bitField0_ |= 8;
                        } else if (readTag == 40) {
                            this.maxCloseCount_ = codedInputStream.readInt32();
                            this.bitField0_ |= 16;
                        } else if (readTag == 50) {
                            this.maxCloseKey_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 32;
                        } else if (readTag == 56) {
                            this.promoWhenInstalled_ = codedInputStream.readBool();
                            this.bitField0_ |= 64;
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            z = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            public String getPageName() {
                Object obj = this.pageName_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.pageName_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            public ByteString getPageNameBytes() {
                Object obj = this.pageName_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.pageName_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public PromoInfoBuilder setPageName(String str) {
                str.getClass();
                this.pageName_ = str;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public PromoInfoBuilder clearPageName() {
                this.pageName_ = PromoInfo.getDefaultInstance().getPageName();
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            public PromoInfoBuilder setPageNameBytes(ByteString byteString) {
                byteString.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.pageName_ = byteString;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public String getPageNameIos() {
                Object obj = this.pageNameIos_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.pageNameIos_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            public ByteString getPageNameIosBytes() {
                Object obj = this.pageNameIos_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.pageNameIos_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public PromoInfoBuilder setPageNameIos(String str) {
                str.getClass();
                this.pageNameIos_ = str;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public PromoInfoBuilder clearPageNameIos() {
                this.pageNameIos_ = PromoInfo.getDefaultInstance().getPageNameIos();
                this.bitField0_ &= -3;
                onChanged();
                return this;
            }

            public PromoInfoBuilder setPageNameIosBytes(ByteString byteString) {
                byteString.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.pageNameIos_ = byteString;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            private void ensurePromoAppListIsMutable() {
                if ((this.bitField0_ & 4) == 0) {
                    this.promoAppList_ = new ArrayList<>(this.promoAppList_);
                    this.bitField0_ |= 4;
                }
            }

            public List<PromoApp> getPromoAppListList() {
                RepeatedFieldBuilder<PromoApp, PromoApp.PromoAppBuilder, PromoAppOrBuilder> repeatedFieldBuilder = this.promoAppListBuilder_;
                if (repeatedFieldBuilder == null) {
                    return Collections.unmodifiableList(this.promoAppList_);
                }
                return repeatedFieldBuilder.getMessageList();
            }

            public int getPromoAppListCount() {
                RepeatedFieldBuilder<PromoApp, PromoApp.PromoAppBuilder, PromoAppOrBuilder> repeatedFieldBuilder = this.promoAppListBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.promoAppList_.size();
                }
                return repeatedFieldBuilder.getCount();
            }

            public PromoApp getPromoAppList(int i) {
                RepeatedFieldBuilder<PromoApp, PromoApp.PromoAppBuilder, PromoAppOrBuilder> repeatedFieldBuilder = this.promoAppListBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.promoAppList_.get(i);
                }
                return repeatedFieldBuilder.getMessage(i);
            }

            public PromoInfoBuilder setPromoAppList(int i, PromoApp promoApp) {
                RepeatedFieldBuilder<PromoApp, PromoApp.PromoAppBuilder, PromoAppOrBuilder> repeatedFieldBuilder = this.promoAppListBuilder_;
                if (repeatedFieldBuilder == null) {
                    promoApp.getClass();
                    ensurePromoAppListIsMutable();
                    this.promoAppList_.set(i, promoApp);
                    onChanged();
                } else {
                    repeatedFieldBuilder.setMessage(i, promoApp);
                }
                return this;
            }

            public PromoInfoBuilder setPromoAppList(int i, PromoApp.PromoAppBuilder promoAppBuilder) {
                RepeatedFieldBuilder<PromoApp, PromoApp.PromoAppBuilder, PromoAppOrBuilder> repeatedFieldBuilder = this.promoAppListBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensurePromoAppListIsMutable();
                    this.promoAppList_.set(i, promoAppBuilder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.setMessage(i, promoAppBuilder.build());
                }
                return this;
            }

            public PromoInfoBuilder addPromoAppList(PromoApp promoApp) {
                RepeatedFieldBuilder<PromoApp, PromoApp.PromoAppBuilder, PromoAppOrBuilder> repeatedFieldBuilder = this.promoAppListBuilder_;
                if (repeatedFieldBuilder == null) {
                    promoApp.getClass();
                    ensurePromoAppListIsMutable();
                    this.promoAppList_.add(promoApp);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(promoApp);
                }
                return this;
            }

            public PromoInfoBuilder addPromoAppList(int i, PromoApp promoApp) {
                RepeatedFieldBuilder<PromoApp, PromoApp.PromoAppBuilder, PromoAppOrBuilder> repeatedFieldBuilder = this.promoAppListBuilder_;
                if (repeatedFieldBuilder == null) {
                    promoApp.getClass();
                    ensurePromoAppListIsMutable();
                    this.promoAppList_.add(i, promoApp);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(i, promoApp);
                }
                return this;
            }

            public PromoInfoBuilder addPromoAppList(PromoApp.PromoAppBuilder promoAppBuilder) {
                RepeatedFieldBuilder<PromoApp, PromoApp.PromoAppBuilder, PromoAppOrBuilder> repeatedFieldBuilder = this.promoAppListBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensurePromoAppListIsMutable();
                    this.promoAppList_.add(promoAppBuilder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(promoAppBuilder.build());
                }
                return this;
            }

            public PromoInfoBuilder addPromoAppList(int i, PromoApp.PromoAppBuilder promoAppBuilder) {
                RepeatedFieldBuilder<PromoApp, PromoApp.PromoAppBuilder, PromoAppOrBuilder> repeatedFieldBuilder = this.promoAppListBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensurePromoAppListIsMutable();
                    this.promoAppList_.add(i, promoAppBuilder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(i, promoAppBuilder.build());
                }
                return this;
            }

            public PromoInfoBuilder addAllPromoAppList(Iterable<? extends PromoApp> iterable) {
                RepeatedFieldBuilder<PromoApp, PromoApp.PromoAppBuilder, PromoAppOrBuilder> repeatedFieldBuilder = this.promoAppListBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensurePromoAppListIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.promoAppList_);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addAllMessages(iterable);
                }
                return this;
            }

            public PromoInfoBuilder clearPromoAppList() {
                RepeatedFieldBuilder<PromoApp, PromoApp.PromoAppBuilder, PromoAppOrBuilder> repeatedFieldBuilder = this.promoAppListBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.promoAppList_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                    onChanged();
                } else {
                    repeatedFieldBuilder.clear();
                }
                return this;
            }

            public PromoInfoBuilder removePromoAppList(int i) {
                RepeatedFieldBuilder<PromoApp, PromoApp.PromoAppBuilder, PromoAppOrBuilder> repeatedFieldBuilder = this.promoAppListBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensurePromoAppListIsMutable();
                    this.promoAppList_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilder.remove(i);
                }
                return this;
            }

            public PromoApp.PromoAppBuilder getPromoAppListBuilder(int i) {
                return (PromoApp.PromoAppBuilder) getPromoAppListFieldBuilder().getBuilder(i);
            }

            public PromoAppOrBuilder getPromoAppListOrBuilder(int i) {
                RepeatedFieldBuilder<PromoApp, PromoApp.PromoAppBuilder, PromoAppOrBuilder> repeatedFieldBuilder = this.promoAppListBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.promoAppList_.get(i);
                }
                return repeatedFieldBuilder.getMessageOrBuilder(i);
            }

            public List<? extends PromoAppOrBuilder> getPromoAppListOrBuilderList() {
                RepeatedFieldBuilder<PromoApp, PromoApp.PromoAppBuilder, PromoAppOrBuilder> repeatedFieldBuilder = this.promoAppListBuilder_;
                if (repeatedFieldBuilder != null) {
                    return repeatedFieldBuilder.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.promoAppList_);
            }

            public PromoApp.PromoAppBuilder addPromoAppListBuilder() {
                return (PromoApp.PromoAppBuilder) getPromoAppListFieldBuilder().addBuilder(PromoApp.getDefaultInstance());
            }

            public PromoApp.PromoAppBuilder addPromoAppListBuilder(int i) {
                return (PromoApp.PromoAppBuilder) getPromoAppListFieldBuilder().addBuilder(i, PromoApp.getDefaultInstance());
            }

            public List<PromoApp.PromoAppBuilder> getPromoAppListBuilderList() {
                return getPromoAppListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<PromoApp, PromoApp.PromoAppBuilder, PromoAppOrBuilder> getPromoAppListFieldBuilder() {
                if (this.promoAppListBuilder_ == null) {
                    this.promoAppListBuilder_ = new RepeatedFieldBuilder<>(this.promoAppList_, (this.bitField0_ & 4) != 0, getParentForChildren(), isClean());
                    this.promoAppList_ = null;
                }
                return this.promoAppListBuilder_;
            }

            public int getShowPromoTime() {
                return this.showPromoTime_;
            }

            public PromoInfoBuilder setShowPromoTime(int i) {
                this.showPromoTime_ = i;
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public PromoInfoBuilder clearShowPromoTime() {
                this.bitField0_ &= -9;
                this.showPromoTime_ = 0;
                onChanged();
                return this;
            }

            public int getMaxCloseCount() {
                return this.maxCloseCount_;
            }

            public PromoInfoBuilder setMaxCloseCount(int i) {
                this.maxCloseCount_ = i;
                this.bitField0_ |= 16;
                onChanged();
                return this;
            }

            public PromoInfoBuilder clearMaxCloseCount() {
                this.bitField0_ &= -17;
                this.maxCloseCount_ = 0;
                onChanged();
                return this;
            }

            public String getMaxCloseKey() {
                Object obj = this.maxCloseKey_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.maxCloseKey_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            public ByteString getMaxCloseKeyBytes() {
                Object obj = this.maxCloseKey_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.maxCloseKey_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public PromoInfoBuilder setMaxCloseKey(String str) {
                str.getClass();
                this.maxCloseKey_ = str;
                this.bitField0_ |= 32;
                onChanged();
                return this;
            }

            public PromoInfoBuilder clearMaxCloseKey() {
                this.maxCloseKey_ = PromoInfo.getDefaultInstance().getMaxCloseKey();
                this.bitField0_ &= -33;
                onChanged();
                return this;
            }

            public PromoInfoBuilder setMaxCloseKeyBytes(ByteString byteString) {
                byteString.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.maxCloseKey_ = byteString;
                this.bitField0_ |= 32;
                onChanged();
                return this;
            }

            public boolean getPromoWhenInstalled() {
                return this.promoWhenInstalled_;
            }

            public PromoInfoBuilder setPromoWhenInstalled(boolean z) {
                this.promoWhenInstalled_ = z;
                this.bitField0_ |= 64;
                onChanged();
                return this;
            }

            public PromoInfoBuilder clearPromoWhenInstalled() {
                this.bitField0_ &= -65;
                this.promoWhenInstalled_ = false;
                onChanged();
                return this;
            }
        }

        public Parser<PromoInfo> getParserForType() {
            return PARSER;
        }

        public String getPageName() {
            Object obj = this.pageName_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.pageName_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getPageNameBytes() {
            Object obj = this.pageName_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.pageName_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public String getPageNameIos() {
            Object obj = this.pageNameIos_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.pageNameIos_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getPageNameIosBytes() {
            Object obj = this.pageNameIos_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.pageNameIos_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public List<PromoApp> getPromoAppListList() {
            return this.promoAppList_;
        }

        public List<? extends PromoAppOrBuilder> getPromoAppListOrBuilderList() {
            return this.promoAppList_;
        }

        public int getPromoAppListCount() {
            return this.promoAppList_.size();
        }

        public PromoApp getPromoAppList(int i) {
            return this.promoAppList_.get(i);
        }

        public PromoAppOrBuilder getPromoAppListOrBuilder(int i) {
            return this.promoAppList_.get(i);
        }

        public int getShowPromoTime() {
            return this.showPromoTime_;
        }

        public int getMaxCloseCount() {
            return this.maxCloseCount_;
        }

        public String getMaxCloseKey() {
            Object obj = this.maxCloseKey_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.maxCloseKey_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getMaxCloseKeyBytes() {
            Object obj = this.maxCloseKey_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.maxCloseKey_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public boolean getPromoWhenInstalled() {
            return this.promoWhenInstalled_;
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return DiversionConfigs.promoInfoFieldAccessorTable.ensureFieldAccessorsInitialized(PromoInfo.class, PromoInfoBuilder.class);
        }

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

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!GeneratedMessage.isStringEmpty(this.pageName_)) {
                GeneratedMessage.writeString(codedOutputStream, 1, this.pageName_);
            }
            if (!GeneratedMessage.isStringEmpty(this.pageNameIos_)) {
                GeneratedMessage.writeString(codedOutputStream, 2, this.pageNameIos_);
            }
            for (int i = 0; i < this.promoAppList_.size(); i++) {
                codedOutputStream.writeMessage(3, this.promoAppList_.get(i));
            }
            int i2 = this.showPromoTime_;
            if (i2 != 0) {
                codedOutputStream.writeInt32(4, i2);
            }
            int i3 = this.maxCloseCount_;
            if (i3 != 0) {
                codedOutputStream.writeInt32(5, i3);
            }
            if (!GeneratedMessage.isStringEmpty(this.maxCloseKey_)) {
                GeneratedMessage.writeString(codedOutputStream, 6, this.maxCloseKey_);
            }
            boolean z = this.promoWhenInstalled_;
            if (z) {
                codedOutputStream.writeBool(7, z);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeStringSize = GeneratedMessage.isStringEmpty(this.pageName_) ? 0 : 0 + GeneratedMessage.computeStringSize(1, this.pageName_);
            if (!GeneratedMessage.isStringEmpty(this.pageNameIos_)) {
                computeStringSize += GeneratedMessage.computeStringSize(2, this.pageNameIos_);
            }
            for (int i2 = 0; i2 < this.promoAppList_.size(); i2++) {
                computeStringSize += CodedOutputStream.computeMessageSize(3, this.promoAppList_.get(i2));
            }
            int i3 = this.showPromoTime_;
            if (i3 != 0) {
                computeStringSize += CodedOutputStream.computeInt32Size(4, i3);
            }
            int i4 = this.maxCloseCount_;
            if (i4 != 0) {
                computeStringSize += CodedOutputStream.computeInt32Size(5, i4);
            }
            if (!GeneratedMessage.isStringEmpty(this.maxCloseKey_)) {
                computeStringSize += GeneratedMessage.computeStringSize(6, this.maxCloseKey_);
            }
            boolean z = this.promoWhenInstalled_;
            if (z) {
                computeStringSize += CodedOutputStream.computeBoolSize(7, z);
            }
            int serializedSize = computeStringSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PromoInfo)) {
                return super.equals(obj);
            }
            PromoInfo promoInfo = (PromoInfo) obj;
            if (getPageName().equals(promoInfo.getPageName()) && getPageNameIos().equals(promoInfo.getPageNameIos()) && getPromoAppListList().equals(promoInfo.getPromoAppListList()) && getShowPromoTime() == promoInfo.getShowPromoTime() && getMaxCloseCount() == promoInfo.getMaxCloseCount() && getMaxCloseKey().equals(promoInfo.getMaxCloseKey()) && getPromoWhenInstalled() == promoInfo.getPromoWhenInstalled()) {
                return getUnknownFields().equals(promoInfo.getUnknownFields());
            }
            return false;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = ((getDescriptor().hashCode() + 779) * 37 + 1) * 53;
            int hashCode2 = ((getPageName().hashCode() + hashCode) * 37 + 2) * 53;
            int hashCode3 = getPageNameIos().hashCode() + hashCode2;
            int combined = ((37 * (getPromoAppListCount() > 0 ? ((37 * hashCode3) + 3) * 53 + getPromoAppListList().hashCode() : hashCode3)) + 4) * 53;
            int hashCode4 = ((getShowPromoTime() + combined) * 37 + 5) * 53;
            int hashCode5 = ((getMaxCloseCount() + hashCode4) * 37 + 6) * 53;
            int hashCode6 = ((getMaxCloseKey().hashCode() + hashCode5) * 37 + 7) * 53;
            int hashBoolean = (Internal.hashBoolean(getPromoWhenInstalled()) + hashCode6) * 29;
            int newMemoizedHashCode = getUnknownFields().hashCode() + hashBoolean;
            this.memoizedHashCode = newMemoizedHashCode;
            return newMemoizedHashCode;
        }

        public static PromoInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (PromoInfo) PARSER.parseFrom(byteBuffer);
        }

        public static PromoInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PromoInfo) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static PromoInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (PromoInfo) PARSER.parseFrom(byteString);
        }

        public static PromoInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PromoInfo) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static PromoInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (PromoInfo) PARSER.parseFrom(bArr);
        }

        public static PromoInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PromoInfo) PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static PromoInfo parseFrom(InputStream inputStream) throws IOException {
            return (PromoInfo) GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static PromoInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PromoInfo) GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PromoInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (PromoInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static PromoInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PromoInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PromoInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (PromoInfo) GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static PromoInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PromoInfo) GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public PromoInfoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static PromoInfoBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static PromoInfoBuilder newBuilder(PromoInfo promoInfo) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(promoInfo);
        }

        public PromoInfoBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new PromoInfoBuilder() : new PromoInfoBuilder().mergeFrom(this);
        }

        public PromoInfoBuilder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
            return new PromoInfoBuilder(builderParent);
        }

        public PromoInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, /* major= */ 4, /* minor= */ 28, /* patch= */ 2, /* suffix= */ "", PromoInfo.class.getName());
            DEFAULT_INSTANCE = new PromoInfo();
            PARSER = new AbstractParser<PromoInfo>() {
                public PromoInfo parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    PromoInfoBuilder newBuilder = PromoInfo.newBuilder();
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
        }
    }

    public interface PromoAppOrBuilder extends MessageOrBuilder {
        String getAppDesc();

        ByteString getAppDescBytes();

        String getAppIconUrl();

        ByteString getAppIconUrlBytes();

        String getAppIdIos();

        ByteString getAppIdIosBytes();

        String getAppMarketUrl();

        ByteString getAppMarketUrlBytes();

        String getAppName();

        ByteString getAppNameBytes();

        String getAppPackageName();

        ByteString getAppPackageNameBytes();

        String getAppSchema();

        ByteString getAppSchemaBytes();

        String getAppTargetDeeplink();

        ByteString getAppTargetDeeplinkBytes();
    }

    public static final class PromoApp extends GeneratedMessage implements PromoAppOrBuilder {
        public static final int APP_DESC_FIELD_NUMBER = 2;
        public static final int APP_ICON_URL_FIELD_NUMBER = 3;
        public static final int APP_ID_IOS_FIELD_NUMBER = 8;
        public static final int APP_MARKET_URL_FIELD_NUMBER = 7;
        public static final int APP_NAME_FIELD_NUMBER = 1;
        public static final int APP_PACKAGE_NAME_FIELD_NUMBER = 4;
        public static final int APP_SCHEMA_FIELD_NUMBER = 5;
        public static final int APP_TARGET_DEEPLINK_FIELD_NUMBER = 6;
        private static final long serialVersionUID = 0;
        private static final PromoApp DEFAULT_INSTANCE;
        private static final Parser<PromoApp> PARSER;
        private volatile Object appDesc_;
        private volatile Object appIconUrl_;
        private volatile Object appIdIos_;
        private volatile Object appMarketUrl_;
        private volatile Object appName_;
        private volatile Object appPackageName_;
        private volatile Object appSchema_;
        private volatile Object appTargetDeeplink_;
        private byte memoizedIsInitialized;

        private PromoApp(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.appName_ = "";
            this.appDesc_ = "";
            this.appIconUrl_ = "";
            this.appPackageName_ = "";
            this.appSchema_ = "";
            this.appTargetDeeplink_ = "";
            this.appMarketUrl_ = "";
            this.appIdIos_ = "";
            this.memoizedIsInitialized = -1;
        }

        private PromoApp() {
            this.appName_ = "";
            this.appDesc_ = "";
            this.appIconUrl_ = "";
            this.appPackageName_ = "";
            this.appSchema_ = "";
            this.appTargetDeeplink_ = "";
            this.appMarketUrl_ = "";
            this.appIdIos_ = "";
            this.memoizedIsInitialized = -1;
            this.appName_ = "";
            this.appDesc_ = "";
            this.appIconUrl_ = "";
            this.appPackageName_ = "";
            this.appSchema_ = "";
            this.appTargetDeeplink_ = "";
            this.appMarketUrl_ = "";
            this.appIdIos_ = "";
        }

        public static PromoApp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DiversionConfigs.promoAppDescriptor;
        }

        public static Parser<PromoApp> parser() {
            return PARSER;
        }

        public static final class PromoAppBuilder extends GeneratedMessage.Builder<PromoAppBuilder> implements PromoAppOrBuilder {
            private Object appDesc_;
            private Object appIconUrl_;
            private Object appIdIos_;
            private Object appMarketUrl_;
            private Object appName_;
            private Object appPackageName_;
            private Object appSchema_;
            private Object appTargetDeeplink_;
            private int bitField0_;

            public static final Descriptors.Descriptor getDescriptor() {
                return DiversionConfigs.promoAppDescriptor;
            }

            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return DiversionConfigs.promoAppFieldAccessorTable.ensureFieldAccessorsInitialized(PromoApp.class, PromoAppBuilder.class);
            }

            private PromoAppBuilder() {
                this.appName_ = "";
                this.appDesc_ = "";
                this.appIconUrl_ = "";
                this.appPackageName_ = "";
                this.appSchema_ = "";
                this.appTargetDeeplink_ = "";
                this.appMarketUrl_ = "";
                this.appIdIos_ = "";
            }

            private PromoAppBuilder(AbstractMessage.BuilderParent builderParent) {
                super(builderParent);
                this.appName_ = "";
                this.appDesc_ = "";
                this.appIconUrl_ = "";
                this.appPackageName_ = "";
                this.appSchema_ = "";
                this.appTargetDeeplink_ = "";
                this.appMarketUrl_ = "";
                this.appIdIos_ = "";
            }

            public PromoAppBuilder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.appName_ = "";
                this.appDesc_ = "";
                this.appIconUrl_ = "";
                this.appPackageName_ = "";
                this.appSchema_ = "";
                this.appTargetDeeplink_ = "";
                this.appMarketUrl_ = "";
                this.appIdIos_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return DiversionConfigs.promoAppDescriptor;
            }

            public PromoApp getDefaultInstanceForType() {
                return PromoApp.getDefaultInstance();
            }

            public PromoApp build() {
                PromoApp buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            public PromoApp buildPartial() {
                PromoApp promoApp = new PromoApp(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(promoApp);
                }
                onBuilt();
                return promoApp;
            }

            private void buildPartial0(PromoApp promoApp) {
                int i = this.bitField0_;
                if ((i & 1) != 0) {
                    promoApp.appName_ = this.appName_;
                }
                if ((i & 2) != 0) {
                    promoApp.appDesc_ = this.appDesc_;
                }
                if ((i & 4) != 0) {
                    promoApp.appIconUrl_ = this.appIconUrl_;
                }
                if ((i & 8) != 0) {
                    promoApp.appPackageName_ = this.appPackageName_;
                }
                if ((i & 16) != 0) {
                    promoApp.appSchema_ = this.appSchema_;
                }
                if ((i & 32) != 0) {
                    promoApp.appTargetDeeplink_ = this.appTargetDeeplink_;
                }
                if ((i & 64) != 0) {
                    promoApp.appMarketUrl_ = this.appMarketUrl_;
                }
                if ((i & 128) != 0) {
                    promoApp.appIdIos_ = this.appIdIos_;
                }
            }

            public PromoAppBuilder mergeFrom(Message message) {
                if (message instanceof PromoApp) {
                    return mergeFrom((PromoApp) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public PromoAppBuilder mergeFrom(PromoApp promoApp) {
                if (promoApp == PromoApp.getDefaultInstance()) {
                    return this;
                }
                if (!promoApp.getAppName().isEmpty()) {
                    this.appName_ = promoApp.appName_;
                    this.bitField0_ |= 1;
                    onChanged();
                }
                if (!promoApp.getAppDesc().isEmpty()) {
                    this.appDesc_ = promoApp.appDesc_;
                    this.bitField0_ |= 2;
                    onChanged();
                }
                if (!promoApp.getAppIconUrl().isEmpty()) {
                    this.appIconUrl_ = promoApp.appIconUrl_;
                    this.bitField0_ |= 4;
                    onChanged();
                }
                if (!promoApp.getAppPackageName().isEmpty()) {
                    this.appPackageName_ = promoApp.appPackageName_;
                    this.bitField0_ |= 8;
                    onChanged();
                }
                if (!promoApp.getAppSchema().isEmpty()) {
                    this.appSchema_ = promoApp.appSchema_;
                    this.bitField0_ |= 16;
                    onChanged();
                }
                if (!promoApp.getAppTargetDeeplink().isEmpty()) {
                    this.appTargetDeeplink_ = promoApp.appTargetDeeplink_;
                    this.bitField0_ |= 32;
                    onChanged();
                }
                if (!promoApp.getAppMarketUrl().isEmpty()) {
                    this.appMarketUrl_ = promoApp.appMarketUrl_;
                    this.bitField0_ |= 64;
                    onChanged();
                }
                if (!promoApp.getAppIdIos().isEmpty()) {
                    this.appIdIos_ = promoApp.appIdIos_;
                    this.bitField0_ |= 128;
                    onChanged();
                }
                mergeUnknownFields(promoApp.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public PromoAppBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                boolean z = false;
                try {
                    while (!z) {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z = true;
                        } else if (readTag == 10) {
                            this.appName_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 1;
                        } else if (readTag == 18) {
                            this.appDesc_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 2;
                        } else if (readTag == 26) {
                            this.appIconUrl_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 4;
                        } else if (readTag == 34) {
                            this.appPackageName_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 8;
                        } else if (readTag == 42) {
                            this.appSchema_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 16;
                        } else if (readTag == 50) {
                            this.appTargetDeeplink_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 32;
                        } else if (readTag == 58) {
                            this.appMarketUrl_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 64;
                        } else if (readTag == 66) {
                            this.appIdIos_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 128;
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            z = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            public String getAppName() {
                Object obj = this.appName_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.appName_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            public ByteString getAppNameBytes() {
                Object obj = this.appName_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.appName_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public PromoAppBuilder setAppName(String str) {
                str.getClass();
                this.appName_ = str;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public PromoAppBuilder clearAppName() {
                this.appName_ = PromoApp.getDefaultInstance().getAppName();
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            public PromoAppBuilder setAppNameBytes(ByteString byteString) {
                byteString.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.appName_ = byteString;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public String getAppDesc() {
                Object obj = this.appDesc_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.appDesc_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            public ByteString getAppDescBytes() {
                Object obj = this.appDesc_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.appDesc_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public PromoAppBuilder setAppDesc(String str) {
                str.getClass();
                this.appDesc_ = str;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public PromoAppBuilder clearAppDesc() {
                this.appDesc_ = PromoApp.getDefaultInstance().getAppDesc();
                this.bitField0_ &= -3;
                onChanged();
                return this;
            }

            public PromoAppBuilder setAppDescBytes(ByteString byteString) {
                byteString.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.appDesc_ = byteString;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public String getAppIconUrl() {
                Object obj = this.appIconUrl_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.appIconUrl_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            public ByteString getAppIconUrlBytes() {
                Object obj = this.appIconUrl_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.appIconUrl_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public PromoAppBuilder setAppIconUrl(String str) {
                str.getClass();
                this.appIconUrl_ = str;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public PromoAppBuilder clearAppIconUrl() {
                this.appIconUrl_ = PromoApp.getDefaultInstance().getAppIconUrl();
                this.bitField0_ &= -5;
                onChanged();
                return this;
            }

            public PromoAppBuilder setAppIconUrlBytes(ByteString byteString) {
                byteString.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.appIconUrl_ = byteString;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public String getAppPackageName() {
                Object obj = this.appPackageName_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.appPackageName_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            public ByteString getAppPackageNameBytes() {
                Object obj = this.appPackageName_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.appPackageName_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public PromoAppBuilder setAppPackageName(String str) {
                str.getClass();
                this.appPackageName_ = str;
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public PromoAppBuilder clearAppPackageName() {
                this.appPackageName_ = PromoApp.getDefaultInstance().getAppPackageName();
                this.bitField0_ &= -9;
                onChanged();
                return this;
            }

            public PromoAppBuilder setAppPackageNameBytes(ByteString byteString) {
                byteString.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.appPackageName_ = byteString;
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public String getAppSchema() {
                Object obj = this.appSchema_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.appSchema_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            public ByteString getAppSchemaBytes() {
                Object obj = this.appSchema_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.appSchema_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public PromoAppBuilder setAppSchema(String str) {
                str.getClass();
                this.appSchema_ = str;
                this.bitField0_ |= 16;
                onChanged();
                return this;
            }

            public PromoAppBuilder clearAppSchema() {
                this.appSchema_ = PromoApp.getDefaultInstance().getAppSchema();
                this.bitField0_ &= -17;
                onChanged();
                return this;
            }

            public PromoAppBuilder setAppSchemaBytes(ByteString byteString) {
                byteString.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.appSchema_ = byteString;
                this.bitField0_ |= 16;
                onChanged();
                return this;
            }

            public String getAppTargetDeeplink() {
                Object obj = this.appTargetDeeplink_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.appTargetDeeplink_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            public ByteString getAppTargetDeeplinkBytes() {
                Object obj = this.appTargetDeeplink_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.appTargetDeeplink_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public PromoAppBuilder setAppTargetDeeplink(String str) {
                str.getClass();
                this.appTargetDeeplink_ = str;
                this.bitField0_ |= 32;
                onChanged();
                return this;
            }

            public PromoAppBuilder clearAppTargetDeeplink() {
                this.appTargetDeeplink_ = PromoApp.getDefaultInstance().getAppTargetDeeplink();
                this.bitField0_ &= -33;
                onChanged();
                return this;
            }

            public PromoAppBuilder setAppTargetDeeplinkBytes(ByteString byteString) {
                byteString.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.appTargetDeeplink_ = byteString;
                this.bitField0_ |= 32;
                onChanged();
                return this;
            }

            public String getAppMarketUrl() {
                Object obj = this.appMarketUrl_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.appMarketUrl_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            public ByteString getAppMarketUrlBytes() {
                Object obj = this.appMarketUrl_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.appMarketUrl_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public PromoAppBuilder setAppMarketUrl(String str) {
                str.getClass();
                this.appMarketUrl_ = str;
                this.bitField0_ |= 64;
                onChanged();
                return this;
            }

            public PromoAppBuilder clearAppMarketUrl() {
                this.appMarketUrl_ = PromoApp.getDefaultInstance().getAppMarketUrl();
                this.bitField0_ &= -65;
                onChanged();
                return this;
            }

            public PromoAppBuilder setAppMarketUrlBytes(ByteString byteString) {
                byteString.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.appMarketUrl_ = byteString;
                this.bitField0_ |= 64;
                onChanged();
                return this;
            }

            public String getAppIdIos() {
                Object obj = this.appIdIos_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.appIdIos_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            public ByteString getAppIdIosBytes() {
                Object obj = this.appIdIos_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.appIdIos_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public PromoAppBuilder setAppIdIos(String str) {
                str.getClass();
                this.appIdIos_ = str;
                this.bitField0_ |= 128;
                onChanged();
                return this;
            }

            public PromoAppBuilder clearAppIdIos() {
                this.appIdIos_ = PromoApp.getDefaultInstance().getAppIdIos();
                this.bitField0_ &= -129;
                onChanged();
                return this;
            }

            public PromoAppBuilder setAppIdIosBytes(ByteString byteString) {
                byteString.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.appIdIos_ = byteString;
                this.bitField0_ |= 128;
                onChanged();
                return this;
            }
        }

        public Parser<PromoApp> getParserForType() {
            return PARSER;
        }

        public String getAppName() {
            Object obj = this.appName_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.appName_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getAppNameBytes() {
            Object obj = this.appName_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.appName_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public String getAppDesc() {
            Object obj = this.appDesc_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.appDesc_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getAppDescBytes() {
            Object obj = this.appDesc_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.appDesc_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public String getAppIconUrl() {
            Object obj = this.appIconUrl_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.appIconUrl_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getAppIconUrlBytes() {
            Object obj = this.appIconUrl_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.appIconUrl_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public String getAppPackageName() {
            Object obj = this.appPackageName_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.appPackageName_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getAppPackageNameBytes() {
            Object obj = this.appPackageName_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.appPackageName_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public String getAppSchema() {
            Object obj = this.appSchema_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.appSchema_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getAppSchemaBytes() {
            Object obj = this.appSchema_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.appSchema_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public String getAppTargetDeeplink() {
            Object obj = this.appTargetDeeplink_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.appTargetDeeplink_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getAppTargetDeeplinkBytes() {
            Object obj = this.appTargetDeeplink_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.appTargetDeeplink_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public String getAppMarketUrl() {
            Object obj = this.appMarketUrl_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.appMarketUrl_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getAppMarketUrlBytes() {
            Object obj = this.appMarketUrl_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.appMarketUrl_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public String getAppIdIos() {
            Object obj = this.appIdIos_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.appIdIos_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        public ByteString getAppIdIosBytes() {
            Object obj = this.appIdIos_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.appIdIos_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return DiversionConfigs.promoAppFieldAccessorTable.ensureFieldAccessorsInitialized(PromoApp.class, PromoAppBuilder.class);
        }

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

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!GeneratedMessage.isStringEmpty(this.appName_)) {
                GeneratedMessage.writeString(codedOutputStream, 1, this.appName_);
            }
            if (!GeneratedMessage.isStringEmpty(this.appDesc_)) {
                GeneratedMessage.writeString(codedOutputStream, 2, this.appDesc_);
            }
            if (!GeneratedMessage.isStringEmpty(this.appIconUrl_)) {
                GeneratedMessage.writeString(codedOutputStream, 3, this.appIconUrl_);
            }
            if (!GeneratedMessage.isStringEmpty(this.appPackageName_)) {
                GeneratedMessage.writeString(codedOutputStream, 4, this.appPackageName_);
            }
            if (!GeneratedMessage.isStringEmpty(this.appSchema_)) {
                GeneratedMessage.writeString(codedOutputStream, 5, this.appSchema_);
            }
            if (!GeneratedMessage.isStringEmpty(this.appTargetDeeplink_)) {
                GeneratedMessage.writeString(codedOutputStream, 6, this.appTargetDeeplink_);
            }
            if (!GeneratedMessage.isStringEmpty(this.appMarketUrl_)) {
                GeneratedMessage.writeString(codedOutputStream, 7, this.appMarketUrl_);
            }
            if (!GeneratedMessage.isStringEmpty(this.appIdIos_)) {
                GeneratedMessage.writeString(codedOutputStream, 8, this.appIdIos_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeStringSize = GeneratedMessage.isStringEmpty(this.appName_) ? 0 : 0 + GeneratedMessage.computeStringSize(1, this.appName_);
            if (!GeneratedMessage.isStringEmpty(this.appDesc_)) {
                computeStringSize += GeneratedMessage.computeStringSize(2, this.appDesc_);
            }
            if (!GeneratedMessage.isStringEmpty(this.appIconUrl_)) {
                computeStringSize += GeneratedMessage.computeStringSize(3, this.appIconUrl_);
            }
            if (!GeneratedMessage.isStringEmpty(this.appPackageName_)) {
                computeStringSize += GeneratedMessage.computeStringSize(4, this.appPackageName_);
            }
            if (!GeneratedMessage.isStringEmpty(this.appSchema_)) {
                computeStringSize += GeneratedMessage.computeStringSize(5, this.appSchema_);
            }
            if (!GeneratedMessage.isStringEmpty(this.appTargetDeeplink_)) {
                computeStringSize += GeneratedMessage.computeStringSize(6, this.appTargetDeeplink_);
            }
            if (!GeneratedMessage.isStringEmpty(this.appMarketUrl_)) {
                computeStringSize += GeneratedMessage.computeStringSize(7, this.appMarketUrl_);
            }
            if (!GeneratedMessage.isStringEmpty(this.appIdIos_)) {
                computeStringSize += GeneratedMessage.computeStringSize(8, this.appIdIos_);
            }
            int serializedSize = computeStringSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PromoApp)) {
                return super.equals(obj);
            }
            PromoApp promoApp = (PromoApp) obj;
            return getAppName().equals(promoApp.getAppName()) && getAppDesc().equals(promoApp.getAppDesc()) && getAppIconUrl().equals(promoApp.getAppIconUrl()) && getAppPackageName().equals(promoApp.getAppPackageName()) && getAppSchema().equals(promoApp.getAppSchema()) && getAppTargetDeeplink().equals(promoApp.getAppTargetDeeplink()) && getAppMarketUrl().equals(promoApp.getAppMarketUrl()) && getAppIdIos().equals(promoApp.getAppIdIos()) && getUnknownFields().equals(promoApp.getUnknownFields());
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = ((getDescriptor().hashCode() + 779) * 37 + 1) * 53;
            hashCode = ((getAppName().hashCode() + hashCode) * 37 + 2) * 53;
            hashCode = ((getAppDesc().hashCode() + hashCode) * 37 + 3) * 53;
            hashCode = ((getAppIconUrl().hashCode() + hashCode) * 37 + 4) * 53;
            hashCode = ((getAppPackageName().hashCode() + hashCode) * 37 + 5) * 53;
            hashCode = ((getAppSchema().hashCode() + hashCode) * 37 + 6) * 53;
            hashCode = ((getAppTargetDeeplink().hashCode() + hashCode) * 37 + 7) * 53;
            hashCode = ((getAppMarketUrl().hashCode() + hashCode) * 37 + 8) * 53;
            hashCode = (getAppIdIos().hashCode() + hashCode) * 29;
            hashCode = getUnknownFields().hashCode() + hashCode;
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        public static PromoApp parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (PromoApp) PARSER.parseFrom(byteBuffer);
        }

        public static PromoApp parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PromoApp) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static PromoApp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (PromoApp) PARSER.parseFrom(byteString);
        }

        public static PromoApp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PromoApp) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static PromoApp parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (PromoApp) PARSER.parseFrom(bArr);
        }

        public static PromoApp parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PromoApp) PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static PromoApp parseFrom(InputStream inputStream) throws IOException {
            return (PromoApp) GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static PromoApp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PromoApp) GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PromoApp parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (PromoApp) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static PromoApp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PromoApp) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PromoApp parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (PromoApp) GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static PromoApp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PromoApp) GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public PromoAppBuilder newBuilderForType() {
            return newBuilder();
        }

        public static PromoAppBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static PromoAppBuilder newBuilder(PromoApp promoApp) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(promoApp);
        }

        public PromoAppBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new PromoAppBuilder() : new PromoAppBuilder().mergeFrom(this);
        }

        public PromoAppBuilder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
            return new PromoAppBuilder(builderParent);
        }

        public PromoApp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, /* major= */ 4, /* minor= */ 28, /* patch= */ 2, /* suffix= */ "", PromoApp.class.getName());
            DEFAULT_INSTANCE = new PromoApp();
            PARSER = new AbstractParser<PromoApp>() {
                public PromoApp parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    PromoAppBuilder newBuilder = PromoApp.newBuilder();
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
        }
    }
}
