package push.v1;

import app.callbacks2.FormatUtil;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.MapFieldReflectionAccessor;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;

import common.v1.Base;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holds the push protocol message types and their shared reflection accessor table.
 */
public final class Push {

    public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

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

    public interface PushPayloadApsOrBuilder extends MessageOrBuilder {

        String getAlert();

        ByteString getAlertBytes();

        int getBadge();

        String getSound();

        ByteString getSoundBytes();

    }

    /**
     * A message type with lazily decoded string fields, a tokenDocs string map, a nested aps
     * message, a text category and a repeated docs list of nested PushPayload messages.
     */
    public static final class PushPayload extends GeneratedMessage implements PushPayloadOrBuilder {

        private PushPayloadAps aps_;

        private int bitField0_;

        private Base.TextCategory textCategory_;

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

        private List<PushPayload> docs_;

        /**
         * A mutable builder. Presence of each field is tracked in two int bit masks, because there
         * are more than 32 fields.
         */
        public static final class PushPayloadBuilder extends GeneratedMessage.Builder<PushPayloadBuilder> implements PushPayloadOrBuilder {

            private boolean amplitudeEvent_;

            private SingleFieldBuilder<PushPayloadAps, PushPayloadAps.PushPayloadApsBuilder, PushPayloadApsOrBuilder> apsBuilder_;

            private PushPayloadAps aps_;

            private int bitField0_;

            private int bitField1_;

            private int color_;

            private int dialogLimit_;

            private RepeatedFieldBuilder<PushPayload, PushPayloadBuilder, PushPayloadOrBuilder> docsBuilder_;

            private boolean global_;

            private boolean instantShow_;

            private boolean isExplore_;

            private boolean isLocalNotification_;

            private int limitCount_;

            private int localHour_;

            private int maxLimitCount_;

            private boolean mpFullArticle_;

            private boolean onlineEvent_;

            private int priority_;

            private int showMax_;

            private int style_;

            private SingleFieldBuilder<Base.TextCategory, Base.TextCategory.Builder, Base.CategoryScoresOrBuilder> textCategoryBuilder_;

            private Base.TextCategory textCategory_;

            private long ts_;

            private int ttl_;

            private Object rtype_ = "";

            private Object image_ = "";

            private Object token_ = "";

            private Object rid_ = "";

            private Object time_ = "";

            private Object source_ = "";

            private Object reason_ = "";

            private Object subtitle_ = "";

            private Object pt_ = "";

            private Object colorFont_ = "";

            private Object webUrl_ = "";

            private Object pushId_ = "";

            private Object docid_ = "";

            private Object pushSource_ = "";

            private List<PushPayload> docs_ = Collections.emptyList();

            private Object audioUrl_ = "";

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
                SingleFieldBuilder<Base.TextCategory, Base.TextCategory.Builder, Base.CategoryScoresOrBuilder> singleFieldBuilder = this.textCategoryBuilder_;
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
            public Base.CategoryScoresOrBuilder getTextCategoryOrBuilder() {
                SingleFieldBuilder<Base.TextCategory, Base.TextCategory.Builder, Base.CategoryScoresOrBuilder> singleFieldBuilder = this.textCategoryBuilder_;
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
                    throw new RuntimeException(FormatUtil.append(i, "Invalid map field number: "));
                }
                return internalGetTokenDocs();
            }

            @Override
            public MapFieldReflectionAccessor internalGetMutableMapFieldReflection(int i) {
                // The mutable reflection path accepts only field 6, like the read-only one. It
                // returns the map without setting bit 32.
                if (i != 6) {
                    throw new RuntimeException(FormatUtil.append(i, "Invalid map field number: "));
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
                SingleFieldBuilder<Base.TextCategory, Base.TextCategory.Builder, Base.CategoryScoresOrBuilder> singleFieldBuilder = this.textCategoryBuilder_;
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
        }
    }
}
