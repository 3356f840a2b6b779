package com.renteto.schema.clientlog.share;

import com.google.protobuf.AbstractMessage;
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

public final class FeedbackDialogShowOuterClass {
  public static final Descriptors.Descriptor descriptor;

  public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

  static {
    RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
        FeedbackDialogShowOuterClass.class.getName());
    Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n "
        + "share/feedback_dialog_show.proto\u0012\"com.renteto.schema.clientlog.share\"A\n"
        + "\u0012FeedbackDialogShow\u0012\u000e\n"
        + "\u0006source\u0018\u0001 \u0001(\t\u0012\r\n"
        + "\u0005docid\u0018\u0002 \u0001(\t\u0012\f\n"
        + "\u0004meta\u0018\u0003 \u0001(\tb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
    descriptor = (Descriptors.Descriptor)(fileDescriptor.getMessageTypes()).get(0);
    fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor, new String[] { "Source", "Docid", "Meta" });
    fileDescriptor.resolveAllFeaturesImmutable();
  }

  public static final class FeedbackDialogShow extends GeneratedMessage implements FeedbackDialogShowOrBuilder {
    private static final long serialVersionUID = 0L;

    public static final int SOURCE_FIELD_NUMBER = 1;

    private volatile Object source_;

    public static final int DOCID_FIELD_NUMBER = 2;

    private volatile Object docid_;

    public static final int META_FIELD_NUMBER = 3;

    private volatile Object meta_;

    private byte memoizedIsInitialized;

    private static final FeedbackDialogShow DEFAULT_INSTANCE;

    private static final Parser<FeedbackDialogShow> PARSER;

    static {
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
          FeedbackDialogShow.class.getName());
      DEFAULT_INSTANCE = new FeedbackDialogShow();
      PARSER = new AbstractParser<FeedbackDialogShow>() {
        public FeedbackDialogShow parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          Builder builder = newBuilder();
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

    private FeedbackDialogShow(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.source_ = "";
      this.docid_ = "";
      this.meta_ = "";
      this.memoizedIsInitialized = -1;
    }

    private FeedbackDialogShow() {
      this.source_ = "";
      this.docid_ = "";
      this.meta_ = "";
      this.memoizedIsInitialized = -1;
      this.source_ = "";
      this.docid_ = "";
      this.meta_ = "";
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return FeedbackDialogShowOuterClass.descriptor;
    }

    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return FeedbackDialogShowOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(FeedbackDialogShow.class, Builder.class);
    }

    public String getSource() {
      Object ref = this.source_;
      if (ref instanceof String)
        return (String)ref;
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      this.source_ = s;
      return s;
    }

    public ByteString getSourceBytes() {
      Object ref = this.source_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.source_ = b;
        return b;
      } 
      return (ByteString)ref;
    }

    public String getDocid() {
      Object ref = this.docid_;
      if (ref instanceof String)
        return (String)ref;
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      this.docid_ = s;
      return s;
    }

    public ByteString getDocidBytes() {
      Object ref = this.docid_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.docid_ = b;
        return b;
      } 
      return (ByteString)ref;
    }

    public String getMeta() {
      Object ref = this.meta_;
      if (ref instanceof String)
        return (String)ref;
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      this.meta_ = s;
      return s;
    }

    public ByteString getMetaBytes() {
      Object ref = this.meta_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.meta_ = b;
        return b;
      } 
      return (ByteString)ref;
    }

    public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1)
        return true;
      if (isInitialized == 0)
        return false;
      this.memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
      if (!GeneratedMessage.isStringEmpty(this.source_))
        GeneratedMessage.writeString(output, 1, this.source_);
      if (!GeneratedMessage.isStringEmpty(this.docid_))
        GeneratedMessage.writeString(output, 2, this.docid_);
      if (!GeneratedMessage.isStringEmpty(this.meta_))
        GeneratedMessage.writeString(output, 3, this.meta_);
      getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1)
        return size;
      size = 0;
      if (!GeneratedMessage.isStringEmpty(this.source_))
        size += GeneratedMessage.computeStringSize(1, this.source_);
      if (!GeneratedMessage.isStringEmpty(this.docid_))
        size += GeneratedMessage.computeStringSize(2, this.docid_);
      if (!GeneratedMessage.isStringEmpty(this.meta_))
        size += GeneratedMessage.computeStringSize(3, this.meta_);
      size += getUnknownFields().getSerializedSize();
      this.memoizedSize = size;
      return size;
    }

    public boolean equals(Object obj) {
      if (obj == this)
        return true;
      if (!(obj instanceof FeedbackDialogShow))
        return super.equals(obj);
      FeedbackDialogShow other = (FeedbackDialogShow)obj;
      if (!getSource().equals(other.getSource()))
        return false;
      if (!getDocid().equals(other.getDocid()))
        return false;
      if (!getMeta().equals(other.getMeta()))
        return false;
      if (!getUnknownFields().equals(other.getUnknownFields()))
        return false;
      return true;
    }

    public int hashCode() {
      int hash = this.memoizedHashCode;
      if (hash != 0)
        return hash;
      hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getSource().hashCode();
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getDocid().hashCode();
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getMeta().hashCode();
      hash = (29 * hash) + getUnknownFields().hashCode();
      this.memoizedHashCode = hash;
      return hash;
    }

    public static FeedbackDialogShow parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (FeedbackDialogShow)PARSER.parseFrom(data);
    }

    public static FeedbackDialogShow parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (FeedbackDialogShow)PARSER.parseFrom(data, extensionRegistry);
    }

    public static FeedbackDialogShow parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (FeedbackDialogShow)PARSER.parseFrom(data);
    }

    public static FeedbackDialogShow parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (FeedbackDialogShow)PARSER.parseFrom(data, extensionRegistry);
    }

    public static FeedbackDialogShow parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (FeedbackDialogShow)PARSER.parseFrom(data);
    }

    public static FeedbackDialogShow parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (FeedbackDialogShow)PARSER.parseFrom(data, extensionRegistry);
    }

    public static FeedbackDialogShow parseFrom(InputStream input) throws IOException {
      return (FeedbackDialogShow)GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static FeedbackDialogShow parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (FeedbackDialogShow)GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static FeedbackDialogShow parseDelimitedFrom(InputStream input) throws IOException {
      return (FeedbackDialogShow)GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static FeedbackDialogShow parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (FeedbackDialogShow)GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static FeedbackDialogShow parseFrom(CodedInputStream input) throws IOException {
      return (FeedbackDialogShow)GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static FeedbackDialogShow parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (FeedbackDialogShow)GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() {
      return newBuilder();
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(FeedbackDialogShow prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    public static FeedbackDialogShow getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<FeedbackDialogShow> parser() {
      return PARSER;
    }

    public Parser<FeedbackDialogShow> getParserForType() {
      return PARSER;
    }

    public FeedbackDialogShow getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessage.Builder<Builder> implements FeedbackDialogShowOrBuilder {
      private int bitField0_;

      private Object source_;

      private Object docid_;

      private Object meta_;

      public static final Descriptors.Descriptor getDescriptor() {
        return FeedbackDialogShowOuterClass.descriptor;
      }

      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return FeedbackDialogShowOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(FeedbackDialogShow.class, Builder.class);
      }

      private Builder() {
        this.source_ = "";
        this.docid_ = "";
        this.meta_ = "";
      }

      private Builder(AbstractMessage.BuilderParent parent) {
        super(parent);
        this.source_ = "";
        this.docid_ = "";
        this.meta_ = "";
      }

      public Builder clear() {
        super.clear();
        this.bitField0_ = 0;
        this.source_ = "";
        this.docid_ = "";
        this.meta_ = "";
        return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return FeedbackDialogShowOuterClass.descriptor;
      }

      public FeedbackDialogShow getDefaultInstanceForType() {
        return FeedbackDialogShow.getDefaultInstance();
      }

      public FeedbackDialogShow build() {
        FeedbackDialogShow result = buildPartial();
        if (!result.isInitialized())
          throw newUninitializedMessageException(result);
        return result;
      }

      public FeedbackDialogShow buildPartial() {
        FeedbackDialogShow result = new FeedbackDialogShow(this);
        if (this.bitField0_ != 0)
          buildPartial0(result);
        onBuilt();
        return result;
      }

      private void buildPartial0(FeedbackDialogShow result) {
        int from_bitField0_ = this.bitField0_;
        if ((from_bitField0_ & 0x1) != 0)
          result.source_ = this.source_;
        if ((from_bitField0_ & 0x2) != 0)
          result.docid_ = this.docid_;
        if ((from_bitField0_ & 0x4) != 0)
          result.meta_ = this.meta_;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof FeedbackDialogShow)
          return mergeFrom((FeedbackDialogShow)other);
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(FeedbackDialogShow other) {
        if (other == FeedbackDialogShow.getDefaultInstance())
          return this;
        if (!other.getSource().isEmpty()) {
          this.source_ = other.source_;
          this.bitField0_ |= 0x1;
          onChanged();
        }
        if (!other.getDocid().isEmpty()) {
          this.docid_ = other.docid_;
          this.bitField0_ |= 0x2;
          onChanged();
        }
        if (!other.getMeta().isEmpty()) {
          this.meta_ = other.meta_;
          this.bitField0_ |= 0x4;
          onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        if (extensionRegistry == null)
          throw new NullPointerException();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10:
                this.source_ = input.readStringRequireUtf8();
                this.bitField0_ |= 0x1;
                break;
              case 18:
                this.docid_ = input.readStringRequireUtf8();
                this.bitField0_ |= 0x2;
                break;
              case 26:
                this.meta_ = input.readStringRequireUtf8();
                this.bitField0_ |= 0x4;
                break;
              default:
                if (!parseUnknownField(input, extensionRegistry, tag))
                  done = true;
                break;
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        } 
        return this;
      }

      public String getSource() {
        Object ref = this.source_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          this.source_ = s;
          return s;
        } 
        return (String)ref;
      }

      public ByteString getSourceBytes() {
        Object ref = this.source_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.source_ = b;
          return b;
        } 
        return (ByteString)ref;
      }

      public Builder setSource(String value) {
        if (value == null)
          return this;
        this.source_ = value;
        this.bitField0_ |= 0x1;
        onChanged();
        return this;
      }

      public Builder clearSource() {
        this.source_ = FeedbackDialogShow.getDefaultInstance().getSource();
        this.bitField0_ &= 0xFFFFFFFE;
        onChanged();
        return this;
      }

      public Builder setSourceBytes(ByteString value) {
        if (value == null)
          return this;
        checkByteStringIsUtf8(value);
        this.source_ = value;
        this.bitField0_ |= 0x1;
        onChanged();
        return this;
      }

      public String getDocid() {
        Object ref = this.docid_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          this.docid_ = s;
          return s;
        } 
        return (String)ref;
      }

      public ByteString getDocidBytes() {
        Object ref = this.docid_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.docid_ = b;
          return b;
        } 
        return (ByteString)ref;
      }

      public Builder setDocid(String value) {
        if (value == null)
          return this;
        this.docid_ = value;
        this.bitField0_ |= 0x2;
        onChanged();
        return this;
      }

      public Builder clearDocid() {
        this.docid_ = FeedbackDialogShow.getDefaultInstance().getDocid();
        this.bitField0_ &= 0xFFFFFFFD;
        onChanged();
        return this;
      }

      public Builder setDocidBytes(ByteString value) {
        if (value == null)
          return this;
        checkByteStringIsUtf8(value);
        this.docid_ = value;
        this.bitField0_ |= 0x2;
        onChanged();
        return this;
      }

      public String getMeta() {
        Object ref = this.meta_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          this.meta_ = s;
          return s;
        } 
        return (String)ref;
      }

      public ByteString getMetaBytes() {
        Object ref = this.meta_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.meta_ = b;
          return b;
        } 
        return (ByteString)ref;
      }

      public Builder setMeta(String value) {
        if (value == null)
          return this;
        this.meta_ = value;
        this.bitField0_ |= 0x4;
        onChanged();
        return this;
      }

      public Builder clearMeta() {
        this.meta_ = FeedbackDialogShow.getDefaultInstance().getMeta();
        this.bitField0_ &= 0xFFFFFFFB;
        onChanged();
        return this;
      }

      public Builder setMetaBytes(ByteString value) {
        if (value == null)
          return this;
        checkByteStringIsUtf8(value);
        this.meta_ = value;
        this.bitField0_ |= 0x4;
        onChanged();
        return this;
      }
    }
  }

  public static interface FeedbackDialogShowOrBuilder extends MessageOrBuilder {
    String getSource();

    ByteString getSourceBytes();

    String getDocid();

    ByteString getDocidBytes();

    String getMeta();

    ByteString getMetaBytes();
  }
}
