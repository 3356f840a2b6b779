package clientlog.common;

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
import java.nio.ByteBuffer;

public final class ClickDeeplinkDocOuterClass {
  static {
    RuntimeVersion.validateProtobufGencodeVersion(
      RuntimeVersion.RuntimeDomain.PUBLIC,
      /* major= */ 4,
      /* minor= */ 28,
      /* patch= */ 2,
      /* suffix= */ "",
      ClickDeeplinkDocOuterClass.class.getName());
  }

  public interface ClickDeeplinkDocOrBuilder
    extends
      MessageOrBuilder {

    /**
     * <code>string docid = 1;</code>
     * @return The docid.
     */
    String getDocid();
    /**
     * <code>string docid = 1;</code>
     * @return The bytes for docid.
     */
    ByteString
        getDocidBytes();

    /**
     * <code>string version = 2;</code>
     * @return The version.
     */
    String getVersion();
    /**
     * <code>string version = 2;</code>
     * @return The bytes for version.
     */
    ByteString
        getVersionBytes();

    /**
     * <code>string actionSrc = 3;</code>
     * @return The actionSrc.
     */
    String getActionSrc();
    /**
     * <code>string actionSrc = 3;</code>
     * @return The bytes for actionSrc.
     */
    ByteString
        getActionSrcBytes();

    /**
     * <code>string deepLinkUri = 4;</code>
     * @return The deepLinkUri.
     */
    String getDeepLinkUri();
    /**
     * <code>string deepLinkUri = 4;</code>
     * @return The bytes for deepLinkUri.
     */
    ByteString
        getDeepLinkUriBytes();
  }
  /**
   * Protobuf type {@code clientlog.common.ClickDeeplinkDoc}
   */
  public static final class ClickDeeplinkDoc extends
      GeneratedMessage implements
      ClickDeeplinkDocOrBuilder {
  private static final long serialVersionUID = 0L;
    static {
      RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        ClickDeeplinkDoc.class.getName());
    }
    // Use ClickDeeplinkDoc.newBuilder() to construct.
    private ClickDeeplinkDoc(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    private ClickDeeplinkDoc() {
      docid_ = "";
      version_ = "";
      actionSrc_ = "";
      deepLinkUri_ = "";
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return ClickDeeplinkDocOuterClass.clickDeeplinkDocDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ClickDeeplinkDocOuterClass.clickDeeplinkDocFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ClickDeeplinkDoc.class, Builder.class);
    }

    public static final int DOCID_FIELD_NUMBER = 1;
    @SuppressWarnings("serial")
    private volatile Object docid_ = "";
    /**
     * <code>string docid = 1;</code>
     * @return The docid.
     */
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
    /**
     * <code>string docid = 1;</code>
     * @return The bytes for docid.
     */
    @Override
    public ByteString
        getDocidBytes() {
      Object ref = docid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        docid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int VERSION_FIELD_NUMBER = 2;
    @SuppressWarnings("serial")
    private volatile Object version_ = "";
    /**
     * <code>string version = 2;</code>
     * @return The version.
     */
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
    /**
     * <code>string version = 2;</code>
     * @return The bytes for version.
     */
    @Override
    public ByteString
        getVersionBytes() {
      Object ref = version_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        version_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ACTIONSRC_FIELD_NUMBER = 3;
    @SuppressWarnings("serial")
    private volatile Object actionSrc_ = "";
    /**
     * <code>string actionSrc = 3;</code>
     * @return The actionSrc.
     */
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
    /**
     * <code>string actionSrc = 3;</code>
     * @return The bytes for actionSrc.
     */
    @Override
    public ByteString
        getActionSrcBytes() {
      Object ref = actionSrc_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        actionSrc_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DEEPLINKURI_FIELD_NUMBER = 4;
    @SuppressWarnings("serial")
    private volatile Object deepLinkUri_ = "";
    /**
     * <code>string deepLinkUri = 4;</code>
     * @return The deepLinkUri.
     */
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
    /**
     * <code>string deepLinkUri = 4;</code>
     * @return The bytes for deepLinkUri.
     */
    @Override
    public ByteString
        getDeepLinkUriBytes() {
      Object ref = deepLinkUri_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        deepLinkUri_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (!isStringEmpty(docid_)) {
        GeneratedMessage.writeString(output, 1, docid_);
      }
      if (!isStringEmpty(version_)) {
        GeneratedMessage.writeString(output, 2, version_);
      }
      if (!isStringEmpty(actionSrc_)) {
        GeneratedMessage.writeString(output, 3, actionSrc_);
      }
      if (!isStringEmpty(deepLinkUri_)) {
        GeneratedMessage.writeString(output, 4, deepLinkUri_);
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!isStringEmpty(docid_)) {
        size += GeneratedMessage.computeStringSize(1, docid_);
      }
      if (!isStringEmpty(version_)) {
        size += GeneratedMessage.computeStringSize(2, version_);
      }
      if (!isStringEmpty(actionSrc_)) {
        size += GeneratedMessage.computeStringSize(3, actionSrc_);
      }
      if (!isStringEmpty(deepLinkUri_)) {
        size += GeneratedMessage.computeStringSize(4, deepLinkUri_);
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
      if (!(obj instanceof ClickDeeplinkDoc)) {
        return super.equals(obj);
      }
      ClickDeeplinkDoc other = (ClickDeeplinkDoc) obj;

      if (!getDocid()
          .equals(other.getDocid())) return false;
      if (!getVersion()
          .equals(other.getVersion())) return false;
      if (!getActionSrc()
          .equals(other.getActionSrc())) return false;
      if (!getDeepLinkUri()
          .equals(other.getDeepLinkUri())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + DOCID_FIELD_NUMBER;
      hash = (53 * hash) + getDocid().hashCode();
      hash = (37 * hash) + VERSION_FIELD_NUMBER;
      hash = (53 * hash) + getVersion().hashCode();
      hash = (37 * hash) + ACTIONSRC_FIELD_NUMBER;
      hash = (53 * hash) + getActionSrc().hashCode();
      hash = (37 * hash) + DEEPLINKURI_FIELD_NUMBER;
      hash = (53 * hash) + getDeepLinkUri().hashCode();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static ClickDeeplinkDoc parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ClickDeeplinkDoc parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ClickDeeplinkDoc parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ClickDeeplinkDoc parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ClickDeeplinkDoc parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ClickDeeplinkDoc parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ClickDeeplinkDoc parseFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static ClickDeeplinkDoc parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ClickDeeplinkDoc parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static ClickDeeplinkDoc parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ClickDeeplinkDoc parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static ClickDeeplinkDoc parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ClickDeeplinkDoc prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code clientlog.common.ClickDeeplinkDoc}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        ClickDeeplinkDocOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return ClickDeeplinkDocOuterClass.clickDeeplinkDocDescriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ClickDeeplinkDocOuterClass.clickDeeplinkDocFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ClickDeeplinkDoc.class, Builder.class);
      }

      // Construct using clientlog.common.ClickDeeplinkDocOuterClass.ClickDeeplinkDoc.newBuilder()
      private Builder() {

      }

      private Builder(
          BuilderParent parent) {
        super(parent);

      }
      @Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        docid_ = "";
        version_ = "";
        actionSrc_ = "";
        deepLinkUri_ = "";
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return ClickDeeplinkDocOuterClass.clickDeeplinkDocDescriptor;
      }

      @Override
      public ClickDeeplinkDoc getDefaultInstanceForType() {
        return ClickDeeplinkDoc.getDefaultInstance();
      }

      @Override
      public ClickDeeplinkDoc build() {
        ClickDeeplinkDoc result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public ClickDeeplinkDoc buildPartial() {
        ClickDeeplinkDoc result = new ClickDeeplinkDoc(this);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(ClickDeeplinkDoc result) {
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
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof ClickDeeplinkDoc) {
          return mergeFrom((ClickDeeplinkDoc)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(ClickDeeplinkDoc other) {
        if (other == ClickDeeplinkDoc.getDefaultInstance()) return this;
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
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                docid_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              case 18: {
                version_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000002;
                break;
              } // case 18
              case 26: {
                actionSrc_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000004;
                break;
              } // case 26
              case 34: {
                deepLinkUri_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000008;
                break;
              } // case 34
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        } // finally
        return this;
      }
      private int bitField0_;

      private Object docid_ = "";
      /**
       * <code>string docid = 1;</code>
       * @return The docid.
       */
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
      /**
       * <code>string docid = 1;</code>
       * @return The bytes for docid.
       */
      public ByteString
          getDocidBytes() {
        Object ref = docid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          docid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string docid = 1;</code>
       * @param value The docid to set; null is ignored.
       * @return This builder for chaining.
       */
      public Builder setDocid(
          String value) {
        if (value == null) { return this; }
        docid_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>string docid = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocid() {
        docid_ = getDefaultInstance().getDocid();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      /**
       * <code>string docid = 1;</code>
       * @param value The bytes for docid to set; null is ignored.
       * @return This builder for chaining.
       */
      public Builder setDocidBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);
        docid_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      private Object version_ = "";
      /**
       * <code>string version = 2;</code>
       * @return The version.
       */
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
      /**
       * <code>string version = 2;</code>
       * @return The bytes for version.
       */
      public ByteString
          getVersionBytes() {
        Object ref = version_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          version_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string version = 2;</code>
       * @param value The version to set; null is ignored.
       * @return This builder for chaining.
       */
      public Builder setVersion(
          String value) {
        if (value == null) { return this; }
        version_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>string version = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearVersion() {
        version_ = getDefaultInstance().getVersion();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
      /**
       * <code>string version = 2;</code>
       * @param value The bytes for version to set; null is ignored.
       * @return This builder for chaining.
       */
      public Builder setVersionBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);
        version_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      private Object actionSrc_ = "";
      /**
       * <code>string actionSrc = 3;</code>
       * @return The actionSrc.
       */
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
      /**
       * <code>string actionSrc = 3;</code>
       * @return The bytes for actionSrc.
       */
      public ByteString
          getActionSrcBytes() {
        Object ref = actionSrc_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          actionSrc_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string actionSrc = 3;</code>
       * @param value The actionSrc to set; null is ignored.
       * @return This builder for chaining.
       */
      public Builder setActionSrc(
          String value) {
        if (value == null) { return this; }
        actionSrc_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>string actionSrc = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearActionSrc() {
        actionSrc_ = getDefaultInstance().getActionSrc();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
      /**
       * <code>string actionSrc = 3;</code>
       * @param value The bytes for actionSrc to set; null is ignored.
       * @return This builder for chaining.
       */
      public Builder setActionSrcBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);
        actionSrc_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      private Object deepLinkUri_ = "";
      /**
       * <code>string deepLinkUri = 4;</code>
       * @return The deepLinkUri.
       */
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
      /**
       * <code>string deepLinkUri = 4;</code>
       * @return The bytes for deepLinkUri.
       */
      public ByteString
          getDeepLinkUriBytes() {
        Object ref = deepLinkUri_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          deepLinkUri_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string deepLinkUri = 4;</code>
       * @param value The deepLinkUri to set; null is ignored.
       * @return This builder for chaining.
       */
      public Builder setDeepLinkUri(
          String value) {
        if (value == null) { return this; }
        deepLinkUri_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>string deepLinkUri = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearDeepLinkUri() {
        deepLinkUri_ = getDefaultInstance().getDeepLinkUri();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }
      /**
       * <code>string deepLinkUri = 4;</code>
       * @param value The bytes for deepLinkUri to set; null is ignored.
       * @return This builder for chaining.
       */
      public Builder setDeepLinkUriBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);
        deepLinkUri_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
    }

    private static final ClickDeeplinkDoc DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ClickDeeplinkDoc();
    }

    public static ClickDeeplinkDoc getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<ClickDeeplinkDoc>
        PARSER = new AbstractParser<ClickDeeplinkDoc>() {
      @Override
      public ClickDeeplinkDoc parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static Parser<ClickDeeplinkDoc> parser() {
      return PARSER;
    }

    @Override
    public Parser<ClickDeeplinkDoc> getParserForType() {
      return PARSER;
    }

    @Override
    public ClickDeeplinkDoc getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  public static final Descriptors.Descriptor
    clickDeeplinkDocDescriptor;
  public static final 
    GeneratedMessage.FieldAccessorTable clickDeeplinkDocFieldAccessorTable;

  static {
    String[] descriptorData = {
      "\n\u001dcommon/clickDeeplinkDoc.proto\u0012\u0010clientlog.common\"Z\n\u0010ClickDeeplinkDoc\u0012\r\n\u0005docid\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007version\u0018\u0002 \u0001(\t\u0012\u0011\n\tactionSrc\u0018\u0003 \u0001(\t\u0012\u0013\n\u000bdeepLinkUri\u0018\u0004 \u0001(\tb\u0006proto3"
    };
    Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        });
    clickDeeplinkDocDescriptor =
      descriptor.getMessageTypes().get(0);
    clickDeeplinkDocFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        clickDeeplinkDocDescriptor,
        new String[] { "Docid", "Version", "ActionSrc", "DeepLinkUri", });
    descriptor.resolveAllFeaturesImmutable();
  }
}
