/*
 * Defines a protocol buffer message that carries one string field, sourcePage (field 1), together
 * with the descriptor data it needs at run time. The outer class's static block builds a file
 * descriptor and a field accessor table, and both the message and its Builder look these up for
 * reflection. ClickPostButton holds immutable values, while Builder collects changes and turns
 * them into instances through build or buildPartial. Every parseFrom variant goes through the
 * shared PARSER, which fills a fresh Builder through mergeFrom(CodedInputStream); writeTo and
 * getSerializedSize handle the reverse direction. The string is kept as either a String or a
 * ByteString and is converted lazily, the first time it is read in the other form.
 */
package clientlog.comment;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Groups the message type, its read interface and the static descriptor fields that both of them
 * read.
 */
public final class ClickPostButtonOuterClass {
  static {
    // Throws while the class loads if the linked protobuf runtime is not compatible with the
    // version numbers given here, before any descriptor is built.
    RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC,
      /* major= */ 4,
      /* minor= */ 28,
      /* patch= */ 2,
      /* suffix= */ "",
      ClickPostButtonOuterClass.class.getName());
  }

  /**
   * Read-only view that the message and its Builder share, so a caller can read sourcePage from
   * either one without knowing which it holds.
   */
  public interface ClickPostButtonOrBuilder extends
      // @@protoc_insertion_point(interface_extends:clientlog.comment.ClickPostButton)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>string sourcePage = 1 [json_name = "Source Page"];</code>
     * @return The sourcePage.
     */
    String getSourcePage();
    /**
     * <code>string sourcePage = 1 [json_name = "Source Page"];</code>
     * @return The bytes for sourcePage.
     */
    com.google.protobuf.ByteString
        getSourcePageBytes();
  }

  public static final class ClickPostButton extends
      GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:clientlog.comment.ClickPostButton)
      ClickPostButtonOrBuilder {
    static {
      // Repeats the runtime compatibility check for the case where the nested class is loaded
      // before the outer one.
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        ClickPostButton.class.getName());
    }

    private static final long serialVersionUID = 0L;

    /**
     * Called by Builder.buildPartial; the field initializer sets sourcePage_ to "", and
     * buildPartial0 then overwrites it only if the builder's presence bit is set.
     */
    private ClickPostButton(
        GeneratedMessage.Builder<?> builder
        ) {
        super(builder);
    }

    /**
     * Used only to create DEFAULT_INSTANCE, whose sourcePage is the empty string.
     */
    private ClickPostButton() {
      sourcePage_ = "";
    }

    public static final Descriptors.Descriptor getDescriptor() {
      // Reading this outer static field triggers the outer class's static block, so the descriptor
      // already exists when it is returned.
      return ClickPostButtonOuterClass.internal_static_clientlog_comment_ClickPostButton_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ClickPostButtonOuterClass.internal_static_clientlog_comment_ClickPostButton_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              clientlog.comment.ClickPostButtonOuterClass.ClickPostButton.class, clientlog.comment.ClickPostButtonOuterClass.ClickPostButton.Builder.class);
    }

    public static final int SOURCEPAGE_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString; volatile so that the cached conversion made by
     * one getter becomes visible to other threads, and either form stands for the same text.
     */
    @SuppressWarnings("serial")
    private volatile Object sourcePage_ = "";
    /**
     * Decodes a ByteString once and caches the resulting String, so later calls take the fast
     * path; for example, after parsing the bytes of "home", the first call swaps the ByteString
     * for "home".
     */
    public String getSourcePage() {
      Object ref = sourcePage_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        sourcePage_ = s;
        return s;
      }
    }
    /**
     * The mirror of getSourcePage: encodes a String to UTF-8 once and caches the ByteString, which
     * writeTo and getSerializedSize can then reuse.
     */
    public com.google.protobuf.ByteString
        getSourcePageBytes() {
      Object ref = sourcePage_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        sourcePage_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * -1 means unknown, 1 initialized and 0 not initialized; the message has no required fields,
     * so 1 is the only value ever stored.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Under proto3 rules an empty string is the default and is not written, so a message with an
      // empty sourcePage and no unknown fields serializes to zero bytes.
      if (!GeneratedMessage.isStringEmpty(sourcePage_)) {
        GeneratedMessage.writeString(output, 1, sourcePage_);
      }
      getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
      // -1 means the size is not yet computed; the message is immutable, so the cached value stays
      // valid. Example: sourcePage "ab" costs one tag byte, one length byte and two data bytes, 4
      // in total.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!GeneratedMessage.isStringEmpty(sourcePage_)) {
        size += GeneratedMessage.computeStringSize(1, sourcePage_);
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
      // Objects of other types fall back to the superclass comparison rather than returning false
      // here.
      if (!(obj instanceof clientlog.comment.ClickPostButtonOuterClass.ClickPostButton)) {
        return super.equals(obj);
      }
      clientlog.comment.ClickPostButtonOuterClass.ClickPostButton other = (clientlog.comment.ClickPostButtonOuterClass.ClickPostButton) obj;

      // Compares decoded text, so a field held as a String and one held as a ByteString with the
      // same content are equal.
      if (!getSourcePage()
          .equals(other.getSourcePage())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 marks an uncached hash; a hash that happens to compute to 0 is therefore recomputed on
      // every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Mixing in the descriptor and the field number keeps this hash apart from other message
      // types that hold the same string.
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + SOURCEPAGE_FIELD_NUMBER;
      hash = (53 * hash) + getSourcePage().hashCode();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static clientlog.comment.ClickPostButtonOuterClass.ClickPostButton parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Each in-memory overload delegates to PARSER, which throws InvalidProtocolBufferException
      // on malformed input and attaches whatever it had read as the unfinished message.
      return PARSER.parseFrom(data);
    }
    public static clientlog.comment.ClickPostButtonOuterClass.ClickPostButton parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static clientlog.comment.ClickPostButtonOuterClass.ClickPostButton parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static clientlog.comment.ClickPostButtonOuterClass.ClickPostButton parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static clientlog.comment.ClickPostButtonOuterClass.ClickPostButton parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static clientlog.comment.ClickPostButtonOuterClass.ClickPostButton parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static clientlog.comment.ClickPostButtonOuterClass.ClickPostButton parseFrom(InputStream input)
        throws IOException {
      // The stream overloads go through parseWithIOException, so failures of the stream itself
      // surface as IOException.
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static clientlog.comment.ClickPostButtonOuterClass.ClickPostButton parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static clientlog.comment.ClickPostButtonOuterClass.ClickPostButton parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length prefix and then exactly that many bytes, so several messages can
      // share one stream; returns null if the stream is already at its end.
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static clientlog.comment.ClickPostButtonOuterClass.ClickPostButton parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static clientlog.comment.ClickPostButtonOuterClass.ClickPostButton parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static clientlog.comment.ClickPostButtonOuterClass.ClickPostButton parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Building from the default instance yields an empty Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(clientlog.comment.ClickPostButtonOuterClass.ClickPostButton prototype) {
      // Starts empty and merges the prototype, so only its non-empty sourcePage and its unknown
      // fields are copied.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      // For the default instance the merge is skipped, since every field there is empty anyway.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      // The parent is notified of changes when this builder is nested inside another message's
      // builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code clientlog.comment.ClickPostButton}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:clientlog.comment.ClickPostButton)
        clientlog.comment.ClickPostButtonOuterClass.ClickPostButtonOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return ClickPostButtonOuterClass.internal_static_clientlog_comment_ClickPostButton_descriptor;
      }

      public GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ClickPostButtonOuterClass.internal_static_clientlog_comment_ClickPostButton_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                clientlog.comment.ClickPostButtonOuterClass.ClickPostButton.class, clientlog.comment.ClickPostButtonOuterClass.ClickPostButton.Builder.class);
      }

      // Construct using clientlog.comment.ClickPostButtonOuterClass.ClickPostButton.newBuilder()
      private Builder() {

      }

      private Builder(
          BuilderParent parent) {
        super(parent);

      }
      @Override
      public Builder clear() {
        super.clear();
        // Clearing the presence bit as well means a following buildPartial skips buildPartial0 and
        // yields an empty sourcePage.
        bitField0_ = 0;
        sourcePage_ = "";
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return ClickPostButtonOuterClass.internal_static_clientlog_comment_ClickPostButton_descriptor;
      }

      @Override
      public clientlog.comment.ClickPostButtonOuterClass.ClickPostButton getDefaultInstanceForType() {
        return clientlog.comment.ClickPostButtonOuterClass.ClickPostButton.getDefaultInstance();
      }

      @Override
      public clientlog.comment.ClickPostButtonOuterClass.ClickPostButton build() {
        clientlog.comment.ClickPostButtonOuterClass.ClickPostButton result = buildPartial();
        // result.isInitialized() only returns true for this message, which has no required fields,
        // so this exception is not reached in the shown code.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public clientlog.comment.ClickPostButtonOuterClass.ClickPostButton buildPartial() {
        clientlog.comment.ClickPostButtonOuterClass.ClickPostButton result = new clientlog.comment.ClickPostButtonOuterClass.ClickPostButton(this);
        // A bitField0_ of 0 means nothing was set, so the new message keeps its default of "".
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(clientlog.comment.ClickPostButtonOuterClass.ClickPostButton result) {
        int from_bitField0_ = bitField0_;
        // Bit 0x1 is the only bit used; setSourcePage, setSourcePageBytes, mergeFrom and parsing
        // set it, while clear and clearSourcePage reset it.
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.sourcePage_ = sourcePage_;
        }
      }

      @Override
      public Builder mergeFrom(Message other) {
        // Dispatches to the typed overload when possible; other Message types are merged field by
        // field through reflection in the superclass.
        if (other instanceof clientlog.comment.ClickPostButtonOuterClass.ClickPostButton) {
          return mergeFrom((clientlog.comment.ClickPostButtonOuterClass.ClickPostButton)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(clientlog.comment.ClickPostButtonOuterClass.ClickPostButton other) {
        // An identity check against the default instance skips work, since merging it would change
        // nothing.
        if (other == clientlog.comment.ClickPostButtonOuterClass.ClickPostButton.getDefaultInstance()) return this;
        // Proto3 merge rule: an empty value never overwrites, so merging "" into a builder that
        // holds "home" keeps "home".
        if (!other.getSourcePage().isEmpty()) {
          // Copies the raw field, which may still be a ByteString, without decoding it.
          sourcePage_ = other.sourcePage_;
          bitField0_ |= 0x00000001;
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
            // readTag returns 0 at the end of input, which ends the loop through case 0.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
              case 10: {
                // readStringRequireUtf8 rejects bytes that are not valid UTF-8, as proto3 string
                // fields require.
                sourcePage_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              default: {
                // Unrecognised fields go into the unknown-field set and are written back on
                // serialization; a false result signals an end-group tag, which stops the loop.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // Rethrows the underlying IOException when the parse error merely wrapped one.
          throw e.unwrapIOException();
        } finally {
          // Runs even when parsing fails, so fields read before the error remain in the builder
          // and PARSER can expose them as the unfinished message.
          onChanged();
        } // finally
        return this;
      }
      /**
       * Presence bits for the builder's fields; buildPartial0 reads them to decide what to copy.
       */
      private int bitField0_;

      /**
       * Like the message field, this holds either a String or a ByteString and is converted lazily
       * by the getters below.
       */
      private Object sourcePage_ = "";
      /**
       * <code>string sourcePage = 1 [json_name = "Source Page"];</code>
       * @return The sourcePage.
       */
      public String getSourcePage() {
        Object ref = sourcePage_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          sourcePage_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string sourcePage = 1 [json_name = "Source Page"];</code>
       * @return The bytes for sourcePage.
       */
      public com.google.protobuf.ByteString
          getSourcePageBytes() {
        Object ref = sourcePage_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          sourcePage_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string sourcePage = 1 [json_name = "Source Page"];</code>
       * @param value The sourcePage to set; null leaves the builder unchanged.
       * @return This builder for chaining.
       */
      public Builder setSourcePage(
          String value) {
        if (value == null) { return this; }
        sourcePage_ = value;
        // The bit is set even for "", so buildPartial copies the value, which equals the default
        // anyway.
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>string sourcePage = 1 [json_name = "Source Page"];</code>
       * @return This builder for chaining.
       */
      public Builder clearSourcePage() {
        // Takes the default instance's value, which is "", and clears the presence bit.
        sourcePage_ = getDefaultInstance().getSourcePage();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      /**
       * <code>string sourcePage = 1 [json_name = "Source Page"];</code>
       * @param value The bytes for sourcePage to set; null leaves the builder unchanged.
       * @return This builder for chaining.
       */
      public Builder setSourcePageBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { return this; }
        // Rejects a ByteString that is not valid UTF-8 before storing it.
        checkByteStringIsUtf8(value);
        sourcePage_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:clientlog.comment.ClickPostButton)
    }

    // @@protoc_insertion_point(class_scope:clientlog.comment.ClickPostButton)
    private static final clientlog.comment.ClickPostButtonOuterClass.ClickPostButton DEFAULT_INSTANCE;
    static {
      // Must be created before any newBuilder or getDefaultInstance call, because both return or
      // start from it.
      DEFAULT_INSTANCE = new clientlog.comment.ClickPostButtonOuterClass.ClickPostButton();
    }

    public static clientlog.comment.ClickPostButtonOuterClass.ClickPostButton getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<ClickPostButton>
        PARSER = new AbstractParser<ClickPostButton>() {
      @Override
      public ClickPostButton parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // A fresh builder per call keeps concurrent parses independent of one another.
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Each catch attaches the partial message built so far, so a caller can inspect what was
          // read before the failure.
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          // Other I/O failures are wrapped so that this method only throws
          // InvalidProtocolBufferException.
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        // buildPartial skips the initialization check; AbstractParser's parseFrom methods run that
        // check afterwards.
        return builder.buildPartial();
      }
    };

    public static Parser<ClickPostButton> parser() {
      return PARSER;
    }

    @Override
    public Parser<ClickPostButton> getParserForType() {
      return PARSER;
    }

    public clientlog.comment.ClickPostButtonOuterClass.ClickPostButton getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  public static final Descriptors.Descriptor
    internal_static_clientlog_comment_ClickPostButton_descriptor;
  public static final
    GeneratedMessage.FieldAccessorTable
      internal_static_clientlog_comment_ClickPostButton_fieldAccessorTable;

  static {
    // Serialized descriptor of the message's source file, split across string literals; it is
    // parsed by the protobuf runtime and is not meant to be read as text.
    String[] descriptorData = {
      "\n\037comment/click_post_button.proto\022\021clien" +
      "tlog.comment\"2\n\017ClickPostButton\022\037\n\nsourc" +
      "ePage\030\001 \001(\tR\013Source Pageb\006proto3"
    };
    // An empty dependency array means the descriptor refers to no other descriptor files.
    Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        });
    // Index 0 is taken as the ClickPostButton type that the message and its Builder reference.
    internal_static_clientlog_comment_ClickPostButton_descriptor =
      descriptor.getMessageTypes().get(0);
    // "SourcePage" is the camel-case stem that reflection uses to find getSourcePage,
    // setSourcePage and the related methods.
    internal_static_clientlog_comment_ClickPostButton_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_clientlog_comment_ClickPostButton_descriptor,
        new String[] { "SourcePage", });
    // Resolves the features once, so later descriptor lookups only read this state.
    descriptor.resolveAllFeaturesImmutable();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
