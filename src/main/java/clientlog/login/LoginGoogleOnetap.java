package clientlog.login;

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

public final class LoginGoogleOnetap
{
    public static final Descriptors.Descriptor DESCRIPTOR;
    public static final GeneratedMessage.FieldAccessorTable FIELD_ACCESSOR_TABLE;

    static 
    {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", LoginGoogleOnetap.class.getName());
        final Descriptors.FileDescriptor internalBuildGeneratedFileFrom = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] { "\n\u001flogin/login_google_onetap.proto\u0012\u000fclientlog.login\"/\n\u0011LoginGoogleOneTap\u0012\r\n\u0005stage\u0018\u0001 \u0001(\t\u0012\u000b\n\u0003msg\u0018\u0002 \u0001(\tb\u0006proto3" }, new Descriptors.FileDescriptor[0]);
        DESCRIPTOR = internalBuildGeneratedFileFrom.getMessageTypes().get(0);
        FIELD_ACCESSOR_TABLE = new GeneratedMessage.FieldAccessorTable(DESCRIPTOR, new String[] { "Stage", "Msg" });
        internalBuildGeneratedFileFrom.resolveAllFeaturesImmutable();
    }

    public static final class LoginGoogleOneTap extends GeneratedMessage implements LoginGoogleOneTapOrBuilder
    {
        private static final long serialVersionUID = 0L;
        public static final int STAGE_FIELD_NUMBER = 1;
        public static final int MSG_FIELD_NUMBER = 2;
        private volatile Object stage_;
        private volatile Object msg_;
        private byte memoizedIsInitialized;
        private static final LoginGoogleOneTap DEFAULT_INSTANCE;
        private static final Parser<LoginGoogleOneTap> PARSER;

        private LoginGoogleOneTap(final GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.stage_ = "";
            this.msg_ = "";
            this.memoizedIsInitialized = -1;
        }

        private LoginGoogleOneTap() {
            this.stage_ = "";
            this.msg_ = "";
            this.memoizedIsInitialized = -1;
            this.stage_ = "";
            this.msg_ = "";
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LoginGoogleOnetap.DESCRIPTOR;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return LoginGoogleOnetap.FIELD_ACCESSOR_TABLE.ensureFieldAccessorsInitialized(LoginGoogleOneTap.class, Builder.class);
        }

        public String getStage() {
            final Object stage_ = this.stage_;
            if (stage_ instanceof String) {
                return (String)stage_;
            }
            final String stringLossy = ((ByteString)stage_).toStringUtf8();
            this.stage_ = stringLossy;
            return stringLossy;
        }

        public ByteString getStageBytes() {
            final Object stage_ = this.stage_;
            if (stage_ instanceof String) {
                ByteString copyFromUtf8;
                this.stage_ = (copyFromUtf8 = ByteString.copyFromUtf8((String)stage_));
                return copyFromUtf8;
            }
            return (ByteString)stage_;
        }

        public String getMsg() {
            final Object msg_ = this.msg_;
            if (msg_ instanceof String) {
                return (String)msg_;
            }
            final String stringLossy = ((ByteString)msg_).toStringUtf8();
            this.msg_ = stringLossy;
            return stringLossy;
        }

        public ByteString getMsgBytes() {
            final Object msg_ = this.msg_;
            if (msg_ instanceof String) {
                ByteString copyFromUtf8;
                this.msg_ = (copyFromUtf8 = ByteString.copyFromUtf8((String)msg_));
                return copyFromUtf8;
            }
            return (ByteString)msg_;
        }

        public final boolean isInitialized() {
            byte memoizedIsInitialized;
            if ((memoizedIsInitialized = this.memoizedIsInitialized) == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
            if (!GeneratedMessage.isStringEmpty(this.stage_)) {
                GeneratedMessage.writeString(codedOutputStream, 1, this.stage_);
            }
            if (!GeneratedMessage.isStringEmpty(this.msg_)) {
                GeneratedMessage.writeString(codedOutputStream, 2, this.msg_);
            }
            this.getUnknownFields().writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            int memoizedSize;
            if ((memoizedSize = this.memoizedSize) != -1) {
                return memoizedSize;
            }
            int n = 0;
            if (!GeneratedMessage.isStringEmpty(this.stage_)) {
                n += GeneratedMessage.computeStringSize(1, this.stage_);
            }
            if (!GeneratedMessage.isStringEmpty(this.msg_)) {
                n += GeneratedMessage.computeStringSize(2, this.msg_);
            }
            final int n2 = n + this.getUnknownFields().getSerializedSize();
            this.memoizedSize = n2;
            return n2;
        }

        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof LoginGoogleOneTap)) {
                return super.equals(o);
            }
            final LoginGoogleOneTap loginGoogleOneTap = (LoginGoogleOneTap)o;
            return this.getStage().equals(loginGoogleOneTap.getStage()) && this.getMsg().equals(loginGoogleOneTap.getMsg()) && this.getUnknownFields().equals(loginGoogleOneTap.getUnknownFields());
        }

        public int hashCode() {
            int memoizedHashCode;
            if ((memoizedHashCode = this.memoizedHashCode) != 0) {
                return memoizedHashCode;
            }
            final int hash = 29 * (53 * (37 * (53 * (37 * (779 + getDescriptor().hashCode()) + 1) + this.getStage().hashCode()) + 2) + this.getMsg().hashCode()) + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static LoginGoogleOneTap parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return LoginGoogleOneTap.PARSER.parseFrom(byteBuffer);
        }

        public static LoginGoogleOneTap parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return LoginGoogleOneTap.PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static LoginGoogleOneTap parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
            return LoginGoogleOneTap.PARSER.parseFrom(byteString);
        }

        public static LoginGoogleOneTap parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return LoginGoogleOneTap.PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static LoginGoogleOneTap parseFrom(final byte[] array) throws InvalidProtocolBufferException {
            return LoginGoogleOneTap.PARSER.parseFrom(array);
        }

        public static LoginGoogleOneTap parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return LoginGoogleOneTap.PARSER.parseFrom(array, extensionRegistryLite);
        }

        public static LoginGoogleOneTap parseFrom(final InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(LoginGoogleOneTap.PARSER, inputStream);
        }

        public static LoginGoogleOneTap parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(LoginGoogleOneTap.PARSER, inputStream, extensionRegistryLite);
        }

        public static LoginGoogleOneTap parseDelimitedFrom(final InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(LoginGoogleOneTap.PARSER, inputStream);
        }

        public static LoginGoogleOneTap parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(LoginGoogleOneTap.PARSER, inputStream, extensionRegistryLite);
        }

        public static LoginGoogleOneTap parseFrom(final CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(LoginGoogleOneTap.PARSER, codedInputStream);
        }

        public static LoginGoogleOneTap parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(LoginGoogleOneTap.PARSER, codedInputStream, extensionRegistryLite);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return LoginGoogleOneTap.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final LoginGoogleOneTap loginGoogleOneTap) {
            return LoginGoogleOneTap.DEFAULT_INSTANCE.toBuilder().mergeFrom(loginGoogleOneTap);
        }

        public Builder toBuilder() {
            return (this == LoginGoogleOneTap.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(final AbstractMessage.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static LoginGoogleOneTap getDefaultInstance() {
            return LoginGoogleOneTap.DEFAULT_INSTANCE;
        }

        public static Parser<LoginGoogleOneTap> parser() {
            return LoginGoogleOneTap.PARSER;
        }

        public Parser<LoginGoogleOneTap> getParserForType() {
            return LoginGoogleOneTap.PARSER;
        }

        public LoginGoogleOneTap getDefaultInstanceForType() {
            return LoginGoogleOneTap.DEFAULT_INSTANCE;
        }

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", LoginGoogleOneTap.class.getName());
            DEFAULT_INSTANCE = new LoginGoogleOneTap();
            PARSER = new AbstractParser<LoginGoogleOneTap>() {
                public LoginGoogleOneTap parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    final Builder builder = LoginGoogleOneTap.newBuilder();
                    try {
                        builder.mergeFrom(codedInputStream, extensionRegistryLite);
                    }
                    catch (InvalidProtocolBufferException ex) {
                        throw ex.setUnfinishedMessage(builder.buildPartial());
                    }
                    catch (UninitializedMessageException ex2) {
                        throw ex2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    }
                    catch (IOException ex3) {
                        throw new InvalidProtocolBufferException(ex3).setUnfinishedMessage(builder.buildPartial());
                    }
                    return builder.buildPartial();
                }
            };
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements LoginGoogleOneTapOrBuilder
        {
            private int bitField0_;
            private Object stage_;
            private Object msg_;

            public static final Descriptors.Descriptor getDescriptor() {
                return LoginGoogleOnetap.DESCRIPTOR;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return LoginGoogleOnetap.FIELD_ACCESSOR_TABLE.ensureFieldAccessorsInitialized(LoginGoogleOneTap.class, Builder.class);
            }

            private Builder() {
                this.stage_ = "";
                this.msg_ = "";
            }

            private Builder(final BuilderParent builderParent) {
                super(builderParent);
                this.stage_ = "";
                this.msg_ = "";
            }

            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.stage_ = "";
                this.msg_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return LoginGoogleOnetap.DESCRIPTOR;
            }

            public LoginGoogleOneTap getDefaultInstanceForType() {
                return LoginGoogleOneTap.getDefaultInstance();
            }

            public LoginGoogleOneTap build() {
                final LoginGoogleOneTap buildPartial = this.buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }

            public LoginGoogleOneTap buildPartial() {
                final LoginGoogleOneTap loginGoogleOneTap = new LoginGoogleOneTap(this);
                if (this.bitField0_ != 0) {
                    this.buildPartial0(loginGoogleOneTap);
                }
                this.onBuilt();
                return loginGoogleOneTap;
            }

            private void buildPartial0(final LoginGoogleOneTap loginGoogleOneTap) {
                final int bitField0_ = this.bitField0_;
                if ((bitField0_ & 0x1) != 0x0) {
                    loginGoogleOneTap.stage_ = this.stage_;
                }
                if ((bitField0_ & 0x2) != 0x0) {
                    loginGoogleOneTap.msg_ = this.msg_;
                }
            }

            public Builder mergeFrom(final Message message) {
                if (message instanceof LoginGoogleOneTap) {
                    return this.mergeFrom((LoginGoogleOneTap)message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(final LoginGoogleOneTap loginGoogleOneTap) {
                if (loginGoogleOneTap == LoginGoogleOneTap.getDefaultInstance()) {
                    return this;
                }
                if (!loginGoogleOneTap.getStage().isEmpty()) {
                    this.stage_ = loginGoogleOneTap.stage_;
                    this.bitField0_ |= 0x1;
                    this.onChanged();
                }
                if (!loginGoogleOneTap.getMsg().isEmpty()) {
                    this.msg_ = loginGoogleOneTap.msg_;
                    this.bitField0_ |= 0x2;
                    this.onChanged();
                }
                this.mergeUnknownFields(loginGoogleOneTap.getUnknownFields());
                this.onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
                if (extensionRegistryLite == null) {
                    throw new NullPointerException();
                }
                int n = 0;
                try {
                    while (n == 0) {
                        final int tag = codedInputStream.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                this.stage_ = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 0x1;
                            }
                            else if (tag != 18) {
                                if (super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                                    continue;
                                }
                                n = 1;
                            }
                            else {
                                this.msg_ = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 0x2;
                            }
                        }
                        else {
                            n = 1;
                        }
                    }
                }
                catch (InvalidProtocolBufferException ex) {
                    throw ex.unwrapIOException();
                }
                finally {
                    this.onChanged();
                }
                return this;
            }

            public String getStage() {
                final Object stage_ = this.stage_;
                if (!(stage_ instanceof String)) {
                    final String stringLossy = ((ByteString)stage_).toStringUtf8();
                    this.stage_ = stringLossy;
                    return stringLossy;
                }
                return (String)stage_;
            }

            public ByteString getStageBytes() {
                final Object stage_ = this.stage_;
                if (stage_ instanceof String) {
                    ByteString copyFromUtf8;
                    this.stage_ = (copyFromUtf8 = ByteString.copyFromUtf8((String)stage_));
                    return copyFromUtf8;
                }
                return (ByteString)stage_;
            }

            public Builder setStage(final String s) {
                if (s == null) {
                    return this;
                }
                this.stage_ = s;
                this.bitField0_ |= 0x1;
                this.onChanged();
                return this;
            }

            public Builder clearStage() {
                this.stage_ = LoginGoogleOneTap.getDefaultInstance().getStage();
                this.bitField0_ &= 0xFFFFFFFE;
                this.onChanged();
                return this;
            }

            public Builder setStageBytes(final ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.stage_ = byteString;
                this.bitField0_ |= 0x1;
                this.onChanged();
                return this;
            }

            public String getMsg() {
                final Object msg_ = this.msg_;
                if (!(msg_ instanceof String)) {
                    final String stringLossy = ((ByteString)msg_).toStringUtf8();
                    this.msg_ = stringLossy;
                    return stringLossy;
                }
                return (String)msg_;
            }

            public ByteString getMsgBytes() {
                final Object msg_ = this.msg_;
                if (msg_ instanceof String) {
                    ByteString copyFromUtf8;
                    this.msg_ = (copyFromUtf8 = ByteString.copyFromUtf8((String)msg_));
                    return copyFromUtf8;
                }
                return (ByteString)msg_;
            }

            public Builder setMsg(final String msg_) {
                if (msg_ == null) {
                    return this;
                }
                this.msg_ = msg_;
                this.bitField0_ |= 0x2;
                this.onChanged();
                return this;
            }

            public Builder clearMsg() {
                this.msg_ = LoginGoogleOneTap.getDefaultInstance().getMsg();
                this.bitField0_ &= 0xFFFFFFFD;
                this.onChanged();
                return this;
            }

            public Builder setMsgBytes(final ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.msg_ = byteString;
                this.bitField0_ |= 0x2;
                this.onChanged();
                return this;
            }
        }
    }

    public interface LoginGoogleOneTapOrBuilder extends MessageOrBuilder
    {
        String getStage();

        ByteString getStageBytes();

        String getMsg();

        ByteString getMsgBytes();
    }
}
