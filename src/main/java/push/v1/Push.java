package push.v1;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.MapField;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.WireFormat;
import java.util.Collections;
import java.util.List;
import com.google.protobuf.MapFieldReflectionAccessor;
import java.util.Map;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;

import common.v1.Base;

// Descriptors and field accessor tables for the messages of push/v1/push.proto.
public final class Push {

    public static final Descriptors.Descriptor pushDescriptor;
    public static final GeneratedMessage.FieldAccessorTable pushNewsForAndroidReqFieldAccessorTable;
    public static final Descriptors.Descriptor pushDescriptor2;
    public static final GeneratedMessage.FieldAccessorTable respFieldAccessorTable;
    public static final Descriptors.Descriptor pushPayloadDescriptor;
    public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;
    public static final Descriptors.Descriptor tokenDocsEntryDescriptor;
    public static final Descriptors.Descriptor apsDescriptor;
    public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable2;

    static {
        RuntimeVersion.validateProtobufGencodeVersion(
            RuntimeVersion.RuntimeDomain.PUBLIC,
            4, 28, 2, "",
            Push.class.getName());
        Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0012push/v1/push.proto\u0012\u0007push.v1\u001a\u0014common/v1/base.proto\"\u007f\n\u0015PushNewsForAndroidReq\u0012\u001c\n\ttime_zone\u0018\u0001 \u0001(\tR\ttime_zone\u0012\r\n\u0005token\u0018\u0002 \u0001(\t\u0012\u000e\n\u0006locked\u0018\u0003 \u0001(\t\u0012\u001c\n\tscreen_on\u0018\u0004 \u0001(\tR\tscreen_on\u0012\u000b\n\u0003zip\u0018\u0005 \u0001(\t\"~\n\u0016PushNewsForAndroidResp\u0012\f\n\u0004code\u0018\u0001 \u0001(\u0005\u0012\u000e\n\u0006status\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007message\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0004 \u0001(\u0005\u0012%\n\u0007payload\u0018\u0005 \u0001(\u000b2\u0014.push.v1.PushPayload\"\u00a5\b\n\u000bPushPayload\u0012\r\n\u0005rtype\u0018\u0001 \u0001(\t\u0012\r\n\u0005image\u0018\u0002 \u0001(\t\u0012\r\n\u0005color\u0018\u0003 \u0001(\u0005\u0012\u000b\n\u0003ttl\u0018\u0004 \u0001(\u0005\u0012\r\n\u0005token\u0018\u0005 \u0001(\t\u00127\n\ntoken_docs\u0018\u0006 \u0003(\u000b2#.push.v1.PushPayload.TokenDocsEntry\u0012$\n\u0003aps\u0018\u0007 \u0001(\u000b2\u0017.push.v1.PushPayloadAps\u0012\r\n\u0005style\u0018\b \u0001(\u0005\u0012\u000b\n\u0003rid\u0018\t \u0001(\t\u0012\u0010\n\bpriority\u0018\n \u0001(\u0005\u0012\f\n\u0004time\u0018\u000b \u0001(\t\u0012\n\n\u0002ts\u0018\f \u0001(\u0003\u0012\u000e\n\u0006source\u0018\r \u0001(\t\u0012\u000e\n\u0006reason\u0018\u000e \u0001(\t\u0012\u0010\n\bsubtitle\u0018\u000f \u0001(\t\u0012\u000e\n\u0006global\u0018\u0010 \u0001(\b\u0012\u000e\n\u0002pt\u0018\u0011 \u0001(\tR\u0002PT\u0012\u001e\n\ncolor_font\u0018\u0012 \u0001(\tR\ncolor_font\u0012(\n\u000famplitude_event\u0018\u0013 \u0001(\bR\u000famplitude_event\u0012\"\n\fonline_event\u0018\u0014 \u0001(\bR\fonline_event\u0012\"\n\finstant_show\u0018\u0015 \u0001(\bR\finstant_show\u0012\u001a\n\bshow_max\u0018\u0016 \u0001(\u0005R\bshow_max\u0012\u0018\n\u0007web_url\u0018\u0017 \u0001(\tR\u0007web_url\u0012\u0018\n\u0007push_id\u0018\u0018 \u0001(\tR\u0007push_id\u0012\u001e\n\nlocal_hour\u0018\u0019 \u0001(\u0005R\nlocal_hour\u0012\u001e\n\nis_explore\u0018\u001a \u0001(\bR\nis_explore\u0012 \n\u000blimit_count\u0018\u001b \u0001(\u0005R\u000blimit_count\u0012\r\n\u0005docid\u0018\u001c \u0001(\t\u0012 \n\u000bpush_source\u0018\u001d \u0001(\tR\u000bpush_source\u00124\n\u0015is_local_notification\u0018\u001e \u0001(\bR\u0015is_local_notification\u0012\"\n\u0004docs\u0018\u001f \u0003(\u000b2\u0014.push.v1.PushPayload\u0012\u001c\n\taudio_url\u0018  \u0001(\tR\taudio_url\u0012\"\n\fdialog_limit\u0018! \u0001(\u0005R\fdialog_limit\u0012(\n\u000fmax_limit_count\u0018\" \u0001(\u0005R\u000fmax_limit_count\u0012=\n\rtext_category\u0018# \u0001(\u000b2\u0017.common.v1.TextCategoryR\rtext_category\u0012(\n\u000fmp_full_article\u0018$ \u0001(\bR\u000fmp_full_article\u001a0\n\u000eTokenDocsEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001\"=\n\u000ePushPayloadAps\u0012\r\n\u0005badge\u0018\u0001 \u0001(\u0005\u0012\r\n\u0005alert\u0018\u0002 \u0001(\t\u0012\r\n\u0005sound\u0018\u0003 \u0001(\tB\u0014Z\u0012server/api/push/v1b\u0006proto3"}, new Descriptors.FileDescriptor[]{Base.descriptor});
        pushDescriptor = descriptor.getMessageTypes().get(0);
        pushNewsForAndroidReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(pushDescriptor, new String[]{"TimeZone", "Token", "Locked", "ScreenOn", "Zip"});
        pushDescriptor2 = descriptor.getMessageTypes().get(1);
        respFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(pushDescriptor2, new String[]{"Code", "Status", "Message", "Result", "Payload"});
        pushPayloadDescriptor = descriptor.getMessageTypes().get(2);
        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(pushPayloadDescriptor, new String[]{"Rtype", "Image", "Color", "Ttl", "Token", "TokenDocs", "Aps", "Style", "Rid", "Priority", "Time", "Ts", "Source", "Reason", "Subtitle", "Global", "Pt", "ColorFont", "AmplitudeEvent", "OnlineEvent", "InstantShow", "ShowMax", "WebUrl", "PushId", "LocalHour", "IsExplore", "LimitCount", "Docid", "PushSource", "IsLocalNotification", "Docs", "AudioUrl", "DialogLimit", "MaxLimitCount", "TextCategory", "MpFullArticle"});
        tokenDocsEntryDescriptor = pushPayloadDescriptor.getNestedTypes().get(0);
        new GeneratedMessage.FieldAccessorTable(tokenDocsEntryDescriptor, new String[]{"Key", "Value"});
        apsDescriptor = descriptor.getMessageTypes().get(3);
        fieldAccessorTable2 = new GeneratedMessage.FieldAccessorTable(apsDescriptor, new String[]{"Badge", "Alert", "Sound"});
        descriptor.resolveAllFeaturesImmutable();
    }

  public interface PushPayloadApsOrBuilder extends MessageOrBuilder {
    String getAlert();

    ByteString getAlertBytes();

    int getBadge();

    String getSound();

    ByteString getSoundBytes();
  }

  public interface PushResponseOrBuilder extends MessageOrBuilder {
    int getCode();

    String getMessage();

    ByteString getMessageBytes();

    PushPayload getPayload();

    PushPayloadOrBuilder getPayloadOrBuilder();

    int getResult();

    String getStatus();

    ByteString getStatusBytes();

    boolean hasPayload();
  }

  public interface TokenReportOrBuilder extends MessageOrBuilder {
    String getLocked();

    ByteString getLockedBytes();

    String getScreenOn();

    ByteString getScreenOnBytes();

    String getTimeZone();

    ByteString getTimeZoneBytes();

    String getToken();

    ByteString getTokenBytes();

    String getZip();

    ByteString getZipBytes();
  }

  /**
   * Immutable push message. It can nest copies of itself through docs_, so a payload may carry a
   * tree of payloads.
   */
  public static final class PushPayload extends GeneratedMessage implements PushPayloadOrBuilder {
    private PushPayloadAps aps_;
    private int bitField0_;
    private MapField<String, String> tokenDocs_;
    /**
     * String fields are typed Object because each may hold either a String or a ByteString. Each
     * defaults to "" and never to null.
     */
    private volatile Object rtype_ = "";
    private volatile Object image_ = "";
    private int color_ = 0;
    private int ttl_ = 0;
    private volatile Object token_ = "";
    private int style_ = 0;
    private volatile Object rid_ = "";
    private int priority_ = 0;
    private volatile Object time_ = "";
    private long ts_ = 0L;
    private volatile Object source_ = "";
    private volatile Object reason_ = "";
    private volatile Object subtitle_ = "";
    private boolean global_ = false;
    private volatile Object pt_ = "";
    private volatile Object colorFont_ = "";
    private boolean amplitudeEvent_ = false;
    private boolean onlineEvent_ = false;
    private boolean instantShow_ = false;
    private int showMax_ = 0;
    private volatile Object webUrl_ = "";
    private volatile Object pushId_ = "";
    private int localHour_ = 0;
    private boolean isExplore_ = false;
    private int limitCount_ = 0;
    private volatile Object docid_ = "";
    private volatile Object pushSource_ = "";
    private boolean isLocalNotification_ = false;
    private volatile Object audioUrl_ = "";
    private int dialogLimit_ = 0;
    private int maxLimitCount_ = 0;
    private boolean mpFullArticle_ = false;
    /**
     * Nested payloads of the same type. Each entry is a complete message.
     */
    private List<PushPayload> docs_;

    /**
     * Prototype entry for the tokenDocs map. Both key and value are strings that default to "".
     * The parser reads each map entry through it.
     */
    public static final class TokenDocsDefaultEntry {
      public static final com.google.protobuf.MapEntry<
          java.lang.String, java.lang.String> defaultEntry =
              com.google.protobuf.MapEntry
              .<java.lang.String, java.lang.String>newDefaultInstance(
                  tokenDocsEntryDescriptor, 
                  WireFormat.FieldType.STRING,
                  "",
                  WireFormat.FieldType.STRING,
                  "");
    }

    /**
     * Mutable builder for PushPayload. Presence of fields 1 to 32 is tracked in bitField0_ and of
     * fields 33 to 36 in bitField1_. Only marked fields are copied into the built message.
     */
    public static final class PushPayloadBuilder extends
        GeneratedMessage.Builder<PushPayloadBuilder> implements PushPayloadOrBuilder {
      private Object rtype_ = "";

      /**
       * Merges other into this builder. A scalar or string field from other overwrites this one
       * only when it is non-zero, non-empty or true, so a default value in other never clears a
       * value here. The map is merged entry by entry, with other's value winning on a shared key.
       * Docs are appended, and aps and textCategory are merged recursively.
       */
      public PushPayloadBuilder mergeFrom(PushPayload other) {
        // Merging the default instance changes nothing, so it returns without marking the builder
        // changed.
        if (other == PushPayload.getDefaultInstance()) return this;
        if (!other.getRtype().isEmpty()) {
          rtype_ = other.rtype_;
          bitField0_ |= 0x00000001;
          onChanged();
        }
        if (!other.getImage().isEmpty()) {
          image_ = other.image_;
          bitField0_ |= 0x00000002;
          onChanged();
        }
        if (other.getColor() != 0) {
          setColor(other.getColor());
        }
        if (other.getTtl() != 0) {
          setTtl(other.getTtl());
        }
        if (!other.getToken().isEmpty()) {
          token_ = other.token_;
          bitField0_ |= 0x00000010;
          onChanged();
        }
        // The map bit is set even when other's map is empty. buildPartial0 then always copies the
        // map, which may be empty.
        internalGetMutableTokenDocs().mergeFrom(
            other.internalGetTokenDocs());
        bitField0_ |= 0x00000020;
        if (other.hasAps()) {
          mergeAps(other.getAps());
        }
        if (other.getStyle() != 0) {
          setStyle(other.getStyle());
        }
        if (!other.getRid().isEmpty()) {
          rid_ = other.rid_;
          bitField0_ |= 0x00000100;
          onChanged();
        }
        if (other.getPriority() != 0) {
          setPriority(other.getPriority());
        }
        if (!other.getTime().isEmpty()) {
          time_ = other.time_;
          bitField0_ |= 0x00000400;
          onChanged();
        }
        if (other.getTs() != 0L) {
          setTs(other.getTs());
        }
        if (!other.getSource().isEmpty()) {
          source_ = other.source_;
          bitField0_ |= 0x00001000;
          onChanged();
        }
        if (!other.getReason().isEmpty()) {
          reason_ = other.reason_;
          bitField0_ |= 0x00002000;
          onChanged();
        }
        if (!other.getSubtitle().isEmpty()) {
          subtitle_ = other.subtitle_;
          bitField0_ |= 0x00004000;
          onChanged();
        }
        if (other.getGlobal() != false) {
          setGlobal(other.getGlobal());
        }
        if (!other.getPt().isEmpty()) {
          pt_ = other.pt_;
          bitField0_ |= 0x00010000;
          onChanged();
        }
        if (!other.getColorFont().isEmpty()) {
          colorFont_ = other.colorFont_;
          bitField0_ |= 0x00020000;
          onChanged();
        }
        if (other.getAmplitudeEvent() != false) {
          setAmplitudeEvent(other.getAmplitudeEvent());
        }
        if (other.getOnlineEvent() != false) {
          setOnlineEvent(other.getOnlineEvent());
        }
        if (other.getInstantShow() != false) {
          setInstantShow(other.getInstantShow());
        }
        if (other.getShowMax() != 0) {
          setShowMax(other.getShowMax());
        }
        if (!other.getWebUrl().isEmpty()) {
          webUrl_ = other.webUrl_;
          bitField0_ |= 0x00400000;
          onChanged();
        }
        if (!other.getPushId().isEmpty()) {
          pushId_ = other.pushId_;
          bitField0_ |= 0x00800000;
          onChanged();
        }
        if (other.getLocalHour() != 0) {
          setLocalHour(other.getLocalHour());
        }
        if (other.getIsExplore() != false) {
          setIsExplore(other.getIsExplore());
        }
        if (other.getLimitCount() != 0) {
          setLimitCount(other.getLimitCount());
        }
        if (!other.getDocid().isEmpty()) {
          docid_ = other.docid_;
          bitField0_ |= 0x08000000;
          onChanged();
        }
        if (!other.getPushSource().isEmpty()) {
          pushSource_ = other.pushSource_;
          bitField0_ |= 0x10000000;
          onChanged();
        }
        if (other.getIsLocalNotification() != false) {
          setIsLocalNotification(other.getIsLocalNotification());
        }
        // Docs are kept either in the plain list or in docsBuilder_, never in both. Each branch
        // must update the one in use.
        if (docsBuilder_ == null) {
          if (!other.docs_.isEmpty()) {
            // When this list is empty, other's list is shared rather than copied. Clearing the
            // 0x40000000 bit marks it as not owned, so ensureDocsIsMutable copies it before any
            // write and other is never altered.
            if (docs_.isEmpty()) {
              docs_ = other.docs_;
              bitField0_ = (bitField0_ & ~0x40000000);
            } else {
              ensureDocsIsMutable();
              docs_.addAll(other.docs_);
            }
            onChanged();
          }
        } else {
          if (!other.docs_.isEmpty()) {
            // An empty field builder is dropped so that other's list can be shared the same way.
            // It is recreated only when alwaysUseFieldBuilders is set.
            if (docsBuilder_.isEmpty()) {
              docsBuilder_.dispose();
              docsBuilder_ = null;
              docs_ = other.docs_;
              bitField0_ = (bitField0_ & ~0x40000000);
              docsBuilder_ = 
                PushPayload.alwaysUseFieldBuilders ? getDocsFieldBuilder() : null;
            } else {
              docsBuilder_.addAllMessages(other.docs_);
            }
          }
        }
        if (!other.getAudioUrl().isEmpty()) {
          audioUrl_ = other.audioUrl_;
          // 0x80000000 is the sign bit of bitField0_. It is tested with != 0 elsewhere, so the
          // negative int value is harmless.
          bitField0_ |= 0x80000000;
          onChanged();
        }
        if (other.getDialogLimit() != 0) {
          setDialogLimit(other.getDialogLimit());
        }
        if (other.getMaxLimitCount() != 0) {
          setMaxLimitCount(other.getMaxLimitCount());
        }
        if (other.hasTextCategory()) {
          mergeTextCategory(other.getTextCategory());
        }
        if (other.getMpFullArticle() != false) {
          setMpFullArticle(other.getMpFullArticle());
        }
        // Unknown fields from other are kept so that fields this schema lacks survive a merge and
        // later serialization.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      /**
       * The value is built at the time of the call. Later changes to that builder do not reach the
       * added entry.
       */
      public PushPayloadBuilder addDocs(PushPayloadBuilder value) {
        if (docsBuilder_ == null) {
          ensureDocsIsMutable();
          docs_.add(value.build());
          onChanged();
        } else {
          docsBuilder_.addMessage(value.build());
        }
        return this;
      }
      /**
       * Inserts at index, shifting later entries. An index outside 0..size throws
       * IndexOutOfBoundsException.
       */
      public PushPayloadBuilder addDocs(
          int index, PushPayloadBuilder value) {
        if (docsBuilder_ == null) {
          ensureDocsIsMutable();
          docs_.add(index, value.build());
          onChanged();
        } else {
          docsBuilder_.addMessage(index, value.build());
        }
        return this;
      }
      private PushPayloadBuilder(AbstractMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getDocsFieldBuilder();
          getApsFieldBuilder();
          getTextCategoryFieldBuilder();
        }
      }
      /**
       * Reads fields from the stream until tag 0 (end of input) or an end-group tag. A field seen
       * more than once keeps its last value, except that map entries accumulate, docs append and
       * aps or textCategory merge.
       */
      @Override
      public PushPayloadBuilder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // A null registry is rejected before any input is consumed.
        if (extensionRegistry == null) {
          throw new java.lang.NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // Each tag is (field number << 3) | wire type. For example, 10 = 1<<3|2 is field 1
            // length-delimited, 24 = 3<<3|0 is field 3 varint, and 250 = 31<<3|2 is field 31.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // This throws InvalidProtocolBufferException on bytes that are not valid UTF-8.
                rtype_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              case 18: {
                image_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000002;
                break;
              } // case 18
              case 24: {
                color_ = input.readInt32();
                bitField0_ |= 0x00000004;
                break;
              } // case 24
              case 32: {
                ttl_ = input.readInt32();
                bitField0_ |= 0x00000008;
                break;
              } // case 32
              case 42: {
                token_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000010;
                break;
              } // case 42
              case 50: {
                com.google.protobuf.MapEntry<String, String>
                tokenDocs__ = input.readMessage(
                    TokenDocsDefaultEntry.defaultEntry.getParserForType(), extensionRegistry);
                // A repeated key in the stream replaces the earlier value for that key.
                internalGetMutableTokenDocs().getMutableMap()
                       .put(tokenDocs__.getKey(), tokenDocs__.getValue());
                bitField0_ |= 0x00000020;
                break;
              } // case 50
              case 58: {
                // This reads into the existing aps builder, so repeated occurrences of field 7
                // merge instead of replacing each other.
                input.readMessage(
                    getApsFieldBuilder().getBuilder(),
                    extensionRegistry);
                bitField0_ |= 0x00000040;
                break;
              } // case 58
              case 64: {
                style_ = input.readInt32();
                bitField0_ |= 0x00000080;
                break;
              } // case 64
              case 74: {
                rid_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000100;
                break;
              } // case 74
              case 80: {
                priority_ = input.readInt32();
                bitField0_ |= 0x00000200;
                break;
              } // case 80
              case 90: {
                time_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000400;
                break;
              } // case 90
              case 96: {
                ts_ = input.readInt64();
                bitField0_ |= 0x00000800;
                break;
              } // case 96
              case 106: {
                source_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00001000;
                break;
              } // case 106
              case 114: {
                reason_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00002000;
                break;
              } // case 114
              case 122: {
                subtitle_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00004000;
                break;
              } // case 122
              case 128: {
                global_ = input.readBool();
                bitField0_ |= 0x00008000;
                break;
              } // case 128
              case 138: {
                pt_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00010000;
                break;
              } // case 138
              case 146: {
                colorFont_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00020000;
                break;
              } // case 146
              case 152: {
                amplitudeEvent_ = input.readBool();
                bitField0_ |= 0x00040000;
                break;
              } // case 152
              case 160: {
                onlineEvent_ = input.readBool();
                bitField0_ |= 0x00080000;
                break;
              } // case 160
              case 168: {
                instantShow_ = input.readBool();
                bitField0_ |= 0x00100000;
                break;
              } // case 168
              case 176: {
                showMax_ = input.readInt32();
                bitField0_ |= 0x00200000;
                break;
              } // case 176
              case 186: {
                webUrl_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00400000;
                break;
              } // case 186
              case 194: {
                pushId_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00800000;
                break;
              } // case 194
              case 200: {
                localHour_ = input.readInt32();
                bitField0_ |= 0x01000000;
                break;
              } // case 200
              case 208: {
                isExplore_ = input.readBool();
                bitField0_ |= 0x02000000;
                break;
              } // case 208
              case 216: {
                limitCount_ = input.readInt32();
                bitField0_ |= 0x04000000;
                break;
              } // case 216
              case 226: {
                docid_ = input.readStringRequireUtf8();
                bitField0_ |= 0x08000000;
                break;
              } // case 226
              case 234: {
                pushSource_ = input.readStringRequireUtf8();
                bitField0_ |= 0x10000000;
                break;
              } // case 234
              case 240: {
                isLocalNotification_ = input.readBool();
                bitField0_ |= 0x20000000;
                break;
              } // case 240
              // A nested payload is parsed as its own full message and then appended. Deep nesting
              // is bounded by the stream's recursion limit.
              case 250: {
                PushPayload m =
                    input.readMessage(
                        PushPayload.parser(),
                        extensionRegistry);
                if (docsBuilder_ == null) {
                  ensureDocsIsMutable();
                  docs_.add(m);
                } else {
                  docsBuilder_.addMessage(m);
                }
                break;
              } // case 250
              // 258 = 32<<3|2. This is the last field tracked in bitField0_. From field 33 on,
              // presence moves to bitField1_.
              case 258: {
                audioUrl_ = input.readStringRequireUtf8();
                bitField0_ |= 0x80000000;
                break;
              } // case 258
              case 264: {
                dialogLimit_ = input.readInt32();
                bitField1_ |= 0x00000001;
                break;
              } // case 264
              case 272: {
                maxLimitCount_ = input.readInt32();
                bitField1_ |= 0x00000002;
                break;
              } // case 272
              case 282: {
                input.readMessage(
                    getTextCategoryFieldBuilder().getBuilder(),
                    extensionRegistry);
                bitField1_ |= 0x00000004;
                break;
              } // case 282
              // 288 = 36<<3|0 is field 36, a varint read as a bool.
              case 288: {
                mpFullArticle_ = input.readBool();
                bitField1_ |= 0x00000008;
                break;
              } // case 288
              default: {
                // An unknown field is kept in the unknown-field set. parseUnknownField returns
                // false only for an end-group tag, which ends this message.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // An IOException wrapped during parsing is rethrown as the original IOException.
          throw e.unwrapIOException();
        } finally {
          // This runs even when parsing fails, so fields read before the error stay in the builder
          // and listeners are still notified.
          onChanged();
        } // finally
        return this;
      }
      // Copies the fields marked in bitField0_ into the message; the message's own
      // bit field only tracks the presence of aps.
      private void buildPartial0(PushPayload result) {
        // A local copy of the bits is taken so the builder's own flags stay unchanged by the
        // build.
        int from_bitField0_ = bitField0_;
        if ((from_bitField0_ & 0x00000001) != 0) {
          result.rtype_ = rtype_;
        }
        if ((from_bitField0_ & 0x00000002) != 0) {
          result.image_ = image_;
        }
        if ((from_bitField0_ & 0x00000004) != 0) {
          result.color_ = color_;
        }
        if ((from_bitField0_ & 0x00000008) != 0) {
          result.ttl_ = ttl_;
        }
        if ((from_bitField0_ & 0x00000010) != 0) {
          result.token_ = token_;
        }
        if ((from_bitField0_ & 0x00000020) != 0) {
          // The built message receives this map object and freezes it. Later map edits on the
          // builder go through internalGetMutableTokenDocs.
          result.tokenDocs_ = internalGetTokenDocs();
          result.tokenDocs_.makeImmutable();
        }
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000040) != 0) {
          // If aps was ever edited through its field builder, that builder holds the current value
          // and is built here.
          result.aps_ = apsBuilder_ == null
              ? aps_
              : apsBuilder_.build();
          // In the message, aps presence is bit 0x00000001, unlike the builder's 0x00000040, so
          // hasAps reads from its own layout.
          to_bitField0_ |= 0x00000001;
        }
        if ((from_bitField0_ & 0x00000080) != 0) {
          result.style_ = style_;
        }
        if ((from_bitField0_ & 0x00000100) != 0) {
          result.rid_ = rid_;
        }
        if ((from_bitField0_ & 0x00000200) != 0) {
          result.priority_ = priority_;
        }
        if ((from_bitField0_ & 0x00000400) != 0) {
          result.time_ = time_;
        }
        if ((from_bitField0_ & 0x00000800) != 0) {
          result.ts_ = ts_;
        }
        if ((from_bitField0_ & 0x00001000) != 0) {
          result.source_ = source_;
        }
        if ((from_bitField0_ & 0x00002000) != 0) {
          result.reason_ = reason_;
        }
        if ((from_bitField0_ & 0x00004000) != 0) {
          result.subtitle_ = subtitle_;
        }
        if ((from_bitField0_ & 0x00008000) != 0) {
          result.global_ = global_;
        }
        if ((from_bitField0_ & 0x00010000) != 0) {
          result.pt_ = pt_;
        }
        if ((from_bitField0_ & 0x00020000) != 0) {
          result.colorFont_ = colorFont_;
        }
        if ((from_bitField0_ & 0x00040000) != 0) {
          result.amplitudeEvent_ = amplitudeEvent_;
        }
        if ((from_bitField0_ & 0x00080000) != 0) {
          result.onlineEvent_ = onlineEvent_;
        }
        if ((from_bitField0_ & 0x00100000) != 0) {
          result.instantShow_ = instantShow_;
        }
        if ((from_bitField0_ & 0x00200000) != 0) {
          result.showMax_ = showMax_;
        }
        if ((from_bitField0_ & 0x00400000) != 0) {
          result.webUrl_ = webUrl_;
        }
        if ((from_bitField0_ & 0x00800000) != 0) {
          result.pushId_ = pushId_;
        }
        if ((from_bitField0_ & 0x01000000) != 0) {
          result.localHour_ = localHour_;
        }
        if ((from_bitField0_ & 0x02000000) != 0) {
          result.isExplore_ = isExplore_;
        }
        if ((from_bitField0_ & 0x04000000) != 0) {
          result.limitCount_ = limitCount_;
        }
        if ((from_bitField0_ & 0x08000000) != 0) {
          result.docid_ = docid_;
        }
        if ((from_bitField0_ & 0x10000000) != 0) {
          result.pushSource_ = pushSource_;
        }
        if ((from_bitField0_ & 0x20000000) != 0) {
          result.isLocalNotification_ = isLocalNotification_;
        }
        // The docs bit 0x40000000 only marks list ownership and is skipped here. Fields tracked in
        // bitField1_ are not copied by this method.
        if ((from_bitField0_ & 0x80000000) != 0) {
          result.audioUrl_ = audioUrl_;
        }
        // OR-ing keeps any presence bits already set on result.
        result.bitField0_ |= to_bitField0_;
      }
      private int bitField0_;
      private int bitField1_;
      /**
       * Fields with the same names in the message and the builder are separate. The builder's
       * copies change only through the builder.
       */
      private Object image_ = "";

      private int color_ ;
      private int ttl_ ;
      private Object token_ = "";

      private MapField<String, String> tokenDocs_;

      private PushPayloadAps aps_;
      private SingleFieldBuilder<
          PushPayloadAps, PushPayloadAps.PushPayloadApsBuilder, PushPayloadApsOrBuilder> apsBuilder_;

      private int style_ ;
      private Object rid_ = "";

      private int priority_ ;
      private Object time_ = "";

      private long ts_ ;
      private Object source_ = "";

      private Object reason_ = "";

      private Object subtitle_ = "";

      private boolean global_ ;
      private Object pt_ = "";

      private Object colorFont_ = "";

      private boolean amplitudeEvent_ ;
      private boolean onlineEvent_ ;
      private boolean instantShow_ ;
      private int showMax_ ;
      private Object webUrl_ = "";

      private Object pushId_ = "";

      private int localHour_ ;
      private boolean isExplore_ ;
      private int limitCount_ ;
      private Object docid_ = "";

      private Object pushSource_ = "";

      private boolean isLocalNotification_ ;
      /**
       * This starts as the shared immutable empty list. ensureDocsIsMutable must replace it before
       * any add.
       */
      private List<PushPayload> docs_ =
        Collections.emptyList();

      /**
       * This is null until docs are accessed through builders. Once it exists, it holds the docs
       * in place of docs_.
       */
      private RepeatedFieldBuilder<
          PushPayload, PushPayloadBuilder, PushPayloadOrBuilder> docsBuilder_;

      private Object audioUrl_ = "";

      private int dialogLimit_ ;
      private int maxLimitCount_ ;

      private boolean mpFullArticle_ ;

            private SingleFieldBuilder<Base.TextCategory, Base.TextCategory.Builder, Base.TextCategoryOrBuilder> textCategoryBuilder_;

            private Base.TextCategory textCategory_;

            @Override
            public boolean getInstantShow() {
                return this.instantShow_;
            }

            @Override
            public boolean getIsExplore() {
                return this.isExplore_;
            }

            @Override
            public boolean getIsLocalNotification() {
                return this.isLocalNotification_;
            }

            @Override
            public int getLimitCount() {
                return this.limitCount_;
            }

            @Override
            public int getLocalHour() {
                return this.localHour_;
            }

            @Override
            public int getMaxLimitCount() {
                return this.maxLimitCount_;
            }

            @Override
            public boolean getMpFullArticle() {
                return this.mpFullArticle_;
            }

            @Deprecated
            public Map<String, String> getMutableTokenDocs() {
                // The bit is set before the mutable map is returned, because the caller may change
                // the map afterwards with no further notice to this builder.
                this.bitField0_ |= 32;
                return internalGetMutableTokenDocs().getMutableMap();
            }

            @Override
            public boolean getOnlineEvent() {
                return this.onlineEvent_;
            }

            @Override
            public int getPriority() {
                return this.priority_;
            }

            @Override
            public String getPt() {
                // String fields hold either a String or a ByteString. The first String read
                // decodes the UTF-8 bytes and caches the String in place, so later reads skip the
                // decode. The field is then a String until a Bytes getter swaps it back.
                String string;
                Object obj = this.pt_;
                if (obj instanceof String) {
                    string = (String) obj;
                } else {
                    string = ((ByteString) obj).toStringUtf8();
                    this.pt_ = string;
                }
                return string;
            }

            @Override
            public ByteString getPtBytes() {
                Object obj = this.pt_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                // The reverse cache: encode once and keep the ByteString, so serialising or
                // repeated byte reads do not re-encode. Each field flips between forms, depending
                // on which getter ran last.
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.pt_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            @Override
            public String getPushId() {
                String string;
                Object obj = this.pushId_;
                if (obj instanceof String) {
                    string = (String) obj;
                } else {
                    string = ((ByteString) obj).toStringUtf8();
                    this.pushId_ = string;
                }
                return string;
            }

            @Override
            public ByteString getPushIdBytes() {
                Object obj = this.pushId_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.pushId_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            @Override
            public String getPushSource() {
                String string;
                Object obj = this.pushSource_;
                if (obj instanceof String) {
                    string = (String) obj;
                } else {
                    string = ((ByteString) obj).toStringUtf8();
                    this.pushSource_ = string;
                }
                return string;
            }

            @Override
            public ByteString getPushSourceBytes() {
                Object obj = this.pushSource_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.pushSource_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            @Override
            public String getReason() {
                String string;
                Object obj = this.reason_;
                if (obj instanceof String) {
                    string = (String) obj;
                } else {
                    string = ((ByteString) obj).toStringUtf8();
                    this.reason_ = string;
                }
                return string;
            }

            @Override
            public ByteString getReasonBytes() {
                Object obj = this.reason_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.reason_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            @Override
            public String getRid() {
                String string;
                Object obj = this.rid_;
                if (obj instanceof String) {
                    string = (String) obj;
                } else {
                    string = ((ByteString) obj).toStringUtf8();
                    this.rid_ = string;
                }
                return string;
            }

            @Override
            public ByteString getRidBytes() {
                Object obj = this.rid_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.rid_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            @Override
            public String getRtype() {
                String string;
                Object obj = this.rtype_;
                if (obj instanceof String) {
                    string = (String) obj;
                } else {
                    string = ((ByteString) obj).toStringUtf8();
                    this.rtype_ = string;
                }
                return string;
            }

            @Override
            public ByteString getRtypeBytes() {
                Object obj = this.rtype_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.rtype_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            @Override
            public int getShowMax() {
                return this.showMax_;
            }

            @Override
            public String getSource() {
                String string;
                Object obj = this.source_;
                if (obj instanceof String) {
                    string = (String) obj;
                } else {
                    string = ((ByteString) obj).toStringUtf8();
                    this.source_ = string;
                }
                return string;
            }

            @Override
            public ByteString getSourceBytes() {
                Object obj = this.source_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.source_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            @Override
            public int getStyle() {
                return this.style_;
            }

            @Override
            public String getSubtitle() {
                String string;
                Object obj = this.subtitle_;
                if (obj instanceof String) {
                    string = (String) obj;
                } else {
                    string = ((ByteString) obj).toStringUtf8();
                    this.subtitle_ = string;
                }
                return string;
            }

            @Override
            public ByteString getSubtitleBytes() {
                Object obj = this.subtitle_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.subtitle_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            @Override
            public Base.TextCategory getTextCategory() {
                // While no nested builder exists, the plain field is the source; it may be null,
                // which reads as the default instance. Once a nested builder exists, it owns the
                // value.
                SingleFieldBuilder<Base.TextCategory, Base.TextCategory.Builder, Base.TextCategoryOrBuilder> singleFieldBuilder = this.textCategoryBuilder_;
                if (singleFieldBuilder == null) {
                    Base.TextCategory textCategory = this.textCategory_;
                    return textCategory == null ? Base.TextCategory.getDefaultInstance() : textCategory;
                }
                return singleFieldBuilder.getMessage();
            }

            public Base.TextCategory.Builder getTextCategoryBuilder() {
                // Asking for the nested builder counts as setting the field. The presence bit is
                // set even if nothing is written into the builder afterwards.
                this.bitField1_ |= 4;
                onChanged();
                // From here on, reads go through textCategoryBuilder_ rather than textCategory_.
                return (Base.TextCategory.Builder) getTextCategoryFieldBuilder().getBuilder();
            }

            @Override
            public Base.TextCategoryOrBuilder getTextCategoryOrBuilder() {
                SingleFieldBuilder<Base.TextCategory, Base.TextCategory.Builder, Base.TextCategoryOrBuilder> singleFieldBuilder = this.textCategoryBuilder_;
                // A nested builder takes priority, so callers see edits not yet built into a
                // message.
                if (singleFieldBuilder != null) {
                    return singleFieldBuilder.getMessageOrBuilder();
                }
                Base.TextCategory textCategory = this.textCategory_;
                return textCategory == null ? Base.TextCategory.getDefaultInstance() : textCategory;
            }

            @Override
            public String getTime() {
                String string;
                Object obj = this.time_;
                if (obj instanceof String) {
                    string = (String) obj;
                } else {
                    string = ((ByteString) obj).toStringUtf8();
                    this.time_ = string;
                }
                return string;
            }

            @Override
            public ByteString getTimeBytes() {
                Object obj = this.time_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.time_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            @Override
            public String getToken() {
                String string;
                Object obj = this.token_;
                if (obj instanceof String) {
                    string = (String) obj;
                } else {
                    string = ((ByteString) obj).toStringUtf8();
                    this.token_ = string;
                }
                return string;
            }

            @Override
            public ByteString getTokenBytes() {
                Object obj = this.token_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.token_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            @Override
            @Deprecated
            public Map<String, String> getTokenDocs() {
                // This is a deprecated alias that returns the same map as getTokenDocsMap.
                return getTokenDocsMap();
            }

            @Override
            public int getTokenDocsCount() {
                // The count comes from the current map, so it reflects every put and remove made
                // so far.
                return internalGetTokenDocs().getMap().size();
            }

            @Override
            public Map<String, String> getTokenDocsMap() {
                return internalGetTokenDocs().getMap();
            }

            @Override
            public String getTokenDocsOrDefault(String key, String defaultValue) {
                // Null keys are rejected at once, before any map access, in every tokenDocs lookup
                // and in put and remove.
                if (key == null) {
                    throw new NullPointerException("map key");
                }
                Map<String, String> map = internalGetTokenDocs().getMap();
                // containsKey is tested before get, so a key that is present returns its stored
                // value and is never replaced by the default. putTokenDocs rejects null values, so
                // a present key never maps to null.
                return map.containsKey(key) ? map.get(key) : defaultValue;
            }

            @Override
            public String getTokenDocsOrThrow(String key) {
                if (key == null) {
                    throw new NullPointerException("map key");
                }
                Map<String, String> map = internalGetTokenDocs().getMap();
                if (map.containsKey(key)) {
                    return map.get(key);
                }
                // A missing key throws rather than returning null or an empty string; use
                // getTokenDocsOrDefault for lookups that may miss.
                throw new IllegalArgumentException();
            }

            @Override
            public long getTs() {
                return this.ts_;
            }

            @Override
            public int getTtl() {
                return this.ttl_;
            }

            @Override
            public String getWebUrl() {
                String string;
                Object obj = this.webUrl_;
                if (obj instanceof String) {
                    string = (String) obj;
                } else {
                    string = ((ByteString) obj).toStringUtf8();
                    this.webUrl_ = string;
                }
                return string;
            }

            @Override
            public ByteString getWebUrlBytes() {
                Object obj = this.webUrl_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.webUrl_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            @Override
            public boolean hasAps() {
                // aps presence is bit 64 (value 1 << 6) of bitField0_. mergeAps is the only method
                // shown that sets it.
                return (this.bitField0_ & 64) != 0;
            }

            @Override
            public boolean hasTextCategory() {
                // textCategory presence is bit 4 of bitField1_, not bitField0_.
                // getTextCategoryBuilder and mergeTextCategory both set it.
                return (this.bitField1_ & 4) != 0;
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                // The accessor table is initialised lazily on the first reflective access and
                // shared by PushPayload and this builder.
                return Push.fieldAccessorTable.ensureFieldAccessorsInitialized(PushPayload.class, PushPayloadBuilder.class);
            }

            @Override
            public MapFieldReflectionAccessor internalGetMapFieldReflection(int i) {
                // tokenDocs, field number 6, is the only map field, so any other number here is a
                // caller error rather than an empty map.
                if (i != 6) {
                    throw new RuntimeException("Invalid map field number: " + i);
                }
                return internalGetTokenDocs();
            }

            @Override
            public MapFieldReflectionAccessor internalGetMutableMapFieldReflection(int i) {
                // The mutable reflection path accepts only field 6, like the read-only one. It
                // returns the map without setting bit 32.
                if (i != 6) {
                    throw new RuntimeException("Invalid map field number: " + i);
                }
                return internalGetMutableTokenDocs();
            }

            @Override
            public final boolean isInitialized() {
                // Always true: no required fields are checked here, so build() never fails for
                // missing values.
                return true;
            }

            public PushPayloadBuilder mergeAps(PushPayloadAps pushPayloadAps) {
                PushPayloadAps defaultInstance;
                SingleFieldBuilder<PushPayloadAps, PushPayloadAps.PushPayloadApsBuilder, PushPayloadApsOrBuilder> singleFieldBuilder = this.apsBuilder_;
                if (singleFieldBuilder == null) {
                    // Replace outright when no aps is set yet or it is null or the shared default
                    // instance; otherwise merge field by field into a nested builder so values
                    // already set survive. Merging into the default instance would write into a
                    // shared object.
                    if ((this.bitField0_ & 64) == 0 || (defaultInstance = this.aps_) == null || defaultInstance == PushPayloadAps.getDefaultInstance()) {
                        this.aps_ = pushPayloadAps;
                    } else {
                        getApsBuilder().mergeFrom(pushPayloadAps);
                    }
                } else {
                    singleFieldBuilder.mergeFrom(pushPayloadAps);
                }
                // The presence bit is set only if a message is now held. When the nested builder
                // is active, the bit is still set only if aps_ is non-null, so the two storage
                // paths decide presence differently.
                if (this.aps_ != null) {
                    this.bitField0_ |= 64;
                    onChanged();
                }
                return this;
            }

            public PushPayloadBuilder mergeTextCategory(Base.TextCategory textCategory) {
                Base.TextCategory defaultInstance;
                SingleFieldBuilder<Base.TextCategory, Base.TextCategory.Builder, Base.TextCategoryOrBuilder> singleFieldBuilder = this.textCategoryBuilder_;
                if (singleFieldBuilder == null) {
                    // Same rule as mergeAps: a missing or default text category is replaced
                    // outright, and a real one is merged field by field through the nested
                    // builder.
                    if ((this.bitField1_ & 4) == 0 || (defaultInstance = this.textCategory_) == null || defaultInstance == Base.TextCategory.getDefaultInstance()) {
                        this.textCategory_ = textCategory;
                    } else {
                        getTextCategoryBuilder().mergeFrom(textCategory);
                    }
                } else {
                    singleFieldBuilder.mergeFrom(textCategory);
                }
                // Presence is set only if textCategory_ is non-null after the merge, mirroring
                // mergeAps.
                if (this.textCategory_ != null) {
                    this.bitField1_ |= 4;
                    onChanged();
                }
                return this;
            }

            public PushPayloadBuilder putAllTokenDocs(Map<String, String> map) {
                internalGetMutableTokenDocs().getMutableMap().putAll(map);
                // Bit 32 marks the tokenDocs map as touched. It is set after putAll, so if putAll
                // throws partway, the bit stays clear while some entries may already be in.
                this.bitField0_ |= 32;
                return this;
            }

            public PushPayloadBuilder putTokenDocs(String key, String value) {
                if (key == null) {
                    throw new NullPointerException("map key");
                }
                if (value == null) {
                    throw new NullPointerException("map value");
                }
                internalGetMutableTokenDocs().getMutableMap().put(key, value);
                // Both null checks run before the put, so a rejected entry leaves the map and its
                // bit unchanged.
                this.bitField0_ |= 32;
                return this;
            }

            public PushPayloadBuilder removeDocs(int i) {
                RepeatedFieldBuilder<PushPayload, PushPayloadBuilder, PushPayloadOrBuilder> repeatedFieldBuilder = this.docsBuilder_;
                // Without a repeated-field builder, docs_ may still be the shared empty list or an
                // immutable list, so it is copied to a mutable list before the removal. An index
                // out of range throws from the list.
                if (repeatedFieldBuilder == null) {
                    ensureDocsIsMutable();
                    this.docs_.remove(i);
                    onChanged();
                } else {
                    // With a builder active, the builder owns the list, and the removal and change
                    // notice are left to it.
                    repeatedFieldBuilder.remove(i);
                }
                return this;
            }

            public PushPayloadBuilder removeTokenDocs(String key) {
                if (key == null) {
                    throw new NullPointerException("map key");
                }
                internalGetMutableTokenDocs().getMutableMap().remove(key);
                return this;
            }

            public PushPayloadBuilder setAmplitudeEvent(boolean value) {
                this.amplitudeEvent_ = value;
                // Each scalar setter stores the value, then sets its own presence bit, then calls
                // onChanged so a parent builder sees the edit. Setting a value equal to the
                // default still marks it present. amplitudeEvent uses bit 262144 (1 << 18).
                this.bitField0_ |= 262144;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setAudioUrl(String value) {
                // getClass() is a null check that throws NullPointerException for a null value,
                // before any state or presence bit changes.
                value.getClass();
                this.audioUrl_ = value;
                // Integer.MIN_VALUE is bit 31, the last bit of bitField0_. Fields after audioUrl
                // keep their presence bits in bitField1_ (dialogLimit 1, maxLimitCount 2,
                // textCategory 4, mpFullArticle 8).
                this.bitField0_ |= Integer.MIN_VALUE;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setAudioUrlBytes(ByteString byteString) {
                // Null check first; checkByteStringIsUtf8 needs a real ByteString.
                byteString.getClass();
                // Invalid UTF-8 bytes are rejected here, at set time, so the lazy String getters
                // can always decode what was stored.
                checkByteStringIsUtf8(byteString);
                this.audioUrl_ = byteString;
                // Same bit 31 as setAudioUrl; the String and ByteString setters must share one
                // presence bit.
                this.bitField0_ |= Integer.MIN_VALUE;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setColor(int i) {
                this.color_ = i;
                // color uses bit 4 (1 << 2). Any int is accepted, with no range check.
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setColorFont(String value) {
                value.getClass();
                this.colorFont_ = value;
                this.bitField0_ |= 131072;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setColorFontBytes(ByteString byteString) {
                byteString.getClass();
                checkByteStringIsUtf8(byteString);
                this.colorFont_ = byteString;
                this.bitField0_ |= 131072;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setDialogLimit(int i) {
                this.dialogLimit_ = i;
                // dialogLimit is the first field held in bitField1_, at bit 1.
                this.bitField1_ |= 1;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setDocid(String value) {
                value.getClass();
                this.docid_ = value;
                // docid uses bit 134217728 (1 << 27), shared with setDocidBytes.
                this.bitField0_ |= 134217728;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setDocidBytes(ByteString byteString) {
                byteString.getClass();
                checkByteStringIsUtf8(byteString);
                this.docid_ = byteString;
                this.bitField0_ |= 134217728;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setGlobal(boolean value) {
                this.global_ = value;
                this.bitField0_ |= 32768;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setImage(String value) {
                value.getClass();
                this.image_ = value;
                // image uses bit 2 (1 << 1), shared with setImageBytes.
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setImageBytes(ByteString byteString) {
                byteString.getClass();
                checkByteStringIsUtf8(byteString);
                this.image_ = byteString;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setInstantShow(boolean value) {
                this.instantShow_ = value;
                this.bitField0_ |= 1048576;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setIsExplore(boolean value) {
                this.isExplore_ = value;
                this.bitField0_ |= 33554432;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setIsLocalNotification(boolean value) {
                this.isLocalNotification_ = value;
                // isLocalNotification uses bit 536870912 (1 << 29).
                this.bitField0_ |= 536870912;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setLimitCount(int i) {
                this.limitCount_ = i;
                // limitCount uses bit 67108864 (1 << 26). It has a separate bit from
                // maxLimitCount, which is kept in bitField1_ at bit 2.
                this.bitField0_ |= 67108864;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setLocalHour(int i) {
                this.localHour_ = i;
                // localHour uses bit 16777216 (1 << 24). Any int is stored, with no 0 to 23 check.
                this.bitField0_ |= 16777216;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setMaxLimitCount(int i) {
                this.maxLimitCount_ = i;
                this.bitField1_ |= 2;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setMpFullArticle(boolean value) {
                this.mpFullArticle_ = value;
                // mpFullArticle uses bit 8 of bitField1_.
                this.bitField1_ |= 8;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setOnlineEvent(boolean value) {
                this.onlineEvent_ = value;
                this.bitField0_ |= 524288;
                onChanged();
                return this;
            }

            public PushPayloadBuilder setPriority(int i) {
                this.priority_ = i;
                // priority uses bit 512 (1 << 9); negative values are stored as given.
                this.bitField0_ |= 512;
                onChanged();
                return this;
            }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return pushPayloadDescriptor;
      }

      @SuppressWarnings({"rawtypes"})
      protected com.google.protobuf.MapField internalGetMapField(
          int number) {
        switch (number) {
          case 6:
            return internalGetTokenDocs();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      @SuppressWarnings({"rawtypes"})
      protected com.google.protobuf.MapField internalGetMutableMapField(
          int number) {
        switch (number) {
          case 6:
            return internalGetMutableTokenDocs();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }

      // Construct using PushPayload.newBuilder()
      private PushPayloadBuilder() {

      }
      @java.lang.Override
      public PushPayloadBuilder clear() {
        super.clear();
        bitField0_ = 0;
        bitField1_ = 0;
        rtype_ = "";
        image_ = "";
        color_ = 0;
        ttl_ = 0;
        token_ = "";
        internalGetMutableTokenDocs().clear();
        aps_ = null;
        if (apsBuilder_ != null) {
          apsBuilder_.dispose();
          apsBuilder_ = null;
        }
        style_ = 0;
        rid_ = "";
        priority_ = 0;
        time_ = "";
        ts_ = 0L;
        source_ = "";
        reason_ = "";
        subtitle_ = "";
        global_ = false;
        pt_ = "";
        colorFont_ = "";
        amplitudeEvent_ = false;
        onlineEvent_ = false;
        instantShow_ = false;
        showMax_ = 0;
        webUrl_ = "";
        pushId_ = "";
        localHour_ = 0;
        isExplore_ = false;
        limitCount_ = 0;
        docid_ = "";
        pushSource_ = "";
        isLocalNotification_ = false;
        if (docsBuilder_ == null) {
          docs_ = java.util.Collections.emptyList();
        } else {
          docs_ = null;
          docsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x40000000);
        audioUrl_ = "";
        dialogLimit_ = 0;
        maxLimitCount_ = 0;
        textCategory_ = null;
        if (textCategoryBuilder_ != null) {
          textCategoryBuilder_.dispose();
          textCategoryBuilder_ = null;
        }
        mpFullArticle_ = false;
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return pushPayloadDescriptor;
      }

      @java.lang.Override
      public PushPayload getDefaultInstanceForType() {
        return PushPayload.getDefaultInstance();
      }

      @java.lang.Override
      public PushPayload build() {
        PushPayload result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public PushPayload buildPartial() {
        PushPayload result = new PushPayload(this);
        buildPartialRepeatedFields(result);
        if (bitField0_ != 0) { buildPartial0(result); }
        if (bitField1_ != 0) { buildPartial1(result); }
        onBuilt();
        return result;
      }

      private void buildPartialRepeatedFields(PushPayload result) {
        if (docsBuilder_ == null) {
          if (((bitField0_ & 0x40000000) != 0)) {
            docs_ = java.util.Collections.unmodifiableList(docs_);
            bitField0_ = (bitField0_ & ~0x40000000);
          }
          result.docs_ = docs_;
        } else {
          result.docs_ = docsBuilder_.build();
        }
      }

      private void buildPartial1(PushPayload result) {
        int from_bitField1_ = bitField1_;
        if (((from_bitField1_ & 0x00000001) != 0)) {
          result.dialogLimit_ = dialogLimit_;
        }
        if (((from_bitField1_ & 0x00000002) != 0)) {
          result.maxLimitCount_ = maxLimitCount_;
        }
        if (((from_bitField1_ & 0x00000004) != 0)) {
          result.textCategory_ = textCategoryBuilder_ == null
              ? textCategory_
              : textCategoryBuilder_.build();
        }
        if (((from_bitField1_ & 0x00000008) != 0)) {
          result.mpFullArticle_ = mpFullArticle_;
        }
      }
      @java.lang.Override
      public PushPayloadBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof PushPayload) {
          return mergeFrom((PushPayload)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      /**
       * <code>string rtype = 1;</code>
       * @param value The rtype to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setRtype(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        rtype_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>string rtype = 1;</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearRtype() {
        rtype_ = getDefaultInstance().getRtype();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      /**
       * <code>string rtype = 1;</code>
       * @param value The bytes for rtype to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setRtypeBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        rtype_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>string image = 2;</code>
       * @return The image.
       */
      public java.lang.String getImage() {
        java.lang.Object ref = image_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          image_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string image = 2;</code>
       * @return The bytes for image.
       */
      public com.google.protobuf.ByteString
          getImageBytes() {
        java.lang.Object ref = image_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          image_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string image = 2;</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearImage() {
        image_ = getDefaultInstance().getImage();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
      /**
       * <code>int32 color = 3;</code>
       * @return The color.
       */
      @java.lang.Override
      public int getColor() {
        return color_;
      }
      /**
       * <code>int32 color = 3;</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearColor() {
        bitField0_ = (bitField0_ & ~0x00000004);
        color_ = 0;
        onChanged();
        return this;
      }
      /**
       * <code>int32 ttl = 4;</code>
       * @param value The ttl to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setTtl(int value) {
        
        ttl_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>int32 ttl = 4;</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearTtl() {
        bitField0_ = (bitField0_ & ~0x00000008);
        ttl_ = 0;
        onChanged();
        return this;
      }
      /**
       * <code>string token = 5;</code>
       * @param value The token to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setToken(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        token_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      /**
       * <code>string token = 5;</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearToken() {
        token_ = getDefaultInstance().getToken();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }
      /**
       * <code>string token = 5;</code>
       * @param value The bytes for token to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setTokenBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        token_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      private com.google.protobuf.MapField<java.lang.String, java.lang.String>
          internalGetTokenDocs() {
        if (tokenDocs_ == null) {
          return com.google.protobuf.MapField.emptyMapField(
              TokenDocsDefaultEntry.defaultEntry);
        }
        return tokenDocs_;
      }
      private com.google.protobuf.MapField<java.lang.String, java.lang.String>
          internalGetMutableTokenDocs() {
        if (tokenDocs_ == null) {
          tokenDocs_ = com.google.protobuf.MapField.newMapField(
              TokenDocsDefaultEntry.defaultEntry);
        }
        if (!tokenDocs_.isMutable()) {
          tokenDocs_ = tokenDocs_.copy();
        }
        bitField0_ |= 0x00000020;
        onChanged();
        return tokenDocs_;
      }
      /**
       * <code>map&lt;string, string&gt; token_docs = 6;</code>
       */
      @java.lang.Override
      public boolean containsTokenDocs(
          java.lang.String key) {
        if (key == null) { throw new NullPointerException("map key"); }
        return internalGetTokenDocs().getMap().containsKey(key);
      }
      public PushPayloadBuilder clearTokenDocs() {
        bitField0_ = (bitField0_ & ~0x00000020);
        internalGetMutableTokenDocs().getMutableMap()
            .clear();
        return this;
      }
      /**
       * <code>.push.v1.PushPayloadAps aps = 7;</code>
       * @return The aps.
       */
      public PushPayloadAps getAps() {
        if (apsBuilder_ == null) {
          return aps_ == null ? PushPayloadAps.getDefaultInstance() : aps_;
        } else {
          return apsBuilder_.getMessage();
        }
      }
      /**
       * <code>.push.v1.PushPayloadAps aps = 7;</code>
       */
      public PushPayloadBuilder setAps(PushPayloadAps value) {
        if (apsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          aps_ = value;
        } else {
          apsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }
      /**
       * <code>.push.v1.PushPayloadAps aps = 7;</code>
       */
      public PushPayloadBuilder setAps(
          PushPayloadAps.PushPayloadApsBuilder builderForValue) {
        if (apsBuilder_ == null) {
          aps_ = builderForValue.build();
        } else {
          apsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }
      /**
       * <code>.push.v1.PushPayloadAps aps = 7;</code>
       */
      public PushPayloadBuilder clearAps() {
        bitField0_ = (bitField0_ & ~0x00000040);
        aps_ = null;
        if (apsBuilder_ != null) {
          apsBuilder_.dispose();
          apsBuilder_ = null;
        }
        onChanged();
        return this;
      }
      /**
       * <code>.push.v1.PushPayloadAps aps = 7;</code>
       */
      public PushPayloadAps.PushPayloadApsBuilder getApsBuilder() {
        bitField0_ |= 0x00000040;
        onChanged();
        return getApsFieldBuilder().getBuilder();
      }
      /**
       * <code>.push.v1.PushPayloadAps aps = 7;</code>
       */
      public PushPayloadApsOrBuilder getApsOrBuilder() {
        if (apsBuilder_ != null) {
          return apsBuilder_.getMessageOrBuilder();
        } else {
          return aps_ == null ?
              PushPayloadAps.getDefaultInstance() : aps_;
        }
      }
      /**
       * <code>.push.v1.PushPayloadAps aps = 7;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          PushPayloadAps, PushPayloadAps.PushPayloadApsBuilder, PushPayloadApsOrBuilder> 
          getApsFieldBuilder() {
        if (apsBuilder_ == null) {
          apsBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              PushPayloadAps, PushPayloadAps.PushPayloadApsBuilder, PushPayloadApsOrBuilder>(
                  getAps(),
                  getParentForChildren(),
                  isClean());
          aps_ = null;
        }
        return apsBuilder_;
      }
      /**
       * <code>int32 style = 8;</code>
       * @param value The style to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setStyle(int value) {
        
        style_ = value;
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }
      /**
       * <code>int32 style = 8;</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearStyle() {
        bitField0_ = (bitField0_ & ~0x00000080);
        style_ = 0;
        onChanged();
        return this;
      }
      /**
       * <code>string rid = 9;</code>
       * @param value The rid to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setRid(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        rid_ = value;
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
      }
      /**
       * <code>string rid = 9;</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearRid() {
        rid_ = getDefaultInstance().getRid();
        bitField0_ = (bitField0_ & ~0x00000100);
        onChanged();
        return this;
      }
      /**
       * <code>string rid = 9;</code>
       * @param value The bytes for rid to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setRidBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        rid_ = value;
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
      }
      /**
       * <code>int32 priority = 10;</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearPriority() {
        bitField0_ = (bitField0_ & ~0x00000200);
        priority_ = 0;
        onChanged();
        return this;
      }
      /**
       * <code>string time = 11;</code>
       * @param value The time to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setTime(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        time_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }
      /**
       * <code>string time = 11;</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearTime() {
        time_ = getDefaultInstance().getTime();
        bitField0_ = (bitField0_ & ~0x00000400);
        onChanged();
        return this;
      }
      /**
       * <code>string time = 11;</code>
       * @param value The bytes for time to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setTimeBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        time_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }
      /**
       * <code>int64 ts = 12;</code>
       * @param value The ts to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setTs(long value) {
        
        ts_ = value;
        bitField0_ |= 0x00000800;
        onChanged();
        return this;
      }
      /**
       * <code>int64 ts = 12;</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearTs() {
        bitField0_ = (bitField0_ & ~0x00000800);
        ts_ = 0L;
        onChanged();
        return this;
      }
      /**
       * <code>string source = 13;</code>
       * @param value The source to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setSource(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        source_ = value;
        bitField0_ |= 0x00001000;
        onChanged();
        return this;
      }
      /**
       * <code>string source = 13;</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearSource() {
        source_ = getDefaultInstance().getSource();
        bitField0_ = (bitField0_ & ~0x00001000);
        onChanged();
        return this;
      }
      /**
       * <code>string source = 13;</code>
       * @param value The bytes for source to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setSourceBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        source_ = value;
        bitField0_ |= 0x00001000;
        onChanged();
        return this;
      }
      /**
       * <code>string reason = 14;</code>
       * @param value The reason to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setReason(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        reason_ = value;
        bitField0_ |= 0x00002000;
        onChanged();
        return this;
      }
      /**
       * <code>string reason = 14;</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearReason() {
        reason_ = getDefaultInstance().getReason();
        bitField0_ = (bitField0_ & ~0x00002000);
        onChanged();
        return this;
      }
      /**
       * <code>string reason = 14;</code>
       * @param value The bytes for reason to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setReasonBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        reason_ = value;
        bitField0_ |= 0x00002000;
        onChanged();
        return this;
      }
      /**
       * <code>string subtitle = 15;</code>
       * @param value The subtitle to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setSubtitle(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        subtitle_ = value;
        bitField0_ |= 0x00004000;
        onChanged();
        return this;
      }
      /**
       * <code>string subtitle = 15;</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearSubtitle() {
        subtitle_ = getDefaultInstance().getSubtitle();
        bitField0_ = (bitField0_ & ~0x00004000);
        onChanged();
        return this;
      }
      /**
       * <code>string subtitle = 15;</code>
       * @param value The bytes for subtitle to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setSubtitleBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        subtitle_ = value;
        bitField0_ |= 0x00004000;
        onChanged();
        return this;
      }
      /**
       * <code>bool global = 16;</code>
       * @return The global.
       */
      @java.lang.Override
      public boolean getGlobal() {
        return global_;
      }
      /**
       * <code>bool global = 16;</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearGlobal() {
        bitField0_ = (bitField0_ & ~0x00008000);
        global_ = false;
        onChanged();
        return this;
      }
      /**
       * <code>string pt = 17 [json_name = "PT"];</code>
       * @param value The pt to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setPt(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        pt_ = value;
        bitField0_ |= 0x00010000;
        onChanged();
        return this;
      }
      /**
       * <code>string pt = 17 [json_name = "PT"];</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearPt() {
        pt_ = getDefaultInstance().getPt();
        bitField0_ = (bitField0_ & ~0x00010000);
        onChanged();
        return this;
      }
      /**
       * <code>string pt = 17 [json_name = "PT"];</code>
       * @param value The bytes for pt to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setPtBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        pt_ = value;
        bitField0_ |= 0x00010000;
        onChanged();
        return this;
      }
      /**
       * <code>string color_font = 18 [json_name = "color_font"];</code>
       * @return The colorFont.
       */
      public java.lang.String getColorFont() {
        java.lang.Object ref = colorFont_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          colorFont_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string color_font = 18 [json_name = "color_font"];</code>
       * @return The bytes for colorFont.
       */
      public com.google.protobuf.ByteString
          getColorFontBytes() {
        java.lang.Object ref = colorFont_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          colorFont_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string color_font = 18 [json_name = "color_font"];</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearColorFont() {
        colorFont_ = getDefaultInstance().getColorFont();
        bitField0_ = (bitField0_ & ~0x00020000);
        onChanged();
        return this;
      }
      /**
       * <code>bool amplitude_event = 19 [json_name = "amplitude_event"];</code>
       * @return The amplitudeEvent.
       */
      @java.lang.Override
      public boolean getAmplitudeEvent() {
        return amplitudeEvent_;
      }
      /**
       * <code>bool amplitude_event = 19 [json_name = "amplitude_event"];</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearAmplitudeEvent() {
        bitField0_ = (bitField0_ & ~0x00040000);
        amplitudeEvent_ = false;
        onChanged();
        return this;
      }
      /**
       * <code>bool online_event = 20 [json_name = "online_event"];</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearOnlineEvent() {
        bitField0_ = (bitField0_ & ~0x00080000);
        onlineEvent_ = false;
        onChanged();
        return this;
      }
      /**
       * <code>bool instant_show = 21 [json_name = "instant_show"];</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearInstantShow() {
        bitField0_ = (bitField0_ & ~0x00100000);
        instantShow_ = false;
        onChanged();
        return this;
      }
      /**
       * <code>int32 show_max = 22 [json_name = "show_max"];</code>
       * @param value The showMax to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setShowMax(int value) {
        
        showMax_ = value;
        bitField0_ |= 0x00200000;
        onChanged();
        return this;
      }
      /**
       * <code>int32 show_max = 22 [json_name = "show_max"];</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearShowMax() {
        bitField0_ = (bitField0_ & ~0x00200000);
        showMax_ = 0;
        onChanged();
        return this;
      }
      /**
       * <code>string web_url = 23 [json_name = "web_url"];</code>
       * @param value The webUrl to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setWebUrl(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        webUrl_ = value;
        bitField0_ |= 0x00400000;
        onChanged();
        return this;
      }
      /**
       * <code>string web_url = 23 [json_name = "web_url"];</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearWebUrl() {
        webUrl_ = getDefaultInstance().getWebUrl();
        bitField0_ = (bitField0_ & ~0x00400000);
        onChanged();
        return this;
      }
      /**
       * <code>string web_url = 23 [json_name = "web_url"];</code>
       * @param value The bytes for webUrl to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setWebUrlBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        webUrl_ = value;
        bitField0_ |= 0x00400000;
        onChanged();
        return this;
      }
      /**
       * <code>string push_id = 24 [json_name = "push_id"];</code>
       * @param value The pushId to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setPushId(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        pushId_ = value;
        bitField0_ |= 0x00800000;
        onChanged();
        return this;
      }
      /**
       * <code>string push_id = 24 [json_name = "push_id"];</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearPushId() {
        pushId_ = getDefaultInstance().getPushId();
        bitField0_ = (bitField0_ & ~0x00800000);
        onChanged();
        return this;
      }
      /**
       * <code>string push_id = 24 [json_name = "push_id"];</code>
       * @param value The bytes for pushId to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setPushIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        pushId_ = value;
        bitField0_ |= 0x00800000;
        onChanged();
        return this;
      }
      /**
       * <code>int32 local_hour = 25 [json_name = "local_hour"];</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearLocalHour() {
        bitField0_ = (bitField0_ & ~0x01000000);
        localHour_ = 0;
        onChanged();
        return this;
      }
      /**
       * <code>bool is_explore = 26 [json_name = "is_explore"];</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearIsExplore() {
        bitField0_ = (bitField0_ & ~0x02000000);
        isExplore_ = false;
        onChanged();
        return this;
      }
      /**
       * <code>int32 limit_count = 27 [json_name = "limit_count"];</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearLimitCount() {
        bitField0_ = (bitField0_ & ~0x04000000);
        limitCount_ = 0;
        onChanged();
        return this;
      }
      /**
       * <code>string docid = 28;</code>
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
       * <code>string docid = 28;</code>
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
       * <code>string docid = 28;</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearDocid() {
        docid_ = getDefaultInstance().getDocid();
        bitField0_ = (bitField0_ & ~0x08000000);
        onChanged();
        return this;
      }
      /**
       * <code>string push_source = 29 [json_name = "push_source"];</code>
       * @param value The pushSource to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setPushSource(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        pushSource_ = value;
        bitField0_ |= 0x10000000;
        onChanged();
        return this;
      }
      /**
       * <code>string push_source = 29 [json_name = "push_source"];</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearPushSource() {
        pushSource_ = getDefaultInstance().getPushSource();
        bitField0_ = (bitField0_ & ~0x10000000);
        onChanged();
        return this;
      }
      /**
       * <code>string push_source = 29 [json_name = "push_source"];</code>
       * @param value The bytes for pushSource to set.
       * @return This builder for chaining.
       */
      public PushPayloadBuilder setPushSourceBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        pushSource_ = value;
        bitField0_ |= 0x10000000;
        onChanged();
        return this;
      }
      /**
       * <code>bool is_local_notification = 30 [json_name = "is_local_notification"];</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearIsLocalNotification() {
        bitField0_ = (bitField0_ & ~0x20000000);
        isLocalNotification_ = false;
        onChanged();
        return this;
      }
      private void ensureDocsIsMutable() {
        if (!((bitField0_ & 0x40000000) != 0)) {
          docs_ = new java.util.ArrayList<PushPayload>(docs_);
          bitField0_ |= 0x40000000;
         }
      }

      /**
       * <code>repeated .push.v1.PushPayload docs = 31;</code>
       */
      public java.util.List<PushPayload> getDocsList() {
        if (docsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(docs_);
        } else {
          return docsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .push.v1.PushPayload docs = 31;</code>
       */
      public int getDocsCount() {
        if (docsBuilder_ == null) {
          return docs_.size();
        } else {
          return docsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .push.v1.PushPayload docs = 31;</code>
       */
      public PushPayload getDocs(int index) {
        if (docsBuilder_ == null) {
          return docs_.get(index);
        } else {
          return docsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .push.v1.PushPayload docs = 31;</code>
       */
      public PushPayloadBuilder setDocs(
          int index, PushPayload value) {
        if (docsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocsIsMutable();
          docs_.set(index, value);
          onChanged();
        } else {
          docsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .push.v1.PushPayload docs = 31;</code>
       */
      public PushPayloadBuilder setDocs(
          int index, PushPayload.PushPayloadBuilder builderForValue) {
        if (docsBuilder_ == null) {
          ensureDocsIsMutable();
          docs_.set(index, builderForValue.build());
          onChanged();
        } else {
          docsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .push.v1.PushPayload docs = 31;</code>
       */
      public PushPayloadBuilder addDocs(PushPayload value) {
        if (docsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocsIsMutable();
          docs_.add(value);
          onChanged();
        } else {
          docsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .push.v1.PushPayload docs = 31;</code>
       */
      public PushPayloadBuilder addDocs(
          int index, PushPayload value) {
        if (docsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocsIsMutable();
          docs_.add(index, value);
          onChanged();
        } else {
          docsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .push.v1.PushPayload docs = 31;</code>
       */
      public PushPayloadBuilder addAllDocs(
          java.lang.Iterable<? extends PushPayload> values) {
        if (docsBuilder_ == null) {
          ensureDocsIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, docs_);
          onChanged();
        } else {
          docsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .push.v1.PushPayload docs = 31;</code>
       */
      public PushPayloadBuilder clearDocs() {
        if (docsBuilder_ == null) {
          docs_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x40000000);
          onChanged();
        } else {
          docsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .push.v1.PushPayload docs = 31;</code>
       */
      public PushPayload.PushPayloadBuilder getDocsBuilder(
          int index) {
        return getDocsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .push.v1.PushPayload docs = 31;</code>
       */
      public PushPayloadOrBuilder getDocsOrBuilder(
          int index) {
        if (docsBuilder_ == null) {
          return docs_.get(index);  } else {
          return docsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .push.v1.PushPayload docs = 31;</code>
       */
      public java.util.List<? extends PushPayloadOrBuilder> 
           getDocsOrBuilderList() {
        if (docsBuilder_ != null) {
          return docsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(docs_);
        }
      }
      /**
       * <code>repeated .push.v1.PushPayload docs = 31;</code>
       */
      public PushPayload.PushPayloadBuilder addDocsBuilder() {
        return getDocsFieldBuilder().addBuilder(
            PushPayload.getDefaultInstance());
      }
      /**
       * <code>repeated .push.v1.PushPayload docs = 31;</code>
       */
      public PushPayload.PushPayloadBuilder addDocsBuilder(
          int index) {
        return getDocsFieldBuilder().addBuilder(
            index, PushPayload.getDefaultInstance());
      }
      /**
       * <code>repeated .push.v1.PushPayload docs = 31;</code>
       */
      public java.util.List<PushPayload.PushPayloadBuilder> 
           getDocsBuilderList() {
        return getDocsFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          PushPayload, PushPayload.PushPayloadBuilder, PushPayloadOrBuilder> 
          getDocsFieldBuilder() {
        if (docsBuilder_ == null) {
          docsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              PushPayload, PushPayload.PushPayloadBuilder, PushPayloadOrBuilder>(
                  docs_,
                  ((bitField0_ & 0x40000000) != 0),
                  getParentForChildren(),
                  isClean());
          docs_ = null;
        }
        return docsBuilder_;
      }
      /**
       * <code>string audio_url = 32 [json_name = "audio_url"];</code>
       * @return The audioUrl.
       */
      public java.lang.String getAudioUrl() {
        java.lang.Object ref = audioUrl_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          audioUrl_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string audio_url = 32 [json_name = "audio_url"];</code>
       * @return The bytes for audioUrl.
       */
      public com.google.protobuf.ByteString
          getAudioUrlBytes() {
        java.lang.Object ref = audioUrl_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          audioUrl_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string audio_url = 32 [json_name = "audio_url"];</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearAudioUrl() {
        audioUrl_ = getDefaultInstance().getAudioUrl();
        bitField0_ = (bitField0_ & ~0x80000000);
        onChanged();
        return this;
      }
      /**
       * <code>int32 dialog_limit = 33 [json_name = "dialog_limit"];</code>
       * @return The dialogLimit.
       */
      @java.lang.Override
      public int getDialogLimit() {
        return dialogLimit_;
      }
      /**
       * <code>int32 dialog_limit = 33 [json_name = "dialog_limit"];</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearDialogLimit() {
        bitField1_ = (bitField1_ & ~0x00000001);
        dialogLimit_ = 0;
        onChanged();
        return this;
      }
      /**
       * <code>int32 max_limit_count = 34 [json_name = "max_limit_count"];</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearMaxLimitCount() {
        bitField1_ = (bitField1_ & ~0x00000002);
        maxLimitCount_ = 0;
        onChanged();
        return this;
      }
      /**
       * <code>.common.v1.TextCategory text_category = 35 [json_name = "text_category"];</code>
       */
      public PushPayloadBuilder setTextCategory(common.v1.Base.TextCategory value) {
        if (textCategoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          textCategory_ = value;
        } else {
          textCategoryBuilder_.setMessage(value);
        }
        bitField1_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>.common.v1.TextCategory text_category = 35 [json_name = "text_category"];</code>
       */
      public PushPayloadBuilder setTextCategory(
          common.v1.Base.TextCategory.Builder builderForValue) {
        if (textCategoryBuilder_ == null) {
          textCategory_ = builderForValue.build();
        } else {
          textCategoryBuilder_.setMessage(builderForValue.build());
        }
        bitField1_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>.common.v1.TextCategory text_category = 35 [json_name = "text_category"];</code>
       */
      public PushPayloadBuilder clearTextCategory() {
        bitField1_ = (bitField1_ & ~0x00000004);
        textCategory_ = null;
        if (textCategoryBuilder_ != null) {
          textCategoryBuilder_.dispose();
          textCategoryBuilder_ = null;
        }
        onChanged();
        return this;
      }
      /**
       * <code>.common.v1.TextCategory text_category = 35 [json_name = "text_category"];</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          common.v1.Base.TextCategory, common.v1.Base.TextCategory.Builder, common.v1.Base.TextCategoryOrBuilder> 
          getTextCategoryFieldBuilder() {
        if (textCategoryBuilder_ == null) {
          textCategoryBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              common.v1.Base.TextCategory, common.v1.Base.TextCategory.Builder, common.v1.Base.TextCategoryOrBuilder>(
                  getTextCategory(),
                  getParentForChildren(),
                  isClean());
          textCategory_ = null;
        }
        return textCategoryBuilder_;
      }
      /**
       * <code>bool mp_full_article = 36 [json_name = "mp_full_article"];</code>
       * @return This builder for chaining.
       */
      public PushPayloadBuilder clearMpFullArticle() {
        bitField1_ = (bitField1_ & ~0x00000008);
        mpFullArticle_ = false;
        onChanged();
        return this;
      }
    }

        private Base.TextCategory textCategory_;
  private static final long serialVersionUID = 0L;
    // Use PushPayload.newBuilder() to construct.
    private PushPayload(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    private PushPayload() {
      rtype_ = "";
      image_ = "";
      token_ = "";
      rid_ = "";
      time_ = "";
      source_ = "";
      reason_ = "";
      subtitle_ = "";
      pt_ = "";
      colorFont_ = "";
      webUrl_ = "";
      pushId_ = "";
      docid_ = "";
      pushSource_ = "";
      docs_ = java.util.Collections.emptyList();
      audioUrl_ = "";
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return pushPayloadDescriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @java.lang.Override
    protected com.google.protobuf.MapField internalGetMapField(
        int number) {
      switch (number) {
        case 6:
          return internalGetTokenDocs();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @java.lang.Override
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PushPayload.class, PushPayload.PushPayloadBuilder.class);
    }

    public static final int RTYPE_FIELD_NUMBER = 1;
    /**
     * <code>string rtype = 1;</code>
     * @return The rtype.
     */
    @java.lang.Override
    public java.lang.String getRtype() {
      java.lang.Object ref = rtype_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        rtype_ = s;
        return s;
      }
    }
    /**
     * <code>string rtype = 1;</code>
     * @return The bytes for rtype.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRtypeBytes() {
      java.lang.Object ref = rtype_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        rtype_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int IMAGE_FIELD_NUMBER = 2;
    /**
     * <code>string image = 2;</code>
     * @return The image.
     */
    @java.lang.Override
    public java.lang.String getImage() {
      java.lang.Object ref = image_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        image_ = s;
        return s;
      }
    }
    /**
     * <code>string image = 2;</code>
     * @return The bytes for image.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getImageBytes() {
      java.lang.Object ref = image_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        image_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int COLOR_FIELD_NUMBER = 3;
    /**
     * <code>int32 color = 3;</code>
     * @return The color.
     */
    @java.lang.Override
    public int getColor() {
      return color_;
    }

    public static final int TTL_FIELD_NUMBER = 4;
    /**
     * <code>int32 ttl = 4;</code>
     * @return The ttl.
     */
    @java.lang.Override
    public int getTtl() {
      return ttl_;
    }

    public static final int TOKEN_FIELD_NUMBER = 5;
    /**
     * <code>string token = 5;</code>
     * @return The token.
     */
    @java.lang.Override
    public java.lang.String getToken() {
      java.lang.Object ref = token_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        token_ = s;
        return s;
      }
    }
    /**
     * <code>string token = 5;</code>
     * @return The bytes for token.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTokenBytes() {
      java.lang.Object ref = token_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        token_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int TOKEN_DOCS_FIELD_NUMBER = 6;
    private com.google.protobuf.MapField<java.lang.String, java.lang.String>
    internalGetTokenDocs() {
      if (tokenDocs_ == null) {
        return com.google.protobuf.MapField.emptyMapField(
            TokenDocsDefaultEntry.defaultEntry);
      }
      return tokenDocs_;
    }
    public int getTokenDocsCount() {
      return internalGetTokenDocs().getMap().size();
    }
    /**
     * <code>map&lt;string, string&gt; token_docs = 6;</code>
     */
    @java.lang.Override
    public boolean containsTokenDocs(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException("map key"); }
      return internalGetTokenDocs().getMap().containsKey(key);
    }
    /**
     * Use {@link #getTokenDocsMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, java.lang.String> getTokenDocs() {
      return getTokenDocsMap();
    }
    /**
     * <code>map&lt;string, string&gt; token_docs = 6;</code>
     */
    @java.lang.Override
    public java.util.Map<java.lang.String, java.lang.String> getTokenDocsMap() {
      return internalGetTokenDocs().getMap();
    }
    /**
     * <code>map&lt;string, string&gt; token_docs = 6;</code>
     */
    @java.lang.Override
    public /* nullable */
java.lang.String getTokenDocsOrDefault(
        java.lang.String key,
        /* nullable */
java.lang.String defaultValue) {
      if (key == null) { throw new NullPointerException("map key"); }
      java.util.Map<java.lang.String, java.lang.String> map =
          internalGetTokenDocs().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, string&gt; token_docs = 6;</code>
     */
    @java.lang.Override
    public java.lang.String getTokenDocsOrThrow(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException("map key"); }
      java.util.Map<java.lang.String, java.lang.String> map =
          internalGetTokenDocs().getMap();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }

    public static final int APS_FIELD_NUMBER = 7;
    /**
     * <code>.push.v1.PushPayloadAps aps = 7;</code>
     * @return Whether the aps field is set.
     */
    @java.lang.Override
    public boolean hasAps() {
      return aps_ != null;
    }
    /**
     * <code>.push.v1.PushPayloadAps aps = 7;</code>
     * @return The aps.
     */
    @java.lang.Override
    public PushPayloadAps getAps() {
      return aps_ == null ? PushPayloadAps.getDefaultInstance() : aps_;
    }
    /**
     * <code>.push.v1.PushPayloadAps aps = 7;</code>
     */
    @java.lang.Override
    public PushPayloadApsOrBuilder getApsOrBuilder() {
      return aps_ == null ? PushPayloadAps.getDefaultInstance() : aps_;
    }

    public static final int STYLE_FIELD_NUMBER = 8;
    /**
     * <code>int32 style = 8;</code>
     * @return The style.
     */
    @java.lang.Override
    public int getStyle() {
      return style_;
    }

    public static final int RID_FIELD_NUMBER = 9;
    /**
     * <code>string rid = 9;</code>
     * @return The rid.
     */
    @java.lang.Override
    public java.lang.String getRid() {
      java.lang.Object ref = rid_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        rid_ = s;
        return s;
      }
    }
    /**
     * <code>string rid = 9;</code>
     * @return The bytes for rid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRidBytes() {
      java.lang.Object ref = rid_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        rid_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int PRIORITY_FIELD_NUMBER = 10;
    /**
     * <code>int32 priority = 10;</code>
     * @return The priority.
     */
    @java.lang.Override
    public int getPriority() {
      return priority_;
    }

    public static final int TIME_FIELD_NUMBER = 11;
    /**
     * <code>string time = 11;</code>
     * @return The time.
     */
    @java.lang.Override
    public java.lang.String getTime() {
      java.lang.Object ref = time_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        time_ = s;
        return s;
      }
    }
    /**
     * <code>string time = 11;</code>
     * @return The bytes for time.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTimeBytes() {
      java.lang.Object ref = time_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        time_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int TS_FIELD_NUMBER = 12;
    /**
     * <code>int64 ts = 12;</code>
     * @return The ts.
     */
    @java.lang.Override
    public long getTs() {
      return ts_;
    }

    public static final int SOURCE_FIELD_NUMBER = 13;
    /**
     * <code>string source = 13;</code>
     * @return The source.
     */
    @java.lang.Override
    public java.lang.String getSource() {
      java.lang.Object ref = source_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        source_ = s;
        return s;
      }
    }
    /**
     * <code>string source = 13;</code>
     * @return The bytes for source.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSourceBytes() {
      java.lang.Object ref = source_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        source_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int REASON_FIELD_NUMBER = 14;
    /**
     * <code>string reason = 14;</code>
     * @return The reason.
     */
    @java.lang.Override
    public java.lang.String getReason() {
      java.lang.Object ref = reason_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        reason_ = s;
        return s;
      }
    }
    /**
     * <code>string reason = 14;</code>
     * @return The bytes for reason.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getReasonBytes() {
      java.lang.Object ref = reason_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        reason_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int SUBTITLE_FIELD_NUMBER = 15;
    /**
     * <code>string subtitle = 15;</code>
     * @return The subtitle.
     */
    @java.lang.Override
    public java.lang.String getSubtitle() {
      java.lang.Object ref = subtitle_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        subtitle_ = s;
        return s;
      }
    }
    /**
     * <code>string subtitle = 15;</code>
     * @return The bytes for subtitle.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSubtitleBytes() {
      java.lang.Object ref = subtitle_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        subtitle_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int GLOBAL_FIELD_NUMBER = 16;
    /**
     * <code>bool global = 16;</code>
     * @return The global.
     */
    @java.lang.Override
    public boolean getGlobal() {
      return global_;
    }

    public static final int PT_FIELD_NUMBER = 17;
    /**
     * <code>string pt = 17 [json_name = "PT"];</code>
     * @return The pt.
     */
    @java.lang.Override
    public java.lang.String getPt() {
      java.lang.Object ref = pt_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        pt_ = s;
        return s;
      }
    }
    /**
     * <code>string pt = 17 [json_name = "PT"];</code>
     * @return The bytes for pt.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPtBytes() {
      java.lang.Object ref = pt_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        pt_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int COLOR_FONT_FIELD_NUMBER = 18;
    /**
     * <code>string color_font = 18 [json_name = "color_font"];</code>
     * @return The colorFont.
     */
    @java.lang.Override
    public java.lang.String getColorFont() {
      java.lang.Object ref = colorFont_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        colorFont_ = s;
        return s;
      }
    }
    /**
     * <code>string color_font = 18 [json_name = "color_font"];</code>
     * @return The bytes for colorFont.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getColorFontBytes() {
      java.lang.Object ref = colorFont_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        colorFont_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int AMPLITUDE_EVENT_FIELD_NUMBER = 19;
    /**
     * <code>bool amplitude_event = 19 [json_name = "amplitude_event"];</code>
     * @return The amplitudeEvent.
     */
    @java.lang.Override
    public boolean getAmplitudeEvent() {
      return amplitudeEvent_;
    }

    public static final int ONLINE_EVENT_FIELD_NUMBER = 20;
    /**
     * <code>bool online_event = 20 [json_name = "online_event"];</code>
     * @return The onlineEvent.
     */
    @java.lang.Override
    public boolean getOnlineEvent() {
      return onlineEvent_;
    }

    public static final int INSTANT_SHOW_FIELD_NUMBER = 21;
    /**
     * <code>bool instant_show = 21 [json_name = "instant_show"];</code>
     * @return The instantShow.
     */
    @java.lang.Override
    public boolean getInstantShow() {
      return instantShow_;
    }

    public static final int SHOW_MAX_FIELD_NUMBER = 22;
    /**
     * <code>int32 show_max = 22 [json_name = "show_max"];</code>
     * @return The showMax.
     */
    @java.lang.Override
    public int getShowMax() {
      return showMax_;
    }

    public static final int WEB_URL_FIELD_NUMBER = 23;
    /**
     * <code>string web_url = 23 [json_name = "web_url"];</code>
     * @return The webUrl.
     */
    @java.lang.Override
    public java.lang.String getWebUrl() {
      java.lang.Object ref = webUrl_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        webUrl_ = s;
        return s;
      }
    }
    /**
     * <code>string web_url = 23 [json_name = "web_url"];</code>
     * @return The bytes for webUrl.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getWebUrlBytes() {
      java.lang.Object ref = webUrl_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        webUrl_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int PUSH_ID_FIELD_NUMBER = 24;
    /**
     * <code>string push_id = 24 [json_name = "push_id"];</code>
     * @return The pushId.
     */
    @java.lang.Override
    public java.lang.String getPushId() {
      java.lang.Object ref = pushId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        pushId_ = s;
        return s;
      }
    }
    /**
     * <code>string push_id = 24 [json_name = "push_id"];</code>
     * @return The bytes for pushId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPushIdBytes() {
      java.lang.Object ref = pushId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        pushId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int LOCAL_HOUR_FIELD_NUMBER = 25;
    /**
     * <code>int32 local_hour = 25 [json_name = "local_hour"];</code>
     * @return The localHour.
     */
    @java.lang.Override
    public int getLocalHour() {
      return localHour_;
    }

    public static final int IS_EXPLORE_FIELD_NUMBER = 26;
    /**
     * <code>bool is_explore = 26 [json_name = "is_explore"];</code>
     * @return The isExplore.
     */
    @java.lang.Override
    public boolean getIsExplore() {
      return isExplore_;
    }

    public static final int LIMIT_COUNT_FIELD_NUMBER = 27;
    /**
     * <code>int32 limit_count = 27 [json_name = "limit_count"];</code>
     * @return The limitCount.
     */
    @java.lang.Override
    public int getLimitCount() {
      return limitCount_;
    }

    public static final int DOCID_FIELD_NUMBER = 28;
    /**
     * <code>string docid = 28;</code>
     * @return The docid.
     */
    @java.lang.Override
    public java.lang.String getDocid() {
      java.lang.Object ref = docid_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        docid_ = s;
        return s;
      }
    }
    /**
     * <code>string docid = 28;</code>
     * @return The bytes for docid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocidBytes() {
      java.lang.Object ref = docid_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        docid_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int PUSH_SOURCE_FIELD_NUMBER = 29;
    /**
     * <code>string push_source = 29 [json_name = "push_source"];</code>
     * @return The pushSource.
     */
    @java.lang.Override
    public java.lang.String getPushSource() {
      java.lang.Object ref = pushSource_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        pushSource_ = s;
        return s;
      }
    }
    /**
     * <code>string push_source = 29 [json_name = "push_source"];</code>
     * @return The bytes for pushSource.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPushSourceBytes() {
      java.lang.Object ref = pushSource_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        pushSource_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int IS_LOCAL_NOTIFICATION_FIELD_NUMBER = 30;
    /**
     * <code>bool is_local_notification = 30 [json_name = "is_local_notification"];</code>
     * @return The isLocalNotification.
     */
    @java.lang.Override
    public boolean getIsLocalNotification() {
      return isLocalNotification_;
    }

    public static final int DOCS_FIELD_NUMBER = 31;
    /**
     * <code>repeated .push.v1.PushPayload docs = 31;</code>
     */
    @java.lang.Override
    public java.util.List<PushPayload> getDocsList() {
      return docs_;
    }
    /**
     * <code>repeated .push.v1.PushPayload docs = 31;</code>
     */
    @java.lang.Override
    public java.util.List<? extends PushPayloadOrBuilder> 
        getDocsOrBuilderList() {
      return docs_;
    }
    /**
     * <code>repeated .push.v1.PushPayload docs = 31;</code>
     */
    @java.lang.Override
    public int getDocsCount() {
      return docs_.size();
    }
    /**
     * <code>repeated .push.v1.PushPayload docs = 31;</code>
     */
    @java.lang.Override
    public PushPayload getDocs(int index) {
      return docs_.get(index);
    }
    /**
     * <code>repeated .push.v1.PushPayload docs = 31;</code>
     */
    @java.lang.Override
    public PushPayloadOrBuilder getDocsOrBuilder(
        int index) {
      return docs_.get(index);
    }

    public static final int AUDIO_URL_FIELD_NUMBER = 32;
    /**
     * <code>string audio_url = 32 [json_name = "audio_url"];</code>
     * @return The audioUrl.
     */
    @java.lang.Override
    public java.lang.String getAudioUrl() {
      java.lang.Object ref = audioUrl_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        audioUrl_ = s;
        return s;
      }
    }
    /**
     * <code>string audio_url = 32 [json_name = "audio_url"];</code>
     * @return The bytes for audioUrl.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAudioUrlBytes() {
      java.lang.Object ref = audioUrl_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        audioUrl_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int DIALOG_LIMIT_FIELD_NUMBER = 33;
    /**
     * <code>int32 dialog_limit = 33 [json_name = "dialog_limit"];</code>
     * @return The dialogLimit.
     */
    @java.lang.Override
    public int getDialogLimit() {
      return dialogLimit_;
    }

    public static final int MAX_LIMIT_COUNT_FIELD_NUMBER = 34;
    /**
     * <code>int32 max_limit_count = 34 [json_name = "max_limit_count"];</code>
     * @return The maxLimitCount.
     */
    @java.lang.Override
    public int getMaxLimitCount() {
      return maxLimitCount_;
    }

    public static final int TEXT_CATEGORY_FIELD_NUMBER = 35;
    /**
     * <code>.common.v1.TextCategory text_category = 35 [json_name = "text_category"];</code>
     * @return Whether the textCategory field is set.
     */
    @java.lang.Override
    public boolean hasTextCategory() {
      return textCategory_ != null;
    }
    /**
     * <code>.common.v1.TextCategory text_category = 35 [json_name = "text_category"];</code>
     * @return The textCategory.
     */
    @java.lang.Override
    public common.v1.Base.TextCategory getTextCategory() {
      return textCategory_ == null ? common.v1.Base.TextCategory.getDefaultInstance() : textCategory_;
    }
    /**
     * <code>.common.v1.TextCategory text_category = 35 [json_name = "text_category"];</code>
     */
    @java.lang.Override
    public common.v1.Base.TextCategoryOrBuilder getTextCategoryOrBuilder() {
      return textCategory_ == null ? common.v1.Base.TextCategory.getDefaultInstance() : textCategory_;
    }

    public static final int MP_FULL_ARTICLE_FIELD_NUMBER = 36;
    /**
     * <code>bool mp_full_article = 36 [json_name = "mp_full_article"];</code>
     * @return The mpFullArticle.
     */
    @java.lang.Override
    public boolean getMpFullArticle() {
      return mpFullArticle_;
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
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(rtype_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 1, rtype_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(image_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 2, image_);
      }
      if (color_ != 0) {
        output.writeInt32(3, color_);
      }
      if (ttl_ != 0) {
        output.writeInt32(4, ttl_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(token_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 5, token_);
      }
      com.google.protobuf.GeneratedMessage
        .serializeStringMapTo(
          output,
          internalGetTokenDocs(),
          TokenDocsDefaultEntry.defaultEntry,
          6);
      if (aps_ != null) {
        output.writeMessage(7, getAps());
      }
      if (style_ != 0) {
        output.writeInt32(8, style_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(rid_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 9, rid_);
      }
      if (priority_ != 0) {
        output.writeInt32(10, priority_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(time_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 11, time_);
      }
      if (ts_ != 0L) {
        output.writeInt64(12, ts_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(source_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 13, source_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(reason_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 14, reason_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(subtitle_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 15, subtitle_);
      }
      if (global_ != false) {
        output.writeBool(16, global_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(pt_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 17, pt_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(colorFont_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 18, colorFont_);
      }
      if (amplitudeEvent_ != false) {
        output.writeBool(19, amplitudeEvent_);
      }
      if (onlineEvent_ != false) {
        output.writeBool(20, onlineEvent_);
      }
      if (instantShow_ != false) {
        output.writeBool(21, instantShow_);
      }
      if (showMax_ != 0) {
        output.writeInt32(22, showMax_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(webUrl_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 23, webUrl_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(pushId_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 24, pushId_);
      }
      if (localHour_ != 0) {
        output.writeInt32(25, localHour_);
      }
      if (isExplore_ != false) {
        output.writeBool(26, isExplore_);
      }
      if (limitCount_ != 0) {
        output.writeInt32(27, limitCount_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(docid_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 28, docid_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(pushSource_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 29, pushSource_);
      }
      if (isLocalNotification_ != false) {
        output.writeBool(30, isLocalNotification_);
      }
      for (int i = 0; i < docs_.size(); i++) {
        output.writeMessage(31, docs_.get(i));
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(audioUrl_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 32, audioUrl_);
      }
      if (dialogLimit_ != 0) {
        output.writeInt32(33, dialogLimit_);
      }
      if (maxLimitCount_ != 0) {
        output.writeInt32(34, maxLimitCount_);
      }
      if (textCategory_ != null) {
        output.writeMessage(35, getTextCategory());
      }
      if (mpFullArticle_ != false) {
        output.writeBool(36, mpFullArticle_);
      }
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(rtype_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(1, rtype_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(image_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(2, image_);
      }
      if (color_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, color_);
      }
      if (ttl_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, ttl_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(token_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(5, token_);
      }
      for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
           : internalGetTokenDocs().getMap().entrySet()) {
        com.google.protobuf.MapEntry<java.lang.String, java.lang.String>
        tokenDocs__ = TokenDocsDefaultEntry.defaultEntry.newBuilderForType()
            .setKey(entry.getKey())
            .setValue(entry.getValue())
            .build();
        size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(6, tokenDocs__);
      }
      if (aps_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, getAps());
      }
      if (style_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(8, style_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(rid_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(9, rid_);
      }
      if (priority_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(10, priority_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(time_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(11, time_);
      }
      if (ts_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(12, ts_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(source_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(13, source_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(reason_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(14, reason_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(subtitle_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(15, subtitle_);
      }
      if (global_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(16, global_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(pt_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(17, pt_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(colorFont_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(18, colorFont_);
      }
      if (amplitudeEvent_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(19, amplitudeEvent_);
      }
      if (onlineEvent_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(20, onlineEvent_);
      }
      if (instantShow_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(21, instantShow_);
      }
      if (showMax_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(22, showMax_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(webUrl_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(23, webUrl_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(pushId_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(24, pushId_);
      }
      if (localHour_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(25, localHour_);
      }
      if (isExplore_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(26, isExplore_);
      }
      if (limitCount_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(27, limitCount_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(docid_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(28, docid_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(pushSource_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(29, pushSource_);
      }
      if (isLocalNotification_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(30, isLocalNotification_);
      }
      for (int i = 0; i < docs_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(31, docs_.get(i));
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(audioUrl_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(32, audioUrl_);
      }
      if (dialogLimit_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(33, dialogLimit_);
      }
      if (maxLimitCount_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(34, maxLimitCount_);
      }
      if (textCategory_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(35, getTextCategory());
      }
      if (mpFullArticle_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(36, mpFullArticle_);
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
      if (!(obj instanceof PushPayload)) {
        return super.equals(obj);
      }
      PushPayload other = (PushPayload) obj;

      if (!getRtype()
          .equals(other.getRtype())) return false;
      if (!getImage()
          .equals(other.getImage())) return false;
      if (getColor()
          != other.getColor()) return false;
      if (getTtl()
          != other.getTtl()) return false;
      if (!getToken()
          .equals(other.getToken())) return false;
      if (!internalGetTokenDocs().equals(
          other.internalGetTokenDocs())) return false;
      if (hasAps() != other.hasAps()) return false;
      if (hasAps()) {
        if (!getAps()
            .equals(other.getAps())) return false;
      }
      if (getStyle()
          != other.getStyle()) return false;
      if (!getRid()
          .equals(other.getRid())) return false;
      if (getPriority()
          != other.getPriority()) return false;
      if (!getTime()
          .equals(other.getTime())) return false;
      if (getTs()
          != other.getTs()) return false;
      if (!getSource()
          .equals(other.getSource())) return false;
      if (!getReason()
          .equals(other.getReason())) return false;
      if (!getSubtitle()
          .equals(other.getSubtitle())) return false;
      if (getGlobal()
          != other.getGlobal()) return false;
      if (!getPt()
          .equals(other.getPt())) return false;
      if (!getColorFont()
          .equals(other.getColorFont())) return false;
      if (getAmplitudeEvent()
          != other.getAmplitudeEvent()) return false;
      if (getOnlineEvent()
          != other.getOnlineEvent()) return false;
      if (getInstantShow()
          != other.getInstantShow()) return false;
      if (getShowMax()
          != other.getShowMax()) return false;
      if (!getWebUrl()
          .equals(other.getWebUrl())) return false;
      if (!getPushId()
          .equals(other.getPushId())) return false;
      if (getLocalHour()
          != other.getLocalHour()) return false;
      if (getIsExplore()
          != other.getIsExplore()) return false;
      if (getLimitCount()
          != other.getLimitCount()) return false;
      if (!getDocid()
          .equals(other.getDocid())) return false;
      if (!getPushSource()
          .equals(other.getPushSource())) return false;
      if (getIsLocalNotification()
          != other.getIsLocalNotification()) return false;
      if (!getDocsList()
          .equals(other.getDocsList())) return false;
      if (!getAudioUrl()
          .equals(other.getAudioUrl())) return false;
      if (getDialogLimit()
          != other.getDialogLimit()) return false;
      if (getMaxLimitCount()
          != other.getMaxLimitCount()) return false;
      if (hasTextCategory() != other.hasTextCategory()) return false;
      if (hasTextCategory()) {
        if (!getTextCategory()
            .equals(other.getTextCategory())) return false;
      }
      if (getMpFullArticle()
          != other.getMpFullArticle()) return false;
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
      hash = (37 * hash) + RTYPE_FIELD_NUMBER;
      hash = (53 * hash) + getRtype().hashCode();
      hash = (37 * hash) + IMAGE_FIELD_NUMBER;
      hash = (53 * hash) + getImage().hashCode();
      hash = (37 * hash) + COLOR_FIELD_NUMBER;
      hash = (53 * hash) + getColor();
      hash = (37 * hash) + TTL_FIELD_NUMBER;
      hash = (53 * hash) + getTtl();
      hash = (37 * hash) + TOKEN_FIELD_NUMBER;
      hash = (53 * hash) + getToken().hashCode();
      if (!internalGetTokenDocs().getMap().isEmpty()) {
        hash = (37 * hash) + TOKEN_DOCS_FIELD_NUMBER;
        hash = (53 * hash) + internalGetTokenDocs().hashCode();
      }
      if (hasAps()) {
        hash = (37 * hash) + APS_FIELD_NUMBER;
        hash = (53 * hash) + getAps().hashCode();
      }
      hash = (37 * hash) + STYLE_FIELD_NUMBER;
      hash = (53 * hash) + getStyle();
      hash = (37 * hash) + RID_FIELD_NUMBER;
      hash = (53 * hash) + getRid().hashCode();
      hash = (37 * hash) + PRIORITY_FIELD_NUMBER;
      hash = (53 * hash) + getPriority();
      hash = (37 * hash) + TIME_FIELD_NUMBER;
      hash = (53 * hash) + getTime().hashCode();
      hash = (37 * hash) + TS_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
          getTs());
      hash = (37 * hash) + SOURCE_FIELD_NUMBER;
      hash = (53 * hash) + getSource().hashCode();
      hash = (37 * hash) + REASON_FIELD_NUMBER;
      hash = (53 * hash) + getReason().hashCode();
      hash = (37 * hash) + SUBTITLE_FIELD_NUMBER;
      hash = (53 * hash) + getSubtitle().hashCode();
      hash = (37 * hash) + GLOBAL_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
          getGlobal());
      hash = (37 * hash) + PT_FIELD_NUMBER;
      hash = (53 * hash) + getPt().hashCode();
      hash = (37 * hash) + COLOR_FONT_FIELD_NUMBER;
      hash = (53 * hash) + getColorFont().hashCode();
      hash = (37 * hash) + AMPLITUDE_EVENT_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
          getAmplitudeEvent());
      hash = (37 * hash) + ONLINE_EVENT_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
          getOnlineEvent());
      hash = (37 * hash) + INSTANT_SHOW_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
          getInstantShow());
      hash = (37 * hash) + SHOW_MAX_FIELD_NUMBER;
      hash = (53 * hash) + getShowMax();
      hash = (37 * hash) + WEB_URL_FIELD_NUMBER;
      hash = (53 * hash) + getWebUrl().hashCode();
      hash = (37 * hash) + PUSH_ID_FIELD_NUMBER;
      hash = (53 * hash) + getPushId().hashCode();
      hash = (37 * hash) + LOCAL_HOUR_FIELD_NUMBER;
      hash = (53 * hash) + getLocalHour();
      hash = (37 * hash) + IS_EXPLORE_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
          getIsExplore());
      hash = (37 * hash) + LIMIT_COUNT_FIELD_NUMBER;
      hash = (53 * hash) + getLimitCount();
      hash = (37 * hash) + DOCID_FIELD_NUMBER;
      hash = (53 * hash) + getDocid().hashCode();
      hash = (37 * hash) + PUSH_SOURCE_FIELD_NUMBER;
      hash = (53 * hash) + getPushSource().hashCode();
      hash = (37 * hash) + IS_LOCAL_NOTIFICATION_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
          getIsLocalNotification());
      if (getDocsCount() > 0) {
        hash = (37 * hash) + DOCS_FIELD_NUMBER;
        hash = (53 * hash) + getDocsList().hashCode();
      }
      hash = (37 * hash) + AUDIO_URL_FIELD_NUMBER;
      hash = (53 * hash) + getAudioUrl().hashCode();
      hash = (37 * hash) + DIALOG_LIMIT_FIELD_NUMBER;
      hash = (53 * hash) + getDialogLimit();
      hash = (37 * hash) + MAX_LIMIT_COUNT_FIELD_NUMBER;
      hash = (53 * hash) + getMaxLimitCount();
      if (hasTextCategory()) {
        hash = (37 * hash) + TEXT_CATEGORY_FIELD_NUMBER;
        hash = (53 * hash) + getTextCategory().hashCode();
      }
      hash = (37 * hash) + MP_FULL_ARTICLE_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
          getMpFullArticle());
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static PushPayload parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PushPayload parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PushPayload parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PushPayload parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PushPayload parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PushPayload parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PushPayload parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static PushPayload parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static PushPayload parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static PushPayload parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PushPayload parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static PushPayload parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public PushPayloadBuilder newBuilderForType() { return newBuilder(); }
    public static PushPayloadBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static PushPayloadBuilder newBuilder(PushPayload prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public PushPayloadBuilder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new PushPayloadBuilder() : new PushPayloadBuilder().mergeFrom(this);
    }

    @java.lang.Override
    protected PushPayloadBuilder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      PushPayloadBuilder builder = new PushPayloadBuilder(parent);
      return builder;
    }

    // @@protoc_insertion_point(class_scope:push.v1.PushPayload)
    private static final PushPayload DEFAULT_INSTANCE;
    static {
      com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(
        com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        PushPayload.class.getName());
      DEFAULT_INSTANCE = new PushPayload();
    }

    public static PushPayload getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<PushPayload>
        PARSER = new com.google.protobuf.AbstractParser<PushPayload>() {
      @java.lang.Override
      public PushPayload parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        PushPayloadBuilder builder = newBuilder();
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

    public static com.google.protobuf.Parser<PushPayload> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<PushPayload> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public PushPayload getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
  }

    public interface DeviceInfoOrBuilder extends MessageOrBuilder {

        String getLocked();

        ByteString getLockedBytes();

        String getScreenOn();

        ByteString getScreenOnBytes();

        String getTimeZone();

        ByteString getTimeZoneBytes();

        String getToken();

        ByteString getTokenBytes();

        String getZip();

        ByteString getZipBytes();
    }

  public static final class PushNewsForAndroidResp extends GeneratedMessage implements PushResponseOrBuilder {
    private int bitField0_;
    private int code_ = 0;
    private volatile Object status_ = "";
    private volatile Object message_ = "";
    private int result_ = 0;
    private PushPayload payload_;
    private byte memoizedIsInitialized = -1;

    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return Push.respFieldAccessorTable.ensureFieldAccessorsInitialized(PushNewsForAndroidResp.class, Push.PushNewsForAndroidResp.PushNewsForAndroidRespBuilder.class);
    }

    /**
     * The value is memoized as -1 for unknown, 0 for false and 1 for true. This message has no
     * required fields, so the check always settles on true.
     */
    public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Only non-default scalars and strings are written, so 0 and "" never reach the wire. The
     * payload is written whenever its presence bit is set, even if it is empty. Unknown fields are
     * written last.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      if (this.code_ != 0) {
        output.writeInt32(1, this.code_);
      }

      if (!GeneratedMessage.isStringEmpty(this.status_)) {
        GeneratedMessage.writeString(output, 2, this.status_);
      }

      if (!GeneratedMessage.isStringEmpty(this.message_)) {
        GeneratedMessage.writeString(output, 3, this.message_);
      }

      if (this.result_ != 0) {
        output.writeInt32(4, this.result_);
      }

      if ((this.bitField0_ & 1) != 0) {
        output.writeMessage(5, this.getPayload());
      }

      this.getUnknownFields().writeTo(output);
    }

    public static final class PushNewsForAndroidRespBuilder extends GeneratedMessage.Builder<PushNewsForAndroidRespBuilder> implements PushResponseOrBuilder {
      private int bitField0_;
      private int code_;
      private Object status_;
      private Object message_;
      private int result_;
      private PushPayload payload_;
      private SingleFieldBuilder<PushPayload, PushPayload.PushPayloadBuilder, PushPayloadOrBuilder> payloadBuilder_;

      public static final Descriptors.Descriptor getDescriptor() {
        return Push.pushDescriptor2;
      }

      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Push.respFieldAccessorTable.ensureFieldAccessorsInitialized(PushNewsForAndroidResp.class, PushNewsForAndroidRespBuilder.class);
      }

      private PushNewsForAndroidRespBuilder() {
        this.status_ = "";
        this.message_ = "";
        this.maybeForceBuilderInitialization();
      }

      private PushNewsForAndroidRespBuilder(AbstractMessage.BuilderParent parent) {
        super(parent);
        this.status_ = "";
        this.message_ = "";
        this.maybeForceBuilderInitialization();
      }

      /**
       * When the runtime asks for eager field builders, the payload builder is created up front
       * rather than on first use.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          this.getPayloadFieldBuilder();
        }

      }

      /**
       * The payload builder is disposed so that it stops forwarding change events to this builder.
       */
      public PushNewsForAndroidRespBuilder clear() {
        super.clear();
        this.bitField0_ = 0;
        this.code_ = 0;
        this.status_ = "";
        this.message_ = "";
        this.result_ = 0;
        this.payload_ = null;
        if (this.payloadBuilder_ != null) {
          this.payloadBuilder_.dispose();
          this.payloadBuilder_ = null;
        }

        return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return Push.pushDescriptor2;
      }

      public PushNewsForAndroidResp getDefaultInstanceForType() {
        return PushNewsForAndroidResp.getDefaultInstance();
      }

      /**
       * build checks isInitialized, which here is always true. In practice it differs from
       * buildPartial only in name.
       */
      public PushNewsForAndroidResp build() {
        PushNewsForAndroidResp result = this.buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        } else {
          return result;
        }
      }

      public PushNewsForAndroidResp buildPartial() {
        PushNewsForAndroidResp result = new PushNewsForAndroidResp(this);
        // With no bits set, every field keeps its constructor default and the copy is skipped.
        if (this.bitField0_ != 0) {
          this.buildPartial0(result);
        }

        this.onBuilt();
        return result;
      }

      /**
       * Builder presence bits are 1 code, 2 status, 4 message, 8 result and 16 payload, but the
       * message keeps only one bit, 1, for payload. Scalars and strings need no bit there because
       * writeTo treats their default value as absent.
       */
      private void buildPartial0(PushNewsForAndroidResp result) {
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) != 0) {
          result.code_ = this.code_;
        }

        if ((from_bitField0_ & 2) != 0) {
          result.status_ = this.status_;
        }

        if ((from_bitField0_ & 4) != 0) {
          result.message_ = this.message_;
        }

        if ((from_bitField0_ & 8) != 0) {
          result.result_ = this.result_;
        }

        if ((from_bitField0_ & 16) != 0) {
          // Building the nested builder freezes payload at this moment, so later edits to the
          // child builder do not reach this result.
          result.payload_ = this.payloadBuilder_ == null ? this.payload_ : this.payloadBuilder_.build();
          to_bitField0_ |= 1;
        }

        result.bitField0_ |= to_bitField0_;
      }

      public PushNewsForAndroidRespBuilder mergeFrom(Message other) {
        if (other instanceof PushNewsForAndroidResp) {
          return this.mergeFrom((PushNewsForAndroidResp)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merge copies only non-default values from other. A 0 or "" in other never clears a value
       * set here. Merging the default instance is a no-op.
       */
      public PushNewsForAndroidRespBuilder mergeFrom(PushNewsForAndroidResp other) {
        if (other == PushNewsForAndroidResp.getDefaultInstance()) {
          return this;
        } else {
          if (other.getCode() != 0) {
            this.setCode(other.getCode());
          }

          if (!other.getStatus().isEmpty()) {
            // The raw field is copied as is, String or ByteString, which avoids forcing a UTF-8
            // decode.
            this.status_ = other.status_;
            this.bitField0_ |= 2;
            this.onChanged();
          }

          if (!other.getMessage().isEmpty()) {
            this.message_ = other.message_;
            this.bitField0_ |= 4;
            this.onChanged();
          }

          if (other.getResult() != 0) {
            this.setResult(other.getResult());
          }

          if (other.hasPayload()) {
            this.mergePayload(other.getPayload());
          }

          this.mergeUnknownFields(other.getUnknownFields());
          this.onChanged();
          return this;
        }
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * A null registry is rejected up front, before any bytes are consumed.
       */
      public PushNewsForAndroidRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        try {
          if (extensionRegistry == null) {
            throw new NullPointerException();
          } else {
            boolean done = false;

            while(!done) {
              try {
                try {
                  // A tag is the field number shifted left by three, OR the wire type. For
                  // example, 8 is field 1 as a varint and 42 is field 5 as length-delimited (5 * 8
                  // + 2). A tag of 0 means end of input.
                  int tag = input.readTag();
                  switch (tag) {
                    case 0:
                      done = true;
                      break;
                    case 8:
                      this.code_ = input.readInt32();
                      this.bitField0_ |= 1;
                      break;
                    case 18:
                      this.status_ = input.readStringRequireUtf8();
                      this.bitField0_ |= 2;
                      break;
                    case 26:
                      this.message_ = input.readStringRequireUtf8();
                      this.bitField0_ |= 4;
                      break;
                    case 32:
                      this.result_ = input.readInt32();
                      this.bitField0_ |= 8;
                      break;
                    case 42:
                      // A repeated field 5 on the wire merges into the payload already read
                      // instead of replacing it.
                      input.readMessage(this.getPayloadFieldBuilder().getBuilder(), extensionRegistry);
                      this.bitField0_ |= 16;
                      break;
                    default:
                      // Unknown fields are kept so they are written back out. A false return means
                      // an end-group tag closed this message, so parsing stops.
                      if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                      }
                  }
                } catch (InvalidProtocolBufferException e) {
                  // This turns a wrapped I/O failure back into the IOException it carries.
                  throw e.unwrapIOException();
                }
              } catch (Throwable e) {
                // The parent is notified even on failure, so fields already read stay visible in
                // the partial builder.
                this.onChanged();
                throw e;
              }
            }

            this.onChanged();
            return this;
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }

      public int getCode() {
        return this.code_;
      }

      public PushNewsForAndroidRespBuilder setCode(int value) {
        this.code_ = value;
        this.bitField0_ |= 1;
        this.onChanged();
        return this;
      }

      public PushNewsForAndroidRespBuilder clearCode() {
        // -2 is every bit except 1, so only the code presence bit is cleared. The masks -3, -5, -9
        // and -17 below do the same for bits 2, 4, 8 and 16.
        this.bitField0_ &= -2;
        this.code_ = 0;
        this.onChanged();
        return this;
      }

      /**
       * status_ holds either a String or a ByteString. The decoded String is cached in place of
       * the bytes, so later calls skip decoding.
       */
      public String getStatus() {
        Object ref = this.status_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          this.status_ = s;
          return s;
        } else {
          return (String)ref;
        }
      }

      /**
       * This is the reverse of getStatus. The UTF-8 bytes are cached in place of the String.
       */
      public ByteString getStatusBytes() {
        Object ref = this.status_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.status_ = b;
          return b;
        } else {
          return (ByteString)ref;
        }
      }

      public PushNewsForAndroidRespBuilder setStatus(String value) {
        if (value == null) {
          throw new NullPointerException();
        } else {
          this.status_ = value;
          this.bitField0_ |= 2;
          this.onChanged();
          return this;
        }
      }

      /**
       * The bytes must be valid UTF-8, because the parser reads field 2 with readStringRequireUtf8
       * and would reject anything else.
       */
      public PushNewsForAndroidRespBuilder setStatusBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        } else {
          checkByteStringIsUtf8(value);
          this.status_ = value;
          this.bitField0_ |= 2;
          this.onChanged();
          return this;
        }
      }

      /**
       * This resets to the default instance's value, which is "".
       */
      public PushNewsForAndroidRespBuilder clearStatus() {
        this.status_ = PushNewsForAndroidResp.getDefaultInstance().getStatus();
        this.bitField0_ &= -3;
        this.onChanged();
        return this;
      }

      public String getMessage() {
        Object ref = this.message_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          this.message_ = s;
          return s;
        } else {
          return (String)ref;
        }
      }

      public ByteString getMessageBytes() {
        Object ref = this.message_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.message_ = b;
          return b;
        } else {
          return (ByteString)ref;
        }
      }

      public PushNewsForAndroidRespBuilder setMessage(String value) {
        if (value == null) {
          throw new NullPointerException();
        } else {
          this.message_ = value;
          this.bitField0_ |= 4;
          this.onChanged();
          return this;
        }
      }

      /**
       * The bytes must be valid UTF-8 for the same reason as status, because field 3 is read with
       * readStringRequireUtf8.
       */
      public PushNewsForAndroidRespBuilder setMessageBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        } else {
          checkByteStringIsUtf8(value);
          this.message_ = value;
          this.bitField0_ |= 4;
          this.onChanged();
          return this;
        }
      }

      public PushNewsForAndroidRespBuilder clearMessage() {
        this.message_ = PushNewsForAndroidResp.getDefaultInstance().getMessage();
        this.bitField0_ &= -5;
        this.onChanged();
        return this;
      }

      public int getResult() {
        return this.result_;
      }

      public PushNewsForAndroidRespBuilder setResult(int value) {
        this.result_ = value;
        this.bitField0_ |= 8;
        this.onChanged();
        return this;
      }

      public PushNewsForAndroidRespBuilder clearResult() {
        this.bitField0_ &= -9;
        this.result_ = 0;
        this.onChanged();
        return this;
      }

      public boolean hasPayload() {
        return (this.bitField0_ & 16) != 0;
      }

      /**
       * When the field is unset, this returns the shared default instance, never null.
       */
      public PushPayload getPayload() {
        if (this.payloadBuilder_ == null) {
          return this.payload_ == null ? PushPayload.getDefaultInstance() : this.payload_;
        } else {
          return this.payloadBuilder_.getMessage();
        }
      }

      /**
       * Null is rejected here only on the plain path. On the builder path, the field builder's
       * setMessage handles the value.
       */
      public PushNewsForAndroidRespBuilder setPayload(PushPayload value) {
        if (this.payloadBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }

          this.payload_ = value;
        } else {
          this.payloadBuilder_.setMessage(value);
        }

        this.bitField0_ |= 16;
        this.onChanged();
        return this;
      }

      public PushNewsForAndroidRespBuilder setPayload(PushPayload.PushPayloadBuilder builderForValue) {
        if (this.payloadBuilder_ == null) {
          this.payload_ = builderForValue.build();
        } else {
          this.payloadBuilder_.setMessage(builderForValue.build());
        }

        this.bitField0_ |= 16;
        this.onChanged();
        return this;
      }

      /**
       * If a non-default payload is already present, the two are merged field by field. Otherwise
       * value simply replaces it.
       */
      public PushNewsForAndroidRespBuilder mergePayload(PushPayload value) {
        if (this.payloadBuilder_ == null) {
          if ((this.bitField0_ & 16) != 0 && this.payload_ != null && this.payload_ != PushPayload.getDefaultInstance()) {
            this.getPayloadBuilder().mergeFrom(value);
          } else {
            this.payload_ = value;
          }
        } else {
          this.payloadBuilder_.mergeFrom(value);
        }

        if (this.payload_ != null) {
          this.bitField0_ |= 16;
          this.onChanged();
        }

        return this;
      }

      public PushNewsForAndroidRespBuilder clearPayload() {
        this.bitField0_ &= -17;
        this.payload_ = null;
        if (this.payloadBuilder_ != null) {
          this.payloadBuilder_.dispose();
          this.payloadBuilder_ = null;
        }

        this.onChanged();
        return this;
      }

      /**
       * Asking for the child builder marks payload present, even if nothing is later set on it.
       */
      public PushPayload.PushPayloadBuilder getPayloadBuilder() {
        this.bitField0_ |= 16;
        this.onChanged();
        return (PushPayload.PushPayloadBuilder)this.getPayloadFieldBuilder().getBuilder();
      }

      /**
       * This returns the live builder view when one exists, so reads see edits that have not been
       * built yet.
       */
      public PushPayloadOrBuilder getPayloadOrBuilder() {
        if (this.payloadBuilder_ != null) {
          return (PushPayloadOrBuilder)this.payloadBuilder_.getMessageOrBuilder();
        } else {
          return this.payload_ == null ? PushPayload.getDefaultInstance() : this.payload_;
        }
      }

      /**
       * The field builder is created lazily from the current payload. After that it owns the
       * value, and payload_ stays null until clear or clearPayload disposes the builder.
       */
      private SingleFieldBuilder<PushPayload, PushPayload.PushPayloadBuilder, PushPayloadOrBuilder> getPayloadFieldBuilder() {
        if (this.payloadBuilder_ == null) {
          this.payloadBuilder_ = new SingleFieldBuilder(this.getPayload(), this.getParentForChildren(), this.isClean());
          this.payload_ = null;
        }

        return this.payloadBuilder_;
      }

      /**
       * The tag argument is unused. It only marks these constructors as separate overloads, and
       * they delegate to the private ones.
       */


      // Rethrows any throwable without declaring it.
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
  private static final long serialVersionUID = 0L;
    // Use PushNewsForAndroidResp.newBuilder() to construct.
    private PushNewsForAndroidResp(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    private PushNewsForAndroidResp() {
      status_ = "";
      message_ = "";
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return pushDescriptor2;
    }

    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * <code>int32 code = 1;</code>
     * @return The code.
     */
    @java.lang.Override
    public int getCode() {
      return code_;
    }

    public static final int STATUS_FIELD_NUMBER = 2;
    /**
     * <code>string status = 2;</code>
     * @return The status.
     */
    @java.lang.Override
    public java.lang.String getStatus() {
      java.lang.Object ref = status_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        status_ = s;
        return s;
      }
    }
    /**
     * <code>string status = 2;</code>
     * @return The bytes for status.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getStatusBytes() {
      java.lang.Object ref = status_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        status_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int MESSAGE_FIELD_NUMBER = 3;
    /**
     * <code>string message = 3;</code>
     * @return The message.
     */
    @java.lang.Override
    public java.lang.String getMessage() {
      java.lang.Object ref = message_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        message_ = s;
        return s;
      }
    }
    /**
     * <code>string message = 3;</code>
     * @return The bytes for message.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMessageBytes() {
      java.lang.Object ref = message_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        message_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int RESULT_FIELD_NUMBER = 4;
    /**
     * <code>int32 result = 4;</code>
     * @return The result.
     */
    @java.lang.Override
    public int getResult() {
      return result_;
    }

    public static final int PAYLOAD_FIELD_NUMBER = 5;
    /**
     * <code>.push.v1.PushPayload payload = 5;</code>
     * @return Whether the payload field is set.
     */
    @java.lang.Override
    public boolean hasPayload() {
      return payload_ != null;
    }
    /**
     * <code>.push.v1.PushPayload payload = 5;</code>
     * @return The payload.
     */
    @java.lang.Override
    public PushPayload getPayload() {
      return payload_ == null ? PushPayload.getDefaultInstance() : payload_;
    }
    /**
     * <code>.push.v1.PushPayload payload = 5;</code>
     */
    @java.lang.Override
    public PushPayloadOrBuilder getPayloadOrBuilder() {
      return payload_ == null ? PushPayload.getDefaultInstance() : payload_;
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (code_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, code_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(status_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(2, status_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(message_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(3, message_);
      }
      if (result_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, result_);
      }
      if (payload_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, getPayload());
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
      if (!(obj instanceof PushNewsForAndroidResp)) {
        return super.equals(obj);
      }
      PushNewsForAndroidResp other = (PushNewsForAndroidResp) obj;

      if (getCode()
          != other.getCode()) return false;
      if (!getStatus()
          .equals(other.getStatus())) return false;
      if (!getMessage()
          .equals(other.getMessage())) return false;
      if (getResult()
          != other.getResult()) return false;
      if (hasPayload() != other.hasPayload()) return false;
      if (hasPayload()) {
        if (!getPayload()
            .equals(other.getPayload())) return false;
      }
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
      hash = (37 * hash) + CODE_FIELD_NUMBER;
      hash = (53 * hash) + getCode();
      hash = (37 * hash) + STATUS_FIELD_NUMBER;
      hash = (53 * hash) + getStatus().hashCode();
      hash = (37 * hash) + MESSAGE_FIELD_NUMBER;
      hash = (53 * hash) + getMessage().hashCode();
      hash = (37 * hash) + RESULT_FIELD_NUMBER;
      hash = (53 * hash) + getResult();
      if (hasPayload()) {
        hash = (37 * hash) + PAYLOAD_FIELD_NUMBER;
        hash = (53 * hash) + getPayload().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static PushNewsForAndroidResp parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PushNewsForAndroidResp parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PushNewsForAndroidResp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PushNewsForAndroidResp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PushNewsForAndroidResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PushNewsForAndroidResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PushNewsForAndroidResp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static PushNewsForAndroidResp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static PushNewsForAndroidResp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static PushNewsForAndroidResp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PushNewsForAndroidResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static PushNewsForAndroidResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public PushNewsForAndroidRespBuilder newBuilderForType() { return newBuilder(); }
    public static PushNewsForAndroidRespBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static PushNewsForAndroidRespBuilder newBuilder(PushNewsForAndroidResp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public PushNewsForAndroidRespBuilder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new PushNewsForAndroidRespBuilder() : new PushNewsForAndroidRespBuilder().mergeFrom(this);
    }

    @java.lang.Override
    protected PushNewsForAndroidRespBuilder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      PushNewsForAndroidRespBuilder builder = new PushNewsForAndroidRespBuilder(parent);
      return builder;
    }

    // @@protoc_insertion_point(class_scope:push.v1.PushNewsForAndroidResp)
    private static final PushNewsForAndroidResp DEFAULT_INSTANCE;
    static {
      com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(
        com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        PushNewsForAndroidResp.class.getName());
      DEFAULT_INSTANCE = new PushNewsForAndroidResp();
    }

    public static PushNewsForAndroidResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<PushNewsForAndroidResp>
        PARSER = new com.google.protobuf.AbstractParser<PushNewsForAndroidResp>() {
      @java.lang.Override
      public PushNewsForAndroidResp parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        PushNewsForAndroidRespBuilder builder = newBuilder();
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

    public static com.google.protobuf.Parser<PushNewsForAndroidResp> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<PushNewsForAndroidResp> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public PushNewsForAndroidResp getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
  }

  public static final class PushNewsForAndroidReq extends GeneratedMessage implements DeviceInfoOrBuilder {
    public static final int TIME_ZONE_FIELD_NUMBER = 1;
    public static final int TOKEN_FIELD_NUMBER = 2;
    public static final int LOCKED_FIELD_NUMBER = 3;
    public static final int SCREEN_ON_FIELD_NUMBER = 4;
    public static final int ZIP_FIELD_NUMBER = 5;
    private static final long serialVersionUID = 0L;
    private static final PushNewsForAndroidReq DEFAULT_INSTANCE;
    private static final Parser<PushNewsForAndroidReq> PARSER;
    private volatile Object timeZone_;
    private volatile Object token_;
    private volatile Object locked_;
    private volatile Object screenOn_;
    private volatile Object zip_;
    private byte memoizedIsInitialized = -1;

    static {
      // Class loading fails if the protobuf runtime is older than the gencode version stated here.
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
          PushNewsForAndroidReq.class.getName());
      DEFAULT_INSTANCE = new PushNewsForAndroidReq();
      // The parser always returns a buildPartial result. On failure, whatever was read so far is
      // attached to the thrown exception as the unfinished message.
      PARSER = new AbstractParser<PushNewsForAndroidReq>() {
        public PushNewsForAndroidReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
          try {
            Builder builder = PushNewsForAndroidReq.newBuilder();
            try {
              // Lets the checked exceptions below be caught.
              if (false) {
                throw (InvalidProtocolBufferException) null;
              }
              builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
              throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
              // A missing required field is reported as a parse error, with the same partial
              // message attached.
              throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
              // Plain I/O errors are wrapped so that callers see a single exception type.
              throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }

        // Rethrows any throwable without declaring it.
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
          throw (T) thrown;
        }
      };
    }

    private PushNewsForAndroidReq(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.timeZone_ = "";
      this.token_ = "";
      this.locked_ = "";
      this.screenOn_ = "";
      this.zip_ = "";
      this.memoizedIsInitialized = -1;
    }

    private PushNewsForAndroidReq() {
      this.timeZone_ = "";
      this.token_ = "";
      this.locked_ = "";
      this.screenOn_ = "";
      this.zip_ = "";
      this.memoizedIsInitialized = -1;
      this.timeZone_ = "";
      this.token_ = "";
      this.locked_ = "";
      this.screenOn_ = "";
      this.zip_ = "";
    }


    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * This copies the prototype's non-default fields onto a fresh builder.
     */
    public static Builder newBuilder(PushNewsForAndroidReq prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public PushNewsForAndroidReq getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The default instance starts from a fresh builder, since merging it would change nothing.
     */
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
    }

    public Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * A builder made with a parent reports its changes to that parent.
     */
    public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
      return new Builder(parent);
    }

    public static PushNewsForAndroidReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static PushNewsForAndroidReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PushNewsForAndroidReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static PushNewsForAndroidReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PushNewsForAndroidReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static PushNewsForAndroidReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PushNewsForAndroidReq parseFrom(InputStream input) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static PushNewsForAndroidReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * This reads a varint length prefix first, so several messages can share one stream.
     */
    public static PushNewsForAndroidReq parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static PushNewsForAndroidReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static PushNewsForAndroidReq parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static PushNewsForAndroidReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * This throws if value is not valid UTF-8.
     */
    public static void checkUtf8(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
    }

        public static PushNewsForAndroidReq getDefaultInstance() {
            return PushNewsForAndroidReq.DEFAULT_INSTANCE;
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return Push.pushDescriptor;
        }

        public static com.google.protobuf.Parser<PushNewsForAndroidReq> parser() {
            return PushNewsForAndroidReq.PARSER;
        }

        @Override
        public boolean equals(final java.lang.Object object) {
            // Same instance is equal without comparing fields.
            if (object == this) {
                return true;
            }
            if (!(object instanceof PushNewsForAndroidReq)) {
                // A different message type falls back to the descriptor-and-field comparison of
                // the superclass rather than returning false outright.
                return super.equals(object);
            }
            final PushNewsForAndroidReq pushNewsForAndroidReq = (PushNewsForAndroidReq) object;
            // Comparison goes through the getters so a String in one message and an equal
            // ByteString in the other still compare equal.
            if (!this.getTimeZone().equals(pushNewsForAndroidReq.getTimeZone())) {
                return false;
            }
            if (!this.getToken().equals(pushNewsForAndroidReq.getToken())) {
                return false;
            }
            if (!this.getLocked().equals(pushNewsForAndroidReq.getLocked())) {
                return false;
            }
            if (!this.getScreenOn().equals(pushNewsForAndroidReq.getScreenOn())) {
                return false;
            }
            if (!this.getZip().equals(pushNewsForAndroidReq.getZip())) {
                return false;
            }
            // Two messages with the same known fields but different unknown fields are not equal.
            return this.getUnknownFields().equals(pushNewsForAndroidReq.getUnknownFields());
        }

        @Override
        public String getLocked() {
            // Each string field holds either a String or a UTF-8 ByteString; the first read of a
            // ByteString decodes it once and caches the String in its place.
            final java.lang.Object object = this.locked_;
            if (object instanceof String) {
                return (String) object;
            }
            final com.google.protobuf.ByteString copyFromUtf8 = (com.google.protobuf.ByteString) object;
            final String string = copyFromUtf8.toStringUtf8();
            // Overwriting the volatile field is harmless under races: every thread decodes the
            // same bytes to an equal String.
            this.locked_ = string;
            return string;
        }

        @Override
        public com.google.protobuf.ByteString getLockedBytes() {
            // The reverse of getLocked: a String is encoded once to UTF-8 and the ByteString is
            // cached, so later serialization does not re-encode it.
            final java.lang.Object object = this.locked_;
            com.google.protobuf.ByteString copyFromUtf8;
            if (object instanceof String) {
                copyFromUtf8 = com.google.protobuf.ByteString.copyFromUtf8((String) object);
                this.locked_ = copyFromUtf8;
            } else {
                copyFromUtf8 = (com.google.protobuf.ByteString) object;
            }
            return copyFromUtf8;
        }

        @Override
        public com.google.protobuf.Parser<PushNewsForAndroidReq> getParserForType() {
            return PushNewsForAndroidReq.PARSER;
        }

        @Override
        public String getScreenOn() {
            final java.lang.Object object = this.screenOn_;
            if (object instanceof String) {
                return (String) object;
            }
            final com.google.protobuf.ByteString copyFromUtf8 = (com.google.protobuf.ByteString) object;
            final String string = copyFromUtf8.toStringUtf8();
            this.screenOn_ = string;
            return string;
        }

        @Override
        public com.google.protobuf.ByteString getScreenOnBytes() {
            final java.lang.Object object = this.screenOn_;
            com.google.protobuf.ByteString copyFromUtf8;
            if (object instanceof String) {
                copyFromUtf8 = com.google.protobuf.ByteString.copyFromUtf8((String) object);
                this.screenOn_ = copyFromUtf8;
            } else {
                copyFromUtf8 = (com.google.protobuf.ByteString) object;
            }
            return copyFromUtf8;
        }

        @Override
        public int getSerializedSize() {
            // Minus one marks the size as not yet computed; the cached value stays valid only
            // because a built message is not mutated, and writeTo must emit exactly the bytes
            // counted here.
            final int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int computeStringSize = 0;
            // Empty strings are skipped in both sizing and writing, so an empty field and an unset
            // field serialize identically; this matches the isEmpty checks in mergeFrom.
            if (!GeneratedMessage.isStringEmpty(this.timeZone_)) {
                // computeStringSize counts tag, length prefix and UTF-8 bytes; for field 1 holding
                // "UTC" that is 1 tag byte + 1 length byte + 3 data bytes = 5.
                computeStringSize = 0 + GeneratedMessage.computeStringSize(1, this.timeZone_);
            }
            int n = computeStringSize;
            if (!GeneratedMessage.isStringEmpty(this.token_)) {
                n = computeStringSize + GeneratedMessage.computeStringSize(2, this.token_);
            }
            int n2 = n;
            if (!GeneratedMessage.isStringEmpty(this.locked_)) {
                n2 = n + GeneratedMessage.computeStringSize(3, this.locked_);
            }
            int n3 = n2;
            if (!GeneratedMessage.isStringEmpty(this.screenOn_)) {
                n3 = n2 + GeneratedMessage.computeStringSize(4, this.screenOn_);
            }
            int computeStringSize2 = n3;
            if (!GeneratedMessage.isStringEmpty(this.zip_)) {
                computeStringSize2 = n3 + GeneratedMessage.computeStringSize(5, this.zip_);
            }
            // Unknown fields read during parsing are added to the size so they are written back
            // unchanged by writeTo.
            return this.memoizedSize = computeStringSize2 + this.getUnknownFields().getSerializedSize();
        }

        @Override
        public String getTimeZone() {
            final java.lang.Object object = this.timeZone_;
            if (object instanceof String) {
                return (String) object;
            }
            final com.google.protobuf.ByteString copyFromUtf8 = (com.google.protobuf.ByteString) object;
            final String string = copyFromUtf8.toStringUtf8();
            this.timeZone_ = string;
            return string;
        }

        @Override
        public com.google.protobuf.ByteString getTimeZoneBytes() {
            final java.lang.Object object = this.timeZone_;
            com.google.protobuf.ByteString copyFromUtf8;
            if (object instanceof String) {
                copyFromUtf8 = com.google.protobuf.ByteString.copyFromUtf8((String) object);
                this.timeZone_ = copyFromUtf8;
            } else {
                copyFromUtf8 = (com.google.protobuf.ByteString) object;
            }
            return copyFromUtf8;
        }

        @Override
        public String getToken() {
            final java.lang.Object object = this.token_;
            if (object instanceof String) {
                return (String) object;
            }
            final com.google.protobuf.ByteString copyFromUtf8 = (com.google.protobuf.ByteString) object;
            final String string = copyFromUtf8.toStringUtf8();
            this.token_ = string;
            return string;
        }

        @Override
        public com.google.protobuf.ByteString getTokenBytes() {
            final java.lang.Object object = this.token_;
            com.google.protobuf.ByteString copyFromUtf8;
            if (object instanceof String) {
                copyFromUtf8 = com.google.protobuf.ByteString.copyFromUtf8((String) object);
                this.token_ = copyFromUtf8;
            } else {
                copyFromUtf8 = (com.google.protobuf.ByteString) object;
            }
            return copyFromUtf8;
        }

        @Override
        public String getZip() {
            final java.lang.Object object = this.zip_;
            if (object instanceof String) {
                return (String) object;
            }
            final com.google.protobuf.ByteString copyFromUtf8 = (com.google.protobuf.ByteString) object;
            final String string = copyFromUtf8.toStringUtf8();
            this.zip_ = string;
            return string;
        }

        @Override
        public com.google.protobuf.ByteString getZipBytes() {
            final java.lang.Object object = this.zip_;
            com.google.protobuf.ByteString copyFromUtf8;
            if (object instanceof String) {
                copyFromUtf8 = com.google.protobuf.ByteString.copyFromUtf8((String) object);
                this.zip_ = copyFromUtf8;
            } else {
                copyFromUtf8 = (com.google.protobuf.ByteString) object;
            }
            return copyFromUtf8;
        }

        @Override
        public int hashCode() {
            // Zero means not yet computed, so a message whose real hash comes out as zero is
            // recomputed on every call; the result is only correct because the message is not
            // changed after it is built.
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode == 0) {
                memoizedHashCode = 779 + PushNewsForAndroidReq.getDescriptor().hashCode();
                // Each field contributes (37 * field number) then (53 * value hash), in field
                // order 1 to 5, before the unknown fields are folded in with 29; reordering these
                // steps changes every hash, and equals depends on the same five values plus
                // unknown fields.
                final int n = ((memoizedHashCode * 37 + 1) * 53 + this.getTimeZone().hashCode()) * 37 + 2;
                final int n2 = (n * 53 + this.getToken().hashCode()) * 37 + 3;
                final int n3 = (n2 * 53 + this.getLocked().hashCode()) * 37 + 4;
                final int n4 = (n3 * 53 + this.getScreenOn().hashCode()) * 37 + 5;
                memoizedHashCode = (n4 * 53 + this.getZip().hashCode()) * 29 + this.getUnknownFields().hashCode();
                this.memoizedHashCode = memoizedHashCode;
            }
            return memoizedHashCode;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // Accessor table is bound lazily to this class and its Builder so reflection-based
            // field access works on first use.
            return Push.pushNewsForAndroidReqFieldAccessorTable.ensureFieldAccessorsInitialized(PushNewsForAndroidReq.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            final byte memoizedIsInitialized = this.memoizedIsInitialized;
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
        public void writeTo(final com.google.protobuf.CodedOutputStream codedOutputStream) throws IOException {
            // Fields are written in ascending field number and only when non-empty, mirroring
            // getSerializedSize; any change here must be made there as well or the memoized size
            // will disagree with the output.
            if (!GeneratedMessage.isStringEmpty(this.timeZone_)) {
                GeneratedMessage.writeString(codedOutputStream, 1, this.timeZone_);
            }
            if (!GeneratedMessage.isStringEmpty(this.token_)) {
                GeneratedMessage.writeString(codedOutputStream, 2, this.token_);
            }
            if (!GeneratedMessage.isStringEmpty(this.locked_)) {
                GeneratedMessage.writeString(codedOutputStream, 3, this.locked_);
            }
            if (!GeneratedMessage.isStringEmpty(this.screenOn_)) {
                GeneratedMessage.writeString(codedOutputStream, 4, this.screenOn_);
            }
            if (!GeneratedMessage.isStringEmpty(this.zip_)) {
                GeneratedMessage.writeString(codedOutputStream, 5, this.zip_);
            }
            // Unknown fields go last, after the known ones, so a message parsed from newer data
            // re-serializes without losing them.
            this.getUnknownFields().writeTo(codedOutputStream);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements DeviceInfoOrBuilder {
            /**
             * One bit per field, in field-number order: 0x1 timeZone, 0x2 token, 0x4 locked, 0x8
             * screenOn, 0x10 zip; a set bit means the builder value must be copied into the
             * message on build.
             */
            private int bitField0_;
            private java.lang.Object timeZone_ = "";
            private java.lang.Object token_ = "";
            private java.lang.Object locked_ = "";
            private java.lang.Object screenOn_ = "";
            private java.lang.Object zip_ = "";

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return Push.pushDescriptor;
            }

            /**
             * Copies only fields whose bit is set; unset fields keep the message's own initial
             * empty string.
             */
            private void buildPartial0(final PushNewsForAndroidReq pushNewsForAndroidReq) {
                final int bitField0_ = this.bitField0_;
                // The value object is shared, not converted, so a cached String or ByteString
                // carries over as is.
                if ((bitField0_ & 0x1) != 0x0) {
                    pushNewsForAndroidReq.timeZone_ = this.timeZone_;
                }
                if ((bitField0_ & 0x2) != 0x0) {
                    pushNewsForAndroidReq.token_ = this.token_;
                }
                if ((bitField0_ & 0x4) != 0x0) {
                    pushNewsForAndroidReq.locked_ = this.locked_;
                }
                if ((bitField0_ & 0x8) != 0x0) {
                    pushNewsForAndroidReq.screenOn_ = this.screenOn_;
                }
                if ((bitField0_ & 0x10) != 0x0) {
                    pushNewsForAndroidReq.zip_ = this.zip_;
                }
            }

            private Builder() {
            }

            private Builder(final AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            public Builder clearLocked() {
                this.locked_ = PushNewsForAndroidReq.getDefaultInstance().getLocked();
                // Mask 0xFFFFFFFB clears only bit 0x4, the locked bit; the field is reset to the
                // default instance's value, the empty string.
                this.bitField0_ &= 0xFFFFFFFB;
                this.onChanged();
                return this;
            }

            public Builder clearScreenOn() {
                this.screenOn_ = PushNewsForAndroidReq.getDefaultInstance().getScreenOn();
                // Mask 0xFFFFFFF7 clears only bit 0x8, the screenOn bit.
                this.bitField0_ &= 0xFFFFFFF7;
                this.onChanged();
                return this;
            }

            public Builder clearTimeZone() {
                this.timeZone_ = PushNewsForAndroidReq.getDefaultInstance().getTimeZone();
                // Mask 0xFFFFFFFE clears only bit 0x1, the timeZone bit.
                this.bitField0_ &= 0xFFFFFFFE;
                this.onChanged();
                return this;
            }

            public Builder clearToken() {
                this.token_ = PushNewsForAndroidReq.getDefaultInstance().getToken();
                // Mask 0xFFFFFFFD clears only bit 0x2, the token bit.
                this.bitField0_ &= 0xFFFFFFFD;
                this.onChanged();
                return this;
            }

            public Builder clearZip() {
                this.zip_ = PushNewsForAndroidReq.getDefaultInstance().getZip();
                // Mask 0xFFFFFFEF clears only bit 0x10, the zip bit.
                this.bitField0_ &= 0xFFFFFFEF;
                this.onChanged();
                return this;
            }

            @Override
            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return Push.pushDescriptor;
            }

            @Override
            public String getLocked() {
                final java.lang.Object object = this.locked_;
                if (object instanceof String) {
                    return (String) object;
                }
                final com.google.protobuf.ByteString copyFromUtf8 = (com.google.protobuf.ByteString) object;
                final String string = copyFromUtf8.toStringUtf8();
                this.locked_ = string;
                return string;
            }

            @Override
            public com.google.protobuf.ByteString getLockedBytes() {
                final java.lang.Object object = this.locked_;
                com.google.protobuf.ByteString copyFromUtf8;
                if (object instanceof String) {
                    copyFromUtf8 = com.google.protobuf.ByteString.copyFromUtf8((String) object);
                    this.locked_ = copyFromUtf8;
                } else {
                    copyFromUtf8 = (com.google.protobuf.ByteString) object;
                }
                return copyFromUtf8;
            }

            @Override
            public String getScreenOn() {
                final java.lang.Object object = this.screenOn_;
                if (object instanceof String) {
                    return (String) object;
                }
                final com.google.protobuf.ByteString copyFromUtf8 = (com.google.protobuf.ByteString) object;
                final String string = copyFromUtf8.toStringUtf8();
                this.screenOn_ = string;
                return string;
            }

            @Override
            public com.google.protobuf.ByteString getScreenOnBytes() {
                final java.lang.Object object = this.screenOn_;
                com.google.protobuf.ByteString copyFromUtf8;
                if (object instanceof String) {
                    copyFromUtf8 = com.google.protobuf.ByteString.copyFromUtf8((String) object);
                    this.screenOn_ = copyFromUtf8;
                } else {
                    copyFromUtf8 = (com.google.protobuf.ByteString) object;
                }
                return copyFromUtf8;
            }

            @Override
            public String getTimeZone() {
                final java.lang.Object object = this.timeZone_;
                if (object instanceof String) {
                    return (String) object;
                }
                final com.google.protobuf.ByteString copyFromUtf8 = (com.google.protobuf.ByteString) object;
                final String string = copyFromUtf8.toStringUtf8();
                this.timeZone_ = string;
                return string;
            }

            @Override
            public com.google.protobuf.ByteString getTimeZoneBytes() {
                final java.lang.Object object = this.timeZone_;
                com.google.protobuf.ByteString copyFromUtf8;
                if (object instanceof String) {
                    copyFromUtf8 = com.google.protobuf.ByteString.copyFromUtf8((String) object);
                    this.timeZone_ = copyFromUtf8;
                } else {
                    copyFromUtf8 = (com.google.protobuf.ByteString) object;
                }
                return copyFromUtf8;
            }

            @Override
            public String getToken() {
                final java.lang.Object object = this.token_;
                if (object instanceof String) {
                    return (String) object;
                }
                final com.google.protobuf.ByteString copyFromUtf8 = (com.google.protobuf.ByteString) object;
                final String string = copyFromUtf8.toStringUtf8();
                this.token_ = string;
                return string;
            }

            @Override
            public com.google.protobuf.ByteString getTokenBytes() {
                final java.lang.Object object = this.token_;
                com.google.protobuf.ByteString copyFromUtf8;
                if (object instanceof String) {
                    copyFromUtf8 = com.google.protobuf.ByteString.copyFromUtf8((String) object);
                    this.token_ = copyFromUtf8;
                } else {
                    copyFromUtf8 = (com.google.protobuf.ByteString) object;
                }
                return copyFromUtf8;
            }

            @Override
            public String getZip() {
                final java.lang.Object object = this.zip_;
                if (object instanceof String) {
                    return (String) object;
                }
                final com.google.protobuf.ByteString copyFromUtf8 = (com.google.protobuf.ByteString) object;
                final String string = copyFromUtf8.toStringUtf8();
                this.zip_ = string;
                return string;
            }

            @Override
            public com.google.protobuf.ByteString getZipBytes() {
                final java.lang.Object object = this.zip_;
                com.google.protobuf.ByteString copyFromUtf8;
                if (object instanceof String) {
                    copyFromUtf8 = com.google.protobuf.ByteString.copyFromUtf8((String) object);
                    this.zip_ = copyFromUtf8;
                } else {
                    copyFromUtf8 = (com.google.protobuf.ByteString) object;
                }
                return copyFromUtf8;
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return Push.pushNewsForAndroidReqFieldAccessorTable.ensureFieldAccessorsInitialized(PushNewsForAndroidReq.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder setLocked(final String locked_) {
                // Null is rejected with NullPointerException; the empty string is accepted and
                // later serialized as absent.
                if (locked_ != null) {
                    this.locked_ = locked_;
                    this.bitField0_ |= 0x4;
                    this.onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setLockedBytes(final com.google.protobuf.ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                // Bytes are checked as valid UTF-8 before storing, since getLocked decodes them
                // without a further check and the parser requires UTF-8 for these fields.
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.locked_ = byteString;
                this.bitField0_ |= 0x4;
                this.onChanged();
                return this;
            }

            public Builder setScreenOn(final String screenOn_) {
                if (screenOn_ != null) {
                    this.screenOn_ = screenOn_;
                    this.bitField0_ |= 0x8;
                    this.onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setScreenOnBytes(final com.google.protobuf.ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.screenOn_ = byteString;
                this.bitField0_ |= 0x8;
                this.onChanged();
                return this;
            }

            public Builder setTimeZone(final String timeZone_) {
                if (timeZone_ != null) {
                    this.timeZone_ = timeZone_;
                    this.bitField0_ |= 0x1;
                    this.onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setTimeZoneBytes(final com.google.protobuf.ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.timeZone_ = byteString;
                this.bitField0_ |= 0x1;
                this.onChanged();
                return this;
            }

            public Builder setToken(final String token_) {
                if (token_ != null) {
                    this.token_ = token_;
                    this.bitField0_ |= 0x2;
                    this.onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setTokenBytes(final com.google.protobuf.ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.token_ = byteString;
                this.bitField0_ |= 0x2;
                this.onChanged();
                return this;
            }

            public Builder setZip(final String zip_) {
                if (zip_ != null) {
                    this.zip_ = zip_;
                    this.bitField0_ |= 0x10;
                    this.onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setZipBytes(final com.google.protobuf.ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.zip_ = byteString;
                this.bitField0_ |= 0x10;
                this.onChanged();
                return this;
            }

            @Override
            public Builder clear() {
                // The superclass clear runs first so unknown fields are dropped along with the
                // five strings and their bits.
                super.clear();
                this.timeZone_ = "";
                this.bitField0_ &= 0xFFFFFFFE;
                this.token_ = "";
                this.bitField0_ &= 0xFFFFFFFD;
                this.locked_ = "";
                this.bitField0_ &= 0xFFFFFFFB;
                this.screenOn_ = "";
                this.bitField0_ &= 0xFFFFFFF7;
                this.zip_ = "";
                this.bitField0_ &= 0xFFFFFFEF;
                return this;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream codedInputStream, final com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws IOException {
                // A null registry is rejected up front, before any bytes are consumed.
                if (extensionRegistryLite == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        final int tag = codedInputStream.readTag();
                        // Fields 1..5 are all length-delimited strings: tag = (field number << 3) | 2.
                        if (tag == 0) {
                            // Tag 0 means end of input.
                            done = true;
                        } else if (tag == 10) {
                            // readStringRequireUtf8 rejects invalid UTF-8 with
                            // InvalidProtocolBufferException; a repeated tag for the same field
                            // overwrites the earlier value.
                            this.timeZone_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 0x1;
                        } else if (tag == 18) {
                            this.token_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 0x2;
                        } else if (tag == 26) {
                            this.locked_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 0x4;
                        } else if (tag == 34) {
                            this.screenOn_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 0x8;
                        } else if (tag == 42) {
                            this.zip_ = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 0x10;
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                            done = true;
                        }
                    }
                }
                catch (InvalidProtocolBufferException ex) {
                    // IO failures wrapped during parsing are rethrown as the original IOException,
                    // so callers see the real cause.
                    throw ex.unwrapIOException();
                }
                finally {
                    // Runs even on failure, so listeners learn of fields already merged before the
                    // error.
                    this.onChanged();
                }
                return this;
            }

            @Override
            public PushNewsForAndroidReq build() {
                final PushNewsForAndroidReq pushNewsForAndroidReq = this.buildPartial();
                // Always passes for this message, as it has no required fields, but the check
                // keeps build consistent with the library contract.
                if (!pushNewsForAndroidReq.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(pushNewsForAndroidReq);
                }
                return pushNewsForAndroidReq;
            }

            @Override
            public PushNewsForAndroidReq buildPartial() {
                final PushNewsForAndroidReq pushNewsForAndroidReq = new PushNewsForAndroidReq(this);
                // With no bits set nothing was assigned, so the copy step is skipped and the
                // message keeps its empty defaults.
                if (this.bitField0_ != 0) {
                    this.buildPartial0(pushNewsForAndroidReq);
                }
                // Tells the library the builder was built, so parent builders stop tracking
                // changes until the next edit.
                this.onBuilt();
                return pushNewsForAndroidReq;
            }

            @Override
            public PushNewsForAndroidReq getDefaultInstanceForType() {
                return PushNewsForAndroidReq.getDefaultInstance();
            }

            @Override
            public Builder mergeFrom(final Message message) {
                // A message of this exact type takes the field-by-field path; anything else goes
                // through reflection in the superclass.
                if (message instanceof PushNewsForAndroidReq) {
                    return this.mergeFrom((PushNewsForAndroidReq) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(final PushNewsForAndroidReq pushNewsForAndroidReq) {
                // Merging the default instance changes nothing, so it returns early without firing
                // onChanged.
                if (pushNewsForAndroidReq == PushNewsForAndroidReq.getDefaultInstance()) {
                    return this;
                }
                // Only non-empty fields overwrite this builder; an empty source field never clears
                // a value already set here.
                if (!pushNewsForAndroidReq.getTimeZone().isEmpty()) {
                    // The raw field object is copied, not the decoded String, so the source's
                    // String or ByteString form is kept.
                    this.timeZone_ = pushNewsForAndroidReq.timeZone_;
                    this.bitField0_ |= 0x1;
                    this.onChanged();
                }
                if (!pushNewsForAndroidReq.getToken().isEmpty()) {
                    this.token_ = pushNewsForAndroidReq.token_;
                    this.bitField0_ |= 0x2;
                    this.onChanged();
                }
                if (!pushNewsForAndroidReq.getLocked().isEmpty()) {
                    this.locked_ = pushNewsForAndroidReq.locked_;
                    this.bitField0_ |= 0x4;
                    this.onChanged();
                }
                if (!pushNewsForAndroidReq.getScreenOn().isEmpty()) {
                    this.screenOn_ = pushNewsForAndroidReq.screenOn_;
                    this.bitField0_ |= 0x8;
                    this.onChanged();
                }
                if (!pushNewsForAndroidReq.getZip().isEmpty()) {
                    this.zip_ = pushNewsForAndroidReq.zip_;
                    this.bitField0_ |= 0x10;
                    this.onChanged();
                }
                // Unknown fields from the source are merged in after the known ones.
                this.mergeUnknownFields(pushNewsForAndroidReq.getUnknownFields());
                this.onChanged();
                return this;
            }
        }
  }

  public interface PushPayloadOrBuilder extends
      // @@protoc_insertion_point(interface_extends:push.v1.PushPayload)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>string rtype = 1;</code>
     * @return The rtype.
     */
    java.lang.String getRtype();
    /**
     * <code>string rtype = 1;</code>
     * @return The bytes for rtype.
     */
    com.google.protobuf.ByteString
        getRtypeBytes();

    /**
     * <code>string image = 2;</code>
     * @return The image.
     */
    java.lang.String getImage();
    /**
     * <code>string image = 2;</code>
     * @return The bytes for image.
     */
    com.google.protobuf.ByteString
        getImageBytes();

    /**
     * <code>int32 color = 3;</code>
     * @return The color.
     */
    int getColor();

    /**
     * <code>int32 ttl = 4;</code>
     * @return The ttl.
     */
    int getTtl();

    /**
     * <code>string token = 5;</code>
     * @return The token.
     */
    java.lang.String getToken();
    /**
     * <code>string token = 5;</code>
     * @return The bytes for token.
     */
    com.google.protobuf.ByteString
        getTokenBytes();

    /**
     * <code>map&lt;string, string&gt; token_docs = 6;</code>
     */
    int getTokenDocsCount();
    /**
     * <code>map&lt;string, string&gt; token_docs = 6;</code>
     */
    boolean containsTokenDocs(
        java.lang.String key);
    /**
     * Use {@link #getTokenDocsMap()} instead.
     */
    @java.lang.Deprecated
    java.util.Map<java.lang.String, java.lang.String>
    getTokenDocs();
    /**
     * <code>map&lt;string, string&gt; token_docs = 6;</code>
     */
    java.util.Map<java.lang.String, java.lang.String>
    getTokenDocsMap();
    /**
     * <code>map&lt;string, string&gt; token_docs = 6;</code>
     */
    /* nullable */
java.lang.String getTokenDocsOrDefault(
        java.lang.String key,
        /* nullable */
java.lang.String defaultValue);
    /**
     * <code>map&lt;string, string&gt; token_docs = 6;</code>
     */
    java.lang.String getTokenDocsOrThrow(
        java.lang.String key);

    /**
     * <code>.push.v1.PushPayloadAps aps = 7;</code>
     * @return Whether the aps field is set.
     */
    boolean hasAps();
    /**
     * <code>.push.v1.PushPayloadAps aps = 7;</code>
     * @return The aps.
     */
    PushPayloadAps getAps();
    /**
     * <code>.push.v1.PushPayloadAps aps = 7;</code>
     */
    PushPayloadApsOrBuilder getApsOrBuilder();

    /**
     * <code>int32 style = 8;</code>
     * @return The style.
     */
    int getStyle();

    /**
     * <code>string rid = 9;</code>
     * @return The rid.
     */
    java.lang.String getRid();
    /**
     * <code>string rid = 9;</code>
     * @return The bytes for rid.
     */
    com.google.protobuf.ByteString
        getRidBytes();

    /**
     * <code>int32 priority = 10;</code>
     * @return The priority.
     */
    int getPriority();

    /**
     * <code>string time = 11;</code>
     * @return The time.
     */
    java.lang.String getTime();
    /**
     * <code>string time = 11;</code>
     * @return The bytes for time.
     */
    com.google.protobuf.ByteString
        getTimeBytes();

    /**
     * <code>int64 ts = 12;</code>
     * @return The ts.
     */
    long getTs();

    /**
     * <code>string source = 13;</code>
     * @return The source.
     */
    java.lang.String getSource();
    /**
     * <code>string source = 13;</code>
     * @return The bytes for source.
     */
    com.google.protobuf.ByteString
        getSourceBytes();

    /**
     * <code>string reason = 14;</code>
     * @return The reason.
     */
    java.lang.String getReason();
    /**
     * <code>string reason = 14;</code>
     * @return The bytes for reason.
     */
    com.google.protobuf.ByteString
        getReasonBytes();

    /**
     * <code>string subtitle = 15;</code>
     * @return The subtitle.
     */
    java.lang.String getSubtitle();
    /**
     * <code>string subtitle = 15;</code>
     * @return The bytes for subtitle.
     */
    com.google.protobuf.ByteString
        getSubtitleBytes();

    /**
     * <code>bool global = 16;</code>
     * @return The global.
     */
    boolean getGlobal();

    /**
     * <code>string pt = 17 [json_name = "PT"];</code>
     * @return The pt.
     */
    java.lang.String getPt();
    /**
     * <code>string pt = 17 [json_name = "PT"];</code>
     * @return The bytes for pt.
     */
    com.google.protobuf.ByteString
        getPtBytes();

    /**
     * <code>string color_font = 18 [json_name = "color_font"];</code>
     * @return The colorFont.
     */
    java.lang.String getColorFont();
    /**
     * <code>string color_font = 18 [json_name = "color_font"];</code>
     * @return The bytes for colorFont.
     */
    com.google.protobuf.ByteString
        getColorFontBytes();

    /**
     * <code>bool amplitude_event = 19 [json_name = "amplitude_event"];</code>
     * @return The amplitudeEvent.
     */
    boolean getAmplitudeEvent();

    /**
     * <code>bool online_event = 20 [json_name = "online_event"];</code>
     * @return The onlineEvent.
     */
    boolean getOnlineEvent();

    /**
     * <code>bool instant_show = 21 [json_name = "instant_show"];</code>
     * @return The instantShow.
     */
    boolean getInstantShow();

    /**
     * <code>int32 show_max = 22 [json_name = "show_max"];</code>
     * @return The showMax.
     */
    int getShowMax();

    /**
     * <code>string web_url = 23 [json_name = "web_url"];</code>
     * @return The webUrl.
     */
    java.lang.String getWebUrl();
    /**
     * <code>string web_url = 23 [json_name = "web_url"];</code>
     * @return The bytes for webUrl.
     */
    com.google.protobuf.ByteString
        getWebUrlBytes();

    /**
     * <code>string push_id = 24 [json_name = "push_id"];</code>
     * @return The pushId.
     */
    java.lang.String getPushId();
    /**
     * <code>string push_id = 24 [json_name = "push_id"];</code>
     * @return The bytes for pushId.
     */
    com.google.protobuf.ByteString
        getPushIdBytes();

    /**
     * <code>int32 local_hour = 25 [json_name = "local_hour"];</code>
     * @return The localHour.
     */
    int getLocalHour();

    /**
     * <code>bool is_explore = 26 [json_name = "is_explore"];</code>
     * @return The isExplore.
     */
    boolean getIsExplore();

    /**
     * <code>int32 limit_count = 27 [json_name = "limit_count"];</code>
     * @return The limitCount.
     */
    int getLimitCount();

    /**
     * <code>string docid = 28;</code>
     * @return The docid.
     */
    java.lang.String getDocid();
    /**
     * <code>string docid = 28;</code>
     * @return The bytes for docid.
     */
    com.google.protobuf.ByteString
        getDocidBytes();

    /**
     * <code>string push_source = 29 [json_name = "push_source"];</code>
     * @return The pushSource.
     */
    java.lang.String getPushSource();
    /**
     * <code>string push_source = 29 [json_name = "push_source"];</code>
     * @return The bytes for pushSource.
     */
    com.google.protobuf.ByteString
        getPushSourceBytes();

    /**
     * <code>bool is_local_notification = 30 [json_name = "is_local_notification"];</code>
     * @return The isLocalNotification.
     */
    boolean getIsLocalNotification();

    /**
     * <code>repeated .push.v1.PushPayload docs = 31;</code>
     */
    java.util.List<PushPayload> 
        getDocsList();
    /**
     * <code>repeated .push.v1.PushPayload docs = 31;</code>
     */
    PushPayload getDocs(int index);
    /**
     * <code>repeated .push.v1.PushPayload docs = 31;</code>
     */
    int getDocsCount();
    /**
     * <code>repeated .push.v1.PushPayload docs = 31;</code>
     */
    java.util.List<? extends PushPayloadOrBuilder> 
        getDocsOrBuilderList();
    /**
     * <code>repeated .push.v1.PushPayload docs = 31;</code>
     */
    PushPayloadOrBuilder getDocsOrBuilder(
        int index);

    /**
     * <code>string audio_url = 32 [json_name = "audio_url"];</code>
     * @return The audioUrl.
     */
    java.lang.String getAudioUrl();
    /**
     * <code>string audio_url = 32 [json_name = "audio_url"];</code>
     * @return The bytes for audioUrl.
     */
    com.google.protobuf.ByteString
        getAudioUrlBytes();

    /**
     * <code>int32 dialog_limit = 33 [json_name = "dialog_limit"];</code>
     * @return The dialogLimit.
     */
    int getDialogLimit();

    /**
     * <code>int32 max_limit_count = 34 [json_name = "max_limit_count"];</code>
     * @return The maxLimitCount.
     */
    int getMaxLimitCount();

    /**
     * <code>.common.v1.TextCategory text_category = 35 [json_name = "text_category"];</code>
     * @return Whether the textCategory field is set.
     */
    boolean hasTextCategory();
    /**
     * <code>.common.v1.TextCategory text_category = 35 [json_name = "text_category"];</code>
     * @return The textCategory.
     */
    common.v1.Base.TextCategory getTextCategory();
    /**
     * <code>.common.v1.TextCategory text_category = 35 [json_name = "text_category"];</code>
     */
    common.v1.Base.TextCategoryOrBuilder getTextCategoryOrBuilder();

    /**
     * <code>bool mp_full_article = 36 [json_name = "mp_full_article"];</code>
     * @return The mpFullArticle.
     */
    boolean getMpFullArticle();
  }
  /**
   * Protobuf type {@code push.v1.PushPayloadAps}
   */
  public static final class PushPayloadAps extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:push.v1.PushPayloadAps)
      PushPayloadApsOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use PushPayloadAps.newBuilder() to construct.
    private PushPayloadAps(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    private PushPayloadAps() {
      alert_ = "";
      sound_ = "";
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return apsDescriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return fieldAccessorTable2
          .ensureFieldAccessorsInitialized(
              PushPayloadAps.class, PushPayloadAps.PushPayloadApsBuilder.class);
    }

    public static final int BADGE_FIELD_NUMBER = 1;
    private int badge_ = 0;
    /**
     * <code>int32 badge = 1;</code>
     * @return The badge.
     */
    @java.lang.Override
    public int getBadge() {
      return badge_;
    }

    public static final int ALERT_FIELD_NUMBER = 2;
    @SuppressWarnings("serial")
    private volatile java.lang.Object alert_ = "";
    /**
     * <code>string alert = 2;</code>
     * @return The alert.
     */
    @java.lang.Override
    public java.lang.String getAlert() {
      java.lang.Object ref = alert_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        alert_ = s;
        return s;
      }
    }
    /**
     * <code>string alert = 2;</code>
     * @return The bytes for alert.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAlertBytes() {
      java.lang.Object ref = alert_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        alert_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int SOUND_FIELD_NUMBER = 3;
    @SuppressWarnings("serial")
    private volatile java.lang.Object sound_ = "";
    /**
     * <code>string sound = 3;</code>
     * @return The sound.
     */
    @java.lang.Override
    public java.lang.String getSound() {
      java.lang.Object ref = sound_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        sound_ = s;
        return s;
      }
    }
    /**
     * <code>string sound = 3;</code>
     * @return The bytes for sound.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSoundBytes() {
      java.lang.Object ref = sound_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        sound_ = b;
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
      if (badge_ != 0) {
        output.writeInt32(1, badge_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(alert_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 2, alert_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(sound_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 3, sound_);
      }
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (badge_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, badge_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(alert_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(2, alert_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(sound_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(3, sound_);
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
      if (!(obj instanceof PushPayloadAps)) {
        return super.equals(obj);
      }
      PushPayloadAps other = (PushPayloadAps) obj;

      if (getBadge()
          != other.getBadge()) return false;
      if (!getAlert()
          .equals(other.getAlert())) return false;
      if (!getSound()
          .equals(other.getSound())) return false;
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
      hash = (37 * hash) + BADGE_FIELD_NUMBER;
      hash = (53 * hash) + getBadge();
      hash = (37 * hash) + ALERT_FIELD_NUMBER;
      hash = (53 * hash) + getAlert().hashCode();
      hash = (37 * hash) + SOUND_FIELD_NUMBER;
      hash = (53 * hash) + getSound().hashCode();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static PushPayloadAps parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PushPayloadAps parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PushPayloadAps parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PushPayloadAps parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PushPayloadAps parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PushPayloadAps parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PushPayloadAps parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static PushPayloadAps parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static PushPayloadAps parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static PushPayloadAps parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PushPayloadAps parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static PushPayloadAps parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public PushPayloadApsBuilder newBuilderForType() { return newBuilder(); }
    public static PushPayloadApsBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static PushPayloadApsBuilder newBuilder(PushPayloadAps prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public PushPayloadApsBuilder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new PushPayloadApsBuilder() : new PushPayloadApsBuilder().mergeFrom(this);
    }

    @java.lang.Override
    protected PushPayloadApsBuilder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      PushPayloadApsBuilder builder = new PushPayloadApsBuilder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code push.v1.PushPayloadAps}
     */
    public static final class PushPayloadApsBuilder extends
        com.google.protobuf.GeneratedMessage.Builder<PushPayloadApsBuilder> implements
        // @@protoc_insertion_point(builder_implements:push.v1.PushPayloadAps)
        PushPayloadApsOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return apsDescriptor;
      }

      @java.lang.Override
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return fieldAccessorTable2
            .ensureFieldAccessorsInitialized(
                PushPayloadAps.class, PushPayloadAps.PushPayloadApsBuilder.class);
      }

      // Construct using PushPayloadAps.newBuilder()
      private PushPayloadApsBuilder() {

      }

      private PushPayloadApsBuilder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);

      }
      @java.lang.Override
      public PushPayloadApsBuilder clear() {
        super.clear();
        bitField0_ = 0;
        badge_ = 0;
        alert_ = "";
        sound_ = "";
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return apsDescriptor;
      }

      @java.lang.Override
      public PushPayloadAps getDefaultInstanceForType() {
        return PushPayloadAps.getDefaultInstance();
      }

      @java.lang.Override
      public PushPayloadAps build() {
        PushPayloadAps result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public PushPayloadAps buildPartial() {
        PushPayloadAps result = new PushPayloadAps(this);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(PushPayloadAps result) {
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.badge_ = badge_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.alert_ = alert_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.sound_ = sound_;
        }
      }
      @java.lang.Override
      public PushPayloadApsBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof PushPayloadAps) {
          return mergeFrom((PushPayloadAps)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public PushPayloadApsBuilder mergeFrom(PushPayloadAps other) {
        if (other == PushPayloadAps.getDefaultInstance()) return this;
        if (other.getBadge() != 0) {
          setBadge(other.getBadge());
        }
        if (!other.getAlert().isEmpty()) {
          alert_ = other.alert_;
          bitField0_ |= 0x00000002;
          onChanged();
        }
        if (!other.getSound().isEmpty()) {
          sound_ = other.sound_;
          bitField0_ |= 0x00000004;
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
      public PushPayloadApsBuilder mergeFrom(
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
              case 8: {
                badge_ = input.readInt32();
                bitField0_ |= 0x00000001;
                break;
              } // case 8
              case 18: {
                alert_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000002;
                break;
              } // case 18
              case 26: {
                sound_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000004;
                break;
              } // case 26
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

      private int badge_ ;
      /**
       * <code>int32 badge = 1;</code>
       * @return The badge.
       */
      @java.lang.Override
      public int getBadge() {
        return badge_;
      }
      /**
       * <code>int32 badge = 1;</code>
       * @param value The badge to set.
       * @return This builder for chaining.
       */
      public PushPayloadApsBuilder setBadge(int value) {
        
        badge_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>int32 badge = 1;</code>
       * @return This builder for chaining.
       */
      public PushPayloadApsBuilder clearBadge() {
        bitField0_ = (bitField0_ & ~0x00000001);
        badge_ = 0;
        onChanged();
        return this;
      }

      private java.lang.Object alert_ = "";
      /**
       * <code>string alert = 2;</code>
       * @return The alert.
       */
      public java.lang.String getAlert() {
        java.lang.Object ref = alert_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          alert_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string alert = 2;</code>
       * @return The bytes for alert.
       */
      public com.google.protobuf.ByteString
          getAlertBytes() {
        java.lang.Object ref = alert_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          alert_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string alert = 2;</code>
       * @param value The alert to set.
       * @return This builder for chaining.
       */
      public PushPayloadApsBuilder setAlert(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        alert_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>string alert = 2;</code>
       * @return This builder for chaining.
       */
      public PushPayloadApsBuilder clearAlert() {
        alert_ = getDefaultInstance().getAlert();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
      /**
       * <code>string alert = 2;</code>
       * @param value The bytes for alert to set.
       * @return This builder for chaining.
       */
      public PushPayloadApsBuilder setAlertBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        alert_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      private java.lang.Object sound_ = "";
      /**
       * <code>string sound = 3;</code>
       * @return The sound.
       */
      public java.lang.String getSound() {
        java.lang.Object ref = sound_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          sound_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string sound = 3;</code>
       * @return The bytes for sound.
       */
      public com.google.protobuf.ByteString
          getSoundBytes() {
        java.lang.Object ref = sound_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          sound_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string sound = 3;</code>
       * @param value The sound to set.
       * @return This builder for chaining.
       */
      public PushPayloadApsBuilder setSound(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        sound_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>string sound = 3;</code>
       * @return This builder for chaining.
       */
      public PushPayloadApsBuilder clearSound() {
        sound_ = getDefaultInstance().getSound();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
      /**
       * <code>string sound = 3;</code>
       * @param value The bytes for sound to set.
       * @return This builder for chaining.
       */
      public PushPayloadApsBuilder setSoundBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        sound_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
    }

    // @@protoc_insertion_point(class_scope:push.v1.PushPayloadAps)
    private static final PushPayloadAps DEFAULT_INSTANCE;
    static {
      com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(
        com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        PushPayloadAps.class.getName());
      DEFAULT_INSTANCE = new PushPayloadAps();
    }

    public static PushPayloadAps getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<PushPayloadAps>
        PARSER = new com.google.protobuf.AbstractParser<PushPayloadAps>() {
      @java.lang.Override
      public PushPayloadAps parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        PushPayloadApsBuilder builder = newBuilder();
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

    public static com.google.protobuf.Parser<PushPayloadAps> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<PushPayloadAps> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public PushPayloadAps getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
  }
}
