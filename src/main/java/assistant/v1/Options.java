/*
 * Defines six immutable protocol buffer message types and their builders. They range from a flat
 * message of five strings to one that holds a nested message, a repeated list of elements that
 * themselves hold a list, and string-to-string maps. The outer class's static block builds the
 * file descriptor and the reflection tables that the nested classes read, and Java finishes that
 * block before any nested class can use them. Builders record set fields in bit masks and copy
 * only those fields into a new message in buildPartial. Parsers feed bytes to a fresh builder, and
 * writers emit non-default fields in field-number order followed by kept unknown fields.
 */
package assistant.v1;

import com.google.protobuf.MapFieldReflectionAccessor;
import java.util.List;
import com.google.protobuf.RepeatedFieldBuilder;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Iterator;
import com.google.protobuf.AbstractMessageLite;
import java.util.ArrayList;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.Internal;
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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Groups the six message classes, their six read-only interfaces, and the static descriptors and
 * field accessor tables filled in by the static block further down. Nested classes get their
 * descriptors from these static fields. The static block reads no nested class, so asking any
 * nested class for its descriptor runs that block to completion first.
 */
public final class Options {
    /**
     * Read-only view shared by AsstSubOptions and its builder, so code that only inspects fields
     * can take either a built message or a builder still being filled. Each string field has a
     * String getter and a ByteString getter over the same stored value. All map accessors read the
     * params map under field number 6.
     */
    public interface AsstSubOptionsOrBuilder extends MessageOrBuilder {
        boolean containsParams(String key);
        String getActionType();
        ByteString getActionTypeBytes();
        String getIcon();
        ByteString getIconBytes();
        String getIntent();
        ByteString getIntentBytes();
        /**
         * Deprecated alias: the implementations in this class return the same map object that
         * getParamsMap returns.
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
    /**
     * Read-only view over the five string fields of Assistant, shared by the message and
     * AssistantBuilder. Each field is exposed both as a decoded String and as its UTF-8
     * ByteString, and both read the same stored value.
     */
    public interface AssistantOrBuilder extends MessageOrBuilder {
        String getName();
        ByteString getNameBytes();
        String getIcon();
        ByteString getIconBytes();
        String getWelcomeMessage();
        ByteString getWelcomeMessageBytes();
        String getDescription();
        ByteString getDescriptionBytes();
        String getOptionsTitle();
        ByteString getOptionsTitleBytes();
    }
    /**
     * Read-only view over AsstMetaData, shared with its Builder. It covers three string fields,
     * each available as String or ByteString, and one boolean that reads false when unset.
     */
    public interface AsstMetaDataOrBuilder extends MessageOrBuilder {
        String getFontSize();
        ByteString getFontSizeBytes();
        String getDarkModeSetting();
        ByteString getDarkModeSettingBytes();
        String getDarkModeCurrent();
        ByteString getDarkModeCurrentBytes();
        boolean getFirstTimeUser();
    }
    /**
     * Immutable message with five string fields numbered 1 to 5 and a string-to-string map
     * numbered 6. Instances come from AsstSubOptionsBuilder.buildPartial or from PARSER. String
     * fields start as empty strings. params_ stays null unless a builder hands over a map, and
     * readers then get an empty map through internalGetParams.
     */
    public static final class AsstSubOptions extends GeneratedMessage implements AsstSubOptionsOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Used by buildPartial. The field initializers give every field its default first, and
         * buildPartial0 then overwrites only the fields whose builder bits are set.
         */
        private AsstSubOptions(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        /**
         * Creates the value stored in DEFAULT_INSTANCE. It leaves params_ null, so reading the map
         * of the default instance yields an empty map rather than failing.
         */
        private AsstSubOptions() {
            type_ = "";
            text_ = "";
            intent_ = "";
            actionType_ = "";
            icon_ = "";
        }
        /**
         * Returns the descriptor assigned in Options' static block; reaching it forces that block
         * to run first.
         */
        public static final Descriptors.Descriptor getDescriptor() { return asstSubOptionsDescriptor; }
        /**
         * Wire field numbers. type is field 1, so its tag is (1 << 3) | 2 = 10 for a
         * length-delimited string, the value mergeFrom matches.
         */
        public static final int TYPE_FIELD_NUMBER = 1;
        /**
         * type_ holds either a String or a ByteString. setType and parsing store a String, and
         * setTypeBytes stores a ByteString. The getters convert on demand and cache the converted
         * form. Because the field is volatile, a cached swap made by one thread is visible to
         * others.
         */
        @SuppressWarnings("serial")
        private volatile Object type_ = "";
        public static final int TEXT_FIELD_NUMBER = 2;
        @SuppressWarnings("serial")
        private volatile Object text_ = "";
        public static final int INTENT_FIELD_NUMBER = 3;
        @SuppressWarnings("serial")
        private volatile Object intent_ = "";
        public static final int ACTION_TYPE_FIELD_NUMBER = 4;
        @SuppressWarnings("serial")
        private volatile Object actionType_ = "";
        public static final int ICON_FIELD_NUMBER = 5;
        @SuppressWarnings("serial")
        private volatile Object icon_ = "";
        public static final int PARAMS_FIELD_NUMBER = 6;
        /**
         * Holder for the map's template entry. Its class initializer runs on first reference, by
         * which time Options has set asstSubOptionsParamsEntryDescriptor. The template has an
         * empty key and value and serves to create empty MapFields, to build entries for sizing
         * and to supply the parser for field 6 entries.
         */
        public static final class ParamsDefaultHolder {
            public static final MapEntry<String, String> defaultEntry =
                    MapEntry.<String, String>newDefaultInstance(
                            asstSubOptionsParamsEntryDescriptor,
                            WireFormat.FieldType.STRING,
                            "",
                            WireFormat.FieldType.STRING,
                            ""
                    );
        }
        /**
         * params_ is null until a builder with bit 0x20 assigns its MapField in buildPartial0.
         * That MapField has been made immutable first, so this message's map does not change after
         * construction.
         */
        @SuppressWarnings("serial")
        private MapField<String, String> params_;
        /**
         * Cache for isInitialized: -1 means not yet computed and 1 means true. Nothing in this
         * class stores 0, because the message has no required fields.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Returns params_, or an empty MapField from MapField.emptyMapField when params_ is null.
         * Every map reader goes through this, so none of them has to test for null.
         */
        private MapField<String, String> internalGetParams() {
            if (params_ == null) {
                return MapField.emptyMapField(ParamsDefaultHolder.defaultEntry);
            }
            return params_;
        }
        /**
         * Counts the entries in the map view; a message built without params gives 0.
         */
        @Override
        public int getParamsCount() {
            return internalGetParams().getMap().size();
        }
        @Override
        public boolean containsParams(
                String key) {
            // Null keys are rejected up front with a NullPointerException whose message names the
            // map key, instead of relying on the map's own behavior.
            if (key == null) { throw new NullPointerException("map key"); }
            return internalGetParams().getMap().containsKey(key);
        }
        /**
         * Kept for older callers; it returns exactly the map getParamsMap returns, not a copy.
         */
        @Override
        @Deprecated
        public Map<String, String> getParams() {
            return getParamsMap();
        }

        @Override
        public Map<String, String> getParamsMap() {
            return internalGetParams().getMap();
        }

        @Override
        public String getParamsOrDefault(String key, String defaultValue) {
            if (key == null) { throw new NullPointerException("map key"); }
            Map<String, String> map = internalGetParams().getMap();
            // Uses containsKey so that a missing key yields defaultValue. For example, with params
            // {a: 1}, asking for b with default x returns x, and asking for a returns 1.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public String getParamsOrThrow(String key) {
            if (key == null) { throw new NullPointerException("map key"); }
            Map<String, String> map = internalGetParams().getMap();
            // A missing key throws IllegalArgumentException with no message. containsParams or
            // getParamsOrDefault answer the same question without throwing.
            if (!map.containsKey(key)) { throw new IllegalArgumentException(); }
            return map.get(key);
        }

        /**
         * Returns the text field as a String. If the stored value is still a ByteString, it is
         * decoded as UTF-8 and the String is cached in text_, so later calls skip decoding.
         */
        @Override
        public String getText() {
            Object ref = text_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                text_ = s;
                return s;
            }
        }

        @Override
        public String getIntent() {
            Object ref = intent_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                intent_ = s;
                return s;
            }
        }
        /**
         * Encodes the String form to UTF-8 and caches the ByteString in intent_. A later getIntent
         * then decodes again and swaps the String back, so alternating calls keep converting.
         */
        @Override
        public ByteString getIntentBytes() {
            Object ref = intent_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                intent_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public String getActionType() {
            Object ref = actionType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                actionType_ = s;
                return s;
            }
        }
        @Override
        public ByteString getActionTypeBytes() {
            Object ref = actionType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                actionType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public String getIcon() {
            Object ref = icon_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                icon_ = s;
                return s;
            }
        }
        @Override
        public ByteString getIconBytes() {
            Object ref = icon_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                icon_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Computes the encoded length and memoizes it in memoizedSize, where -1 means not yet
         * computed. Fields equal to their defaults add nothing. For example, type "ab" adds 1 tag
         * byte, 1 length byte and 2 data bytes, 4 in total. A message with every field empty has
         * the size of its unknown fields only. writeTo must emit exactly the bytes counted here.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!GeneratedMessage.isStringEmpty(type_)) { size += GeneratedMessage.computeStringSize(1, type_); }
            if (!GeneratedMessage.isStringEmpty(text_)) { size += GeneratedMessage.computeStringSize(2, text_); }
            if (!GeneratedMessage.isStringEmpty(intent_)) { size += GeneratedMessage.computeStringSize(3, intent_); }
            if (!GeneratedMessage.isStringEmpty(actionType_)) { size += GeneratedMessage.computeStringSize(4, actionType_); }
            if (!GeneratedMessage.isStringEmpty(icon_)) { size += GeneratedMessage.computeStringSize(5, icon_); }
            // Each map entry is sized as a nested message under field 6, built from the template
            // with the entry's key and value. An entry {k: v} has key and value fields of 3 bytes
            // each, so it takes 1 tag byte, 1 length byte and 6 body bytes, 8 in total.
            for (Map.Entry<String, String> entry : internalGetParams().getMap().entrySet()) {
                com.google.protobuf.MapEntry<String, String>
                        __params__ = ParamsDefaultHolder.defaultEntry.newBuilderForType()
                        .setKey(entry.getKey()).setValue(entry.getValue()).build();
                size += CodedOutputStream.computeMessageSize(6, __params__);
            }
            // Unknown fields kept from parsing are counted last, matching writeTo, which writes
            // them after all known fields.
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares field values through the getters, so a String on one side and an equal
         * ByteString on the other still match. Other object types fall back to the base class
         * equals. Unknown fields take part, so two messages with the same known fields but
         * different unknown bytes are unequal.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AsstSubOptions)) {
                return super.equals(obj);
            }
            AsstSubOptions other = (AsstSubOptions) obj;
            if (!getType()
                    .equals(other.getType())) return false;
            if (!getText()
                    .equals(other.getText())) return false;
            if (!getIntent()
                    .equals(other.getIntent())) return false;
            if (!getActionType()
                    .equals(other.getActionType())) return false;
            if (!getIcon()
                    .equals(other.getIcon())) return false;
            // MapField equality compares contents regardless of insertion order. A null params_
            // and an empty map compare equal, because both are read through internalGetParams.
            if (!internalGetParams().equals(
                    other.internalGetParams())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        /**
         * Parses one complete message from the buffer's remaining bytes; bad or truncated data
         * throws InvalidProtocolBufferException.
         */
        public static AsstSubOptions parseFrom(java.nio.ByteBuffer data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }

        @Override
        public AsstSubOptionsBuilder newBuilderForType() { return newBuilder(); }
        /**
         * Every new builder starts from the default instance, whose toBuilder returns a fresh
         * builder without merging anything.
         */
        public static AsstSubOptionsBuilder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
        /**
         * Returns a builder that already holds prototype's values: mergeFrom copies non-empty
         * strings, merges the map and keeps its unknown fields.
         */
        public static AsstSubOptionsBuilder newBuilder(AsstSubOptions prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }
        /**
         * For any instance other than the default, copies its non-empty fields into a new builder
         * through mergeFrom; the message itself stays unchanged.
         */
        @Override
        public AsstSubOptionsBuilder toBuilder() { return this == DEFAULT_INSTANCE ? new AsstSubOptionsBuilder() : new AsstSubOptionsBuilder().mergeFrom(this); }
        /**
         * Creates a builder tied to a parent builder. It is used when this message is edited in
         * place inside an enclosing message, so that changes mark the parent as changed.
         */
        @Override
        public AsstSubOptionsBuilder newBuilderForType(AbstractMessage.BuilderParent parent) {
            AsstSubOptionsBuilder builder = new AsstSubOptionsBuilder(parent);
            return builder;
        }

        /**
         * Shared default with every field empty. getDefaultInstance, newBuilder and the merge
         * shortcuts compare against it by identity, not by equals.
         */
        private static final AsstSubOptions DEFAULT_INSTANCE;
        static {
            // At class load, checks that the protobuf runtime accepts the 4.28.2 version numbers
            // passed here. If it does not, class initialization fails with an exception.
            RuntimeVersion.validateProtobufGencodeVersion(
                    RuntimeVersion.RuntimeDomain.PUBLIC,
                /* major= */ 4,
                /* minor= */ 28,
                /* patch= */ 2,
                /* suffix= */ "",
                AsstSubOptions.class.getName()
            );
            // Assigned before PARSER's initializer runs, because static initializers run in text
            // order. Parsing calls newBuilder, which reads DEFAULT_INSTANCE.
            DEFAULT_INSTANCE = new AsstSubOptions();
        }

        /**
         * Parses by merging the input into a fresh builder and then calling buildPartial. On any
         * failure the exception carries the partly filled message through setUnfinishedMessage, so
         * callers can inspect what was read before the error.
         */
        private static final Parser<AsstSubOptions> PARSER =
                new AbstractParser<AsstSubOptions>() {
                    @Override
                    public AsstSubOptions parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        AsstSubOptionsBuilder builder = newBuilder();
                        try {
                            builder.mergeFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            // Invalid input, such as a truncated field or bad UTF-8 in a string,
                            // keeps its original exception and only gains the partial message.
                            throw e.setUnfinishedMessage(builder.buildPartial());
                        } catch (UninitializedMessageException e) {
                            // Converted to InvalidProtocolBufferException so that every failure
                            // from this parser has one checked type.
                            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                        } catch (IOException e) {
                            // Any other I/O failure is wrapped the same way, so parsePartialFrom
                            // only ever throws InvalidProtocolBufferException.
                            throw new InvalidProtocolBufferException(e)
                                    .setUnfinishedMessage(builder.buildPartial());
                        }
                        // There is no initialization check here. For this message isInitialized
                        // can only return true, so a partial result and a complete one are the
                        // same.
                        return builder.buildPartial();
                    }
                };


        @Override
        public AsstSubOptions getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static AsstSubOptions getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AsstSubOptions> parser() {
            return PARSER;
        }

        @Override
        public Parser<AsstSubOptions> getParserForType() {
            return PARSER;
        }

        public static AsstSubOptions parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AsstSubOptions parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AsstSubOptions parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AsstSubOptions parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AsstSubOptions parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the whole stream as one message. parseWithIOException rethrows I/O failures as
         * IOException instead of wrapping them as parse errors.
         */
        public static AsstSubOptions parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessage
                    .parseWithIOException(PARSER, input);
        }

        public static AsstSubOptions parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * sit back to back in one stream. It returns null when the stream is already at its end
         * before a prefix.
         */
        public static AsstSubOptions parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessage
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static AsstSubOptions parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from an existing CodedInputStream, which may be positioned inside a larger buffer.
         * Parsing continues until that stream reports its end or an end-group tag.
         */
        public static AsstSubOptions parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessage
                    .parseWithIOException(PARSER, input);
        }

        public static AsstSubOptions parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
    /**
     * <code>string type = 1;</code>
     * @return The type.
     */
    @Override
    public String getType() {
      // Same decode-and-cache step as the other String getters. The cast to ByteString holds
      // because the field only ever stores a String or a ByteString.
      Object ref = type_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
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
      // Encodes and caches the UTF-8 bytes. writeTo and getSerializedSize accept either form, so a
      // cached ByteString saves encoding the string again on each write.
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
    /**
     * Returns the cached answer when known. Otherwise there are no required fields to check, so it
     * stores 1 and returns true.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields in ascending number order and skips empty strings, mirroring
     * getSerializedSize. isStringEmpty accepts a String or a ByteString without converting it.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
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
      // Writes each map entry as a field 6 nested message holding key and value; an empty map
      // writes nothing.
      GeneratedMessage
        .serializeStringMapTo(
          output,
          internalGetParams(),
          ParamsDefaultHolder.defaultEntry,
          6);
      // Unknown fields kept from parsing are emitted last, so a parse-and-write round trip keeps
      // data for field numbers this class does not declare.
      getUnknownFields().writeTo(output);
    }

    /**
     * Builds a hash from the descriptor and every field and memoizes it, with 0 meaning not
     * computed; a hash that really is 0 is recomputed on each call. Each field step is hash = 37 *
     * hash + fieldNumber, then hash = 53 * hash + fieldHash.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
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
      // The map is mixed in only when it has entries, so an empty map and a null params_ give the
      // same hash, matching equals.
      if (!internalGetParams().getMap().isEmpty()) {
        hash = ((37 * hash) + 6) * 53;
        hash = hash + internalGetParams().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Returns the reflection table for this type. On first call it is wired to the accessor
     * methods of both this class and AsstSubOptionsBuilder.
     */
    @Override
    public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Options.asstSubOptionsFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AsstSubOptions.class, AsstSubOptionsBuilder.class);
    }

    /**
     * Only field 6 is a map. Any other number throws RuntimeException naming that number.
     */
    @Override
    public MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
      switch (number) {
        case 6:
          return internalGetParams();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }


    /**
     * Mutable builder for AsstSubOptions. bitField0_ marks which fields were set: 0x01 type, 0x02
     * text, 0x04 intent, 0x08 actionType, 0x10 icon, 0x20 params. buildPartial copies only marked
     * fields, so an unmarked field keeps the message's default empty string.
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
                "Invalid map field number: " + number);
        }
      }
      /**
       * Mutable access for reflection-based writers. Unlike internalGetMapFieldReflection, it goes
       * through internalGetMutableParams, which copies a frozen map and marks params as set.
       */
      @Override
      public MapFieldReflectionAccessor internalGetMutableMapFieldReflection(int number) {
        switch (number) {
          case 6:
            return internalGetMutableParams();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      @Override
      public GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Options.asstSubOptionsFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                AsstSubOptions.class, AsstSubOptionsBuilder.class);
      }

      /**
       * Plain builder with no parent, so changes are not reported to anyone.
       */
      private AsstSubOptionsBuilder() {

      }

      private AsstSubOptionsBuilder(AbstractMessage.BuilderParent parent) {
        super(parent);

      }
      /**
       * Resets every field to its default. The last step goes through internalGetMutableParams,
       * which sets bit 0x20 again, so right after clear bitField0_ is 0x20. The next buildPartial
       * therefore still copies an empty, frozen map into the message.
       */
      @Override
      public AsstSubOptionsBuilder clear() {
        super.clear();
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

      /**
       * Builds and then checks initialization. With no required fields the check passes, so build
       * and buildPartial return equal messages.
       */
      @Override
      public AsstSubOptions build() {
        AsstSubOptions result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Creates the message and copies set fields only when at least one bit is set; with
       * bitField0_ at 0 the message keeps every default. onBuilt lets a parent builder, if any,
       * know this child has been built.
       */
      @Override
      public AsstSubOptions buildPartial() {
        AsstSubOptions result = new AsstSubOptions(this);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(AsstSubOptions result) {
        // Reads the mask once into a local. For example, a mask of 0x05 copies type and intent and
        // leaves text, actionType, icon and params at their defaults.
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
          // Hands the builder's MapField to the message and freezes it, while the builder keeps
          // the same object. Because it is no longer mutable, the next internalGetMutableParams
          // call copies it, so later builder edits cannot reach the built message.
          result.params_ = internalGetParams();
          result.params_.makeImmutable();
        }
      }

      /**
       * Uses the typed merge when other is an AsstSubOptions. Any other message type goes through
       * the base class's reflective merge, which matches fields by descriptor.
       */
      @Override
      public AsstSubOptionsBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof AsstSubOptions) {
          return mergeFrom((AsstSubOptions)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges in proto3 style. A non-empty string in other replaces the current value, and an
       * empty one is ignored. Map entries from other are added, and other wins on equal keys.
       * Merging the default instance returns at once without changes.
       */
      public AsstSubOptionsBuilder mergeFrom(AsstSubOptions other) {
        if (other == AsstSubOptions.getDefaultInstance()) return this;
        if (!other.getType().isEmpty()) {
          // Copies the stored object, String or ByteString, rather than the decoded value, so no
          // conversion is repeated.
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
        // Adds all of other's entries: a builder holding {a: 1, b: 2} merged with {b: 3} ends with
        // {a: 1, b: 3}. The params bit is set even when other's map is empty.
        internalGetMutableParams().mergeFrom(
            other.internalGetParams());
        bitField0_ |= 0x00000020;
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      /**
       * There are no required fields, so every builder state can be built.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Reads fields from the stream into this builder until the input ends or an end-group tag
       * appears. Values already in the builder are overwritten for strings and added to for the
       * map.
       */
      @Override
      public AsstSubOptionsBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        // Reads tag after tag until tag 0, which readTag returns at the end of input. Each tag is
        // (fieldNumber << 3) | wireType, so tags 10, 18, 26, 34 and 42 are string fields 1 to 5,
        // and 50 is a field 6 map entry.
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid UTF-8. A
                // later occurrence of the same field in the input replaces this value.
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
                // Each map entry arrives as its own nested message parsed with the template's
                // parser. A repeated key overwrites the earlier value, so the last occurrence in
                // the input wins.
                com.google.protobuf.MapEntry<String, String>
                params__ = input.readMessage(
                    ParamsDefaultHolder.defaultEntry.getParserForType(), extensionRegistry);
                internalGetMutableParams().getMutableMap().put(
                    params__.getKey(), params__.getValue());
                bitField0_ |= 0x00000020;
                break;
              } // case 50
              default: {
                // Unknown field numbers are kept in the unknown field set and parsing continues. A
                // false return means an end-group tag, which ends this message.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // Rethrows the underlying IOException when the parse error wraps one, otherwise the
          // parse error itself.
          throw e.unwrapIOException();
        } finally {
          // Runs even on failure, so a parent builder learns that fields already read have changed
          // this builder.
          onChanged();
        } // finally
        return this;
      }
      /**
       * Presence mask laid out as described on the class. buildPartial0 reads it, and setters,
       * clearers and the map helpers update it.
       */
      private int bitField0_;

      /**
       * Same String-or-ByteString storage as the message field, but not volatile.
       */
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
        // Null is rejected. An empty string is accepted and marks the field as set; buildPartial
        // then copies an empty value that writeTo skips.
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
        // Restores the default instance's value, an empty string, and clears bit 0x01 so
        // buildPartial leaves the message field at its default.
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
        // Rejects a ByteString that is not valid UTF-8 with IllegalArgumentException before
        // storing, so this setter cannot leave undecodable bytes in the field.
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
        // Stores the String as given and sets 0x02; a later getTextBytes converts and caches the
        // bytes.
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
        // Puts back the default empty text and clears 0x02.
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
        // Validates UTF-8 first; on failure the exception leaves text_ and its bit unchanged.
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
        // Null rejected; bit 0x04 marks intent for buildPartial0.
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
        // Restores the empty intent and clears 0x04.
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
        // Invalid UTF-8 throws IllegalArgumentException before intent_ is touched.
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
        // Null rejected; bit 0x08 marks actionType for buildPartial0.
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
        // Restores the empty actionType and clears 0x08.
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
        // UTF-8 is checked before storing, so a failed call leaves actionType_ as it was.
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
        // Null rejected; bit 0x10 marks icon for buildPartial0.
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
        // Restores the empty icon and clears 0x10.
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
        // Invalid UTF-8 throws before icon_ is touched.
        checkByteStringIsUtf8(value);
        icon_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }

      /**
       * Builder's copy of the map. It is null until first written, then a MapField that a built
       * message may share once buildPartial0 has frozen it.
       */
      private MapField<String, String> params_;
      /**
       * Read-only access that never copies; a null map reads as an empty one.
       */
      private MapField<String, String> internalGetParams() {
        if (params_ == null) {
          return MapField.emptyMapField(
              ParamsDefaultHolder.defaultEntry);
        }
        return params_;
      }
      /**
       * Creates the map on first use and copies it when it is frozen, so a map already handed to a
       * built message is not modified. It also sets bit 0x20 and reports a change, which every map
       * mutator here relies on.
       */
      private MapField<String, String> internalGetMutableParams() {
        if (params_ == null) {
          params_ = MapField.newMapField(
              ParamsDefaultHolder.defaultEntry);
        }
        if (!params_.isMutable()) {
          params_ = params_.copy();
        }
        bitField0_ |= 0x00000020;
        onChanged();
        return params_;
      }
      /**
       * Counts entries in the current map; 0 before any entry is put.
       */
      public int getParamsCount() {
        return internalGetParams().getMap().size();
      }
      /**
       * <code>map&lt;string, string&gt; params = 6;</code>
       */
      @Override
      public boolean containsParams(
          String key) {
        // A null key throws NullPointerException; otherwise the lookup runs on the current map
        // without copying it.
        if (key == null) { throw new NullPointerException("map key"); }
        return internalGetParams().getMap().containsKey(key);
      }
      /**
       * Use {@link #getParamsMap()} instead.
       */
      @Override
      @Deprecated
      public Map<String, String> getParams() {
        // Deprecated alias returning the same read-only map as getParamsMap.
        return getParamsMap();
      }
      /**
       * <code>map&lt;string, string&gt; params = 6;</code>
       */
      @Override
      public Map<String, String> getParamsMap() {
        // Returns the map view of whichever MapField is current; it does not copy the map or set
        // any bit.
        return internalGetParams().getMap();
      }
      /**
       * <code>map&lt;string, string&gt; params = 6;</code>
       */
      @Override
      public String getParamsOrDefault(
          String key,
          String defaultValue) {
        // A missing key returns defaultValue, which may itself be null.
        if (key == null) { throw new NullPointerException("map key"); }
        Map<String, String> map = internalGetParams().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <code>map&lt;string, string&gt; params = 6;</code>
       */
      @Override
      public String getParamsOrThrow(
          String key) {
        // A missing key throws IllegalArgumentException without a message.
        if (key == null) { throw new NullPointerException("map key"); }
        Map<String, String> map = internalGetParams().getMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }
      /**
       * Clears bit 0x20, but then calls internalGetMutableParams, which sets it again. The result
       * is an empty map that buildPartial still copies, which serializes the same as an untouched
       * builder.
       */
      public AsstSubOptionsBuilder clearParams() {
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
        // Removing a missing key leaves the map as it was, but still copies a frozen map and marks
        // params as set.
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
        // Returns the live mutable map, so puts and removes through it change this builder
        // directly.
        bitField0_ |= 0x00000020;
        return internalGetMutableParams().getMutableMap();
      }
      /**
       * <code>map&lt;string, string&gt; params = 6;</code>
       */
      public AsstSubOptionsBuilder putParams(
          String key,
          String value) {
        // Both key and value must be non-null. An existing key has its value replaced.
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
        // Copies every entry of values into the map, replacing values for keys already present.
        internalGetMutableParams().getMutableMap()
            .putAll(values);
        bitField0_ |= 0x00000020;
        return this;
      }

      /**
       * Same lookup as internalGetMapFieldReflection, returning the raw MapField to the base
       * builder's reflective code.
       */
      @SuppressWarnings({"rawtypes"})
      protected com.google.protobuf.MapField internalGetMapField(
          int number) {
        switch (number) {
          case 6:
            return internalGetParams();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      /**
       * Mutable counterpart used by reflection. It goes through internalGetMutableParams, so it
       * copies a frozen map and sets bit 0x20.
       */
      @SuppressWarnings({"rawtypes"})
      protected com.google.protobuf.MapField internalGetMutableMapField(
          int number) {
        switch (number) {
          case 6:
            return internalGetMutableParams();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
    }

    /**
     * Read-only raw map lookup on the message side; only field 6 exists.
     */
    @SuppressWarnings({"rawtypes"})
    @java.lang.Override
    protected com.google.protobuf.MapField internalGetMapField(
        int number) {
      switch (number) {
        case 6:
          return internalGetParams();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    }

    /**
     * The descriptors and accessor tables below are assigned once by the static block and only
     * read afterwards. Each message class reads its own pair from here.
     */
    public static final Descriptors.Descriptor
            asstOptionsReqDescriptor;
    public static final GeneratedMessage.FieldAccessorTable
            asstOptionsReqFieldAccessorTable;
    public static final Descriptors.Descriptor
            assistantDescriptor;
    /**
     * Accessor table for the message type at index 1, which AsstMetaData uses together with
     * assistantDescriptor.
     */
    public static final GeneratedMessage.FieldAccessorTable
            asstMetaDataFieldTable;
    public static final Descriptors.Descriptor
            asstOptionsRespDescriptor;
    public static final GeneratedMessage.FieldAccessorTable
            AsstOptionsRespFieldAccessorTable;
    /**
     * Entry type of the field 6 map in the message type at index 2;
     * AsstOptionsResp.MetadataDefaultEntryHolder builds its template from it.
     */
    public static final Descriptors.Descriptor
            MetadataEntryDescriptor;
    /**
     * Descriptor at index 3, which Assistant and AssistantBuilder return from getDescriptor.
     */
    public static final Descriptors.Descriptor
            assistantDescriptor2;
    public static final GeneratedMessage.FieldAccessorTable
            assistantFieldAccessorTable;
    public static final Descriptors.Descriptor
            asstOptionsDescriptor;
    public static final GeneratedMessage.FieldAccessorTable
            ASST_OPTIONS_FIELD_ACCESSOR_TABLE;
    /**
     * Entry type of the params map in the message type at index 4, used by
     * AsstOptions.ParamsDefaultEntryHolder.
     */
    public static final Descriptors.Descriptor
            PARAMS_ENTRY_DESCRIPTOR;
    /**
     * Descriptor at index 5, returned by AsstSubOptions and its builder.
     */
    public static final Descriptors.Descriptor
            asstSubOptionsDescriptor;
    public static final GeneratedMessage.FieldAccessorTable
            asstSubOptionsFieldAccessorTable;

    /**
     * Entry type of the params map in the message type at index 5, used by
     * AsstSubOptions.ParamsDefaultHolder.
     */
    public static final Descriptors.Descriptor
            asstSubOptionsParamsEntryDescriptor;


    static {
        // Checks that the runtime accepts the 4.28.2 version numbers before any descriptor is
        // built; a rejected version stops class initialization.
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
                Options.class.getName()
        );
        // Serialized form of the file's descriptor, split into string pieces that are joined
        // before parsing. The bytes contain length prefixes, so the array has to stay intact as a
        // whole.
        String[] descriptorData = {
                "\n\032assistant/v1/options.proto\022\014assistant.v"
                        + "1\"\322\001\n\016AsstOptionsReq\022\013\n\003uid\030\001 \001(\003\022\013\n\003zip"
                        + "\030\002 \001(\t\022\r\n\005docid\030\003 \001(\t\022\016\n\006source\030\004 \001(\t\022\017"
                        + "\n\007zipcode\030\005 \001(\t\022\014\n\004lang\030\006 \001(\t\022\n\n\002cv\030\007 \001("
                        + "\t\022-\n\tmeta_data\030\010 \001(\0132\032.assistant.v1.Asst"
                        + "MetaData\022\014\n\004from\030\t \001(\t\022\r\n\005appid\030\n \001(\t\022\020\n"
                        + "\010platform\030\013 \001(\t\"p\n\014AsstMetaData\022\021\n\tfont_"
                        + "size\030\001 \001(\t\022\031\n\021dark_mode_setting\030\002 \001(\t\022\031\n\021"
                        + "dark_mode_current\030\003 \001(\t\022\027\n\017first_time_us"
                        + "er\030\004 \001(\010\"\210\002\n\017AsstOptionsResp\022\014\n\004code\030\001 \001"
                        + "(\005\022\016\n\006status\030\002 \001(\t\022\017\n\007message\030\003 \001(\t\022*\n\tas"
                        + "sistant\030\004 \001(\0132\027.assistant.v1.Assistant\022*\n"
                        + "\007options\030\005 \003(\0132\031.assistant.v1.AsstOptions"
                        + "\022=\n\010metadata\030\006 \003(\0132+.assistant.v1.AsstOpt"
                        + "ionsResp.MetadataEntry\032/\n\rMetadataEntry\022"
                        + "\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001\"\245\001\n\tAssi"
                        + "stant\022\022\n\004name\030\001 \001(\tR\004name\022\022\n\004icon\030\002 \001(\tR"
                        + "\004icon\022(\n\017welcome_message\030\003 \001(\tR\017welcome_m"
                        + "essage\022 \n\013description\030\004 \001(\tR\013description\022"
                        + "$\n\roptions_title\030\005 \001(\tR\roptions_title\"\335\002\n"
                        + "\013AsstOptions\022\022\n\004type\030\001 \001(\tR\004type\022\022\n\004text\030\002"
                        + " \001(\tR\004text\022\026\n\006intent\030\003 \001(\tR\006intent\022 \n\013act"
                        + "ion_type\030\004 \001(\tR\013action_type\022\022\n\004icon\030\005 \001(\t"
                        + "R\004icon\0225\n\006params\030\006 \003(\0132%.assistant.v1.Ass"
                        + "tOptions.ParamsEntry\022>\n\013sub_options\030\007 \003(\013"
                        + "2\034.assistant.v1.AsstSubOptionsR\013sub_optio"
                        + "ns\022\036\n\ninput_text\030\010 \001(\tR\ninput_text\022\022\n\004met"
                        + "a\030\t \001(\tR\004meta\032-\n\013ParamsEntry\022\013\n\003key\030\001 \001(\t"
                        + "\022\r\n\005value\030\002 \001(\t:\0028\001\"\357\001\n\016AsstSubOptions\022\022\n"
                        + "\004type\030\001 \001(\tR\004type\022\022\n\004text\030\002 \001(\tR\004text\022\026\n\006i"
                        + "ntent\030\003 \001(\tR\006intent\022 \n\013action_type\030\004 \001(\tR"
                        + "\013action_type\022\022\n\004icon\030\005 \001(\tR\004icon\0228\n\006param"
                        + "s\030\006 \003(\0132(.assistant.v1.AsstSubOptions.Par"
                        + "amsEntry\032-\n\013ParamsEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005"
                        + "value\030\002 \001(\t:\0028\001B\031Z\027server/api/assistant/v"
                        + "1b\006proto3"
        };
        // Parses the serialized descriptor with no file dependencies, given by the empty array,
        // and links its message types and nested types.
        Descriptors.FileDescriptor
                descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                        });
        // Message types are fetched by position, so each index used here must match the order in
        // which the types appear in descriptorData.
        asstOptionsReqDescriptor = descriptor.getMessageTypes().get(0);
        // Camel-case field names in field-number order. FieldAccessorTable uses each name N to
        // find methods such as getN and setN by reflection when ensureFieldAccessorsInitialized
        // first runs, so the names must match the accessor methods.
        String[] asstOptionsRepFields = {"Uid", "Zip", "Docid", "Source", "Zipcode", "Lang", "Cv", "MetaData", "From",
                "Appid", "Platform"};
        asstOptionsReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                asstOptionsReqDescriptor,
                asstOptionsRepFields);
        // Index 1, whose table lists four accessor names; AsstMetaData reads both of these fields.
        assistantDescriptor = descriptor.getMessageTypes().get(1);
        String[] metadatafields = {"FontSize", "DarkModeSetting", "DarkModeCurrent", "FirstTimeUser"};
        asstMetaDataFieldTable = new GeneratedMessage.FieldAccessorTable(
                assistantDescriptor,
                metadatafields);
        // Index 2; AsstOptionsResp and its builder read this descriptor and the table built from
        // the six names below.
        asstOptionsRespDescriptor = descriptor.getMessageTypes().get(2);
        String[] aOptRespRepFields = {"Code", "Status", "Message", "Assistant", "Options", "Metadata"};
        AsstOptionsRespFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                asstOptionsRespDescriptor,
                aOptRespRepFields
        );
        // A map's entry type is nested inside its owning message, so it is the first nested type
        // of index 2 rather than a top-level type.
        MetadataEntryDescriptor = asstOptionsRespDescriptor.getNestedTypes().get(0);
        String[] mEntryRepFields = {"Key", "Value"};
        new GeneratedMessage.FieldAccessorTable(MetadataEntryDescriptor, mEntryRepFields);
        // Index 3, used by Assistant, with five accessor names for its five string fields.
        assistantDescriptor2 = descriptor.getMessageTypes().get(3);
        String[] assntHelperRepFields = {"Name", "Icon", "WelcomeMessage", "Description", "OptionsTitle"};
        assistantFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(assistantDescriptor2, assntHelperRepFields);
        // Index 4, used by AsstOptions. Its table has nine names because the message has nine
        // fields.
        asstOptionsDescriptor = descriptor.getMessageTypes().get(4);
        String[] asstOptsRepFields = {"Type", "Text", "Intent", "ActionType", "Icon", "Params", "SubOptions",
                "InputText", "Meta"};
        ASST_OPTIONS_FIELD_ACCESSOR_TABLE = new GeneratedMessage.FieldAccessorTable(
                asstOptionsDescriptor,
                asstOptsRepFields
        );
        // First nested type of index 4: the entry type of that message's params map.
        PARAMS_ENTRY_DESCRIPTOR = asstOptionsDescriptor.getNestedTypes().get(0);
        String[] paramsRepFields = {"Key", "Value"};
        new GeneratedMessage.FieldAccessorTable(PARAMS_ENTRY_DESCRIPTOR, paramsRepFields);
        // Index 5, used by AsstSubOptions, with six accessor names for fields 1 to 6.
        asstSubOptionsDescriptor = descriptor.getMessageTypes().get(5);
        String[] asstSubOptsRepFields = {"Type", "Text", "Intent", "ActionType", "Icon", "Params"};
        asstSubOptionsFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                asstSubOptionsDescriptor,
                asstSubOptsRepFields
        );
        // First nested type of index 5, the entry type for AsstSubOptions' params map.
        asstSubOptionsParamsEntryDescriptor =
                asstSubOptionsDescriptor.getNestedTypes().get(0);
        String[] subParamsRepFields = {"Key", "Value"};
        new GeneratedMessage.FieldAccessorTable(
                asstSubOptionsParamsEntryDescriptor,
                subParamsRepFields
        );
        // Called last, after every descriptor and table has been assigned, to finish resolving the
        // file's descriptor features.
        descriptor.resolveAllFeaturesImmutable();
    }

  /**
   * Read-only view shared by AsstOptions and its builder: seven string fields, the params map and
   * the sub_options list. The list accessors come in message and OrBuilder forms, so a builder can
   * return nested builders without building them.
   */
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

    /**
     * Returns the element at index; an index outside 0 to count - 1 throws
     * IndexOutOfBoundsException from the underlying list.
     */
    AsstSubOptions getSubOptions(int index);

    int getSubOptionsCount();

    /**
     * List of messages. A builder that already uses a field builder returns that field builder's
     * message view instead of its own list.
     */
    List<AsstSubOptions> getSubOptionsList();

    AsstSubOptionsOrBuilder getSubOptionsOrBuilder(int index);

    List<? extends AsstSubOptionsOrBuilder> getSubOptionsOrBuilderList();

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
    /**
     * Field numbers for AsstOptions: 1 to 5 are strings, 6 is the params map, 7 the repeated
     * sub-options, and 8 and 9 are strings.
     */
    public static final int ACTION_TYPE_FIELD_NUMBER = 4;
    public static final int ICON_FIELD_NUMBER = 5;
    public static final int INPUT_TEXT_FIELD_NUMBER = 8;
    public static final int INTENT_FIELD_NUMBER = 3;
    public static final int META_FIELD_NUMBER = 9;
    public static final int PARAMS_FIELD_NUMBER = 6;
    public static final int SUB_OPTIONS_FIELD_NUMBER = 7;
    public static final int TEXT_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Both assigned in the static block below, which runs before any instance or builder can be
     * made.
     */
    private static final AsstOptions DEFAULT_INSTANCE;
    private static final Parser<AsstOptions> PARSER;

    // Default entry of the string-to-string params map
    public static final class ParamsDefaultEntryHolder {
      /**
       * Its holder class initializes on first reference, by which point Options has set
       * PARAMS_ENTRY_DESCRIPTOR, so the template always gets a real descriptor.
       */
      public static final MapEntry<String, String> defaultEntry;

      static {
        // Reads the descriptor Options took from index 4's first nested type. Key and value both
        // use the STRING wire type with empty defaults.
        Descriptors.Descriptor descriptor = Options.PARAMS_ENTRY_DESCRIPTOR;
        WireFormat.FieldType type = WireFormat.FieldType.STRING;
        defaultEntry = MapEntry.newDefaultInstance(descriptor, type, "", type, "");
      }
    }

    /**
     * Null until a builder hands over its frozen map; readers go through internalGetParams instead
     * of using this field directly.
     */
    private MapField<String, String> params_;
    private volatile Object type_ = "";
    private volatile Object text_ = "";
    private volatile Object intent_ = "";
    private volatile Object actionType_ = "";
    private volatile Object icon_ = "";
    private volatile Object inputText_ = "";
    private volatile Object meta_ = "";
    /**
     * -1 until isInitialized first runs, then 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Set to the empty list by the default constructor and replaced with the builder's list in
     * buildPartialRepeatedFields; the message itself never adds to or removes from it.
     */
    private List<AsstSubOptions> subOptions_;

    static {
      // Version check, then the default instance, then the parser. The parser touches
      // DEFAULT_INSTANCE only when a parse actually runs, and by then this block has finished.
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
          AsstOptions.class.getName());
      DEFAULT_INSTANCE = new AsstOptions();
      PARSER = new AbstractParser<AsstOptions>() {
        @Override
        public AsstOptions parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          // Each parse starts from a fresh builder made through the default instance, so nothing
          // carries over between parses.
          AsstOptionsBuilder builder = AsstOptions.newBuilder();
          try {
            builder.mergeFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            // Attaches what was read before the failure; callers can retrieve it from the
            // exception.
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
    }

    /**
     * Fresh builder obtained from the default instance's toBuilder, which skips merging.
     */
    public static AsstOptionsBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads one length-prefixed message, so several can share a stream; returns null at a clean
     * end of stream.
     */
    public static AsstOptions parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    /**
     * Parses one message from the buffer's remaining bytes.
     */
    public static AsstOptions parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    /**
     * Called only from buildPartial. Fields start at their initializers, and
     * buildPartialRepeatedFields and buildPartial0 then fill them.
     */
    private AsstOptions(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }

    /**
     * Fresh builder pre-filled from prototype through the typed mergeFrom.
     */
    public static AsstOptionsBuilder newBuilder(AsstOptions prototype) {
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

    /**
     * Returns the shared default, which has all fields empty.
     */
    @Override
    public AsstOptions getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public AsstOptionsBuilder toBuilder() {
      // The default instance has nothing to copy, so a fresh AsstOptionsBuilder is returned without a merge.
      return this == DEFAULT_INSTANCE
          ? new AsstOptionsBuilder() : new AsstOptionsBuilder().mergeFrom(this);
    }

    public static AsstOptions parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Message-side factory that returns newBuilder's fresh builder.
     */
    @Override
    public AsstOptionsBuilder newBuilderForType() {
      return newBuilder();
    }

    public static AsstOptions parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    /**
     * Builder bound to a parent, so edits through nested builders send change notices upward.
     */
    @Override
    public AsstOptionsBuilder newBuilderForType(AbstractMessage.BuilderParent parent) {
      return new AsstOptionsBuilder(parent);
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
     * Used for DEFAULT_INSTANCE: every string is empty and the sub-option list is the shared
     * immutable empty list.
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

    /**
     * Reads params_ once into a local so the null test and the return see the same value; a null
     * field yields an empty MapField from the template.
     */
    private MapField<String, String> internalGetParams() {
      MapField<String, String> params_ = this.params_;
      return params_ == null
          ? MapField.emptyMapField(ParamsDefaultEntryHolder.defaultEntry) : params_;
    }

    public static Parser<AsstOptions> parser() {
      return PARSER;
    }

    /**
     * A null key throws; otherwise it checks the possibly empty map view.
     */
    @Override
    public boolean containsParams(String key) {
      if (key == null) {
        throw new NullPointerException("map key");
      }
      return internalGetParams().getMap().containsKey(key);
    }

    /**
     * Compares every field, including the sub-option list, which List.equals checks element by
     * element in order, so [x, y] and [y, x] are unequal. Other types fall back to the base
     * equals.
     */
    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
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
      if (!internalGetParams().equals(other.internalGetParams())) {
        return false;
      }
      // Both lists may be the shared empty list or unmodifiable wrappers; List.equals compares
      // their contents, not their types.
      if (!getSubOptionsList().equals(other.getSubOptionsList())) {
        return false;
      }
      if (!getInputText().equals(other.getInputText())) {
        return false;
      }
      if (!getMeta().equals(other.getMeta())) {
        return false;
      }
      if (!getUnknownFields().equals(other.getUnknownFields())) {
        return false;
      }
      return true;
    }

    /**
     * Reads the field once into a local that shadows it, decodes a ByteString as UTF-8 and caches
     * the resulting String.
     */
    @Override
    public String getActionType() {
      Object actionType_ = this.actionType_;
      if (actionType_ instanceof String) {
        return (String) actionType_;
      }
      String s = ((ByteString) actionType_).toStringUtf8();
      this.actionType_ = s;
      return s;
    }

    /**
     * Encodes once and caches the ByteString; a String getter called later decodes again.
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

    /**
     * Same decode-and-cache step as getActionType, for the icon field.
     */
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

    /**
     * Decodes inputText on demand and caches the String in inputText_.
     */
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

    /**
     * Decodes meta on demand and caches the String in meta_.
     */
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

    /**
     * Deprecated alias for getParamsMap.
     */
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

    /**
     * A null key throws; a missing key returns defaultValue unchanged.
     */
    @Override
    public String getParamsOrDefault(String key, String defaultValue) {
      if (key == null) {
        throw new NullPointerException("map key");
      }
      Map<String, String> map = internalGetParams().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * A missing key throws IllegalArgumentException without a message.
     */
    @Override
    public String getParamsOrThrow(String key) {
      if (key == null) {
        throw new NullPointerException("map key");
      }
      Map<String, String> map = internalGetParams().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    @Override
    public Parser<AsstOptions> getParserForType() {
      return PARSER;
    }

    /**
     * Memoized like the other messages, with -1 meaning not computed. Strings add a tag byte, a
     * length varint and the UTF-8 bytes only when non-empty. Each params entry and each sub-option
     * adds a nested message. With every field empty, the size is just that of the unknown fields.
     */
    @Override
    public int getSerializedSize() {
      int memoizedSize = this.memoizedSize;
      if (memoizedSize != -1) {
        return memoizedSize;
      }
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
      // Each params entry is built into a MapEntry message to measure it; the key and value are
      // cast from the raw iterator's Object type.
      Iterator iterator = internalGetParams().getMap().entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry) iterator.next();
        size += CodedOutputStream.computeMessageSize(6,
            ParamsDefaultEntryHolder.defaultEntry.newBuilderForType()
                .setKey((String) entry.getKey())
                .setValue((String) entry.getValue())
                .build());
      }
      // Adds each sub-option under field 7, reusing the counter declared at the top. For two
      // sub-options whose own sizes are 5 and 7 bytes, this adds (1 + 1 + 5) + (1 + 1 + 7) = 16,
      // one tag byte and one length byte each.
      for (; i < subOptions_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(7, subOptions_.get(i));
      }
      if (!GeneratedMessage.isStringEmpty(inputText_)) {
        size += GeneratedMessage.computeStringSize(8, inputText_);
      }
      // meta is the last known field. Unknown fields are added next, and the sum is stored in
      // memoizedSize before being returned.
      int total = !GeneratedMessage.isStringEmpty(meta_)
          ? size + GeneratedMessage.computeStringSize(9, meta_) : size;
      return this.memoizedSize = getUnknownFields().getSerializedSize() + total;
    }

    /**
     * Returns the element at index; an invalid index throws IndexOutOfBoundsException.
     */
    @Override
    public AsstSubOptions getSubOptions(int index) {
      return subOptions_.get(index);
    }

    @Override
    public int getSubOptionsCount() {
      return subOptions_.size();
    }

    /**
     * Returns the stored list itself. In list mode the builder hands over an unmodifiable wrapper,
     * the empty list or a list taken from another message.
     */
    @Override
    public List<AsstSubOptions> getSubOptionsList() {
      return subOptions_;
    }

    /**
     * Built messages implement the OrBuilder interface, so the stored element serves as its own
     * read-only view.
     */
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

    /**
     * Memoized with 0 meaning not computed. The nested sums unfold the usual mix: 779 is 19 * 41,
     * and each step is ((hash + fieldHash) * 37 + nextFieldNumber) * 53. That folds the hash of
     * field n and the number of field n + 1 into one expression.
     */
    @Override
    public int hashCode() {
      int memoizedHashCode = this.memoizedHashCode;
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = ((getDescriptor().hashCode() + 779) * 37 + 1) * 53;
      int hash1 = ((getType().hashCode() + hash) * 37 + 2) * 53;
      int hash2 = ((getText().hashCode() + hash1) * 37 + 3) * 53;
      int hash3 = ((getIntent().hashCode() + hash2) * 37 + 4) * 53;
      int hash4 = ((getActionType().hashCode() + hash3) * 37 + 5) * 53;
      int hash5 = getIcon().hashCode() + hash4;
      // Params are mixed in only when non-empty and sub-options only when present, while inputText
      // and meta are always mixed. This keeps an empty map or list from changing the hash,
      // matching equals.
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
      int hash7 = (getMeta().hashCode() + hash6) * 29;
      // Unknown fields are added last, and the sum is stored in memoizedHashCode.
      return this.memoizedHashCode = getUnknownFields().hashCode() + hash7;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return Options.ASST_OPTIONS_FIELD_ACCESSOR_TABLE
          .ensureFieldAccessorsInitialized(
              AsstOptions.class, AsstOptionsBuilder.class);
    }

    /**
     * Field 6 is the only map; other numbers throw RuntimeException.
     */
    @Override
    public MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
      if (number != 6) {
        throw new RuntimeException(
            "Invalid map field number: " + number);
      }
      return internalGetParams();
    }

    /**
     * Cached; with no required fields it stores and returns true.
     */
    @Override
    public final boolean isInitialized() {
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

    /**
     * Writes fields in number order, matching getSerializedSize. Strings are written only when
     * non-empty, the params map as nested entries, and each sub-option as a field 7 message,
     * followed by unknown fields.
     */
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
      GeneratedMessage.serializeStringMapTo(output, internalGetParams(),
          ParamsDefaultEntryHolder.defaultEntry, 6);
      // Sub-options are written in list order, and parsing appends them back in the same order.
      for (int i = 0; i < subOptions_.size(); i++) {
        output.writeMessage(7, subOptions_.get(i));
      }
      if (!GeneratedMessage.isStringEmpty(inputText_)) {
        GeneratedMessage.writeString(output, 8, inputText_);
      }
      if (!GeneratedMessage.isStringEmpty(meta_)) {
        GeneratedMessage.writeString(output, 9, meta_);
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * Mutable builder for AsstOptions. Bits of bitField0_: 0x01 type, 0x02 text, 0x04 intent, 0x08
     * actionType, 0x10 icon, 0x20 params, 0x40 the sub-option list is this builder's own
     * ArrayList, 0x80 inputText, 0x100 meta. Sub-options live in subOptions_ or, once a nested
     * builder is requested, in subOptionsBuilder_, never in both.
     */
    public static final class AsstOptionsBuilder extends
        GeneratedMessage.Builder<AsstOptionsBuilder>
        implements AsstOptionsOrBuilder {
      /**
       * Bits record which AsstOptionsBuilder fields were set or which lists are owned (mutable) copies.
       */
      private int bitField0_;
      /**
       * Same copy-on-write map as in AsstSubOptionsBuilder: null until written, frozen and shared
       * once a message is built.
       */
      private MapField<String, String> params_;
      /**
       * Null until getSubOptionsFieldBuilder creates it. From then on every list method delegates
       * to it, and subOptions_ is null.
       */
      private RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.AsstSubOptionsBuilder, AsstSubOptionsOrBuilder> subOptionsBuilder_;
      private Object type_ = "";
      private Object text_ = "";
      private Object intent_ = "";
      private Object actionType_ = "";
      private Object icon_ = "";
      /**
       * Starts as the shared empty list; ensureSubOptionsIsMutable replaces it with an ArrayList
       * copy before the first change.
       */
      private List<AsstSubOptions> subOptions_ =
        Collections.emptyList();
      private Object inputText_ = "";
      private Object meta_ = "";

      /**
       * Appends one built sub-option. In list mode null is rejected before the list is copied and
       * changed.
       */
      public AsstOptionsBuilder addSubOptions(AsstSubOptions value) {
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.AsstSubOptionsBuilder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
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
       * Appends an empty sub-option builder and returns it for editing. This moves the builder
       * into field-builder mode, where it stays unless a merge into an empty field builder drops
       * it.
       */
      public AsstSubOptions.AsstSubOptionsBuilder addSubOptionsBuilder() {
        return getSubOptionsFieldBuilder().addBuilder(AsstSubOptions.getDefaultInstance());
      }

      /**
       * Replaces the element at index; an index outside the current list throws
       * IndexOutOfBoundsException.
       */
      public AsstOptionsBuilder setSubOptions(int index, AsstSubOptions value) {
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.AsstSubOptionsBuilder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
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

      /**
       * Plain builder with no parent; all fields start at their initializers.
       */
      private AsstOptionsBuilder() {}

      /**
       * Builds and checks initialization, which always passes here, so build returns what
       * buildPartial returns.
       */
      @Override
      public AsstOptions build() {
        AsstOptions result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Sub-options are handed over first, regardless of bits, because no presence bit tracks
       * them. Singular fields and params follow only when some bit is set.
       */
      @Override
      public AsstOptions buildPartial() {
        AsstOptions result = new AsstOptions(this);
        buildPartialRepeatedFields(result);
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

      /**
       * Inserts an empty sub-option builder at index and returns it, switching to field-builder
       * mode.
       */
      public AsstSubOptions.AsstSubOptionsBuilder addSubOptionsBuilder(int index) {
        return getSubOptionsFieldBuilder()
            .addBuilder(index, AsstSubOptions.getDefaultInstance());
      }

      /**
       * Resets all fields. internalGetMutableParams sets 0x20 after bitField0_ was zeroed, and
       * only 0x40 is cleared afterwards, so bitField0_ ends as 0x20. In field-builder mode the
       * RepeatedFieldBuilder is emptied rather than discarded.
       */
      @Override
      public AsstOptionsBuilder clear() {
        super.clear();
        bitField0_ = 0;
        type_ = "";
        text_ = "";
        intent_ = "";
        actionType_ = "";
        icon_ = "";
        internalGetMutableParams().clear();
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.AsstSubOptionsBuilder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
        if (subOptionsBuilder_ == null) {
          subOptions_ = Collections.emptyList();
        } else {
          // While a field builder is active it holds the elements, so subOptions_ stays null.
          subOptions_ = null;
          subOptionsBuilder_.clear();
        }
        bitField0_ &= ~0x40;
        inputText_ = "";
        meta_ = "";
        return this;
      }

      /**
       * Inserts at index, shifting later elements; index may equal the current size to append.
       */
      public AsstOptionsBuilder addSubOptions(int index, AsstSubOptions value) {
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.AsstSubOptionsBuilder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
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

      /**
       * Typed merge for AsstOptions; other message types go through the base class's reflective
       * merge.
       */
      @Override
      public AsstOptionsBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof AsstOptions) {
          return mergeFrom((AsstOptions) other);
        }
        super.mergeFrom(other);
        return this;
      }

      /**
       * Builds builderForValue immediately and stores the result, so later edits to that builder
       * do not affect this one.
       */
      public AsstOptionsBuilder setSubOptions(int index, AsstSubOptions.AsstSubOptionsBuilder builderForValue) {
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.AsstSubOptionsBuilder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
        if (subOptionsBuilder_ == null) {
          ensureSubOptionsIsMutable();
          subOptions_.set(index, builderForValue.build());
          onChanged();
        } else {
          subOptionsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Merges other into this builder. Non-empty strings replace current values, params entries
       * are added with other winning on equal keys, and other's sub-options are appended after
       * existing ones. Merging the default instance changes nothing.
       */
      public AsstOptionsBuilder mergeFrom(AsstOptions other) {
        if (other == AsstOptions.getDefaultInstance()) {
          return this;
        }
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
        internalGetMutableParams().mergeFrom(other.internalGetParams());
        bitField0_ |= 0x20;
        if (subOptionsBuilder_ == null) {
          if (!other.subOptions_.isEmpty()) {
            // When this builder has no sub-options yet, it borrows other's list instead of copying
            // it. Clearing 0x40 means the first later change copies the list, leaving other's list
            // untouched.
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
          // An empty field builder is dropped so other's list can be borrowed the same way. It is
          // recreated only when GeneratedMessage.alwaysUseFieldBuilders is set.
          if (subOptionsBuilder_.isEmpty()) {
            subOptionsBuilder_.dispose();
            subOptionsBuilder_ = null;
            subOptions_ = other.subOptions_;
            bitField0_ &= ~0x40;
            subOptionsBuilder_ = alwaysUseFieldBuilders ? getSubOptionsFieldBuilder() : null;
          } else {
            // Otherwise other's messages are appended to the field builder in order.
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

      /**
       * Builder bound to a parent, used by newBuilderForType(parent) when this message is nested.
       */
      private AsstOptionsBuilder(AbstractMessage.BuilderParent parent) {
        super(parent);
      }

      /**
       * Builds builderForValue now and appends the result; later edits to it are not seen.
       */
      public AsstOptionsBuilder addSubOptions(AsstSubOptions.AsstSubOptionsBuilder builderForValue) {
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.AsstSubOptionsBuilder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
        if (subOptionsBuilder_ == null) {
          ensureSubOptionsIsMutable();
          subOptions_.add(builderForValue.build());
          onChanged();
        } else {
          subOptionsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      /**
       * Builds builderForValue now and inserts the result at index.
       */
      public AsstOptionsBuilder addSubOptions(int index, AsstSubOptions.AsstSubOptionsBuilder builderForValue) {
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.AsstSubOptionsBuilder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
        if (subOptionsBuilder_ == null) {
          ensureSubOptionsIsMutable();
          subOptions_.add(index, builderForValue.build());
          onChanged();
        } else {
          subOptionsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Reads tags until the end of input or an end-group tag. Tags 10, 18, 26, 34 and 42 are
       * string fields 1 to 5, 50 is a params entry, 58 a sub-option, and 66 and 74 are string
       * fields 8 and 9. Each matched branch uses continue to read the next tag.
       */
      @Override
      public AsstOptionsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        boolean done = false;
        while (!done) {
          try {
            try {
              int tag = input.readTag();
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
                  // Each entry is parsed with the template's parser and put into the map; a key
                  // seen twice keeps its last value.
                  MapEntry<String, String> entry = input.readMessage(
                      ParamsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                  internalGetMutableParams().getMutableMap()
                      .put(entry.getKey(), entry.getValue());
                  bitField0_ |= 0x20;
                  continue;
                }
                if (tag == 58) {
                  // Parses one complete sub-option message and appends it. No presence bit is set,
                  // because the list's contents alone show whether the field is present.
                  AsstSubOptions message = input.readMessage(AsstSubOptions.parser(), extensionRegistry);
                  RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.AsstSubOptionsBuilder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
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
                // parseUnknownField stores fields this builder does not know and returns true;
                // false signals an end-group tag.
                if (super.parseUnknownField(input, extensionRegistry, tag)) {
                  continue;
                }
              }
              // Reached for tag 0, which marks the end of input, and for an end-group tag; either
              // one ends the loop.
              done = true;
            } catch (InvalidProtocolBufferException e) {
              // Unwraps an IOException carried by the parse error, so callers see the original I/O
              // failure.
              throw e.unwrapIOException();
            }
          } catch (Throwable e) {
            // Any failure still notifies a parent builder about fields already stored, and then
            // the error propagates unchanged.
            onChanged();
            throw e;
          }
        }
        onChanged();
        return this;
      }

      /**
       * Copies each singular field whose bit is set. Bit 0x40 is left to
       * buildPartialRepeatedFields, and params is frozen and shared as in AsstSubOptionsBuilder.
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
       * In list mode an owned list is wrapped as unmodifiable and 0x40 is cleared. The message and
       * builder then share the wrapper, and the builder copies before its next change. For
       * example, build and then addSubOptions leaves the built message's list unchanged. In
       * field-builder mode the field builder produces the list.
       */
      private void buildPartialRepeatedFields(AsstOptions result) {
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.AsstSubOptionsBuilder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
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
       * Copies the current list into a new ArrayList the first time it is changed after being
       * shared, and marks it owned with 0x40. Later calls do nothing until buildPartial or a merge
       * clears the bit.
       */
      private void ensureSubOptionsIsMutable() {
        if ((bitField0_ & 0x40) == 0) {
          subOptions_ = new ArrayList<>(subOptions_);
          bitField0_ |= 0x40;
        }
      }

      /**
       * Same descriptor the message's getDescriptor returns, read from Options.
       */
      public static final Descriptors.Descriptor getDescriptor() {
        return Options.asstOptionsDescriptor;
      }

      /**
       * Creates the RepeatedFieldBuilder on first use, passing the current list and whether this
       * builder owns it. It then drops subOptions_, so the field builder is the only holder of the
       * elements.
       */
      private RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.AsstSubOptionsBuilder, AsstSubOptionsOrBuilder> getSubOptionsFieldBuilder() {
        if (subOptionsBuilder_ == null) {
          subOptionsBuilder_ = new RepeatedFieldBuilder<>(subOptions_, (bitField0_ & 0x40) != 0,
              getParentForChildren(), isClean());
          subOptions_ = null;
        }
        return subOptionsBuilder_;
      }

      /**
       * Same copy-on-write as in the AsstSubOptions builder: create the map if null, copy it if
       * frozen, then set 0x20 and report a change.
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
       * Read-only access that never copies; a null map reads as empty.
       */
      private MapField<String, String> internalGetParams() {
        MapField<String, String> params_ = this.params_;
        return params_ == null ? MapField.emptyMapField(ParamsDefaultEntryHolder.defaultEntry) : params_;
      }

      /**
       * Appends every element of values in iteration order; AbstractMessageLite.Builder.addAll
       * throws NullPointerException for a null element.
       */
      public AsstOptionsBuilder addAllSubOptions(Iterable<? extends AsstSubOptions> values) {
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.AsstSubOptionsBuilder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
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
       * Resets to the default instance's empty value and clears bit 0x08, so buildPartial leaves
       * the message's field at its default.
       */
      public AsstOptionsBuilder clearActionType() {
        actionType_ = AsstOptions.getDefaultInstance().getActionType();
        bitField0_ &= ~8;
        onChanged();
        return this;
      }

      /**
       * Resets icon to empty and clears 0x10.
       */
      public AsstOptionsBuilder clearIcon() {
        icon_ = AsstOptions.getDefaultInstance().getIcon();
        bitField0_ &= ~0x10;
        onChanged();
        return this;
      }

      /**
       * Resets inputText to empty and clears 0x80.
       */
      public AsstOptionsBuilder clearInputText() {
        inputText_ = AsstOptions.getDefaultInstance().getInputText();
        bitField0_ &= ~0x80;
        onChanged();
        return this;
      }

      /**
       * Resets intent to empty and clears 0x04.
       */
      public AsstOptionsBuilder clearIntent() {
        intent_ = AsstOptions.getDefaultInstance().getIntent();
        bitField0_ &= ~4;
        onChanged();
        return this;
      }

      /**
       * Resets meta to empty and clears 0x100, the highest bit this builder uses.
       */
      public AsstOptionsBuilder clearMeta() {
        meta_ = AsstOptions.getDefaultInstance().getMeta();
        bitField0_ &= ~0x100;
        onChanged();
        return this;
      }

      /**
       * Clears 0x20 and then empties the map through internalGetMutableParams, which sets 0x20
       * again, so buildPartial copies an empty map.
       */
      public AsstOptionsBuilder clearParams() {
        bitField0_ &= ~0x20;
        internalGetMutableParams().getMutableMap().clear();
        return this;
      }

      /**
       * In list mode it returns to the shared empty list and gives up ownership; in field-builder
       * mode it empties the field builder.
       */
      public AsstOptionsBuilder clearSubOptions() {
        RepeatedFieldBuilder<AsstSubOptions, AsstSubOptions.AsstSubOptionsBuilder, AsstSubOptionsOrBuilder> subOptionsBuilder_ = this.subOptionsBuilder_;
        if (subOptionsBuilder_ == null) {
          subOptions_ = Collections.emptyList();
          bitField0_ &= ~0x40;
          onChanged();
        } else {
          subOptionsBuilder_.clear();
        }
        return this;
      }

      /**
       * Resets text to empty and clears 0x02.
       */
      public AsstOptionsBuilder clearText() {
        text_ = AsstOptions.getDefaultInstance().getText();
        bitField0_ &= ~2;
        onChanged();
        return this;
      }

      /**
       * Resets type to empty and clears 0x01.
       */
      public AsstOptionsBuilder clearType() {
        type_ = AsstOptions.getDefaultInstance().getType();
        bitField0_ &= ~1;
        onChanged();
        return this;
      }

      /**
       * Null keys throw NullPointerException; otherwise it checks the current map, which is an
       * empty map when none was written.
       */
      @Override
      public boolean containsParams(String key) {
        if (key == null) {
          throw new NullPointerException("map key");
        }
        return internalGetParams().getMap().containsKey(key);
      }

      /**
       * Decodes a ByteString value once and caches the String in the builder field.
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

      /**
       * Same descriptor as the message's getDescriptor, read from Options.
       */
      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return Options.asstOptionsDescriptor;
      }

      /**
       * Decodes and caches icon on demand.
       */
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

      /**
       * Decodes and caches inputText on demand.
       */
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

      /**
       * Decodes and caches intent on demand.
       */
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

      /**
       * Decodes and caches meta on demand.
       */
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

      /**
       * Raw map access for the base builder's reflection code; only field 6 is valid.
       */
      @SuppressWarnings({"rawtypes"})
      protected com.google.protobuf.MapField internalGetMapField(
          int number) {
        switch (number) {
          case 6:
            return internalGetParams();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      /**
       * Mutable raw map access for reflection; it copies a frozen map and sets 0x20.
       */
      @SuppressWarnings({"rawtypes"})
      protected com.google.protobuf.MapField internalGetMutableMapField(
          int number) {
        switch (number) {
          case 6:
            return internalGetMutableParams();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      /**
       * Reflection table shared with the message; the first call wires it to this builder's
       * accessor methods.
       */
      @java.lang.Override
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ASST_OPTIONS_FIELD_ACCESSOR_TABLE
            .ensureFieldAccessorsInitialized(
                AsstOptions.class, AsstOptions.AsstOptionsBuilder.class);
      }

      /**
       * No required fields, so always true.
       */
      @java.lang.Override
      public final boolean isInitialized() {
        return true;
      }
      /**
       * <code>string type = 1 [json_name = "type"];</code>
       * @return The type.
       */
      public java.lang.String getType() {
        // Decodes a ByteString once and caches the String; a plain String is returned as stored.
        java.lang.Object ref = type_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          type_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string type = 1 [json_name = "type"];</code>
       * @return The bytes for type.
       */
      public com.google.protobuf.ByteString
          getTypeBytes() {
        java.lang.Object ref = type_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          type_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string type = 1 [json_name = "type"];</code>
       * @param value The type to set.
       * @return This builder for chaining.
       */
      public AsstOptionsBuilder setType(
          java.lang.String value) {
        // Null is rejected; the value is stored as given, and bit 0x01 marks it for buildPartial0.
        if (value == null) { throw new NullPointerException(); }
        type_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>string type = 1 [json_name = "type"];</code>
       * @param value The bytes for type to set.
       * @return This builder for chaining.
       */
      public AsstOptionsBuilder setTypeBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // Validates UTF-8 before storing the bytes; invalid input throws IllegalArgumentException
        // and leaves the field unchanged.
        checkByteStringIsUtf8(value);
        type_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>string text = 2 [json_name = "text"];</code>
       * @return The text.
       */
      public java.lang.String getText() {
        // Decodes a ByteString once and caches the String.
        java.lang.Object ref = text_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          text_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string text = 2 [json_name = "text"];</code>
       * @return The bytes for text.
       */
      public com.google.protobuf.ByteString
          getTextBytes() {
        java.lang.Object ref = text_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          text_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string text = 2 [json_name = "text"];</code>
       * @param value The text to set.
       * @return This builder for chaining.
       */
      public AsstOptionsBuilder setText(
          java.lang.String value) {
        // Null rejected; bit 0x02 marks text.
        if (value == null) { throw new NullPointerException(); }
        text_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>string text = 2 [json_name = "text"];</code>
       * @param value The bytes for text to set.
       * @return This builder for chaining.
       */
      public AsstOptionsBuilder setTextBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // Invalid UTF-8 throws before text_ changes.
        checkByteStringIsUtf8(value);
        text_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>string intent = 3 [json_name = "intent"];</code>
       * @param value The intent to set.
       * @return This builder for chaining.
       */
      public AsstOptionsBuilder setIntent(
          java.lang.String value) {
        // Null rejected; bit 0x04 marks intent.
        if (value == null) { throw new NullPointerException(); }
        intent_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>string intent = 3 [json_name = "intent"];</code>
       * @param value The bytes for intent to set.
       * @return This builder for chaining.
       */
      public AsstOptionsBuilder setIntentBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // Invalid UTF-8 throws before intent_ changes.
        checkByteStringIsUtf8(value);
        intent_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>string action_type = 4 [json_name = "action_type"];</code>
       * @param value The actionType to set.
       * @return This builder for chaining.
       */
      public AsstOptionsBuilder setActionType(
          java.lang.String value) {
        // Null rejected; bit 0x08 marks actionType.
        if (value == null) { throw new NullPointerException(); }
        actionType_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>string action_type = 4 [json_name = "action_type"];</code>
       * @param value The bytes for actionType to set.
       * @return This builder for chaining.
       */
      public AsstOptionsBuilder setActionTypeBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // Invalid UTF-8 throws before actionType_ changes.
        checkByteStringIsUtf8(value);
        actionType_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>string icon = 5 [json_name = "icon"];</code>
       * @param value The icon to set.
       * @return This builder for chaining.
       */
      public AsstOptionsBuilder setIcon(
          java.lang.String value) {
        // Null rejected; bit 0x10 marks icon.
        if (value == null) { throw new NullPointerException(); }
        icon_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      /**
       * <code>string icon = 5 [json_name = "icon"];</code>
       * @param value The bytes for icon to set.
       * @return This builder for chaining.
       */
      public AsstOptionsBuilder setIconBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // Invalid UTF-8 throws before icon_ changes.
        checkByteStringIsUtf8(value);
        icon_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      /**
       * Counts params entries in the current map; 0 before any entry is put.
       */
      public int getParamsCount() {
        return internalGetParams().getMap().size();
      }
      /**
       * Use {@link #getParamsMap()} instead.
       */
      @java.lang.Override
      @java.lang.Deprecated
      public java.util.Map<java.lang.String, java.lang.String> getParams() {
        // Deprecated alias returning the same map as getParamsMap.
        return getParamsMap();
      }
      /**
       * <code>map&lt;string, string&gt; params = 6;</code>
       */
      @java.lang.Override
      public java.util.Map<java.lang.String, java.lang.String> getParamsMap() {
        // Returns a read-only map view and does not copy or mark anything.
        return internalGetParams().getMap();
      }
      /**
       * <code>map&lt;string, string&gt; params = 6;</code>
       */
      @java.lang.Override
      public /* nullable */
java.lang.String getParamsOrDefault(
          java.lang.String key,
          /* nullable */
java.lang.String defaultValue) {
        // Null keys throw; a missing key returns defaultValue, which may itself be null.
        if (key == null) { throw new NullPointerException("map key"); }
        java.util.Map<java.lang.String, java.lang.String> map =
            internalGetParams().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <code>map&lt;string, string&gt; params = 6;</code>
       */
      @java.lang.Override
      public java.lang.String getParamsOrThrow(
          java.lang.String key) {
        // A missing key throws IllegalArgumentException without a message.
        if (key == null) { throw new NullPointerException("map key"); }
        java.util.Map<java.lang.String, java.lang.String> map =
            internalGetParams().getMap();
        if (!map.containsKey(key)) {
          throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
      }
      /**
       * <code>map&lt;string, string&gt; params = 6;</code>
       */
      public AsstOptionsBuilder removeParams(
          java.lang.String key) {
        // Removes key if present. The call marks params as set even when nothing is removed.
        if (key == null) { throw new NullPointerException("map key"); }
        internalGetMutableParams().getMutableMap()
            .remove(key);
        return this;
      }
      /**
       * Use alternate mutation accessors instead.
       */
      @java.lang.Deprecated
      public java.util.Map<java.lang.String, java.lang.String>
          getMutableParams() {
        // Deprecated live map access. The bit is set here and again inside
        // internalGetMutableParams.
        bitField0_ |= 0x00000020;
        return internalGetMutableParams().getMutableMap();
      }
      /**
       * <code>map&lt;string, string&gt; params = 6;</code>
       */
      public AsstOptionsBuilder putParams(
          java.lang.String key,
          java.lang.String value) {
        // Rejects a null key or value before copying a frozen map and storing the pair.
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
      public AsstOptionsBuilder putAllParams(
          java.util.Map<java.lang.String, java.lang.String> values) {
        // Adds all entries of values, replacing the values of equal keys.
        internalGetMutableParams().getMutableMap()
            .putAll(values);
        bitField0_ |= 0x00000020;
        return this;
      }

      /**
       * <code>repeated .assistant.v1.AsstSubOptions sub_options = 7 [json_name = "sub_options"];</code>
       */
      public java.util.List<AsstSubOptions> getSubOptionsList() {
        // List mode returns an unmodifiable view of the current list object. If that list is still
        // shared, the first later change swaps in a new ArrayList, and a view taken before that
        // keeps showing the old list.
        if (subOptionsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(subOptions_);
        } else {
          return subOptionsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .assistant.v1.AsstSubOptions sub_options = 7 [json_name = "sub_options"];</code>
       */
      public int getSubOptionsCount() {
        // Counts from whichever store is active: the plain list or the field builder.
        if (subOptionsBuilder_ == null) {
          return subOptions_.size();
        } else {
          return subOptionsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .assistant.v1.AsstSubOptions sub_options = 7 [json_name = "sub_options"];</code>
       */
      public AsstSubOptions getSubOptions(int index) {
        // Reads from the active store; an invalid index throws IndexOutOfBoundsException.
        if (subOptionsBuilder_ == null) {
          return subOptions_.get(index);
        } else {
          return subOptionsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .assistant.v1.AsstSubOptions sub_options = 7 [json_name = "sub_options"];</code>
       */
      public AsstOptionsBuilder removeSubOptions(int index) {
        // Removes the element at index and shifts later ones down; an invalid index throws
        // IndexOutOfBoundsException.
        if (subOptionsBuilder_ == null) {
          ensureSubOptionsIsMutable();
          subOptions_.remove(index);
          onChanged();
        } else {
          subOptionsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .assistant.v1.AsstSubOptions sub_options = 7 [json_name = "sub_options"];</code>
       */
      public AsstSubOptions.AsstSubOptionsBuilder getSubOptionsBuilder(
          int index) {
        // Returns a nested builder for the element at index and switches to field-builder mode;
        // edits to it appear in this builder's later builds.
        return getSubOptionsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .assistant.v1.AsstSubOptions sub_options = 7 [json_name = "sub_options"];</code>
       */
      public AsstSubOptionsOrBuilder getSubOptionsOrBuilder(
          int index) {
        // Returns the stored message in list mode, or the element's builder-or-message view in
        // field-builder mode.
        if (subOptionsBuilder_ == null) {
          return subOptions_.get(index);  } else {
          return subOptionsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .assistant.v1.AsstSubOptions sub_options = 7 [json_name = "sub_options"];</code>
       */
      public java.util.List<? extends AsstSubOptionsOrBuilder> 
           getSubOptionsOrBuilderList() {
        // In field-builder mode the list can mix built messages and live builders; in list mode it
        // is an unmodifiable view.
        if (subOptionsBuilder_ != null) {
          return subOptionsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(subOptions_);
        }
      }
      /**
       * <code>repeated .assistant.v1.AsstSubOptions sub_options = 7 [json_name = "sub_options"];</code>
       */
      public java.util.List<AsstSubOptions.AsstSubOptionsBuilder> 
           getSubOptionsBuilderList() {
        // Switches to field-builder mode and returns builders for all elements, so each element
        // can be edited in place.
        return getSubOptionsFieldBuilder().getBuilderList();
      }
      /**
       * <code>string input_text = 8 [json_name = "input_text"];</code>
       * @param value The inputText to set.
       * @return This builder for chaining.
       */
      public AsstOptionsBuilder setInputText(
          java.lang.String value) {
        // Null rejected; bit 0x80 marks inputText for buildPartial0.
        if (value == null) { throw new NullPointerException(); }
        inputText_ = value;
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }
      /**
       * <code>string input_text = 8 [json_name = "input_text"];</code>
       * @param value The bytes for inputText to set.
       * @return This builder for chaining.
       */
      public AsstOptionsBuilder setInputTextBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // Invalid UTF-8 throws before inputText_ changes.
        checkByteStringIsUtf8(value);
        inputText_ = value;
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }
      /**
       * <code>string meta = 9 [json_name = "meta"];</code>
       * @return The bytes for meta.
       */
      public com.google.protobuf.ByteString
          getMetaBytes() {
        // Encodes the stored String to UTF-8 once and caches the ByteString.
        java.lang.Object ref = meta_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          meta_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string meta = 9 [json_name = "meta"];</code>
       * @param value The meta to set.
       * @return This builder for chaining.
       */
      public AsstOptionsBuilder setMeta(
          java.lang.String value) {
        // Null rejected; bit 0x100 marks meta for buildPartial0.
        if (value == null) { throw new NullPointerException(); }
        meta_ = value;
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
      }
      /**
       * <code>string meta = 9 [json_name = "meta"];</code>
       * @param value The bytes for meta to set.
       * @return This builder for chaining.
       */
      public AsstOptionsBuilder setMetaBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // Invalid UTF-8 throws before meta_ changes.
        checkByteStringIsUtf8(value);
        meta_ = value;
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
      }
    }

    /**
     * Message-side raw map access; only field 6 is a map.
     */
    @SuppressWarnings({"rawtypes"})
    @java.lang.Override
    protected com.google.protobuf.MapField internalGetMapField(
        int number) {
      switch (number) {
        case 6:
          return internalGetParams();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
  }

  /**
   * Read-only view shared by AsstOptionsResp and its builder: an int code, two strings, an
   * optional nested Assistant with a presence check, a list of AsstOptions and a string map.
   */
  public interface AsstOptionsRespOrBuilder extends
      MessageOrBuilder {

    int getCode();

    String getStatus();
    ByteString
        getStatusBytes();

    String getMessage();
    ByteString
        getMessageBytes();

    /**
     * Presence of the nested message. Unlike the strings, an Assistant set to its default content
     * still counts as present.
     */
    boolean hasAssistant();
    Assistant getAssistant();
    AssistantOrBuilder getAssistantOrBuilder();

    /**
     * Options in the order they were added or parsed.
     */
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
   * Immutable message with code (1), status (2), message (3), an optional Assistant (4), repeated
   * options (5) and a metadata map (6). Its bitField0_ uses only 0x01, for Assistant presence;
   * buildPartial0 maps the builder's 0x08 bit onto it.
   */
  public static final class AsstOptionsResp extends
      GeneratedMessage implements
      AsstOptionsRespOrBuilder {
    /**
     * Set in the static block further down, together with the version check.
     */
    private static final AsstOptionsResp DEFAULT_INSTANCE;
    /**
     * Null when absent; getAssistant then returns Assistant's default instance, and hasAssistant
     * returns false.
     */
    private Assistant assistant_;
    /**
     * Only bit 0x01, Assistant presence, is used in the message.
     */
    private int bitField0_;
    /**
     * Null until a builder hands over its frozen map; read through internalGetMetadata.
     */
    private MapField<String, String> metadata_;
    private int code_ = 0;
    private volatile Object status_ = "";
    private volatile Object message_ = "";
    /**
     * -1 until isInitialized runs, then 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Empty list by default, otherwise the list handed over by buildPartialRepeatedFields.
     */
    private List<AsstOptions> options_;

    /**
     * Holder for the metadata map's template entry, initialized on first use, after Options has
     * set MetadataEntryDescriptor.
     */
    public static final class MetadataDefaultEntryHolder {
      public static final MapEntry<String, String> defaultEntry;

      static {
        // The entry descriptor is the first nested type of the message at index 2.
        Descriptors.Descriptor entryDescriptor = Options.MetadataEntryDescriptor;
        WireFormat.FieldType type = WireFormat.FieldType.STRING;
        defaultEntry = MapEntry.newDefaultInstance(entryDescriptor, type, "", type, "");
      }
    }

    /**
     * Message-side factory returning a fresh builder.
     */
    @Override
    public AsstOptionsRespBuilder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Parses a complete message from the array; invalid or truncated data throws
     * InvalidProtocolBufferException.
     */
    public static AsstOptionsResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    /**
     * Builder bound to a parent so nested edits report changes upward.
     */
    @Override
    public AsstOptionsRespBuilder newBuilderForType(AbstractMessage.BuilderParent parent) {
      return new AsstOptionsRespBuilder(parent);
    }

    public static AsstOptionsResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Builds the default instance: empty strings, code 0, no Assistant, the shared empty option
     * list and a null metadata map.
     */
    private AsstOptionsResp() {
      status_ = "";
      message_ = "";
      options_ = Collections.emptyList();
    }

    /**
     * Reads the whole stream as one message, rethrowing I/O failures as IOException.
     */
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

    /**
     * Shared default, compared by identity in mergeFrom and toBuilder.
     */
    public static AsstOptionsResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return Options.asstOptionsRespDescriptor;
    }

    /**
     * Reads metadata_ once; null yields an empty MapField, so map readers can skip null checks.
     */
    private MapField<String, String> internalGetMetadata() {
      MapField<String, String> metadata = this.metadata_;
      return metadata == null ? MapField.emptyMapField(MetadataDefaultEntryHolder.defaultEntry) : metadata;
    }

    public static Parser<AsstOptionsResp> parser() {
      return PARSER;
    }

    /**
     * A null key throws NullPointerException; otherwise it checks the possibly empty map.
     */
    @Override
    public boolean containsMetadata(String key) {
      if (key == null) {
        throw new NullPointerException("map key");
      }
      return internalGetMetadata().getMap().containsKey(key);
    }

    /**
     * Compares code, the strings, Assistant presence and then its content only when present, the
     * option list in order, the metadata map and unknown fields.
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
      // A message without an Assistant and one holding a default Assistant are unequal here,
      // because their presence differs.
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

    /**
     * Never returns null: an absent Assistant reads as the default instance, so callers use
     * hasAssistant to tell absent from empty.
     */
    @Override
    public Assistant getAssistant() {
      return assistant_ == null ? Assistant.getDefaultInstance() : assistant_;
    }

    @Override
    public AssistantOrBuilder getAssistantOrBuilder() {
      return assistant_ == null ? Assistant.getDefaultInstance() : assistant_;
    }

    /**
     * Returns 0 when code was never set.
     */
    @Override
    public int getCode() {
      return code_;
    }

    /**
     * Decodes a ByteString once and caches the String.
     */
    @Override
    public String getMessage() {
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

    /**
     * Encodes once and caches the UTF-8 bytes.
     */
    @Override
    public ByteString
        getMessageBytes() {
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

    /**
     * Deprecated alias for getMetadataMap.
     */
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

    /**
     * A missing key returns defaultValue; a null key throws.
     */
    @Override
    public String getMetadataOrDefault(String key, String defaultValue) {
      if (key == null) {
        throw new NullPointerException("map key");
      }
      Map<String, String> map = internalGetMetadata().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    public String getMetadataOrThrow(String key) {
      if (key == null) {
        throw new NullPointerException("map key");
      }
      Map<String, String> map = internalGetMetadata().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    /**
     * An invalid index throws IndexOutOfBoundsException from the list.
     */
    @Override
    public AsstOptions getOptions(int index) {
      return options_.get(index);
    }

    @Override
    public int getOptionsCount() {
      return options_.size();
    }

    /**
     * Returns the stored list itself, as handed over by the builder.
     */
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

    /**
     * Memoized size. code is counted only when non-zero and as an int32 varint, so 1 costs 2 bytes
     * while -1 costs 11, since negative int32 values are sign-extended to ten varint bytes. The
     * Assistant is counted whenever its bit is set, even if empty: 2 bytes for tag and zero
     * length.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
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
      // Each option adds one tag byte, a length varint and the option's own memoized size.
      for (int i = 0; i < options_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(5, options_.get(i));
      }
      // Each metadata entry is measured as a field 6 message built from the template.
      Iterator iterator = internalGetMetadata().getMap().entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry) iterator.next();
        size += CodedOutputStream.computeMessageSize(6,
            MetadataDefaultEntryHolder.defaultEntry.newBuilderForType()
                .setKey((String) entry.getKey())
                .setValue((String) entry.getValue())
                .build());
      }
      // Unknown fields are added, and the total is stored in memoizedSize before being returned.
      return this.memoizedSize = getUnknownFields().getSerializedSize() + size;
    }

    /**
     * Decodes a ByteString once and caches the String in status_.
     */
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

    /**
     * Bit 0x01 is set only by the builder's buildPartial0 when the builder marked an Assistant.
     */
    @Override
    public boolean hasAssistant() {
      return (bitField0_ & 0x00000001) != 0;
    }

    /**
     * Memoized with 0 meaning not computed; the step form is the same as in the other messages,
     * written here as nested expressions.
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
      // The Assistant is mixed in only when present, matching equals. The options list and
      // metadata map are likewise mixed in only when non-empty.
      if (hasAssistant()) {
        int combined = ((37 * hash) + 4) * 53;
        hash = getAssistant().hashCode() + combined;
      }
      if (getOptionsCount() > 0) {
        int combined = ((37 * hash) + 5) * 53;
        hash = getOptionsList().hashCode() + combined;
      }
      if (!internalGetMetadata().getMap().isEmpty()) {
        int combined = ((37 * hash) + 6) * 53;
        hash = internalGetMetadata().hashCode() + combined;
      }
      // Unknown fields are added last, and the result is memoized.
      return this.memoizedHashCode = getUnknownFields().hashCode() + hash * 29;
    }

    /**
     * Wires the reflection table to this class and AsstOptionsRespBuilder on first call.
     */
    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return Options.AsstOptionsRespFieldAccessorTable
          .ensureFieldAccessorsInitialized(AsstOptionsResp.class, AsstOptionsRespBuilder.class);
    }

    /**
     * Field 6 is the only map; any other number throws RuntimeException.
     */
    @Override
    public MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
      if (number != 6) {
        throw new RuntimeException("Invalid map field number: " + number);
      }
      return internalGetMetadata();
    }

    /**
     * Cached; with no required fields it stores and returns true.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes in field order, matching getSerializedSize: code only when non-zero, strings only
     * when non-empty, the Assistant when present, every option, the metadata entries, then unknown
     * fields.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (code_ != 0) {
        output.writeInt32(1, code_);
      }
      if (!GeneratedMessage.isStringEmpty(status_)) {
        GeneratedMessage.writeString(output, 2, status_);
      }
      if (!GeneratedMessage.isStringEmpty(message_)) {
        GeneratedMessage.writeString(output, 3, message_);
      }
      // Written whenever the presence bit is set, even when the Assistant has only default values.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeMessage(4, getAssistant());
      }
      for (int i = 0; i < options_.size(); i++) {
        output.writeMessage(5, options_.get(i));
      }
      // An empty map writes nothing.
      GeneratedMessage.serializeStringMapTo(output, internalGetMetadata(),
          MetadataDefaultEntryHolder.defaultEntry, 6);
      getUnknownFields().writeTo(output);
    }

    /**
     * Mutable builder for AsstOptionsResp. Bits of bitField0_: 0x01 code, 0x02 status, 0x04
     * message, 0x08 Assistant, 0x10 the option list is this builder's own ArrayList, 0x20
     * metadata. The Assistant lives in assistant_ until a nested builder is requested, then in
     * assistantBuilder_; options move the same way from options_ to optionsBuilder_.
     */
    public static final class AsstOptionsRespBuilder extends
        GeneratedMessage.Builder<AsstOptionsRespBuilder> implements
        AsstOptionsRespOrBuilder {
      /**
       * Created lazily by getAssistantFieldBuilder. When non-null it holds the Assistant, and
       * assistant_ is null.
       */
      private SingleFieldBuilder<Assistant, Assistant.AssistantBuilder, AssistantOrBuilder> assistantBuilder_;
      private Assistant assistant_;
      private int bitField0_;
      private int code_;
      private MapField<String, String> metadata_;
      /**
       * Null until getOptionsFieldBuilder creates it; from then on the option methods delegate to
       * it.
       */
      private RepeatedFieldBuilder<AsstOptions, AsstOptions.AsstOptionsBuilder, AsstOptionsOrBuilder> optionsBuilder_;
      private Object status_ = "";
      private Object message_ = "";
      /**
       * Starts as the shared empty list; ensureOptionsIsMutable copies it into an ArrayList before
       * the first change.
       */
      private List<AsstOptions> options_ = Collections.emptyList();

      /**
       * Appends a built option. In list mode null is rejected before the list is copied.
       */
      public AsstOptionsRespBuilder addOptions(AsstOptions value) {
        if (optionsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureOptionsIsMutable();
          options_.add(value);
          onChanged();
        } else {
          optionsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * Appends an empty option builder and returns it for editing, switching to field-builder
       * mode.
       */
      public AsstOptions.AsstOptionsBuilder addOptionsBuilder() {
        return getOptionsFieldBuilder().addBuilder(
            AsstOptions.getDefaultInstance());
      }
      /**
       * Stores value as the Assistant and sets 0x08, which buildPartial0 turns into the message's
       * presence bit 0x01.
       */
      public AsstOptionsRespBuilder setAssistant(Assistant value) {
        if (assistantBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          assistant_ = value;
        } else {
          assistantBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * Replaces the option at index; an invalid index throws IndexOutOfBoundsException.
       */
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
      /**
       * maybeForceBuilderInitialization creates the nested field builders up front only when
       * GeneratedMessage.alwaysUseFieldBuilders is set.
       */
      private AsstOptionsRespBuilder() {
        maybeForceBuilderInitialization();
      }

      /**
       * Builds and checks initialization, which always passes here.
       */
      @Override
      public AsstOptionsResp build() {
        AsstOptionsResp result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Hands over the option list first, then copies singular fields and the map if any bit is
       * set.
       */
      @Override
      public AsstOptionsResp buildPartial() {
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

      /**
       * Inserts an empty option builder at index and returns it.
       */
      public AsstOptions.AsstOptionsBuilder addOptionsBuilder(
          int index) {
        return getOptionsFieldBuilder().addBuilder(
            index, AsstOptions.getDefaultInstance());
      }

      /**
       * Resets all fields and disposes the Assistant builder. internalGetMutableMetadata runs last
       * and sets 0x20 again, so after clear bitField0_ is 0x20, and buildPartial copies an empty
       * metadata map.
       */
      @Override
      public AsstOptionsRespBuilder clear() {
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
          options_ = null;
          optionsBuilder_.clear();
        }
        // Drops ownership of the option list so that a later change copies the shared empty list.
        bitField0_ = (bitField0_ & ~0x00000010);
        internalGetMutableMetadata().clear();
        return this;
      }

      /**
       * Inserts at index; index may equal the current size to append.
       */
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

      /**
       * Typed merge when possible; otherwise the base class's reflective merge.
       */
      @Override
      public AsstOptionsRespBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof AsstOptionsResp) {
          return mergeFrom((AsstOptionsResp)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Builds builderForValue now and stores the result; later changes to builderForValue are not
       * seen.
       */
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

      /**
       * Builds builderForValue now and stores the result at index.
       */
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

      /**
       * Builder bound to a parent; nested field builders may also be forced here.
       */
      private AsstOptionsRespBuilder(
          AbstractMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      /**
       * Merges other. A non-zero code replaces the current one via setCode, non-empty strings
       * replace theirs, and a present Assistant is merged field by field. Options are appended,
       * and metadata entries are added with other winning on equal keys.
       */
      public AsstOptionsRespBuilder mergeFrom(AsstOptionsResp other) {
        if (other == AsstOptionsResp.getDefaultInstance()) return this;
        // A code of 0 cannot be merged in, because 0 is the default and reads the same as unset.
        if (other.getCode() != 0) {
          setCode(other.getCode());
        }
        if (!other.getStatus().isEmpty()) {
          status_ = other.status_;
          bitField0_ |= 0x00000002;
          onChanged();
        }
        if (!other.getMessage().isEmpty()) {
          message_ = other.message_;
          bitField0_ |= 0x00000004;
          onChanged();
        }
        if (other.hasAssistant()) {
          mergeAssistant(other.getAssistant());
        }
        if (optionsBuilder_ == null) {
          if (!other.options_.isEmpty()) {
            // With no options yet, it borrows other's list and clears 0x10 so the first later
            // change copies it; otherwise it copies and appends.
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
            // An empty field builder is dropped so other's list can be borrowed; it is recreated
            // only when GeneratedMessage.alwaysUseFieldBuilders is set.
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
        // Entries from other replace values of equal keys; the metadata bit ends up set even when
        // other's map is empty.
        internalGetMutableMetadata().mergeFrom(
            other.internalGetMetadata());
        bitField0_ |= 0x00000020;
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      /**
       * Read-only map access; null reads as an empty map from the template.
       */
      private com.google.protobuf.MapField<String, String> internalGetMetadata() {
        return metadata_ == null ? MapField.emptyMapField(MetadataDefaultEntryHolder.defaultEntry) : metadata_;
      }

      /**
       * Creates the map on first use and copies it if a built message already holds it frozen;
       * then sets 0x20 and reports a change.
       */
      private com.google.protobuf.MapField<String, String> internalGetMutableMetadata() {
              if (metadata_ == null) {
                  metadata_ = com.google.protobuf.MapField.newMapField(MetadataDefaultEntryHolder.defaultEntry);
              }
              if (!metadata_.isMutable()) {
                  metadata_ = metadata_.copy();
              }
              bitField0_ |= 0x00000020;
              onChanged();
              return metadata_;
          }

      /**
       * Returns the same descriptor as the message class.
       */
      public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return asstOptionsRespDescriptor;
      }

      /**
       * Reflection table shared with the message, wired to this builder on first call.
       */
      @Override
      public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return AsstOptionsRespFieldAccessorTable.ensureFieldAccessorsInitialized(
            AsstOptionsResp.class, AsstOptionsRespBuilder.class);
      }

      /**
       * Read-only reflective map access; only field 6 is valid.
       */
      @Override
      public MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
              switch (number) {
              case 6:
                  return internalGetMetadata();

                  default:
                      throw new RuntimeException(
                            "Invalid map field number: " + number);
              }
          }

      /**
       * Mutable reflective map access; it copies a frozen map and sets 0x20.
       */
      @Override
      public MapFieldReflectionAccessor internalGetMutableMapFieldReflection(int number) {
              switch (number) {
              case 6:
                  return internalGetMutableMetadata();
                  default:
                      throw new RuntimeException(
                            "Invalid map field number: " + number);
              }
          }

      /**
       * Eagerly creates the Assistant and option field builders only under
       * GeneratedMessage.alwaysUseFieldBuilders; otherwise they stay null until needed.
       */
      private void maybeForceBuilderInitialization() {
        if (AsstOptionsResp.alwaysUseFieldBuilders) {
          getAssistantFieldBuilder();
          getOptionsFieldBuilder();
        }
      }

      /**
       * Copies set singular fields. The Assistant comes from the field builder when one exists,
       * else from assistant_. For example, a builder mask of 0x0B copies code, status and the
       * Assistant, records presence 0x01, and leaves message and metadata at their defaults.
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
        // Collects the message-side presence bits separately, because they use different positions
        // from the builder's bits.
        int toBitField0 = 0;
        if ((fromBitField0 & 0x00000008) != 0) {
          result.assistant_ = assistantBuilder_ == null ? assistant_ : assistantBuilder_.build();
          toBitField0 |= 0x00000001;
        }
        if ((fromBitField0 & 0x00000020) != 0) {
          result.metadata_ = internalGetMetadata();
          result.metadata_.makeImmutable();
        }
        // ORs into the message's existing bits; a new message starts at 0, so this only sets the
        // presence bit.
        result.bitField0_ |= toBitField0;
      }

      /**
       * Freezes an owned list with an unmodifiable wrapper and clears 0x10, so the built message
       * and the builder can share it and the builder copies before its next change.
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
      
      /**
       * Builds builderForValue now and appends the result.
       */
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
       * Builds builderForValue now and inserts the result at index.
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
       * Adds every entry of values, replacing the values of equal keys.
       */
      public AsstOptionsRespBuilder putAllMetadata(java.util.Map<String,String> values) {
                    internalGetMutableMetadata().getMutableMap().putAll(values);
                    bitField0_ |= 0x00000020;
                    return this;
                }

      /**
       * A null key or value throws NullPointerException before the map is touched.
       */
      public AsstOptionsRespBuilder putMetadata(String key, String value) {
        if (key == null) { throw new NullPointerException("map key"); }
        if (value == null) { throw new NullPointerException("map value"); }
        internalGetMutableMetadata().getMutableMap().put(key, value);
        bitField0_ |= 0x00000020;
        return this;
      }

      /**
       * Clears 0x20 and then empties the map through internalGetMutableMetadata, which sets 0x20
       * again, so an empty map is still copied on build.
       */
      public AsstOptionsRespBuilder clearMetadata() {
                    bitField0_ = (bitField0_ & ~0x00000020);
                    internalGetMutableMetadata().getMutableMap().clear();
                    return this;
                }

      /**
       * Removing a missing key leaves the map as it was but still marks metadata as set.
       */
      public AsstOptionsRespBuilder removeMetadata(java.lang.String key) {
                    if (key == null) { throw new NullPointerException("map key"); }
                    internalGetMutableMetadata().getMutableMap().remove(key);
                    return this;
                }

      /**
       * Deprecated live access to the mutable map; changes through it affect this builder
       * directly.
       */
      @Deprecated
      public java.util.Map<String, String> getMutableMetadata() {
        bitField0_ |= 0x00000020;
        return internalGetMutableMetadata().getMutableMap();
      }

      /**
       * Read-only view of the current map, without copying.
       */
      @Override
      public java.util.Map<String, String> getMetadataMap() {
                    return internalGetMetadata().getMap();
                }
      
      /**
       * A missing key throws IllegalArgumentException without a message.
       */
      @Override
      public String getMetadataOrThrow(String key) {
                    if (key == null) { throw new NullPointerException("map key"); }
                    java.util.Map<String, String> map = getMetadataMap();
                    if (!map.containsKey(key)) { throw new IllegalArgumentException(); }
                  return map.get(key);
              }
      
      /**
       * Counts entries in the current map.
       */
      @Override
      public int getMetadataCount() {
                    return getMetadataMap().size();
                }
      /**
       * A missing key returns defaultValue unchanged.
       */
      @Override
      public String getMetadataOrDefault( String key, String defaultValue) {
                    if (key == null) { throw new NullPointerException("map key"); }
                    java.util.Map<String, String> map = getMetadataMap();
                    return map.containsKey(key) ? map.get(key) : defaultValue;
                }
      /**
       * A null key throws; otherwise it checks the current map.
       */
      @Override
      public boolean containsMetadata(String key) {
                    if (key == null) { throw new NullPointerException("map key"); }
                    return getMetadataMap().containsKey(key);
                }

      /**
       * Stores any value, including 0, and sets 0x01. A code of 0 is copied into the message but
       * never written or counted, because the message skips zero codes.
       */
      public AsstOptionsRespBuilder setCode(int value) {
        code_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      /**
       * Clears the bit and returns code to 0.
       */
      public AsstOptionsRespBuilder clearCode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        code_ = 0;
        onChanged();
        return this;
      }

      /**
       * Null rejected; empty strings are accepted, but the message does not write them.
       */
      public AsstOptionsRespBuilder setStatus(String value) {
        if (value == null) throw new NullPointerException();
        status_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      /**
       * Validates UTF-8 before storing; invalid bytes throw IllegalArgumentException.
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
       * Restores the default empty status and clears 0x02.
       */
      public AsstOptionsRespBuilder clearStatus() {
        status_ = getDefaultInstance().getStatus();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }

      /**
       * Null rejected; bit 0x04 marks message.
       */
      public AsstOptionsRespBuilder setMessage(String value) {
        if (value == null) throw new NullPointerException();
        message_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      /**
       * Invalid UTF-8 throws before message_ changes.
       */
      public AsstOptionsRespBuilder setMessageBytes(com.google.protobuf.ByteString value) {
        if (value == null) throw new NullPointerException();
        checkByteStringIsUtf8(value);
        message_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      /**
       * Restores the default empty message and clears 0x04.
       */
      public AsstOptionsRespBuilder clearMessage() {
        message_ = getDefaultInstance().getMessage();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }

      /**
       * Reads tags until the end of input or an end-group tag. Tag 8 is field 1 as a varint, 18
       * and 26 are strings 2 and 3, 34 is the Assistant, 42 one option and 50 one metadata entry;
       * unknown tags are kept.
       */
      @Override
      public AsstOptionsRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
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
                // Parses into the existing nested builder, so a second Assistant in the input
                // merges into the first rather than replacing it.
                input.readMessage(
                    getAssistantFieldBuilder().getBuilder(),
                    extensionRegistry);
                bitField0_ |= 0x00000008;
                break;
              case 42:
                // Each option arrives as its own complete message and is appended in input order.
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
              case 50 :
                        // A repeated key overwrites the earlier value; the last one in the input
                        // wins.
                        MapEntry<String, String> metadataMetadata = input.readMessage(
                            MetadataDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        internalGetMutableMetadata().getMutableMap().put(metadataMetadata.getKey(), metadataMetadata.getValue());
                        bitField0_ |= 0x00000020;
                        break;
              default:
                // False means an end-group tag, which ends this message.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Rethrows a wrapped IOException as itself, otherwise the parse error.
          throw e.unwrapIOException();
        } finally {
          // Reports the change even when parsing fails, so a parent sees the fields already read.
          onChanged();
        }
        return this;
      }

      /**
       * The builder tracks presence with 0x08; the message uses 0x01 for the same fact.
       */
      @Override
      public boolean hasAssistant() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * Reads from the field builder when one exists, else the stored value or the default
       * instance.
       */
      @Override
      public Assistant getAssistant() {
        if (assistantBuilder_ == null) {
          return assistant_ == null ? Assistant.getDefaultInstance() : assistant_;
        } else {
          return assistantBuilder_.getMessage();
        }
      }
      /**
       * Prefers the nested builder's live view, then the stored value, then the default instance.
       */
      @Override
      public AssistantOrBuilder getAssistantOrBuilder() {
        return assistantBuilder_ != null ? assistantBuilder_.getMessageOrBuilder() :
          assistant_ == null ? Assistant.getDefaultInstance() : assistant_;
      }
      /**
       * When a non-default Assistant is already set, value is merged into it field by field
       * through a nested builder; otherwise value replaces it. For example, current {name: A,
       * icon: I} merged with {name: B} gives {name: B, icon: I}.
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
       * Clears presence, drops the stored value and disposes any nested builder, so hasAssistant
       * is false and getAssistant returns the default.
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
       * Marks the Assistant as present and returns its nested builder, creating the field builder
       * if needed; buildPartial0 builds in the edits made through it.
       */
      public Assistant.AssistantBuilder getAssistantBuilder() {
        bitField0_ |= 0x00000008;
        onChanged();
        return getAssistantFieldBuilder().getBuilder();
      }

      /**
       * Copies the list into a new ArrayList the first time it changes after being shared, and
       * marks it owned with 0x10.
       */
      private void ensureOptionsIsMutable() {
        if (!((bitField0_ & 0x00000010) != 0)) {
          options_ = new ArrayList<AsstOptions>(options_);
          bitField0_ |= 0x00000010;
        }
      }

      /**
       * Creates the SingleFieldBuilder from the current Assistant and clears assistant_, so only
       * the field builder holds it.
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
       * Creates the RepeatedFieldBuilder from the current list and ownership flag, then clears
       * options_.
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

      
      /**
       * Returns a nested builder for the option at index, switching to field-builder mode.
       */
      public AsstOptions.AsstOptionsBuilder getOptionsBuilder(int index) {
        return getOptionsFieldBuilder().getBuilder(index);
      }

      /**
       * Switches to field-builder mode and returns builders for all options.
       */
      public java.util.List<AsstOptions.AsstOptionsBuilder> getOptionsBuilderList(){
        return getOptionsFieldBuilder().getBuilderList();
      }


      /**
       * No required fields, so every state builds.
       */
      @Override
      public final boolean isInitialized() { return true; }


      /**
       * Returns the stored code, which is 0 when never set.
       */
      @Override
      public int getCode() { return this.code_; }

      /**
       * Deprecated alias for getMetadataMap.
       */
      @Override
      @Deprecated
      public java.util.Map<String, String> getMetadata() { return getMetadataMap(); }

      /**
       * Same descriptor the message returns.
       */
      @Override
      public Descriptors.Descriptor getDescriptorForType() { return asstOptionsRespDescriptor; }

      /**
       * Decodes a ByteString once and caches the String.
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

      /**
       * Encodes once and caches the UTF-8 bytes.
       */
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

      /**
       * Decodes a ByteString once and caches the String in message_.
       */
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

      /**
       * Encodes once and caches the bytes in message_.
       */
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

      /**
       * Reads from the active store; an index out of range throws IndexOutOfBoundsException.
       */
      @Override
      public AsstOptions getOptions(int index) {
        if (optionsBuilder_ == null) {
          return options_.get(index);
        } else {
          return optionsBuilder_.getMessage(index);
        }
      }

      /**
       * Counts from the plain list or the field builder, whichever is active.
       */
      @Override
      public int getOptionsCount() {
        if (optionsBuilder_ == null) {
          return options_.size();
        } else {
          return optionsBuilder_.getCount();
        }
      }

      /**
       * List mode returns an unmodifiable view of the current list; a field builder returns its
       * own message list.
       */
      @Override
      public java.util.List<AsstOptions> getOptionsList() {
        if (optionsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(options_);
        } else {
          return optionsBuilder_.getMessageList();
        }
      }

      /**
       * Returns the stored message in list mode, or the element's builder-or-message view in
       * field-builder mode.
       */
      @Override
      public AsstOptionsOrBuilder getOptionsOrBuilder(int index) {
        if (optionsBuilder_ == null) {
          return options_.get(index);
        } else {
          return optionsBuilder_.getMessageOrBuilder(index);
        }
      }

      /**
       * In field-builder mode the list may mix built messages and live builders.
       */
      @Override
      public java.util.List<? extends AsstOptionsOrBuilder> getOptionsOrBuilderList() {
        if (optionsBuilder_ != null) {
          return optionsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(options_);
        }
      }

      /**
       * Appends every element of values in order; a null element throws NullPointerException.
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
       * List mode returns to the shared empty list and gives up ownership; field-builder mode
       * empties the field builder.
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
       * Removes the option at index and shifts later ones; an invalid index throws
       * IndexOutOfBoundsException.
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

      /**
       * Raw map access for reflection; only field 6 exists.
       */
      @SuppressWarnings({"rawtypes"})
      protected com.google.protobuf.MapField internalGetMapField(
          int number) {
        switch (number) {
          case 6:
            return internalGetMetadata();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      /**
       * Mutable raw map access; it copies a frozen map and sets 0x20.
       */
      @SuppressWarnings({"rawtypes"})
      protected com.google.protobuf.MapField internalGetMutableMapField(
          int number) {
        switch (number) {
          case 6:
            return internalGetMutableMetadata();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
    }
  private static final long serialVersionUID = 0L;
    // Use AsstOptionsResp.newBuilder() to construct.
    private AsstOptionsResp(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      // Fields keep their initializer defaults here until buildPartialRepeatedFields and
      // buildPartial0 fill them.
      super(builder);
    }

    /**
     * Message-side raw map access for reflection; only field 6 is a map.
     */
    @SuppressWarnings({"rawtypes"})
    @java.lang.Override
    protected com.google.protobuf.MapField internalGetMapField(
        int number) {
      switch (number) {
        case 6:
          return internalGetMetadata();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }

    /**
     * Field numbers 1 to 6. Multiplied by 8 and combined with the wire type they give the tags
     * mergeFrom matches, for example 4 * 8 + 2 = 34 for the Assistant.
     */
    public static final int CODE_FIELD_NUMBER = 1;

    public static final int STATUS_FIELD_NUMBER = 2;

    public static final int MESSAGE_FIELD_NUMBER = 3;

    public static final int ASSISTANT_FIELD_NUMBER = 4;

    public static final int OPTIONS_FIELD_NUMBER = 5;

    public static final int METADATA_FIELD_NUMBER = 6;

    /**
     * Parses one message from the buffer's remaining bytes.
     */
    public static AsstOptionsResp parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AsstOptionsResp parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AsstOptionsResp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AsstOptionsResp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads one length-prefixed message, so several can share a stream; returns null at a clean
     * end of stream.
     */
    public static AsstOptionsResp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static AsstOptionsResp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * A fresh builder from the default instance.
     */
    public static AsstOptionsRespBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Builder pre-filled from prototype through the typed mergeFrom.
     */
    public static AsstOptionsRespBuilder newBuilder(AsstOptionsResp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance holds nothing, so no merge is needed for it.
     */
    @java.lang.Override
    public AsstOptionsRespBuilder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new AsstOptionsRespBuilder() : new AsstOptionsRespBuilder().mergeFrom(this);
    }
    static {
      // Version check, then the default instance; PARSER's initializer follows in text order.
      com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(
        com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        AsstOptionsResp.class.getName());
      DEFAULT_INSTANCE = new AsstOptionsResp();
    }

    /**
     * Parses by merging into a fresh builder; every failure path carries the partly built message.
     */
    private static final com.google.protobuf.Parser<AsstOptionsResp>
        PARSER = new com.google.protobuf.AbstractParser<AsstOptionsResp>() {
      @java.lang.Override
      public AsstOptionsResp parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        AsstOptionsRespBuilder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.google.protobuf.UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        // No initialization check; it could only pass for this message.
        return builder.buildPartial();
      }
    };

    /**
     * Returns the shared default instance.
     */
    @java.lang.Override
    public AsstOptionsResp getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
  }

    /**
     * Immutable message with three strings (fields 1 to 3) and a boolean (field 4), using the
     * descriptor Options stores as assistantDescriptor. It has no nested messages or maps, so its
     * builder tracks four presence bits only.
     */
    public static final class AsstMetaData extends GeneratedMessage implements AsstMetaDataOrBuilder {
        /**
         * Assigned in the static block at the end of this class, together with PARSER.
         */
        private static final AsstMetaData DEFAULT_INSTANCE;
        public static final int DARK_MODE_CURRENT_FIELD_NUMBER = 3;
        public static final int DARK_MODE_SETTING_FIELD_NUMBER = 2;
        public static final int FIRST_TIME_USER_FIELD_NUMBER = 4;
        public static final int FONT_SIZE_FIELD_NUMBER = 1;
        private static final Parser<AsstMetaData> PARSER;
        private static final long serialVersionUID = 0;
        /**
         * String fields hold a String or a ByteString and switch representation in the getters.
         */
        private volatile Object darkModeCurrent_;
        private volatile Object darkModeSetting_;
        /**
         * False is both the default and what an absent field reads as.
         */
        private boolean firstTimeUser_;
        private volatile Object fontSize_;
        /**
         * Cache for isInitialized; set to -1 by both constructors.
         */
        private byte memoizedIsInitialized;

        /**
         * Sets defaults after the base constructor; buildPartial0 then replaces the fields whose
         * bits are set. memoizedIsInitialized starts at -1, not computed.
         */
        private AsstMetaData(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.fontSize_ = "";
            this.darkModeSetting_ = "";
            this.darkModeCurrent_ = "";
            this.firstTimeUser_ = false;
            this.memoizedIsInitialized = (byte) -1;
        }

        /**
         * Used for DEFAULT_INSTANCE: empty strings and false.
         */
        private AsstMetaData() {
            this.fontSize_ = "";
            this.darkModeSetting_ = "";
            this.darkModeCurrent_ = "";
            this.firstTimeUser_ = false;
            this.memoizedIsInitialized = (byte) -1;
            this.fontSize_ = "";
            this.darkModeSetting_ = "";
            this.darkModeCurrent_ = "";
        }

        /**
         * Returns 1's answer at once; otherwise stores 1, since there are no required fields.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Returns the descriptor at index 1, stored in Options as assistantDescriptor.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return Options.assistantDescriptor;
        }

        /**
         * Builds the reflection table for AsstMetaData and its nested Builder on first call.
         */
        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Options.asstMetaDataFieldTable.ensureFieldAccessorsInitialized(AsstMetaData.class, Builder.class);
        }

        /**
         * Decodes a ByteString value once and caches the String.
         */
        public String getFontSize() {
            Object obj = this.fontSize_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.fontSize_ = stringUtf8;
            return stringUtf8;
        }

        /**
         * Encodes once and caches the UTF-8 bytes.
         */
        public ByteString getFontSizeBytes() {
            Object obj = this.fontSize_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.fontSize_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        /**
         * Same decode-and-cache step for darkModeSetting.
         */
        public String getDarkModeSetting() {
            Object obj = this.darkModeSetting_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.darkModeSetting_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getDarkModeSettingBytes() {
            Object obj = this.darkModeSetting_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.darkModeSetting_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public String getDarkModeCurrent() {
            Object obj = this.darkModeCurrent_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.darkModeCurrent_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getDarkModeCurrentBytes() {
            Object obj = this.darkModeCurrent_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.darkModeCurrent_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        /**
         * Returns false when the field was never set.
         */
        public boolean getFirstTimeUser() {
            return this.firstTimeUser_;
        }

        /**
         * Writes non-default fields in number order. firstTimeUser is written only when true, as
         * tag 32 and value 1, two bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!GeneratedMessage.isStringEmpty(this.fontSize_)) {
                GeneratedMessage.writeString(output, 1, this.fontSize_);
            }
            if (!GeneratedMessage.isStringEmpty(this.darkModeSetting_)) {
                GeneratedMessage.writeString(output, 2, this.darkModeSetting_);
            }
            if (!GeneratedMessage.isStringEmpty(this.darkModeCurrent_)) {
                GeneratedMessage.writeString(output, 3, this.darkModeCurrent_);
            }
            boolean firstTimeUser = this.firstTimeUser_;
            if (firstTimeUser) {
                output.writeBool(4, firstTimeUser);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Memoized size using the same rules as writeTo. For example, fontSize "large" adds 1 + 1
         * + 5 = 7 bytes and firstTimeUser true adds 2, so with both other strings empty the size
         * is 9 plus unknown fields.
         */
        @Override
        public int getSerializedSize() {
            int stringSize;
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            if (GeneratedMessage.isStringEmpty(this.fontSize_)) {
                stringSize = 0;
            } else {
                stringSize = GeneratedMessage.computeStringSize(1, this.fontSize_);
            }
            if (!GeneratedMessage.isStringEmpty(this.darkModeSetting_)) {
                stringSize += GeneratedMessage.computeStringSize(2, this.darkModeSetting_);
            }
            if (!GeneratedMessage.isStringEmpty(this.darkModeCurrent_)) {
                stringSize += GeneratedMessage.computeStringSize(3, this.darkModeCurrent_);
            }
            boolean firstTimeUser = this.firstTimeUser_;
            if (firstTimeUser) {
                stringSize += CodedOutputStream.computeBoolSize(4, firstTimeUser);
            }
            int serializedSize = stringSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        /**
         * Compares all four fields through the getters and then the unknown fields; objects of
         * other types use the base equals.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AsstMetaData)) {
                return super.equals(obj);
            }
            AsstMetaData asstMetaData = (AsstMetaData) obj;
            return getFontSize().equals(asstMetaData.getFontSize()) && getDarkModeSetting().equals(asstMetaData.getDarkModeSetting()) && getDarkModeCurrent().equals(asstMetaData.getDarkModeCurrent()) && getFirstTimeUser() == asstMetaData.getFirstTimeUser() && getUnknownFields().equals(asstMetaData.getUnknownFields());
        }

        /**
         * Memoized with 0 meaning not computed. The single expression starts at 41 * 19 plus the
         * descriptor hash; for each field n it multiplies by 37, adds n, multiplies by 53 and adds
         * the field's hash. The boolean uses Internal.hashBoolean, 1231 for true and 1237 for
         * false. Finally it multiplies by 29 and adds the unknown fields' hash.
         */
        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = ((((((((((((((((((getDescriptor().hashCode() + 779) * 37) + 1) * 53) + getFontSize().hashCode()) * 37) + 2) * 53) + getDarkModeSetting().hashCode()) * 37) + 3) * 53) + getDarkModeCurrent().hashCode()) * 37) + 4) * 53) + Internal.hashBoolean(getFirstTimeUser())) * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        /**
         * Parses one message from the buffer's remaining bytes; bad data throws
         * InvalidProtocolBufferException.
         */
        public static AsstMetaData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static AsstMetaData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        /**
         * Parses a complete message from the ByteString.
         */
        public static AsstMetaData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static AsstMetaData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static AsstMetaData parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static AsstMetaData parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        /**
         * Reads the whole stream as one message, rethrowing I/O failures as IOException.
         */
        public static AsstMetaData parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static AsstMetaData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        /**
         * Length-prefixed read; returns null at a clean end of stream.
         */
        public static AsstMetaData parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static AsstMetaData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        /**
         * Parses from an existing CodedInputStream until its end or an end-group tag.
         */
        public static AsstMetaData parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static AsstMetaData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        /**
         * Message-side factory returning a fresh Builder.
         */
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Fresh builder through the default instance's toBuilder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Builder pre-filled from asstMetaData through mergeFrom.
         */
        public static Builder newBuilder(AsstMetaData asstMetaData) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(asstMetaData);
        }

        /**
         * The default instance needs no merge; any other instance is copied into a new Builder by
         * mergeFrom.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Builder bound to a parent so nested edits report changes upward.
         */
        @Override
        public Builder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        /**
         * Shared default with empty strings and false.
         */
        public static AsstMetaData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AsstMetaData> parser() {
            return PARSER;
        }

        @Override
        public Parser<AsstMetaData> getParserForType() {
            return PARSER;
        }

        @Override
        public AsstMetaData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable builder for AsstMetaData. Bits: 1 fontSize, 2 darkModeSetting, 4
         * darkModeCurrent, 8 firstTimeUser. buildPartial0 copies only marked fields.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements AsstMetaDataOrBuilder {
            /**
             * Presence mask read by buildPartial0 and updated by setters and clearers.
             */
            private int bitField0_;
            private Object darkModeCurrent_;
            private Object darkModeSetting_;
            private boolean firstTimeUser_;
            private Object fontSize_;

            /**
             * Same descriptor as the message, from Options.assistantDescriptor.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return Options.assistantDescriptor;
            }

            /**
             * Reflection table shared with the message.
             */
            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return Options.asstMetaDataFieldTable.ensureFieldAccessorsInitialized(AsstMetaData.class, Builder.class);
            }

            /**
             * Starts with empty strings and false, without a parent builder.
             */
            private Builder() {
                this.fontSize_ = "";
                this.darkModeSetting_ = "";
                this.darkModeCurrent_ = "";
                this.firstTimeUser_ = false;
            }

            /**
             * Same defaults as the plain constructor, with a parent to notify of changes.
             */
            private Builder(AbstractMessage.BuilderParent builderParent) {
                super(builderParent);
                this.fontSize_ = "";
                this.darkModeSetting_ = "";
                this.darkModeCurrent_ = "";
                this.firstTimeUser_ = false;
            }

            /**
             * Resets all four fields and the mask after super.clear, so a build right after gives
             * values equal to the default instance.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.fontSize_ = "";
                this.darkModeSetting_ = "";
                this.darkModeCurrent_ = "";
                this.firstTimeUser_ = false;
                return this;
            }

            /**
             * Same descriptor as the message.
             */
            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Options.assistantDescriptor;
            }

            /**
             * Returns the message's shared default instance.
             */
            @Override
            public AsstMetaData getDefaultInstanceForType() {
                return AsstMetaData.getDefaultInstance();
            }

            /**
             * Builds and checks initialization, which always passes, then returns the message.
             */
            @Override
            public AsstMetaData build() {
                AsstMetaData buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            /**
             * Skips copying when no bit is set. onBuilt lets a parent builder, if any, know this
             * child was built.
             */
            @Override
            public AsstMetaData buildPartial() {
                AsstMetaData asstMetaData = new AsstMetaData(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(asstMetaData);
                }
                onBuilt();
                return asstMetaData;
            }

            /**
             * Copies marked fields. For example, mask 9 copies fontSize and firstTimeUser and
             * leaves both dark mode strings empty.
             */
            private void buildPartial0(AsstMetaData asstMetaData) {
                int i = this.bitField0_;
                if ((i & 1) != 0) {
                    asstMetaData.fontSize_ = this.fontSize_;
                }
                if ((i & 2) != 0) {
                    asstMetaData.darkModeSetting_ = this.darkModeSetting_;
                }
                if ((i & 4) != 0) {
                    asstMetaData.darkModeCurrent_ = this.darkModeCurrent_;
                }
                if ((i & 8) != 0) {
                    asstMetaData.firstTimeUser_ = this.firstTimeUser_;
                }
            }

            /**
             * Typed merge for AsstMetaData; other types use the base class's reflective merge.
             */
            @Override
            public Builder mergeFrom(com.google.protobuf.Message message) {
                if (message instanceof AsstMetaData) {
                    return mergeFrom((AsstMetaData) message);
                }
                super.mergeFrom(message);
                return this;
            }

            /**
             * Merges non-empty strings and a true firstTimeUser. False is the default and cannot
             * overwrite a true already set. Merging the default instance returns at once.
             */
            public Builder mergeFrom(AsstMetaData asstMetaData) {
                if (asstMetaData == AsstMetaData.getDefaultInstance()) {
                    return this;
                }
                if (!asstMetaData.getFontSize().isEmpty()) {
                    this.fontSize_ = asstMetaData.fontSize_;
                    this.bitField0_ |= 1;
                    onChanged();
                }
                if (!asstMetaData.getDarkModeSetting().isEmpty()) {
                    this.darkModeSetting_ = asstMetaData.darkModeSetting_;
                    this.bitField0_ |= 2;
                    onChanged();
                }
                if (!asstMetaData.getDarkModeCurrent().isEmpty()) {
                    this.darkModeCurrent_ = asstMetaData.darkModeCurrent_;
                    this.bitField0_ |= 4;
                    onChanged();
                }
                // Uses setFirstTimeUser so the bit is set and the change reported.
                if (asstMetaData.getFirstTimeUser()) {
                    setFirstTimeUser(asstMetaData.getFirstTimeUser());
                }
                mergeUnknownFields(asstMetaData.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Reads tags until the end of input or an end-group tag. Tags 10, 18 and 26 are
             * strings 1 to 3, and 32 is (4 << 3) | 0, field 4 as a varint boolean.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // Calling getClass on the registry throws NullPointerException when it is null,
                // before any byte is read.
                extensionRegistry.getClass();
                boolean done = false;
                try {
                    while (!done) {
                        int readTag = input.readTag();
                        // Tag 0 comes back at the end of input and ends the loop.
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.fontSize_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 1;
                        } else if (readTag == 18) {
                            this.darkModeSetting_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 2;
                        } else if (readTag == 26) {
                            this.darkModeCurrent_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 4;
                        } else if (readTag == 32) {
                            // Any non-zero varint reads as true.
                            this.firstTimeUser_ = input.readBool();
                            this.bitField0_ |= 8;
                        } else if (!super.parseUnknownField(input, extensionRegistry, readTag)) {
                            // Reached when parseUnknownField returns false, meaning an end-group
                            // tag, which ends this message.
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Surfaces a wrapped IOException as itself; otherwise rethrows the parse
                    // error.
                    throw e.unwrapIOException();
                } finally {
                    // Runs even on failure, so a parent builder sees the fields already read.
                    onChanged();
                }
                return this;
            }

            /**
             * No required fields, so always true.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Decodes and caches fontSize on demand.
             */
            public String getFontSize() {
                Object obj = this.fontSize_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.fontSize_ = stringUtf8;
                return stringUtf8;
            }

            /**
             * Encodes and caches the UTF-8 bytes of fontSize.
             */
            public ByteString getFontSizeBytes() {
                Object obj = this.fontSize_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.fontSize_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Calling getClass throws NullPointerException for a null value before anything is
             * stored.
             */
            public Builder setFontSize(String value) {
                value.getClass();
                this.fontSize_ = value;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            /**
             * Restores the default empty fontSize and clears bit 1.
             */
            public Builder clearFontSize() {
                this.fontSize_ = AsstMetaData.getDefaultInstance().getFontSize();
                // -2 is ~1 in two's complement, so this clears only the fontSize bit.
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            /**
             * A null value throws through getClass before the UTF-8 check.
             */
            public Builder setFontSizeBytes(ByteString value) {
                value.getClass();
                // Rejects invalid UTF-8 with IllegalArgumentException before storing the bytes.
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.fontSize_ = value;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            /**
             * Decodes and caches darkModeSetting on demand.
             */
            public String getDarkModeSetting() {
                Object obj = this.darkModeSetting_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.darkModeSetting_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getDarkModeSettingBytes() {
                Object obj = this.darkModeSetting_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.darkModeSetting_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * A null value throws through getClass; bit 2 marks darkModeSetting.
             */
            public Builder setDarkModeSetting(String value) {
                value.getClass();
                this.darkModeSetting_ = value;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            /**
             * Restores the default empty value and clears bit 2.
             */
            public Builder clearDarkModeSetting() {
                this.darkModeSetting_ = AsstMetaData.getDefaultInstance().getDarkModeSetting();
                // -3 is ~2, clearing only the darkModeSetting bit.
                this.bitField0_ &= -3;
                onChanged();
                return this;
            }

            /**
             * A null value or invalid UTF-8 throws before darkModeSetting_ changes.
             */
            public Builder setDarkModeSettingBytes(ByteString value) {
                value.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.darkModeSetting_ = value;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public String getDarkModeCurrent() {
                Object obj = this.darkModeCurrent_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.darkModeCurrent_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getDarkModeCurrentBytes() {
                Object obj = this.darkModeCurrent_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.darkModeCurrent_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * A null value throws through getClass; bit 4 marks darkModeCurrent.
             */
            public Builder setDarkModeCurrent(String value) {
                value.getClass();
                this.darkModeCurrent_ = value;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            /**
             * Restores the default empty value and clears bit 4.
             */
            public Builder clearDarkModeCurrent() {
                this.darkModeCurrent_ = AsstMetaData.getDefaultInstance().getDarkModeCurrent();
                // -5 is ~4, clearing only the darkModeCurrent bit.
                this.bitField0_ &= -5;
                onChanged();
                return this;
            }

            /**
             * A null value or invalid UTF-8 throws before darkModeCurrent_ changes.
             */
            public Builder setDarkModeCurrentBytes(ByteString value) {
                value.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.darkModeCurrent_ = value;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            /**
             * Returns the builder's current value, false unless set.
             */
            public boolean getFirstTimeUser() {
                return this.firstTimeUser_;
            }

            /**
             * Stores false too and marks it set; the message still skips writing false.
             */
            public Builder setFirstTimeUser(boolean value) {
                this.firstTimeUser_ = value;
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            /**
             * Clears the bit and returns the value to false.
             */
            public Builder clearFirstTimeUser() {
                // -9 is ~8, clearing only the firstTimeUser bit.
                this.bitField0_ &= -9;
                this.firstTimeUser_ = false;
                onChanged();
                return this;
            }
        }

        static {
            // Version check, then the default instance, then the parser, all in one block, so
            // PARSER is set before any parse can run.
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", AsstMetaData.class.getName());
            DEFAULT_INSTANCE = new AsstMetaData();
            // Parses through a fresh Builder; every failure path attaches the partly built
            // message.
            PARSER = new AbstractParser<AsstMetaData>() {
                @Override
                public AsstMetaData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // A fresh builder per parse, so nothing carries over between calls.
                    Builder builder = AsstMetaData.newBuilder();
                    try {
                        builder.mergeFrom(input, extensionRegistry);
                        // Returns from inside the try block; the catch clauses only run on
                        // failure.
                        return builder.buildPartial();
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e2) {
                        throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e3) {
                        throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
                    }
                }
            };
        }
    }

    /**
     * Read-only view shared by AsstOptionsReq and its Builder: an int64 uid, ten string fields
     * each as String and ByteString, and an optional AsstMetaData with a presence check.
     */
    public interface AsstOptionsReqOrBuilder extends MessageOrBuilder {
        String getAppid();

        ByteString getAppidBytes();

        String getCv();

        ByteString getCvBytes();

        String getDocid();

        ByteString getDocidBytes();

        String getFrom();

        ByteString getFromBytes();

        String getLang();

        ByteString getLangBytes();

        /**
         * Never null in the shown implementations: an absent value reads as AsstMetaData's default
         * instance.
         */
        AsstMetaData getMetaData();

        AsstMetaDataOrBuilder getMetaDataOrBuilder();

        String getPlatform();

        ByteString getPlatformBytes();

        String getSource();

        ByteString getSourceBytes();

        /**
         * Returns 0 when uid was never set.
         */
        long getUid();

        String getZip();

        ByteString getZipBytes();

        String getZipcode();

        ByteString getZipcodeBytes();

        /**
         * Distinguishes absent metadata from metadata holding only defaults.
         */
        boolean hasMetaData();
    }

    /**
     * Immutable message with uid (1), strings at fields 2 to 7 and 9 to 11, and an optional
     * AsstMetaData at field 8. Its bitField0_ uses only bit 1, for AsstMetaData presence, which
     * buildPartial0 sets when the builder's 0x80 bit is marked.
     */
    public static final class AsstOptionsReq extends GeneratedMessage implements AsstOptionsReqOrBuilder {
        /**
         * Assigned in the static block below before PARSER.
         */
        private static final AsstOptionsReq DEFAULT_INSTANCE;
        public static final int APPID_FIELD_NUMBER = 10;
        public static final int CV_FIELD_NUMBER = 7;
        public static final int DOCID_FIELD_NUMBER = 3;
        public static final int FROM_FIELD_NUMBER = 9;
        public static final int LANG_FIELD_NUMBER = 6;
        public static final int META_DATA_FIELD_NUMBER = 8;
        public static final int PLATFORM_FIELD_NUMBER = 11;
        public static final int SOURCE_FIELD_NUMBER = 4;
        public static final int UID_FIELD_NUMBER = 1;
        public static final int ZIPCODE_FIELD_NUMBER = 5;
        public static final int ZIP_FIELD_NUMBER = 2;
        private static final Parser<AsstOptionsReq> PARSER;
        private static final long serialVersionUID = 0;
        /**
         * Message presence bits; only bit 1, for metaData, is used.
         */
        private int bitField0_;
        private volatile Object appid_ = "";
        private volatile Object cv_ = "";
        private volatile Object docid_ = "";
        private volatile Object from_ = "";
        private volatile Object lang_ = "";
        /**
         * Null when absent; getMetaData then returns the AsstMetaData default instance.
         */
        private AsstMetaData metaData_;
        /**
         * -1 until isInitialized runs, then 1.
         */
        private byte memoizedIsInitialized = -1;
        private volatile Object platform_ = "";
        private volatile Object source_ = "";
        /**
         * Defaults to 0, which is also what an absent uid reads as on the wire.
         */
        private long uid_ = 0L;
        private volatile Object zip_ = "";
        private volatile Object zipcode_ = "";

        /**
         * Shared default with every field empty and uid 0.
         */
        public static AsstOptionsReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the descriptor at index 0 of the file's message types.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return Options.asstOptionsReqDescriptor;
        }

        /**
         * True only when the builder marked the nested message, even if it holds only defaults.
         */
        @Override
        public boolean hasMetaData() {
            return (bitField0_ & 1) != 0;
        }

        /**
         * Shared parser for this type.
         */
        @Override
        public Parser<AsstOptionsReq> getParserForType() {
            return PARSER;
        }

        /**
         * Same null fallback as getMetaData, typed as the read-only interface.
         */
        @Override
        public AsstMetaDataOrBuilder getMetaDataOrBuilder() {
            AsstMetaData meta = metaData_;
            return meta == null ? AsstMetaData.getDefaultInstance() : meta;
        }

        /**
         * Parses one message from the buffer's remaining bytes.
         */
        public static AsstOptionsReq parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        /**
         * Memoized size with -1 meaning not computed; isStringEmpty and computeStringSize are
         * inherited static helpers. uid is an int64 varint counted only when non-zero, so uid 300
         * costs 1 tag byte plus 2 varint bytes, 3 in total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            int total = 0;
            if (uid_ != 0) {
                total += CodedOutputStream.computeInt64Size(1, uid_);
            }
            if (!isStringEmpty(zip_)) {
                total += computeStringSize(2, zip_);
            }
            if (!isStringEmpty(docid_)) {
                total += computeStringSize(3, docid_);
            }
            if (!isStringEmpty(source_)) {
                total += computeStringSize(4, source_);
            }
            if (!isStringEmpty(zipcode_)) {
                total += computeStringSize(5, zipcode_);
            }
            if (!isStringEmpty(lang_)) {
                total += computeStringSize(6, lang_);
            }
            if (!isStringEmpty(cv_)) {
                total += computeStringSize(7, cv_);
            }
            // The nested metadata is counted whenever its presence bit is set, even if empty, as a
            // tag plus a zero length.
            if ((bitField0_ & 1) != 0) {
                total += CodedOutputStream.computeMessageSize(8, getMetaData());
            }
            if (!isStringEmpty(from_)) {
                total += computeStringSize(9, from_);
            }
            if (!isStringEmpty(appid_)) {
                total += computeStringSize(10, appid_);
            }
            if (!isStringEmpty(platform_)) {
                total += computeStringSize(11, platform_);
            }

            // Unknown fields are added last, and the total is memoized.
            total += getUnknownFields().getSerializedSize();
            memoizedSize = total;
            return total;
        }

        /**
         * Cached; with no required fields it stores and returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte initialized = memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in number order, matching getSerializedSize, with metaData between cv and
         * from because it is field 8.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (uid_ != 0) {
                output.writeInt64(1, uid_);
            }
            if (!isStringEmpty(zip_)) {
                writeString(output, 2, zip_);
            }
            if (!isStringEmpty(docid_)) {
                writeString(output, 3, docid_);
            }
            if (!isStringEmpty(source_)) {
                writeString(output, 4, source_);
            }
            if (!isStringEmpty(zipcode_)) {
                writeString(output, 5, zipcode_);
            }
            if (!isStringEmpty(lang_)) {
                writeString(output, 6, lang_);
            }
            if (!isStringEmpty(cv_)) {
                writeString(output, 7, cv_);
            }
            // Written whenever present, even with default content.
            if ((bitField0_ & 1) != 0) {
                output.writeMessage(8, getMetaData());
            }
            if (!isStringEmpty(from_)) {
                writeString(output, 9, from_);
            }
            if (!isStringEmpty(appid_)) {
                writeString(output, 10, appid_);
            }
            if (!isStringEmpty(platform_)) {
                writeString(output, 11, platform_);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Compares every field through the getters, AsstMetaData only when both have it, then
         * unknown fields.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof AsstOptionsReq)) {
                return super.equals(other);
            }

            AsstOptionsReq that = (AsstOptionsReq) other;
            if (getUid() != that.getUid()) {
                return false;
            }
            if (!getZip().equals(that.getZip())) {
                return false;
            }
            if (!getDocid().equals(that.getDocid())) {
                return false;
            }
            if (!getSource().equals(that.getSource())) {
                return false;
            }
            if (!getZipcode().equals(that.getZipcode())) {
                return false;
            }
            if (!getLang().equals(that.getLang())) {
                return false;
            }
            if (!getCv().equals(that.getCv())) {
                return false;
            }
            // Presence is compared first, so absent metadata and present-but-empty metadata are
            // unequal.
            if (hasMetaData() != that.hasMetaData()) {
                return false;
            }
            if (hasMetaData() && !getMetaData().equals(that.getMetaData())) {
                return false;
            }
            if (!getFrom().equals(that.getFrom())) {
                return false;
            }
            if (!getAppid().equals(that.getAppid())) {
                return false;
            }
            if (!getPlatform().equals(that.getPlatform())) {
                return false;
            }

            // Unknown fields decide the final result after every known field matched.
            return getUnknownFields().equals(that.getUnknownFields());
        }

        /**
         * Memoized with 0 meaning not computed. Each field is mixed as 37 * hash + number, then 53
         * * hash + fieldHash; metadata is mixed in only when present.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }

            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            // Internal.hashLong folds the 64-bit uid into 32 bits the way Long.hashCode does, XOR
            // of the high and low halves, so uid 1 hashes to 1.
            hash = 53 * hash + Internal.hashLong(getUid());
            hash = 37 * hash + 2;
            hash = 53 * hash + getZip().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + getDocid().hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + getSource().hashCode();
            hash = 37 * hash + 5;
            hash = 53 * hash + getZipcode().hashCode();
            hash = 37 * hash + 6;
            hash = 53 * hash + getLang().hashCode();
            hash = 37 * hash + 7;
            hash = 53 * hash + getCv().hashCode();
            if (hasMetaData()) {
                hash = 37 * hash + 8;
                hash = 53 * hash + getMetaData().hashCode();
            }
            hash = 37 * hash + 9;
            hash = 53 * hash + getFrom().hashCode();
            hash = 37 * hash + 10;
            hash = 53 * hash + getAppid().hashCode();
            hash = 37 * hash + 11;
            hash = 53 * hash + getPlatform().hashCode();
            // Unknown fields are mixed in last, after a multiply by 29.
            hash = 29 * hash + getUnknownFields().hashCode();

            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Returns 0 for a message without uid.
         */
        @Override
        public long getUid() {
            return uid_;
        }

        /**
         * Decodes a ByteString once and caches the String; every string getter of this class
         * follows the same pattern.
         */
        @Override
        public String getZip() {
            Object value = zip_;
            if (value instanceof String) {
                return (String) value;
            }

            ByteString bytes = (ByteString) value;
            String decoded = bytes.toStringUtf8();
            zip_ = decoded;
            return decoded;
        }

        /**
         * Encodes the String to UTF-8 once and caches it, saving the encoding on later writes of
         * this field.
         */
        @Override
        public ByteString getZipBytes() {
            Object value = zip_;
            if (value instanceof String) {
                ByteString encoded = ByteString.copyFromUtf8((String) value);
                zip_ = encoded;
                return encoded;
            }

            return (ByteString) value;
        }

        @Override
        public String getDocid() {
            Object value = docid_;
            if (value instanceof String) {
                return (String) value;
            }

            ByteString bytes = (ByteString) value;
            String decoded = bytes.toStringUtf8();
            docid_ = decoded;
            return decoded;
        }

        @Override
        public ByteString getDocidBytes() {
            Object value = docid_;
            if (value instanceof String) {
                ByteString encoded = ByteString.copyFromUtf8((String) value);
                docid_ = encoded;
                return encoded;
            }

            return (ByteString) value;
        }

        @Override
        public String getSource() {
            Object value = source_;
            if (value instanceof String) {
                return (String) value;
            }

            ByteString bytes = (ByteString) value;
            String decoded = bytes.toStringUtf8();
            source_ = decoded;
            return decoded;
        }

        @Override
        public ByteString getSourceBytes() {
            Object value = source_;
            if (value instanceof String) {
                ByteString encoded = ByteString.copyFromUtf8((String) value);
                source_ = encoded;
                return encoded;
            }

            return (ByteString) value;
        }

        @Override
        public String getZipcode() {
            Object value = zipcode_;
            if (value instanceof String) {
                return (String) value;
            }

            ByteString bytes = (ByteString) value;
            String decoded = bytes.toStringUtf8();
            zipcode_ = decoded;
            return decoded;
        }

        @Override
        public ByteString getZipcodeBytes() {
            Object value = zipcode_;
            if (value instanceof String) {
                ByteString encoded = ByteString.copyFromUtf8((String) value);
                zipcode_ = encoded;
                return encoded;
            }

            return (ByteString) value;
        }

        @Override
        public String getLang() {
            Object value = lang_;
            if (value instanceof String) {
                return (String) value;
            }

            ByteString bytes = (ByteString) value;
            String decoded = bytes.toStringUtf8();
            lang_ = decoded;
            return decoded;
        }

        @Override
        public ByteString getLangBytes() {
            Object value = lang_;
            if (value instanceof String) {
                ByteString encoded = ByteString.copyFromUtf8((String) value);
                lang_ = encoded;
                return encoded;
            }

            return (ByteString) value;
        }

        @Override
        public String getCv() {
            Object value = cv_;
            if (value instanceof String) {
                return (String) value;
            }

            ByteString bytes = (ByteString) value;
            String decoded = bytes.toStringUtf8();
            cv_ = decoded;
            return decoded;
        }

        @Override
        public ByteString getCvBytes() {
            Object value = cv_;
            if (value instanceof String) {
                ByteString encoded = ByteString.copyFromUtf8((String) value);
                cv_ = encoded;
                return encoded;
            }

            return (ByteString) value;
        }

        /**
         * Never null: absent metadata reads as the default instance.
         */
        @Override
        public AsstMetaData getMetaData() {
            AsstMetaData meta = metaData_;
            return meta == null ? AsstMetaData.getDefaultInstance() : meta;
        }

        @Override
        public String getFrom() {
            Object value = from_;
            if (value instanceof String) {
                return (String) value;
            }

            ByteString bytes = (ByteString) value;
            String decoded = bytes.toStringUtf8();
            from_ = decoded;
            return decoded;
        }

        @Override
        public ByteString getFromBytes() {
            Object value = from_;
            if (value instanceof String) {
                ByteString encoded = ByteString.copyFromUtf8((String) value);
                from_ = encoded;
                return encoded;
            }

            return (ByteString) value;
        }

        @Override
        public String getAppid() {
            Object value = appid_;
            if (value instanceof String) {
                return (String) value;
            }

            ByteString bytes = (ByteString) value;
            String decoded = bytes.toStringUtf8();
            appid_ = decoded;
            return decoded;
        }

        @Override
        public ByteString getAppidBytes() {
            Object value = appid_;
            if (value instanceof String) {
                ByteString encoded = ByteString.copyFromUtf8((String) value);
                appid_ = encoded;
                return encoded;
            }

            return (ByteString) value;
        }

        @Override
        public String getPlatform() {
            Object value = platform_;
            if (value instanceof String) {
                return (String) value;
            }

            ByteString bytes = (ByteString) value;
            String decoded = bytes.toStringUtf8();
            platform_ = decoded;
            return decoded;
        }

        @Override
        public ByteString getPlatformBytes() {
            Object value = platform_;
            if (value instanceof String) {
                ByteString encoded = ByteString.copyFromUtf8((String) value);
                platform_ = encoded;
                return encoded;
            }

            return (ByteString) value;
        }

        /**
         * Reflection table wired to this class and its Builder on first call.
         */
        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Options.asstOptionsReqFieldAccessorTable.ensureFieldAccessorsInitialized(AsstOptionsReq.class, Builder.class);
        }

        /**
         * Parses the buffer's remaining bytes with the given registry.
         */
        public static AsstOptionsReq parseFrom(ByteBuffer input, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensions);
        }

        public static AsstOptionsReq parseFrom(ByteString input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static AsstOptionsReq parseFrom(ByteString input, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensions);
        }

        public static AsstOptionsReq parseFrom(byte[] input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static AsstOptionsReq parseFrom(byte[] input, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensions);
        }

        public static AsstOptionsReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static AsstOptionsReq parseFrom(InputStream input, ExtensionRegistryLite extensions) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensions);
        }

        /**
         * Length-prefixed read; returns null at a clean end of stream.
         */
        public static AsstOptionsReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static AsstOptionsReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensions) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensions);
        }

        public static AsstOptionsReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static AsstOptionsReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensions) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensions);
        }

        /**
         * Fresh builder through the default instance.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Builder pre-filled from prototype through mergeFrom.
         */
        public static Builder newBuilder(AsstOptionsReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance needs no merge; others are copied by mergeFrom.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Builder bound to a parent so nested edits report changes upward.
         */
        @Override
        public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public AsstOptionsReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Default instance constructor: every string empty, uid 0 and no metadata.
         */
        private AsstOptionsReq() {
            memoizedIsInitialized = -1;
            zip_ = "";
            docid_ = "";
            source_ = "";
            zipcode_ = "";
            lang_ = "";
            cv_ = "";
            from_ = "";
            appid_ = "";
            platform_ = "";
        }

        /**
         * Fields keep their initializers until buildPartial0 copies the marked values in.
         */
        private AsstOptionsReq(GeneratedMessage.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }

        static {
            // Version check, default instance, then the parser; the parser reads DEFAULT_INSTANCE
            // only when a parse runs.
            RuntimeVersion.validateProtobufGencodeVersion(
                    RuntimeVersion.RuntimeDomain.PUBLIC,
                    4,
                    28,
                    2,
                    "",
                    AsstOptionsReq.class.getName());
            DEFAULT_INSTANCE = new AsstOptionsReq();
            PARSER = new AbstractParser<AsstOptionsReq>() {
                @Override
                public AsstOptionsReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
                    // Each parse uses a fresh builder; failures attach the partly built message.
                    Builder builder = AsstOptionsReq.newBuilder();
                    try {
                        builder.mergeFrom(input, extensions);
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e)
                                .setUnfinishedMessage(builder.buildPartial());
                    }
                    // No initialization check; it could only pass for this message.
                    return builder.buildPartial();
                }
            };
        }

        /**
         * Mutable builder for AsstOptionsReq. Bits: 0x01 uid, 0x02 zip, 0x04 docid, 0x08 source,
         * 0x10 zipcode, 0x20 lang, 0x40 cv, 0x80 metaData, 0x100 from, 0x200 appid, 0x400
         * platform. metaData lives in metaData_ until a nested builder is requested, then in
         * metaDataBuilder_.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements AsstOptionsReqOrBuilder {
            private int bitField0_;
            /**
             * Created lazily; once present it holds the metadata, and metaData_ is null.
             */
            private SingleFieldBuilder<AsstMetaData, AsstMetaData.Builder, AsstMetaDataOrBuilder> metaDataBuilder_;
            /**
             * Used while no field builder exists; null means no metadata stored.
             */
            private AsstMetaData metaData_;
            /**
             * Defaults to 0 until setUid or parsing assigns it.
             */
            private long uid_;
            private Object zip_ = "";
            private Object docid_ = "";
            private Object source_ = "";
            private Object zipcode_ = "";
            private Object lang_ = "";
      /**
       * Same descriptor the message returns.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return asstOptionsReqDescriptor;
      }

      /**
       * Reflection table shared with the message, wired to this builder on first call.
       */
      @java.lang.Override
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return asstOptionsReqFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                AsstOptionsReq.class, AsstOptionsReq.Builder.class);
      }

      // Construct using AsstOptionsReq.newBuilder()
      private Builder() {

      }

      /**
       * Builder with a parent to notify on changes.
       */
      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);

      }
      /**
       * Resets every field and disposes the nested builder, so nothing set earlier survives and
       * bitField0_ is 0.
       */
      @java.lang.Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        uid_ = 0L;
        zip_ = "";
        docid_ = "";
        source_ = "";
        zipcode_ = "";
        lang_ = "";
        cv_ = "";
        // Dropping the stored value and the field builder together keeps the two metadata stores
        // from disagreeing.
        metaData_ = null;
        if (metaDataBuilder_ != null) {
          metaDataBuilder_.dispose();
          metaDataBuilder_ = null;
        }
        from_ = "";
        appid_ = "";
        platform_ = "";
        return this;
      }

      /**
       * Same descriptor as the message.
       */
      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return asstOptionsReqDescriptor;
      }

      @java.lang.Override
      public AsstOptionsReq getDefaultInstanceForType() {
        return AsstOptionsReq.getDefaultInstance();
      }

      /**
       * Builds and checks initialization, which always passes.
       */
      @java.lang.Override
      public AsstOptionsReq build() {
        AsstOptionsReq result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Skips copying when no bit is set, leaving every default.
       */
      @java.lang.Override
      public AsstOptionsReq buildPartial() {
        AsstOptionsReq result = new AsstOptionsReq(this);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      /**
       * Copies marked fields and converts bit 0x80 into the message's presence bit 1. For example,
       * a mask of 0x81 copies uid and metadata and sets result.bitField0_ to 1.
       */
      private void buildPartial0(AsstOptionsReq result) {
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.uid_ = uid_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.zip_ = zip_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.docid_ = docid_;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.source_ = source_;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.zipcode_ = zipcode_;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          result.lang_ = lang_;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          result.cv_ = cv_;
        }
        if (((from_bitField0_ & 0x00000080) != 0)) {
          // Takes the metadata from the field builder when one exists, else the stored message.
          result.metaData_ = metaDataBuilder_ == null
              ? metaData_
              : metaDataBuilder_.build();
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000100) != 0)) {
          result.from_ = from_;
        }
        if (((from_bitField0_ & 0x00000200) != 0)) {
          result.appid_ = appid_;
        }
        if (((from_bitField0_ & 0x00000400) != 0)) {
          result.platform_ = platform_;
        }
        // ORs the collected presence bit into the new message's bits, which start at 0.
        result.bitField0_ |= to_bitField0_;
      }
      /**
       * Typed merge when possible; otherwise the base class's reflective merge.
       */
      @java.lang.Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof AsstOptionsReq) {
          return mergeFrom((AsstOptionsReq)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges other: a non-zero uid replaces the current one via setUid, non-empty strings
       * replace theirs, and present metadata is merged field by field. Merging the default
       * instance changes nothing.
       */
      public Builder mergeFrom(AsstOptionsReq other) {
        if (other == AsstOptionsReq.getDefaultInstance()) return this;
        // A uid of 0 cannot be merged in, since 0 reads the same as unset.
        if (other.getUid() != 0L) {
          setUid(other.getUid());
        }
        if (!other.getZip().isEmpty()) {
          zip_ = other.zip_;
          bitField0_ |= 0x00000002;
          onChanged();
        }
        if (!other.getDocid().isEmpty()) {
          docid_ = other.docid_;
          bitField0_ |= 0x00000004;
          onChanged();
        }
        if (!other.getSource().isEmpty()) {
          source_ = other.source_;
          bitField0_ |= 0x00000008;
          onChanged();
        }
        if (!other.getZipcode().isEmpty()) {
          zipcode_ = other.zipcode_;
          bitField0_ |= 0x00000010;
          onChanged();
        }
        if (!other.getLang().isEmpty()) {
          lang_ = other.lang_;
          bitField0_ |= 0x00000020;
          onChanged();
        }
        if (!other.getCv().isEmpty()) {
          cv_ = other.cv_;
          bitField0_ |= 0x00000040;
          onChanged();
        }
        // Merged only when present in other, so other's absent metadata leaves this builder's
        // untouched.
        if (other.hasMetaData()) {
          mergeMetaData(other.getMetaData());
        }
        if (!other.getFrom().isEmpty()) {
          from_ = other.from_;
          bitField0_ |= 0x00000100;
          onChanged();
        }
        if (!other.getAppid().isEmpty()) {
          appid_ = other.appid_;
          bitField0_ |= 0x00000200;
          onChanged();
        }
        if (!other.getPlatform().isEmpty()) {
          platform_ = other.platform_;
          bitField0_ |= 0x00000400;
          onChanged();
        }
        // Unknown fields from other are appended to this builder's.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      /**
       * No required fields, so always true.
       */
      @java.lang.Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Reads tags until the end of input or an end-group tag. Tag 8 is uid as a varint; 18 to 58
       * are strings 2 to 7 in steps of 8; 66 is the nested metadata; 74, 82 and 90 are strings 9
       * to 11.
       */
      @java.lang.Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        if (extensionRegistry == null) {
          throw new java.lang.NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // (1 << 3) | 0: field 1 with varint wire type.
              case 8: {
                uid_ = input.readInt64();
                bitField0_ |= 0x00000001;
                break;
              } // case 8
              case 18: {
                zip_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000002;
                break;
              } // case 18
              case 26: {
                docid_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000004;
                break;
              } // case 26
              case 34: {
                source_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000008;
                break;
              } // case 34
              case 42: {
                zipcode_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000010;
                break;
              } // case 42
              case 50: {
                lang_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000020;
                break;
              } // case 50
              case 58: {
                cv_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000040;
                break;
              } // case 58
              case 66: {
                // Parses into the existing nested builder, so repeated metadata in the input
                // merges rather than replaces.
                input.readMessage(
                    getMetaDataFieldBuilder().getBuilder(),
                    extensionRegistry);
                bitField0_ |= 0x00000080;
                break;
              } // case 66
              case 74: {
                from_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000100;
                break;
              } // case 74
              case 82: {
                appid_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000200;
                break;
              } // case 82
              case 90: {
                platform_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000400;
                break;
              } // case 90
              default: {
                // False means an end-group tag, which ends this message.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Rethrows a wrapped IOException as itself, otherwise the parse error.
          throw e.unwrapIOException();
        } finally {
          // Reports the change even when parsing fails.
          onChanged();
        } // finally
        return this;
      }
      /**
       * <code>int64 uid = 1;</code>
       * @return The uid.
       */
      @java.lang.Override
      public long getUid() {
        // Returns the builder's current uid, 0 unless set.
        return uid_;
      }
      /**
       * <code>int64 uid = 1;</code>
       * @param value The uid to set.
       * @return This builder for chaining.
       */
      public Builder setUid(long value) {
        
        // Stores any value, including 0, and marks it set; a 0 uid is copied to the message but
        // skipped on write.
        uid_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>int64 uid = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUid() {
        // Clears the bit and returns uid to 0.
        bitField0_ = (bitField0_ & ~0x00000001);
        uid_ = 0L;
        onChanged();
        return this;
      }
      /**
       * <code>string zip = 2;</code>
       * @return The zip.
       */
      public java.lang.String getZip() {
        // Decodes a ByteString once and caches the String; the other string getters of this
        // builder do the same.
        java.lang.Object ref = zip_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          zip_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string zip = 2;</code>
       * @return The bytes for zip.
       */
      public com.google.protobuf.ByteString
          getZipBytes() {
        // Encodes once and caches the UTF-8 bytes.
        java.lang.Object ref = zip_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          zip_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string zip = 2;</code>
       * @param value The zip to set.
       * @return This builder for chaining.
       */
      public Builder setZip(
          java.lang.String value) {
        // Null rejected; an empty value is accepted but not written by the message.
        if (value == null) { throw new NullPointerException(); }
        zip_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>string zip = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearZip() {
        // Restores the default empty zip and clears 0x02.
        zip_ = getDefaultInstance().getZip();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
      /**
       * <code>string zip = 2;</code>
       * @param value The bytes for zip to set.
       * @return This builder for chaining.
       */
      public Builder setZipBytes(
          com.google.protobuf.ByteString value) {
        // A null value throws NullPointerException, and invalid UTF-8 throws
        // IllegalArgumentException before zip_ changes.
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        zip_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>string docid = 3;</code>
       * @return The docid.
       */
      public java.lang.String getDocid() {
        java.lang.Object ref = docid_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          docid_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string docid = 3;</code>
       * @return The bytes for docid.
       */
      public com.google.protobuf.ByteString
          getDocidBytes() {
        java.lang.Object ref = docid_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          docid_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string docid = 3;</code>
       * @param value The docid to set.
       * @return This builder for chaining.
       */
      public Builder setDocid(
          java.lang.String value) {
        // Null rejected; bit 0x04 marks docid.
        if (value == null) { throw new NullPointerException(); }
        docid_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>string docid = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocid() {
        // Restores the empty docid and clears 0x04.
        docid_ = getDefaultInstance().getDocid();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
      /**
       * <code>string docid = 3;</code>
       * @param value The bytes for docid to set.
       * @return This builder for chaining.
       */
      public Builder setDocidBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        docid_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>string source = 4;</code>
       * @return The source.
       */
      public java.lang.String getSource() {
        java.lang.Object ref = source_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          source_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string source = 4;</code>
       * @return The bytes for source.
       */
      public com.google.protobuf.ByteString
          getSourceBytes() {
        java.lang.Object ref = source_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          source_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string source = 4;</code>
       * @param value The source to set.
       * @return This builder for chaining.
       */
      public Builder setSource(
          java.lang.String value) {
        // Null rejected; bit 0x08 marks source.
        if (value == null) { throw new NullPointerException(); }
        source_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>string source = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearSource() {
        // Restores the empty source and clears 0x08.
        source_ = getDefaultInstance().getSource();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }
      /**
       * <code>string source = 4;</code>
       * @param value The bytes for source to set.
       * @return This builder for chaining.
       */
      public Builder setSourceBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        source_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>string zipcode = 5;</code>
       * @return The zipcode.
       */
      public java.lang.String getZipcode() {
        java.lang.Object ref = zipcode_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          zipcode_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string zipcode = 5;</code>
       * @return The bytes for zipcode.
       */
      public com.google.protobuf.ByteString
          getZipcodeBytes() {
        java.lang.Object ref = zipcode_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          zipcode_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string zipcode = 5;</code>
       * @param value The zipcode to set.
       * @return This builder for chaining.
       */
      public Builder setZipcode(
          java.lang.String value) {
        // Null rejected; bit 0x10 marks zipcode.
        if (value == null) { throw new NullPointerException(); }
        zipcode_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      /**
       * <code>string zipcode = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearZipcode() {
        // Restores the empty zipcode and clears 0x10.
        zipcode_ = getDefaultInstance().getZipcode();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }
      /**
       * <code>string zipcode = 5;</code>
       * @param value The bytes for zipcode to set.
       * @return This builder for chaining.
       */
      public Builder setZipcodeBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        zipcode_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      /**
       * <code>string lang = 6;</code>
       * @return The lang.
       */
      public java.lang.String getLang() {
        java.lang.Object ref = lang_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          lang_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string lang = 6;</code>
       * @return The bytes for lang.
       */
      public com.google.protobuf.ByteString
          getLangBytes() {
        java.lang.Object ref = lang_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          lang_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string lang = 6;</code>
       * @param value The lang to set.
       * @return This builder for chaining.
       */
      public Builder setLang(
          java.lang.String value) {
        // Null rejected; bit 0x20 marks lang.
        if (value == null) { throw new NullPointerException(); }
        lang_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }
      /**
       * <code>string lang = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearLang() {
        // Restores the empty lang and clears 0x20.
        lang_ = getDefaultInstance().getLang();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
        return this;
      }
      /**
       * <code>string lang = 6;</code>
       * @param value The bytes for lang to set.
       * @return This builder for chaining.
       */
      public Builder setLangBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        lang_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }

      /**
       * cv's builder field is declared here, after the methods of earlier fields, and is
       * initialized with the other fields when the builder is created.
       */
      private java.lang.Object cv_ = "";
      /**
       * <code>string cv = 7;</code>
       * @return The cv.
       */
      public java.lang.String getCv() {
        java.lang.Object ref = cv_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          cv_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string cv = 7;</code>
       * @return The bytes for cv.
       */
      public com.google.protobuf.ByteString
          getCvBytes() {
        java.lang.Object ref = cv_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          cv_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string cv = 7;</code>
       * @param value The cv to set.
       * @return This builder for chaining.
       */
      public Builder setCv(
          java.lang.String value) {
        // Null rejected; bit 0x40 marks cv.
        if (value == null) { throw new NullPointerException(); }
        cv_ = value;
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }
      /**
       * <code>string cv = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearCv() {
        // Restores the empty cv and clears 0x40.
        cv_ = getDefaultInstance().getCv();
        bitField0_ = (bitField0_ & ~0x00000040);
        onChanged();
        return this;
      }
      /**
       * <code>string cv = 7;</code>
       * @param value The bytes for cv to set.
       * @return This builder for chaining.
       */
      public Builder setCvBytes(
          com.google.protobuf.ByteString value) {
        // Invalid UTF-8 throws before cv_ changes.
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        cv_ = value;
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }
      /**
       * <code>.assistant.v1.AsstMetaData meta_data = 8;</code>
       * @return Whether the metaData field is set.
       */
      public boolean hasMetaData() {
        // Builder presence for metadata is 0x80; buildPartial0 maps it to the message's bit 1.
        return ((bitField0_ & 0x00000080) != 0);
      }
      /**
       * <code>.assistant.v1.AsstMetaData meta_data = 8;</code>
       * @return The metaData.
       */
      public AsstMetaData getMetaData() {
        // Reads from the field builder when one exists, else the stored value or the default
        // instance.
        if (metaDataBuilder_ == null) {
          return metaData_ == null ? AsstMetaData.getDefaultInstance() : metaData_;
        } else {
          return metaDataBuilder_.getMessage();
        }
      }
      /**
       * <code>.assistant.v1.AsstMetaData meta_data = 8;</code>
       */
      public Builder setMetaData(AsstMetaData value) {
        // Replaces the metadata with value and marks it present; null is rejected when no field
        // builder exists.
        if (metaDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          metaData_ = value;
        } else {
          metaDataBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }
      /**
       * <code>.assistant.v1.AsstMetaData meta_data = 8;</code>
       */
      public Builder setMetaData(
          AsstMetaData.Builder builderForValue) {
        // Builds builderForValue now and stores the result, so later edits to it do not reach this
        // builder.
        if (metaDataBuilder_ == null) {
          metaData_ = builderForValue.build();
        } else {
          metaDataBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }
      /**
       * <code>.assistant.v1.AsstMetaData meta_data = 8;</code>
       */
      public Builder mergeMetaData(AsstMetaData value) {
        // When non-default metadata is already set, value is merged into it field by field;
        // otherwise value replaces it. For example, current {fontSize: L} merged with
        // {firstTimeUser: true} keeps L and adds true.
        if (metaDataBuilder_ == null) {
          if (((bitField0_ & 0x00000080) != 0) &&
            metaData_ != null &&
            metaData_ != AsstMetaData.getDefaultInstance()) {
            getMetaDataBuilder().mergeFrom(value);
          } else {
            metaData_ = value;
          }
        } else {
          metaDataBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }
      /**
       * <code>.assistant.v1.AsstMetaData meta_data = 8;</code>
       */
      public Builder clearMetaData() {
        // Clears presence, drops the value and disposes any nested builder.
        bitField0_ = (bitField0_ & ~0x00000080);
        metaData_ = null;
        if (metaDataBuilder_ != null) {
          metaDataBuilder_.dispose();
          metaDataBuilder_ = null;
        }
        onChanged();
        return this;
      }
      /**
       * <code>.assistant.v1.AsstMetaData meta_data = 8;</code>
       */
      public AsstMetaData.Builder getMetaDataBuilder() {
        // Marks metadata present and returns its nested builder, creating the field builder if
        // needed.
        bitField0_ |= 0x00000080;
        onChanged();
        return getMetaDataFieldBuilder().getBuilder();
      }
      /**
       * <code>.assistant.v1.AsstMetaData meta_data = 8;</code>
       */
      public AsstMetaDataOrBuilder getMetaDataOrBuilder() {
        // Prefers the nested builder's live view, then the stored value, then the default
        // instance.
        if (metaDataBuilder_ != null) {
          return metaDataBuilder_.getMessageOrBuilder();
        } else {
          return metaData_ == null ?
              AsstMetaData.getDefaultInstance() : metaData_;
        }
      }
      /**
       * <code>.assistant.v1.AsstMetaData meta_data = 8;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          AsstMetaData, AsstMetaData.Builder, AsstMetaDataOrBuilder> 
          getMetaDataFieldBuilder() {
        // Creates the SingleFieldBuilder from the current metadata and clears metaData_, so only
        // the field builder holds it.
        if (metaDataBuilder_ == null) {
          metaDataBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              AsstMetaData, AsstMetaData.Builder, AsstMetaDataOrBuilder>(
                  getMetaData(),
                  getParentForChildren(),
                  isClean());
          metaData_ = null;
        }
        return metaDataBuilder_;
      }

      /**
       * Builder field for from, declared beside its accessors and set to empty at construction.
       */
      private java.lang.Object from_ = "";
      /**
       * <code>string from = 9;</code>
       * @return The from.
       */
      public java.lang.String getFrom() {
        java.lang.Object ref = from_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          from_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string from = 9;</code>
       * @return The bytes for from.
       */
      public com.google.protobuf.ByteString
          getFromBytes() {
        java.lang.Object ref = from_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          from_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string from = 9;</code>
       * @param value The from to set.
       * @return This builder for chaining.
       */
      public Builder setFrom(
          java.lang.String value) {
        // Null rejected; bit 0x100 marks from for buildPartial0.
        if (value == null) { throw new NullPointerException(); }
        from_ = value;
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
      }
      /**
       * <code>string from = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearFrom() {
        // Restores the empty from and clears 0x100.
        from_ = getDefaultInstance().getFrom();
        bitField0_ = (bitField0_ & ~0x00000100);
        onChanged();
        return this;
      }
      /**
       * <code>string from = 9;</code>
       * @param value The bytes for from to set.
       * @return This builder for chaining.
       */
      public Builder setFromBytes(
          com.google.protobuf.ByteString value) {
        // A null value or invalid UTF-8 throws before from_ changes.
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        from_ = value;
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
      }

      /**
       * Builder field for appid, empty until set or parsed.
       */
      private java.lang.Object appid_ = "";
      /**
       * <code>string appid = 10;</code>
       * @return The appid.
       */
      public java.lang.String getAppid() {
        java.lang.Object ref = appid_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          appid_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string appid = 10;</code>
       * @return The bytes for appid.
       */
      public com.google.protobuf.ByteString
          getAppidBytes() {
        java.lang.Object ref = appid_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          appid_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string appid = 10;</code>
       * @param value The appid to set.
       * @return This builder for chaining.
       */
      public Builder setAppid(
          java.lang.String value) {
        // Null rejected; bit 0x200 marks appid.
        if (value == null) { throw new NullPointerException(); }
        appid_ = value;
        bitField0_ |= 0x00000200;
        onChanged();
        return this;
      }
      /**
       * <code>string appid = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearAppid() {
        // Restores the empty appid and clears 0x200.
        appid_ = getDefaultInstance().getAppid();
        bitField0_ = (bitField0_ & ~0x00000200);
        onChanged();
        return this;
      }
      /**
       * <code>string appid = 10;</code>
       * @param value The bytes for appid to set.
       * @return This builder for chaining.
       */
      public Builder setAppidBytes(
          com.google.protobuf.ByteString value) {
        // A null value or invalid UTF-8 throws before appid_ changes.
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        appid_ = value;
        bitField0_ |= 0x00000200;
        onChanged();
        return this;
      }

      /**
       * Builder field for platform, empty until set or parsed.
       */
      private java.lang.Object platform_ = "";
      /**
       * <code>string platform = 11;</code>
       * @return The platform.
       */
      public java.lang.String getPlatform() {
        java.lang.Object ref = platform_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          platform_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string platform = 11;</code>
       * @return The bytes for platform.
       */
      public com.google.protobuf.ByteString
          getPlatformBytes() {
        java.lang.Object ref = platform_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          platform_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string platform = 11;</code>
       * @param value The platform to set.
       * @return This builder for chaining.
       */
      public Builder setPlatform(
          java.lang.String value) {
        // Null rejected; bit 0x400 marks platform, the highest bit this builder uses.
        if (value == null) { throw new NullPointerException(); }
        platform_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }
      /**
       * <code>string platform = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearPlatform() {
        // Restores the empty platform and clears 0x400.
        platform_ = getDefaultInstance().getPlatform();
        bitField0_ = (bitField0_ & ~0x00000400);
        onChanged();
        return this;
      }
      /**
       * <code>string platform = 11;</code>
       * @param value The bytes for platform to set.
       * @return This builder for chaining.
       */
      public Builder setPlatformBytes(
          com.google.protobuf.ByteString value) {
        // A null value or invalid UTF-8 throws before platform_ changes.
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        platform_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }
        }

    /**
     * Message-side factory returning a fresh builder through newBuilder.
     */
    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }

    public static com.google.protobuf.Parser<AsstOptionsReq> parser() {
      return PARSER;
    }
    }
  /**
   * Protobuf type {@code assistant.v1.Assistant}
   */
  public static final class Assistant extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:assistant.v1.Assistant)
      AssistantOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use Assistant.newBuilder() to construct.
    private Assistant(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    private Assistant() {
      name_ = "";
      icon_ = "";
      welcomeMessage_ = "";
      description_ = "";
      optionsTitle_ = "";
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return assistantDescriptor2;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return assistantFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Assistant.class, Assistant.AssistantBuilder.class);
    }

    public static final int NAME_FIELD_NUMBER = 1;
    @SuppressWarnings("serial")
    private volatile java.lang.Object name_ = "";
    /**
     * <code>string name = 1 [json_name = "name"];</code>
     * @return The name.
     */
    @java.lang.Override
    public java.lang.String getName() {
      java.lang.Object ref = name_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        name_ = s;
        return s;
      }
    }
    /**
     * <code>string name = 1 [json_name = "name"];</code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      java.lang.Object ref = name_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        name_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int ICON_FIELD_NUMBER = 2;
    @SuppressWarnings("serial")
    private volatile java.lang.Object icon_ = "";
    /**
     * <code>string icon = 2 [json_name = "icon"];</code>
     * @return The icon.
     */
    @java.lang.Override
    public java.lang.String getIcon() {
      java.lang.Object ref = icon_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        icon_ = s;
        return s;
      }
    }
    /**
     * <code>string icon = 2 [json_name = "icon"];</code>
     * @return The bytes for icon.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIconBytes() {
      java.lang.Object ref = icon_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        icon_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int WELCOME_MESSAGE_FIELD_NUMBER = 3;
    @SuppressWarnings("serial")
    private volatile java.lang.Object welcomeMessage_ = "";
    /**
     * <code>string welcome_message = 3 [json_name = "welcome_message"];</code>
     * @return The welcomeMessage.
     */
    @java.lang.Override
    public java.lang.String getWelcomeMessage() {
      java.lang.Object ref = welcomeMessage_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        welcomeMessage_ = s;
        return s;
      }
    }
    /**
     * <code>string welcome_message = 3 [json_name = "welcome_message"];</code>
     * @return The bytes for welcomeMessage.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getWelcomeMessageBytes() {
      java.lang.Object ref = welcomeMessage_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        welcomeMessage_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 4;
    @SuppressWarnings("serial")
    private volatile java.lang.Object description_ = "";
    /**
     * <code>string description = 4 [json_name = "description"];</code>
     * @return The description.
     */
    @java.lang.Override
    public java.lang.String getDescription() {
      java.lang.Object ref = description_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        description_ = s;
        return s;
      }
    }
    /**
     * <code>string description = 4 [json_name = "description"];</code>
     * @return The bytes for description.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDescriptionBytes() {
      java.lang.Object ref = description_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        description_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int OPTIONS_TITLE_FIELD_NUMBER = 5;
    @SuppressWarnings("serial")
    private volatile java.lang.Object optionsTitle_ = "";
    /**
     * <code>string options_title = 5 [json_name = "options_title"];</code>
     * @return The optionsTitle.
     */
    @java.lang.Override
    public java.lang.String getOptionsTitle() {
      java.lang.Object ref = optionsTitle_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        optionsTitle_ = s;
        return s;
      }
    }
    /**
     * <code>string options_title = 5 [json_name = "options_title"];</code>
     * @return The bytes for optionsTitle.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getOptionsTitleBytes() {
      java.lang.Object ref = optionsTitle_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        optionsTitle_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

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
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(name_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 1, name_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(icon_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 2, icon_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(welcomeMessage_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 3, welcomeMessage_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(description_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 4, description_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(optionsTitle_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 5, optionsTitle_);
      }
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(name_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(1, name_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(icon_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(2, icon_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(welcomeMessage_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(3, welcomeMessage_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(description_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(4, description_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(optionsTitle_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(5, optionsTitle_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof Assistant)) {
        return super.equals(obj);
      }
      Assistant other = (Assistant) obj;

      if (!getName()
          .equals(other.getName())) return false;
      if (!getIcon()
          .equals(other.getIcon())) return false;
      if (!getWelcomeMessage()
          .equals(other.getWelcomeMessage())) return false;
      if (!getDescription()
          .equals(other.getDescription())) return false;
      if (!getOptionsTitle()
          .equals(other.getOptionsTitle())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + NAME_FIELD_NUMBER;
      hash = (53 * hash) + getName().hashCode();
      hash = (37 * hash) + ICON_FIELD_NUMBER;
      hash = (53 * hash) + getIcon().hashCode();
      hash = (37 * hash) + WELCOME_MESSAGE_FIELD_NUMBER;
      hash = (53 * hash) + getWelcomeMessage().hashCode();
      hash = (37 * hash) + DESCRIPTION_FIELD_NUMBER;
      hash = (53 * hash) + getDescription().hashCode();
      hash = (37 * hash) + OPTIONS_TITLE_FIELD_NUMBER;
      hash = (53 * hash) + getOptionsTitle().hashCode();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static Assistant parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Assistant parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Assistant parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Assistant parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Assistant parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Assistant parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Assistant parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static Assistant parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static Assistant parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static Assistant parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static Assistant parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static Assistant parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public AssistantBuilder newBuilderForType() { return newBuilder(); }
    public static AssistantBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static AssistantBuilder newBuilder(Assistant prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public AssistantBuilder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new AssistantBuilder() : new AssistantBuilder().mergeFrom(this);
    }

    @java.lang.Override
    protected AssistantBuilder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      AssistantBuilder builder = new AssistantBuilder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code assistant.v1.Assistant}
     */
    public static final class AssistantBuilder extends
        com.google.protobuf.GeneratedMessage.Builder<AssistantBuilder> implements
        // @@protoc_insertion_point(builder_implements:assistant.v1.Assistant)
        AssistantOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return assistantDescriptor2;
      }

      @java.lang.Override
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return assistantFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Assistant.class, Assistant.AssistantBuilder.class);
      }

      // Construct using Assistant.newBuilder()
      private AssistantBuilder() {

      }

      private AssistantBuilder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);

      }
      @java.lang.Override
      public AssistantBuilder clear() {
        super.clear();
        bitField0_ = 0;
        name_ = "";
        icon_ = "";
        welcomeMessage_ = "";
        description_ = "";
        optionsTitle_ = "";
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return assistantDescriptor2;
      }

      @java.lang.Override
      public Assistant getDefaultInstanceForType() {
        return Assistant.getDefaultInstance();
      }

      @java.lang.Override
      public Assistant build() {
        Assistant result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public Assistant buildPartial() {
        Assistant result = new Assistant(this);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(Assistant result) {
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.name_ = name_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.icon_ = icon_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.welcomeMessage_ = welcomeMessage_;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.description_ = description_;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.optionsTitle_ = optionsTitle_;
        }
      }
      @java.lang.Override
      public AssistantBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof Assistant) {
          return mergeFrom((Assistant)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public AssistantBuilder mergeFrom(Assistant other) {
        if (other == Assistant.getDefaultInstance()) return this;
        if (!other.getName().isEmpty()) {
          name_ = other.name_;
          bitField0_ |= 0x00000001;
          onChanged();
        }
        if (!other.getIcon().isEmpty()) {
          icon_ = other.icon_;
          bitField0_ |= 0x00000002;
          onChanged();
        }
        if (!other.getWelcomeMessage().isEmpty()) {
          welcomeMessage_ = other.welcomeMessage_;
          bitField0_ |= 0x00000004;
          onChanged();
        }
        if (!other.getDescription().isEmpty()) {
          description_ = other.description_;
          bitField0_ |= 0x00000008;
          onChanged();
        }
        if (!other.getOptionsTitle().isEmpty()) {
          optionsTitle_ = other.optionsTitle_;
          bitField0_ |= 0x00000010;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        return true;
      }

      @java.lang.Override
      public AssistantBuilder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        if (extensionRegistry == null) {
          throw new java.lang.NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                name_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              case 18: {
                icon_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000002;
                break;
              } // case 18
              case 26: {
                welcomeMessage_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000004;
                break;
              } // case 26
              case 34: {
                description_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000008;
                break;
              } // case 34
              case 42: {
                optionsTitle_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000010;
                break;
              } // case 42
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        } // finally
        return this;
      }
      private int bitField0_;

      private java.lang.Object name_ = "";
      /**
       * <code>string name = 1 [json_name = "name"];</code>
       * @return The name.
       */
      public java.lang.String getName() {
        java.lang.Object ref = name_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          name_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string name = 1 [json_name = "name"];</code>
       * @return The bytes for name.
       */
      public com.google.protobuf.ByteString
          getNameBytes() {
        java.lang.Object ref = name_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          name_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string name = 1 [json_name = "name"];</code>
       * @param value The name to set.
       * @return This builder for chaining.
       */
      public AssistantBuilder setName(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        name_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>string name = 1 [json_name = "name"];</code>
       * @return This builder for chaining.
       */
      public AssistantBuilder clearName() {
        name_ = getDefaultInstance().getName();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      /**
       * <code>string name = 1 [json_name = "name"];</code>
       * @param value The bytes for name to set.
       * @return This builder for chaining.
       */
      public AssistantBuilder setNameBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        name_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      private java.lang.Object icon_ = "";
      /**
       * <code>string icon = 2 [json_name = "icon"];</code>
       * @return The icon.
       */
      public java.lang.String getIcon() {
        java.lang.Object ref = icon_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          icon_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string icon = 2 [json_name = "icon"];</code>
       * @return The bytes for icon.
       */
      public com.google.protobuf.ByteString
          getIconBytes() {
        java.lang.Object ref = icon_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          icon_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string icon = 2 [json_name = "icon"];</code>
       * @param value The icon to set.
       * @return This builder for chaining.
       */
      public AssistantBuilder setIcon(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        icon_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>string icon = 2 [json_name = "icon"];</code>
       * @return This builder for chaining.
       */
      public AssistantBuilder clearIcon() {
        icon_ = getDefaultInstance().getIcon();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
      /**
       * <code>string icon = 2 [json_name = "icon"];</code>
       * @param value The bytes for icon to set.
       * @return This builder for chaining.
       */
      public AssistantBuilder setIconBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        icon_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      private java.lang.Object welcomeMessage_ = "";
      /**
       * <code>string welcome_message = 3 [json_name = "welcome_message"];</code>
       * @return The welcomeMessage.
       */
      public java.lang.String getWelcomeMessage() {
        java.lang.Object ref = welcomeMessage_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          welcomeMessage_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string welcome_message = 3 [json_name = "welcome_message"];</code>
       * @return The bytes for welcomeMessage.
       */
      public com.google.protobuf.ByteString
          getWelcomeMessageBytes() {
        java.lang.Object ref = welcomeMessage_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          welcomeMessage_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string welcome_message = 3 [json_name = "welcome_message"];</code>
       * @param value The welcomeMessage to set.
       * @return This builder for chaining.
       */
      public AssistantBuilder setWelcomeMessage(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        welcomeMessage_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>string welcome_message = 3 [json_name = "welcome_message"];</code>
       * @return This builder for chaining.
       */
      public AssistantBuilder clearWelcomeMessage() {
        welcomeMessage_ = getDefaultInstance().getWelcomeMessage();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
      /**
       * <code>string welcome_message = 3 [json_name = "welcome_message"];</code>
       * @param value The bytes for welcomeMessage to set.
       * @return This builder for chaining.
       */
      public AssistantBuilder setWelcomeMessageBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        welcomeMessage_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      private java.lang.Object description_ = "";
      /**
       * <code>string description = 4 [json_name = "description"];</code>
       * @return The description.
       */
      public java.lang.String getDescription() {
        java.lang.Object ref = description_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          description_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string description = 4 [json_name = "description"];</code>
       * @return The bytes for description.
       */
      public com.google.protobuf.ByteString
          getDescriptionBytes() {
        java.lang.Object ref = description_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          description_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string description = 4 [json_name = "description"];</code>
       * @param value The description to set.
       * @return This builder for chaining.
       */
      public AssistantBuilder setDescription(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        description_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>string description = 4 [json_name = "description"];</code>
       * @return This builder for chaining.
       */
      public AssistantBuilder clearDescription() {
        description_ = getDefaultInstance().getDescription();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }
      /**
       * <code>string description = 4 [json_name = "description"];</code>
       * @param value The bytes for description to set.
       * @return This builder for chaining.
       */
      public AssistantBuilder setDescriptionBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        description_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }

      private java.lang.Object optionsTitle_ = "";
      /**
       * <code>string options_title = 5 [json_name = "options_title"];</code>
       * @return The optionsTitle.
       */
      public java.lang.String getOptionsTitle() {
        java.lang.Object ref = optionsTitle_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          optionsTitle_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string options_title = 5 [json_name = "options_title"];</code>
       * @return The bytes for optionsTitle.
       */
      public com.google.protobuf.ByteString
          getOptionsTitleBytes() {
        java.lang.Object ref = optionsTitle_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          optionsTitle_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string options_title = 5 [json_name = "options_title"];</code>
       * @param value The optionsTitle to set.
       * @return This builder for chaining.
       */
      public AssistantBuilder setOptionsTitle(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        optionsTitle_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      /**
       * <code>string options_title = 5 [json_name = "options_title"];</code>
       * @return This builder for chaining.
       */
      public AssistantBuilder clearOptionsTitle() {
        optionsTitle_ = getDefaultInstance().getOptionsTitle();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }
      /**
       * <code>string options_title = 5 [json_name = "options_title"];</code>
       * @param value The bytes for optionsTitle to set.
       * @return This builder for chaining.
       */
      public AssistantBuilder setOptionsTitleBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        optionsTitle_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
    }

    // @@protoc_insertion_point(class_scope:assistant.v1.Assistant)
    private static final Assistant DEFAULT_INSTANCE;
    static {
      com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(
        com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        Assistant.class.getName());
      DEFAULT_INSTANCE = new Assistant();
    }

    public static Assistant getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<Assistant>
        PARSER = new com.google.protobuf.AbstractParser<Assistant>() {
      @java.lang.Override
      public Assistant parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        AssistantBuilder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.google.protobuf.UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static com.google.protobuf.Parser<Assistant> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<Assistant> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public Assistant getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
  }
}
