/*
 * Defines three message types for the contents.v1 package: an empty request, a response holding a
 * code, a status, a message and an optional nested config, and that config, which holds seven
 * int32 values and one repeated string field. Each type has an immutable message class, a mutable
 * Builder and a static PARSER. Data comes in through Builder setters or through
 * mergeFrom(CodedInputStream), which PARSER drives. It goes out through writeTo, sized by
 * getSerializedSize. Builders record set fields in bitField0_, and buildPartial copies only those
 * fields into a new message. The outer static block builds the descriptors and accessor tables
 * that every nested class reads.
 */
package contents.v1;


import app.dispatch.RepeatedStringWriter;

import app.helpers.RepeatedStringSizer;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Holds no per-instance state: its static fields are filled once at class load and are read by the
 * nested message and builder classes through getDescriptor and internalGetFieldAccessorTable.
 */
public final class PostConfigOuterClass {
  static {
    // Checks at class load that the protobuf runtime on the classpath accepts the version these
    // classes declare; if it does not, class initialization fails before any descriptor is built.
    RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        PostConfigOuterClass.class.getName());
  }

  /**
   * These six fields are assigned once by the static block below, and every getDescriptor and
   * internalGetFieldAccessorTable in the nested classes returns them instead of building new
   * descriptors.
   */
  public static final Descriptors.Descriptor postConfigReqDescriptor;
  public static final GeneratedMessage.FieldAccessorTable postConfigReqAccessorTable;
  public static final Descriptors.Descriptor postConfigRespDescriptor;
  public static final GeneratedMessage.FieldAccessorTable postConfigRespAccessorTable;
  public static final Descriptors.Descriptor postConfigDescriptor;
  public static final GeneratedMessage.FieldAccessorTable postConfigAccessorTable;

  static {
    // Holds the serialized file descriptor split across string literals. It is parsed as binary
    // data, so every escape sequence must stay byte for byte as written.
    String[] descriptorData = {
      "\n\036community/v1/post_config.proto\022\013contents.v1\"\017\n\rPostConfigReq\"z\n"
          + "\016PostConfigResp\022\014\n\004code\030\001 \001(\005\022\016\n\006status\030\002"
          + " \001(\t\022\017\n\007message\030\003 \001(\t\0229\n\013post_config\030\004 \001(\013"
          + "2\027.contents.v1.PostConfigR\013post_config\"\363\001"
          + "\n\nPostConfig\022\030\n\020title_min_length\030\001 \001(\005\022\030"
          + "\n\020title_max_length\030\002 \001(\005\022\032\n\022content_min_"
          + "length\030\003 \001(\005\022\032\n\022content_max_length\030\004 \001(\005\022"
          + "\027\n\017image_max_count\030\005 \001(\005\022\036\n\026comment_text_"
          + "threshold\030\006 \001(\005\022\036\n\026comment_allowed_ctypes"
          + "\030\007 \003(\t\022 \n\030comment_button_threshold\030\010 \001(\005B"
          + "\031Z\027server/api/community/v1b\006proto3"
    };
    // Builds the file descriptor with no dependencies, as the empty array passed here shows; if
    // the data cannot be parsed, the static initializer throws and none of these classes can load.
    Descriptors.FileDescriptor descriptor =
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            descriptorData, new Descriptors.FileDescriptor[] {});
    // Message types are fetched by position: index 0 feeds the request descriptor, 1 the response
    // and 2 the config. The three assignments depend on that order.
    postConfigReqDescriptor = descriptor.getMessageTypes().get(0);
    // The request declares no fields, so its accessor table gets an empty name list.
    postConfigReqAccessorTable =
        new GeneratedMessage.FieldAccessorTable(
            postConfigReqDescriptor,
            new String[] {});
    postConfigRespDescriptor = descriptor.getMessageTypes().get(1);
    // Names are camel-cased field names in field-number order. Reflection resolves accessor
    // methods from them, so each must match a getX or setX method on PostConfigResp and its
    // Builder; renaming a getter breaks reflective access.
    postConfigRespAccessorTable =
        new GeneratedMessage.FieldAccessorTable(
            postConfigRespDescriptor,
            new String[] {
                "Code",
                "Status",
                "Message",
                "PostConfig",
            });
    // Same scheme for the config: eight names for fields 1 to 8, in order, each matching the
    // getters and setters on PostConfig and PostConfig.Builder.
    postConfigDescriptor = descriptor.getMessageTypes().get(2);
    postConfigAccessorTable =
        new GeneratedMessage.FieldAccessorTable(
            postConfigDescriptor,
            new String[] {
                "TitleMinLength",
                "TitleMaxLength",
                "ContentMinLength",
                "ContentMaxLength",
                "ImageMaxCount",
                "CommentTextThreshold",
                "CommentAllowedCtypes",
                "CommentButtonThreshold",
            });
    descriptor.resolveAllFeaturesImmutable();
  }

  /**
   * Read-only view shared by PostConfigResp and its Builder, so code that only reads the code,
   * strings or nested config can take either without building a message first.
   */
  public interface PostConfigRespOrBuilder extends
      // @@protoc_insertion_point(interface_extends:contents.v1.PostConfigResp)
      MessageOrBuilder {

    /**
     * <code>int32 code = 1;</code>
     * @return The code.
     */
    int getCode();

    /**
     * <code>string status = 2;</code>
     * @return The status.
     */
    String getStatus();
    /**
     * <code>string status = 2;</code>
     * @return The bytes for status.
     */
    ByteString
        getStatusBytes();

    /**
     * <code>string message = 3;</code>
     * @return The message.
     */
    String getMessage();
    /**
     * <code>string message = 3;</code>
     * @return The bytes for message.
     */
    ByteString
        getMessageBytes();

    /**
     * <code>.contents.v1.PostConfig post_config = 4;</code>
     * @return Whether the postConfig field is set.
     */
    boolean hasPostConfig();
    /**
     * <code>.contents.v1.PostConfig post_config = 4;</code>
     * @return The postConfig.
     */
    PostConfig getPostConfig();
    /**
     * <code>.contents.v1.PostConfig post_config = 4;</code>
     */
    PostConfigOrBuilder getPostConfigOrBuilder();
  }
  /**
   * Immutable response message: its two string fields cache either a String or UTF-8 bytes, its
   * nested config has a presence bit, and instances come only from Builder, PARSER or the default
   * instance.
   */
  public static final class PostConfigResp extends
      GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:contents.v1.PostConfigResp)
      PostConfigRespOrBuilder {
    private static final long serialVersionUID = 0L;
    static {
      // Repeats the runtime version check for this class, so loading the nested class directly
      // still validates the runtime.
      RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        PostConfigResp.class.getName());
    }
    // Use PostConfigResp.newBuilder() to construct.
    private PostConfigResp(GeneratedMessage.Builder<?> builder) {
      // The superclass takes the builder's unknown fields here; known field values are copied
      // afterwards by the builder's buildPartial0.
      super(builder);
    }
    /**
     * Used only to create DEFAULT_INSTANCE. Both strings start as empty String objects, so
     * getStatus and getMessage never return null.
     */
    private PostConfigResp() {
      status_ = "";
      message_ = "";
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return PostConfigOuterClass.postConfigRespDescriptor;
    }

    /**
     * ensureFieldAccessorsInitialized binds the name table to this class and its Builder on first
     * use, so reflective get and set calls can find the accessor methods.
     */
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PostConfigOuterClass.postConfigRespAccessorTable
          .ensureFieldAccessorsInitialized(
              PostConfigResp.class, Builder.class);
    }

    /**
     * Presence bits of the built message. Only bit 0x1 is used, and it means post_config was set;
     * buildPartial0 in the builder moves the builder's bit 0x8 to this bit.
     */
    private int bitField0_;
    /**
     * A field number and a wire type make up the tag on the wire as (number << 3) | type; for code
     * that is (1 << 3) | 0 = 8, the case value read in the builder's parser.
     */
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_ = 0;
    /**
     * <code>int32 code = 1;</code>
     * @return The code.
     */
    @Override
    public int getCode() {
      return code_;
    }

    public static final int STATUS_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a UTF-8 ByteString, whichever was last produced. It is volatile so
     * that a form cached by one thread's getter is seen by other threads.
     */
    @SuppressWarnings("serial")
    private volatile Object status_ = "";
    /**
     * <code>string status = 2;</code>
     * @return The status.
     */
    @Override
    public String getStatus() {
      // Reads the field once into a local, so the type test and the cast both use the same object
      // even if another thread replaces the cached form between them.
      Object ref = status_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        // Decodes once and caches the String in place of the bytes, so later getStatus calls
        // return it directly; for example, the bytes 0x6F 0x6B become "ok" and stay cached.
        String s = bs.toStringUtf8();
        status_ = s;
        return s;
      }
    }
    /**
     * <code>string status = 2;</code>
     * @return The bytes for status.
     */
    @Override
    public ByteString
        getStatusBytes() {
      // Encodes the String to UTF-8 and caches the ByteString in its place. A following getStatus
      // decodes again, so alternating calls keep converting between the two forms.
      Object ref = status_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        status_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int MESSAGE_FIELD_NUMBER = 3;
    @SuppressWarnings("serial")
    private volatile Object message_ = "";
    /**
     * <code>string message = 3;</code>
     * @return The message.
     */
    @Override
    public String getMessage() {
      // Same caching scheme as status: a stored ByteString is decoded once and then replaced by
      // its String.
      Object ref = message_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        message_ = s;
        return s;
      }
    }
    /**
     * <code>string message = 3;</code>
     * @return The bytes for message.
     */
    @Override
    public ByteString
        getMessageBytes() {
      // Same byte caching as getStatusBytes: the String is encoded once, and the bytes replace it
      // until the next getMessage call.
      Object ref = message_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        message_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int POST_CONFIG_FIELD_NUMBER = 4;
    /**
     * Null until a config is set. Both getters substitute the default instance, so a caller must
     * use hasPostConfig to tell an unset config from one whose fields are all zero.
     */
    private PostConfig postConfig_;
    /**
     * <code>.contents.v1.PostConfig post_config = 4;</code>
     * @return Whether the postConfig field is set.
     */
    @Override
    public boolean hasPostConfig() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.contents.v1.PostConfig post_config = 4;</code>
     * @return The postConfig.
     */
    @Override
    public PostConfig getPostConfig() {
      return postConfig_ == null ? PostConfig.getDefaultInstance() : postConfig_;
    }
    /**
     * <code>.contents.v1.PostConfig post_config = 4;</code>
     */
    @Override
    public PostConfigOrBuilder getPostConfigOrBuilder() {
      return postConfig_ == null ? PostConfig.getDefaultInstance() : postConfig_;
    }

    /**
     * Memo for isInitialized: -1 means not yet computed and 1 means true. The message has no
     * required fields, so the code here never stores 0.
     */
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
      // Scalars at their default value (0 or empty) are skipped, so a zero code costs no bytes and
      // still reads back as 0, since readers default missing fields.
      if (code_ != 0) {
        output.writeInt32(1, code_);
      }
      if (!GeneratedMessage.isStringEmpty(status_)) {
        GeneratedMessage.writeString(output, 2, status_);
      }
      if (!GeneratedMessage.isStringEmpty(message_)) {
        GeneratedMessage.writeString(output, 3, message_);
      }
      // Presence of the config is decided by the bit, not by its content, so a set config with
      // all-zero fields is still written, as an empty nested message with tag 34.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(4, getPostConfig());
      }
      // Unknown fields kept from parsing are written last, after the known fields in field-number
      // order, so they survive a parse and write round trip.
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize is -1 until the first call. The result is cached because a built message
      // cannot change.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (code_ != 0) {
        // computeInt32Size counts the tag and the varint value. For example, code 150 takes 1 tag
        // byte plus 2 value bytes, 3 in all, and any negative code takes 10 value bytes because
        // int32 values are sign-extended.
        size += CodedOutputStream.computeInt32Size(1, code_);
      }
      if (!GeneratedMessage.isStringEmpty(status_)) {
        // computeStringSize counts the tag, the length prefix and the UTF-8 bytes; "ok" takes 1 +
        // 1 + 2 = 4 bytes.
        size += GeneratedMessage.computeStringSize(2, status_);
      }
      if (!GeneratedMessage.isStringEmpty(message_)) {
        size += GeneratedMessage.computeStringSize(3, message_);
      }
      if (((bitField0_ & 0x00000001) != 0)) {
        // computeMessageSize adds the tag, the length prefix and the nested config's own
        // getSerializedSize, which that message caches in turn.
        size += CodedOutputStream.computeMessageSize(4, getPostConfig());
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
      // An object of another type is handed to the superclass comparison instead of returning
      // false directly.
      if (!(obj instanceof PostConfigResp)) {
        return super.equals(obj);
      }
      PostConfigResp other = (PostConfigResp) obj;

      // Compares field values through the getters, so a message that caches status as a String and
      // one that caches it as bytes are equal when the text matches.
      if (getCode()
          != other.getCode()) return false;
      if (!getStatus()
          .equals(other.getStatus())) return false;
      if (!getMessage()
          .equals(other.getMessage())) return false;
      // Presence is compared before content, so an unset config and a set one with all-zero fields
      // make the messages unequal.
      if (hasPostConfig() != other.hasPostConfig()) return false;
      if (hasPostConfig()) {
        if (!getPostConfig()
            .equals(other.getPostConfig())) return false;
      }
      // Unknown fields count too: two responses with the same known fields but different unparsed
      // extras are unequal.
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // A cached value of 0 counts as not computed, so a message whose hash really is 0 recomputes
      // it on every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Mixes in the descriptor, then each field number followed by its value, using fixed
      // multipliers. Changing any multiplier or the order changes every hash, but equal messages
      // still hash equally because equals checks the same fields.
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + CODE_FIELD_NUMBER;
      hash = (53 * hash) + getCode();
      hash = (37 * hash) + STATUS_FIELD_NUMBER;
      hash = (53 * hash) + getStatus().hashCode();
      hash = (37 * hash) + MESSAGE_FIELD_NUMBER;
      hash = (53 * hash) + getMessage().hashCode();
      if (hasPostConfig()) {
        // folds the field number into the running hash
        hash = ((37 * hash) + 4) * 53;
        hash = hash + getPostConfig().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each parseFrom overload hands the input to PARSER. The byte-based overloads report malformed
     * data as InvalidProtocolBufferException.
     */
    public static PostConfigResp parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PostConfigResp parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PostConfigResp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PostConfigResp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PostConfigResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PostConfigResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream-based overloads go through parseWithIOException, so a failure of the stream itself
     * reaches the caller as an IOException.
     */
    public static PostConfigResp parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static PostConfigResp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Delimited parsing first reads a varint length prefix and then that many bytes, so several
     * messages can be read in turn from one stream.
     */
    public static PostConfigResp parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static PostConfigResp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PostConfigResp parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static PostConfigResp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * DEFAULT_INSTANCE.toBuilder() takes the new Builder() branch below, so this returns an empty
     * builder with no bits set.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from an empty builder and merges the prototype, so the result copies every
     * non-default field of the prototype.
     */
    public static Builder newBuilder(PostConfigResp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance skips mergeFrom, because merging its all-default fields would change
      // nothing.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * A builder with a parent is used when this message is edited as a nested field; its changes
     * are reported to that parent.
     */
    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable form of the response. Setters store a value, set a bit in bitField0_ and call
     * onChanged, and buildPartial copies the marked fields into a new message.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:contents.v1.PostConfigResp)
        PostConfigRespOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return PostConfigOuterClass.postConfigRespDescriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return PostConfigOuterClass.postConfigRespAccessorTable
            .ensureFieldAccessorsInitialized(
                PostConfigResp.class, Builder.class);
      }

      // Construct using contents.v1.PostConfigOuterClass.PostConfigResp.newBuilder()
      private Builder() {
        // Runs in both constructors so the eager field-builder setting applies however the builder
        // was made.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the superclass flag alwaysUseFieldBuilders is set, the nested config builder is
       * created now instead of on first use.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getPostConfigFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        // Resets every field and presence bit. The nested field builder is disposed and dropped,
        // so it no longer reports changes to this builder.
        super.clear();
        bitField0_ = 0;
        code_ = 0;
        status_ = "";
        message_ = "";
        postConfig_ = null;
        if (postConfigBuilder_ != null) {
          postConfigBuilder_.dispose();
          postConfigBuilder_ = null;
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return PostConfigOuterClass.postConfigRespDescriptor;
      }

      @Override
      public PostConfigResp getDefaultInstanceForType() {
        return PostConfigResp.getDefaultInstance();
      }

      @Override
      public PostConfigResp build() {
        // build checks isInitialized on the result. With no required fields that check always
        // passes here, so build and buildPartial return equal messages.
        PostConfigResp result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public PostConfigResp buildPartial() {
        PostConfigResp result = new PostConfigResp(this);
        // A builder with no bits set skips the copy, and the new message keeps every default.
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(PostConfigResp result) {
        // Builder bits 0x1, 0x2, 0x4 and 0x8 mark code, status, message and post_config. For
        // example, bits 0b1010 copy status and the config and set result bit 0x1.
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.code_ = code_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.status_ = status_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.message_ = message_;
        }
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000008) != 0)) {
          // Takes the value from the field builder when one exists, because
          // getPostConfigFieldBuilder nulls postConfig_ once it hands the value to that builder.
          result.postConfig_ = postConfigBuilder_ == null
              ? postConfig_
              : postConfigBuilder_.build();
          to_bitField0_ |= 0x00000001;
        }
        result.bitField0_ |= to_bitField0_;
      }

      @Override
      public Builder mergeFrom(Message other) {
        // A message of another type goes to the superclass merge; only PostConfigResp takes the
        // typed path below.
        if (other instanceof PostConfigResp) {
          return mergeFrom((PostConfigResp)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(PostConfigResp other) {
        // Merging the default instance would change nothing, so it returns at once.
        if (other == PostConfigResp.getDefaultInstance()) return this;
        // Only non-default scalars overwrite: merging a message whose code is 0 keeps this
        // builder's code.
        if (other.getCode() != 0) {
          setCode(other.getCode());
        }
        if (!other.getStatus().isEmpty()) {
          // Copies the stored object, String or ByteString, as it is, without converting it, and
          // marks status as set.
          status_ = other.status_;
          bitField0_ |= 0x00000002;
          onChanged();
        }
        if (!other.getMessage().isEmpty()) {
          message_ = other.message_;
          bitField0_ |= 0x00000004;
          onChanged();
        }
        // A set config is merged into any config already here instead of replacing it; see
        // mergePostConfig.
        if (other.hasPostConfig()) {
          mergePostConfig(other.getPostConfig());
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
        // Rejects a null registry up front, even though this message declares no extensions.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          // Reads tags until the end of input, where readTag returns 0, or until an end-group tag.
          // Each tag packs the field number and wire type, so a known number with the wrong wire
          // type falls to the default branch.
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 8 is field 1 as a varint. If field 1 appears twice, the second value
              // overwrites the first, so the last one wins.
              case 8: {
                code_ = input.readInt32();
                bitField0_ |= 0x00000001;
                break;
              } // case 8
              // Tag 18 = (2 << 3) | 2, a length-delimited field. readStringRequireUtf8 throws on
              // invalid UTF-8 instead of storing it.
              case 18: {
                status_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000002;
                break;
              } // case 18
              // Tag 26 = (3 << 3) | 2, handled like status: a checked UTF-8 string, with the last
              // occurrence kept.
              case 26: {
                message_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000004;
                break;
              } // case 26
              // Tag 34 = (4 << 3) | 2. Reading into the field builder's own builder means a second
              // occurrence of field 4 merges into the first instead of replacing it.
              case 34: {
                input.readMessage(
                    getPostConfigFieldBuilder().getBuilder(),
                    extensionRegistry);
                bitField0_ |= 0x00000008;
                break;
              } // case 34
              default: {
                // Tags not listed above are kept as unknown fields, so writeTo emits them again.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // Replaces the protocol exception with the IOException behind it, if there is one, so
          // callers of a stream parse see the stream's own error.
          throw e.unwrapIOException();
        } finally {
          // Runs even when parsing fails, so listeners learn of fields that were set before the
          // error.
          onChanged();
        } // finally
        return this;
      }
      private int bitField0_;

      private int code_ ;
      /**
       * <code>int32 code = 1;</code>
       * @return The code.
       */
      @Override
      public int getCode() {
        return code_;
      }
      /**
       * <code>int32 code = 1;</code>
       * @param value The code to set.
       * @return This builder for chaining.
       */
      public Builder setCode(int value) {

        // Sets the bit even for 0, so buildPartial0 copies an explicit zero. writeTo still omits
        // it because 0 is the default.
        code_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>int32 code = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearCode() {
        // Clears the bit and the value together, so buildPartial0 leaves the result's code at its
        // default.
        bitField0_ = (bitField0_ & ~0x00000001);
        code_ = 0;
        onChanged();
        return this;
      }

      private Object status_ = "";
      /**
       * <code>string status = 2;</code>
       * @return The status.
       */
      @Override
      public String getStatus() {
        // Same String and ByteString caching as the message getter, but this field is not
        // volatile, so only the thread that owns the builder should use it.
        Object ref = status_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          status_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string status = 2;</code>
       * @return The bytes for status.
       */
      @Override
      public ByteString
          getStatusBytes() {
        Object ref = status_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          status_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string status = 2;</code>
       * @param value The status to set.
       * @return This builder for chaining.
       */
      public Builder setStatus(
          String value) {
        // Null is rejected because the field must always hold a String or a ByteString.
        if (value == null) { throw new NullPointerException(); }
        status_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>string status = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearStatus() {
        // Restores the default instance's empty string and clears the bit, so a later build leaves
        // status at its default.
        status_ = getDefaultInstance().getStatus();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
      /**
       * <code>string status = 2;</code>
       * @param value The bytes for status to set.
       * @return This builder for chaining.
       */
      public Builder setStatusBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // checkByteStringIsUtf8 throws on invalid UTF-8, so bytes accepted here always decode in
        // getStatus.
        checkByteStringIsUtf8(value);
        status_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      private Object message_ = "";
      /**
       * <code>string message = 3;</code>
       * @return The message.
       */
      @Override
      public String getMessage() {
        Object ref = message_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          message_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string message = 3;</code>
       * @return The bytes for message.
       */
      @Override
      public ByteString
          getMessageBytes() {
        Object ref = message_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          message_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string message = 3;</code>
       * @param value The message to set.
       * @return This builder for chaining.
       */
      public Builder setMessage(
          String value) {
        // Same rule as setStatus: null is rejected before the bit is set.
        if (value == null) { throw new NullPointerException(); }
        message_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>string message = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearMessage() {
        message_ = getDefaultInstance().getMessage();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
      /**
       * <code>string message = 3;</code>
       * @param value The bytes for message to set.
       * @return This builder for chaining.
       */
      public Builder setMessageBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // Invalid UTF-8 is rejected here, just as the parser rejects it for tag 26.
        checkByteStringIsUtf8(value);
        message_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      /**
       * Holds the config until a field builder exists. After that, postConfigBuilder_ owns the
       * value and this field stays null.
       */
      private PostConfig postConfig_;
      private SingleFieldBuilder<
          PostConfig, PostConfig.Builder, PostConfigOrBuilder> postConfigBuilder_;
      /**
       * <code>.contents.v1.PostConfig post_config = 4;</code>
       * @return Whether the postConfig field is set.
       */
      @Override
      public boolean hasPostConfig() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>.contents.v1.PostConfig post_config = 4;</code>
       * @return The postConfig.
       */
      @Override
      public PostConfig getPostConfig() {
        // Reads through the field builder once it exists, since postConfig_ is then null.
        if (postConfigBuilder_ == null) {
          return postConfig_ == null ? PostConfig.getDefaultInstance() : postConfig_;
        } else {
          return postConfigBuilder_.getMessage();
        }
      }
      /**
       * <code>.contents.v1.PostConfig post_config = 4;</code>
       */
      public Builder setPostConfig(PostConfig value) {
        // With no field builder, null is rejected here. With one, the value is passed to
        // SingleFieldBuilder.setMessage instead.
        if (postConfigBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          postConfig_ = value;
        } else {
          postConfigBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>.contents.v1.PostConfig post_config = 4;</code>
       */
      public Builder setPostConfig(
          PostConfig.Builder builderForValue) {
        // Builds the given builder right away, so later changes to that builder do not reach this
        // field.
        if (postConfigBuilder_ == null) {
          postConfig_ = builderForValue.build();
        } else {
          postConfigBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>.contents.v1.PostConfig post_config = 4;</code>
       */
      public Builder mergePostConfig(PostConfig value) {
        // Merges only when a non-default config is already set. Otherwise the incoming value is
        // stored as it is; for example, an unset field merged with V ends holding V itself, not a
        // copy.
        if (postConfigBuilder_ == null) {
          if (((bitField0_ & 0x00000008) != 0) &&
              postConfig_ != null &&
              postConfig_ != PostConfig.getDefaultInstance()) {
            // getPostConfigBuilder moves the current config into a field builder and marks the
            // field, and the incoming fields are then merged into it.
            getPostConfigBuilder().mergeFrom(value);
          } else {
            postConfig_ = value;
          }
        } else {
          postConfigBuilder_.mergeFrom(value);
        }
        if (postConfig_ != null) {
          bitField0_ |= 0x00000008;
          onChanged();
        }
        return this;
      }
      /**
       * <code>.contents.v1.PostConfig post_config = 4;</code>
       */
      public Builder clearPostConfig() {
        // Drops the value and the field builder together, so a later getPostConfig starts again
        // from the default instance.
        bitField0_ = (bitField0_ & ~0x00000008);
        postConfig_ = null;
        if (postConfigBuilder_ != null) {
          postConfigBuilder_.dispose();
          postConfigBuilder_ = null;
        }
        onChanged();
        return this;
      }
      /**
       * <code>.contents.v1.PostConfig post_config = 4;</code>
       */
      public PostConfig.Builder getPostConfigBuilder() {
        // Marks the field as set before handing out the builder, since callers edit through it
        // without calling a setter.
        bitField0_ |= 0x00000008;
        onChanged();
        return getPostConfigFieldBuilder().getBuilder();
      }
      /**
       * <code>.contents.v1.PostConfig post_config = 4;</code>
       */
      @Override
      public PostConfigOrBuilder getPostConfigOrBuilder() {
        // Returns the field builder's live view when one exists, so the caller sees edits made
        // through getPostConfigBuilder.
        if (postConfigBuilder_ != null) {
          return postConfigBuilder_.getMessageOrBuilder();
        } else {
          return postConfig_ == null ?
              PostConfig.getDefaultInstance() : postConfig_;
        }
      }
      /**
       * <code>.contents.v1.PostConfig post_config = 4;</code>
       */
      private SingleFieldBuilder<
          PostConfig, PostConfig.Builder, PostConfigOrBuilder>
          getPostConfigFieldBuilder() {
        // Seeds the field builder with the current value, or with the default instance, and makes
        // this builder its parent so nested edits mark this one changed.
        if (postConfigBuilder_ == null) {
          postConfigBuilder_ = new SingleFieldBuilder<>(
              getPostConfig(),
              getParentForChildren(),
              isClean());
          // Clears the local copy so that the field builder holds the only current value.
          postConfig_ = null;
        }
        return postConfigBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:contents.v1.PostConfigResp)
    }

    // @@protoc_insertion_point(class_scope:contents.v1.PostConfigResp)
    private static final PostConfigResp DEFAULT_INSTANCE;
    static {
      // Built by the private no-argument constructor, so every field is at its default.
      // newBuilder, toBuilder and mergeFrom compare against this instance by identity.
      DEFAULT_INSTANCE = new PostConfigResp();
    }

    public static PostConfigResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parses into a new builder and returns buildPartial. If parsing fails, the exception carries
     * the message as read so far.
     */
    private static final Parser<PostConfigResp>
        PARSER = new AbstractParser<PostConfigResp>() {
      @Override
      public PostConfigResp parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          // An uninitialized-message failure becomes a protocol exception, so callers handle one
          // exception type.
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          // Other I/O failures are wrapped too, again with the partial message attached.
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        // Returns without an initialization check. That check is left to AbstractParser's
        // parseFrom methods, which call this method.
        return builder.buildPartial();
      }
    };

    public static Parser<PostConfigResp> parser() {
      return PARSER;
    }

    @Override
    public Parser<PostConfigResp> getParserForType() {
      return PARSER;
    }

    @Override
    public PostConfigResp getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }
  /**
   * Request message with no declared fields. It holds only unknown fields, and those are what it
   * writes, sizes, compares and hashes.
   */
  public static final class PostConfigReq extends
      GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:contents.v1.PostConfigReq)
      MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    static {
      RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        PostConfigReq.class.getName());
    }
    // Use PostConfigReq.newBuilder() to construct.
    private PostConfigReq(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    /**
     * Creates the default instance; with no fields there is nothing to set.
     */
    private PostConfigReq() {
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return PostConfigOuterClass.postConfigReqDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PostConfigOuterClass.postConfigReqAccessorTable
          .ensureFieldAccessorsInitialized(
              PostConfigReq.class, Builder.class);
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
      // With no known fields, only unknown fields are written, so a request built from newBuilder
      // serializes to zero bytes.
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // The size is just the unknown fields' size, cached like the response's.
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof PostConfigReq)) {
        return super.equals(obj);
      }
      PostConfigReq other = (PostConfigReq) obj;

      // Two requests are equal exactly when their unknown fields are equal.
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
      // Only the descriptor and unknown fields feed the hash, since the request has no other
      // state.
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Parsing overloads mirror the response's and share its error behaviour; every field read ends
     * up among the unknown fields.
     */
    public static PostConfigReq parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PostConfigReq parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PostConfigReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PostConfigReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PostConfigReq parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PostConfigReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PostConfigReq parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static PostConfigReq parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static PostConfigReq parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static PostConfigReq parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PostConfigReq parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static PostConfigReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Returns a new, empty builder, the same branch the response uses for its default instance.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PostConfigReq prototype) {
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
     * Builder with no fields of its own. It exists to collect unknown fields and to match the
     * builder API that the other message types offer.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:contents.v1.PostConfigReq)
        MessageOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return PostConfigOuterClass.postConfigReqDescriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return PostConfigOuterClass.postConfigReqAccessorTable
            .ensureFieldAccessorsInitialized(
                PostConfigReq.class, Builder.class);
      }

      // Construct using contents.v1.PostConfigOuterClass.PostConfigReq.newBuilder()
      private Builder() {

      }

      private Builder(
          BuilderParent parent) {
        super(parent);

      }
      @Override
      public Builder clear() {
        // Only the superclass state, the unknown fields, needs resetting.
        super.clear();
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return PostConfigOuterClass.postConfigReqDescriptor;
      }

      @Override
      public PostConfigReq getDefaultInstanceForType() {
        return PostConfigReq.getDefaultInstance();
      }

      @Override
      public PostConfigReq build() {
        PostConfigReq result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public PostConfigReq buildPartial() {
        // Nothing to copy, so buildPartial only builds from this builder, which passes on its
        // unknown fields.
        PostConfigReq result = new PostConfigReq(this);
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof PostConfigReq) {
          return mergeFrom((PostConfigReq)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(PostConfigReq other) {
        // Only unknown fields can differ, so merging adds the other's unknown fields to this
        // builder's.
        if (other == PostConfigReq.getDefaultInstance()) return this;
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
        // Null registry is rejected, as in the other builders.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // Every nonzero tag falls to the default branch and is kept as an unknown field.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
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

      // @@protoc_insertion_point(builder_scope:contents.v1.PostConfigReq)
    }

    // @@protoc_insertion_point(class_scope:contents.v1.PostConfigReq)
    private static final PostConfigReq DEFAULT_INSTANCE;
    static {
      // Default instance used by getDefaultInstance and for the identity checks in newBuilder and
      // mergeFrom.
      DEFAULT_INSTANCE = new PostConfigReq();
    }

    public static PostConfigReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<PostConfigReq>
        PARSER = new AbstractParser<PostConfigReq>() {
      @Override
      public PostConfigReq parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Same parse flow as the response parser: fill a builder, then return buildPartial, or
        // attach the partial result to the thrown exception.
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

    public static Parser<PostConfigReq> parser() {
      return PARSER;
    }

    @Override
    public Parser<PostConfigReq> getParserForType() {
      return PARSER;
    }

    @Override
    public PostConfigReq getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }
  /**
   * Read-only view of the config shared by PostConfig and its Builder, covering the int32 getters
   * and the list, count, element and byte views of field 7.
   */
  public interface PostConfigOrBuilder extends
      // @@protoc_insertion_point(interface_extends:contents.v1.PostConfig)
      MessageOrBuilder {

    /**
     * <pre>
     * 글작성
     * 게시글 글제목 최소글자수
     * </pre>
     *
     * <code>int32 title_min_length = 1;</code>
     * @return The titleMinLength.
     */
    int getTitleMinLength();

    /**
     * <pre>
     * 게시글 글제목 최대글자수
     * </pre>
     *
     * <code>int32 title_max_length = 2;</code>
     * @return The titleMaxLength.
     */
    int getTitleMaxLength();

    /**
     * <pre>
     * 게시글 내용 최소글자수
     * </pre>
     *
     * <code>int32 content_min_length = 3;</code>
     * @return The contentMinLength.
     */
    int getContentMinLength();

    /**
     * <pre>
     * 게시글 내용 최대글자수
     * </pre>
     *
     * <code>int32 content_max_length = 4;</code>
     * @return The contentMaxLength.
     */
    int getContentMaxLength();

    /**
     * <pre>
     * 게시글 첨부가능 최대 이미지 수
     * </pre>
     *
     * <code>int32 image_max_count = 5;</code>
     * @return The imageMaxCount.
     */
    int getImageMaxCount();

    /**
     * <pre>
     * 게시글 내 댓글
     * 댓글작성시 텍스트작성 임계값
     * </pre>
     *
     * <code>int32 comment_text_threshold = 6;</code>
     * @return The commentTextThreshold.
     */
    int getCommentTextThreshold();

    /**
     * <pre>
     * 댓글에 첨부가능 이미지의 이미지타입
     * </pre>
     *
     * <code>repeated string comment_allowed_ctypes = 7;</code>
     * @return A list containing the commentAllowedCtypes.
     */
    List<String>
        getCommentAllowedCtypesList();
    /**
     * <pre>
     * 댓글에 첨부가능 이미지의 이미지타입
     * </pre>
     *
     * <code>repeated string comment_allowed_ctypes = 7;</code>
     * @return The count of commentAllowedCtypes.
     */
    int getCommentAllowedCtypesCount();
    /**
     * <pre>
     * 댓글에 첨부가능 이미지의 이미지타입
     * </pre>
     *
     * <code>repeated string comment_allowed_ctypes = 7;</code>
     * @param index The index of the element to return.
     * @return The commentAllowedCtypes at the given index.
     */
    String getCommentAllowedCtypes(int index);
    /**
     * <pre>
     * 댓글에 첨부가능 이미지의 이미지타입
     * </pre>
     *
     * <code>repeated string comment_allowed_ctypes = 7;</code>
     * @param index The index of the value to return.
     * @return The bytes of the commentAllowedCtypes at the given index.
     */
    ByteString
        getCommentAllowedCtypesBytes(int index);

    /**
     * <pre>
     * 댓글에 첨부가능 이미지 최대 개수
     * </pre>
     *
     * <code>int32 comment_button_threshold = 8;</code>
     * @return The commentButtonThreshold.
     */
    int getCommentButtonThreshold();
  }
  /**
   * Immutable config message. Its seven int32 fields have no presence bits, so 0 means unset.
   * Field 7 is a list that is frozen before it is shared.
   */
  public static final class PostConfig extends
      GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:contents.v1.PostConfig)
      PostConfigOrBuilder {
    private static final long serialVersionUID = 0L;
    static {
      RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        PostConfig.class.getName());
    }
    // Use PostConfig.newBuilder() to construct.
    private PostConfig(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    /**
     * The default instance starts with the shared empty list, never null, so the list getters work
     * without null checks.
     */
    private PostConfig() {
      commentAllowedCtypes_ =
          LazyStringArrayList.emptyList();
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return PostConfigOuterClass.postConfigDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PostConfigOuterClass.postConfigAccessorTable
          .ensureFieldAccessorsInitialized(
              PostConfig.class, Builder.class);
    }

    /**
     * Fields 1 to 6 and 8 are varints with tags (n << 3) | 0, which gives 8, 16, 24, 32, 40, 48
     * and 64. Field 7 alone is length-delimited, with tag 58.
     */
    public static final int TITLE_MIN_LENGTH_FIELD_NUMBER = 1;
    private int titleMinLength_ = 0;
    /**
     * <pre>
     * 글작성
     * 게시글 글제목 최소글자수
     * </pre>
     *
     * <code>int32 title_min_length = 1;</code>
     * @return The titleMinLength.
     */
    @Override
    public int getTitleMinLength() {
      return titleMinLength_;
    }

    public static final int TITLE_MAX_LENGTH_FIELD_NUMBER = 2;
    private int titleMaxLength_ = 0;
    /**
     * <pre>
     * 게시글 글제목 최대글자수
     * </pre>
     *
     * <code>int32 title_max_length = 2;</code>
     * @return The titleMaxLength.
     */
    @Override
    public int getTitleMaxLength() {
      return titleMaxLength_;
    }

    public static final int CONTENT_MIN_LENGTH_FIELD_NUMBER = 3;
    private int contentMinLength_ = 0;
    /**
     * <pre>
     * 게시글 내용 최소글자수
     * </pre>
     *
     * <code>int32 content_min_length = 3;</code>
     * @return The contentMinLength.
     */
    @Override
    public int getContentMinLength() {
      return contentMinLength_;
    }

    public static final int CONTENT_MAX_LENGTH_FIELD_NUMBER = 4;
    private int contentMaxLength_ = 0;
    /**
     * <pre>
     * 게시글 내용 최대글자수
     * </pre>
     *
     * <code>int32 content_max_length = 4;</code>
     * @return The contentMaxLength.
     */
    @Override
    public int getContentMaxLength() {
      return contentMaxLength_;
    }

    public static final int IMAGE_MAX_COUNT_FIELD_NUMBER = 5;
    private int imageMaxCount_ = 0;
    /**
     * <pre>
     * 게시글 첨부가능 최대 이미지 수
     * </pre>
     *
     * <code>int32 image_max_count = 5;</code>
     * @return The imageMaxCount.
     */
    @Override
    public int getImageMaxCount() {
      return imageMaxCount_;
    }

    public static final int COMMENT_TEXT_THRESHOLD_FIELD_NUMBER = 6;
    private int commentTextThreshold_ = 0;
    /**
     * <pre>
     * 게시글 내 댓글
     * 댓글작성시 텍스트작성 임계값
     * </pre>
     *
     * <code>int32 comment_text_threshold = 6;</code>
     * @return The commentTextThreshold.
     */
    @Override
    public int getCommentTextThreshold() {
      return commentTextThreshold_;
    }

    public static final int COMMENT_ALLOWED_CTYPES_FIELD_NUMBER = 7;
    /**
     * A built message receives either the shared empty list or a list frozen by buildPartial0, so
     * getters can return it directly.
     */
    @SuppressWarnings("serial")
    private LazyStringArrayList commentAllowedCtypes_ =
        LazyStringArrayList.emptyList();
    /**
     * <pre>
     * 댓글에 첨부가능 이미지의 이미지타입
     * </pre>
     *
     * <code>repeated string comment_allowed_ctypes = 7;</code>
     * @return A list containing the commentAllowedCtypes.
     */
    @Override
    public ProtocolStringList
        getCommentAllowedCtypesList() {
      // Returns the stored list itself, so every call gives the same object.
      return commentAllowedCtypes_;
    }
    /**
     * <pre>
     * 댓글에 첨부가능 이미지의 이미지타입
     * </pre>
     *
     * <code>repeated string comment_allowed_ctypes = 7;</code>
     * @return The count of commentAllowedCtypes.
     */
    @Override
    public int getCommentAllowedCtypesCount() {
      return commentAllowedCtypes_.size();
    }
    /**
     * <pre>
     * 댓글에 첨부가능 이미지의 이미지타입
     * </pre>
     *
     * <code>repeated string comment_allowed_ctypes = 7;</code>
     * @param index The index of the element to return.
     * @return The commentAllowedCtypes at the given index.
     */
    @Override
    public String getCommentAllowedCtypes(int index) {
      // An index outside 0 to count minus 1 throws from the list.
      return commentAllowedCtypes_.get(index);
    }
    /**
     * <pre>
     * 댓글에 첨부가능 이미지의 이미지타입
     * </pre>
     *
     * <code>repeated string comment_allowed_ctypes = 7;</code>
     * @param index The index of the value to return.
     * @return The bytes of the commentAllowedCtypes at the given index.
     */
    @Override
    public ByteString
        getCommentAllowedCtypesBytes(int index) {
      // Returns the UTF-8 bytes of the element at index; LazyStringArrayList keeps whichever form,
      // String or bytes, it holds.
      return commentAllowedCtypes_.getByteString(index);
    }

    public static final int COMMENT_BUTTON_THRESHOLD_FIELD_NUMBER = 8;
    private int commentButtonThreshold_ = 0;
    /**
     * <pre>
     * 댓글에 첨부가능 이미지 최대 개수
     * </pre>
     *
     * <code>int32 comment_button_threshold = 8;</code>
     * @return The commentButtonThreshold.
     */
    @Override
    public int getCommentButtonThreshold() {
      return commentButtonThreshold_;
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
      // Each int field is written only when nonzero. A negative value still costs 10 value bytes
      // because int32 values are sign-extended.
      if (titleMinLength_ != 0) {
        output.writeInt32(1, titleMinLength_);
      }
      if (titleMaxLength_ != 0) {
        output.writeInt32(2, titleMaxLength_);
      }
      if (contentMinLength_ != 0) {
        output.writeInt32(3, contentMinLength_);
      }
      if (contentMaxLength_ != 0) {
        output.writeInt32(4, contentMaxLength_);
      }
      if (imageMaxCount_ != 0) {
        output.writeInt32(5, imageMaxCount_);
      }
      if (commentTextThreshold_ != 0) {
        output.writeInt32(6, commentTextThreshold_);
      }
      // writes element i as field 7 and returns the next index
      for (int i = 0; i < commentAllowedCtypes_.size();
          i = RepeatedStringWriter.write(commentAllowedCtypes_, i, output, 7, i, 1)) {}
      // Field 8 follows the list so that fields go out in number order.
      if (commentButtonThreshold_ != 0) {
        output.writeInt32(8, commentButtonThreshold_);
      }
      // Unknown fields are written last, as in the response.
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (titleMinLength_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, titleMinLength_);
      }
      if (titleMaxLength_ != 0) {
        size += CodedOutputStream.computeInt32Size(2, titleMaxLength_);
      }
      if (contentMinLength_ != 0) {
        size += CodedOutputStream.computeInt32Size(3, contentMinLength_);
      }
      if (contentMaxLength_ != 0) {
        size += CodedOutputStream.computeInt32Size(4, contentMaxLength_);
      }
      if (imageMaxCount_ != 0) {
        size += CodedOutputStream.computeInt32Size(5, imageMaxCount_);
      }
      if (commentTextThreshold_ != 0) {
        size += CodedOutputStream.computeInt32Size(6, commentTextThreshold_);
      }
      {
        // Sums the encoded payloads of all elements into dataSize, separately from the tag bytes
        // added below.
        int dataSize = 0;
        for (int i = 0; i < commentAllowedCtypes_.size(); i++) {
          // returns dataSize plus the encoded size of element i
          dataSize = RepeatedStringSizer.addSize(commentAllowedCtypes_, i, dataSize);
        }
        size += dataSize;
        // Adds one tag byte per element: tag 58 = (7 << 3) | 2 is below 128, so it fits in one
        // varint byte. For example, three elements add 3 bytes on top of their data size.
        size += 1 * getCommentAllowedCtypesList().size();
      }
      if (commentButtonThreshold_ != 0) {
        size += CodedOutputStream.computeInt32Size(8, commentButtonThreshold_);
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
      if (!(obj instanceof PostConfig)) {
        return super.equals(obj);
      }
      PostConfig other = (PostConfig) obj;

      if (getTitleMinLength()
          != other.getTitleMinLength()) return false;
      if (getTitleMaxLength()
          != other.getTitleMaxLength()) return false;
      if (getContentMinLength()
          != other.getContentMinLength()) return false;
      if (getContentMaxLength()
          != other.getContentMaxLength()) return false;
      if (getImageMaxCount()
          != other.getImageMaxCount()) return false;
      if (getCommentTextThreshold()
          != other.getCommentTextThreshold()) return false;
      // Lists compare element by element in order, so the same strings in another order make the
      // messages unequal.
      if (!getCommentAllowedCtypesList()
          .equals(other.getCommentAllowedCtypesList())) return false;
      if (getCommentButtonThreshold()
          != other.getCommentButtonThreshold()) return false;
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
      hash = (37 * hash) + TITLE_MIN_LENGTH_FIELD_NUMBER;
      hash = (53 * hash) + getTitleMinLength();
      hash = (37 * hash) + TITLE_MAX_LENGTH_FIELD_NUMBER;
      hash = (53 * hash) + getTitleMaxLength();
      hash = (37 * hash) + CONTENT_MIN_LENGTH_FIELD_NUMBER;
      hash = (53 * hash) + getContentMinLength();
      hash = (37 * hash) + CONTENT_MAX_LENGTH_FIELD_NUMBER;
      hash = (53 * hash) + getContentMaxLength();
      hash = (37 * hash) + IMAGE_MAX_COUNT_FIELD_NUMBER;
      hash = (53 * hash) + getImageMaxCount();
      hash = (37 * hash) + COMMENT_TEXT_THRESHOLD_FIELD_NUMBER;
      hash = (53 * hash) + getCommentTextThreshold();
      // folds the field number into the running hash
      if (getCommentAllowedCtypesCount() > 0) {
        // An empty list adds nothing here, so an empty list and an unset list hash the same,
        // matching equals.
        hash = ((37 * hash) + 7) * 53 + getCommentAllowedCtypesList().hashCode();
      }
      // Field 8 is mixed in whether or not it is zero, in the same fold form as field 7.
      hash = ((37 * hash) + 8) * 53 + getCommentButtonThreshold();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static PostConfig parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PostConfig parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PostConfig parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PostConfig parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PostConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PostConfig parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PostConfig parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static PostConfig parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static PostConfig parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static PostConfig parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PostConfig parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static PostConfig parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Returns a new builder with no bits set and the shared empty list.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PostConfig prototype) {
      // Copies the prototype's non-default ints and its list into a new builder through mergeFrom.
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
     * Mutable config. Bits 0x01 to 0x80 of bitField0_ stand for fields 1 to 8 in order, and a list
     * shared with a built message is copied before its first change.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:contents.v1.PostConfig)
        PostConfigOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return PostConfigOuterClass.postConfigDescriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return PostConfigOuterClass.postConfigAccessorTable
            .ensureFieldAccessorsInitialized(
                PostConfig.class, Builder.class);
      }

      // Construct using contents.v1.PostConfigOuterClass.PostConfig.newBuilder()
      private Builder() {

      }

      private Builder(
          BuilderParent parent) {
        super(parent);

      }
      @Override
      public Builder clear() {
        super.clear();
        // Replaces the list with the shared empty list instead of clearing it in place, since the
        // current list may be shared with a built message.
        bitField0_ = 0;
        titleMinLength_ = 0;
        titleMaxLength_ = 0;
        contentMinLength_ = 0;
        contentMaxLength_ = 0;
        imageMaxCount_ = 0;
        commentTextThreshold_ = 0;
        commentAllowedCtypes_ =
            LazyStringArrayList.emptyList();
        commentButtonThreshold_ = 0;
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return PostConfigOuterClass.postConfigDescriptor;
      }

      @Override
      public PostConfig getDefaultInstanceForType() {
        return PostConfig.getDefaultInstance();
      }

      @Override
      public PostConfig build() {
        PostConfig result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public PostConfig buildPartial() {
        PostConfig result = new PostConfig(this);
        // With no bits set, the new message keeps every default and the shared empty list.
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(PostConfig result) {
        // Copies each int whose bit is set; for example, bits 0x01 | 0x10 = 0x11 copy only
        // titleMinLength_ and imageMaxCount_.
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.titleMinLength_ = titleMinLength_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.titleMaxLength_ = titleMaxLength_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.contentMinLength_ = contentMinLength_;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.contentMaxLength_ = contentMaxLength_;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.imageMaxCount_ = imageMaxCount_;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          result.commentTextThreshold_ = commentTextThreshold_;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          // Freezes the list before sharing it with the result. Any later change through this
          // builder copies it first, so the built message's list never changes.
          commentAllowedCtypes_.makeImmutable();
          result.commentAllowedCtypes_ = commentAllowedCtypes_;
        }
        if (((from_bitField0_ & 0x00000080) != 0)) {
          result.commentButtonThreshold_ = commentButtonThreshold_;
        }
      }

      @Override
      public Builder mergeFrom(Message other) {
        // A message of another type goes to the superclass merge; only PostConfig takes the typed
        // path below.
        if (other instanceof PostConfig) {
          return mergeFrom((PostConfig)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(PostConfig other) {
        // Merging the default instance is skipped, since it would change nothing.
        if (other == PostConfig.getDefaultInstance()) return this;
        // Only nonzero ints overwrite, so merging a config whose titleMinLength is 0 keeps this
        // builder's value.
        if (other.getTitleMinLength() != 0) {
          setTitleMinLength(other.getTitleMinLength());
        }
        if (other.getTitleMaxLength() != 0) {
          setTitleMaxLength(other.getTitleMaxLength());
        }
        if (other.getContentMinLength() != 0) {
          setContentMinLength(other.getContentMinLength());
        }
        if (other.getContentMaxLength() != 0) {
          setContentMaxLength(other.getContentMaxLength());
        }
        if (other.getImageMaxCount() != 0) {
          setImageMaxCount(other.getImageMaxCount());
        }
        if (other.getCommentTextThreshold() != 0) {
          setCommentTextThreshold(other.getCommentTextThreshold());
        }
        if (!other.commentAllowedCtypes_.isEmpty()) {
          // An empty list adopts the other's list by reference. A non-empty one is made mutable
          // and gets the other's elements appended, so merges join the lists; for example, [a]
          // merged with [b, c] gives [a, b, c].
          if (commentAllowedCtypes_.isEmpty()) {
            commentAllowedCtypes_ = other.commentAllowedCtypes_;
            bitField0_ |= 0x00000040;
          } else {
            ensureCommentAllowedCtypesIsMutable();
            commentAllowedCtypes_.addAll(other.commentAllowedCtypes_);
          }
          onChanged();
        }
        if (other.getCommentButtonThreshold() != 0) {
          setCommentButtonThreshold(other.getCommentButtonThreshold());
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
        // Null registry is rejected up front, as in the response builder.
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
              // Tags 8 through 48 are fields 1 to 6 as varints. A repeated tag overwrites, so the
              // last value read wins.
              case 8: {
                titleMinLength_ = input.readInt32();
                bitField0_ |= 0x00000001;
                break;
              } // case 8
              case 16: {
                titleMaxLength_ = input.readInt32();
                bitField0_ |= 0x00000002;
                break;
              } // case 16
              case 24: {
                contentMinLength_ = input.readInt32();
                bitField0_ |= 0x00000004;
                break;
              } // case 24
              case 32: {
                contentMaxLength_ = input.readInt32();
                bitField0_ |= 0x00000008;
                break;
              } // case 32
              case 40: {
                imageMaxCount_ = input.readInt32();
                bitField0_ |= 0x00000010;
                break;
              } // case 40
              case 48: {
                commentTextThreshold_ = input.readInt32();
                bitField0_ |= 0x00000020;
                break;
              } // case 48
              // Tag 58 is field 7. Each occurrence is checked as UTF-8 and appended as one
              // element; ensureCommentAllowedCtypesIsMutable sets the presence bit, so no explicit
              // bit is set in this case.
              case 58: {
                String s = input.readStringRequireUtf8();
                ensureCommentAllowedCtypesIsMutable();
                commentAllowedCtypes_.add(s);
                break;
              } // case 58
              // Tag 64 = (8 << 3) | 0, field 8 as a varint.
              case 64: {
                commentButtonThreshold_ = input.readInt32();
                bitField0_ |= 0x00000080;
                break;
              } // case 64
              default: {
                // Unrecognized tags are kept as unknown fields and written again by writeTo.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // Replaces the protocol exception with the IOException behind it, if there is one, as in
          // the other builders.
          throw e.unwrapIOException();
        } finally {
          // Notifies listeners even after a failure, since some fields may already have been set.
          onChanged();
        } // finally
        return this;
      }
      private int bitField0_;

      private int titleMinLength_ ;
      /**
       * <pre>
       * 글작성
       * 게시글 글제목 최소글자수
       * </pre>
       *
       * <code>int32 title_min_length = 1;</code>
       * @return The titleMinLength.
       */
      @Override
      public int getTitleMinLength() {
        return titleMinLength_;
      }
      /**
       * <pre>
       * 글작성
       * 게시글 글제목 최소글자수
       * </pre>
       *
       * <code>int32 title_min_length = 1;</code>
       * @param value The titleMinLength to set.
       * @return This builder for chaining.
       */
      public Builder setTitleMinLength(int value) {

        // Sets the bit even for 0, so buildPartial0 copies an explicit zero into the result.
        titleMinLength_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 글작성
       * 게시글 글제목 최소글자수
       * </pre>
       *
       * <code>int32 title_min_length = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearTitleMinLength() {
        // Clears the bit and resets the value, so a later build keeps the default 0.
        bitField0_ = (bitField0_ & ~0x00000001);
        titleMinLength_ = 0;
        onChanged();
        return this;
      }

      private int titleMaxLength_ ;
      /**
       * <pre>
       * 게시글 글제목 최대글자수
       * </pre>
       *
       * <code>int32 title_max_length = 2;</code>
       * @return The titleMaxLength.
       */
      @Override
      public int getTitleMaxLength() {
        return titleMaxLength_;
      }
      /**
       * <pre>
       * 게시글 글제목 최대글자수
       * </pre>
       *
       * <code>int32 title_max_length = 2;</code>
       * @param value The titleMaxLength to set.
       * @return This builder for chaining.
       */
      public Builder setTitleMaxLength(int value) {

        titleMaxLength_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 게시글 글제목 최대글자수
       * </pre>
       *
       * <code>int32 title_max_length = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearTitleMaxLength() {
        bitField0_ = (bitField0_ & ~0x00000002);
        titleMaxLength_ = 0;
        onChanged();
        return this;
      }

      private int contentMinLength_ ;
      /**
       * <pre>
       * 게시글 내용 최소글자수
       * </pre>
       *
       * <code>int32 content_min_length = 3;</code>
       * @return The contentMinLength.
       */
      @Override
      public int getContentMinLength() {
        return contentMinLength_;
      }
      /**
       * <pre>
       * 게시글 내용 최소글자수
       * </pre>
       *
       * <code>int32 content_min_length = 3;</code>
       * @param value The contentMinLength to set.
       * @return This builder for chaining.
       */
      public Builder setContentMinLength(int value) {

        contentMinLength_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 게시글 내용 최소글자수
       * </pre>
       *
       * <code>int32 content_min_length = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearContentMinLength() {
        bitField0_ = (bitField0_ & ~0x00000004);
        contentMinLength_ = 0;
        onChanged();
        return this;
      }

      private int contentMaxLength_ ;
      /**
       * <pre>
       * 게시글 내용 최대글자수
       * </pre>
       *
       * <code>int32 content_max_length = 4;</code>
       * @return The contentMaxLength.
       */
      @Override
      public int getContentMaxLength() {
        return contentMaxLength_;
      }
      /**
       * <pre>
       * 게시글 내용 최대글자수
       * </pre>
       *
       * <code>int32 content_max_length = 4;</code>
       * @param value The contentMaxLength to set.
       * @return This builder for chaining.
       */
      public Builder setContentMaxLength(int value) {

        contentMaxLength_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 게시글 내용 최대글자수
       * </pre>
       *
       * <code>int32 content_max_length = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearContentMaxLength() {
        bitField0_ = (bitField0_ & ~0x00000008);
        contentMaxLength_ = 0;
        onChanged();
        return this;
      }

      private int imageMaxCount_ ;
      /**
       * <pre>
       * 게시글 첨부가능 최대 이미지 수
       * </pre>
       *
       * <code>int32 image_max_count = 5;</code>
       * @return The imageMaxCount.
       */
      @Override
      public int getImageMaxCount() {
        return imageMaxCount_;
      }
      /**
       * <pre>
       * 게시글 첨부가능 최대 이미지 수
       * </pre>
       *
       * <code>int32 image_max_count = 5;</code>
       * @param value The imageMaxCount to set.
       * @return This builder for chaining.
       */
      public Builder setImageMaxCount(int value) {

        imageMaxCount_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 게시글 첨부가능 최대 이미지 수
       * </pre>
       *
       * <code>int32 image_max_count = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearImageMaxCount() {
        bitField0_ = (bitField0_ & ~0x00000010);
        imageMaxCount_ = 0;
        onChanged();
        return this;
      }

      private int commentTextThreshold_ ;
      /**
       * <pre>
       * 게시글 내 댓글
       * 댓글작성시 텍스트작성 임계값
       * </pre>
       *
       * <code>int32 comment_text_threshold = 6;</code>
       * @return The commentTextThreshold.
       */
      @Override
      public int getCommentTextThreshold() {
        return commentTextThreshold_;
      }
      /**
       * <pre>
       * 게시글 내 댓글
       * 댓글작성시 텍스트작성 임계값
       * </pre>
       *
       * <code>int32 comment_text_threshold = 6;</code>
       * @param value The commentTextThreshold to set.
       * @return This builder for chaining.
       */
      public Builder setCommentTextThreshold(int value) {

        commentTextThreshold_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 게시글 내 댓글
       * 댓글작성시 텍스트작성 임계값
       * </pre>
       *
       * <code>int32 comment_text_threshold = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearCommentTextThreshold() {
        bitField0_ = (bitField0_ & ~0x00000020);
        commentTextThreshold_ = 0;
        onChanged();
        return this;
      }

      private LazyStringArrayList commentAllowedCtypes_ =
          LazyStringArrayList.emptyList();
      /**
       * Every list change calls this first. It copies the list into a new modifiable
       * LazyStringArrayList only when the current one cannot be modified, for example after a
       * build or a merge that adopted another list, and then marks field 7 as set.
       */
      private void ensureCommentAllowedCtypesIsMutable() {
        if (!commentAllowedCtypes_.isModifiable()) {
          commentAllowedCtypes_ =
              new LazyStringArrayList(commentAllowedCtypes_);
        }
        bitField0_ |= 0x00000040;
      }
      /**
       * <pre>
       * 댓글에 첨부가능 이미지의 이미지타입
       * </pre>
       *
       * <code>repeated string comment_allowed_ctypes = 7;</code>
       * @return A list containing the commentAllowedCtypes.
       */
      @Override
      public ProtocolStringList
          getCommentAllowedCtypesList() {
        // Freezes the list before returning it, so callers cannot change builder state through it;
        // the next add copies it first.
        commentAllowedCtypes_.makeImmutable();
        return commentAllowedCtypes_;
      }
      /**
       * <pre>
       * 댓글에 첨부가능 이미지의 이미지타입
       * </pre>
       *
       * <code>repeated string comment_allowed_ctypes = 7;</code>
       * @return The count of commentAllowedCtypes.
       */
      @Override
      public int getCommentAllowedCtypesCount() {
        return commentAllowedCtypes_.size();
      }
      /**
       * <pre>
       * 댓글에 첨부가능 이미지의 이미지타입
       * </pre>
       *
       * <code>repeated string comment_allowed_ctypes = 7;</code>
       * @param index The index of the element to return.
       * @return The commentAllowedCtypes at the given index.
       */
      @Override
      public String getCommentAllowedCtypes(int index) {
        return commentAllowedCtypes_.get(index);
      }
      /**
       * <pre>
       * 댓글에 첨부가능 이미지의 이미지타입
       * </pre>
       *
       * <code>repeated string comment_allowed_ctypes = 7;</code>
       * @param index The index of the value to return.
       * @return The bytes of the commentAllowedCtypes at the given index.
       */
      @Override
      public ByteString
          getCommentAllowedCtypesBytes(int index) {
        return commentAllowedCtypes_.getByteString(index);
      }
      /**
       * <pre>
       * 댓글에 첨부가능 이미지의 이미지타입
       * </pre>
       *
       * <code>repeated string comment_allowed_ctypes = 7;</code>
       * @param index The index to set the value at.
       * @param value The commentAllowedCtypes to set.
       * @return This builder for chaining.
       */
      public Builder setCommentAllowedCtypes(
          int index, String value) {
        // Null is rejected before the list is copied or touched, so a failed call leaves the
        // builder unchanged.
        if (value == null) { throw new NullPointerException(); }
        ensureCommentAllowedCtypesIsMutable();
        // An index outside the current list throws from the list, after the copy and before the
        // bit is set.
        commentAllowedCtypes_.set(index, value);
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 댓글에 첨부가능 이미지의 이미지타입
       * </pre>
       *
       * <code>repeated string comment_allowed_ctypes = 7;</code>
       * @param value The commentAllowedCtypes to add.
       * @return This builder for chaining.
       */
      public Builder addCommentAllowedCtypes(
          String value) {
        // Appends at the end, so elements keep insertion order on the wire and in equals.
        if (value == null) { throw new NullPointerException(); }
        ensureCommentAllowedCtypesIsMutable();
        commentAllowedCtypes_.add(value);
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 댓글에 첨부가능 이미지의 이미지타입
       * </pre>
       *
       * <code>repeated string comment_allowed_ctypes = 7;</code>
       * @param values The commentAllowedCtypes to add.
       * @return This builder for chaining.
       */
      public Builder addAllCommentAllowedCtypes(
          Iterable<String> values) {
        // Made mutable first, since the current list may be frozen or shared with a built message.
        ensureCommentAllowedCtypesIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, commentAllowedCtypes_);
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 댓글에 첨부가능 이미지의 이미지타입
       * </pre>
       *
       * <code>repeated string comment_allowed_ctypes = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearCommentAllowedCtypes() {
        // Replaces the list instead of clearing it, so a list shared with a built message stays
        // untouched.
        commentAllowedCtypes_ =
          LazyStringArrayList.emptyList();
        bitField0_ = (bitField0_ & ~0x00000040);
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 댓글에 첨부가능 이미지의 이미지타입
       * </pre>
       *
       * <code>repeated string comment_allowed_ctypes = 7;</code>
       * @param value The bytes of the commentAllowedCtypes to add.
       * @return This builder for chaining.
       */
      public Builder addCommentAllowedCtypesBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // Bytes are checked as UTF-8 before being stored, the same rule the parser applies to tag
        // 58.
        checkByteStringIsUtf8(value);
        ensureCommentAllowedCtypesIsMutable();
        commentAllowedCtypes_.add(value);
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }

      private int commentButtonThreshold_ ;
      /**
       * <pre>
       * 댓글에 첨부가능 이미지 최대 개수
       * </pre>
       *
       * <code>int32 comment_button_threshold = 8;</code>
       * @return The commentButtonThreshold.
       */
      @Override
      public int getCommentButtonThreshold() {
        return commentButtonThreshold_;
      }
      /**
       * <pre>
       * 댓글에 첨부가능 이미지 최대 개수
       * </pre>
       *
       * <code>int32 comment_button_threshold = 8;</code>
       * @param value The commentButtonThreshold to set.
       * @return This builder for chaining.
       */
      public Builder setCommentButtonThreshold(int value) {

        // Sets the bit even for 0, like the other int setters.
        commentButtonThreshold_ = value;
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 댓글에 첨부가능 이미지 최대 개수
       * </pre>
       *
       * <code>int32 comment_button_threshold = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearCommentButtonThreshold() {
        bitField0_ = (bitField0_ & ~0x00000080);
        commentButtonThreshold_ = 0;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:contents.v1.PostConfig)
    }

    // @@protoc_insertion_point(class_scope:contents.v1.PostConfig)
    private static final PostConfig DEFAULT_INSTANCE;
    static {
      // Default instance: all ints 0 and the shared empty list. It is the identity compared in
      // toBuilder and mergeFrom.
      DEFAULT_INSTANCE = new PostConfig();
    }

    public static PostConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<PostConfig>
        PARSER = new AbstractParser<PostConfig>() {
      @Override
      public PostConfig parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Same parse flow as the other two parsers: fill a new builder, return buildPartial, and
        // on failure attach the partial message to the exception.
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

    public static Parser<PostConfig> parser() {
      return PARSER;
    }

    @Override
    public Parser<PostConfig> getParserForType() {
      return PARSER;
    }

    @Override
    public PostConfig getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

}
