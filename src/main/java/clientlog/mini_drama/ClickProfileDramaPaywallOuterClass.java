package clientlog.mini_drama;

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

public final class ClickProfileDramaPaywallOuterClass {
  public static final Descriptors.Descriptor descriptor;
  public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

  static {
    RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
        ClickProfileDramaPaywallOuterClass.class.getName());
    Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n,mini_drama/click_profile_drama_paywall.proto\u0012\u0014clientlog.mini_drama\"5\n\u0018ClickProfileDramaPaywall\u0012\u0019\n\u0007dramaId\u0018\u0001 \u0001(\tR\bdrama_idb\u0006proto3"},
        new Descriptors.FileDescriptor[0]);
    descriptor = fileDescriptor.getMessageTypes().get(0);
    String[] fieldNames = {"DramaId"};
    fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor, fieldNames);
    fileDescriptor.resolveAllFeaturesImmutable();
  }

  public static final class ClickProfileDramaPaywall extends GeneratedMessage
      implements ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywallOrBuilder {
    private static final ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall DEFAULT_INSTANCE;
    public static final int DRAMAID_FIELD_NUMBER = 1;
    private static final Parser<ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall> PARSER;
    private static final long serialVersionUID = 0;
    private volatile Object dramaId_ = "";
    private byte memoizedIsInitialized = -1;

    static {
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
          ClickProfileDramaPaywall.class.getName());
      DEFAULT_INSTANCE = new ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall();
      PARSER = new AbstractParser<ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall>() {
        public ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.Builder builder = ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.newBuilder();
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

    private ClickProfileDramaPaywall(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }

    private ClickProfileDramaPaywall() {
      this.dramaId_ = "";
    }

    public static ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.Builder newBuilder(ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall parseFrom(InputStream input) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    public ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.Builder toBuilder() {
      return this == DEFAULT_INSTANCE ? new ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.Builder()
          : new ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.Builder().mergeFrom(this);
    }

    public ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.Builder newBuilderForType() {
      return newBuilder();
    }

    public ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
      return new ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.Builder(parent);
    }

    public static ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return ClickProfileDramaPaywallOuterClass.descriptor;
    }

    public static Parser<ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall> parser() {
      return PARSER;
    }

    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall)) {
        return super.equals(obj);
      }
      ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall other = (ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall) obj;
      if (!this.getDramaId().equals(other.getDramaId())) {
        return false;
      }
      return this.getUnknownFields().equals(other.getUnknownFields());
    }

    public String getDramaId() {
      Object ref = this.dramaId_;
      if (ref instanceof String) {
        return (String) ref;
      }
      String s = ((ByteString) ref).toStringUtf8();
      this.dramaId_ = s;
      return s;
    }

    public ByteString getDramaIdBytes() {
      Object ref = this.dramaId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.dramaId_ = b;
        return b;
      }
      return (ByteString) ref;
    }

    public Parser<ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall> getParserForType() {
      return PARSER;
    }

    public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if (!GeneratedMessage.isStringEmpty(this.dramaId_)) {
        size += GeneratedMessage.computeStringSize(1, this.dramaId_);
      }
      size += this.getUnknownFields().getSerializedSize();
      this.memoizedSize = size;
      return size;
    }

    public int hashCode() {
      if (this.memoizedHashCode != 0) {
        return this.memoizedHashCode;
      }
      int hash = 41;
      hash = 19 * hash + getDescriptor().hashCode();
      hash = 37 * hash + DRAMAID_FIELD_NUMBER;
      hash = 53 * hash + this.getDramaId().hashCode();
      hash = 29 * hash + this.getUnknownFields().hashCode();
      this.memoizedHashCode = hash;
      return hash;
    }

    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return ClickProfileDramaPaywallOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.class, ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.Builder.class);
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
      if (!GeneratedMessage.isStringEmpty(this.dramaId_)) {
        GeneratedMessage.writeString(output, 1, this.dramaId_);
      }
      this.getUnknownFields().writeTo(output);
    }

    /**
     * Protobuf type {@code clientlog.mini_drama.ClickProfileDramaPaywall}
     */
    public static final class Builder extends GeneratedMessage.Builder<ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.Builder> implements ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywallOrBuilder {
      private int bitField0_;
      private Object dramaId_;

      public static final Descriptors.Descriptor getDescriptor() {
        return ClickProfileDramaPaywallOuterClass.descriptor;
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return ClickProfileDramaPaywallOuterClass.descriptor;
      }

      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ClickProfileDramaPaywallOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.class, ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.Builder.class);
      }

      public ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall getDefaultInstanceForType() {
        return ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.getDefaultInstance();
      }

      public ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.Builder clear() {
        super.clear();
        this.bitField0_ = 0;
        this.dramaId_ = "";
        return this;
      }

      public ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall build() {
        ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall result = this.buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        } else {
          return result;
        }
      }

      public ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall buildPartial() {
        ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall result = new ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall(this);
        if (this.bitField0_ != 0) {
          this.buildPartial0(result);
        }

        this.onBuilt();
        return result;
      }

      private void buildPartial0(ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall result) {
        int from_bitField0_ = this.bitField0_;
        if ((from_bitField0_ & 1) != 0) {
          result.dramaId_ = this.dramaId_;
        }

      }

      public ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.Builder mergeFrom(Message other) {
        if (other instanceof ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall) {
          return this.mergeFrom((ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.Builder mergeFrom(ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall other) {
        if (other == ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.getDefaultInstance()) {
          return this;
        } else {
          if (!other.getDramaId().isEmpty()) {
            this.dramaId_ = other.dramaId_;
            this.bitField0_ |= 1;
            this.onChanged();
          }

          this.mergeUnknownFields(other.getUnknownFields());
          this.onChanged();
          return this;
        }
      }

      public final boolean isInitialized() {
        return true;
      }

      public ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
              case 10:
                this.dramaId_ = input.readStringRequireUtf8();
                this.bitField0_ |= 1;
                break;
              default:
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          this.onChanged();
        }

        return this;
      }

      public String getDramaId() {
        Object ref = this.dramaId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString)ref).toStringUtf8();
          this.dramaId_ = s;
          return s;
        } else {
          return (String)ref;
        }
      }

      public ByteString getDramaIdBytes() {
        Object ref = this.dramaId_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.dramaId_ = b;
          return b;
        } else {
          return (ByteString)ref;
        }
      }

      public ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.Builder setDramaId(String value) {
        if (value == null) {
          return this;
        } else {
          this.dramaId_ = value;
          this.bitField0_ |= 1;
          this.onChanged();
          return this;
        }
      }

      public ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.Builder clearDramaId() {
        this.dramaId_ = ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.getDefaultInstance().getDramaId();
        this.bitField0_ &= -2;
        this.onChanged();
        return this;
      }

      public ClickProfileDramaPaywallOuterClass.ClickProfileDramaPaywall.Builder setDramaIdBytes(ByteString value) {
        if (value == null) {
          return this;
        } else {
          checkByteStringIsUtf8(value);
          this.dramaId_ = value;
          this.bitField0_ |= 1;
          this.onChanged();
          return this;
        }
      }

      private Builder() {
        this.dramaId_ = "";
      }

      private Builder(AbstractMessage.BuilderParent parent) {
        super(parent);
        this.dramaId_ = "";
      }
    }
  }

  public interface ClickProfileDramaPaywallOrBuilder extends MessageOrBuilder {
    String getDramaId();

    ByteString getDramaIdBytes();
  }
}
