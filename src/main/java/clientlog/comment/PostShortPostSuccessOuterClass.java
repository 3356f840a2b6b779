/*
 * Defines a protocol buffer message with two string fields, a source page (field 1) and a post id
 * (field 2), together with its Builder and a shared PARSER. A Builder marks each field it sets in
 * a bit mask, and buildPartial copies only the marked fields into a new immutable message. Parsing
 * runs that same Builder over a CodedInputStream. The message and the Builder both hold each
 * string as either a String or its UTF-8 ByteString, convert it on demand and cache the converted
 * form. The outer class's last static block builds the descriptor and field accessor table that
 * getDescriptor and reflective field access read.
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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PostShortPostSuccessOuterClass {
  static {
    // Checks the protobuf runtime on the classpath against the version numbers listed here when
    // the class loads, so a mismatched runtime fails at initialization rather than at the first
    // parse or write.
    RuntimeVersion.validateProtobufGencodeVersion(
      RuntimeVersion.RuntimeDomain.PUBLIC,
      /* major= */ 4,
      /* minor= */ 28,
      /* patch= */ 2,
      /* suffix= */ "",
      PostShortPostSuccessOuterClass.class.getName());
  }

  /**
   * Read-only view shared by the message and its Builder, so callers can read either the String or
   * the UTF-8 bytes form of each field without knowing which object they hold.
   */
  public interface PostShortPostSuccessOrBuilder extends MessageOrBuilder {

    String getSourcePage();
    ByteString getSourcePageBytes();

    String getPostId();
    ByteString getPostIdBytes();
  }

  public static final class PostShortPostSuccess extends
          GeneratedMessage implements PostShortPostSuccessOrBuilder {
    private static final long serialVersionUID = 0L;
    static {
      // Same runtime check as in the outer class, repeated because this nested class is
      // initialized separately.
      RuntimeVersion.validateProtobufGencodeVersion(
              RuntimeVersion.RuntimeDomain.PUBLIC,
              /* major= */ 4,
              /* minor= */ 28,
              /* patch= */ 2,
              /* suffix= */ "",
              PostShortPostSuccess.class.getName());
    }

    /**
     * Used by Builder.buildPartial; both fields keep their "" initial values until buildPartial0
     * copies the ones the builder marked as set.
     */
    private PostShortPostSuccess(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }

    /**
     * Builds the empty message stored in DEFAULT_INSTANCE, with both fields set to "".
     */
    private PostShortPostSuccess() {
      sourcePage_ = "";
      postId_ = "";
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return PostShortPostSuccessOuterClass.descriptor;
    }

    /**
     * Ties reflective field access to this class and its Builder; the shared table is filled in on
     * the first call and returned as-is afterwards.
     */
    @Override public FieldAccessorTable internalGetFieldAccessorTable() {
      return PostShortPostSuccessOuterClass.fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      PostShortPostSuccess.class, Builder.class);
    }

    public static final int SOURCEPAGE_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; volatile so that the form cached by a getter is
     * visible to other threads reading the same message.
     */
    private volatile Object sourcePage_ = "";
    @Override
    public String getSourcePage() {
      // Reading into a local first makes the instanceof test and the cast see the same object,
      // even if another thread swaps the cached form in between.
      Object ref = sourcePage_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        // Bytes from parsing are decoded once, and the String replaces the ByteString so later
        // calls skip decoding.
        ByteString bs =
                (ByteString) ref;
        String s = (String) bs.toStringUtf8();
        sourcePage_ = s;
        return s;
      }
    }
    @Override
    public ByteString
    getSourcePageBytes() {
      // Inverse of getSourcePage: encodes the String to UTF-8 once and caches the ByteString for
      // later byte-level reads.
      Object ref = sourcePage_;
      if (ref instanceof String) {
        ByteString b =
                ByteString.copyFromUtf8((String) ref);
        sourcePage_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int POSTID_FIELD_NUMBER = 2;
    @SuppressWarnings("serial")
    private volatile Object postId_ = "";
    @Override
    public String getPostId() {
      Object ref = postId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = (String) bs.toStringUtf8();
        postId_ = s;
        return s;
      }
    }
    @Override
    public ByteString
    getPostIdBytes() {
      Object ref = postId_;
      if (ref instanceof String) {
        ByteString b =
                ByteString.copyFromUtf8((String) ref);
        postId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * -1 means not yet checked, 1 means initialized and 0 means not; with no required fields the
     * check always ends in 1.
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
      // An empty string is the proto3 default and is omitted, so a field set to "" reads back the
      // same as one never set. The numbers 1 and 2 must match SOURCEPAGE_FIELD_NUMBER,
      // POSTID_FIELD_NUMBER and tags 10 and 18 in the builder's parse loop.
      if (!isStringEmpty(sourcePage_)) {
        GeneratedMessage.writeString(output, 1, sourcePage_);
      }
      if (!isStringEmpty(postId_)) {
        GeneratedMessage.writeString(output, 2, postId_);
      }
      // Fields read from the wire that this class has no number for are written back after the
      // known ones, so a round trip keeps them.
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize is -1 until computed; the message is immutable, so the first result is cached
      // and reused.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Each non-empty string costs a one-byte tag, a varint length and its UTF-8 bytes; a postId
      // of "abc" adds 1 + 1 + 3 = 5 bytes.
      if (!isStringEmpty(sourcePage_)) {
        size += GeneratedMessage.computeStringSize(1, sourcePage_);
      }
      if (!isStringEmpty(postId_)) {
        size += GeneratedMessage.computeStringSize(2, postId_);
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
      // Other types are left to the superclass comparison.
      if (!(obj instanceof PostShortPostSuccess)) {
        return super.equals(obj);
      }
      PostShortPostSuccess other = (PostShortPostSuccess) obj;

      // Comparing through the getters compares decoded text, so a message holding bytes equals one
      // holding the equal String.
      if (!getSourcePage()
              .equals(other.getSourcePage())) return false;
      if (!getPostId()
              .equals(other.getPostId())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 also means "not computed", so a hash that happens to be 0 is recomputed on each call;
      // the value returned is still correct.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starts from 41 and folds in the descriptor, each field number and value in field order,
      // then the unknown fields; these are the same values equals compares, so equal messages hash
      // alike.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + SOURCEPAGE_FIELD_NUMBER;
      hash = (53 * hash) + getSourcePage().hashCode();
      hash = (37 * hash) + POSTID_FIELD_NUMBER;
      hash = (53 * hash) + getPostId().hashCode();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload delegates to PARSER; malformed input raises
     * InvalidProtocolBufferException, and the stream variants may also raise plain IOException.
     */
    public static PostShortPostSuccess parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PostShortPostSuccess parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PostShortPostSuccess parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PostShortPostSuccess parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PostShortPostSuccess parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PostShortPostSuccess parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PostShortPostSuccess parseFrom(InputStream input)
            throws IOException {
      return GeneratedMessage
              .parseWithIOException(PARSER, input);
    }
    public static PostShortPostSuccess parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessage
              .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read in turn from one stream; it returns null if the stream is already at its end.
     */
    public static PostShortPostSuccess parseDelimitedFrom(InputStream input)
            throws IOException {
      return GeneratedMessage
              .parseDelimitedWithIOException(PARSER, input);
    }

    public static PostShortPostSuccess parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessage
              .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PostShortPostSuccess parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessage
              .parseWithIOException(PARSER, input);
    }
    public static PostShortPostSuccess parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessage
              .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }

    /**
     * toBuilder on DEFAULT_INSTANCE skips merging, so this yields a fresh empty Builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies only the prototype's non-empty fields and its unknown fields, following mergeFrom.
     */
    public static Builder newBuilder(PostShortPostSuccess prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
              ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * The parent is notified through onChanged whenever this builder changes.
     */
    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    public static final class Builder extends
            GeneratedMessage.Builder<Builder> implements PostShortPostSuccessOrBuilder {

      public static final Descriptors.Descriptor getDescriptor() {
        return PostShortPostSuccessOuterClass.descriptor;
      }

      @Override public FieldAccessorTable internalGetFieldAccessorTable() {
        return PostShortPostSuccessOuterClass.fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        PostShortPostSuccess.class, Builder.class);
      }

      private Builder() {

      }

      private Builder(
              BuilderParent parent) {
        super(parent);

      }
      /**
       * Clears both the values and the set bits; with bitField0_ at 0, buildPartial copies nothing
       * and the message keeps its "" defaults.
       */
      @Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        sourcePage_ = "";
        postId_ = "";
        return this;
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return PostShortPostSuccessOuterClass.descriptor;
      }

      @Override
      public PostShortPostSuccess getDefaultInstanceForType() {
        return PostShortPostSuccess.getDefaultInstance();
      }

      /**
       * isInitialized always returns true here, so the exception branch is not reached.
       */
      @Override
      public PostShortPostSuccess build() {
        PostShortPostSuccess result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public PostShortPostSuccess buildPartial() {
        PostShortPostSuccess result = new PostShortPostSuccess(this);
        // Skips the copy when no bit is set; after setPostId("p1") alone, bitField0_ is 0x2, so
        // only postId_ is copied.
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(PostShortPostSuccess result) {
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          // The held String or ByteString is passed over unconverted, so the message starts with
          // whichever form the builder cached.
          result.sourcePage_ = sourcePage_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.postId_ = postId_;
        }
      }

      @Override
      public Builder mergeFrom(Message other) {
        // Other message types go through the superclass merge, which works field by field through
        // descriptors.
        if (other instanceof PostShortPostSuccess) {
          return mergeFrom((PostShortPostSuccess)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(PostShortPostSuccess other) {
        // Merging the default instance changes nothing, so it returns before touching bits or
        // calling onChanged.
        if (other == PostShortPostSuccess.getDefaultInstance()) return this;
        // A non-empty value in other overwrites this builder's value, while an empty one leaves
        // the existing value in place, so a merge never clears a field.
        if (!other.getSourcePage().isEmpty()) {
          sourcePage_ = other.sourcePage_;
          bitField0_ |= 0x00000001;
          onChanged();
        }
        if (!other.getPostId().isEmpty()) {
          postId_ = other.postId_;
          bitField0_ |= 0x00000002;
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
        // A null registry is rejected before any input is consumed.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // A tag packs the field number and wire type as (number << 3) | type; 0 means the
            // input has ended.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. Input that
              // is not valid UTF-8 makes parsing fail.
              case 10: {
                sourcePage_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              // 18 is (2 << 3) | 2, field 2 length-delimited; if a field appears twice, the later
              // value overwrites the earlier one.
              case 18: {
                postId_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000002;
                break;
              } // case 18
              default: {
                // Unrecognized tags, including known numbers with an unexpected wire type, are
                // kept as unknown fields; false signals an end-group tag that closes this message.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // If the protobuf exception wraps an IOException, that IOException is rethrown.
          throw e.unwrapIOException();
        } finally {
          // Runs even when parsing fails, so a parent builder is notified of the fields already
          // read.
          onChanged();
        } // finally
        return this;
      }
      /**
       * Bit 0x1 marks sourcePage as set and bit 0x2 marks postId; only marked fields are copied
       * into a built message.
       */
      private int bitField0_;

      /**
       * Same String-or-ByteString cache as in the message, here changed by the setters below.
       */
      private Object sourcePage_ = "";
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
      public ByteString
      getSourcePageBytes() {
        Object ref = sourcePage_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8((String) ref);
          sourcePage_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setSourcePage(
              String value) {
        // A null value is ignored: the field and its bit stay as they were, and the same builder
        // is returned.
        if (value == null) { return this; }
        sourcePage_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      public Builder clearSourcePage() {
        // Resets the field to the default "" and clears bit 0x1, so a later build leaves the
        // message's sourcePage_ at "".
        sourcePage_ = getDefaultInstance().getSourcePage();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      public Builder setSourcePageBytes(
              ByteString value) {
        if (value == null) { return this; }
        // Rejects bytes that are not valid UTF-8, so the String getters can decode them later; the
        // check throws before the field or the bit changes.
        checkByteStringIsUtf8(value);
        sourcePage_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      private Object postId_ = "";
      public String getPostId() {
        Object ref = postId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          postId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
      getPostIdBytes() {
        Object ref = postId_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8((String) ref);
          postId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * As with setSourcePage, null leaves the builder unchanged; otherwise the value is stored
       * and bit 0x2 is set.
       */
      public Builder setPostId(
              String value) {
        if (value == null) { return this; }
        postId_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * Resets to "" and clears bit 0x2, mirroring clearSourcePage.
       */
      public Builder clearPostId() {
        postId_ = getDefaultInstance().getPostId();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
      public Builder setPostIdBytes(
              ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);
        postId_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
    }

    /**
     * Shared empty message returned by getDefaultInstance; toBuilder and mergeFrom test for it by
     * identity to skip copying.
     */
    private static final PostShortPostSuccess DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PostShortPostSuccess();
    }

    public static PostShortPostSuccess getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<PostShortPostSuccess>
            PARSER = new AbstractParser<PostShortPostSuccess>() {
      @Override
      public PostShortPostSuccess parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        // Calls buildPartial rather than build, so the initialization check is skipped; with no
        // required fields it would pass anyway.
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On failure, the fields read so far are attached to the exception as an unfinished
          // message, so callers can inspect the partial data.
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          // Plain I/O errors are converted to InvalidProtocolBufferException to fit this method's
          // signature, again carrying the partial message.
          throw new InvalidProtocolBufferException(e)
                  .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static Parser<PostShortPostSuccess> parser() {
      return PARSER;
    }

    @Override
    public Parser<PostShortPostSuccess> getParserForType() {
      return PARSER;
    }

    @Override
    public PostShortPostSuccess getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }
  public static final Descriptors.Descriptor
  descriptor;
  public static final GeneratedMessage.FieldAccessorTable
          fieldAccessorTable;
  static {
    // Serialized description of the .proto file; it is parsed at class load to give the runtime
    // the message's name, fields and numbers.
    String[] descriptorData = {
            "\n%comment/post_short_post_success.proto\022\021" +
                    "clientlog.comment\"P\n\024PostShortPostSucces" +
                    "s\022\037\n\nsourcePage\030\001 \001(\tR\013Source Page\022\027\n\006po" +
                    "stId\030\002 \001(\tR\007post_idb\006proto3"
    };
    // The empty array means this descriptor depends on no other file descriptors.
    Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
              new Descriptors.FileDescriptor[] {});
    // Index 0 picks the first message type; the nested class returns this descriptor from
    // getDescriptor.
    descriptor = fileDescriptor.getMessageTypes().get(0);
    // The names "SourcePage" and "PostId" are combined with get and set prefixes to find accessors
    // by reflection, so they must match the method names in the message and Builder, in field
    // order.
    fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
            descriptor,
            new String[] { "SourcePage", "PostId", });
    // Resolves the descriptor's feature settings and freezes them before any message uses the
    // descriptor.
    fileDescriptor.resolveAllFeaturesImmutable();
  }
}
