/*
 * Defines an immutable protobuf message with five string fields (type, source, actionSrc, dramaId,
 * docId), plus its builder and a read-only interface that both of them implement. The outer
 * class's static block parses an embedded file descriptor once and publishes the message
 * descriptor and reflection accessor table, which the message and builder both read. Data enters
 * through the builder's setters or through PARSER, which streams tags into a fresh builder and
 * then calls buildPartial. buildPartial copies only the fields whose bits are set in bitField0_.
 * writeTo and getSerializedSize turn the message back into wire bytes, skipping empty strings.
 */
package clientlog.mini_drama;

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

/**
 * Holder for the static descriptor state; the nested message and builder classes read its two
 * public static fields rather than keeping their own copies.
 */
public final class ClickEpisodePopupOuterClass {
  static {
    // Checks the protobuf runtime on the classpath against the version these arguments name, so a
    // mismatch fails while the class loads instead of later during parsing.
    RuntimeVersion.validateProtobufGencodeVersion(
      RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
      ClickEpisodePopupOuterClass.class.getName());
    // A serialized file descriptor split across concatenated literals; it is handed to the
    // descriptor builder as binary data and must not be edited by hand.
    String[] descriptorData = {
      "\n$mini_drama/click_episode_popup.proto\022\024clientlog.mini_drama\""
          + "\202\001\n\021ClickEpisodePopup\022\014\n\004type\030\001 \001(\t\022\016\n\006s"
          + "ource\030\002 \001(\t\022\035\n\tactionSrc\030\003 \001(\tR\naction_s"
          + "rc\022\031\n\007dramaId\030\004 \001(\tR\010drama_id\022\025\n\005docId\030\005 "
          + "\001(\tR\006doc_idb\006proto3"
    };
    // The empty array means the descriptor is built with no dependency files, so it resolves
    // against nothing outside itself.
    Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        });
    // Index 0 is the only message type in this descriptor; getDescriptor in both the message and
    // builder return this value.
    internal_static_clientlog_mini_drama_ClickEpisodePopup_descriptor =
      descriptor.getMessageTypes().get(0);
    // The names are used to find getX/setX methods by reflection, one per field in field-number
    // order; renaming a getter or reordering this array would break reflective access.
    internal_static_clientlog_mini_drama_ClickEpisodePopup_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        ClickEpisodePopupOuterClass.internal_static_clientlog_mini_drama_ClickEpisodePopup_descriptor,
        new String[] { "Type", "Source", "ActionSrc", "DramaId", "DocId", });
    // Runs last, after both static fields are assigned, so feature resolution sees the complete
    // descriptor.
    descriptor.resolveAllFeaturesImmutable();
  }

  /**
   * Assigned exactly once in the static block above; every class in this document that needs the
   * message type reads it from here.
   */
  public static final Descriptors.Descriptor internal_static_clientlog_mini_drama_ClickEpisodePopup_descriptor;
  /**
   * Lazily bound to the message and builder classes through ensureFieldAccessorsInitialized, on
   * the first reflective access.
   */
  public static final GeneratedMessage.FieldAccessorTable internal_static_clientlog_mini_drama_ClickEpisodePopup_fieldAccessorTable;

  /**
   * Instances are never mutated after buildPartial returns, apart from the getters caching a
   * converted String or ByteString in place.
   */
  public static final class ClickEpisodePopup extends
      GeneratedMessage implements
      ClickEpisodePopupOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Leaves every field at its "" initializer; the builder's buildPartial0 then overwrites only
     * the fields whose presence bits are set.
     */
    private ClickEpisodePopup(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    /**
     * Used only for DEFAULT_INSTANCE; the field initializers already set these to "", so the
     * assignments restate that default.
     */
    private ClickEpisodePopup() {
      type_ = "";
      source_ = "";
      actionSrc_ = "";
      dramaId_ = "";
      docId_ = "";
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return ClickEpisodePopupOuterClass.internal_static_clientlog_mini_drama_ClickEpisodePopup_descriptor;
    }

    @java.lang.Override
    public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ClickEpisodePopupOuterClass.internal_static_clientlog_mini_drama_ClickEpisodePopup_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ClickEpisodePopupOuterClass.ClickEpisodePopup.class, ClickEpisodePopupOuterClass.ClickEpisodePopup.Builder.class);
    }

    /**
     * Field number 1 on the wire; also mixed into hashCode.
     */
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString. volatile makes a cached conversion from one
     * getter visible to other threads. If two threads race, each stores an equal value, so the
     * result is the same.
     */
    private volatile Object type_ = "";
    
    /**
     * <code>string type = 1;</code>
     * @return The type.
     */
    @java.lang.Override
    public String getType() {
      // Parsing stores a String here, but setTypeBytes or a merge can leave a ByteString. In that
      // case the bytes are decoded once and the String replaces them, so later calls skip
      // decoding.
      Object ref = type_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        type_ = s;
        return s;
      }
    }
    /**
     * <code>string type = 1;</code>
     * @return The bytes for type.
     */
    @java.lang.Override
    public ByteString
        getTypeBytes() {
      // The mirror of getType: a String is encoded to UTF-8 once and cached as a ByteString, so
      // repeated serialization-style reads do not re-encode.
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
     * Field 2; source_ follows the same String/ByteString caching as type_.
     */
    public static final int SOURCE_FIELD_NUMBER = 2;
    private volatile Object source_ = "";
    
    /**
     * <code>string source = 2;</code>
     * @return The source.
     */
    @java.lang.Override
    public String getSource() {
      Object ref = source_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        source_ = s;
        return s;
      }
    }
    /**
     * <code>string source = 2;</code>
     * @return The bytes for source.
     */
    @java.lang.Override
    public ByteString
        getSourceBytes() {
      Object ref = source_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        source_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 3; its wire encoding is the same as type_ and source_.
     */
    public static final int ACTIONSRC_FIELD_NUMBER = 3;
    private volatile Object actionSrc_ = "";
    
    /**
     * <code>string actionSrc = 3;</code>
     * @return The actionSrc.
     */
    @java.lang.Override
    public String getActionSrc() {
      Object ref = actionSrc_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        actionSrc_ = s;
        return s;
      }
    }
    /**
     * <code>string actionSrc = 3;</code>
     * @return The bytes for actionSrc.
     */
    @java.lang.Override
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
     * Field 4, stored and cached in the same dual form as the other string fields.
     */
    public static final int DRAMAID_FIELD_NUMBER = 4;
    private volatile Object dramaId_ = "";
    
    /**
     * <code>string dramaId = 4;</code>
     * @return The dramaId.
     */
    @java.lang.Override
    public String getDramaId() {
      Object ref = dramaId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        dramaId_ = s;
        return s;
      }
    }
    /**
     * <code>string dramaId = 4;</code>
     * @return The bytes for dramaId.
     */
    @java.lang.Override
    public ByteString
        getDramaIdBytes() {
      Object ref = dramaId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        dramaId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 5, the last field; the wire tag for it is 42 in the builder's parse loop.
     */
    public static final int DOCID_FIELD_NUMBER = 5;
    private volatile Object docId_ = "";
    
    /**
     * <code>string docId = 5;</code>
     * @return The docId.
     */
    @java.lang.Override
    public String getDocId() {
      Object ref = docId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        docId_ = s;
        return s;
      }
    }
    /**
     * <code>string docId = 5;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public ByteString
        getDocIdBytes() {
      Object ref = docId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        docId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * -1 means not yet checked, 1 means initialized. With no required fields, the first call
     * stores 1 and returns true, and every later call returns from the cache.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Proto3 strings are written only when non-empty, so a field set to "" takes no bytes on the
      // wire and reads back as "". Fields are written in ascending number order.
      if (!GeneratedMessage.isStringEmpty(type_)) {
        GeneratedMessage.writeString(output, 1, type_);
      }
      if (!GeneratedMessage.isStringEmpty(source_)) {
        GeneratedMessage.writeString(output, 2, source_);
      }
      if (!GeneratedMessage.isStringEmpty(actionSrc_)) {
        GeneratedMessage.writeString(output, 3, actionSrc_);
      }
      if (!GeneratedMessage.isStringEmpty(dramaId_)) {
        GeneratedMessage.writeString(output, 4, dramaId_);
      }
      if (!GeneratedMessage.isStringEmpty(docId_)) {
        GeneratedMessage.writeString(output, 5, docId_);
      }
      // Unknown fields kept from parsing are written after the known ones, so bytes this type does
      // not recognise survive a parse-then-write round trip.
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSize is -1 until first computed. Because the message does not change after
      // building, the first result is cached and reused on every later call.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Each term counts the tag, the length prefix and the UTF-8 bytes. For example, type "ab"
      // costs 1 tag byte + 1 length byte + 2 data bytes = 4.
      if (!GeneratedMessage.isStringEmpty(type_)) {
        size += GeneratedMessage.computeStringSize(1, type_);
      }
      if (!GeneratedMessage.isStringEmpty(source_)) {
        size += GeneratedMessage.computeStringSize(2, source_);
      }
      if (!GeneratedMessage.isStringEmpty(actionSrc_)) {
        size += GeneratedMessage.computeStringSize(3, actionSrc_);
      }
      if (!GeneratedMessage.isStringEmpty(dramaId_)) {
        size += GeneratedMessage.computeStringSize(4, dramaId_);
      }
      if (!GeneratedMessage.isStringEmpty(docId_)) {
        size += GeneratedMessage.computeStringSize(5, docId_);
      }
      // The total must include unknown fields so it matches what writeTo emits; a length-delimited
      // writer relies on the two agreeing.
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final Object obj) {
      // Identity short-cut; it also makes a message equal to itself without converting any field.
      if (obj == this) {
       return true;
      }
      // A different message class falls back to the superclass comparison rather than returning
      // false here.
      if (!(obj instanceof ClickEpisodePopupOuterClass.ClickEpisodePopup)) {
        return super.equals(obj);
      }
      ClickEpisodePopupOuterClass.ClickEpisodePopup other = (ClickEpisodePopupOuterClass.ClickEpisodePopup) obj;

      // Comparison goes through the String getters, so a message holding a ByteString and one
      // holding an equal String compare equal. Those getters may cache the decoded form on either
      // object as a side effect.
      if (!getType()
          .equals(other.getType())) return false;
      if (!getSource()
          .equals(other.getSource())) return false;
      if (!getActionSrc()
          .equals(other.getActionSrc())) return false;
      if (!getDramaId()
          .equals(other.getDramaId())) return false;
      if (!getDocId()
          .equals(other.getDocId())) return false;
      // Two messages with the same known fields but different unknown bytes are not equal.
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // 0 marks "not computed". A hash that happens to come out as 0 is recomputed on every call,
      // but the value returned stays the same.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starts at 41, folds in the descriptor, then each field's number (times 37) and value
      // (times 53), and finally the unknown fields (times 29). Empty fields still contribute,
      // because String "" hashes to 0 but the field number is still added.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + TYPE_FIELD_NUMBER;
      hash = (53 * hash) + getType().hashCode();
      hash = (37 * hash) + SOURCE_FIELD_NUMBER;
      hash = (53 * hash) + getSource().hashCode();
      hash = (37 * hash) + ACTIONSRC_FIELD_NUMBER;
      hash = (53 * hash) + getActionSrc().hashCode();
      hash = (37 * hash) + DRAMAID_FIELD_NUMBER;
      hash = (53 * hash) + getDramaId().hashCode();
      hash = (37 * hash) + DOCID_FIELD_NUMBER;
      hash = (53 * hash) + getDocId().hashCode();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * All the byte-source overloads delegate to PARSER, which fails with
     * InvalidProtocolBufferException on malformed input.
     */
    public static ClickEpisodePopupOuterClass.ClickEpisodePopup parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ClickEpisodePopupOuterClass.ClickEpisodePopup parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ClickEpisodePopupOuterClass.ClickEpisodePopup parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ClickEpisodePopupOuterClass.ClickEpisodePopup parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ClickEpisodePopupOuterClass.ClickEpisodePopup parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ClickEpisodePopupOuterClass.ClickEpisodePopup parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * parseWithIOException lets a genuine I/O failure from the stream surface as IOException,
     * rather than leaving it wrapped inside the protocol exception.
     */
    public static ClickEpisodePopupOuterClass.ClickEpisodePopup parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static ClickEpisodePopupOuterClass.ClickEpisodePopup parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes. This lets several messages
     * be read one after another from a single stream written with matching length prefixes.
     */
    public static ClickEpisodePopupOuterClass.ClickEpisodePopup parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static ClickEpisodePopupOuterClass.ClickEpisodePopup parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from an already-positioned CodedInputStream, using the same I/O unwrapping as the
     * InputStream variants.
     */
    public static ClickEpisodePopupOuterClass.ClickEpisodePopup parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static ClickEpisodePopupOuterClass.ClickEpisodePopup parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Each call returns a fresh, independent builder.
     */
    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Goes through toBuilder on the shared default instance, which takes the cheap branch that
      // creates an empty Builder without merging.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ClickEpisodePopupOuterClass.ClickEpisodePopup prototype) {
      // Merging copies only non-empty fields, so a field set to "" in the prototype is
      // indistinguishable here from an unset one.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so it skips mergeFrom; any other instance is
      // merged into a new builder field by field.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      // The parent is told through onChanged when this builder changes; this constructor is used
      // when this message is nested in another builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code clientlog.mini_drama.ClickEpisodePopup}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        ClickEpisodePopupOrBuilder {
      /**
       * Returns the same descriptor as the message's getDescriptor, read from the outer class's
       * static field.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return ClickEpisodePopupOuterClass.internal_static_clientlog_mini_drama_ClickEpisodePopup_descriptor;
      }

      @java.lang.Override
      public GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ClickEpisodePopupOuterClass.internal_static_clientlog_mini_drama_ClickEpisodePopup_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ClickEpisodePopupOuterClass.ClickEpisodePopup.class, ClickEpisodePopupOuterClass.ClickEpisodePopup.Builder.class);
      }

      // Construct using ClickEpisodePopupOuterClass.ClickEpisodePopup.newBuilder()
      private Builder() {

      }

      /**
       * Passes the parent to the superclass, which owns the change notifications.
       */
      private Builder(
          BuilderParent parent) {
        super(parent);

      }
      @java.lang.Override
      public Builder clear() {
        // Resetting bitField0_ to 0 matters as well as the "" assignments: with no bits set,
        // buildPartial skips copying altogether.
        super.clear();
        bitField0_ = 0;
        type_ = "";
        source_ = "";
        actionSrc_ = "";
        dramaId_ = "";
        docId_ = "";
        return this;
      }

      @java.lang.Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return ClickEpisodePopupOuterClass.internal_static_clientlog_mini_drama_ClickEpisodePopup_descriptor;
      }

      @java.lang.Override
      public ClickEpisodePopupOuterClass.ClickEpisodePopup getDefaultInstanceForType() {
        return ClickEpisodePopupOuterClass.ClickEpisodePopup.getDefaultInstance();
      }

      /**
       * Checks initialization before returning, which for this type always succeeds because the
       * message has no required fields.
       */
      @java.lang.Override
      public ClickEpisodePopupOuterClass.ClickEpisodePopup build() {
        ClickEpisodePopupOuterClass.ClickEpisodePopup result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public ClickEpisodePopupOuterClass.ClickEpisodePopup buildPartial() {
        // The constructor leaves every field "", and buildPartial0 runs only if some presence bit
        // is set. onBuilt then lets the superclass record that a message was produced.
        ClickEpisodePopupOuterClass.ClickEpisodePopup result = new ClickEpisodePopupOuterClass.ClickEpisodePopup(this);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(ClickEpisodePopupOuterClass.ClickEpisodePopup result) {
        // Bit layout: 0x01 type, 0x02 source, 0x04 actionSrc, 0x08 dramaId, 0x10 docId. Each field
        // is copied only when its bit is set, and it is copied in whatever String or ByteString
        // form the builder holds.
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.type_ = type_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.source_ = source_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.actionSrc_ = actionSrc_;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.dramaId_ = dramaId_;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.docId_ = docId_;
        }
      }

      @java.lang.Override
      public Builder mergeFrom(Message other) {
        // A message of this exact type takes the typed fast path; any other Message is merged by
        // the superclass through descriptors.
        if (other instanceof ClickEpisodePopupOuterClass.ClickEpisodePopup) {
          return mergeFrom((ClickEpisodePopupOuterClass.ClickEpisodePopup)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(ClickEpisodePopupOuterClass.ClickEpisodePopup other) {
        // Identity check: merging the default instance changes nothing, so it returns before
        // touching onChanged.
        if (other == ClickEpisodePopupOuterClass.ClickEpisodePopup.getDefaultInstance()) return this;
        // The emptiness test uses the decoded String, but the raw stored object is what gets
        // copied. A non-empty value overwrites, while an empty one leaves this builder's value
        // alone; for example, merging source "" onto "x" keeps "x".
        if (!other.getType().isEmpty()) {
          type_ = other.type_;
          bitField0_ |= 0x00000001;
          onChanged();
        }
        if (!other.getSource().isEmpty()) {
          source_ = other.source_;
          bitField0_ |= 0x00000002;
          onChanged();
        }
        if (!other.getActionSrc().isEmpty()) {
          actionSrc_ = other.actionSrc_;
          bitField0_ |= 0x00000004;
          onChanged();
        }
        if (!other.getDramaId().isEmpty()) {
          dramaId_ = other.dramaId_;
          bitField0_ |= 0x00000008;
          onChanged();
        }
        if (!other.getDocId().isEmpty()) {
          docId_ = other.docId_;
          bitField0_ |= 0x00000010;
          onChanged();
        }
        // Unknown fields from the other message are combined with this builder's own, not
        // substituted for them.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        // No field is required, so a builder is always ready to build.
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // The registry must be non-null even though this message declares no extensions.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // A tag is (field number << 3) | wire type. For field 1 with length-delimited type 2,
            // that is 1*8+2 = 10, and likewise 18, 26, 34 and 42 for fields 2 to 5. A tag of 0
            // means the input ended.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // Invalid UTF-8 fails the whole parse with InvalidProtocolBufferException. The
                // decoded String is stored, so later getType calls need no conversion.
                type_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              case 18: {
                source_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000002;
                break;
              } // case 18
              case 26: {
                actionSrc_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000004;
                break;
              } // case 26
              case 34: {
                dramaId_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000008;
                break;
              } // case 34
              case 42: {
                docId_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000010;
                break;
              } // case 42
              // Any other tag, including a known field number sent with an unexpected wire type,
              // is kept as an unknown field rather than rejected.
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // If the protocol exception was only wrapping an I/O error, this unwraps it and rethrows
          // the original.
          throw e.unwrapIOException();
        } finally {
          // Runs even when parsing fails, so a parent builder still hears about the fields set
          // before the error.
          onChanged();
        } // finally
        return this;
      }
      /**
       * One presence bit per field, set by setters, merges and parsing, and cleared by clear and
       * the clearX methods; buildPartial0 reads it to decide which fields to copy.
       */
      private int bitField0_;

      /**
       * The builder copy of type_ uses the same dual String/ByteString storage as the message, but
       * without volatile.
       */
      private Object type_ = "";
      /**
       * <code>string type = 1;</code>
       * @return The type.
       */
      public String getType() {
        // A ByteString left by setTypeBytes or a merge is decoded once here and the String is
        // cached in its place.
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
       * <code>string type = 1;</code>
       * @return The bytes for type.
       */
      public ByteString
          getTypeBytes() {
        // Encodes a stored String to UTF-8 once and caches the ByteString.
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
       * <code>string type = 1;</code>
       * @param value The type to set.
       * @return This builder for chaining.
       */
      public Builder setType(
          String value) {
        if (value == null) { return this; }
        // Setting the bit is what makes buildPartial0 copy this value, even when the value is "".
        type_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>string type = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearType() {
        // Resets to the default instance's value, which is "", and drops the bit, so the built
        // message keeps its own "" initializer.
        type_ = getDefaultInstance().getType();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      /**
       * <code>string type = 1;</code>
       * @param value The bytes for type to set.
       * @return This builder for chaining.
       */
      public Builder setTypeBytes(
          ByteString value) {
        if (value == null) { return this; }
        // Rejects bytes that are not valid UTF-8 before storing them, so the String getter can
        // decode them later without error.
        checkByteStringIsUtf8(value);
        type_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      /**
       * Builder storage for field 2, guarded by presence bit 0x02.
       */
      private Object source_ = "";
      /**
       * <code>string source = 2;</code>
       * @return The source.
       */
      public String getSource() {
        Object ref = source_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          source_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string source = 2;</code>
       * @return The bytes for source.
       */
      public ByteString
          getSourceBytes() {
        Object ref = source_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          source_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string source = 2;</code>
       * @param value The source to set.
       * @return This builder for chaining.
       */
      public Builder setSource(
          String value) {
        if (value == null) { return this; }
        // Stores the String as given; the UTF-8 bytes are produced only if getSourceBytes or
        // serialization asks for them.
        source_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>string source = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearSource() {
        // Clears bit 0x02 so this field is left out of the next buildPartial copy.
        source_ = getDefaultInstance().getSource();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
      /**
       * <code>string source = 2;</code>
       * @param value The bytes for source to set.
       * @return This builder for chaining.
       */
      public Builder setSourceBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);
        source_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      /**
       * Builder storage for field 3, guarded by presence bit 0x04.
       */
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
       * @param value The actionSrc to set.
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
        // Clears bit 0x04 and resets the value to "".
        actionSrc_ = getDefaultInstance().getActionSrc();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
      /**
       * <code>string actionSrc = 3;</code>
       * @param value The bytes for actionSrc to set.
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

      /**
       * Builder storage for field 4, guarded by presence bit 0x08.
       */
      private Object dramaId_ = "";
      /**
       * <code>string dramaId = 4;</code>
       * @return The dramaId.
       */
      public String getDramaId() {
        Object ref = dramaId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          dramaId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string dramaId = 4;</code>
       * @return The bytes for dramaId.
       */
      public ByteString
          getDramaIdBytes() {
        Object ref = dramaId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          dramaId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string dramaId = 4;</code>
       * @param value The dramaId to set.
       * @return This builder for chaining.
       */
      public Builder setDramaId(
          String value) {
        if (value == null) { return this; }
        dramaId_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>string dramaId = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearDramaId() {
        dramaId_ = getDefaultInstance().getDramaId();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }
      /**
       * <code>string dramaId = 4;</code>
       * @param value The bytes for dramaId to set.
       * @return This builder for chaining.
       */
      public Builder setDramaIdBytes(
          ByteString value) {
        if (value == null) { return this; }
        // Same UTF-8 validation as the other byte setters.
        checkByteStringIsUtf8(value);
        dramaId_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }

      /**
       * Builder storage for field 5, guarded by presence bit 0x10, the highest bit used.
       */
      private Object docId_ = "";
      /**
       * <code>string docId = 5;</code>
       * @return The docId.
       */
      public String getDocId() {
        Object ref = docId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          docId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string docId = 5;</code>
       * @return The bytes for docId.
       */
      public ByteString
          getDocIdBytes() {
        Object ref = docId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          docId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string docId = 5;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          String value) {
        if (value == null) { return this; }
        docId_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      /**
       * <code>string docId = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        docId_ = getDefaultInstance().getDocId();
        // Clearing only bit 0x10 leaves the other four presence bits untouched.
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }
      /**
       * <code>string docId = 5;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          ByteString value) {
        if (value == null) { return this; }
        checkByteStringIsUtf8(value);
        docId_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
    }

    /**
     * A single shared empty message. The builder's clear methods read their default values from
     * it, and toBuilder tests for it by identity.
     */
    private static final ClickEpisodePopupOuterClass.ClickEpisodePopup DEFAULT_INSTANCE;
    static {
      // This nested class runs its own runtime version check, because it can be loaded and
      // initialized separately from the outer class.
      RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
        ClickEpisodePopup.class.getName());
      DEFAULT_INSTANCE = new ClickEpisodePopupOuterClass.ClickEpisodePopup();
    }

    public static ClickEpisodePopupOuterClass.ClickEpisodePopup getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * One shared stateless parser. Each parse creates its own builder, so concurrent parses share
     * no mutable state.
     */
    private static final Parser<ClickEpisodePopup>
        PARSER = new AbstractParser<ClickEpisodePopup>() {
      @java.lang.Override
      public ClickEpisodePopup parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Starts from an empty builder so that fields from one parse never leak into the next.
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Attaches whatever was read before the error as the unfinished message, so a caller can
          // inspect the partial result.
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          // Converted to the protocol exception type so all parse failures surface the same way,
          // still carrying the partial message.
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          // Any other I/O error is wrapped so the method's declared exception type still holds.
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        // buildPartial skips the initialization check; the public parseFrom paths go through the
        // library's parser, not this method directly.
        return builder.buildPartial();
      }
    };

    /**
     * Exposes the same PARSER instance used by every parseFrom overload.
     */
    public static Parser<ClickEpisodePopup> parser() {
      return PARSER;
    }

    @java.lang.Override
    public Parser<ClickEpisodePopup> getParserForType() {
      return PARSER;
    }

    /**
     * Returns the shared empty message; equal to a freshly built message whose fields were never
     * set.
     */
    @java.lang.Override
    public ClickEpisodePopupOuterClass.ClickEpisodePopup getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * A read-only view implemented by both the message and its Builder, so code that only reads the
   * five fields can accept either one.
   */
  public interface ClickEpisodePopupOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>string type = 1;</code>
     * @return The type.
     */
    String getType();
    /**
     * <code>string type = 1;</code>
     * @return The bytes for type.
     */
    ByteString
        getTypeBytes();

    /**
     * <code>string source = 2;</code>
     * @return The source.
     */
    String getSource();
    /**
     * <code>string source = 2;</code>
     * @return The bytes for source.
     */
    ByteString
        getSourceBytes();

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
     * <code>string dramaId = 4;</code>
     * @return The dramaId.
     */
    String getDramaId();
    /**
     * <code>string dramaId = 4;</code>
     * @return The bytes for dramaId.
     */
    ByteString
        getDramaIdBytes();

    /**
     * <code>string docId = 5;</code>
     * @return The docId.
     */
    String getDocId();
    /**
     * <code>string docId = 5;</code>
     * @return The bytes for docId.
     */
    ByteString
        getDocIdBytes();
  }
}
