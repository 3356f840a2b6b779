package assistant.v1;

import app.callbacks2.FormatUtil;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.MapFieldReflectionAccessor;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.WireFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holds the message interfaces, the response message with its builder, and the shared descriptors
 * and accessor tables they depend on.
 */
public final class Options {

  public interface AsstOptionsOrBuilder extends MessageOrBuilder {

    int getSubOptionsCount();
    List<AsstSubOptions> getSubOptionsList();
    AsstSubOptions getSubOptions(int index);
    java.util.List<? extends AsstSubOptionsOrBuilder> getSubOptionsOrBuilderList();
    AsstSubOptionsOrBuilder getSubOptionsOrBuilder(int index);

    String getText();
    com.google.protobuf.ByteString getTextBytes();

    String getType();
    com.google.protobuf.ByteString getTypeBytes();

    String getIcon();
    com.google.protobuf.ByteString getIconBytes();

    String getActionType();
    com.google.protobuf.ByteString getActionTypeBytes();

    String getIntent();
    com.google.protobuf.ByteString getIntentBytes();

    boolean containsParams(String key);
    @Deprecated Map<String, String> getParams();
    int getParamsCount();
    Map<String, String> getParamsMap();
    String getParamsOrDefault(String key, String defaultValue);
    String getParamsOrThrow(String key);

    String getMeta();
    com.google.protobuf.ByteString getMetaBytes();

    String getInputText();
    com.google.protobuf.ByteString getInputTextBytes();
  }

  public interface AssistantOrBuilder extends com.google.protobuf.MessageOrBuilder {
    String getName();
    com.google.protobuf.ByteString getNameBytes();

    String getDescription();
    com.google.protobuf.ByteString getDescriptionBytes();

    String getOptionsTitle();
    com.google.protobuf.ByteString getOptionsTitleBytes();

    String getWelcomeMessage();
    com.google.protobuf.ByteString getWelcomeMessageBytes();

    String getIcon();
    com.google.protobuf.ByteString getIconBytes();
  }

  public interface AsstMetaDataOrBuilder extends com.google.protobuf.MessageOrBuilder {
    boolean getFirstTimeUser();
    String getDarkModeSetting();
    com.google.protobuf.ByteString getDarkModeSettingBytes();
    String getDarkModeCurrent();
    com.google.protobuf.ByteString getDarkModeCurrentBytes();
    String getFontSize();
    com.google.protobuf.ByteString getFontSizeBytes();
  }

  // ---------------- Response ----------------

  public static final class AsstOptionsResp extends com.google.protobuf.GeneratedMessage
      implements AsstOptionsRespOrBuilder {

    private Assistant assistant_;
    private int bitField0_;
    private MapField<String, String> metadata_;
    private int code_ = 0;
    private volatile Object status_ = "";
    private volatile Object message_ = "";
    private List<AsstOptions> options_;

    public static final class AsstOptionsRespBuilder extends
        com.google.protobuf.GeneratedMessage.Builder<AsstOptionsRespBuilder> implements AsstOptionsRespOrBuilder {

      private com.google.protobuf.SingleFieldBuilder<
          Assistant, Assistant.AssistantBuilder, AssistantOrBuilder> assistantBuilder_;
      private Assistant assistant_;
      private int bitField0_;
      private int code_;
      private com.google.protobuf.MapField<String, String> metadata_;
      private com.google.protobuf.RepeatedFieldBuilder<
          AsstOptions, AsstOptions.AsstOptionsBuilder, AsstOptionsOrBuilder> optionsBuilder_;
      private Object status_ = "";
      private Object message_ = "";
      private java.util.List<AsstOptions> options_ = java.util.Collections.emptyList();

      /**
       * Reads never allocate. A missing map is presented as an empty immutable map built from the
       * default entry.
       */
      private com.google.protobuf.MapField<String, String> internalGetMetadata() {
        return metadata_ == null ? MapField.emptyMapField(MetadataDefaultEntryHolder.metadataDefaultEntry) : metadata_;
      }

      /**
       * The map is created on first use and copied if it was frozen by a build. This keeps a built
       * message from seeing later builder edits. Calling this also marks the map field as set (bit
       * 0x20).
       */
      private com.google.protobuf.MapField<String, String> internalGetMutableMetadata() {
              if (metadata_ == null) {
                  metadata_ = com.google.protobuf.MapField.newMapField(MetadataDefaultEntryHolder.metadataDefaultEntry);
              }
              if (!metadata_.isMutable()) {
                  metadata_ = metadata_.copy();
              }
              bitField0_ |= 0x00000020;
              onChanged();
              return metadata_;
          }

      public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return asstOptionsRespDescriptor;
      }

      @Override
      public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return AsstOptionsRespFieldAccessorTable.ensureFieldAccessorsInitialized(
            AsstOptionsResp.class, AsstOptionsRespBuilder.class);
      }

      /**
       * Only field number 6 is a map in this message. Any other number is a caller error and
       * throws.
       */
      @Override
      public MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
              switch (number) {
              case 6:
                  return internalGetMetadata();

                  default:
                      throw new RuntimeException(
                            FormatUtil.format(number, "Invalid map field number: "));
              }
          }

      @Override
      public MapFieldReflectionAccessor internalGetMutableMapFieldReflection(int number) {
              switch (number) {
              case 6:
                  return internalGetMutableMetadata();
                  default:
                      throw new RuntimeException(
                            FormatUtil.format(number, "Invalid map field number: "));
              }
          }

      /**
       * When the runtime forces field builders, both nested builders are created up front, so the
       * plain fields are never used.
       */
      private void maybeForceBuilderInitialization() {
        if (AsstOptionsResp.alwaysUseFieldBuilders) {
          getAssistantFieldBuilder();
          getOptionsFieldBuilder();
        }
      }

      /**
       * Builder bits and message bits differ. Builder bit 0x08 (assistant) becomes bit 0x01 in the
       * built message, because the message tracks presence only for the assistant field.
       */
      private void buildPartial0(AsstOptionsResp result) {
        int fromBitField0 = bitField0_;
        if ((fromBitField0 & 0x00000001) != 0) {
          result.code_ = code_;
        }
        if ((fromBitField0 & 0x00000002) != 0) {
          result.status_ = status_;
        }
        if ((fromBitField0 & 0x00000004) != 0) {
          result.message_ = message_;
        }
        int toBitField0 = 0;
        if ((fromBitField0 & 0x00000008) != 0) {
          result.assistant_ = assistantBuilder_ == null ? assistant_ : assistantBuilder_.build();
          toBitField0 |= 0x00000001;
        }
        // The built message shares this map instance, so it is frozen here. Any later edit through
        // the builder copies it first (see internalGetMutableMetadata).
        if ((fromBitField0 & 0x00000020) != 0) {
          result.metadata_ = internalGetMetadata();
          result.metadata_.makeImmutable();
        }
        result.bitField0_ |= toBitField0;
      }

      /**
       * Bit 0x10 means the builder owns a private ArrayList. After the list is wrapped as
       * unmodifiable and handed to the message, the bit is cleared so the next edit copies it
       * again rather than mutating the message's list.
       */
      private void buildPartialRepeatedFields(AsstOptionsResp result) {
        if (optionsBuilder_ == null) {
          if ((bitField0_ & 0x00000010) != 0) {
            options_ = Collections.unmodifiableList(options_);
            bitField0_ = (bitField0_ & ~0x00000010);
          }
          result.options_ = options_;
        } else {
          result.options_ = optionsBuilder_.build();
        }
      }
      
      public AsstOptionsRespBuilder addOptions(AsstOptions.AsstOptionsBuilder builderForValue) {
        if (optionsBuilder_ == null) {
          ensureOptionsIsMutable();
          options_.add(builderForValue.build());
          onChanged();
        } else {
          optionsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      /**
       * The index must be between 0 and the current size, inclusive.
       */
      public AsstOptionsRespBuilder addOptions(int index, AsstOptions.AsstOptionsBuilder builderForValue) {
        if (optionsBuilder_ == null) {
          ensureOptionsIsMutable();
          options_.add(index, builderForValue.build());
          onChanged();
        } else {
          optionsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Every key and value in the argument is put in one pass. Existing keys are overwritten.
       */
      public AsstOptionsRespBuilder putAllMetadata(java.util.Map<String,String> values) {
                    internalGetMutableMetadata().getMutableMap().putAll(values);
                    bitField0_ |= 0x00000020;
                    return this;
                }

      /**
       * Map keys and values may not be null. Both are checked before anything changes.
       */
      public AsstOptionsRespBuilder putMetadata(String key, String value) {
        if (key == null) { throw new NullPointerException("map key"); }
        if (value == null) { throw new NullPointerException("map value"); }
        internalGetMutableMetadata().getMutableMap().put(key, value);
        bitField0_ |= 0x00000020;
        return this;
      }

      public AsstOptionsRespBuilder clearMetadata() {
                    bitField0_ = (bitField0_ & ~0x00000020);
                    internalGetMutableMetadata().getMutableMap().clear();
                    return this;
                }

      /**
       * Removing a missing key is a no-op. A null key throws.
       */
      public AsstOptionsRespBuilder removeMetadata(java.lang.String key) {
                    if (key == null) { throw new NullPointerException("map key"); }
                    internalGetMutableMetadata().getMutableMap().remove(key);
                    return this;
                }

      /**
       * The returned map is live. Writes to it change the builder directly, with no null checks on
       * keys or values.
       */
      @Deprecated
      public java.util.Map<String, String> getMutableMetadata() {
        bitField0_ |= 0x00000020;
        return internalGetMutableMetadata().getMutableMap();
      }

      @Override
      public java.util.Map<String, String> getMetadataMap() {
                    return internalGetMetadata().getMap();
                }
      
      /**
       * A missing key throws IllegalArgumentException without a message. An empty-string value
       * still counts as present.
       */
      @Override
      public String getMetadataOrThrow(String key) {
                    if (key == null) { throw new NullPointerException("map key"); }
                    java.util.Map<String, String> map = getMetadataMap();
                    if (!map.containsKey(key)) { throw new IllegalArgumentException(); }
                  return map.get(key);
              }
      
      @Override
      public int getMetadataCount() {
                    return getMetadataMap().size();
                }
      /**
       * The default is returned only when the key is absent, not when the stored value is empty.
       */
      @Override
      public String getMetadataOrDefault( String key, String defaultValue) {
                    if (key == null) { throw new NullPointerException("map key"); }
                    java.util.Map<String, String> map = getMetadataMap();
                    return map.containsKey(key) ? map.get(key) : defaultValue;
                }
      @Override
      public boolean containsMetadata(String key) {
                    if (key == null) { throw new NullPointerException("map key"); }
                    return getMetadataMap().containsKey(key);
                }

      public AsstOptionsRespBuilder setCode(int value) {
        code_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      /**
       * Resets to 0, the proto3 default, and drops the presence bit.
       */
      public AsstOptionsRespBuilder clearCode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        code_ = 0;
        onChanged();
        return this;
      }

      public AsstOptionsRespBuilder setStatus(String value) {
        if (value == null) throw new NullPointerException();
        status_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      /**
       * Bytes are checked as valid UTF-8 before being stored, since this is a string field and
       * getStatus decodes them as UTF-8.
       */
      public AsstOptionsRespBuilder setStatusBytes(com.google.protobuf.ByteString value) {
        if (value == null) throw new NullPointerException();
        checkByteStringIsUtf8(value);
        status_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      /**
       * Resets to the default instance's value rather than a literal, so it always matches what an
       * unset field reads as.
       */
      public AsstOptionsRespBuilder clearStatus() {
        status_ = getDefaultInstance().getStatus();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }

      public AsstOptionsRespBuilder setMessage(String value) {
        if (value == null) throw new NullPointerException();
        message_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      /**
       * Same UTF-8 check as setStatusBytes. Invalid bytes throw instead of being stored.
       */
      public AsstOptionsRespBuilder setMessageBytes(com.google.protobuf.ByteString value) {
        if (value == null) throw new NullPointerException();
        checkByteStringIsUtf8(value);
        message_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      public AsstOptionsRespBuilder clearMessage() {
        message_ = getDefaultInstance().getMessage();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }

      @Override
      public AsstOptionsRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // Each tag is the field number shifted left three bits plus the wire type. For example
            // 8 is field 1 as a varint (1<<3|0), 18 is field 2 length-delimited (2<<3|2), and 50
            // is field 6, the metadata map. A tag of 0 marks the end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0: done = true; break;
              case 8:
                code_ = input.readInt32();
                bitField0_ |= 0x00000001;
                break;
              case 18:
                status_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000002;
                break;
              case 26:
                message_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000004;
                break;
              case 34:
                input.readMessage(
                    getAssistantFieldBuilder().getBuilder(),
                    extensionRegistry);
                bitField0_ |= 0x00000008;
                break;
              case 42:
                // Each repeated option arrives as its own length-delimited record and is appended
                // in order. Duplicates are kept, not merged.
                AsstOptions m =
                    input.readMessage(
                        AsstOptions.parser(),
                        extensionRegistry);
                if (optionsBuilder_ == null) {
                  ensureOptionsIsMutable();
                  options_.add(m);
                } else {
                  optionsBuilder_.addMessage(m);
                }
                break;
              // Each map entry is parsed as a key/value message and put into the map. A later
              // entry with the same key replaces the earlier one.
              case 50 :
                        MapEntry<String, String> metadataMetadata = input.readMessage(
                            MetadataDefaultEntryHolder.metadataDefaultEntry.getParserForType(), extensionRegistry);
                        internalGetMutableMetadata().getMutableMap().put(metadataMetadata.getKey(), metadataMetadata.getValue());
                        bitField0_ |= 0x00000020;
                        break;
              // Unknown tags are kept by the superclass so they survive a re-serialize. Parsing
              // stops only when that call returns false, which happens at an end-group tag.
              default:
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        }
        return this;
      }

      @Override
      public boolean hasAssistant() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      @Override
      public Assistant getAssistant() {
        if (assistantBuilder_ == null) {
          return assistant_ == null ? Assistant.getDefaultInstance() : assistant_;
        } else {
          return assistantBuilder_.getMessage();
        }
      }
      @Override
      public AssistantOrBuilder getAssistantOrBuilder() {
        return assistantBuilder_ != null ? assistantBuilder_.getMessageOrBuilder() :
          assistant_ == null ? Assistant.getDefaultInstance() : assistant_;
      }
      /**
       * A value that is already set and is not the default is merged field by field. Otherwise the
       * incoming message replaces it outright.
       */
      public AsstOptionsRespBuilder mergeAssistant(Assistant value) {
        if (assistantBuilder_ == null) {
          if (((bitField0_ & 0x00000008) != 0) &&
              assistant_ != null &&
              assistant_ != Assistant.getDefaultInstance()) {
            getAssistantBuilder().mergeFrom(value);
          } else {
            assistant_ = value;
          }
        } else {
          assistantBuilder_.mergeFrom(value);
        }
        if (assistant_ != null) {
          bitField0_ |= 0x00000008;
          onChanged();
        }
        return this;
      }

      /**
       * Clearing drops both the plain value and any nested builder, so a later getAssistantBuilder
       * starts from the default instance.
       */
      public AsstOptionsRespBuilder clearAssistant() {
        bitField0_ = (bitField0_ & ~0x00000008);
        assistant_ = null;
        if (assistantBuilder_ != null) {
          assistantBuilder_.dispose();
          assistantBuilder_ = null;
        }
        onChanged();
        return this;
      }

      /**
       * Asking for the nested builder counts as setting the field, even if the caller never
       * changes it.
       */
      public Assistant.AssistantBuilder getAssistantBuilder() {
        bitField0_ |= 0x00000008;
        onChanged();
        return getAssistantFieldBuilder().getBuilder();
      }

      /**
       * Copy-on-write: the first edit after a build, or on the shared empty list, copies the list
       * and sets bit 0x10. Later edits reuse the copy until the next build.
       */
      private void ensureOptionsIsMutable() {
        if (!((bitField0_ & 0x00000010) != 0)) {
          options_ = new ArrayList<AsstOptions>(options_);
          bitField0_ |= 0x00000010;
        }
      }

      /**
       * The nested builder is created lazily from the current value. After that, assistant_ is set
       * to null and the field builder becomes the only holder of the value, so code must check
       * assistantBuilder_ before reading assistant_.
       */
      private SingleFieldBuilder<
          Assistant, Assistant.AssistantBuilder, AssistantOrBuilder>
          getAssistantFieldBuilder() {
        if (assistantBuilder_ == null) {
          assistantBuilder_ = new SingleFieldBuilder<
              Assistant, Assistant.AssistantBuilder, AssistantOrBuilder>(
                  getAssistant(),
                  getParentForChildren(),
                  isClean());
          assistant_ = null;
        }
        return assistantBuilder_;
      }

      /**
       * Same hand-off as the assistant field. Once the repeated builder exists, options_ is null
       * and every list operation must go through optionsBuilder_. The mutable bit tells the
       * builder whether it may reuse the list it was given.
       */
      private RepeatedFieldBuilder<
          AsstOptions, AsstOptions.AsstOptionsBuilder, AsstOptionsOrBuilder>
          getOptionsFieldBuilder() {
        if (optionsBuilder_ == null) {
          optionsBuilder_ = new RepeatedFieldBuilder<
              AsstOptions, AsstOptions.AsstOptionsBuilder, AsstOptionsOrBuilder>(
                  options_,
                  ((bitField0_ & 0x00000010) != 0),
                  getParentForChildren(),
                  isClean());
          options_ = null;
        }
        return optionsBuilder_;
      }

      
      public AsstOptions.AsstOptionsBuilder getOptionsBuilder(int index) {
        return getOptionsFieldBuilder().getBuilder(index);
      }

      public java.util.List<AsstOptions.AsstOptionsBuilder> getOptionsBuilderList(){
        return getOptionsFieldBuilder().getBuilderList();
      }


      /**
       * No field is required, so every instance counts as initialized.
       */
      @Override
      public final boolean isInitialized() { return true; }


      @Override
      public int getCode() { return this.code_; }

      @Override
      @Deprecated
      public java.util.Map<String, String> getMetadata() { return getMetadataMap(); }

      @Override
      public Descriptors.Descriptor getDescriptorForType() { return asstOptionsRespDescriptor; }

      /**
       * The field holds either a String or a UTF-8 ByteString. Each getter converts on demand and
       * caches the result back into the field, so repeated calls in the same form avoid
       * re-encoding.
       */
      @Override
      public String getStatus() {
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

      @Override
      public com.google.protobuf.ByteString getStatusBytes() {
        Object ref = status_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          status_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }

      @Override
      public String getMessage() {
        Object ref = message_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          message_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      @Override
      public com.google.protobuf.ByteString getMessageBytes() {
        Object ref = message_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          message_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }

      @Override
      public AsstOptions getOptions(int index) {
        if (optionsBuilder_ == null) {
          return options_.get(index);
        } else {
          return optionsBuilder_.getMessage(index);
        }
      }

      @Override
      public int getOptionsCount() {
        if (optionsBuilder_ == null) {
          return options_.size();
        } else {
          return optionsBuilder_.getCount();
        }
      }

      /**
       * Without a field builder, callers get a read-only view, so they cannot bypass
       * ensureOptionsIsMutable.
       */
      @Override
      public java.util.List<AsstOptions> getOptionsList() {
        if (optionsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(options_);
        } else {
          return optionsBuilder_.getMessageList();
        }
      }

      @Override
      public AsstOptionsOrBuilder getOptionsOrBuilder(int index) {
        if (optionsBuilder_ == null) {
          return options_.get(index);
        } else {
          return optionsBuilder_.getMessageOrBuilder(index);
        }
      }

      @Override
      public java.util.List<? extends AsstOptionsOrBuilder> getOptionsOrBuilderList() {
        if (optionsBuilder_ != null) {
          return optionsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(options_);
        }
      }

      /**
       * Elements are appended in iteration order.
       */
      public AsstOptionsRespBuilder addAllOptions(Iterable<? extends AsstOptions> values) {
        if (optionsBuilder_ == null) {
          ensureOptionsIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, options_);
          onChanged();
        } else {
          optionsBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * The list returns to the shared immutable empty list with the mutable bit cleared, so the
       * next add copies it first.
       */
      public AsstOptionsRespBuilder clearOptions() {
        if (optionsBuilder_ == null) {
          options_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
          onChanged();
        } else {
          optionsBuilder_.clear();
        }
        return this;
      }

      /**
       * Index rules follow java.util.List. An out-of-range index throws.
       */
      public AsstOptionsRespBuilder removeOptions(int index) {
        if (optionsBuilder_ == null) {
          ensureOptionsIsMutable();
          options_.remove(index);
          onChanged();
        } else {
          optionsBuilder_.remove(index);
        }
        return this;
      }

      
    }

    /**
     * Holds the default key/value entry, with both sides as strings defaulting to empty. The map
     * field and its parser rely on it to encode and decode entries for field 6.
     */
    public static final class MetadataDefaultEntryHolder {
            public static final MapEntry<String, String> metadataDefaultEntry =
                    MapEntry.<String, String>newDefaultInstance(
                            MetadataEntryDescriptor,
                            WireFormat.FieldType.STRING,
                            "",
                            WireFormat.FieldType.STRING,
                            "");
        }

  }

  public interface AsstOptionsRespOrBuilder extends com.google.protobuf.MessageOrBuilder {
    int getCode();

    String getStatus();
    com.google.protobuf.ByteString getStatusBytes();

    String getMessage();
    com.google.protobuf.ByteString getMessageBytes();

    boolean hasAssistant();
    Assistant getAssistant();
    AssistantOrBuilder getAssistantOrBuilder();

    int getOptionsCount();

    AsstOptions getOptions(int index);
    List<AsstOptions> getOptionsList();
    AsstOptionsOrBuilder getOptionsOrBuilder(int index);
    List<? extends AsstOptionsOrBuilder> getOptionsOrBuilderList();

    boolean containsMetadata(String key);
    @Deprecated Map<String, String> getMetadata();
    int getMetadataCount();
    Map<String, String> getMetadataMap();
    String getMetadataOrDefault(String key, String defaultValue);
    String getMetadataOrThrow(String key);
  }

  // ---------------- Descriptors ----------------

  public static final Descriptors.Descriptor assistantDescriptor;

  // ------------------------------------------------------------
  // AsstOptionsResp message
  // ------------------------------------------------------------

  public static final Descriptors.Descriptor asstOptionsRespDescriptor;

  /**
   * Maps field names to accessors for reflection. It is initialized once, for this message and its
   * builder classes.
   */
  public static final GeneratedMessage.FieldAccessorTable AsstOptionsRespFieldAccessorTable;

  public static final Descriptors.Descriptor MetadataEntryDescriptor;

  public static final GeneratedMessage.FieldAccessorTable assistantFieldAccessorTable;
}
