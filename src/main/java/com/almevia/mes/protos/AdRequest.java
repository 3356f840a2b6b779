package com.almevia.mes.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AdRequest extends GeneratedMessageLite<AdRequest, AdRequest.Builder> implements AdRequestOrBuilder {
    public static final int APP_FIELD_NUMBER = 6;
    public static final int CLIENT_TS_MS_FIELD_NUMBER = 1;
    public static final int MSP_SDK_VERSION_FIELD_NUMBER = 7;
    public static final int ORG_FIELD_NUMBER = 5;
    public static final int OS_FIELD_NUMBER = 4;
    private static volatile Parser<AdRequest> PARSER = null;
    public static final int REQUEST_CONTEXT_FIELD_NUMBER = 3;
    public static final int SERVER_TS_MS_FIELD_NUMBER = 2;
    private static final AdRequest DEFAULT_INSTANCE = new AdRequest();
    private long clientTsMs_;
    private int os_;
    private RequestContext requestContext_;
    private long serverTsMs_;
    private byte memoizedIsInitialized = 2;
    private String org_ = "";
    private String app_ = "";
    private String mspSdkVersion_ = "";

    private AdRequest() {
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(AdRequest.class, DEFAULT_INSTANCE);
    }

    public static AdRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AdRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AdRequest, Builder> implements AdRequestOrBuilder {
        private Builder() {
            super(AdRequest.DEFAULT_INSTANCE);
        }

        public long getClientTsMs() {
            return this.instance.getClientTsMs();
        }

        public Builder setRequestContext(RequestContext.Builder builderForValue) {
            copyOnWrite();
            ((AdRequest) this.instance).setRequestContext(builderForValue.build());
            return this;
        }

        public long getServerTsMs() {
            return this.instance.getServerTsMs();
        }

        public boolean hasRequestContext() {
            return this.instance.hasRequestContext();
        }

        public RequestContext getRequestContext() {
            return this.instance.getRequestContext();
        }

        public int getOsValue() {
            return this.instance.getOsValue();
        }

        public OsType getOs() {
            return this.instance.getOs();
        }

        @Override // com.almevia.mes.protos.AdRequestOrBuilder
        public String getOrg() {
            return this.instance.getOrg();
        }

        public ByteString getOrgBytes() {
            return this.instance.getOrgBytes();
        }

        @Override // com.almevia.mes.protos.AdRequestOrBuilder
        public String getApp() {
            return this.instance.getApp();
        }

        public ByteString getAppBytes() {
            return this.instance.getAppBytes();
        }

        @Override // com.almevia.mes.protos.AdRequestOrBuilder
        public String getMspSdkVersion() {
            return this.instance.getMspSdkVersion();
        }

        public ByteString getMspSdkVersionBytes() {
            return this.instance.getMspSdkVersionBytes();
        }

        public Builder setRequestContext(RequestContext value) {
            copyOnWrite();
            ((AdRequest) this.instance).setRequestContext(value);
            return this;
        }

        public Builder mergeRequestContext(RequestContext value) {
            copyOnWrite();
            ((AdRequest) this.instance).mergeRequestContext(value);
            return this;
        }

        public Builder clearRequestContext() {
            copyOnWrite();
            ((AdRequest) this.instance).clearRequestContext();
            return this;
        }

        public Builder setClientTsMs(long value) {
            copyOnWrite();
            ((AdRequest) this.instance).setClientTsMs(value);
            return this;
        }

        public Builder clearClientTsMs() {
            copyOnWrite();
            ((AdRequest) this.instance).clearClientTsMs();
            return this;
        }

        public Builder setServerTsMs(long value) {
            copyOnWrite();
            ((AdRequest) this.instance).setServerTsMs(value);
            return this;
        }

        public Builder clearServerTsMs() {
            copyOnWrite();
            ((AdRequest) this.instance).clearServerTsMs();
            return this;
        }

        public Builder setOsValue(int value) {
            copyOnWrite();
            ((AdRequest) this.instance).setOsValue(value);
            return this;
        }

        public Builder setOs(OsType value) {
            copyOnWrite();
            ((AdRequest) this.instance).setOs(value);
            return this;
        }

        public Builder clearOs() {
            copyOnWrite();
            ((AdRequest) this.instance).clearOs();
            return this;
        }

        public Builder setOrg(String value) {
            copyOnWrite();
            ((AdRequest) this.instance).setOrg(value);
            return this;
        }

        public Builder setOrgBytes(ByteString value) {
            copyOnWrite();
            ((AdRequest) this.instance).setOrgBytes(value);
            return this;
        }

        public Builder clearOrg() {
            copyOnWrite();
            ((AdRequest) this.instance).clearOrg();
            return this;
        }

        public Builder setApp(String value) {
            copyOnWrite();
            ((AdRequest) this.instance).setApp(value);
            return this;
        }

        public Builder setAppBytes(ByteString value) {
            copyOnWrite();
            ((AdRequest) this.instance).setAppBytes(value);
            return this;
        }

        public Builder clearApp() {
            copyOnWrite();
            ((AdRequest) this.instance).clearApp();
            return this;
        }

        public Builder setMspSdkVersion(String value) {
            copyOnWrite();
            ((AdRequest) this.instance).setMspSdkVersion(value);
            return this;
        }

        public Builder setMspSdkVersionBytes(ByteString value) {
            copyOnWrite();
            ((AdRequest) this.instance).setMspSdkVersionBytes(value);
            return this;
        }

        public Builder clearMspSdkVersion() {
            copyOnWrite();
            ((AdRequest) this.instance).clearMspSdkVersion();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"clientTsMs_", "serverTsMs_", "requestContext_", "os_", "org_", "app_", "mspSdkVersion_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0007\0\0\u0001\u0007\u0007\0\0\u0001\u0001\u0003\u0002\u0003\u0003\u0409\u0004\f\u0005\u0208\u0006\u0208\u0007\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AdRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (AdRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf(this.memoizedIsInitialized);
            case SET_MEMOIZED_IS_INITIALIZED:
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : 1;
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // com.almevia.mes.protos.AdRequestOrBuilder
    public long getClientTsMs() {
        return this.clientTsMs_;
    }

    private void setClientTsMs(long value) {
        this.clientTsMs_ = value;
    }

    private void clearClientTsMs() {
        this.clientTsMs_ = 0;
    }

    @Override // com.almevia.mes.protos.AdRequestOrBuilder
    public long getServerTsMs() {
        return this.serverTsMs_;
    }

    private void setServerTsMs(long value) {
        this.serverTsMs_ = value;
    }

    private void clearServerTsMs() {
        this.serverTsMs_ = 0;
    }

    @Override // com.almevia.mes.protos.AdRequestOrBuilder
    public boolean hasRequestContext() {
        return this.requestContext_ != null;
    }

    @Override // com.almevia.mes.protos.AdRequestOrBuilder
    public RequestContext getRequestContext() {
        RequestContext requestContext = this.requestContext_;
        return requestContext == null ? RequestContext.getDefaultInstance() : requestContext;
    }

    private void setRequestContext(RequestContext value) {
        value.getClass();
        this.requestContext_ = value;
    }

    private void mergeRequestContext(RequestContext value) {
        value.getClass();
        RequestContext requestContext = this.requestContext_;
        if (requestContext == null || requestContext == RequestContext.getDefaultInstance()) {
            this.requestContext_ = value;
        } else {
            this.requestContext_ = RequestContext.newBuilder(this.requestContext_).mergeFrom(value).buildPartial();
        }
    }

    private void clearRequestContext() {
        this.requestContext_ = null;
    }

    @Override // com.almevia.mes.protos.AdRequestOrBuilder
    public int getOsValue() {
        return this.os_;
    }

    @Override // com.almevia.mes.protos.AdRequestOrBuilder
    public OsType getOs() {
        OsType result = OsType.forNumber(this.os_);
        return result == null ? OsType.UNRECOGNIZED : result;
    }

    private void setOsValue(int value) {
        this.os_ = value;
    }

    private void setOs(OsType value) {
        this.os_ = value.getNumber();
    }

    private void clearOs() {
        this.os_ = 0;
    }

    @Override // com.almevia.mes.protos.AdRequestOrBuilder
    public String getOrg() {
        return this.org_;
    }

    @Override // com.almevia.mes.protos.AdRequestOrBuilder
    public ByteString getOrgBytes() {
        return ByteString.copyFromUtf8(this.org_);
    }

    private void setOrg(String value) {
        value.getClass();
        this.org_ = value;
    }

    private void setOrgBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.org_ = value.toStringUtf8();
    }

    private void clearOrg() {
        this.org_ = getDefaultInstance().getOrg();
    }

    @Override // com.almevia.mes.protos.AdRequestOrBuilder
    public String getApp() {
        return this.app_;
    }

    @Override // com.almevia.mes.protos.AdRequestOrBuilder
    public ByteString getAppBytes() {
        return ByteString.copyFromUtf8(this.app_);
    }

    private void setApp(String value) {
        value.getClass();
        this.app_ = value;
    }

    private void setAppBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.app_ = value.toStringUtf8();
    }

    private void clearApp() {
        this.app_ = getDefaultInstance().getApp();
    }

    @Override // com.almevia.mes.protos.AdRequestOrBuilder
    public String getMspSdkVersion() {
        return this.mspSdkVersion_;
    }

    @Override // com.almevia.mes.protos.AdRequestOrBuilder
    public ByteString getMspSdkVersionBytes() {
        return ByteString.copyFromUtf8(this.mspSdkVersion_);
    }

    private void setMspSdkVersion(String value) {
        value.getClass();
        this.mspSdkVersion_ = value;
    }

    private void setMspSdkVersionBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.mspSdkVersion_ = value.toStringUtf8();
    }

    private void clearMspSdkVersion() {
        this.mspSdkVersion_ = getDefaultInstance().getMspSdkVersion();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AdRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AdRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdRequest parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdRequest parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AdRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
