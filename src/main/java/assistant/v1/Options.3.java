package assistant.v1;

import util.MapFieldUtil;


import app.callbacks2.FormatUtil;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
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
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class Options {
  public static final Descriptors.Descriptor
    assistantDescriptor;
  public static final Descriptors.Descriptor
    settingsDescriptor;
  public static final GeneratedMessage.FieldAccessorTable
    assistantFieldAccessorTable;
  public static final Descriptors.Descriptor
    asstOptionsDescriptor;
  public static final GeneratedMessage.FieldAccessorTable
    ASST_OPTIONS_FIELD_ACCESSOR_TABLE;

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

  public interface AssistantOrBuilder extends MessageOrBuilder {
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

  public interface SettingsOrBuilder extends MessageOrBuilder {
    String getDarkModeCurrent();

    ByteString getDarkModeCurrentBytes();

    String getDarkModeSetting();

    ByteString getDarkModeSettingBytes();

    boolean getFirstTimeUser();

    String getFontSize();

    ByteString getFontSizeBytes();
  }

  public static final class AsstOptions extends
      GeneratedMessage implements AsstOptionsOrBuilder {
    private static final AsstOptions DEFAULT_INSTANCE;
    private static final Parser<AsstOptions> PARSER;

    // Default entry of the string-to-string params map
    public static final class AsstOptionsButtonDefaultEntryHolder {
      public static final MapEntry<String, String> PARAMS_DEFAULT_ENTRY;

      static {
        Descriptors.Descriptor descriptor = Options.asstOptionsParamsEntryDescriptor;
        WireFormat.FieldType type = WireFormat.FieldType.STRING;
        PARAMS_DEFAULT_ENTRY = MapEntry.newDefaultInstance(descriptor, type, "", type, "");
      }
    }

    private MapField<String, String> params_;
    private volatile Object type_ = "";
    private volatile Object text_ = "";
    private volatile Object intent_ = "";
    private volatile Object actionType_ = "";
    private volatile Object icon_ = "";
    private volatile Object inputText_ = "";
    private volatile Object meta_ = "";
    private byte memoizedIsInitialized = -1;
    private List<AsstSubOptions> subOptions_;

    static {
      // Fails at class load if the protobuf runtime is older than the one the code was built for
      // (4.29.3).
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
          AsstOptions.class.getName());
      DEFAULT_INSTANCE = new AsstOptions();
      // Parse errors still attach whatever was read so far via buildPartial, so callers can
      // inspect a truncated message; plain IOExceptions are wrapped to keep one exception type.
      PARSER = new AbstractParser<AsstOptions>() {
        @Override
        public AsstOptions parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          Builder builder = AsstOptions.newBuilder();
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
          // buildPartial skips the initialization check; this message has no required fields, so
          // isInitialized always ends up true.
          return builder.buildPartial();
        }
      };
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static AsstOptions parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static AsstOptions parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    private AsstOptions(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }

    public static Builder newBuilder(AsstOptions prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static AsstOptions parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AsstOptions parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AsstOptions parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    @Override
    public AsstOptions getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so a fresh Builder is returned without a merge.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    public static AsstOptions parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    public static AsstOptions parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    @Override
    public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
      return new Builder(parent);
    }

    public static AsstOptions parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AsstOptions parseFrom(InputStream input) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AsstOptions parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Only DEFAULT_INSTANCE is built this way; all fields start empty, so it serializes to zero
     * bytes.
     */
    private AsstOptions() {
      type_ = "";
      text_ = "";
      intent_ = "";
      actionType_ = "";
      icon_ = "";
      subOptions_ = Collections.emptyList();
      inputText_ = "";
      meta_ = "";
    }

    public static AsstOptions parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AsstOptions parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AsstOptions getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return Options.asstOptionsDescriptor;
    }

    private MapField<String, String> internalGetParams() {
      // params_ stays null until something sets it, so reads fall back to a shared empty map
      // rather than allocating one per message.
      MapField<String, String> params_ = this.params_;
      return params_ == null
          ? MapField.emptyMapField(AsstOptionsButtonDefaultEntryHolder.PARAMS_DEFAULT_ENTRY) : params_;
    }

    public static Parser<AsstOptions> parser() {
      return PARSER;
    }

    @Override
    public boolean containsParams(String key) {
      // Null keys are rejected up front because protobuf maps never hold a null key; the same
      // check guards the other keyed lookups.
      if (key == null) {
        throw new NullPointerException("map key");
      }
      return internalGetParams().getMap().containsKey(key);
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      // Objects of another class are left to the superclass's reflective comparison.
      if (!(obj instanceof AsstOptions)) {
        return super.equals(obj);
      }
      AsstOptions other = (AsstOptions) obj;
      if (!getType().equals(other.getType())) {
        return false;
      }
      if (!getText().equals(other.getText())) {
        return false;
      }
      if (!getIntent().equals(other.getIntent())) {
        return false;
      }
      if (!getActionType().equals(other.getActionType())) {
        return false;
      }
      if (!getIcon().equals(other.getIcon())) {
        return false;
      }
      // Map comparison goes through MapField so entry order has no effect.
      if (!internalGetParams().equals(other.internalGetParams())) {
        return false;
      }
      if (!getSubOptionsList().equals(other.getSubOptionsList())) {
        return false;
      }
      if (!getInputText().equals(other.getInputText())) {
        return false;
      }
      if (!getMeta().equals(other.getMeta())) {
        return false;
      }
      // Unknown fields count, so two messages that differ only in fields this schema does not know
      // are unequal.
      if (!getUnknownFields().equals(other.getUnknownFields())) {
        return false;
      }
      return true;
    }

    @Override
    public String getActionType() {
      // The field holds either a String or the raw ByteString from parsing; the first read decodes
      // UTF-8 and caches the String so later reads skip the decode. The same pattern applies to
      // every string getter here.
      Object actionType_ = this.actionType_;
      if (actionType_ instanceof String) {
        return (String) actionType_;
      }
      String s = ((ByteString) actionType_).toStringUtf8();
      this.actionType_ = s;
      return s;
    }

    /**
     * The reverse caching: a String is encoded once and the ByteString kept for serialization. A
     * race between threads only redoes the conversion, since volatile fields publish either form
     * whole.
     */
    @Override
    public ByteString getActionTypeBytes() {
      Object actionType_ = this.actionType_;
      if (actionType_ instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) actionType_);
        this.actionType_ = b;
        return b;
      }
      return (ByteString) actionType_;
    }

    @Override
    public String getIcon() {
      Object icon_ = this.icon_;
      if (icon_ instanceof String) {
        return (String) icon_;
      }
      String s = ((ByteString) icon_).toStringUtf8();
      this.icon_ = s;
      return s;
    }

    @Override
    public ByteString getIconBytes() {
      Object icon_ = this.icon_;
      if (icon_ instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) icon_);
        this.icon_ = b;
        return b;
      }
      return (ByteString) icon_;
    }

    @Override
    public String getInputText() {
      Object inputText_ = this.inputText_;
      if (inputText_ instanceof String) {
        return (String) inputText_;
      }
      String s = ((ByteString) inputText_).toStringUtf8();
      this.inputText_ = s;
      return s;
    }

    @Override
    public ByteString getInputTextBytes() {
      Object inputText_ = this.inputText_;
      if (inputText_ instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) inputText_);
        this.inputText_ = b;
        return b;
      }
      return (ByteString) inputText_;
    }

    @Override
    public String getIntent() {
      Object intent_ = this.intent_;
      if (intent_ instanceof String) {
        return (String) intent_;
      }
      String s = ((ByteString) intent_).toStringUtf8();
      this.intent_ = s;
      return s;
    }

    @Override
    public ByteString getIntentBytes() {
      Object intent_ = this.intent_;
      if (intent_ instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) intent_);
        this.intent_ = b;
        return b;
      }
      return (ByteString) intent_;
    }

    @Override
    public String getMeta() {
      Object meta_ = this.meta_;
      if (meta_ instanceof String) {
        return (String) meta_;
      }
      String s = ((ByteString) meta_).toStringUtf8();
      this.meta_ = s;
      return s;
    }

    @Override
    public ByteString getMetaBytes() {
      Object meta_ = this.meta_;
      if (meta_ instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) meta_);
        this.meta_ = b;
        return b;
      }
      return (ByteString) meta_;
    }

    @Override
    @Deprecated
    public Map<String, String> getParams() {
      return getParamsMap();
    }

    @Override
    public int getParamsCount() {
      return internalGetParams().getMap().size();
    }

    @Override
    public Map<String, String> getParamsMap() {
      return internalGetParams().getMap();
    }

    @Override
    public String getParamsOrDefault(String key, String defaultValue) {
      if (key == null) {
        throw new NullPointerException("map key");
      }
      Map<String, String> map = internalGetParams().getMap();
      // containsKey is checked first so a key mapped to a value is told apart from a missing one;
      // defaultValue is returned only for a missing key.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    public String getParamsOrThrow(String key) {
      if (key == null) {
        throw new NullPointerException("map key");
      }
      Map<String, String> map = internalGetParams().getMap();
      // A missing key throws IllegalArgumentException with no message.
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    @Override
    public Parser<AsstOptions> getParserForType() {
      return PARSER;
    }

    @Override
    public int getSerializedSize() {
      // -1 means the size has not been computed yet; any other value is a cached result from an
      // earlier call.
      int memoizedSize = this.memoizedSize;
      if (memoizedSize != -1) {
        return memoizedSize;
      }
      // Empty strings are never written (see writeTo), so they must add nothing here either, or
      // the size would disagree with the bytes produced.
      boolean typeEmpty = GeneratedMessage.isStringEmpty(type_);
      int i = 0;
      int size;
      if (!typeEmpty) {
        size = GeneratedMessage.computeStringSize(1, type_);
      } else {
        size = 0;
      }
      if (!GeneratedMessage.isStringEmpty(text_)) {
        size += GeneratedMessage.computeStringSize(2, text_);
      }
      if (!GeneratedMessage.isStringEmpty(intent_)) {
        size += GeneratedMessage.computeStringSize(3, intent_);
      }
      if (!GeneratedMessage.isStringEmpty(actionType_)) {
        size += GeneratedMessage.computeStringSize(4, actionType_);
      }
      if (!GeneratedMessage.isStringEmpty(icon_)) {
        size += GeneratedMessage.computeStringSize(5, icon_);
      }
      // Each params entry is sized as its own field-6 message built from the default entry, so an
      // entry with both key and value empty still costs its tag and length; iteration order does
      // not change the total.
      Iterator iterator = MapFieldUtil.entryIterator(internalGetParams());
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry) iterator.next();
        size += CodedOutputStream.computeMessageSize(6,
            AsstOptionsButtonDefaultEntryHolder.PARAMS_DEFAULT_ENTRY.newBuilderForType()
                .setKey((String) entry.getKey())
                .setValue((String) entry.getValue())
                .build());
      }
      // The loop index i was declared before the scalar fields and is still 0 here; it counts
      // sub-options so each is sized once as field 7.
      for (; i < subOptions_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(7, subOptions_.get(i));
      }
      if (!GeneratedMessage.isStringEmpty(inputText_)) {
        size += GeneratedMessage.computeStringSize(8, inputText_);
      }
      // Field 9 is added last so the sum mirrors writeTo order; the unknown fields are then added
      // and the result cached in memoizedSize, which stays valid because the message is immutable.
      int total = !GeneratedMessage.isStringEmpty(meta_)
          ? size + GeneratedMessage.computeStringSize(9, meta_) : size;
      return this.memoizedSize = getUnknownFields().getSerializedSize() + total;
    }

    @Override
    public AsstSubOptions getSubOptions(int index) {
      return subOptions_.get(index);
    }

    @Override
    public int getSubOptionsCount() {
      return subOptions_.size();
    }

    @Override
    public List<AsstSubOptions> getSubOptionsList() {
      return subOptions_;
    }

    @Override
    public AsstSubOptionsOrBuilder getSubOptionsOrBuilder(int index) {
      return subOptions_.get(index);
    }

    @Override
    public List<? extends AsstSubOptionsOrBuilder> getSubOptionsOrBuilderList() {
      return subOptions_;
    }

    @Override
    public String getText() {
      Object text_ = this.text_;
      if (text_ instanceof String) {
        return (String) text_;
      }
      String s = ((ByteString) text_).toStringUtf8();
      this.text_ = s;
      return s;
    }

    @Override
    public ByteString getTextBytes() {
      Object text_ = this.text_;
      if (text_ instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) text_);
        this.text_ = b;
        return b;
      }
      return (ByteString) text_;
    }

    @Override
    public String getType() {
      Object type_ = this.type_;
      if (type_ instanceof String) {
        return (String) type_;
      }
      String s = ((ByteString) type_).toStringUtf8();
      this.type_ = s;
      return s;
    }

    @Override
    public ByteString getTypeBytes() {
      Object type_ = this.type_;
      if (type_ instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) type_);
        this.type_ = b;
        return b;
      }
      return (ByteString) type_;
    }

    @Override
    public int hashCode() {
      // 0 is treated as "not computed", so a message whose hash really is 0 is recomputed on every
      // call, giving the same value each time.
      int memoizedHashCode = this.memoizedHashCode;
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Each step mixes in the field number (1, 2, 3...) before the field's hash, so equal strings
      // in different fields change the result differently.
      int hash = ((getDescriptor().hashCode() + 779) * 37 + 1) * 53;
      int hash1 = ((getType().hashCode() + hash) * 37 + 2) * 53;
      int hash2 = ((getText().hashCode() + hash1) * 37 + 3) * 53;
      int hash3 = ((getIntent().hashCode() + hash2) * 37 + 4) * 53;
      int hash4 = ((getActionType().hashCode() + hash3) * 37 + 5) * 53;
      int hash5 = getIcon().hashCode() + hash4;
      // Params and sub-options only enter the hash when non-empty, so an empty map or list hashes
      // the same as an absent one, matching equals where both compare as empty.
      if (!internalGetParams().getMap().isEmpty()) {
        int c = ((37 * hash5) + 6) * 53;
        hash5 = internalGetParams().hashCode() + c;
      }
      if (getSubOptionsCount() > 0) {
        int c = ((37 * hash5) + 7) * 53;
        hash5 = getSubOptionsList().hashCode() + c;
      }
      int c = ((37 * hash5) + 8) * 53;
      int hash6 = ((getInputText().hashCode() + c) * 37 + 9) * 53;
      // Every field compared in equals feeds the hash, which keeps equal messages at equal hash
      // codes.
      int hash7 = (getMeta().hashCode() + hash6) * 29;
      return this.memoizedHashCode = getUnknownFields().hashCode() + hash7;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return Options.ASST_OPTIONS_FIELD_ACCESSOR_TABLE
          .ensureFieldAccessorsInitialized(
              AsstOptions.class, Builder.class);
    }

    @Override
    public MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
      // 6 is the only map field in this message; any other number is a caller error.
      if (number != 6) {
        throw new RuntimeException(
            FormatUtil.format(number, "Invalid map field number: "));
      }
      return internalGetParams();
    }

    @Override
    public final boolean isInitialized() {
      // 1 means known initialized, 0 known not, -1 not yet checked; with no required fields the
      // check always stores 1.
      byte memoizedIsInitialized = this.memoizedIsInitialized;
      if (memoizedIsInitialized == 1) {
        return true;
      }
      if (memoizedIsInitialized == 0) {
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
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
      // Map entries are written as field 6 in the order MapField yields them, after the five
      // scalar strings, matching the order summed in getSerializedSize.
      GeneratedMessage.serializeStringMapTo(output, internalGetParams(),
          AsstOptionsButtonDefaultEntryHolder.PARAMS_DEFAULT_ENTRY, 6);
      for (int i = 0; i < subOptions_.size(); i++) {
        output.writeMessage(7, subOptions_.get(i));
      }
      if (!GeneratedMessage.isStringEmpty(inputText_)) {
        GeneratedMessage.writeString(output, 8, inputText_);
      }
      if (!GeneratedMessage.isStringEmpty(meta_)) {
        GeneratedMessage.writeString(output, 9, meta_);
      }
      // Unknown fields are written last so data from newer senders survives a parse-and-write
      // round trip.
      getUnknownFields().writeTo(output);
    }

    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
        implements AsstOptionsOrBuilder {
      /**
       * Bits record which Builder fields were set or which lists are owned (mutable) copies.
       */
      private int bitField0_;
      private MapField<String, String> params_;
      private RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.AsstSubOptionsBuilder, AsstSubOptionsOrBuilder> subOptionsBuilder_;
      private Object type_ = "";
      private Object text_ = "";
      private Object intent_ = "";
      private Object actionType_ = "";
      private Object icon_ = "";
      /**
       * Starts as the shared immutable empty list; it has to be replaced with a mutable copy
       * before any element is added.
       */
      private List<AsstSubOptions> subOptions_ =
        Collections.emptyList();
      private Object inputText_ = "";
      private Object meta_ = "";
    }
  }
}
