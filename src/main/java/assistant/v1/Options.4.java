package assistant.v1;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.WireFormat;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Options {
  public static final Descriptors.Descriptor primaryDescriptor;
  public static final Descriptors.Descriptor secondaryDescriptor;
  public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;
  public static final Descriptors.Descriptor asstOptionsDescriptor;

  public interface AsstSubOptionsOrBuilder extends MessageOrBuilder {
    boolean containsParams(String key);

    String getActionType();

    ByteString getActionTypeBytes();

    String getIcon();

    ByteString getIconBytes();

    String getIntent();

    ByteString getIntentBytes();

    /**
     * Use {@link #getParamsMap()} instead.
     */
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

  public interface AsstOptionsOrBuilder extends MessageOrBuilder {

    /**
     * <code>string type = 1;</code>
     *
     * @return The type.
     */
    String getType();
    /**
     * <code>string type = 1;</code>
     *
     * @return The bytes for type.
     */
    com.google.protobuf.ByteString
        getTypeBytes();

    /**
     * <code>string text = 2;</code>
     *
     * @return The text.
     */
    String getText();
    /**
     * <code>string text = 2;</code>
     *
     * @return The bytes for text.
     */
    com.google.protobuf.ByteString
        getTextBytes();

    /**
     * <code>string intent = 3;</code>
     *
     * @return The intent.
     */
    String getIntent();
    /**
     * <code>string intent = 3;</code>
     *
     * @return The bytes for intent.
     */
    com.google.protobuf.ByteString
        getIntentBytes();

    /**
     * <code>string action_type = 4;</code>
     *
     * @return The actionType.
     */
    String getActionType();
    /**
     * <code>string action_type = 4;</code>
     *
     * @return The bytes for actionType.
     */
    com.google.protobuf.ByteString
        getActionTypeBytes();

    /**
     * <code>string icon = 5;</code>
     *
     * @return The icon.
     */
    String getIcon();
    /**
     * <code>string icon = 5;</code>
     *
     * @return The bytes for icon.
     */
    com.google.protobuf.ByteString
        getIconBytes();

    /**
     * <code>map&lt;string, string&gt; params = 6;</code>
     */
    int getParamsCount();
    /**
     * <code>map&lt;string, string&gt; params = 6;</code>
     */
    boolean containsParams(
        String key);
    /**
     * Use {@link #getParamsMap()} instead.
     */
    @Deprecated
    Map<String, String>
    getParams();
    /**
     * <code>map&lt;string, string&gt; params = 6;</code>
     */
    Map<String, String>
    getParamsMap();
    /**
     * <code>map&lt;string, string&gt; params = 6;</code>
     */
    String getParamsOrDefault(
        String key,
        String defaultValue);
    /**
     * <code>map&lt;string, string&gt; params = 6;</code>
     */
    String getParamsOrThrow(
        String key);

    /**
     * <code>repeated .assistant.v1.AsstSubOptions sub_options = 7;</code>
     */
    java.util.List<Options.AsstSubOptions>
        getSubOptionsList();
    /**
     * <code>repeated .assistant.v1.AsstSubOptions sub_options = 7;</code>
     */
    Options.AsstSubOptions getSubOptions(int index);
    /**
     * <code>repeated .assistant.v1.AsstSubOptions sub_options = 7;</code>
     */
    int getSubOptionsCount();
    /**
     * <code>repeated .assistant.v1.AsstSubOptions sub_options = 7;</code>
     */
    java.util.List<? extends Options.AsstSubOptionsOrBuilder>
        getSubOptionsOrBuilderList();
    /**
     * <code>repeated .assistant.v1.AsstSubOptions sub_options = 7;</code>
     */
    Options.AsstSubOptionsOrBuilder getSubOptionsOrBuilder(
        int index);

    /**
     * <code>string input_text = 8;</code>
     * @return The inputText.
     */
    String getInputText();
    /**
     * <code>string input_text = 8;</code>
     * @return The bytes for inputText.
     */
    com.google.protobuf.ByteString
        getInputTextBytes();

    /**
     * <code>string meta = 9;</code>
     * @return The meta.
     */
    String getMeta();
    /**
     * <code>string meta = 9;</code>
     * @return The bytes for meta.
     */
    com.google.protobuf.ByteString
        getMetaBytes();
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

  public interface UserSettingsOrBuilder extends MessageOrBuilder {
    String getDarkModeCurrent();

    ByteString getDarkModeCurrentBytes();

    String getDarkModeSetting();

    ByteString getDarkModeSettingBytes();

    boolean getFirstTimeUser();

    String getFontSize();

    ByteString getFontSizeBytes();
  }

  /**
   * Protobuf type {@code assistant.v1.AsstOptions}
   */
  public static final class AsstOptions extends GeneratedMessage
      implements
      AsstOptionsOrBuilder {

    /**
     * String fields hold either a String or a ByteString, whichever form was last produced or
     * read. They are volatile so that a conversion cached in one thread is published to others.
     */
    private volatile Object type_ = "";

    private volatile Object text_ = "";

    private volatile Object intent_ = "";

    private volatile Object actionType_ = "";

    private volatile Object icon_ = "";

    public static final class ParamsDefaultEntryHolder {

      /**
       * The shared prototype for params map entries: string key and string value, both defaulting
       * to "". The parser and every MapField for this field derive from it.
       */
      public static final MapEntry<
          String, String> defaultEntry =
          MapEntry.<String, String>newDefaultInstance(
              Options.paramsEntryDescriptor,
              WireFormat.FieldType.STRING,
              "",
              WireFormat.FieldType.STRING,
              "");
    }

    @SuppressWarnings("serial")
    private MapField<String, String> params_;

    @SuppressWarnings("serial")
    private List<Options.AsstSubOptions> subOptions_;

    private volatile Object inputText_ = "";

    private volatile Object meta_ = "";

    public static final class Builder extends GeneratedMessage.Builder<Builder>
        implements AsstOptionsOrBuilder {
      /**
       * Presence bits: 0x1 type, 0x2 text, 0x4 intent, 0x8 action_type, 0x10 icon, 0x20 params,
       * 0x80 input_text, 0x100 meta. Bit 0x40 does not mean presence; it marks that subOptions_ is
       * a private mutable copy.
       */
      private int bitField0_;
      private MapField<String, String> params_;
      private RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.Builder, AsstSubOptionsOrBuilder> subOptionsBuilder_;
      private Object type_ = "";
      private Object text_ = "";
      private Object intent_ = "";
      private Object actionType_ = "";
      private Object icon_ = "";
      private List<AsstSubOptions> subOptions_ = Collections.emptyList();
      private Object inputText_ = "";
      private Object meta_ = "";

      /**
       * A null value is rejected only on the list path. On the field-builder path the null check
       * is left to RepeatedFieldBuilder.
       */
      public Builder addSubOptions(AsstSubOptions value) {
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.Builder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
        if (subOptionsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSubOptionsIsMutable();
          subOptions_.add(value);
          onChanged();
        } else {
          subOptionsBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * The new element starts as the default instance. Calling this switches this builder to
       * field-builder storage for sub_options for good.
       */
      public AsstSubOptions.Builder addSubOptionsBuilder() {
        return getSubOptionsFieldBuilder().addBuilder(AsstSubOptions.getDefaultInstance());
      }

      public Builder setSubOptions(int index, AsstSubOptions value) {
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.Builder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
        if (subOptionsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSubOptionsIsMutable();
          subOptions_.set(index, value);
          onChanged();
        } else {
          subOptionsBuilder_.setMessage(index, value);
        }
        return this;
      }

      private Builder() {}

      @Override
      public AsstOptions build() {
        AsstOptions result = buildPartial();
        // build rejects a message that isInitialized reports as incomplete. buildPartial skips
        // this check.
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public AsstOptions buildPartial() {
        AsstOptions result = new AsstOptions(this);
        buildPartialRepeatedFields(result);
        // A zero bitField0_ means no scalar or map field was touched, so all of buildPartial0 can
        // be skipped.
        if (bitField0_ != 0) {
          buildPartial0(result);
        }
        onBuilt();
        return result;
      }

      @Override
      public AsstOptions getDefaultInstanceForType() {
        return AsstOptions.getDefaultInstance();
      }

      public AsstSubOptions.Builder addSubOptionsBuilder(int index) {
        return getSubOptionsFieldBuilder()
            .addBuilder(index, AsstSubOptions.getDefaultInstance());
      }

      @Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        type_ = "";
        text_ = "";
        intent_ = "";
        actionType_ = "";
        icon_ = "";
        internalGetMutableParams().clear();
        // Reset whichever sub-options store is live. With a field builder, subOptions_ stays null
        // so the two stores are never both in use.
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.Builder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
        if (subOptionsBuilder_ == null) {
          subOptions_ = Collections.emptyList();
        } else {
          subOptions_ = null;
          subOptionsBuilder_.clear();
        }
        bitField0_ &= ~0x40;
        inputText_ = "";
        meta_ = "";
        return this;
      }

      public Builder addSubOptions(int index, AsstSubOptions value) {
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.Builder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
        if (subOptionsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSubOptionsIsMutable();
          subOptions_.add(index, value);
          onChanged();
        } else {
          subOptionsBuilder_.addMessage(index, value);
        }
        return this;
      }

      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof AsstOptions) {
          return mergeFrom((AsstOptions) other);
        }
        super.mergeFrom(other);
        return this;
      }

      public Builder setSubOptions(int index, AsstSubOptions.Builder builderForValue) {
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.Builder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
        if (subOptionsBuilder_ == null) {
          ensureSubOptionsIsMutable();
          // The passed builder is built right away, so later changes to builderForValue do not
          // affect the stored element.
          subOptions_.set(index, builderForValue.build());
          onChanged();
        } else {
          subOptionsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder mergeFrom(AsstOptions other) {
        // Merging the default instance is a no-op, which also skips the unknown-field merge and
        // onChanged.
        if (other == AsstOptions.getDefaultInstance()) {
          return this;
        }
        // Proto3 merge semantics: an empty string in the other message counts as unset and never
        // overwrites a value here. Merging type "" onto type "a" keeps "a".
        if (!other.getType().isEmpty()) {
          type_ = other.type_;
          bitField0_ |= 1;
          onChanged();
        }
        if (!other.getText().isEmpty()) {
          text_ = other.text_;
          bitField0_ |= 2;
          onChanged();
        }
        if (!other.getIntent().isEmpty()) {
          intent_ = other.intent_;
          bitField0_ |= 4;
          onChanged();
        }
        if (!other.getActionType().isEmpty()) {
          actionType_ = other.actionType_;
          bitField0_ |= 8;
          onChanged();
        }
        if (!other.getIcon().isEmpty()) {
          icon_ = other.icon_;
          bitField0_ |= 0x10;
          onChanged();
        }
        // Map entries are merged key by key, and the other message's values win on duplicate keys.
        // Bit 0x20 is set even when the other map is empty.
        internalGetMutableParams().mergeFrom(other.internalGetParams());
        bitField0_ |= 0x20;
        // Sub-options live either in the plain list subOptions_ or in subOptionsBuilder_, never in
        // both. Each branch below must update only the live store.
        if (subOptionsBuilder_ == null) {
          if (!other.subOptions_.isEmpty()) {
            // While this builder's list is empty, it shares the other message's immutable list
            // instead of copying it. Bit 0x40 is cleared to record that the list is not owned, so
            // the next write copies it first.
            if (subOptions_.isEmpty()) {
              subOptions_ = other.subOptions_;
              bitField0_ &= ~0x40;
            } else {
              ensureSubOptionsIsMutable();
              subOptions_.addAll(other.subOptions_);
            }
            onChanged();
          }
        } else if (!other.subOptions_.isEmpty()) {
          // The same sharing applies when the field builder is empty. The field builder is dropped
          // and recreated over the shared list only when alwaysUseFieldBuilders is set.
          if (subOptionsBuilder_.isEmpty()) {
            subOptionsBuilder_.dispose();
            subOptionsBuilder_ = null;
            subOptions_ = other.subOptions_;
            bitField0_ &= ~0x40;
            subOptionsBuilder_ = alwaysUseFieldBuilders ? getSubOptionsFieldBuilder() : null;
          } else {
            subOptionsBuilder_.addAllMessages(other.subOptions_);
          }
        }
        if (!other.getInputText().isEmpty()) {
          inputText_ = other.inputText_;
          bitField0_ |= 0x80;
          onChanged();
        }
        if (!other.getMeta().isEmpty()) {
          meta_ = other.meta_;
          bitField0_ |= 0x100;
          onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      private Builder(AbstractMessage.BuilderParent parent) {
        super(parent);
      }

      public Builder addSubOptions(AsstSubOptions.Builder builderForValue) {
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.Builder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
        if (subOptionsBuilder_ == null) {
          ensureSubOptionsIsMutable();
          subOptions_.add(builderForValue.build());
          onChanged();
        } else {
          subOptionsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addSubOptions(int index, AsstSubOptions.Builder builderForValue) {
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.Builder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
        if (subOptionsBuilder_ == null) {
          ensureSubOptionsIsMutable();
          subOptions_.add(index, builderForValue.build());
          onChanged();
        } else {
          subOptionsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      @Override
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A null registry is rejected up front rather than partway through parsing.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        boolean done = false;
        while (!done) {
          try {
            // Parse loop: each recognised tag overwrites or appends its field and marks its
            // presence bit. A tag is (field number << 3) | wire type, so tag 10 is field 1 with
            // wire type 2 (length-delimited), and tag 74 is field 9.
            try {
              int tag = input.readTag();
              // A tag of 0 means the end of input, so the loop stops. A tag that parseUnknownField
              // declines to keep, such as an end-group tag, also ends parsing.
              if (tag != 0) {
                if (tag == 10) {
                  type_ = input.readStringRequireUtf8();
                  bitField0_ |= 1;
                  continue;
                }
                if (tag == 18) {
                  text_ = input.readStringRequireUtf8();
                  bitField0_ |= 2;
                  continue;
                }
                if (tag == 26) {
                  intent_ = input.readStringRequireUtf8();
                  bitField0_ |= 4;
                  continue;
                }
                if (tag == 34) {
                  actionType_ = input.readStringRequireUtf8();
                  bitField0_ |= 8;
                  continue;
                }
                if (tag == 42) {
                  icon_ = input.readStringRequireUtf8();
                  bitField0_ |= 0x10;
                  continue;
                }
                if (tag == 50) {
                  // Each map entry arrives as its own length-delimited message. A repeated key
                  // overwrites the earlier value, so the last entry on the wire wins.
                  MapEntry<String, String> entry = input.readMessage(
                      ParamsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                  internalGetMutableParams().getMutableMap()
                      .put(entry.getKey(), entry.getValue());
                  bitField0_ |= 0x20;
                  continue;
                }
                if (tag == 58) {
                  // Repeated sub_options entries are appended in wire order. No presence bit is
                  // set here because ensureSubOptionsIsMutable already sets 0x40 when it copies
                  // the list.
                  AsstSubOptions message = input.readMessage(AsstSubOptions.parser(), extensionRegistry);
                  RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.Builder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
                  if (subOptionsBuilder_ == null) {
                    ensureSubOptionsIsMutable();
                    subOptions_.add(message);
                    continue;
                  }
                  subOptionsBuilder_.addMessage(message);
                  continue;
                }
                if (tag == 66) {
                  inputText_ = input.readStringRequireUtf8();
                  bitField0_ |= 0x80;
                  continue;
                }
                if (tag == 74) {
                  meta_ = input.readStringRequireUtf8();
                  bitField0_ |= 0x100;
                  continue;
                }
                if (super.parseUnknownField(input, extensionRegistry, tag)) {
                  continue;
                }
              }
              done = true;
            } catch (InvalidProtocolBufferException e) {
              throw e.unwrapIOException();
            }
          } catch (Throwable e) {
            onChanged();
            throw e;
          }
        }
        onChanged();
        return this;
      }

      /**
       * Only fields whose presence bit is set are copied. The rest keep the message constructor's
       * defaults, which are "" and an empty map. Bit 0x40 is not handled here because
       * buildPartialRepeatedFields deals with sub-options.
       */
      private void buildPartial0(AsstOptions result) {
        int bitField0_ = this.bitField0_;
        if ((bitField0_ & 1) != 0) {
          result.type_ = type_;
        }
        if ((bitField0_ & 2) != 0) {
          result.text_ = text_;
        }
        if ((bitField0_ & 4) != 0) {
          result.intent_ = intent_;
        }
        if ((bitField0_ & 8) != 0) {
          result.actionType_ = actionType_;
        }
        if ((bitField0_ & 0x10) != 0) {
          result.icon_ = icon_;
        }
        if ((bitField0_ & 0x20) != 0) {
          // The built message takes the same MapField instance and freezes it. A later change
          // through this builder goes through internalGetMutableParams, which copies the frozen
          // map before writing.
          result.params_ = internalGetParams();
          result.params_.makeImmutable();
        }
        if ((bitField0_ & 0x80) != 0) {
          result.inputText_ = inputText_;
        }
        if ((bitField0_ & 0x100) != 0) {
          result.meta_ = meta_;
        }
      }

      /**
       * Once 0x40 is cleared after wrapping, the built message and this builder share an
       * unmodifiable list. Any later add must therefore copy it again through
       * ensureSubOptionsIsMutable.
       */
      private void buildPartialRepeatedFields(AsstOptions result) {
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.Builder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
        if (subOptionsBuilder_ == null) {
          if ((bitField0_ & 0x40) != 0) {
            subOptions_ = Collections.unmodifiableList(subOptions_);
            bitField0_ &= ~0x40;
          }
          result.subOptions_ = subOptions_;
        } else {
          result.subOptions_ = subOptionsBuilder_.build();
        }
      }

      /**
       * Bit 0x40 means subOptions_ is a private ArrayList that this builder may mutate. Without
       * the bit set, the list may be Collections.emptyList() or another message's list, and
       * mutating it would throw or corrupt shared state.
       */
      private void ensureSubOptionsIsMutable() {
        if ((bitField0_ & 0x40) == 0) {
          subOptions_ = new ArrayList<>(subOptions_);
          bitField0_ |= 0x40;
        }
      }

      public static final Descriptors.Descriptor getDescriptor() {
        return Options.asstOptionsDescriptor;
      }

      /**
       * Switching to the field builder hands the current list over and nulls subOptions_. The
       * second argument tells the field builder whether it owns that list and may mutate it in
       * place.
       */
      private RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.Builder, AsstSubOptionsOrBuilder> getSubOptionsFieldBuilder() {
        if (subOptionsBuilder_ == null) {
          subOptionsBuilder_ = new RepeatedFieldBuilder<>(subOptions_, (bitField0_ & 0x40) != 0,
              getParentForChildren(), isClean());
          subOptions_ = null;
        }
        return subOptionsBuilder_;
      }

      /**
       * The map is created lazily and copied on write when it is frozen. Every call marks params
       * present and fires onChanged, even when the caller only clears the map.
       */
      private MapField<String, String> internalGetMutableParams() {
        if (params_ == null) {
          params_ = MapField.newMapField(ParamsDefaultEntryHolder.defaultEntry);
        }
        if (!params_.isMutable()) {
          params_ = params_.copy();
        }
        bitField0_ |= 0x20;
        onChanged();
        return params_;
      }

      /**
       * Read-only access never allocates. A missing map reads as a shared empty MapField.
       */
      private MapField<String, String> internalGetParams() {
        MapField<String, String> params_ = this.params_;
        return params_ == null ? MapField.emptyMapField(ParamsDefaultEntryHolder.defaultEntry) : params_;
      }

      public Builder addAllSubOptions(Iterable<? extends AsstSubOptions> values) {
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.Builder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
        if (subOptionsBuilder_ == null) {
          ensureSubOptionsIsMutable();
          AbstractMessageLite.Builder.addAll(values, subOptions_);
          onChanged();
        } else {
          subOptionsBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * Clearing restores the default instance's value and drops the presence bit, so
       * buildPartial0 will not copy this field.
       */
      public Builder clearActionType() {
        actionType_ = AsstOptions.getDefaultInstance().getActionType();
        bitField0_ &= ~8;
        onChanged();
        return this;
      }

      public Builder clearIcon() {
        icon_ = AsstOptions.getDefaultInstance().getIcon();
        bitField0_ &= ~0x10;
        onChanged();
        return this;
      }

      public Builder clearInputText() {
        inputText_ = AsstOptions.getDefaultInstance().getInputText();
        bitField0_ &= ~0x80;
        onChanged();
        return this;
      }

      public Builder clearIntent() {
        intent_ = AsstOptions.getDefaultInstance().getIntent();
        bitField0_ &= ~4;
        onChanged();
        return this;
      }

      public Builder clearMeta() {
        meta_ = AsstOptions.getDefaultInstance().getMeta();
        bitField0_ &= ~0x100;
        onChanged();
        return this;
      }

      /**
       * The bit is cleared first, but internalGetMutableParams sets 0x20 again. After this call
       * the field is therefore marked present with an empty map.
       */
      public Builder clearParams() {
        bitField0_ &= ~0x20;
        internalGetMutableParams().getMutableMap().clear();
        return this;
      }

      public Builder clearSubOptions() {
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.Builder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
        if (subOptionsBuilder_ == null) {
          subOptions_ = Collections.emptyList();
          bitField0_ &= ~0x40;
          onChanged();
        } else {
          subOptionsBuilder_.clear();
        }
        return this;
      }

      public Builder clearText() {
        text_ = AsstOptions.getDefaultInstance().getText();
        bitField0_ &= ~2;
        onChanged();
        return this;
      }

      public Builder clearType() {
        type_ = AsstOptions.getDefaultInstance().getType();
        bitField0_ &= ~1;
        onChanged();
        return this;
      }

      @Override
      public boolean containsParams(String key) {
        if (key == null) {
          throw new NullPointerException("map key");
        }
        return internalGetParams().getMap().containsKey(key);
      }

      /**
       * String fields cache both forms in one Object slot. The first getter call converts
       * ByteString to String, or the reverse, and stores the result, so repeated calls do not
       * re-encode. Decoding uses toStringUtf8, so bytes that are not valid UTF-8 decode to a lossy
       * String.
       */
      @Override
      public String getActionType() {
        Object actionType_ = this.actionType_;
        if (!(actionType_ instanceof String)) {
          String s = ((ByteString) actionType_).toStringUtf8();
          this.actionType_ = s;
          return s;
        }
        return (String) actionType_;
      }

      @Override
      public ByteString getActionTypeBytes() {
        Object actionType_ = this.actionType_;
        if (actionType_ instanceof String) {
          ByteString bytes = ByteString.copyFromUtf8((String) actionType_);
          this.actionType_ = bytes;
          return bytes;
        }
        return (ByteString) actionType_;
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return Options.asstOptionsDescriptor;
      }

      @Override
      public String getIcon() {
        Object icon_ = this.icon_;
        if (!(icon_ instanceof String)) {
          String s = ((ByteString) icon_).toStringUtf8();
          this.icon_ = s;
          return s;
        }
        return (String) icon_;
      }

      @Override
      public ByteString getIconBytes() {
        Object icon_ = this.icon_;
        if (icon_ instanceof String) {
          ByteString bytes = ByteString.copyFromUtf8((String) icon_);
          this.icon_ = bytes;
          return bytes;
        }
        return (ByteString) icon_;
      }

      @Override
      public String getInputText() {
        Object inputText_ = this.inputText_;
        if (!(inputText_ instanceof String)) {
          String s = ((ByteString) inputText_).toStringUtf8();
          this.inputText_ = s;
          return s;
        }
        return (String) inputText_;
      }

      @Override
      public ByteString getInputTextBytes() {
        Object inputText_ = this.inputText_;
        if (inputText_ instanceof String) {
          ByteString bytes = ByteString.copyFromUtf8((String) inputText_);
          this.inputText_ = bytes;
          return bytes;
        }
        return (ByteString) inputText_;
      }

      @Override
      public String getIntent() {
        Object intent_ = this.intent_;
        if (!(intent_ instanceof String)) {
          String s = ((ByteString) intent_).toStringUtf8();
          this.intent_ = s;
          return s;
        }
        return (String) intent_;
      }

      @Override
      public ByteString getIntentBytes() {
        Object intent_ = this.intent_;
        if (intent_ instanceof String) {
          ByteString bytes = ByteString.copyFromUtf8((String) intent_);
          this.intent_ = bytes;
          return bytes;
        }
        return (ByteString) intent_;
      }

      @Override
      public String getMeta() {
        Object meta_ = this.meta_;
        if (!(meta_ instanceof String)) {
          String s = ((ByteString) meta_).toStringUtf8();
          this.meta_ = s;
          return s;
        }
        return (String) meta_;
      }
    }
  }

}
