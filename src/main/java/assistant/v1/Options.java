package assistant.v1;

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
 * Holds the message classes and the descriptors built once, when the class loads, for the
 * assistant options schema. Message classes read these static descriptors, so they must stay
 * assigned before any message is used.
 */
public final class Options {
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
     * Immutable message with five string fields and a string-to-string params map. Instances come
     * from the builder or the parser. The shared default instance stands in for an empty message.
     */
    public static final class AsstSubOptions extends GeneratedMessage implements AsstSubOptionsOrBuilder {
        private static final long serialVersionUID = 0L;
        private AsstSubOptions(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        /**
         * Used only for the default instance. Every string field starts empty, which is the proto3
         * default, and params stays null until a builder sets it.
         */
        private AsstSubOptions() {
            type_ = "";
            text_ = "";
            intent_ = "";
            actionType_ = "";
            icon_ = "";
        }
        public static final Descriptors.Descriptor getDescriptor() { return asstSubOptionsDescriptor; }
        public static final int TYPE_FIELD_NUMBER = 1;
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
         * A separate holder class delays building the default map entry until params is first
         * touched. It needs the entry descriptor, which is assigned in the outer static block.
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
        @SuppressWarnings("serial")
        private MapField<String, String> params_;
        /**
         * -1 means initialization has not been checked yet. This message has no required fields,
         * so any check would pass.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * A null map means no params were set. It is treated as an empty map, so readers never see
         * null and an empty map equals an unset one.
         */
        private MapField<String, String> internalGetParams() {
            if (params_ == null) {
                return MapField.emptyMapField(ParamsDefaultHolder.defaultEntry);
            }
            return params_;
        }
        @Override
        public int getParamsCount() {
            return internalGetParams().getMap().size();
        }
        @Override
        public boolean containsParams(
                String key) {
            // Map keys must be non-null. The check fails early with a clear message instead of
            // inside the map lookup.
            if (key == null) { throw new NullPointerException("map key"); }
            return internalGetParams().getMap().containsKey(key);
        }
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
            // containsKey is checked first so that a stored value is returned as-is and the
            // default is used only for a missing key.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public String getParamsOrThrow(String key) {
            if (key == null) { throw new NullPointerException("map key"); }
            Map<String, String> map = internalGetParams().getMap();
            // A missing key throws with no message. Callers who can't be sure the key exists
            // should use getParamsOrDefault.
            if (!map.containsKey(key)) { throw new IllegalArgumentException(); }
            return map.get(key);
        }

        @Override
        public String getText() {
            // A parsed message keeps the raw bytes. The first call decodes them as UTF-8 and
            // replaces the field with the String, so later calls skip decoding.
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

        @Override
        public int getSerializedSize() {
            // The size is memoized because the message is immutable. -1 means not computed yet.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Empty strings are skipped, matching proto3, where default values are not written.
            // Adding a field means adding it here and in equals with the same rule.
            if (!GeneratedMessage.isStringEmpty(type_)) { size += GeneratedMessage.computeStringSize(1, type_); }
            if (!GeneratedMessage.isStringEmpty(text_)) { size += GeneratedMessage.computeStringSize(2, text_); }
            if (!GeneratedMessage.isStringEmpty(intent_)) { size += GeneratedMessage.computeStringSize(3, intent_); }
            if (!GeneratedMessage.isStringEmpty(actionType_)) { size += GeneratedMessage.computeStringSize(4, actionType_); }
            if (!GeneratedMessage.isStringEmpty(icon_)) { size += GeneratedMessage.computeStringSize(5, icon_); }
            // Each map pair is sized as a nested entry message under field 6. For example, one
            // pair {"a":"b"} counts as one length-delimited entry holding a key and a value.
            for (Map.Entry<String, String> entry : internalGetParams().getMap().entrySet()) {
                com.google.protobuf.MapEntry<String, String>
                        __params__ = ParamsDefaultHolder.defaultEntry.newBuilderForType()
                        .setKey(entry.getKey()).setValue(entry.getValue()).build();
                size += CodedOutputStream.computeMessageSize(6, __params__);
            }
            // Fields this schema does not know are kept from parsing and counted too, so
            // re-serialization preserves them.
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Other message types fall back to the generic comparison, which checks descriptors
            // and field values.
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
            // The maps are compared through internalGetParams, so an unset map and an empty map
            // are equal.
            if (!internalGetParams().equals(
                    other.internalGetParams())) return false;
            // Two messages with the same known fields still differ if they carry different unknown
            // fields.
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        public static AsstSubOptions parseFrom(java.nio.ByteBuffer data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Starts from the default instance's builder, so every field begins empty.
         */
        public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
        public static Builder newBuilder(AsstSubOptions prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }
        @Override
        public Builder toBuilder() { return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this); }
        @Override
        public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Must be assigned after the version check in this static block. Many static methods
         * return it.
         */
        private static final AsstSubOptions DEFAULT_INSTANCE;
        static {
            // Fails class loading if the protobuf runtime is older than the version this code was
            // generated for, so a mismatched runtime is caught at startup instead of at parse
            // time.
            RuntimeVersion.validateProtobufGencodeVersion(
                    RuntimeVersion.RuntimeDomain.PUBLIC,
                /* major= */ 4,
                /* minor= */ 28,
                /* patch= */ 2,
                /* suffix= */ "",
                AsstSubOptions.class.getName()
            );
            DEFAULT_INSTANCE = new AsstSubOptions();
        }

        private static final Parser<AsstSubOptions> PARSER =
                new AbstractParser<AsstSubOptions>() {
                    // Parsing is partial, so missing fields are not an error. On any failure, the
                    // exception carries whatever was read so far via setUnfinishedMessage, which
                    // lets callers inspect the partial message.
                    @Override
                    public AsstSubOptions parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        Builder builder = newBuilder();
                        try {
                            builder.mergeFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(builder.buildPartial());
                        } catch (UninitializedMessageException e) {
                            // Converts the uninitialized error into the parser's declared
                            // exception type, so callers handle only one type.
                            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                        } catch (IOException e) {
                            // A plain I/O error is wrapped so that it can carry the partial
                            // message too.
                            throw new InvalidProtocolBufferException(e)
                                    .setUnfinishedMessage(builder.buildPartial());
                        }
                        // buildPartial skips the required-field check, which is the contract of
                        // parsePartialFrom. The public parseFrom methods perform that check
                        // afterwards.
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

        public static AsstSubOptions parseFrom(InputStream input)
                throws IOException {
            // These helpers unwrap InvalidProtocolBufferException into the IOException that stream
            // callers expect.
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
         * Reads a varint length prefix first, then exactly that many bytes. This allows several
         * messages to share one stream.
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

    }

    /**
     * Descriptors and accessor tables are filled in the static block below, in file order. They
     * are final, so they are assigned exactly once.
     */
    public static final Descriptors.Descriptor
            asstOptionsReqDescriptor;
    public static final GeneratedMessage.FieldAccessorTable
            asstOptionsReqFieldAccessorTable;
    public static final Descriptors.Descriptor
            assistantDescriptor;
    public static final GeneratedMessage.FieldAccessorTable
            asstMetaDataFieldTable;
    public static final Descriptors.Descriptor
            asstOptionsRespDescriptor;
    public static final GeneratedMessage.FieldAccessorTable
            AsstOptionsRespFieldAccessorTable;
    public static final Descriptors.Descriptor
            MetadataEntryDescriptor;
    public static final Descriptors.Descriptor
            assistantDescriptor2;
    public static final GeneratedMessage.FieldAccessorTable
            assistantFieldAccessorTable;
    public static final Descriptors.Descriptor
            asstOptionsDescriptor;
    public static final GeneratedMessage.FieldAccessorTable
            ASST_OPTIONS_FIELD_ACCESSOR_TABLE;
    public static final Descriptors.Descriptor
            PARAMS_ENTRY_DESCRIPTOR;
    public static final Descriptors.Descriptor
            asstSubOptionsDescriptor;
    public static final GeneratedMessage.FieldAccessorTable
            asstSubOptionsFieldAccessorTable;

    public static final Descriptors.Descriptor
            asstSubOptionsParamsEntryDescriptor;


    static {
        // The same runtime check as in the message class runs here, because this class may load
        // first.
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
                Options.class.getName()
        );
        // A serialized file descriptor split across string literals. The runtime parses it, so the
        // bytes must stay exactly as they are.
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
        // Builds the file descriptor with no dependencies. Any change to the string above changes
        // every index used below.
        Descriptors.FileDescriptor
                descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                        });
        // Message types are indexed in their order in the file descriptor. Each get(n) below
        // relies on that order.
        asstOptionsReqDescriptor = descriptor.getMessageTypes().get(0);
        // Accessor names are the camel-cased field names, in field order. The table maps each name
        // to reflective getters and setters, so a wrong or missing name fails when the table is
        // first used.
        String[] asstOptionsRepFields = {"Uid", "Zip", "Docid", "Source", "Zipcode", "Lang", "Cv", "MetaData", "From",
                "Appid", "Platform"};
        asstOptionsReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                asstOptionsReqDescriptor,
                asstOptionsRepFields);
        assistantDescriptor = descriptor.getMessageTypes().get(1);
        String[] metadatafields = {"FontSize", "DarkModeSetting", "DarkModeCurrent", "FirstTimeUser"};
        asstMetaDataFieldTable = new GeneratedMessage.FieldAccessorTable(
                assistantDescriptor,
                metadatafields);
        asstOptionsRespDescriptor = descriptor.getMessageTypes().get(2);
        String[] aOptRespRepFields = {"Code", "Status", "Message", "Assistant", "Options", "Metadata"};
        AsstOptionsRespFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                asstOptionsRespDescriptor,
                aOptRespRepFields
        );
        // Map entry types are nested types of their owning message, and index 0 is the only nested
        // type there.
        MetadataEntryDescriptor = asstOptionsRespDescriptor.getNestedTypes().get(0);
        String[] mEntryRepFields = {"Key", "Value"};
        // This table is built but not stored. Only the construction runs.
        new GeneratedMessage.FieldAccessorTable(MetadataEntryDescriptor, mEntryRepFields);
        assistantDescriptor2 = descriptor.getMessageTypes().get(3);
        String[] assntHelperRepFields = {"Name", "Icon", "WelcomeMessage", "Description", "OptionsTitle"};
        assistantFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(assistantDescriptor2, assntHelperRepFields);
        asstOptionsDescriptor = descriptor.getMessageTypes().get(4);
        String[] asstOptsRepFields = {"Type", "Text", "Intent", "ActionType", "Icon", "Params", "SubOptions",
                "InputText", "Meta"};
        ASST_OPTIONS_FIELD_ACCESSOR_TABLE = new GeneratedMessage.FieldAccessorTable(
                asstOptionsDescriptor,
                asstOptsRepFields
        );
        // A nested entry type, as at MetadataEntryDescriptor above. It is read from the message
        // descriptor, not from the file.
        PARAMS_ENTRY_DESCRIPTOR = asstOptionsDescriptor.getNestedTypes().get(0);
        String[] paramsRepFields = {"Key", "Value"};
        new GeneratedMessage.FieldAccessorTable(PARAMS_ENTRY_DESCRIPTOR, paramsRepFields);
        asstSubOptionsDescriptor = descriptor.getMessageTypes().get(5);
        String[] asstSubOptsRepFields = {"Type", "Text", "Intent", "ActionType", "Icon", "Params"};
        asstSubOptionsFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                asstSubOptionsDescriptor,
                asstSubOptsRepFields
        );
        // The params map entry is read from the sub-options descriptor. ParamsDefaultHolder
        // depends on this field being set before params is first used.
        asstSubOptionsParamsEntryDescriptor =
                asstSubOptionsDescriptor.getNestedTypes().get(0);
        String[] subParamsRepFields = {"Key", "Value"};
        new GeneratedMessage.FieldAccessorTable(
                asstSubOptionsParamsEntryDescriptor,
                subParamsRepFields
        );
        // Must run last, after every descriptor is fetched. It resolves and freezes feature
        // settings on the whole file, so later lookups don't need to compute them.
        descriptor.resolveAllFeaturesImmutable();
    }
}
