package push.v1;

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

public final class Push {
  public static final Descriptors.Descriptor respDescriptor;
  public static final GeneratedMessage.FieldAccessorTable respFieldAccessorTable;
  public static final Descriptors.Descriptor pushDescriptor2;
  public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable2;

  public static final class PushNewsForAndroidResp extends GeneratedMessage implements PushResponseOrBuilder {
    private int bitField0_;
    private int code_ = 0;
    private volatile Object status_ = "";
    private volatile Object message_ = "";
    private int result_ = 0;
    private PushPayload payload_;
    private byte memoizedIsInitialized = -1;

    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return Push.respFieldAccessorTable.ensureFieldAccessorsInitialized(PushNewsForAndroidResp.class, Push.PushNewsForAndroidResp.PushNewsForAndroidRespBuilder.class);
    }

    /**
     * The value is memoized as -1 for unknown, 0 for false and 1 for true. This message has no
     * required fields, so the check always settles on true.
     */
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

    /**
     * Only non-default scalars and strings are written, so 0 and "" never reach the wire. The
     * payload is written whenever its presence bit is set, even if it is empty. Unknown fields are
     * written last.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      if (this.code_ != 0) {
        output.writeInt32(1, this.code_);
      }

      if (!GeneratedMessage.isStringEmpty(this.status_)) {
        GeneratedMessage.writeString(output, 2, this.status_);
      }

      if (!GeneratedMessage.isStringEmpty(this.message_)) {
        GeneratedMessage.writeString(output, 3, this.message_);
      }

      if (this.result_ != 0) {
        output.writeInt32(4, this.result_);
      }

      if ((this.bitField0_ & 1) != 0) {
        output.writeMessage(5, this.getPayload());
      }

      this.getUnknownFields().writeTo(output);
    }

    public static final class PushNewsForAndroidRespBuilder extends GeneratedMessage.Builder<PushNewsForAndroidRespBuilder> implements PushResponseOrBuilder {
      private int bitField0_;
      private int code_;
      private Object status_;
      private Object message_;
      private int result_;
      private PushPayload payload_;
      private SingleFieldBuilder<PushPayload, PushPayload.PushPayloadBuilder, PushPayloadOrBuilder> payloadBuilder_;

      public static final Descriptors.Descriptor getDescriptor() {
        return Push.respDescriptor;
      }

      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Push.respFieldAccessorTable.ensureFieldAccessorsInitialized(PushNewsForAndroidResp.class, PushNewsForAndroidRespBuilder.class);
      }

      private PushNewsForAndroidRespBuilder() {
        this.status_ = "";
        this.message_ = "";
        this.maybeForceBuilderInitialization();
      }

      private PushNewsForAndroidRespBuilder(AbstractMessage.BuilderParent parent) {
        super(parent);
        this.status_ = "";
        this.message_ = "";
        this.maybeForceBuilderInitialization();
      }

      /**
       * When the runtime asks for eager field builders, the payload builder is created up front
       * rather than on first use.
       */
      private void maybeForceBuilderInitialization() {
        if (PushNewsForAndroidResp.useFieldBuilders()) {
          this.getPayloadFieldBuilder();
        }

      }

      /**
       * The payload builder is disposed so that it stops forwarding change events to this builder.
       */
      public PushNewsForAndroidRespBuilder clear() {
        super.clear();
        this.bitField0_ = 0;
        this.code_ = 0;
        this.status_ = "";
        this.message_ = "";
        this.result_ = 0;
        this.payload_ = null;
        if (this.payloadBuilder_ != null) {
          this.payloadBuilder_.dispose();
          this.payloadBuilder_ = null;
        }

        return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return Push.respDescriptor;
      }

      public PushNewsForAndroidResp getDefaultInstanceForType() {
        return PushNewsForAndroidResp.getDefaultInstance();
      }

      /**
       * build checks isInitialized, which here is always true. In practice it differs from
       * buildPartial only in name.
       */
      public PushNewsForAndroidResp build() {
        PushNewsForAndroidResp result = this.buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        } else {
          return result;
        }
      }

      public PushNewsForAndroidResp buildPartial() {
        PushNewsForAndroidResp result = new PushNewsForAndroidResp(this, null);
        // With no bits set, every field keeps its constructor default and the copy is skipped.
        if (this.bitField0_ != 0) {
          this.buildPartial0(result);
        }

        this.onBuilt();
        return result;
      }

      /**
       * Builder presence bits are 1 code, 2 status, 4 message, 8 result and 16 payload, but the
       * message keeps only one bit, 1, for payload. Scalars and strings need no bit there because
       * writeTo treats their default value as absent.
       */
      private void buildPartial0(PushNewsForAndroidResp result) {
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) != 0) {
          result.code_ = this.code_;
        }

        if ((from_bitField0_ & 2) != 0) {
          result.status_ = this.status_;
        }

        if ((from_bitField0_ & 4) != 0) {
          result.message_ = this.message_;
        }

        if ((from_bitField0_ & 8) != 0) {
          result.result_ = this.result_;
        }

        if ((from_bitField0_ & 16) != 0) {
          // Building the nested builder freezes payload at this moment, so later edits to the
          // child builder do not reach this result.
          result.payload_ = this.payloadBuilder_ == null ? this.payload_ : this.payloadBuilder_.build();
          to_bitField0_ |= 1;
        }

        PushNewsForAndroidResp.addBitField0(result, to_bitField0_);
      }

      public PushNewsForAndroidRespBuilder mergeFrom(Message other) {
        if (other instanceof PushNewsForAndroidResp) {
          return this.mergeFrom((PushNewsForAndroidResp)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merge copies only non-default values from other. A 0 or "" in other never clears a value
       * set here. Merging the default instance is a no-op.
       */
      public PushNewsForAndroidRespBuilder mergeFrom(PushNewsForAndroidResp other) {
        if (other == PushNewsForAndroidResp.getDefaultInstance()) {
          return this;
        } else {
          if (other.getCode() != 0) {
            this.setCode(other.getCode());
          }

          if (!other.getStatus().isEmpty()) {
            // The raw field is copied as is, String or ByteString, which avoids forcing a UTF-8
            // decode.
            this.status_ = other.status_;
            this.bitField0_ |= 2;
            this.onChanged();
          }

          if (!other.getMessage().isEmpty()) {
            this.message_ = other.message_;
            this.bitField0_ |= 4;
            this.onChanged();
          }

          if (other.getResult() != 0) {
            this.setResult(other.getResult());
          }

          if (other.hasPayload()) {
            this.mergePayload(other.getPayload());
          }

          this.mergeUnknownFields(other.getUnknownFields());
          this.onChanged();
          return this;
        }
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * A null registry is rejected up front, before any bytes are consumed.
       */
      public PushNewsForAndroidRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
          if (extensionRegistry == null) {
            throw new NullPointerException();
          } else {
            boolean done = false;

            while(!done) {
              try {
                try {
                  // A tag is the field number shifted left by three, OR the wire type. For
                  // example, 8 is field 1 as a varint and 42 is field 5 as length-delimited (5 * 8
                  // + 2). A tag of 0 means end of input.
                  int tag = input.readTag();
                  switch (tag) {
                    case 0:
                      done = true;
                      break;
                    case 8:
                      this.code_ = input.readInt32();
                      this.bitField0_ |= 1;
                      break;
                    case 18:
                      this.status_ = input.readStringRequireUtf8();
                      this.bitField0_ |= 2;
                      break;
                    case 26:
                      this.message_ = input.readStringRequireUtf8();
                      this.bitField0_ |= 4;
                      break;
                    case 32:
                      this.result_ = input.readInt32();
                      this.bitField0_ |= 8;
                      break;
                    case 42:
                      // A repeated field 5 on the wire merges into the payload already read
                      // instead of replacing it.
                      input.readMessage(this.getPayloadFieldBuilder().getBuilder(), extensionRegistry);
                      this.bitField0_ |= 16;
                      break;
                    default:
                      // Unknown fields are kept so they are written back out. A false return means
                      // an end-group tag closed this message, so parsing stops.
                      if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                      }
                  }
                } catch (InvalidProtocolBufferException e) {
                  // This turns a wrapped I/O failure back into the IOException it carries.
                  throw e.unwrapIOException();
                }
              } catch (Throwable e) {
                // The parent is notified even on failure, so fields already read stay visible in
                // the partial builder.
                this.onChanged();
                throw e;
              }
            }

            this.onChanged();
            return this;
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }

      public int getCode() {
        return this.code_;
      }

      public PushNewsForAndroidRespBuilder setCode(int value) {
        this.code_ = value;
        this.bitField0_ |= 1;
        this.onChanged();
        return this;
      }

      public PushNewsForAndroidRespBuilder clearCode() {
        // -2 is every bit except 1, so only the code presence bit is cleared. The masks -3, -5, -9
        // and -17 below do the same for bits 2, 4, 8 and 16.
        this.bitField0_ &= -2;
        this.code_ = 0;
        this.onChanged();
        return this;
      }

      /**
       * status_ holds either a String or a ByteString. The decoded String is cached in place of
       * the bytes, so later calls skip decoding.
       */
      public String getStatus() {
        Object ref = this.status_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          this.status_ = s;
          return s;
        } else {
          return (String)ref;
        }
      }

      /**
       * This is the reverse of getStatus. The UTF-8 bytes are cached in place of the String.
       */
      public ByteString getStatusBytes() {
        Object ref = this.status_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.status_ = b;
          return b;
        } else {
          return (ByteString)ref;
        }
      }

      public PushNewsForAndroidRespBuilder setStatus(String value) {
        if (value == null) {
          throw new NullPointerException();
        } else {
          this.status_ = value;
          this.bitField0_ |= 2;
          this.onChanged();
          return this;
        }
      }

      /**
       * The bytes must be valid UTF-8, because the parser reads field 2 with readStringRequireUtf8
       * and would reject anything else.
       */
      public PushNewsForAndroidRespBuilder setStatusBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        } else {
          PushNewsForAndroidResp.checkStatusUtf8(value);
          this.status_ = value;
          this.bitField0_ |= 2;
          this.onChanged();
          return this;
        }
      }

      /**
       * This resets to the default instance's value, which is "".
       */
      public PushNewsForAndroidRespBuilder clearStatus() {
        this.status_ = PushNewsForAndroidResp.getDefaultInstance().getStatus();
        this.bitField0_ &= -3;
        this.onChanged();
        return this;
      }

      public String getMessage() {
        Object ref = this.message_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          this.message_ = s;
          return s;
        } else {
          return (String)ref;
        }
      }

      public ByteString getMessageBytes() {
        Object ref = this.message_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.message_ = b;
          return b;
        } else {
          return (ByteString)ref;
        }
      }

      public PushNewsForAndroidRespBuilder setMessage(String value) {
        if (value == null) {
          throw new NullPointerException();
        } else {
          this.message_ = value;
          this.bitField0_ |= 4;
          this.onChanged();
          return this;
        }
      }

      /**
       * The bytes must be valid UTF-8 for the same reason as status, because field 3 is read with
       * readStringRequireUtf8.
       */
      public PushNewsForAndroidRespBuilder setMessageBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        } else {
          PushNewsForAndroidResp.checkMessageUtf8(value);
          this.message_ = value;
          this.bitField0_ |= 4;
          this.onChanged();
          return this;
        }
      }

      public PushNewsForAndroidRespBuilder clearMessage() {
        this.message_ = PushNewsForAndroidResp.getDefaultInstance().getMessage();
        this.bitField0_ &= -5;
        this.onChanged();
        return this;
      }

      public int getResult() {
        return this.result_;
      }

      public PushNewsForAndroidRespBuilder setResult(int value) {
        this.result_ = value;
        this.bitField0_ |= 8;
        this.onChanged();
        return this;
      }

      public PushNewsForAndroidRespBuilder clearResult() {
        this.bitField0_ &= -9;
        this.result_ = 0;
        this.onChanged();
        return this;
      }

      public boolean hasPayload() {
        return (this.bitField0_ & 16) != 0;
      }

      /**
       * When the field is unset, this returns the shared default instance, never null.
       */
      public PushPayload getPayload() {
        if (this.payloadBuilder_ == null) {
          return this.payload_ == null ? PushPayload.getDefaultInstance() : this.payload_;
        } else {
          return this.payloadBuilder_.getMessage();
        }
      }

      /**
       * Null is rejected here only on the plain path. On the builder path, the field builder's
       * setMessage handles the value.
       */
      public PushNewsForAndroidRespBuilder setPayload(PushPayload value) {
        if (this.payloadBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }

          this.payload_ = value;
        } else {
          this.payloadBuilder_.setMessage(value);
        }

        this.bitField0_ |= 16;
        this.onChanged();
        return this;
      }

      public PushNewsForAndroidRespBuilder setPayload(PushPayload.PushPayloadBuilder builderForValue) {
        if (this.payloadBuilder_ == null) {
          this.payload_ = builderForValue.build();
        } else {
          this.payloadBuilder_.setMessage(builderForValue.build());
        }

        this.bitField0_ |= 16;
        this.onChanged();
        return this;
      }

      /**
       * If a non-default payload is already present, the two are merged field by field. Otherwise
       * value simply replaces it.
       */
      public PushNewsForAndroidRespBuilder mergePayload(PushPayload value) {
        if (this.payloadBuilder_ == null) {
          if ((this.bitField0_ & 16) != 0 && this.payload_ != null && this.payload_ != PushPayload.getDefaultInstance()) {
            this.getPayloadBuilder().mergeFrom(value);
          } else {
            this.payload_ = value;
          }
        } else {
          this.payloadBuilder_.mergeFrom(value);
        }

        if (this.payload_ != null) {
          this.bitField0_ |= 16;
          this.onChanged();
        }

        return this;
      }

      public PushNewsForAndroidRespBuilder clearPayload() {
        this.bitField0_ &= -17;
        this.payload_ = null;
        if (this.payloadBuilder_ != null) {
          this.payloadBuilder_.dispose();
          this.payloadBuilder_ = null;
        }

        this.onChanged();
        return this;
      }

      /**
       * Asking for the child builder marks payload present, even if nothing is later set on it.
       */
      public PushPayload.PushPayloadBuilder getPayloadBuilder() {
        this.bitField0_ |= 16;
        this.onChanged();
        return (PushPayload.PushPayloadBuilder)this.getPayloadFieldBuilder().getBuilder();
      }

      /**
       * This returns the live builder view when one exists, so reads see edits that have not been
       * built yet.
       */
      public PushPayloadOrBuilder getPayloadOrBuilder() {
        if (this.payloadBuilder_ != null) {
          return (PushPayloadOrBuilder)this.payloadBuilder_.getMessageOrBuilder();
        } else {
          return this.payload_ == null ? PushPayload.getDefaultInstance() : this.payload_;
        }
      }

      /**
       * The field builder is created lazily from the current payload. After that it owns the
       * value, and payload_ stays null until clear or clearPayload disposes the builder.
       */
      private SingleFieldBuilder<PushPayload, PushPayload.PushPayloadBuilder, PushPayloadOrBuilder> getPayloadFieldBuilder() {
        if (this.payloadBuilder_ == null) {
          this.payloadBuilder_ = new SingleFieldBuilder(this.getPayload(), this.getParentForChildren(), this.isClean());
          this.payload_ = null;
        }

        return this.payloadBuilder_;
      }

      /**
       * The tag argument is unused. It only marks these constructors as separate overloads, and
       * they delegate to the private ones.
       */
      public PushNewsForAndroidRespBuilder(AbstractMessage.BuilderParent parent, PushBuilderTag tag) {
        this(parent);
      }

      public PushNewsForAndroidRespBuilder(PushBuilderTag tag) {
        this();
      }

      // Rethrows any throwable without declaring it.
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
  }

  public interface PushResponseOrBuilder extends MessageOrBuilder {
    int getCode();

    String getStatus();

    ByteString getStatusBytes();

    String getMessage();

    ByteString getMessageBytes();

    int getResult();

    boolean hasPayload();

    PushPayload getPayload();

    PushPayloadOrBuilder getPayloadOrBuilder();
  }

  public static final class PushNewsForAndroidReq extends GeneratedMessage implements DeviceInfoOrBuilder {
    public static final int TIME_ZONE_FIELD_NUMBER = 1;
    public static final int TOKEN_FIELD_NUMBER = 2;
    public static final int LOCKED_FIELD_NUMBER = 3;
    public static final int SCREEN_ON_FIELD_NUMBER = 4;
    public static final int ZIP_FIELD_NUMBER = 5;
    private static final long serialVersionUID = 0L;
    private static final PushNewsForAndroidReq DEFAULT_INSTANCE;
    private static final Parser<PushNewsForAndroidReq> PARSER;
    private volatile Object timeZone_;
    private volatile Object token_;
    private volatile Object locked_;
    private volatile Object screenOn_;
    private volatile Object zip_;
    private byte memoizedIsInitialized = -1;

    static {
      // Class loading fails if the protobuf runtime is older than the gencode version stated here.
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
          PushNewsForAndroidReq.class.getName());
      DEFAULT_INSTANCE = new PushNewsForAndroidReq();
      // The parser always returns a buildPartial result. On failure, whatever was read so far is
      // attached to the thrown exception as the unfinished message.
      PARSER = new AbstractParser<PushNewsForAndroidReq>() {
        public PushNewsForAndroidReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
          try {
            PushNewsForAndroidReqBuilder builder = PushNewsForAndroidReq.newBuilder();
            try {
              // Lets the checked exceptions below be caught.
              if (false) {
                throw (InvalidProtocolBufferException) null;
              }
              builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
              throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
              // A missing required field is reported as a parse error, with the same partial
              // message attached.
              throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
              // Plain I/O errors are wrapped so that callers see a single exception type.
              throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }

        // Rethrows any throwable without declaring it.
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
          throw (T) thrown;
        }
      };
    }

    private PushNewsForAndroidReq(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.timeZone_ = "";
      this.token_ = "";
      this.locked_ = "";
      this.screenOn_ = "";
      this.zip_ = "";
      this.memoizedIsInitialized = -1;
    }

    private PushNewsForAndroidReq() {
      this.timeZone_ = "";
      this.token_ = "";
      this.locked_ = "";
      this.screenOn_ = "";
      this.zip_ = "";
      this.memoizedIsInitialized = -1;
      this.timeZone_ = "";
      this.token_ = "";
      this.locked_ = "";
      this.screenOn_ = "";
      this.zip_ = "";
    }

    public PushNewsForAndroidReq(GeneratedMessage.Builder builder, PushBuilderTag tag) {
      this(builder);
    }

    public static PushNewsForAndroidReqBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * This copies the prototype's non-default fields onto a fresh builder.
     */
    public static PushNewsForAndroidReqBuilder newBuilder(PushNewsForAndroidReq prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public PushNewsForAndroidReq getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The default instance starts from a fresh builder, since merging it would change nothing.
     */
    public PushNewsForAndroidReqBuilder toBuilder() {
      return this == DEFAULT_INSTANCE ? new PushNewsForAndroidReqBuilder((PushBuilderTag) null) : (new PushNewsForAndroidReqBuilder((PushBuilderTag) null)).mergeFrom(this);
    }

    public PushNewsForAndroidReqBuilder newBuilderForType() {
      return newBuilder();
    }

    /**
     * A builder made with a parent reports its changes to that parent.
     */
    public PushNewsForAndroidReqBuilder newBuilderForType(AbstractMessage.BuilderParent parent) {
      return new PushNewsForAndroidReqBuilder(parent, null);
    }

    public static PushNewsForAndroidReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static PushNewsForAndroidReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PushNewsForAndroidReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static PushNewsForAndroidReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PushNewsForAndroidReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static PushNewsForAndroidReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PushNewsForAndroidReq parseFrom(InputStream input) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static PushNewsForAndroidReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * This reads a varint length prefix first, so several messages can share one stream.
     */
    public static PushNewsForAndroidReq parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static PushNewsForAndroidReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static PushNewsForAndroidReq parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static PushNewsForAndroidReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * This throws if value is not valid UTF-8.
     */
    public static void checkUtf8(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
    }
  }

  public interface DeviceInfoOrBuilder extends MessageOrBuilder {
    String getTimeZone();

    ByteString getTimeZoneBytes();

    String getToken();

    ByteString getTokenBytes();

    String getLocked();

    ByteString getLockedBytes();

    String getScreenOn();

    ByteString getScreenOnBytes();

    String getZip();

    ByteString getZipBytes();
  }
}
