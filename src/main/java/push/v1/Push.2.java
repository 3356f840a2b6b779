package push.v1;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.MapField;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.WireFormat;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the push.v1 message types, their descriptors and the reflection accessor table they
 * share.
 */
public final class Push {
  public static final Descriptors.Descriptor pushDescriptor;
  public static final Descriptors.Descriptor descriptor;
  public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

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
                  TokenDocsEntryDescriptor, 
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

    }

  }
}
