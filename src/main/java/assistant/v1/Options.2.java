package assistant.v1;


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
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class Options {
  public static final Descriptors.Descriptor primaryDescriptor;
  public static final Descriptors.Descriptor secondaryDescriptor;
  public static final Descriptors.Descriptor tertiaryDescriptor;
  public static final GeneratedMessage.FieldAccessorTable auxiliaryFieldAccessorTable;
  public static final Descriptors.Descriptor asstSubOptionsDescriptor;
  public static final GeneratedMessage.FieldAccessorTable asstSubOptionsFieldAccessorTable;
  /**
   * Descriptor of the synthetic key/value entry message that carries each params map entry on the
   * wire.
   */
  public static final Descriptors.Descriptor asstSubOptionsParamsEntryDescriptor;

  public interface AsstOptionsOrBuilder extends MessageOrBuilder {
    boolean containsParams(String key);

    String getActionType();

    ByteString getActionTypeBytes();

    String getIcon();

    ByteString getIconBytes();

    String getInputText();

    ByteString getInputTextBytes();

    String getIntent();

    ByteString getIntentBytes();

    String getMeta();

    ByteString getMetaBytes();

    @Deprecated
    Map<String, String> getParams();

    int getParamsCount();

    Map<String, String> getParamsMap();

    String getParamsOrDefault(String key, String defaultValue);

    String getParamsOrThrow(String key);

    AsstSubOptions getSubOptions(int index);

    int getSubOptionsCount();

    List<AsstSubOptions> getSubOptionsList();

    AsstSubOptionsOrBuilder getSubOptionsOrBuilder(int index);

    List<? extends AsstSubOptionsOrBuilder> getSubOptionsOrBuilderList();

    String getText();

    ByteString getTextBytes();

    String getType();

    ByteString getTypeBytes();
  }

  public interface AssistantProfileOrBuilder extends MessageOrBuilder {
    String getDescription();

    ByteString getDescriptionBytes();

    String getIcon();

    ByteString getIconBytes();

    String getName();

    ByteString getNameBytes();

    String getOptionsTitle();

    ByteString getOptionsTitleBytes();

    String getWelcomeMessage();

    ByteString getWelcomeMessageBytes();
  }

  public interface UserPreferencesOrBuilder extends MessageOrBuilder {
    String getDarkModeCurrent();

    ByteString getDarkModeCurrentBytes();

    String getDarkModeSetting();

    ByteString getDarkModeSettingBytes();

    boolean getFirstTimeUser();

    String getFontSize();

    ByteString getFontSizeBytes();
  }

  public static final class AsstSubOptions extends
      GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:assistant.v1.AsstSubOptions)
      AsstSubOptionsOrBuilder {
    /**
     * Holds either a String or a UTF-8 ByteString; the getters convert lazily and cache whichever
     * form was last asked for, so the field type must stay Object.
     */
    private volatile Object type_ = "";
    /**
     * <code>string type = 1;</code>
     * @return The type.
     */
    @Override
    public String getType() {
      // Reads the field once into a local so a concurrent swap between String and ByteString
      // cannot change the type between the check and the cast.
      Object ref = type_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Caches the decoded String so later calls skip the UTF-8 decode; the write is a benign
        // race because both forms hold the same text.
        type_ = s;
        return s;
      }
    }
    /**
     * <code>string type = 1;</code>
     * @return The bytes for type.
     */
    @Override
    public ByteString getTypeBytes() {
      Object ref = type_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        // Caches the encoded bytes so serialization does not re-encode the String on every write.
        type_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @SuppressWarnings("serial")
    private volatile Object text_ = "";
    /**
     * <code>string text = 2;</code>
     * @return The bytes for text.
     */
    @Override
    public ByteString getTextBytes() {
      Object ref = text_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        text_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @SuppressWarnings("serial")
    private volatile Object intent_ = "";

    @SuppressWarnings("serial")
    private volatile Object actionType_ = "";

    @SuppressWarnings("serial")
    private volatile Object icon_ = "";

    /**
     * Holds the default map entry (empty key, empty value) in a nested class so it is built only
     * on first use of the params map.
     */
    public static final class ParamsDefaultHolder {
      public static final MapEntry<String, String> paramsDefaultEntry =
          MapEntry.<String, String>newDefaultInstance(
              Options.asstSubOptionsParamsEntryDescriptor, 
              WireFormat.FieldType.STRING,
              "",
              WireFormat.FieldType.STRING,
              "");
    }
    @SuppressWarnings("serial")
    private MapField<String, String> params_;

    /**
     * Tri-state cache: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Has no required fields, so this is always true once computed.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Empty strings are the proto3 default and are left off the wire; a reader treats a missing
      // field as "".
      if (!GeneratedMessage.isStringEmpty(type_)) {
        GeneratedMessage.writeString(output, 1, type_);
      }
      if (!GeneratedMessage.isStringEmpty(text_)) {
        GeneratedMessage.writeString(output, 2, text_);
      }
      if (!GeneratedMessage.isStringEmpty(intent_)) {
        GeneratedMessage.writeString(output, 3, intent_);
      }
      if (!GeneratedMessage.isStringEmpty(actionType_)) {
        GeneratedMessage.writeString(output, 4, actionType_);
      }
      if (!GeneratedMessage.isStringEmpty(icon_)) {
        GeneratedMessage.writeString(output, 5, icon_);
      }
      // Writes each params entry as its own field-6 entry message; an empty map writes nothing.
      GeneratedMessage
        .serializeStringMapTo(
          output,
          internalGetParams(),
          ParamsDefaultHolder.paramsDefaultEntry,
          6);
      // Unknown fields go last so bytes this version does not understand survive a parse and
      // rewrite cycle.
      getUnknownFields().writeTo(output);
    }

    @Override
    public int hashCode() {
      // Zero doubles as "not computed", so a message whose hash really is 0 recomputes it on every
      // call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Each field mixes its number and then its value, so equal values in different fields do not
      // hash alike.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getType().hashCode();
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getText().hashCode();
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getIntent().hashCode();
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getActionType().hashCode();
      hash = (37 * hash) + 5;
      hash = (53 * hash) + getIcon().hashCode();
      // Skips an empty map so a message with no params hashes the same as one where the map was
      // never touched.
      if (!internalGetParams().getMap().isEmpty()) {
        hash = ((37 * hash) + 6) * 53;
        hash = hash + internalGetParams().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Options.asstSubOptionsFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AsstSubOptions.class, AsstSubOptionsBuilder.class);
    }

    @Override
    public MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
      // Only field 6 is a map; any other number is a caller error and throws.
      switch (number) {
        case 6:
          return internalGetParams();
        default:
          throw new RuntimeException(
              FormatUtil.format(number, "Invalid map field number: "));
      }
    }


    /**
     * Mutable builder for AsstSubOptions; bitField0_ tracks which fields were set so buildPartial
     * copies only those.
     */
    public static final class AsstSubOptionsBuilder extends
        GeneratedMessage.Builder<AsstSubOptionsBuilder> implements
        // @@protoc_insertion_point(builder_implements:assistant.v1.AsstSubOptions)
        AsstSubOptionsOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Options.asstSubOptionsDescriptor;
      }

      @Override
      public MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
        switch (number) {
          case 6:
            return internalGetParams();
          default:
            throw new RuntimeException(
                FormatUtil.format(number, "Invalid map field number: "));
        }
      }
      @Override
      public MapFieldReflectionAccessor internalGetMutableMapFieldReflection(int number) {
        switch (number) {
          case 6:
            return internalGetMutableParams();
          default:
            throw new RuntimeException(
                FormatUtil.format(number, "Invalid map field number: "));
        }
      }
      @Override
      public GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Options.asstSubOptionsFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                AsstSubOptions.class, AsstSubOptionsBuilder.class);
      }

      private AsstSubOptionsBuilder() {

      }

      private AsstSubOptionsBuilder(AbstractMessage.BuilderParent parent) {
        super(parent);

      }
      @Override
      public AsstSubOptionsBuilder clear() {
        super.clear();
        // Clears every presence bit so buildPartial leaves the new message at its defaults.
        bitField0_ = 0;
        type_ = "";
        text_ = "";
        intent_ = "";
        actionType_ = "";
        icon_ = "";
        internalGetMutableParams().clear();
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Options.asstSubOptionsDescriptor;
      }

      @Override
      public AsstSubOptions getDefaultInstanceForType() {
        return AsstSubOptions.getDefaultInstance();
      }

      @Override
      public AsstSubOptions build() {
        AsstSubOptions result = buildPartial();
        // Cannot fail while isInitialized always returns true; the check keeps the usual build
        // contract.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public AsstSubOptions buildPartial() {
        AsstSubOptions result = new AsstSubOptions(this);
        // Skips copying when nothing was set; the message then keeps its own defaults.
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      /**
       * Bits 0x01 to 0x20 stand for fields 1 to 6 in order: type, text, intent, action_type, icon,
       * params.
       */
      private void buildPartial0(AsstSubOptions result) {
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.type_ = type_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.text_ = text_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.intent_ = intent_;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.actionType_ = actionType_;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.icon_ = icon_;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          result.params_ = internalGetParams();
          // Freezes the shared map so later builder edits go through internalGetMutableParams,
          // which copies it first and leaves the built message unchanged.
          result.params_.makeImmutable();
        }
      }

      @Override
      public AsstSubOptionsBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof AsstSubOptions) {
          return mergeFrom((AsstSubOptions)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public AsstSubOptionsBuilder mergeFrom(AsstSubOptions other) {
        // Merging the default instance would change nothing, so it returns at once.
        if (other == AsstSubOptions.getDefaultInstance()) return this;
        // Empty strings in the source count as unset and never overwrite a value already held
        // here.
        if (!other.getType().isEmpty()) {
          type_ = other.type_;
          bitField0_ |= 0x00000001;
          onChanged();
        }
        if (!other.getText().isEmpty()) {
          text_ = other.text_;
          bitField0_ |= 0x00000002;
          onChanged();
        }
        if (!other.getIntent().isEmpty()) {
          intent_ = other.intent_;
          bitField0_ |= 0x00000004;
          onChanged();
        }
        if (!other.getActionType().isEmpty()) {
          actionType_ = other.actionType_;
          bitField0_ |= 0x00000008;
          onChanged();
        }
        if (!other.getIcon().isEmpty()) {
          icon_ = other.icon_;
          bitField0_ |= 0x00000010;
          onChanged();
        }
        // Map entries merge key by key; keys already here are replaced by the source's values.
        internalGetMutableParams().mergeFrom(
            other.internalGetParams());
        bitField0_ |= 0x00000020;
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public AsstSubOptionsBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Fails fast on a null registry before any bytes are read.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // Tags are (field number << 3) | wire type; for example 10 = (1 << 3) | 2 means field
            // 1, length-delimited, and 50 is field 6.
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 marks the end of input.
              case 0:
                done = true;
                break;
              case 10: {
                // Rejects invalid UTF-8 instead of storing bad bytes in a string field.
                type_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              case 18: {
                text_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000002;
                break;
              } // case 18
              case 26: {
                intent_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000004;
                break;
              } // case 26
              case 34: {
                actionType_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000008;
                break;
              } // case 34
              case 42: {
                icon_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000010;
                break;
              } // case 42
              case 50: {
                com.google.protobuf.MapEntry<String, String>
                params__ = input.readMessage(
                    ParamsDefaultHolder.paramsDefaultEntry.getParserForType(), extensionRegistry);
                // A repeated key replaces the earlier value, so the last entry on the wire wins.
                internalGetMutableParams().getMutableMap().put(
                    params__.getKey(), params__.getValue());
                bitField0_ |= 0x00000020;
                break;
              } // case 50
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  // False means an end-group tag ended this message, so parsing stops.
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // Rethrows the underlying IOException when the parse error only wraps one, so I/O errors
          // reach the caller as such.
          throw e.unwrapIOException();
        } finally {
          // Runs even on failure, so fields read before the error stay in the builder and
          // listeners are told of them.
          onChanged();
        } // finally
        return this;
      }
      private int bitField0_;

      private Object type_ = "";
      /**
       * <code>string type = 1;</code>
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
       * <code>string type = 1;</code>
       * @return The bytes for type.
       */
      public ByteString getTypeBytes() {
        Object ref = type_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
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
      public AsstSubOptionsBuilder setType(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        type_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>string type = 1;</code>
       * @return This builder for chaining.
       */
      public AsstSubOptionsBuilder clearType() {
        // Resets to the default instance's value, which is "", and drops the presence bit.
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
      public AsstSubOptionsBuilder setTypeBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // Rejects bytes that are not valid UTF-8 here, because the wire reader would refuse them
        // later.
        checkByteStringIsUtf8(value);
        type_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      private Object text_ = "";
      /**
       * <code>string text = 2;</code>
       * @return The text.
       */
      public String getText() {
        Object ref = text_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          text_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string text = 2;</code>
       * @return The bytes for text.
       */
      public ByteString getTextBytes() {
        Object ref = text_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          text_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string text = 2;</code>
       * @param value The text to set.
       * @return This builder for chaining.
       */
      public AsstSubOptionsBuilder setText(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        text_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>string text = 2;</code>
       * @return This builder for chaining.
       */
      public AsstSubOptionsBuilder clearText() {
        text_ = getDefaultInstance().getText();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
      /**
       * <code>string text = 2;</code>
       * @param value The bytes for text to set.
       * @return This builder for chaining.
       */
      public AsstSubOptionsBuilder setTextBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        text_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      private Object intent_ = "";
      /**
       * <code>string intent = 3;</code>
       * @return The intent.
       */
      public String getIntent() {
        Object ref = intent_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          intent_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string intent = 3;</code>
       * @return The bytes for intent.
       */
      public ByteString getIntentBytes() {
        Object ref = intent_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          intent_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string intent = 3;</code>
       * @param value The intent to set.
       * @return This builder for chaining.
       */
      public AsstSubOptionsBuilder setIntent(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        intent_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>string intent = 3;</code>
       * @return This builder for chaining.
       */
      public AsstSubOptionsBuilder clearIntent() {
        intent_ = getDefaultInstance().getIntent();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
      /**
       * <code>string intent = 3;</code>
       * @param value The bytes for intent to set.
       * @return This builder for chaining.
       */
      public AsstSubOptionsBuilder setIntentBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        intent_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      private Object actionType_ = "";
      /**
       * <code>string action_type = 4;</code>
       * @return The actionType.
       */
      public String getActionType() {
        Object ref = actionType_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          actionType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string action_type = 4;</code>
       * @return The bytes for actionType.
       */
      public ByteString getActionTypeBytes() {
        Object ref = actionType_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          actionType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string action_type = 4;</code>
       * @param value The actionType to set.
       * @return This builder for chaining.
       */
      public AsstSubOptionsBuilder setActionType(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        actionType_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>string action_type = 4;</code>
       * @return This builder for chaining.
       */
      public AsstSubOptionsBuilder clearActionType() {
        actionType_ = getDefaultInstance().getActionType();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }
      /**
       * <code>string action_type = 4;</code>
       * @param value The bytes for actionType to set.
       * @return This builder for chaining.
       */
      public AsstSubOptionsBuilder setActionTypeBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        actionType_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }

      private Object icon_ = "";
      /**
       * <code>string icon = 5;</code>
       * @return The icon.
       */
      public String getIcon() {
        Object ref = icon_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          icon_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string icon = 5;</code>
       * @return The bytes for icon.
       */
      public ByteString getIconBytes() {
        Object ref = icon_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          icon_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string icon = 5;</code>
       * @param value The icon to set.
       * @return This builder for chaining.
       */
      public AsstSubOptionsBuilder setIcon(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        icon_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      /**
       * <code>string icon = 5;</code>
       * @return This builder for chaining.
       */
      public AsstSubOptionsBuilder clearIcon() {
        icon_ = getDefaultInstance().getIcon();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }
      /**
       * <code>string icon = 5;</code>
       * @param value The bytes for icon to set.
       * @return This builder for chaining.
       */
      public AsstSubOptionsBuilder setIconBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        icon_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }

      private MapField<String, String> params_;
      /**
       * Returns a shared empty map when nothing was set, so reads never allocate.
       */
      private MapField<String, String> internalGetParams() {
        if (params_ == null) {
          return MapField.emptyMapField(
              ParamsDefaultHolder.paramsDefaultEntry);
        }
        return params_;
      }
      /**
       * Creates the map on first write and copies it if it was frozen by an earlier build, so a
       * built message is never changed.
       */
      private MapField<String, String> internalGetMutableParams() {
        if (params_ == null) {
          params_ = MapField.newMapField(
              ParamsDefaultHolder.paramsDefaultEntry);
        }
        if (!params_.isMutable()) {
          params_ = params_.copy();
        }
        // Any mutable access marks params as set, even if the caller then makes no change.
        bitField0_ |= 0x00000020;
        onChanged();
        return params_;
      }
      public int getParamsCount() {
        return internalGetParams().getMap().size();
      }
      /**
       * <code>map&lt;string, string&gt; params = 6;</code>
       */
      @Override
      public boolean containsParams(
          String key) {
        // Null keys are rejected here because the map cannot hold them.
        if (key == null) { throw new NullPointerException("map key"); }
        return internalGetParams().getMap().containsKey(key);
      }
      /**
       * Use {@link #getParamsMap()} instead.
       */
      @Override
      @Deprecated
      public Map<String, String> getParams() {
        return getParamsMap();
      }
      /**
       * <code>map&lt;string, string&gt; params = 6;</code>
       */
      @Override
      public Map<String, String> getParamsMap() {
        return internalGetParams().getMap();
      }
      /**
       * <code>map&lt;string, string&gt; params = 6;</code>
       */
      @Override
      public String getParamsOrDefault(
          String key,
          String defaultValue) {
        if (key == null) { throw new NullPointerException("map key"); }
        Map<String, String> map = internalGetParams().getMap();
        // Returns defaultValue only when the key is absent.
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <code>map&lt;string, string&gt; params = 6;</code>
       */
      @Override
      public String getParamsOrThrow(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        Map<String, String> map = internalGetParams().getMap();
        if (!map.containsKey(key)) {
          // A missing key throws IllegalArgumentException with no message.
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }
      public AsstSubOptionsBuilder clearParams() {
        // The bit is cleared first, but internalGetMutableParams sets it again, so the empty map
        // still counts as set.
        bitField0_ = (bitField0_ & ~0x00000020);
        internalGetMutableParams().getMutableMap()
            .clear();
        return this;
      }
      /**
       * <code>map&lt;string, string&gt; params = 6;</code>
       */
      public AsstSubOptionsBuilder removeParams(
          String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        internalGetMutableParams().getMutableMap()
            .remove(key);
        return this;
      }
      /**
       * Use alternate mutation accessors instead.
       */
      @Deprecated
      public Map<String, String>
          getMutableParams() {
        // Callers may edit the returned map directly, so params is marked set before it is handed
        // out.
        bitField0_ |= 0x00000020;
        return internalGetMutableParams().getMutableMap();
      }
      /**
       * <code>map&lt;string, string&gt; params = 6;</code>
       */
      public AsstSubOptionsBuilder putParams(
          String key,
          String value) {
        if (key == null) { throw new NullPointerException("map key"); }
        if (value == null) { throw new NullPointerException("map value"); }
        internalGetMutableParams().getMutableMap()
            .put(key, value);
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>map&lt;string, string&gt; params = 6;</code>
       */
      public AsstSubOptionsBuilder putAllParams(
          Map<String, String> values) {
        // The values are not checked here for null keys or values before they are added to the
        // map.
        internalGetMutableParams().getMutableMap()
            .putAll(values);
        bitField0_ |= 0x00000020;
        return this;
      }

      // @@protoc_insertion_point(builder_scope:assistant.v1.AsstSubOptions)
    }
  }

  public interface AsstSubOptionsOrBuilder extends MessageOrBuilder {
    boolean containsParams(String key);

    String getActionType();

    ByteString getActionTypeBytes();

    String getIcon();

    ByteString getIconBytes();

    String getIntent();

    ByteString getIntentBytes();

    @Deprecated
    Map<String, String> getParams();

    int getParamsCount();

    Map<String, String> getParamsMap();

    String getParamsOrDefault(String key, String defaultValue);

    String getParamsOrThrow(String key);

    String getText();

    ByteString getTextBytes();

    String getType();

    ByteString getTypeBytes();
  }

  /**
   * Protobuf type {@code assistant.v1.AsstOptions}
   */
  public static final class AsstOptions extends
      GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:assistant.v1.AsstOptions)
      AsstOptionsOrBuilder {
    public static final int ACTION_TYPE_FIELD_NUMBER = 4;
    public static final int ICON_FIELD_NUMBER = 5;
    /**
     * Field numbers are not in declaration order; 8 and 9 follow 7, so new fields must use numbers
     * not yet taken.
     */
    public static final int INPUT_TEXT_FIELD_NUMBER = 8;
    public static final int INTENT_FIELD_NUMBER = 3;
    public static final int META_FIELD_NUMBER = 9;
    public static final int PARAMS_FIELD_NUMBER = 6;
    public static final int SUB_OPTIONS_FIELD_NUMBER = 7;
    public static final int TEXT_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Fixed at 0 so Java serialization does not depend on a computed class hash.
     */
    private static final long serialVersionUID = 0L;
    private static final AsstOptions DEFAULT_INSTANCE;
    private static final Parser<AsstOptions> PARSER;
  }
}
