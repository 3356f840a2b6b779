/*
 * Defines an immutable message with eleven string fields numbered 1 to 11, a mutable Builder that
 * fills it, and the code that reads and writes it in the protobuf wire format. Callers get a
 * builder from newBuilder(), set fields and call build(). Every parseFrom overload goes through
 * PARSER, which fills a fresh builder through Builder.mergeFrom(CodedInputStream, ...). Each field
 * is stored as an Object holding either a String or a UTF-8 ByteString, and is converted on demand
 * to whichever form was last asked for. The builder marks each assigned field with one bit, and
 * buildPartial copies only those fields. An empty string counts as unset, so it is not written and
 * does not override a value when merging.
 */
package clientlog.community;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;

/**
 * Holder class. Its static blocks check the protobuf runtime and build the descriptor and field
 * accessor table that the nested message and Builder both read.
 */
public final class CommPostResult {

  static {
    // Throws during class initialization if the protobuf runtime on the classpath rejects the
    // version given in these arguments, so a mismatch shows up before any message is used.
    RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        CommPostResult.class.getName());
  }

  /**
   * Read-only view shared by the message and its Builder, so code can read fields from either one
   * without building. Each field has a String getter and a ByteString getter that return the same
   * text, the latter encoded as UTF-8.
   */
  public interface CommunityPostResultOrBuilder extends

      com.google.protobuf.MessageOrBuilder {

    String getDraftId();

    ByteString getDraftIdBytes();

    String getPostId();

    ByteString getPostIdBytes();

    String getResult();

    ByteString getResultBytes();

    String getImageUploadTime();

    ByteString getImageUploadTimeBytes();

    String getImageCount();

    ByteString getImageCountBytes();

    String getPostIdTime();

    ByteString getPostIdTimeBytes();

    String getDocIdTime();

    ByteString getDocIdTimeBytes();

    String getDocId();

    ByteString getDocIdBytes();

    String getTotalTime();

    ByteString getTotalTimeBytes();

    String getSource();

    ByteString getSourceBytes();

    String getRewrite();

    ByteString getRewriteBytes();
  }

  /**
   * Once built, its fields are not reassigned, except that a getter may swap the stored String for
   * an equal ByteString or the reverse. Instances come only from a Builder, the parser, or the
   * shared default instance.
   */
  public static final class CommunityPostResult extends GeneratedMessage implements CommunityPostResultOrBuilder {
    private static final long serialVersionUID = 0L;

    public static Builder newBuilder(CommPostResult.CommunityPostResult prototype) {
      // DEFAULT_INSTANCE.toBuilder() gives an empty builder, and merging the prototype copies its
      // non-empty fields. The result starts equal to the prototype and can be changed without
      // affecting it.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so a bare builder skips the merge. Any other
      // message is merged field by field into a new builder.
      return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    @Override
    public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
      // The parent builder is told of later changes through onChanged, which the protobuf library
      // uses when this message is edited inside an enclosing builder.
      return new Builder(parent);
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
      // Reading the outer class's static field triggers its static block if it has not run yet, so
      // the descriptor is always built before it is returned.
      return CommPostResult.internal_static_ct_CommunityPostResult_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      // On first use, binds the accessor names listed in the outer static block to this class's
      // and Builder's methods by reflection. Later calls reuse that binding.
      return CommPostResult.internal_static_ct_CommunityPostResult_fieldAccessorTable
          .ensureFieldAccessorsInitialized(CommPostResult.CommunityPostResult.class, Builder.class);
    }

    public static CommPostResult.CommunityPostResult parseFrom(com.google.protobuf.CodedInputStream input) throws java.io.IOException {
      // parseWithIOException passes an underlying I/O failure on as a plain IOException rather
      // than a wrapped protocol exception.
      return com.google.protobuf.GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static CommPostResult.CommunityPostResult parseFrom(com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Mutable builder. It stores each field the same way the message does, plus bitField0_, which
     * records which fields were assigned since creation or the last clear().
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder> implements CommPostResult.CommunityPostResultOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return CommPostResult.internal_static_ct_CommunityPostResult_descriptor;
      }

      /**
       * Bit n-1 stands for field number n. For example, draftId is 0x1, docId (field 8) is 0x80
       * and rewrite (field 11) is 0x400. buildPartial0 copies only the fields whose bit is set.
       */
      private int bitField0_;

      /**
       * Starts as "" so an unassigned field reads as empty without a null check. It may later hold
       * a ByteString after parsing or a Bytes setter.
       */
      private Object draftId_ = "";

      private Object postId_ = "";

      private Object result_ = "";

      private Object imageUploadTime_ = "";

      private Object imageCount_ = "";

      private Object postIdTime_ = "";

      private Object docIdTime_ = "";

      private Object docId_ = "";

      private Object totalTime_ = "";

      private Object source_ = "";

      private Object rewrite_ = "";

      private Builder() {}

      private Builder(AbstractMessage.BuilderParent parent) {
        // Keeps the parent so that onChanged can notify it of each edit.
        super(parent);
      }

      @Override
      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Same accessor table as the message's own, so reflective access through the builder uses
        // the same names and order.
        return CommPostResult.internal_static_ct_CommunityPostResult_fieldAccessorTable
            .ensureFieldAccessorsInitialized(CommPostResult.CommunityPostResult.class, Builder.class);
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return CommPostResult.internal_static_ct_CommunityPostResult_descriptor;
      }

      @Override
      public CommPostResult.CommunityPostResult getDefaultInstanceForType() {
        return CommPostResult.CommunityPostResult.getDefaultInstance();
      }

      public Builder mergeFrom(CommPostResult.CommunityPostResult other) {
        // The shared default instance is compared by identity; it has only empty fields, so
        // merging it would change nothing.
        if (other == CommPostResult.CommunityPostResult.getDefaultInstance()) return this;
        // A field is copied only when it is non-empty, so an empty field in other never clears one
        // here. For example, merging {draftId "", postId "p2"} into a builder holding {draftId
        // "d1", postId "p1"} leaves draftId "d1" and sets postId to "p2". The stored object is
        // taken as it is, String or ByteString.
        if (!other.getDraftId().isEmpty()) {
          draftId_ = other.draftId_;
          bitField0_ |= 0x00000001;
          onChanged();
        }
        if (!other.getPostId().isEmpty()) {
          postId_ = other.postId_;
          bitField0_ |= 0x00000002;
          onChanged();
        }
        if (!other.getResult().isEmpty()) {
          result_ = other.result_;
          bitField0_ |= 0x00000004;
          onChanged();
        }
        if (!other.getImageUploadTime().isEmpty()) {
          imageUploadTime_ = other.imageUploadTime_;
          bitField0_ |= 0x00000008;
          onChanged();
        }
        if (!other.getImageCount().isEmpty()) {
          imageCount_ = other.imageCount_;
          bitField0_ |= 0x00000010;
          onChanged();
        }
        if (!other.getPostIdTime().isEmpty()) {
          postIdTime_ = other.postIdTime_;
          bitField0_ |= 0x00000020;
          onChanged();
        }
        if (!other.getDocIdTime().isEmpty()) {
          docIdTime_ = other.docIdTime_;
          bitField0_ |= 0x00000040;
          onChanged();
        }
        if (!other.getDocId().isEmpty()) {
          docId_ = other.docId_;
          bitField0_ |= 0x00000080;
          onChanged();
        }
        if (!other.getTotalTime().isEmpty()) {
          totalTime_ = other.totalTime_;
          bitField0_ |= 0x00000100;
          onChanged();
        }
        if (!other.getSource().isEmpty()) {
          source_ = other.source_;
          bitField0_ |= 0x00000200;
          onChanged();
        }
        if (!other.getRewrite().isEmpty()) {
          rewrite_ = other.rewrite_;
          bitField0_ |= 0x00000400;
          onChanged();
        }
        // Unknown fields from other are added too, so data for field numbers this type does not
        // declare survives the merge.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // No field is required, so a builder is always complete enough to build.
        return true;
      }

      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry
      ) throws java.io.IOException {
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          // Reads tags until readTag returns 0 at the end of input, or until parseUnknownField
          // reports an end-group tag.
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Each tag is (field number << 3) | 2, where wire type 2 means length-delimited.
              // Field 1 gives 1*8+2 = 10 and field 11 gives 11*8+2 = 90. If a field appears twice,
              // the later value overwrites the earlier one.
              case 10: {
                // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid UTF-8, so
                // a parsed value never needs a lossy decode later.
                draftId_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              case 18: {
                postId_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000002;
                break;
              } // case 18
              case 26: {
                result_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000004;
                break;
              } // case 26
              case 34: {
                imageUploadTime_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000008;
                break;
              } // case 34
              case 42: {
                imageCount_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000010;
                break;
              } // case 42
              case 50: {
                postIdTime_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000020;
                break;
              } // case 50
              case 58: {
                docIdTime_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000040;
                break;
              } // case 58
              case 66: {
                docId_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000080;
                break;
              } // case 66
              case 74: {
                totalTime_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000100;
                break;
              } // case 74
              case 82: {
                source_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000200;
                break;
              } // case 82
              case 90: {
                rewrite_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000400;
                break;
              } // case 90
              // Any other tag goes here, including a known field number sent with another wire
              // type (field 1 as a varint is tag 8). parseUnknownField keeps such fields as
              // unknown fields, and it returns false on an end-group tag, which stops this
              // message.
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // If the protocol exception wraps an underlying IOException, that one is rethrown;
          // otherwise the exception itself is.
          throw e.unwrapIOException();
        } finally {
          // Runs even when parsing fails, so a parent builder still learns about the fields stored
          // before the error.
          onChanged();
        }
        return this;
      }

      @Override
      public CommPostResult.CommunityPostResult build() {
        // The message's isInitialized always returns true, so in practice build never throws here
        // and returns the same as buildPartial.
        CommPostResult.CommunityPostResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public CommPostResult.CommunityPostResult buildPartial() {
        // The constructor leaves every field as "", and buildPartial0 then copies only the
        // assigned ones. When no bit is set the copy is skipped, and the result equals the default
        // instance apart from unknown fields.
        CommPostResult.CommunityPostResult result = new CommPostResult.CommunityPostResult(this);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      @Override
      public Builder clear() {
        // super.clear() drops the unknown fields. The rest resets every bit and every field to "",
        // so the builder matches a fresh one.
        super.clear();
        bitField0_ = 0;
        draftId_ = "";
        postId_ = "";
        result_ = "";
        imageUploadTime_ = "";
        imageCount_ = "";
        postIdTime_ = "";
        docIdTime_ = "";
        docId_ = "";
        totalTime_ = "";
        source_ = "";
        rewrite_ = "";
        return this;
      }

      private void buildPartial0(CommPostResult.CommunityPostResult result) {
        // The bits are read once into a local. Each set bit copies the builder's current object,
        // String or ByteString, into the message. For example, bitField0_ = 0x005 copies draftId_
        // and result_; the other nine fields stay "".
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.draftId_ = draftId_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.postId_ = postId_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.result_ = result_;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.imageUploadTime_ = imageUploadTime_;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.imageCount_ = imageCount_;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          result.postIdTime_ = postIdTime_;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          result.docIdTime_ = docIdTime_;
        }
        if (((from_bitField0_ & 0x00000080) != 0)) {
          result.docId_ = docId_;
        }
        if (((from_bitField0_ & 0x00000100) != 0)) {
          result.totalTime_ = totalTime_;
        }
        if (((from_bitField0_ & 0x00000200) != 0)) {
          result.source_ = source_;
        }
        if (((from_bitField0_ & 0x00000400) != 0)) {
          result.rewrite_ = rewrite_;
        }
      }

      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // A message of this same type takes the typed merge above. Any other Message goes to the
        // library's descriptor-based merge.
        if (other instanceof CommPostResult.CommunityPostResult) {
          return mergeFrom((CommPostResult.CommunityPostResult)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * A ByteString from parsing or setDraftIdBytes is decoded once, and the String replaces it,
       * so later reads skip the decode.
       */
      public String getDraftId() {
        Object ref = draftId_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          draftId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      /**
       * The reverse of getDraftId: the String is encoded once and the ByteString is kept, so the
       * field holds whichever form was asked for last. Both forms carry the same text.
       */
      public ByteString getDraftIdBytes() {
        Object ref = draftId_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          draftId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public Builder setDraftId(
          String value) {
        // A null value returns the builder with the field and its bit left as they were.
        if (value == null) { return this; }
        draftId_ = value;
        // Setting the bit even for "" makes buildPartial0 copy it. The built message still treats
        // "" as unset when writing.
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      public Builder setDraftIdBytes(
          ByteString value) {
        if (value == null) { return this; }
        // checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8 before anything
        // is stored, keeping the field decodable.
        checkByteStringIsUtf8(value);
        draftId_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      public Builder clearDraftId() {
        // Takes the default instance's value, which is "". Clearing the bit makes buildPartial0
        // skip the field, so the built message keeps its own "".
        draftId_ = CommPostResult.CommunityPostResult.getDefaultInstance().getDraftId();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }

      /**
       * Same lazy decode as getDraftId, for field 2.
       */
      public String getPostId() {
        Object ref = postId_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          postId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString getPostIdBytes() {
        Object ref = postId_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          postId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public Builder setPostId(
          String value) {
        // Same rules as setDraftId: null is ignored, otherwise the value is stored and bit 0x2 is
        // set.
        if (value == null) { return this; }
        postId_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      public Builder setPostIdBytes(
          ByteString value) {
        if (value == null) { return this; }
        // Invalid UTF-8 is rejected before bit 0x2 is set.
        checkByteStringIsUtf8(value);
        postId_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      public Builder clearPostId() {
        // Resets field 2 to "" and clears bit 0x2.
        postId_ = CommPostResult.CommunityPostResult.getDefaultInstance().getPostId();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }

      /**
       * Lazy decode for field 3, with the same caching as getDraftId.
       */
      public String getResult() {
        Object ref = result_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          result_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString getResultBytes() {
        Object ref = result_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          result_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public Builder setResult(
          String value) {
        // Null is ignored; otherwise the value is stored with bit 0x4, the bit for field 3.
        if (value == null) { return this; }
        result_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      public Builder setResultBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);
        result_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      public Builder clearResult() {
        // Resets field 3 and clears bit 0x4.
        result_ = CommPostResult.CommunityPostResult.getDefaultInstance().getResult();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }

      /**
       * Lazy decode for field 4, imageUploadTime.
       */
      public String getImageUploadTime() {
        Object ref = imageUploadTime_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          imageUploadTime_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString getImageUploadTimeBytes() {
        Object ref = imageUploadTime_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          imageUploadTime_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public Builder setImageUploadTime(
          String value) {
        // Stores field 4 with bit 0x8; a null value changes nothing.
        if (value == null) { return this; }
        imageUploadTime_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }

      public Builder setImageUploadTimeBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);
        imageUploadTime_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }

      public Builder clearImageUploadTime() {
        // Resets field 4 to "" and clears bit 0x8.
        imageUploadTime_ = CommPostResult.CommunityPostResult.getDefaultInstance().getImageUploadTime();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }

      /**
       * Field 5 is a string like the rest: nothing here parses or checks it as a number.
       */
      public String getImageCount() {
        Object ref = imageCount_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          imageCount_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString getImageCountBytes() {
        Object ref = imageCount_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          imageCount_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public Builder setImageCount(
          String value) {
        // Stores field 5 with bit 0x10; a null value changes nothing.
        if (value == null) { return this; }
        imageCount_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }

      public Builder setImageCountBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);
        imageCount_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }

      public Builder clearImageCount() {
        // Resets field 5 and clears bit 0x10.
        imageCount_ = CommPostResult.CommunityPostResult.getDefaultInstance().getImageCount();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }

      /**
       * Lazy decode for field 6, postIdTime.
       */
      public String getPostIdTime() {
        Object ref = postIdTime_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          postIdTime_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString getPostIdTimeBytes() {
        Object ref = postIdTime_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          postIdTime_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public Builder setPostIdTime(
          String value) {
        // Stores field 6 with bit 0x20; a null value changes nothing.
        if (value == null) { return this; }
        postIdTime_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }

      public Builder setPostIdTimeBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);
        postIdTime_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }

      public Builder clearPostIdTime() {
        // Resets field 6 and clears bit 0x20.
        postIdTime_ = CommPostResult.CommunityPostResult.getDefaultInstance().getPostIdTime();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
        return this;
      }

      /**
       * Lazy decode for field 7, docIdTime.
       */
      public String getDocIdTime() {
        Object ref = docIdTime_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          docIdTime_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString getDocIdTimeBytes() {
        Object ref = docIdTime_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          docIdTime_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public Builder setDocIdTime(
          String value) {
        // Stores field 7 with bit 0x40; a null value changes nothing.
        if (value == null) { return this; }
        docIdTime_ = value;
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }

      public Builder setDocIdTimeBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);
        docIdTime_ = value;
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }

      public Builder clearDocIdTime() {
        // Resets field 7 and clears bit 0x40.
        docIdTime_ = CommPostResult.CommunityPostResult.getDefaultInstance().getDocIdTime();
        bitField0_ = (bitField0_ & ~0x00000040);
        onChanged();
        return this;
      }

      /**
       * Lazy decode for field 8, docId.
       */
      public String getDocId() {
        Object ref = docId_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          docId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString getDocIdBytes() {
        Object ref = docId_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          docId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public Builder setDocId(
          String value) {
        // Stores field 8 with bit 0x80; a null value changes nothing.
        if (value == null) { return this; }
        docId_ = value;
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }

      public Builder setDocIdBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);
        docId_ = value;
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }

      public Builder clearDocId() {
        // Resets field 8 and clears bit 0x80.
        docId_ = CommPostResult.CommunityPostResult.getDefaultInstance().getDocId();
        bitField0_ = (bitField0_ & ~0x00000080);
        onChanged();
        return this;
      }

      /**
       * Lazy decode for field 9, totalTime.
       */
      public String getTotalTime() {
        Object ref = totalTime_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          totalTime_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString getTotalTimeBytes() {
        Object ref = totalTime_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          totalTime_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public Builder setTotalTime(
          String value) {
        // Stores field 9 with bit 0x100; a null value changes nothing.
        if (value == null) { return this; }
        totalTime_ = value;
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
      }

      public Builder setTotalTimeBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);
        totalTime_ = value;
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
      }

      public Builder clearTotalTime() {
        // Resets field 9 and clears bit 0x100.
        totalTime_ = CommPostResult.CommunityPostResult.getDefaultInstance().getTotalTime();
        bitField0_ = (bitField0_ & ~0x00000100);
        onChanged();
        return this;
      }

      /**
       * Lazy decode for field 10, source.
       */
      public String getSource() {
        Object ref = source_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          source_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString getSourceBytes() {
        Object ref = source_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          source_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public Builder setSource(
          String value) {
        // Stores field 10 with bit 0x200; a null value changes nothing.
        if (value == null) { return this; }
        source_ = value;
        bitField0_ |= 0x00000200;
        onChanged();
        return this;
      }

      public Builder setSourceBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);
        source_ = value;
        bitField0_ |= 0x00000200;
        onChanged();
        return this;
      }

      public Builder clearSource() {
        // Resets field 10 and clears bit 0x200.
        source_ = CommPostResult.CommunityPostResult.getDefaultInstance().getSource();
        bitField0_ = (bitField0_ & ~0x00000200);
        onChanged();
        return this;
      }

      /**
       * Lazy decode for field 11, rewrite, the highest field number.
       */
      public String getRewrite() {
        Object ref = rewrite_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          rewrite_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString getRewriteBytes() {
        Object ref = rewrite_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          rewrite_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public Builder setRewrite(
          String value) {
        // Stores field 11 with bit 0x400; a null value changes nothing.
        if (value == null) { return this; }
        rewrite_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }

      public Builder setRewriteBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);
        rewrite_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }

      public Builder clearRewrite() {
        // Resets field 11 and clears bit 0x400, the highest bit in use.
        rewrite_ = CommPostResult.CommunityPostResult.getDefaultInstance().getRewrite();
        bitField0_ = (bitField0_ & ~0x00000400);
        onChanged();
        return this;
      }

    }

    /**
     * The wire field number. writeTo and getSerializedSize use it as a literal, and hashCode mixes
     * it in by name.
     */
    public static final int DRAFT_ID_FIELD_NUMBER = 1;

    /**
     * Volatile, so a form cached by one thread's getter is seen whole by other threads. Both forms
     * hold the same text, so a race only repeats a conversion. The Object type is not declared
     * Serializable, which is why the serial warning is suppressed.
     */
    @SuppressWarnings("serial")

    private volatile Object draftId_ = "";

    /**
     * The String form is returned as it is. A ByteString is decoded once and replaced by the
     * String.
     */
    public String getDraftId() {
      Object ref = draftId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        draftId_ = s;
        return s;
      }
    }

    /**
     * The String is encoded to UTF-8 once and replaced by the bytes. writeTo and getSerializedSize
     * accept either form.
     */
    public ByteString getDraftIdBytes() {
      Object ref = draftId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        draftId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 2, written on the wire with tag 18.
     */
    public static final int POST_ID_FIELD_NUMBER = 2;

    @SuppressWarnings("serial")

    private volatile Object postId_ = "";

    public String getPostId() {
      Object ref = postId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        postId_ = s;
        return s;
      }
    }

    public ByteString getPostIdBytes() {
      Object ref = postId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        postId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 3, written on the wire with tag 26.
     */
    public static final int RESULT_FIELD_NUMBER = 3;

    @SuppressWarnings("serial")

    private volatile Object result_ = "";

    public String getResult() {
      Object ref = result_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        result_ = s;
        return s;
      }
    }

    public ByteString getResultBytes() {
      Object ref = result_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        result_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 4, written on the wire with tag 34.
     */
    public static final int IMAGE_UPLOAD_TIME_FIELD_NUMBER = 4;

    @SuppressWarnings("serial")

    private volatile Object imageUploadTime_ = "";

    public String getImageUploadTime() {
      Object ref = imageUploadTime_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        imageUploadTime_ = s;
        return s;
      }
    }

    public ByteString getImageUploadTimeBytes() {
      Object ref = imageUploadTime_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        imageUploadTime_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 5, written on the wire with tag 42.
     */
    public static final int IMAGE_COUNT_FIELD_NUMBER = 5;

    @SuppressWarnings("serial")

    private volatile Object imageCount_ = "";

    public String getImageCount() {
      Object ref = imageCount_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        imageCount_ = s;
        return s;
      }
    }

    public ByteString getImageCountBytes() {
      Object ref = imageCount_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        imageCount_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 6, written on the wire with tag 50.
     */
    public static final int POST_ID_TIME_FIELD_NUMBER = 6;

    @SuppressWarnings("serial")

    private volatile Object postIdTime_ = "";

    public String getPostIdTime() {
      Object ref = postIdTime_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        postIdTime_ = s;
        return s;
      }
    }

    public ByteString getPostIdTimeBytes() {
      Object ref = postIdTime_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        postIdTime_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 7, written on the wire with tag 58.
     */
    public static final int DOC_ID_TIME_FIELD_NUMBER = 7;

    @SuppressWarnings("serial")

    private volatile Object docIdTime_ = "";

    public String getDocIdTime() {
      Object ref = docIdTime_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        docIdTime_ = s;
        return s;
      }
    }

    public ByteString getDocIdTimeBytes() {
      Object ref = docIdTime_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        docIdTime_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 8, written on the wire with tag 66.
     */
    public static final int DOC_ID_FIELD_NUMBER = 8;

    @SuppressWarnings("serial")

    private volatile Object docId_ = "";

    public String getDocId() {
      Object ref = docId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        docId_ = s;
        return s;
      }
    }

    public ByteString getDocIdBytes() {
      Object ref = docId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        docId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 9, written on the wire with tag 74.
     */
    public static final int TOTAL_TIME_FIELD_NUMBER = 9;

    @SuppressWarnings("serial")

    private volatile Object totalTime_ = "";

    public String getTotalTime() {
      Object ref = totalTime_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        totalTime_ = s;
        return s;
      }
    }

    public ByteString getTotalTimeBytes() {
      Object ref = totalTime_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        totalTime_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 10, written on the wire with tag 82.
     */
    public static final int SOURCE_FIELD_NUMBER = 10;

    @SuppressWarnings("serial")

    private volatile Object source_ = "";

    public String getSource() {
      Object ref = source_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        source_ = s;
        return s;
      }
    }

    public ByteString getSourceBytes() {
      Object ref = source_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        source_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 11, written on the wire with tag 90.
     */
    public static final int REWRITE_FIELD_NUMBER = 11;

    @SuppressWarnings("serial")

    private volatile Object rewrite_ = "";

    public String getRewrite() {
      Object ref = rewrite_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        rewrite_ = s;
        return s;
      }
    }

    public ByteString getRewriteBytes() {
      Object ref = rewrite_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        rewrite_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * -1 means not yet checked. The first call stores 1 because no field is required, and every
     * later call returns true straight from the cache.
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
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields are written in ascending number order, and empty strings are skipped because an
      // empty value equals unset. isStringEmpty accepts either stored form. Unknown fields come
      // last, after the eleven known ones.
      if (!isStringEmpty(draftId_)) {
        GeneratedMessage.writeString(output, 1, draftId_);
      }
      if (!isStringEmpty(postId_)) {
        GeneratedMessage.writeString(output, 2, postId_);
      }
      if (!isStringEmpty(result_)) {
        GeneratedMessage.writeString(output, 3, result_);
      }
      if (!isStringEmpty(imageUploadTime_)) {
        GeneratedMessage.writeString(output, 4, imageUploadTime_);
      }
      if (!isStringEmpty(imageCount_)) {
        GeneratedMessage.writeString(output, 5, imageCount_);
      }
      if (!isStringEmpty(postIdTime_)) {
        GeneratedMessage.writeString(output, 6, postIdTime_);
      }
      if (!isStringEmpty(docIdTime_)) {
        GeneratedMessage.writeString(output, 7, docIdTime_);
      }
      if (!isStringEmpty(docId_)) {
        GeneratedMessage.writeString(output, 8, docId_);
      }
      if (!isStringEmpty(totalTime_)) {
        GeneratedMessage.writeString(output, 9, totalTime_);
      }
      if (!isStringEmpty(source_)) {
        GeneratedMessage.writeString(output, 10, source_);
      }
      if (!isStringEmpty(rewrite_)) {
        GeneratedMessage.writeString(output, 11, rewrite_);
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // Cached in memoizedSize, which stays -1 until the first call. The fields do not change
      // after build, so the cached size stays correct.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!isStringEmpty(draftId_)) {
        // computeStringSize counts the tag, the length varint and the UTF-8 bytes. For example,
        // draftId "abc" costs 1 + 1 + 3 = 5 bytes.
        size += GeneratedMessage.computeStringSize(1, draftId_);
      }
      if (!isStringEmpty(postId_)) {
        size += GeneratedMessage.computeStringSize(2, postId_);
      }
      if (!isStringEmpty(result_)) {
        size += GeneratedMessage.computeStringSize(3, result_);
      }
      if (!isStringEmpty(imageUploadTime_)) {
        size += GeneratedMessage.computeStringSize(4, imageUploadTime_);
      }
      if (!isStringEmpty(imageCount_)) {
        size += GeneratedMessage.computeStringSize(5, imageCount_);
      }
      if (!isStringEmpty(postIdTime_)) {
        size += GeneratedMessage.computeStringSize(6, postIdTime_);
      }
      if (!isStringEmpty(docIdTime_)) {
        size += GeneratedMessage.computeStringSize(7, docIdTime_);
      }
      if (!isStringEmpty(docId_)) {
        size += GeneratedMessage.computeStringSize(8, docId_);
      }
      if (!isStringEmpty(totalTime_)) {
        size += GeneratedMessage.computeStringSize(9, totalTime_);
      }
      if (!isStringEmpty(source_)) {
        size += GeneratedMessage.computeStringSize(10, source_);
      }
      if (!isStringEmpty(rewrite_)) {
        size += GeneratedMessage.computeStringSize(11, rewrite_);
      }
      // Unknown fields add their own encoded size, matching the write in writeTo.
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // An object of another type goes to the library's descriptor-based equality.
      if (!(obj instanceof CommPostResult.CommunityPostResult)) {
        return super.equals(obj);
      }
      CommPostResult.CommunityPostResult other = (CommPostResult.CommunityPostResult) obj;

      // The comparison goes through the String getters, so two messages are equal even if one
      // stores a field as String and the other as ByteString. Unknown fields must also match.
      if (!getDraftId()
          .equals(other.getDraftId())) return false;
      if (!getPostId()
          .equals(other.getPostId())) return false;
      if (!getResult()
          .equals(other.getResult())) return false;
      if (!getImageUploadTime()
          .equals(other.getImageUploadTime())) return false;
      if (!getImageCount()
          .equals(other.getImageCount())) return false;
      if (!getPostIdTime()
          .equals(other.getPostIdTime())) return false;
      if (!getDocIdTime()
          .equals(other.getDocIdTime())) return false;
      if (!getDocId()
          .equals(other.getDocId())) return false;
      if (!getTotalTime()
          .equals(other.getTotalTime())) return false;
      if (!getSource()
          .equals(other.getSource())) return false;
      if (!getRewrite()
          .equals(other.getRewrite())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 means not yet computed, so a hash that happens to come out as exactly 0 is recomputed on
      // each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starts from the descriptor's hash, then mixes in each field's number (times 37) and its
      // string hash (times 53), and finally the unknown fields (times 29). Equal messages
      // therefore give equal hashes.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + DRAFT_ID_FIELD_NUMBER;
      hash = (53 * hash) + getDraftId().hashCode();
      hash = (37 * hash) + POST_ID_FIELD_NUMBER;
      hash = (53 * hash) + getPostId().hashCode();
      hash = (37 * hash) + RESULT_FIELD_NUMBER;
      hash = (53 * hash) + getResult().hashCode();
      hash = (37 * hash) + IMAGE_UPLOAD_TIME_FIELD_NUMBER;
      hash = (53 * hash) + getImageUploadTime().hashCode();
      hash = (37 * hash) + IMAGE_COUNT_FIELD_NUMBER;
      hash = (53 * hash) + getImageCount().hashCode();
      hash = (37 * hash) + POST_ID_TIME_FIELD_NUMBER;
      hash = (53 * hash) + getPostIdTime().hashCode();
      hash = (37 * hash) + DOC_ID_TIME_FIELD_NUMBER;
      hash = (53 * hash) + getDocIdTime().hashCode();
      hash = (37 * hash) + DOC_ID_FIELD_NUMBER;
      hash = (53 * hash) + getDocId().hashCode();
      hash = (37 * hash) + TOTAL_TIME_FIELD_NUMBER;
      hash = (53 * hash) + getTotalTime().hashCode();
      hash = (37 * hash) + SOURCE_FIELD_NUMBER;
      hash = (53 * hash) + getSource().hashCode();
      hash = (37 * hash) + REWRITE_FIELD_NUMBER;
      hash = (53 * hash) + getRewrite().hashCode();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static CommPostResult.CommunityPostResult parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // PARSER.parseFrom parses the bytes and then checks initialization, reporting a failure as
      // InvalidProtocolBufferException.
      return PARSER.parseFrom(data);
    }

    public static CommPostResult.CommunityPostResult parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CommPostResult.CommunityPostResult parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // A ByteString input is parsed the same way as the other in-memory overloads.
      return PARSER.parseFrom(data);
    }

    public static CommPostResult.CommunityPostResult parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CommPostResult.CommunityPostResult parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Parses the whole array as one message.
      return PARSER.parseFrom(data);
    }

    public static CommPostResult.CommunityPostResult parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CommPostResult.CommunityPostResult parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads the stream to its end as one message. I/O errors arrive as plain IOException.
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input);
    }

    public static CommPostResult.CommunityPostResult parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static CommPostResult.CommunityPostResult parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length first and then exactly that many bytes, so several messages can be
      // stored back to back in one stream. It returns null if the stream ends cleanly before a
      // length.
      return com.google.protobuf.GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static CommPostResult.CommunityPostResult parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Same as toBuilder on the default instance, which returns a bare Builder without a merge.
      return DEFAULT_INSTANCE.toBuilder();
    }

    private CommunityPostResult(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      // Used by buildPartial: super takes the builder's unknown fields, and the field initializers
      // leave everything "" until buildPartial0 fills it in.
      super(builder);
    }
    private CommunityPostResult() {
      // Used only for DEFAULT_INSTANCE, which has all eleven fields empty.
      draftId_ = "";
      postId_ = "";
      result_ = "";
      imageUploadTime_ = "";
      imageCount_ = "";
      postIdTime_ = "";
      docIdTime_ = "";
      docId_ = "";
      totalTime_ = "";
      source_ = "";
      rewrite_ = "";
    }

    public static CommPostResult.CommunityPostResult getDefaultInstance() {
      // The shared empty instance. mergeFrom and toBuilder compare against it by identity.
      return DEFAULT_INSTANCE;
    }

    private static final CommPostResult.CommunityPostResult DEFAULT_INSTANCE;
    static {
      // Repeats the runtime check before the default instance is created.
      RuntimeVersion.validateProtobufGencodeVersion(
          RuntimeVersion.RuntimeDomain.PUBLIC,
          /* major= */ 4,
          /* minor= */ 28,
          /* patch= */ 2,
          /* suffix= */ "",
          CommunityPostResult.class.getName());
      // Created after the check, so the instance exists before newBuilder, toBuilder or
      // getDefaultInstance can run.
      DEFAULT_INSTANCE = new CommPostResult.CommunityPostResult();
    }

    /**
     * The single parser that every parseFrom overload ends in.
     */
    private static final com.google.protobuf.Parser<CommPostResult.CommunityPostResult>
        PARSER = new com.google.protobuf.AbstractParser<CommPostResult.CommunityPostResult>() {
      @Override
      public CommPostResult.CommunityPostResult parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Fills a fresh builder. On any failure, the fields read so far are attached as the
        // unfinished message, and a caller can recover them from the exception.
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.google.protobuf.UninitializedMessageException e) {
          // The unchecked missing-fields exception is turned into the checked protocol exception
          // that parsers declare.
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          // Any other I/O failure is wrapped so that callers see one exception type.
          throw new com.google.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        // buildPartial skips the initialization check. The library's parseFrom performs that check
        // after this returns.
        return builder.buildPartial();
      }
    };

    public static com.google.protobuf.Parser<CommPostResult.CommunityPostResult> parser() {
      // The same instance as getParserForType, for callers without a message at hand.
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<CommPostResult.CommunityPostResult> getParserForType() {
      // Lets reflective code parse this type from any instance of it.
      return PARSER;
    }

    @Override
    public CommPostResult.CommunityPostResult getDefaultInstanceForType() {
      // Every instance reports the same shared default.
      return DEFAULT_INSTANCE;
    }
  }

  /**
   * Descriptor of the message type. It is assigned once in the static block below and read by
   * getDescriptor in both the message and the Builder.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ct_CommunityPostResult_descriptor;
  /**
   * Maps field names to accessor methods. It is built below and bound to classes lazily by
   * ensureFieldAccessorsInitialized.
   */
  public static final
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_ct_CommunityPostResult_fieldAccessorTable;

  static {
    // The serialized schema of this file, split into concatenated pieces. Only the protobuf
    // library reads it.
    java.lang.String[] descriptorData = {
      "\n community/comm_post_result.proto\022\023cli" +
      "entlog.community\"\332\002\n\023CommunityPostResult" +
      "\022\032\n\010draft_id\030\001 \001(\tR\010draft_id\022\030\n\007post_id" +
      "\030\002 \001(\tR\007post_id\022\026\n\006result\030\003 \001(\tR\006result\022" +
      ",\n\021image_upload_time\030\004 \001(\tR\021image_upload" +
      "_time\022 \n\013image_count\030\005 \001(\tR\013image_count\022" +
      "\"\n\014post_id_time\030\006 \001(\tR\014post_id_time\022 \n\013d" +
      "oc_id_time\030\007 \001(\tR\013doc_id_time\022\026\n\006doc_id\030" +
      "\010 \001(\tR\006doc_id\022\036\n\ntotal_time\030\t \001(\tR\ntotal" +
      "_time\022\026\n\006source\030\n \001(\tR\006source\022\017\n\007rewrite" +
      "\030\013 \001(\tb\006proto3"
    };
    // Parses the schema with an empty dependency array, so it refers to no other file descriptor.
    com.google.protobuf.Descriptors.FileDescriptor descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // get(0) takes the first message type in the schema, which the nested message and Builder rely
    // on.
    internal_static_ct_CommunityPostResult_descriptor =
      descriptor.getMessageTypes().get(0);
    // Each name maps to the getX, setX, clearX and hasX-style methods. The library pairs the names
    // with the descriptor's fields by position, so the order must follow field numbers 1 to 11.
    internal_static_ct_CommunityPostResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_ct_CommunityPostResult_descriptor,
        new java.lang.String[] { "DraftId", "PostId", "Result", "ImageUploadTime", "ImageCount", "PostIdTime", "DocIdTime", "DocId", "TotalTime", "Source", "Rewrite", });
    // Resolves the descriptor's feature settings and freezes them, so the descriptor is not
    // changed after this block.
    descriptor.resolveAllFeaturesImmutable();
  }
}
