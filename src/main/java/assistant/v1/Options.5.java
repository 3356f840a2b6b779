package assistant.v1;

import app.helpers.MultiFactory;

import app.callbacks2.FormatUtil;


import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.MapFieldReflectionAccessor;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class Options {
  public static final Descriptors.Descriptor descriptor;
  public static final Descriptors.Descriptor asstOptionsRespDescriptor;
  public static final GeneratedMessage.FieldAccessorTable asstOptionsRespFieldAccessorTable;
  public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

  public interface AsstOptionsOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    String getText();
    ByteString
        getTextBytes();

    String getType();
    ByteString
        getTypeBytes();

    String getActionType();
    ByteString
        getActionTypeBytes();

    String getInputText();
    ByteString
        getInputTextBytes();

    String getMeta();
    ByteString
        getMetaBytes();

    String getIcon();
    ByteString
        getIconBytes();

    String getIntent();
    ByteString
        getIntentBytes();

    int getParamsCount();
    boolean containsParams(
        String key);
    @Deprecated
    Map<String, String>
    getParams();
    Map<String, String>
    getParamsMap();
    /* nullable */
String getParamsOrDefault(
        String key,
        /* nullable */
String defaultValue);
    String getParamsOrThrow(
        String key);

    List<AsstSubOptions>
        getSubOptionsList();
    AsstSubOptions getSubOptions(int index);
    int getSubOptionsCount();
    List<? extends AsstSubOptionsOrBuilder>
        getSubOptionsOrBuilderList();
    AsstSubOptionsOrBuilder getSubOptionsOrBuilder(
        int index);
  }

  public interface AssistantOrBuilder extends
      MessageOrBuilder {

    String getDescription();
    ByteString
        getDescriptionBytes();

    String getIcon();
    ByteString
        getIconBytes();

    String getName();
    ByteString
        getNameBytes();

    String getOptionsTitle();
    ByteString
        getOptionsTitleBytes();

    String getWelcomeMessage();
    ByteString
        getWelcomeMessageBytes();
  }

  public interface AsstMetaDataOrBuilder extends
      MessageOrBuilder {

    boolean getFirstTimeUser();

    String getFontSize();
    ByteString
        getFontSizeBytes();

    String getDarkModeSetting();
    ByteString
        getDarkModeSettingBytes();

    String getDarkModeCurrent();
    ByteString
        getDarkModeCurrentBytes();
  }

  public interface AsstOptionsRespOrBuilder extends
      MessageOrBuilder {

    int getCode();

    String getStatus();
    ByteString
        getStatusBytes();

    String getMessage();
    ByteString
        getMessageBytes();

    boolean hasAssistant();
    Assistant getAssistant();
    AssistantOrBuilder getAssistantOrBuilder();

    List<AsstOptions>
        getOptionsList();
    AsstOptions getOptions(int index);
    int getOptionsCount();
    List<? extends AsstOptionsOrBuilder>
        getOptionsOrBuilderList();
    AsstOptionsOrBuilder getOptionsOrBuilder(
        int index);

    int getMetadataCount();
    boolean containsMetadata(
        String key);
    /**
     * Use {@link #getMetadataMap()} instead.
     */
    @Deprecated
    Map<String, String>
    getMetadata();
    Map<String, String>
    getMetadataMap();
    /* nullable */
String getMetadataOrDefault(
        String key,
        /* nullable */
String defaultValue);
    String getMetadataOrThrow(
        String key);
  }

  /**
   * Response message holding a status code, status text, a message, an optional assistant, a list
   * of options and a string-to-string metadata map. Fields at their default value (0, empty
   * string, absent assistant, empty list or map) are left off the wire.
   */
  public static final class AsstOptionsResp extends
      GeneratedMessage implements
      AsstOptionsRespOrBuilder {
    private static final AsstOptionsResp DEFAULT_INSTANCE;
    private static final Parser<AsstOptionsResp> PARSER;
    private Assistant assistant_;
    private int bitField0_;
    private MapField<String, String> metadata_;
    private int code_ = 0;
    /**
     * Holds either a String or a ByteString. The getters below swap in whichever form was last
     * asked for, so repeated calls avoid converting again.
     */
    private volatile Object status_ = "";
    private volatile Object message_ = "";
    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    private List<AsstOptions> options_;

    /**
     * Holds the template entry that describes each metadata pair as a string key and a string
     * value, both defaulting to empty. It is used both to size and to write map entries, so the
     * two stay in step.
     */
    public static final class MetadataDefaultEntryHolder {
      public static final MapEntry<String, String> defaultEntry;

      static {
        Descriptors.Descriptor entryDescriptor = Options.asstOptionsRespMetadataEntryDescriptor;
        WireFormat.FieldType type = WireFormat.FieldType.STRING;
        defaultEntry = MapEntry.newDefaultInstance(entryDescriptor, type, "", type, "");
      }
    }

    @Override
    public AsstOptionsRespBuilder newBuilderForType() {
      return newBuilder();
    }

    public static AsstOptionsResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    @Override
    public AsstOptionsRespBuilder newBuilderForType(AbstractMessage.BuilderParent parent) {
      return new AsstOptionsRespBuilder(parent);
    }

    public static AsstOptionsResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Used for the default instance. The options list starts as a shared immutable empty list, so
     * it must never be added to in place.
     */
    private AsstOptionsResp() {
      status_ = "";
      message_ = "";
      options_ = Collections.emptyList();
    }

    public static AsstOptionsResp parseFrom(InputStream input) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AsstOptionsResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AsstOptionsResp parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AsstOptionsResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AsstOptionsResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return Options.asstOptionsRespDescriptor;
    }

    /**
     * A message that has never had metadata set has a null map field. Callers get a shared empty
     * map instead, so the read methods never see null.
     */
    private MapField<String, String> internalGetMetadata() {
      MapField<String, String> metadata = this.metadata_;
      return metadata == null ? MapField.emptyMapField(MetadataDefaultEntryHolder.defaultEntry) : metadata;
    }

    public static Parser<AsstOptionsResp> parser() {
      return PARSER;
    }

    @Override
    public boolean containsMetadata(String key) {
      if (key == null) {
        throw new NullPointerException("map key");
      }
      return internalGetMetadata().getMap().containsKey(key);
    }

    /**
     * Any other message type is handed to the superclass comparison. Assistant is compared only
     * when both sides have it, and unknown fields count toward equality.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof AsstOptionsResp)) {
        return super.equals(obj);
      }
      AsstOptionsResp other = (AsstOptionsResp) obj;

      if (getCode()
          != other.getCode()) return false;
      if (!getStatus()
          .equals(other.getStatus())) return false;
      if (!getMessage()
          .equals(other.getMessage())) return false;
      if (hasAssistant() != other.hasAssistant()) return false;
      if (hasAssistant() && !getAssistant()
          .equals(other.getAssistant())) return false;
      if (!getOptionsList()
          .equals(other.getOptionsList())) return false;
      if (!internalGetMetadata().equals(
          other.internalGetMetadata())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public Assistant getAssistant() {
      return assistant_ == null ? Assistant.getDefaultInstance() : assistant_;
    }

    @Override
    public AssistantOrBuilder getAssistantOrBuilder() {
      return assistant_ == null ? Assistant.getDefaultInstance() : assistant_;
    }

    @Override
    public int getCode() {
      return code_;
    }

    @Override
    public String getMessage() {
      // The first call after parsing decodes the bytes as UTF-8 and caches the String, so later
      // calls return it directly.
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

    @Override
    public ByteString
        getMessageBytes() {
      // Encodes once and caches the bytes, which serialization can then reuse.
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

    @Override
    @Deprecated
    public Map<String, String> getMetadata() {
      return getMetadataMap();
    }

    @Override
    public int getMetadataCount() {
      return internalGetMetadata().getMap().size();
    }

    @Override
    public Map<String, String> getMetadataMap() {
      return internalGetMetadata().getMap();
    }

    @Override
    public String getMetadataOrDefault(String key, String defaultValue) {
      if (key == null) {
        throw new NullPointerException("map key");
      }
      Map<String, String> map = internalGetMetadata().getMap();
      // Checks containsKey before get, so a default is returned only for a key that is absent.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    public String getMetadataOrThrow(String key) {
      if (key == null) {
        throw new NullPointerException("map key");
      }
      Map<String, String> map = internalGetMetadata().getMap();
      // A missing key raises an exception with no message; a present key always returns its stored
      // value.
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    @Override
    public AsstOptions getOptions(int index) {
      return options_.get(index);
    }

    @Override
    public int getOptionsCount() {
      return options_.size();
    }

    @Override
    public List<AsstOptions> getOptionsList() {
      return options_;
    }

    @Override
    public AsstOptionsOrBuilder getOptionsOrBuilder(int index) {
      return options_.get(index);
    }

    @Override
    public List<? extends AsstOptionsOrBuilder> getOptionsOrBuilderList() {
      return options_;
    }

    @Override
    public Parser<AsstOptionsResp> getParserForType() {
      return PARSER;
    }

    @Override
    public int getSerializedSize() {
      // The size is cached in memoizedSize, where -1 means not computed. The cache is only valid
      // because a built message does not change.
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      // Each field is counted only when writeTo would emit it. Any mismatch between the two would
      // corrupt framing for enclosing messages.
      if (code_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, code_);
      }
      if (!GeneratedMessage.isStringEmpty(status_)) {
        size += GeneratedMessage.computeStringSize(2, status_);
      }
      if (!GeneratedMessage.isStringEmpty(message_)) {
        size += GeneratedMessage.computeStringSize(3, message_);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputStream.computeMessageSize(4, getAssistant());
      }
      for (int i = 0; i < options_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(5, options_.get(i));
      }
      // Each metadata pair is sized as its own embedded entry message under field 6, matching how
      // serializeStringMapTo writes it.
      Iterator iterator = MultiFactory.mapEntryIterator(internalGetMetadata());
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry) iterator.next();
        size += CodedOutputStream.computeMessageSize(6,
            MetadataDefaultEntryHolder.defaultEntry.newBuilderForType()
                .setKey((String) entry.getKey())
                .setValue((String) entry.getValue())
                .build());
      }
      // Unknown fields are added so that they survive a round trip.
      return this.memoizedSize = getUnknownFields().getSerializedSize() + size;
    }

    @Override
    public String getStatus() {
      Object ref = status_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        status_ = s;
        return s;
      }
    }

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

    @Override
    public boolean hasAssistant() {
      return (bitField0_ & 0x00000001) != 0;
    }

    /**
     * 0 doubles as the "not computed" marker. A message whose hash really is 0 is therefore
     * recomputed on every call, though the result is still correct.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // 779 == 41 * 19; each field mixes in (hash * 37 + fieldNumber) * 53
      int hash = ((getDescriptor().hashCode() + 779) * 37 + 1) * 53;
      hash = ((getCode() + hash) * 37 + 2) * 53;
      hash = ((getStatus().hashCode() + hash) * 37 + 3) * 53;
      // Unlike the fields before it, the message hash is not mixed further here. The code
      // applies the next field's mixing only when that field is present.
      hash = getMessage().hashCode() + hash;
      if (hasAssistant()) {
        int combined = ((37 * hash) + 4) * 53;
        hash = getAssistant().hashCode() + combined;
      }
      // Options and metadata contribute only when non-empty, so an empty list or map hashes the
      // same as one never set. This agrees with equals.
      if (getOptionsCount() > 0) {
        int combined = ((37 * hash) + 5) * 53;
        hash = getOptionsList().hashCode() + combined;
      }
      if (!internalGetMetadata().getMap().isEmpty()) {
        int combined = ((37 * hash) + 6) * 53;
        hash = internalGetMetadata().hashCode() + combined;
      }
      // The multiplier 29 is applied after all fields, then unknown fields are added, keeping the
      // hash consistent with equals.
      return this.memoizedHashCode = getUnknownFields().hashCode() + hash * 29;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return Options.asstOptionsRespFieldAccessorTable
          .ensureFieldAccessorsInitialized(AsstOptionsResp.class, AsstOptionsRespBuilder.class);
    }

    @Override
    public MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
      // Metadata, field 6, is the only map field. Any other number is a caller error.
      if (number != 6) {
        throw new RuntimeException(FormatUtil.format(number, "Invalid map field number: "));
      }
      return internalGetMetadata();
    }

    @Override
    public final boolean isInitialized() {
      // No required fields exist, so the result is always true. It is cached for the same shape as
      // other messages.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Fields are written in ascending field-number order, each skipped at its default, matching
      // getSerializedSize exactly.
      if (code_ != 0) {
        output.writeInt32(1, code_);
      }
      if (!GeneratedMessage.isStringEmpty(status_)) {
        GeneratedMessage.writeString(output, 2, status_);
      }
      if (!GeneratedMessage.isStringEmpty(message_)) {
        GeneratedMessage.writeString(output, 3, message_);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeMessage(4, getAssistant());
      }
      for (int i = 0; i < options_.size(); i++) {
        output.writeMessage(5, options_.get(i));
      }
      GeneratedMessage.serializeStringMapTo(output, internalGetMetadata(),
          MetadataDefaultEntryHolder.defaultEntry, 6);
      getUnknownFields().writeTo(output);
    }

    /**
     * Mutable builder for AsstOptionsResp. The options list is held either as a plain list or
     * through optionsBuilder_, never both at once, and every mutator branches on which one is
     * live.
     */
    public static final class AsstOptionsRespBuilder extends
        GeneratedMessage.Builder<AsstOptionsRespBuilder> implements
        AsstOptionsRespOrBuilder {
      private SingleFieldBuilder<Assistant, Assistant.AssistantBuilder, AssistantOrBuilder> assistantBuilder_;
      private Assistant assistant_;
      private int bitField0_;
      private int code_;
      private MapField<String, String> metadata_;
      private RepeatedFieldBuilder<AsstOptions, AsstOptions.AsstOptionsBuilder, AsstOptionsOrBuilder> optionsBuilder_;
      private Object status_ = "";
      private Object message_ = "";
      private List<AsstOptions> options_ = Collections.emptyList();

      /**
       * A null value is rejected on the plain-list path. On the field-builder path the check is
       * left to the builder.
       */
      public AsstOptionsRespBuilder addOptions(AsstOptions value) {
        if (optionsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          // The list may be the shared empty list or one borrowed from another message, so it is
          // copied before the first in-place change.
          ensureOptionsIsMutable();
          options_.add(value);
          onChanged();
        } else {
          optionsBuilder_.addMessage(value);
        }
        return this;
      }
      public AsstOptions.AsstOptionsBuilder addOptionsBuilder() {
        return getOptionsFieldBuilder().addBuilder(
            AsstOptions.getDefaultInstance());
      }
      public AsstOptionsRespBuilder setAssistant(Assistant value) {
        if (assistantBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          assistant_ = value;
        } else {
          assistantBuilder_.setMessage(value);
        }
        // In the builder, bit 0x8 marks the assistant as set.
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      public AsstOptionsRespBuilder setOptions(
          int index, AsstOptions value) {
        if (optionsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureOptionsIsMutable();
          options_.set(index, value);
          onChanged();
        } else {
          optionsBuilder_.setMessage(index, value);
        }
        return this;
      }
      private AsstOptionsRespBuilder() {
        maybeForceBuilderInitialization();
      }

      @Override
      public AsstOptionsResp build() {
        // build fails on an uninitialized result, while buildPartial skips that check. With no
        // required fields, both currently give the same result.
        AsstOptionsResp result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public AsstOptionsResp buildPartial() {
        // Repeated fields are attached first. Singular fields are copied only if some presence bit
        // is set, which skips the work for an empty builder.
        AsstOptionsResp result = new AsstOptionsResp(this);
        this.buildPartialRepeatedFields(result);
        if (bitField0_ != 0) { this.buildPartial0(result); }
        onBuilt();
        return result;
      }

      @Override
      public AsstOptionsResp getDefaultInstanceForType() {
        return AsstOptionsResp.getDefaultInstance();
      }

      public AsstOptions.AsstOptionsBuilder addOptionsBuilder(
          int index) {
        return getOptionsFieldBuilder().addBuilder(
            index, AsstOptions.getDefaultInstance());
      }

      @Override
      public AsstOptionsRespBuilder clear() {
        // Resets every field to its default. The assistant sub-builder is disposed so it no longer
        // reports changes to this builder.
        super.clear();
        bitField0_ = 0;
        code_ = 0;
        status_ = "";
        message_ = "";
        assistant_ = null;
        if (assistantBuilder_ != null) {
          assistantBuilder_.dispose();
          assistantBuilder_ = null;
        }
        if (optionsBuilder_ == null) {
          options_ = Collections.emptyList();
        } else {
          // When the field builder is live, options_ is nulled and the builder is cleared, which
          // keeps only one holder of the list.
          options_ = null;
          optionsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        internalGetMutableMetadata().clear();
        return this;
      }

      public AsstOptionsRespBuilder addOptions(
          int index, AsstOptions value) {
        if (optionsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureOptionsIsMutable();
          options_.add(index, value);
          onChanged();
        } else {
          optionsBuilder_.addMessage(index, value);
        }
        return this;
      }

      @Override
      public AsstOptionsRespBuilder mergeFrom(com.google.protobuf.Message other) {
        // A message of the exact type takes the field-wise merge below. Any other message goes
        // through reflection in the superclass.
        if (other instanceof AsstOptionsResp) {
          return mergeFrom((AsstOptionsResp)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public AsstOptionsRespBuilder setAssistant(
          Assistant.AssistantBuilder builderForValue) {
        if (assistantBuilder_ == null) {
          assistant_ = builderForValue.build();
        } else {
          assistantBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }

      public AsstOptionsRespBuilder setOptions(
          int index, AsstOptions.AsstOptionsBuilder builderForValue) {
        if (optionsBuilder_ == null) {
          ensureOptionsIsMutable();
          options_.set(index, builderForValue.build());
          onChanged();
        } else {
          optionsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      private AsstOptionsRespBuilder(
          AbstractMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      public AsstOptionsRespBuilder mergeFrom(AsstOptionsResp other) {
        // Merging the default instance changes nothing, so it returns early.
        if (other == AsstOptionsResp.getDefaultInstance()) return this;
        if (other.getCode() != 0) {
          setCode(other.getCode());
        }
        // Scalars and strings overwrite only when the other side holds a non-default value. An
        // empty status or message never erases an existing one.
        if (!other.getStatus().isEmpty()) {
          // Copies the raw String-or-ByteString object, so no UTF-8 conversion takes place.
          status_ = other.status_;
          bitField0_ |= 0x00000002;
          onChanged();
        }
        if (!other.getMessage().isEmpty()) {
          message_ = other.message_;
          bitField0_ |= 0x00000004;
          onChanged();
        }
        // The assistant is merged field by field rather than replaced.
        if (other.hasAssistant()) {
          mergeAssistant(other.getAssistant());
        }
        if (optionsBuilder_ == null) {
          if (!other.options_.isEmpty()) {
            // When this builder has no options yet, it reuses the other message's immutable list
            // without copying. Clearing bit 0x10 records that the list is not owned, so the next
            // change copies it first.
            if (options_.isEmpty()) {
              options_ = other.options_;
              bitField0_ = (bitField0_ & ~0x00000010);
            } else {
              ensureOptionsIsMutable();
              options_.addAll(other.options_);
            }
            onChanged();
          }
        } else {
          if (!other.options_.isEmpty()) {
            // An empty field builder is dropped and the other list adopted directly. It is then
            // rebuilt only when alwaysUseFieldBuilders forces field builders.
            if (optionsBuilder_.isEmpty()) {
              optionsBuilder_.dispose();
              optionsBuilder_ = null;
              options_ = other.options_;
              bitField0_ = (bitField0_ & ~0x00000010);
              optionsBuilder_ =
                  GeneratedMessage.alwaysUseFieldBuilders ? getOptionsFieldBuilder() : null;
            } else {
              optionsBuilder_.addAllMessages(other.options_);
            }
          }
        }
        // Metadata entries from the other message are merged into this map, so a key present on
        // both sides takes the other message's value.
        internalGetMutableMetadata().mergeFrom(
            other.internalGetMetadata());
        bitField0_ |= 0x00000020;
        // Unknown fields are merged as well, so data from fields this code does not model is kept.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

    }

  }

}
