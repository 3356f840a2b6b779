package clientlog.common;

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

public final class NewsStartFailedOuterClass {
  public static final Descriptors.Descriptor internal_static_clientlog_common_NewsStartFailed_descriptor;

  public static final GeneratedMessage.FieldAccessorTable internal_static_clientlog_common_NewsStartFailed_fieldAccessorTable;

  static {
    RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", NewsStartFailedOuterClass.class.getName());
    Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001ccommon/NewsStartFailed.proto\u0012\u0010clientlog.common\"{\n\u000fNewsStartFailed\u0012\r\n\u0005docid\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007version\u0018\u0002 \u0001(\t\u0012\u0011\n\tactionSrc\u0018\u0003 \u0001(\t\u0012\u0013\n\u000bdeepLinkUri\u0018\u0004 \u0001(\t\u0012\u0010\n\bduration\u0018\u0005 \u0001(\t\u0012\u000e\n\u0006reason\u0018\u0006 \u0001(\tb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
    internal_static_clientlog_common_NewsStartFailed_descriptor = descriptor.getMessageTypes().get(0);
    internal_static_clientlog_common_NewsStartFailed_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_clientlog_common_NewsStartFailed_descriptor, new String[]{"Docid", "Version", "ActionSrc", "DeepLinkUri", "Duration", "Reason"});
    descriptor.resolveAllFeaturesImmutable();
  }

  public static final class NewsStartFailed extends GeneratedMessage implements NewsStartFailedOrBuilder {
    private static final long serialVersionUID = 0L;

    static {
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", NewsStartFailed.class.getName());
    }

    private NewsStartFailed(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }

    private NewsStartFailed() {
      docid_ = "";
      version_ = "";
      actionSrc_ = "";
      deepLinkUri_ = "";
      duration_ = "";
      reason_ = "";
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return NewsStartFailedOuterClass.internal_static_clientlog_common_NewsStartFailed_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return NewsStartFailedOuterClass.internal_static_clientlog_common_NewsStartFailed_fieldAccessorTable.ensureFieldAccessorsInitialized(NewsStartFailedOuterClass.NewsStartFailed.class, NewsStartFailedBuilder.class);
    }

    public static final int DOCID_FIELD_NUMBER = 1;

    public static final int VERSION_FIELD_NUMBER = 2;

    public static final int ACTIONSRC_FIELD_NUMBER = 3;

    public static final int DEEPLINKURI_FIELD_NUMBER = 4;

    public static final int DURATION_FIELD_NUMBER = 5;

    public static final int REASON_FIELD_NUMBER = 6;

    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1)
        return true;
      if (isInitialized == 0)
        return false;
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (!GeneratedMessage.isStringEmpty(docid_)) {
        GeneratedMessage.writeString(output, 1, docid_);
      }
      if (!GeneratedMessage.isStringEmpty(version_)) {
        GeneratedMessage.writeString(output, 2, version_);
      }
      if (!GeneratedMessage.isStringEmpty(actionSrc_)) {
        GeneratedMessage.writeString(output, 3, actionSrc_);
      }
      if (!GeneratedMessage.isStringEmpty(deepLinkUri_)) {
        GeneratedMessage.writeString(output, 4, deepLinkUri_);
      }
      if (!GeneratedMessage.isStringEmpty(duration_)) {
        GeneratedMessage.writeString(output, 5, duration_);
      }
      if (!GeneratedMessage.isStringEmpty(reason_)) {
        GeneratedMessage.writeString(output, 6, reason_);
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1)
        return size;
      size = 0;
      if (!GeneratedMessage.isStringEmpty(docid_)) {
        size += GeneratedMessage.computeStringSize(1, docid_);
      }
      if (!GeneratedMessage.isStringEmpty(version_)) {
        size += GeneratedMessage.computeStringSize(2, version_);
      }
      if (!GeneratedMessage.isStringEmpty(actionSrc_)) {
        size += GeneratedMessage.computeStringSize(3, actionSrc_);
      }
      if (!GeneratedMessage.isStringEmpty(deepLinkUri_)) {
        size += GeneratedMessage.computeStringSize(4, deepLinkUri_);
      }
      if (!GeneratedMessage.isStringEmpty(duration_)) {
        size += GeneratedMessage.computeStringSize(5, duration_);
      }
      if (!GeneratedMessage.isStringEmpty(reason_)) {
        size += GeneratedMessage.computeStringSize(6, reason_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof NewsStartFailedOuterClass.NewsStartFailed)) {
        return super.equals(obj);
      }
      NewsStartFailedOuterClass.NewsStartFailed other = (NewsStartFailedOuterClass.NewsStartFailed) obj;
      if (!getDocid().equals(other.getDocid()))
        return false;
      if (!getVersion().equals(other.getVersion()))
        return false;
      if (!getActionSrc().equals(other.getActionSrc()))
        return false;
      if (!getDeepLinkUri().equals(other.getDeepLinkUri()))
        return false;
      if (!getDuration().equals(other.getDuration()))
        return false;
      if (!getReason().equals(other.getReason()))
        return false;
      if (!getUnknownFields().equals(other.getUnknownFields()))
        return false;
      return true;
    }

    @Override
    public int hashCode() {
      int hash = memoizedHashCode;
      if (hash != 0) {
        return hash;
      }
      hash = 41;
      hash = 19 * hash + getDescriptor().hashCode();
      hash = 37 * hash + DOCID_FIELD_NUMBER;
      hash = 53 * hash + getDocid().hashCode();
      hash = 37 * hash + VERSION_FIELD_NUMBER;
      hash = 53 * hash + getVersion().hashCode();
      hash = 37 * hash + ACTIONSRC_FIELD_NUMBER;
      hash = 53 * hash + getActionSrc().hashCode();
      hash = 37 * hash + DEEPLINKURI_FIELD_NUMBER;
      hash = 53 * hash + getDeepLinkUri().hashCode();
      hash = 37 * hash + DURATION_FIELD_NUMBER;
      hash = 53 * hash + getDuration().hashCode();
      hash = 37 * hash + REASON_FIELD_NUMBER;
      hash = 53 * hash + getReason().hashCode();
      hash = 29 * hash + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static NewsStartFailedOuterClass.NewsStartFailed parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static NewsStartFailedOuterClass.NewsStartFailed parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static NewsStartFailedOuterClass.NewsStartFailed parseFrom(final ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static NewsStartFailedOuterClass.NewsStartFailed parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static NewsStartFailedOuterClass.NewsStartFailed parseFrom(final byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static NewsStartFailedOuterClass.NewsStartFailed parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static NewsStartFailedOuterClass.NewsStartFailed parseFrom(final InputStream input) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static NewsStartFailedOuterClass.NewsStartFailed parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static NewsStartFailedOuterClass.NewsStartFailed parseDelimitedFrom(final InputStream input) throws IOException {
      return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static NewsStartFailedOuterClass.NewsStartFailed parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static NewsStartFailedOuterClass.NewsStartFailed parseFrom(final CodedInputStream input) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static NewsStartFailedOuterClass.NewsStartFailed parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public NewsStartFailedBuilder newBuilderForType() {
      return newBuilder();
    }

    public static NewsStartFailedBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static NewsStartFailedBuilder newBuilder(NewsStartFailedOuterClass.NewsStartFailed prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public NewsStartFailedBuilder toBuilder() {
      return this == DEFAULT_INSTANCE ? new NewsStartFailedBuilder() : new NewsStartFailedBuilder().mergeFrom(this);
    }

    @Override
    public NewsStartFailedBuilder newBuilderForType(AbstractMessage.BuilderParent parent) {
      NewsStartFailedBuilder builder = new NewsStartFailedBuilder(parent);
      return builder;
    }

    private static final NewsStartFailedOuterClass.NewsStartFailed DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new NewsStartFailedOuterClass.NewsStartFailed();
    }

    public static NewsStartFailedOuterClass.NewsStartFailed getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<NewsStartFailedOuterClass.NewsStartFailed> PARSER = new AbstractParser<NewsStartFailedOuterClass.NewsStartFailed>() {

      @Override
      public NewsStartFailedOuterClass.NewsStartFailed parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        NewsStartFailedBuilder builder = NewsStartFailedOuterClass.NewsStartFailed.newBuilder();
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

    public static Parser<NewsStartFailedOuterClass.NewsStartFailed> parser() {
      return PARSER;
    }

    @Override
    public Parser<NewsStartFailedOuterClass.NewsStartFailed> getParserForType() {
      return PARSER;
    }

    @Override
    public NewsStartFailedOuterClass.NewsStartFailed getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private volatile Object docid_ = "";

    @Override
    public String getDocid() {
      Object ref = docid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        docid_ = s;
        return s;
      }
    }

    @Override
    public ByteString getDocidBytes() {
      Object ref = docid_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        docid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private volatile Object version_ = "";

    @Override
    public String getVersion() {
      Object ref = version_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        version_ = s;
        return s;
      }
    }

    @Override
    public ByteString getVersionBytes() {
      Object ref = version_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        version_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private volatile Object actionSrc_ = "";

    @Override
    public String getActionSrc() {
      Object ref = actionSrc_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        actionSrc_ = s;
        return s;
      }
    }

    @Override
    public ByteString getActionSrcBytes() {
      Object ref = actionSrc_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        actionSrc_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private volatile Object deepLinkUri_ = "";

    @Override
    public String getDeepLinkUri() {
      Object ref = deepLinkUri_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        deepLinkUri_ = s;
        return s;
      }
    }

    @Override
    public ByteString getDeepLinkUriBytes() {
      Object ref = deepLinkUri_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        deepLinkUri_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private volatile Object duration_ = "";

    @Override
    public String getDuration() {
      Object ref = duration_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        duration_ = s;
        return s;
      }
    }

    @Override
    public ByteString getDurationBytes() {
      Object ref = duration_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        duration_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private volatile Object reason_ = "";

    @Override
    public String getReason() {
      Object ref = reason_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        reason_ = s;
        return s;
      }
    }

    @Override
    public ByteString getReasonBytes() {
      Object ref = reason_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        reason_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final class NewsStartFailedBuilder extends GeneratedMessage.Builder<NewsStartFailedBuilder> implements NewsStartFailedOuterClass.NewsStartFailedOrBuilder {
      public static final Descriptors.Descriptor getDescriptor() {
        return NewsStartFailedOuterClass.internal_static_clientlog_common_NewsStartFailed_descriptor;
      }

      @Override
      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return NewsStartFailedOuterClass.internal_static_clientlog_common_NewsStartFailed_fieldAccessorTable.ensureFieldAccessorsInitialized(NewsStartFailedOuterClass.NewsStartFailed.class, NewsStartFailedBuilder.class);
      }

      private NewsStartFailedBuilder() {
      }

      private NewsStartFailedBuilder(AbstractMessage.BuilderParent parent) {
        super(parent);
      }

      @Override
      public NewsStartFailedBuilder clear() {
        super.clear();
        bitField0_ = 0;
        docid_ = "";
        version_ = "";
        actionSrc_ = "";
        deepLinkUri_ = "";
        duration_ = "";
        reason_ = "";
        return this;
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return NewsStartFailedOuterClass.internal_static_clientlog_common_NewsStartFailed_descriptor;
      }

      @Override
      public NewsStartFailedOuterClass.NewsStartFailed getDefaultInstanceForType() {
        return NewsStartFailedOuterClass.NewsStartFailed.getDefaultInstance();
      }

      @Override
      public NewsStartFailedOuterClass.NewsStartFailed build() {
        NewsStartFailedOuterClass.NewsStartFailed result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public NewsStartFailedOuterClass.NewsStartFailed buildPartial() {
        NewsStartFailedOuterClass.NewsStartFailed result = new NewsStartFailedOuterClass.NewsStartFailed(this);
        if (bitField0_ != 0) {
          buildPartial0(result);
        }
        onBuilt();
        return result;
      }

      private void buildPartial0(NewsStartFailedOuterClass.NewsStartFailed result) {
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.docid_ = docid_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.version_ = version_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.actionSrc_ = actionSrc_;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.deepLinkUri_ = deepLinkUri_;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.duration_ = duration_;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          result.reason_ = reason_;
        }
      }

      @Override
      public NewsStartFailedBuilder mergeFrom(final Message other) {
        if (other instanceof NewsStartFailedOuterClass.NewsStartFailed) {
          return mergeFrom((NewsStartFailedOuterClass.NewsStartFailed) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public NewsStartFailedBuilder mergeFrom(NewsStartFailedOuterClass.NewsStartFailed other) {
        if (other == NewsStartFailedOuterClass.NewsStartFailed.getDefaultInstance())
          return this;
        if (!other.getDocid().isEmpty()) {
          docid_ = other.docid_;
          bitField0_ |= 0x00000001;
          onChanged();
        }
        if (!other.getVersion().isEmpty()) {
          version_ = other.version_;
          bitField0_ |= 0x00000002;
          onChanged();
        }
        if (!other.getActionSrc().isEmpty()) {
          actionSrc_ = other.actionSrc_;
          bitField0_ |= 0x00000004;
          onChanged();
        }
        if (!other.getDeepLinkUri().isEmpty()) {
          deepLinkUri_ = other.deepLinkUri_;
          bitField0_ |= 0x00000008;
          onChanged();
        }
        if (!other.getDuration().isEmpty()) {
          duration_ = other.duration_;
          bitField0_ |= 0x00000010;
          onChanged();
        }
        if (!other.getReason().isEmpty()) {
          reason_ = other.reason_;
          bitField0_ |= 0x00000020;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public NewsStartFailedBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        extensionRegistry.getClass();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch(tag) {
              case 0:
                done = true;
                break;
              case 10:
                {
                  docid_ = input.readStringRequireUtf8();
                  bitField0_ |= 0x00000001;
                  break;
                }
              case 18:
                {
                  version_ = input.readStringRequireUtf8();
                  bitField0_ |= 0x00000002;
                  break;
                }
              case 26:
                {
                  actionSrc_ = input.readStringRequireUtf8();
                  bitField0_ |= 0x00000004;
                  break;
                }
              case 34:
                {
                  deepLinkUri_ = input.readStringRequireUtf8();
                  bitField0_ |= 0x00000008;
                  break;
                }
              case 42:
                {
                  duration_ = input.readStringRequireUtf8();
                  bitField0_ |= 0x00000010;
                  break;
                }
              case 50:
                {
                  reason_ = input.readStringRequireUtf8();
                  bitField0_ |= 0x00000020;
                  break;
                }
              default:
                {
                  if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                    done = true;
                  }
                  break;
                }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        }
        return this;
      }

      private int bitField0_;

      private Object docid_ = "";

      @Override
      public String getDocid() {
        Object ref = docid_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          docid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      @Override
      public ByteString getDocidBytes() {
        Object ref = docid_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          docid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public NewsStartFailedBuilder setDocid(String value) {
        if (value == null) {
          return this;
        }
        docid_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      public NewsStartFailedBuilder clearDocid() {
        docid_ = getDefaultInstance().getDocid();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }

      public NewsStartFailedBuilder setDocidBytes(ByteString value) {
        if (value == null) {
          return this;
        }
        AbstractMessageLite.checkByteStringIsUtf8(value);
        docid_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      private Object version_ = "";

      @Override
      public String getVersion() {
        Object ref = version_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          version_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      @Override
      public ByteString getVersionBytes() {
        Object ref = version_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          version_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public NewsStartFailedBuilder setVersion(String value) {
        if (value == null) {
          return this;
        }
        version_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      public NewsStartFailedBuilder clearVersion() {
        version_ = getDefaultInstance().getVersion();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }

      public NewsStartFailedBuilder setVersionBytes(ByteString value) {
        if (value == null) {
          return this;
        }
        AbstractMessageLite.checkByteStringIsUtf8(value);
        version_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      private Object actionSrc_ = "";

      @Override
      public String getActionSrc() {
        Object ref = actionSrc_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          actionSrc_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      @Override
      public ByteString getActionSrcBytes() {
        Object ref = actionSrc_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          actionSrc_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public NewsStartFailedBuilder setActionSrc(String value) {
        if (value == null) {
          return this;
        }
        actionSrc_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      public NewsStartFailedBuilder clearActionSrc() {
        actionSrc_ = getDefaultInstance().getActionSrc();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }

      public NewsStartFailedBuilder setActionSrcBytes(ByteString value) {
        if (value == null) {
          return this;
        }
        AbstractMessageLite.checkByteStringIsUtf8(value);
        actionSrc_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      private Object deepLinkUri_ = "";

      @Override
      public String getDeepLinkUri() {
        Object ref = deepLinkUri_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          deepLinkUri_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      @Override
      public ByteString getDeepLinkUriBytes() {
        Object ref = deepLinkUri_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          deepLinkUri_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public NewsStartFailedBuilder setDeepLinkUri(String value) {
        if (value == null) {
          return this;
        }
        deepLinkUri_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }

      public NewsStartFailedBuilder clearDeepLinkUri() {
        deepLinkUri_ = getDefaultInstance().getDeepLinkUri();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }

      public NewsStartFailedBuilder setDeepLinkUriBytes(ByteString value) {
        if (value == null) {
          return this;
        }
        AbstractMessageLite.checkByteStringIsUtf8(value);
        deepLinkUri_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }

      private Object duration_ = "";

      @Override
      public String getDuration() {
        Object ref = duration_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          duration_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      @Override
      public ByteString getDurationBytes() {
        Object ref = duration_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          duration_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public NewsStartFailedBuilder setDuration(String value) {
        if (value == null) {
          return this;
        }
        duration_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }

      public NewsStartFailedBuilder clearDuration() {
        duration_ = getDefaultInstance().getDuration();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }

      public NewsStartFailedBuilder setDurationBytes(ByteString value) {
        if (value == null) {
          return this;
        }
        AbstractMessageLite.checkByteStringIsUtf8(value);
        duration_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }

      private Object reason_ = "";

      @Override
      public String getReason() {
        Object ref = reason_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          reason_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      @Override
      public ByteString getReasonBytes() {
        Object ref = reason_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          reason_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public NewsStartFailedBuilder setReason(String value) {
        if (value == null) {
          return this;
        }
        reason_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }

      public NewsStartFailedBuilder clearReason() {
        reason_ = getDefaultInstance().getReason();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
        return this;
      }

      public NewsStartFailedBuilder setReasonBytes(ByteString value) {
        if (value == null) {
          return this;
        }
        AbstractMessageLite.checkByteStringIsUtf8(value);
        reason_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }
    }
  }

  public interface NewsStartFailedOrBuilder extends MessageOrBuilder {
    String getDocid();

    ByteString getDocidBytes();

    String getVersion();

    ByteString getVersionBytes();

    String getActionSrc();

    ByteString getActionSrcBytes();

    String getDeepLinkUri();

    ByteString getDeepLinkUriBytes();

    String getDuration();

    ByteString getDurationBytes();

    String getReason();

    ByteString getReasonBytes();
  }
}
