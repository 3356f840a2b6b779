package clientlog.localevent;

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

public final class ViewEventsHomepageOuterClass {
  public static final com.google.protobuf.Descriptors.Descriptor descriptor;
  public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

  static {
    RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ViewEventsHomepageOuterClass.class.getName());
    String[] sArr = new String[1];
    sArr[0] = "\n%localevent/view_events_homepage.proto\u0012\u0014clientlog.localevent\"J\n\u0012ViewEventsHomepage\u0012\u001b\n\bcityName\u0018\u0001 \u0001(\tR\tcity_name\u0012\u0017\n\u0006userId\u0018\u0002 \u0001(\tR\u0007user_idb\u0006proto3";
    Descriptors.FileDescriptor internalBuildGeneratedFileFrom = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(sArr, new Descriptors.FileDescriptor[0]);
    descriptor = internalBuildGeneratedFileFrom.getMessageTypes().get(0);
    fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor, new String[]{"CityName", "UserId"});
    internalBuildGeneratedFileFrom.resolveAllFeaturesImmutable();
  }

  public static final class ViewEventsHomepage extends GeneratedMessage implements ViewEventsHomepageOrBuilder {
    public static final int CITYNAME_FIELD_NUMBER = 1;

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ViewEventsHomepage.class.getName());
    }

    private static final ViewEventsHomepage DEFAULT_INSTANCE = new ViewEventsHomepage();
    private static final Parser<ViewEventsHomepage> PARSER = new AbstractParser<ViewEventsHomepage>() {
          @Override
          public ViewEventsHomepage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
              Builder builder = ViewEventsHomepage.newBuilder();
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
    public static final int USERID_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    private volatile Object cityName_;
    private byte memoizedIsInitialized;
    private volatile Object userId_;

    private ViewEventsHomepage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.cityName_ = "";
        this.userId_ = "";
        this.memoizedIsInitialized = (byte) -1;
    }

    private ViewEventsHomepage() {
        this.cityName_ = "";
        this.userId_ = "";
        this.memoizedIsInitialized = (byte) -1;
        this.cityName_ = "";
        this.userId_ = "";
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ViewEventsHomepageOuterClass.descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ViewEventsHomepageOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(ViewEventsHomepage.class, Builder.class);
    }

    @Override
    public String getCityName() {
        Object obj = this.cityName_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        this.cityName_ = stringUtf8;
        return stringUtf8;
    }

    @Override
    public ByteString getCityNameBytes() {
        Object obj = this.cityName_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.cityName_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override
    public String getUserId() {
        Object obj = this.userId_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        this.userId_ = stringUtf8;
        return stringUtf8;
    }

    @Override
    public ByteString getUserIdBytes() {
        Object obj = this.userId_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.userId_ = copyFromUtf8;
        return copyFromUtf8;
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
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!isStringEmpty(this.cityName_)) {
            GeneratedMessage.writeString(output, 1, this.cityName_);
        }
        if (!isStringEmpty(this.userId_)) {
            GeneratedMessage.writeString(output, 2, this.userId_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int computeStringSize = isStringEmpty(this.cityName_) ? 0 : 0 + GeneratedMessage.computeStringSize(1, this.cityName_);
        if (!isStringEmpty(this.userId_)) {
            computeStringSize += GeneratedMessage.computeStringSize(2, this.userId_);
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
        if (!(obj instanceof ViewEventsHomepage)) {
            return super.equals(obj);
        }
        ViewEventsHomepage viewEventsHomepage = (ViewEventsHomepage) obj;
        return getCityName().equals(viewEventsHomepage.getCityName()) && getUserId().equals(viewEventsHomepage.getUserId()) && getUnknownFields().equals(viewEventsHomepage.getUnknownFields());
    }

    @Override
    public int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = ((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getCityName().hashCode()) * 37) + 2) * 53) + getUserId().hashCode()) * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    public static ViewEventsHomepage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static ViewEventsHomepage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static ViewEventsHomepage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static ViewEventsHomepage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static ViewEventsHomepage parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr);
    }

    public static ViewEventsHomepage parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    public static ViewEventsHomepage parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, inputStream);
    }

    public static ViewEventsHomepage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static ViewEventsHomepage parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static ViewEventsHomepage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static ViewEventsHomepage parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
    }

    public static ViewEventsHomepage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ViewEventsHomepage viewEventsHomepage) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(viewEventsHomepage);
    }

    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    public static final class Builder extends GeneratedMessage.Builder<Builder> implements ViewEventsHomepageOrBuilder {
        private int bitField0_;
        private Object cityName_;
        private Object userId_;

        private Builder() {
            this.cityName_ = "";
            this.userId_ = "";
        }

        private Builder(AbstractMessage.BuilderParent builderParent) {
            super(builderParent);
            this.cityName_ = "";
            this.userId_ = "";
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ViewEventsHomepageOuterClass.descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ViewEventsHomepageOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(ViewEventsHomepage.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.cityName_ = "";
            this.userId_ = "";
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return ViewEventsHomepageOuterClass.descriptor;
        }

        public ViewEventsHomepage getDefaultInstanceForType() {
            return ViewEventsHomepage.getDefaultInstance();
        }

        public ViewEventsHomepage build() {
            ViewEventsHomepage buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw newUninitializedMessageException(buildPartial);
        }

        public ViewEventsHomepage buildPartial() {
            ViewEventsHomepage viewEventsHomepage = new ViewEventsHomepage(this);
            if (this.bitField0_ != 0) {
                buildPartial0(viewEventsHomepage);
            }
            onBuilt();
            return viewEventsHomepage;
        }

        private void buildPartial0(ViewEventsHomepage viewEventsHomepage) {
            int i = this.bitField0_;
            if ((i & 1) != 0) {
                viewEventsHomepage.cityName_ = this.cityName_;
            }
            if ((i & 2) != 0) {
                viewEventsHomepage.userId_ = this.userId_;
            }
        }

        @Override
        public Builder mergeFrom(Message message) {
            if (message instanceof ViewEventsHomepage) {
                return mergeFrom((ViewEventsHomepage) message);
            }
            super.mergeFrom(message);
            return this;
        }

        public Builder mergeFrom(ViewEventsHomepage viewEventsHomepage) {
            if (viewEventsHomepage == ViewEventsHomepage.getDefaultInstance()) {
                return this;
            }
            if (!viewEventsHomepage.getCityName().isEmpty()) {
                this.cityName_ = viewEventsHomepage.cityName_;
                this.bitField0_ |= 1;
                onChanged();
            }
            if (!viewEventsHomepage.getUserId().isEmpty()) {
                this.userId_ = viewEventsHomepage.userId_;
                this.bitField0_ |= 2;
                onChanged();
            }
            mergeUnknownFields(viewEventsHomepage.getUnknownFields());
            onChanged();
            return this;
        }

        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            extensionRegistryLite.getClass();
            boolean z = false;
            try {
                while (!z) {
                    try {
                        int readTag = codedInputStream.readTag();
                        // Tag 10 is field 1 (city name), tag 18 is field 2 (user id); tag 0 ends the input
                        if (readTag == 0) {
                            z = true;
                        } else if (readTag == 10) {
                            this.cityName_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 1;
                        } else if (readTag == 18) {
                            this.userId_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 2;
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            z = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.unwrapIOException();
                    }
                }
            } finally {
                onChanged();
            }
            return this;
        }

        @Override
        public String getCityName() {
            Object obj = this.cityName_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            this.cityName_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getCityNameBytes() {
            Object obj = this.cityName_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.cityName_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public Builder setCityName(String str) {
            if (str == null) {
                return this;
            }
            this.cityName_ = str;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder clearCityName() {
            this.cityName_ = ViewEventsHomepage.getDefaultInstance().getCityName();
            this.bitField0_ &= -2;
            onChanged();
            return this;
        }

        public Builder setCityNameBytes(ByteString byteString) {
            if (byteString == null) {
                return this;
            }
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.cityName_ = byteString;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        @Override
        public String getUserId() {
            Object obj = this.userId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            this.userId_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getUserIdBytes() {
            Object obj = this.userId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.userId_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public Builder setUserId(String str) {
            if (str == null) {
                return this;
            }
            this.userId_ = str;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder clearUserId() {
            this.userId_ = ViewEventsHomepage.getDefaultInstance().getUserId();
            this.bitField0_ &= -3;
            onChanged();
            return this;
        }

        public Builder setUserIdBytes(ByteString byteString) {
            if (byteString == null) {
                return this;
            }
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.userId_ = byteString;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }
    }

    public Parser<ViewEventsHomepage> getParserForType() {
        return PARSER;
    }

    public ViewEventsHomepage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static ViewEventsHomepage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ViewEventsHomepage> parser() {
        return PARSER;
    }
  }

  public interface ViewEventsHomepageOrBuilder extends MessageOrBuilder {
    String getCityName();

    ByteString getCityNameBytes();

    String getUserId();

    ByteString getUserIdBytes();

  }
}
