/*
 * Defines a protobuf message with a string at field 1, a boolean at field 2 and a string at field
 * 3, along with its immutable message class, mutable builder and parser. Incoming bytes go through
 * PARSER into Builder.mergeFrom, which sets fields and per-field bits, and buildPartial then
 * copies only the marked fields into a new message. Outgoing bytes come from writeTo, and
 * getSerializedSize must follow the same rules. The message and builder share the descriptor and
 * accessor table that the outer static block builds from embedded descriptor data. String fields
 * hold either a String or a ByteString and convert lazily.
 */
package clientlog.profile;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holds the message type together with the descriptor and reflection table built by its static
 * block, and both the message and the builder read those two static fields.
 */
public final class ClickProfilePageOuterClass {
  static {
    // Checks at class load that the protobuf runtime is compatible with the generated-code version
    // numbers given here; if it is not, this throws and class initialization fails.
    RuntimeVersion.validateProtobufGencodeVersion(
      RuntimeVersion.RuntimeDomain.PUBLIC,
      /* major= */ 4,
      /* minor= */ 28,
      /* patch= */ 2,
      /* suffix= */ "",
      ClickProfilePageOuterClass.class.getName());
  }

  /**
   * Read-only view shared by the message and its builder, so code that only reads the three fields
   * can accept either one.
   */
  public interface ClickProfilePageOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>string profileUserType = 1 [json_name = "Profile User Type"];</code>
     * @return The profileUserType.
     */
    String getProfileUserType();

    /**
     * <code>string profileUserType = 1 [json_name = "Profile User Type"];</code>
     * @return The bytes for profileUserType.
     */
    ByteString
        getProfileUserTypeBytes();

    /**
     * <code>bool profileSelfUsage = 2 [json_name = "Profile Self Usage"];</code>
     * @return The profileSelfUsage.
     */
    boolean getProfileSelfUsage();

    /**
     * <code>string sourcePage = 3 [json_name = "Source Page"];</code>
     * @return The sourcePage.
     */
    String getSourcePage();

    /**
     * <code>string sourcePage = 3 [json_name = "Source Page"];</code>
     * @return The bytes for sourcePage.
     */
    ByteString
        getSourcePageBytes();
  }
  /**
   * Protobuf type {@code clientlog.profile.ClickProfilePage}
   */
  public static final class ClickProfilePage extends
      GeneratedMessage implements
      ClickProfilePageOrBuilder {
    private static final long serialVersionUID = 0L;
    static {
      // Repeats the runtime check for the nested class, which is initialized separately from the
      // outer class.
      RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        ClickProfilePage.class.getName());
    }
    // Use ClickProfilePage.newBuilder() to construct.
    private ClickProfilePage(GeneratedMessage.Builder<?> builder) {
      // Used by buildPartial: the field initializers already hold empty strings and false, and
      // buildPartial0 then overwrites only the fields the builder marked as set.
      super(builder);
    }
    /**
     * Builds the single default instance with the proto3 defaults: empty strings and false.
     */
    private ClickProfilePage() {
      profileUserType_ = "";
      sourcePage_ = "";
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      // Returns the descriptor built in the outer static block; the builder's descriptor methods
      // return the same object.
      return ClickProfilePageOuterClass.descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The table is created with only field names; this call binds those names to this class's
      // and the builder's accessor methods the first time it is used.
      return ClickProfilePageOuterClass.fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ClickProfilePage.class, Builder.class);
    }

    public static final int PROFILEUSERTYPE_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString, and each getter below swaps in the form it
     * returns. The field is volatile so that a converted value stored by one thread is visible to
     * other threads.
     */
    @SuppressWarnings("serial")
    private volatile Object profileUserType_ = "";
    /**
     * <code>string profileUserType = 1 [json_name = "Profile User Type"];</code>
     * @return The profileUserType.
     */
    @Override
    public String getProfileUserType() {
      // If bytes are cached, this decodes them as UTF-8 once and stores the String, so later calls
      // return it directly.
      Object ref = profileUserType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        profileUserType_ = s;
        return s;
      }
    }
    /**
     * <code>string profileUserType = 1 [json_name = "Profile User Type"];</code>
     * @return The bytes for profileUserType.
     */
    @Override
    public ByteString
        getProfileUserTypeBytes() {
      // The mirror case: encodes a cached String to UTF-8 once and keeps the ByteString, so later
      // calls return that same object.
      Object ref = profileUserType_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        profileUserType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field numbers, also mixed into hashCode ahead of each field's value.
     */
    public static final int PROFILESELFUSAGE_FIELD_NUMBER = 2;
    private boolean profileSelfUsage_ = false;
    /**
     * <code>bool profileSelfUsage = 2 [json_name = "Profile Self Usage"];</code>
     * @return The profileSelfUsage.
     */
    @Override
    public boolean getProfileSelfUsage() {
      return profileSelfUsage_;
    }

    public static final int SOURCEPAGE_FIELD_NUMBER = 3;
    @SuppressWarnings("serial")
    private volatile Object sourcePage_ = "";
    /**
     * <code>string sourcePage = 3 [json_name = "Source Page"];</code>
     * @return The sourcePage.
     */
    @Override
    public String getSourcePage() {
      Object ref = sourcePage_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        sourcePage_ = s;
        return s;
      }
    }
    /**
     * <code>string sourcePage = 3 [json_name = "Source Page"];</code>
     * @return The bytes for sourcePage.
     */
    @Override
    public ByteString
        getSourcePageBytes() {
      Object ref = sourcePage_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        sourcePage_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Initialization cache, where -1 means not yet checked and 1 means initialized. The message
     * has no required fields, so the first call stores 1 and every call returns true.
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
      // Proto3 leaves defaults off the wire, so an empty string or false writes no bytes. Fields
      // go out in field-number order, with unknown fields kept from parsing appended last.
      if (!GeneratedMessage.isStringEmpty(profileUserType_)) {
        GeneratedMessage.writeString(output, 1, profileUserType_);
      }
      if (profileSelfUsage_ != false) {
        output.writeBool(2, profileSelfUsage_);
      }
      if (!GeneratedMessage.isStringEmpty(sourcePage_)) {
        GeneratedMessage.writeString(output, 3, sourcePage_);
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // A value of -1 means the size is not yet computed, and because the message is immutable the
      // cached value stays valid. The conditions must match writeTo exactly. Example:
      // profileUserType "ab" alone costs 1 tag byte, 1 length byte and 2 data bytes, for 4 in
      // total.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!GeneratedMessage.isStringEmpty(profileUserType_)) {
        size += GeneratedMessage.computeStringSize(1, profileUserType_);
      }
      if (profileSelfUsage_ != false) {
        size += CodedOutputStream.computeBoolSize(2, profileSelfUsage_);
      }
      if (!GeneratedMessage.isStringEmpty(sourcePage_)) {
        size += GeneratedMessage.computeStringSize(3, sourcePage_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Identity shortcut; for an object of another type, the generic comparison in the superclass
      // decides.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof ClickProfilePage)) {
        return super.equals(obj);
      }
      ClickProfilePage other = (ClickProfilePage) obj;

      // Compares decoded Strings, so a message caching bytes equals one caching the same text as a
      // String; unknown fields must match too.
      if (!getProfileUserType()
          .equals(other.getProfileUserType())) return false;
      if (getProfileSelfUsage()
          != other.getProfileSelfUsage()) return false;
      if (!getSourcePage()
          .equals(other.getSourcePage())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Zero counts as not computed, so a hash that works out to 0 is recomputed on each call.
      // Each field adds its number and then its value: the hash starts at 41, becomes 19*41 plus
      // the descriptor hash, then 37 times that plus 1.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + PROFILEUSERTYPE_FIELD_NUMBER;
      hash = (53 * hash) + getProfileUserType().hashCode();
      hash = (37 * hash) + PROFILESELFUSAGE_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getProfileSelfUsage());
      hash = (37 * hash) + SOURCEPAGE_FIELD_NUMBER;
      hash = (53 * hash) + getSourcePage().hashCode();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload delegates to PARSER. The byte-array, ByteString and ByteBuffer
     * forms report malformed input as InvalidProtocolBufferException, while the stream forms below
     * also let I/O errors through as IOException.
     */
    public static ClickProfilePage parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ClickProfilePage parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ClickProfilePage parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ClickProfilePage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ClickProfilePage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ClickProfilePage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ClickProfilePage parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static ClickProfilePage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then that many bytes as one message, so consecutive
     * messages can be read from one stream; at end of stream it returns null.
     */
    public static ClickProfilePage parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static ClickProfilePage parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ClickProfilePage parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static ClickProfilePage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Builders start from the default instance, which toBuilder turns into an empty Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ClickProfilePage prototype) {
      // Copies only the prototype's non-default fields into a fresh builder (see mergeFrom).
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so it gets a bare builder; any other message is
      // merged in, including its unknown fields.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      // Creates a builder attached to a parent builder, so edits made through it are reported
      // upward via onChanged.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code clientlog.profile.ClickProfilePage}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        ClickProfilePageOrBuilder {
      /**
       * Same shared descriptor as the message class, so reflection sees the same fields on a
       * builder and on a built message.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return ClickProfilePageOuterClass.descriptor;
      }

      @Override
      public GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ClickProfilePageOuterClass.fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ClickProfilePage.class, Builder.class);
      }

      // Construct using ClickProfilePageOuterClass.ClickProfilePage.newBuilder()
      private Builder() {

      }

      private Builder(
          BuilderParent parent) {
        super(parent);
      }
      @Override
      public Builder clear() {
        // Resets every value and all three set-bits, so a following buildPartial copies nothing
        // and yields defaults.
        super.clear();
        bitField0_ = 0;
        profileUserType_ = "";
        profileSelfUsage_ = false;
        sourcePage_ = "";
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return ClickProfilePageOuterClass.descriptor;
      }

      @Override
      public ClickProfilePage getDefaultInstanceForType() {
        return ClickProfilePage.getDefaultInstance();
      }

      @Override
      public ClickProfilePage build() {
        // Unlike buildPartial, this checks initialization, but with no required fields the check
        // always passes.
        ClickProfilePage result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public ClickProfilePage buildPartial() {
        // Each call makes a new message; when no bit is set the copy step is skipped and the
        // result keeps its defaults.
        ClickProfilePage result = new ClickProfilePage(this);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(ClickProfilePage result) {
        // Bit 0x1 marks profileUserType, 0x2 marks profileSelfUsage and 0x4 marks sourcePage.
        // Example: after only setSourcePage, bitField0_ is 0x4, so the result gets the page, an
        // empty user type and false.
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.profileUserType_ = profileUserType_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.profileSelfUsage_ = profileSelfUsage_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.sourcePage_ = sourcePage_;
        }
      }

      @Override
      public Builder mergeFrom(Message other) {
        // An exact ClickProfilePage takes the typed path; any other Message is merged field by
        // field through descriptors by the superclass.
        if (other instanceof ClickProfilePage) {
          return mergeFrom((ClickProfilePage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(ClickProfilePage other) {
        // Merging the default instance changes nothing, so it returns immediately.
        if (other == ClickProfilePage.getDefaultInstance()) return this;
        // Only non-default values overwrite, so a merge never clears a field. Example: merging a
        // message whose sourcePage is "" into a builder holding "home" keeps "home". The stored
        // object is shared in whichever form it has.
        if (!other.getProfileUserType().isEmpty()) {
          profileUserType_ = other.profileUserType_;
          bitField0_ |= 0x00000001;
          onChanged();
        }
        if (other.getProfileSelfUsage() != false) {
          setProfileSelfUsage(other.getProfileSelfUsage());
        }
        if (!other.getSourcePage().isEmpty()) {
          sourcePage_ = other.sourcePage_;
          bitField0_ |= 0x00000004;
          onChanged();
        }
        // Unknown fields from the other message are added after the known fields are merged.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // No required fields, so a builder is always ready to build.
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A null registry is rejected before any bytes are read.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // A tag is the field number times 8 plus the wire type: 10 is field 1 length-delimited
            // (1*8+2), 16 is field 2 varint (2*8+0) and 26 is field 3 length-delimited (3*8+2).
            // Tag 0 ends the input, and a repeated field keeps its last value.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // Invalid UTF-8 fails here with InvalidProtocolBufferException, so strings read
                // from the wire always decode.
                profileUserType_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              case 16: {
                profileSelfUsage_ = input.readBool();
                bitField0_ |= 0x00000002;
                break;
              } // case 16
              case 26: {
                sourcePage_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000004;
                break;
              } // case 26
              default: {
                // The superclass keeps unknown tags so they are written back by writeTo. A false
                // return means an end-group tag was read, which ends this message.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // If the failure wraps an I/O error from the source, the underlying IOException is
          // rethrown instead.
          throw e.unwrapIOException();
        } finally {
          // Runs on success and on failure, so fields read before an error are still reported as
          // changed.
          onChanged();
        } // finally
        return this;
      }
      /**
       * One bit per field, recording that the field was set or parsed since the last clear;
       * buildPartial0 reads it.
       */
      private int bitField0_;

      /**
       * Same String-or-ByteString form as the message field, so merged and built values pass
       * through without conversion.
       */
      private Object profileUserType_ = "";
      /**
       * <code>string profileUserType = 1 [json_name = "Profile User Type"];</code>
       * @return The profileUserType.
       */
      public String getProfileUserType() {
        Object ref = profileUserType_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          profileUserType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string profileUserType = 1 [json_name = "Profile User Type"];</code>
       * @return The bytes for profileUserType.
       */
      public ByteString
          getProfileUserTypeBytes() {
        Object ref = profileUserType_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          profileUserType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string profileUserType = 1 [json_name = "Profile User Type"];</code>
       * @param value The profileUserType to set.
       * @return This builder for chaining.
       */
      public Builder setProfileUserType(
          String value) {
        // A null value leaves both the field and its bit unchanged and returns this builder.
        if (value == null) { return this; }
        profileUserType_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>string profileUserType = 1 [json_name = "Profile User Type"];</code>
       * @return This builder for chaining.
       */
      public Builder clearProfileUserType() {
        // Restores the default empty value and clears bit 0x1, so buildPartial no longer copies
        // this field.
        profileUserType_ = getDefaultInstance().getProfileUserType();
        bitField0_ &= ~0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>string profileUserType = 1 [json_name = "Profile User Type"];</code>
       * @param value The bytes for profileUserType to set.
       * @return This builder for chaining.
       */
      public Builder setProfileUserTypeBytes(
          ByteString value) {
        if (value == null) { return this; }
        // Rejects bytes that are not valid UTF-8 before storing them, so getProfileUserType can
        // always decode them.
        checkByteStringIsUtf8(value);
        profileUserType_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      private boolean profileSelfUsage_ ;
      /**
       * <code>bool profileSelfUsage = 2 [json_name = "Profile Self Usage"];</code>
       * @return The profileSelfUsage.
       */
      @Override
      public boolean getProfileSelfUsage() {
        return profileSelfUsage_;
      }
      /**
       * <code>bool profileSelfUsage = 2 [json_name = "Profile Self Usage"];</code>
       * @param value The profileSelfUsage to set.
       * @return This builder for chaining.
       */
      public Builder setProfileSelfUsage(boolean value) {

        // Sets bit 0x2 even for false, so buildPartial0 copies an explicit false, although writeTo
        // later omits it as a default.
        profileSelfUsage_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>bool profileSelfUsage = 2 [json_name = "Profile Self Usage"];</code>
       * @return This builder for chaining.
       */
      public Builder clearProfileSelfUsage() {
        // Clears the bit and resets the value to false together, so the built message keeps its
        // default.
        bitField0_ = (bitField0_ & ~0x00000002);
        profileSelfUsage_ = false;
        onChanged();
        return this;
      }

      /**
       * Builder copy of field 3, in the same String-or-ByteString form and with bit 0x4.
       */
      private Object sourcePage_ = "";
      /**
       * <code>string sourcePage = 3 [json_name = "Source Page"];</code>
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
       * <code>string sourcePage = 3 [json_name = "Source Page"];</code>
       * @return The bytes for sourcePage.
       */
      public ByteString
          getSourcePageBytes() {
        Object ref = sourcePage_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          sourcePage_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string sourcePage = 3 [json_name = "Source Page"];</code>
       * @param value The sourcePage to set.
       * @return This builder for chaining.
       */
      public Builder setSourcePage(
          String value) {
        // As with the user type, a null value is ignored.
        if (value == null) { return this; }
        sourcePage_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>string sourcePage = 3 [json_name = "Source Page"];</code>
       * @return This builder for chaining.
       */
      public Builder clearSourcePage() {
        // Restores the empty default and clears bit 0x4.
        sourcePage_ = getDefaultInstance().getSourcePage();
        bitField0_ &= ~0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>string sourcePage = 3 [json_name = "Source Page"];</code>
       * @param value The bytes for sourcePage to set.
       * @return This builder for chaining.
       */
      public Builder setSourcePageBytes(
          ByteString value) {
        if (value == null) { return this; }
        // Same UTF-8 check as setProfileUserTypeBytes before the bytes are stored.
        checkByteStringIsUtf8(value);
        sourcePage_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
    }

    private static final ClickProfilePage DEFAULT_INSTANCE;
    static {
      // Created once during class initialization; toBuilder and mergeFrom compare against it by
      // identity.
      DEFAULT_INSTANCE = new ClickProfilePage();
    }

    public static ClickProfilePage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<ClickProfilePage>
        PARSER = new AbstractParser<ClickProfilePage>() {
      @Override
      public ClickProfilePage parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Parses into a fresh builder and returns buildPartial without an initialization check. On
        // failure the fields read so far go onto the exception as the unfinished message, and an
        // IOException or UninitializedMessageException is converted to
        // InvalidProtocolBufferException.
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

    /**
     * Exposes the same parser instance that getParserForType returns.
     */
    public static Parser<ClickProfilePage> parser() {
      return PARSER;
    }

    @Override
    public Parser<ClickProfilePage> getParserForType() {
      return PARSER;
    }

    @Override
    public ClickProfilePage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Set once in the static block below; both the message and the builder return it.
   */
  public static final Descriptors.Descriptor
    descriptor;
  public static final 
    GeneratedMessage.FieldAccessorTable
      fieldAccessorTable;
  static {
    // Serialized descriptor data for the file that declares this message, parsed here at class
    // initialization.
    String[] descriptorData = {
      "\n profile/click_profile_page.proto\022\021clientlo" +
      "g.profile\"\215\001\n\020ClickProfilePage\022*\n\017profile" +
      "UserType\030\001 \001(\tR\021Profile User Type\022,\n\020prof" +
      "ileSelfUsage\030\002 \001(\010R\022Profile Self Usage\022\037\n" +
      "\nsourcePage\030\003 \001(\tR\013Source Pageb\006proto3"
    };
    // The empty array means the file is built without dependencies on other descriptor files.
    Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        });
    // The message descriptor is taken as the first message type in the file.
    descriptor = fileDescriptor.getMessageTypes().get(0);
    // Field name stems in field-number order; the table joins them with accessor prefixes such as
    // get and set to find the methods by reflection.
    fieldAccessorTable = new
     GeneratedMessage.FieldAccessorTable(
      descriptor,
      new String[] {
        "ProfileUserType",
        "ProfileSelfUsage",
        "SourcePage",
      });
    // Resolves the features of every descriptor in the file once the table exists, before either
    // class uses them.
    fileDescriptor.resolveAllFeaturesImmutable();
  }
}
