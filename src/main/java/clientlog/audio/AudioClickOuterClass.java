/*
 * Defines a three-string protobuf message, AudioClick, with a read-side interface, an immutable
 * message class, a mutable builder and the file descriptor that reflection uses. Values are made
 * by newBuilder, setters, then build, while parsing runs through the shared PARSER, which drives
 * the builder's stream mergeFrom and then buildPartial. Each string field holds either a String or
 * a UTF-8 ByteString and is converted lazily in whichever direction a getter asks for. Empty
 * strings count as unset: they are neither written nor merged. The static block at the end fills
 * descriptor and fieldAccessorTable, which getDescriptor and the accessor tables read.
 */
package clientlog.audio;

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

public final class AudioClickOuterClass {
  static {
    // Checks at class load that the linked protobuf runtime accepts the gencode level declared
    // here, so a mismatch fails the load instead of surfacing later.
    RuntimeVersion.validateProtobufGencodeVersion(
      RuntimeVersion.RuntimeDomain.PUBLIC,
      /* major= */ 4,
      /* minor= */ 28,
      /* patch= */ 2,
      /* suffix= */ "",
      AudioClickOuterClass.class.getName());
  }
  /**
   * Read-side contract shared by the message and its builder, so code can accept either; each
   * field offers both a String and a ByteString accessor.
   */
  public interface AudioClickOrBuilder extends
      // @@protoc_insertion_point(interface_extends:clientlog.audio.AudioClick)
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
     * <code>string meta = 2;</code>
     * @return The meta.
     */
    String getMeta();
    /**
     * <code>string meta = 2;</code>
     * @return The bytes for meta.
     */
    ByteString
        getMetaBytes();

    /**
     * <code>string type = 3;</code>
     * @return The type.
     */
    String getType();
    /**
     * <code>string type = 3;</code>
     * @return The bytes for type.
     */
    ByteString
        getTypeBytes();
  }
  /**
   * Protobuf type {@code clientlog.audio.AudioClick}
   */
  public static final class AudioClick extends
      GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:clientlog.audio.AudioClick)
      AudioClickOrBuilder {
    private static final long serialVersionUID = 0L;
    static {
      RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        AudioClick.class.getName());
    }
    // Use AudioClick.newBuilder() to construct.
    private AudioClick(GeneratedMessage.Builder<?> builder) {
      // The superclass takes what it needs from the builder; the three string fields are copied
      // afterward by buildPartial0.
      super(builder);
    }
    /**
     * Called only for DEFAULT_INSTANCE, which therefore has all three fields empty.
     */
    private AudioClick() {
      docid_ = "";
      meta_ = "";
      type_ = "";
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return AudioClickOuterClass.descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the reflection table to this class and its builder on first use; later calls get the
      // already bound table.
      return AudioClickOuterClass.fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AudioClick.class, AudioClickBuilder.class);
    }

    public static final int DOCID_FIELD_NUMBER = 1;
    /**
     * Holds a String or a ByteString; volatile so a value swapped in by lazy conversion on one
     * thread is seen whole by others.
     */
    @SuppressWarnings("serial")
    private volatile Object docid_ = "";
    /**
     * <code>string docid = 1;</code>
     * @return The docid.
     */
    @Override
    public String getDocid() {
      Object ref = docid_;
      // Already decoded, so it is returned without work.
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        // Decodes once and caches the String, so bytes read from the wire pay the UTF-8 decoding
        // cost only on the first getDocid.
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
        // Encodes once and caches the bytes, so serialization and later calls reuse them instead
        // of encoding again.
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        docid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int META_FIELD_NUMBER = 2;
    @SuppressWarnings("serial")
    private volatile Object meta_ = "";
    /**
     * <code>string meta = 2;</code>
     * @return The meta.
     */
    @Override
    public String getMeta() {
      // Same lazy String-or-ByteString conversion as docid, caching the decoded form in meta_.
      Object ref = meta_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        meta_ = s;
        return s;
      }
    }
    /**
     * <code>string meta = 2;</code>
     * @return The bytes for meta.
     */
    @Override
    public ByteString
        getMetaBytes() {
      // Caches the encoded bytes in meta_ for reuse by serialization.
      Object ref = meta_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        meta_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TYPE_FIELD_NUMBER = 3;
    @SuppressWarnings("serial")
    private volatile Object type_ = "";
    /**
     * <code>string type = 3;</code>
     * @return The type.
     */
    @Override
    public String getType() {
      // Same lazy conversion as docid, caching the decoded form in type_.
      Object ref = type_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        type_ = s;
        return s;
      }
    }
    /**
     * <code>string type = 3;</code>
     * @return The bytes for type.
     */
    @Override
    public ByteString
        getTypeBytes() {
      // Caches the encoded bytes in type_ for reuse by serialization.
      Object ref = type_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        type_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * -1 means not yet computed, 1 true and 0 false; with no required fields the check always
     * settles on true.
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
      // An empty string is the proto3 default and is left out of the output, so a message with all
      // fields empty writes only its unknown fields.
      if (!GeneratedMessage.isStringEmpty(docid_)) {
        GeneratedMessage.writeString(output, 1, docid_);
      }
      if (!GeneratedMessage.isStringEmpty(meta_)) {
        GeneratedMessage.writeString(output, 2, meta_);
      }
      if (!GeneratedMessage.isStringEmpty(type_)) {
        GeneratedMessage.writeString(output, 3, type_);
      }
      // Unknown fields kept from parsing are written back, so data this schema does not know
      // survives a parse and write round trip.
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 marks a size not yet computed; the cached value stays valid because the message cannot
      // change after it is built.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!GeneratedMessage.isStringEmpty(docid_)) {
        // Each present field costs its tag, a length prefix and the UTF-8 bytes; e.g. docid "ab"
        // costs 1 tag byte, 1 length byte and 2 data bytes, 4 in total.
        size += GeneratedMessage.computeStringSize(1, docid_);
      }
      if (!GeneratedMessage.isStringEmpty(meta_)) {
        size += GeneratedMessage.computeStringSize(2, meta_);
      }
      if (!GeneratedMessage.isStringEmpty(type_)) {
        size += GeneratedMessage.computeStringSize(3, type_);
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
      // Objects of any other type are left to the superclass comparison.
      if (!(obj instanceof AudioClick)) {
        return super.equals(obj);
      }
      AudioClick other = (AudioClick) obj;

      // Compares through the getters, so a String and a ByteString holding the same text compare
      // equal.
      if (!getDocid()
          .equals(other.getDocid())) return false;
      if (!getMeta()
          .equals(other.getMeta())) return false;
      if (!getType()
          .equals(other.getType())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 marks a hash not yet computed, so a hash that truly equals 0 is recomputed on every
      // call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Mixes the descriptor, each field number and each field value with fixed multipliers, so
      // messages equal under equals get equal hashes.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + DOCID_FIELD_NUMBER;
      hash = (53 * hash) + getDocid().hashCode();
      hash = (37 * hash) + META_FIELD_NUMBER;
      hash = (53 * hash) + getMeta().hashCode();
      hash = (37 * hash) + TYPE_FIELD_NUMBER;
      hash = (53 * hash) + getType().hashCode();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload hands its input to PARSER; the byte-based ones report malformed
     * data as InvalidProtocolBufferException, the stream-based ones as IOException.
     */
    public static AudioClick parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AudioClick parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AudioClick parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AudioClick parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AudioClick parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AudioClick parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AudioClick parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static AudioClick parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix before the message body, so several messages can be read one
     * after another from one stream.
     */
    public static AudioClick parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static AudioClick parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static AudioClick parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static AudioClick parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public AudioClickBuilder newBuilderForType() { return newBuilder(); }
    public static AudioClickBuilder newBuilder() {
      // Starts from the empty default instance, which toBuilder turns into a blank builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static AudioClickBuilder newBuilder(AudioClick prototype) {
      // Merge rules of mergeFrom(AudioClick) apply, so only the prototype's non-empty fields are
      // copied.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public AudioClickBuilder toBuilder() {
      // Skips a pointless merge when starting from the default, whose fields are all empty.
      return this == DEFAULT_INSTANCE
          ? new AudioClickBuilder() : new AudioClickBuilder().mergeFrom(this);
    }

    @Override
    public AudioClickBuilder newBuilderForType(
        AbstractMessage.BuilderParent parent) {
      // The builder keeps a link to a parent builder and reports its changes there.
      AudioClickBuilder builder = new AudioClickBuilder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code clientlog.audio.AudioClick}
     */
    public static final class AudioClickBuilder extends
        GeneratedMessage.Builder<AudioClickBuilder> implements
        // @@protoc_insertion_point(builder_implements:clientlog.audio.AudioClick)
        AudioClickOrBuilder {
      public static final Descriptors.Descriptor getDescriptor() {
        return AudioClickOuterClass.descriptor;
      }

      @Override
      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Same lazily bound reflection table as the message class, shared between message and
        // builder.
        return AudioClickOuterClass.fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                AudioClick.class, AudioClickBuilder.class);
      }

      // Construct using clientlog.audio.AudioClickOuterClass.AudioClick.newBuilder()
      private AudioClickBuilder() {

      }

      private AudioClickBuilder(
          AbstractMessage.BuilderParent parent) {
        // The parent passed here is told of changes through onChanged.
        super(parent);

      }
      @Override
      public AudioClickBuilder clear() {
        // Resets state kept by the superclass, then clears every presence bit so buildPartial0
        // copies nothing.
        super.clear();
        bitField0_ = 0;
        docid_ = "";
        meta_ = "";
        type_ = "";
        return this;
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return AudioClickOuterClass.descriptor;
      }

      @Override
      public AudioClick getDefaultInstanceForType() {
        return AudioClick.getDefaultInstance();
      }

      @Override
      public AudioClick build() {
        // isInitialized is always true for this message, so build never throws for missing fields
        // and behaves like buildPartial.
        AudioClick result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public AudioClick buildPartial() {
        AudioClick result = new AudioClick(this);
        // With no bit set the copy is skipped; the new message's field initializers already hold
        // empty strings.
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(AudioClick result) {
        // Copies only fields whose bit is set: 0x1 docid, 0x2 meta, 0x4 type; e.g. bitField0_ = 5
        // (binary 101) copies docid and type and leaves meta empty.
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          // The stored Object, String or ByteString, is handed over as is; both types are
          // immutable, so message and builder can share it.
          result.docid_ = docid_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.meta_ = meta_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.type_ = type_;
        }
      }

      @Override
      public AudioClickBuilder mergeFrom(Message other) {
        // Uses the typed merge when the argument is an AudioClick; any other message goes to the
        // superclass merge.
        if (other instanceof AudioClick) {
          return mergeFrom((AudioClick)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public AudioClickBuilder mergeFrom(AudioClick other) {
        // Merging the default instance would change nothing, so it returns at once.
        if (other == AudioClick.getDefaultInstance()) return this;
        // A non-empty field overwrites and an empty one keeps the builder's value; e.g. merging an
        // other with docid "" leaves the current docid as it was.
        if (!other.getDocid().isEmpty()) {
          // Takes the raw stored Object rather than the getter's result, avoiding a String or
          // ByteString conversion.
          docid_ = other.docid_;
          bitField0_ |= 0x00000001;
          onChanged();
        }
        if (!other.getMeta().isEmpty()) {
          meta_ = other.meta_;
          bitField0_ |= 0x00000002;
          onChanged();
        }
        if (!other.getType().isEmpty()) {
          type_ = other.type_;
          bitField0_ |= 0x00000004;
          onChanged();
        }
        // Unknown fields of the other message are merged in as well, so nothing it carried is
        // dropped.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // No field is required, so a builder is complete in any state.
        return true;
      }

      @Override
      public AudioClickBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A null registry is rejected before any input is read.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at the end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // A tag is the field number shifted left 3 bits OR'd with wire type 2 for
              // length-delimited data: 1<<3|2 = 10, 2<<3|2 = 18 and 3<<3|2 = 26.
              case 10: {
                // readStringRequireUtf8 rejects invalid UTF-8 with InvalidProtocolBufferException;
                // a field that appears more than once keeps its last value.
                docid_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              case 18: {
                meta_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000002;
                break;
              } // case 18
              case 26: {
                type_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000004;
                break;
              } // case 26
              default: {
                // Unrecognized tags are stored as unknown fields; a false return marks an
                // end-group tag, which ends this message.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // Unwraps an IOException that was carried inside the protobuf exception, so callers see
          // the original stream failure.
          throw e.unwrapIOException();
        } finally {
          // Runs on failure too, so any parent builder learns of fields already read before the
          // error.
          onChanged();
        } // finally
        return this;
      }
      /**
       * Presence bits 0x1 docid, 0x2 meta and 0x4 type: set by setters and parsing, cleared by the
       * clear methods and clear, read by buildPartial0.
       */
      private int bitField0_;

      /**
       * Same String-or-ByteString scheme as the message field, though not volatile here.
       */
      private Object docid_ = "";
      /**
       * <code>string docid = 1;</code>
       * @return The docid.
       */
      public String getDocid() {
        Object ref = docid_;
        // A ByteString is decoded once and the String is cached in place of it.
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
        // A String is encoded once and the ByteString is cached in place of it.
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
       * @param value The docid to set.
       * @return This builder for chaining.
       */
      public AudioClickBuilder setDocid(
          String value) {
        // A null value is ignored and leaves the builder unchanged instead of throwing.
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
      public AudioClickBuilder clearDocid() {
        // Restores the empty default and clears bit 0x1, so buildPartial0 leaves docid empty in
        // the next message.
        docid_ = getDefaultInstance().getDocid();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      /**
       * <code>string docid = 1;</code>
       * @param value The bytes for docid to set.
       * @return This builder for chaining.
       */
      public AudioClickBuilder setDocidBytes(
          ByteString value) {
        if (value == null) { return this; }
        // Throws if the bytes are not valid UTF-8, so the stored value can always be decoded by
        // getDocid.
        checkByteStringIsUtf8(value);
        docid_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      /**
       * Same String-or-ByteString scheme, with presence tracked by bit 0x2.
       */
      private Object meta_ = "";
      /**
       * <code>string meta = 2;</code>
       * @return The meta.
       */
      public String getMeta() {
        Object ref = meta_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          meta_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string meta = 2;</code>
       * @return The bytes for meta.
       */
      public ByteString
          getMetaBytes() {
        Object ref = meta_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          meta_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string meta = 2;</code>
       * @param value The meta to set.
       * @return This builder for chaining.
       */
      public AudioClickBuilder setMeta(
          String value) {
        // Null is ignored here as in setDocid.
        if (value == null) { return this; }
        meta_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>string meta = 2;</code>
       * @return This builder for chaining.
       */
      public AudioClickBuilder clearMeta() {
        // Restores the empty default and clears bit 0x2.
        meta_ = getDefaultInstance().getMeta();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
      /**
       * <code>string meta = 2;</code>
       * @param value The bytes for meta to set.
       * @return This builder for chaining.
       */
      public AudioClickBuilder setMetaBytes(
          ByteString value) {
        if (value == null) { return this; }
        // Invalid UTF-8 is rejected before it is stored, so getMeta can always decode it.
        checkByteStringIsUtf8(value);
        meta_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      /**
       * Same String-or-ByteString scheme, with presence tracked by bit 0x4.
       */
      private Object type_ = "";
      /**
       * <code>string type = 3;</code>
       * @return The type.
       */
      public String getType() {
        Object ref = type_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          type_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string type = 3;</code>
       * @return The bytes for type.
       */
      public ByteString
          getTypeBytes() {
        Object ref = type_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          type_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string type = 3;</code>
       * @param value The type to set.
       * @return This builder for chaining.
       */
      public AudioClickBuilder setType(
          String value) {
        // Null is ignored here as in setDocid.
        if (value == null) { return this; }
        type_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>string type = 3;</code>
       * @return This builder for chaining.
       */
      public AudioClickBuilder clearType() {
        // Restores the empty default and clears bit 0x4.
        type_ = getDefaultInstance().getType();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
      /**
       * <code>string type = 3;</code>
       * @param value The bytes for type to set.
       * @return This builder for chaining.
       */
      public AudioClickBuilder setTypeBytes(
          ByteString value) {
        if (value == null) { return this; }
        // Invalid UTF-8 is rejected before it is stored, so getType can always decode it.
        checkByteStringIsUtf8(value);
        type_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:clientlog.audio.AudioClick)
    }

    // @@protoc_insertion_point(class_scope:clientlog.audio.AudioClick)
    private static final AudioClick DEFAULT_INSTANCE;
    static {
      // Built once when the class loads, with all fields empty; newBuilder, toBuilder and the
      // merge shortcut all compare against this one object.
      DEFAULT_INSTANCE = new AudioClick();
    }

    public static AudioClick getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<AudioClick>
        PARSER = new AbstractParser<AudioClick>() {
      @Override
      public AudioClick parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Parses into a fresh builder; on every failure the partial message read so far is
        // attached to the thrown InvalidProtocolBufferException.
        AudioClickBuilder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          // Turned into the same exception type, so callers of the parser handle a single kind of
          // error.
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          // Plain I/O errors are wrapped so parsePartialFrom only ever throws
          // InvalidProtocolBufferException.
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        // Returns without an initialization check, which here could not fail anyway.
        return builder.buildPartial();
      }
    };

    public static Parser<AudioClick> parser() {
      return PARSER;
    }

    @Override
    public Parser<AudioClick> getParserForType() {
      return PARSER;
    }

    @Override
    public AudioClick getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  public static final Descriptors.Descriptor
    descriptor;
  public static final
    GeneratedMessage.FieldAccessorTable fieldAccessorTable;
  static {
    // Serialized descriptor of the .proto file in protobuf's binary descriptor format, split
    // across string literals.
    String[] descriptorData = {
      "\n\027radio/audio_click.proto\022\017clientlog.au" +
      "dio\"7\n\nAudioClick\022\r\n\005docid\030\001 \001(\t\022\014\n\004met" +
      "a\030\002 \001(\t\022\014\n\004type\030\003 \001(\tb\006proto3"
    };
    // Builds the file descriptor with an empty dependency array, since the message uses only plain
    // string fields.
    Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        });
    // The file declares a single message type, found at index 0.
    descriptor =
      fileDescriptor.getMessageTypes().get(0);
    // Each name maps to accessor methods, e.g. "Docid" to getDocid and setDocid, listed in
    // field-number order 1 to 3.
    fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        descriptor,
        new String[] { "Docid", "Meta", "Type", });
    // Resolves and freezes feature settings before any reflection call reads them.
    fileDescriptor.resolveAllFeaturesImmutable();
  }
  // @@protoc_insertion_point(outer_class_scope)
}
