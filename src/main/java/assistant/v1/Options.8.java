package assistant.v1;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holds the descriptors and accessor table for the assistant options messages; the messages below
 * read them in getDescriptor and internalGetFieldAccessorTable.
 */
public final class Options {
    public static final Descriptors.Descriptor asstOptionsReqDescriptor;
    public static final GeneratedMessage.FieldAccessorTable asstOptionsReqFieldAccessorTable;
    public static final Descriptors.Descriptor asstMetaDataDescriptor;
    public static final Descriptors.Descriptor asstOptionsRespDescriptor;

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

        AsstMetaData getMetaData();

        AsstMetaDataOrBuilder getMetaDataOrBuilder();

        String getPlatform();

        ByteString getPlatformBytes();

        String getSource();

        ByteString getSourceBytes();

        long getUid();

        String getZip();

        ByteString getZipBytes();

        String getZipcode();

        ByteString getZipcodeBytes();

        boolean hasMetaData();
    }

    public interface AsstMetaDataOrBuilder extends MessageOrBuilder {
        String getDarkModeCurrent();

        ByteString getDarkModeCurrentBytes();

        String getDarkModeSetting();

        ByteString getDarkModeSettingBytes();

        boolean getFirstTimeUser();

        String getFontSize();

        ByteString getFontSizeBytes();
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

    /**
     * Request message with eleven fields. Wire identity comes from the *_FIELD_NUMBER constants
     * and not from declaration order, so renumbering any of them breaks compatibility with already
     * encoded data.
     */
    public static final class AsstOptionsReq extends GeneratedMessage implements AsstOptionsReqOrBuilder {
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
        private int bitField0_;
        /**
         * Each string field holds either a String or a ByteString. The getters convert between the
         * two on demand and store the result back. The fields are volatile so a converted value
         * written by one thread is seen whole by another; both forms carry the same text.
         */
        private volatile Object appid_ = "";
        private volatile Object cv_ = "";
        private volatile Object docid_ = "";
        private volatile Object from_ = "";
        private volatile Object lang_ = "";
        private AsstMetaData metaData_;
        /**
         * Three-state cache: -1 means not yet checked, 0 means not initialized, 1 means
         * initialized.
         */
        private byte memoizedIsInitialized = -1;
        private volatile Object platform_ = "";
        private volatile Object source_ = "";
        private long uid_ = 0L;
        private volatile Object zip_ = "";
        private volatile Object zipcode_ = "";

        public static AsstOptionsReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Options.asstOptionsReqDescriptor;
        }

        @Override
        public boolean hasMetaData() {
            // Bit 0 of bitField0_ records that metaData was explicitly set. It is the only
            // presence bit here; the scalar and string fields have no presence and count as absent
            // when zero or empty.
            return (bitField0_ & 1) != 0;
        }

        @Override
        public Parser<AsstOptionsReq> getParserForType() {
            return PARSER;
        }

        @Override
        public AsstMetaDataOrBuilder getMetaDataOrBuilder() {
            // Never returns null: an unset metaData reads as the shared default instance.
            AsstMetaData meta = metaData_;
            return meta == null ? AsstMetaData.getDefaultInstance() : meta;
        }

        public static AsstOptionsReq parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize is -1 until the first computation. The result is cached because the
            // message is immutable, so later calls cost nothing.
            int size = memoizedSize;
            if (size != -1) return size;

            int total = 0;
            // Fields at their default value (0 or "") are left out of both the size and the
            // output. For example, uid 300 adds 3 bytes: a 1-byte tag plus a 2-byte varint. A
            // negative uid adds 11 bytes, because int64 negatives always take a 10-byte varint.
            if (uid_ != 0) {
                total += CodedOutputStream.computeInt64Size(1, uid_);
            }
            if (!isStringEmpty(zip_)) {
                // A non-empty string adds its tag, its length prefix and its UTF-8 bytes. For
                // example, zip "12345" adds 1 + 1 + 5 = 7 bytes.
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
            // metaData is counted whenever the presence bit is set, even if its own content is
            // empty. That keeps an explicitly set but empty sub-message distinguishable on the
            // wire.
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

            // Unknown fields kept from parsing are counted too, so they survive a parse and write
            // round trip.
            total += getUnknownFields().getSerializedSize();
            memoizedSize = total;
            return total;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so the check always ends at true; the cache just skips repeat
            // work.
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

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // The write order and skip conditions must match getSerializedSize exactly. Otherwise
            // the written byte count differs from the size announced for length-delimited output.
            // Fields go out in ascending field number, 1 through 11.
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
            // Unknown fields are appended last, after all known fields.
            getUnknownFields().writeTo(output);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof AsstOptionsReq)) {
                // Objects of other message types are handed to the superclass comparison instead
                // of being rejected outright.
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
            // Presence must match first. A set-but-default metaData and an unset one are unequal
            // even though getMetaData returns equal values for both.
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

            return getUnknownFields().equals(that.getUnknownFields());
        }

        @Override
        public int hashCode() {
            // A cached 0 means not yet computed, so a hash that really comes out as 0 is
            // recomputed on every call. The result is still correct.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }

            int hash = 41;
            // Each field mixes in its field number (times 37) before its value (times 53), so
            // equal values in different fields hash differently. metaData is mixed in only when
            // present, to stay consistent with equals.
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            // The 64-bit uid is folded to an int for mixing.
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
            hash = 29 * hash + getUnknownFields().hashCode();

            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public long getUid() {
            return uid_;
        }

        @Override
        public String getZip() {
            // Parsed messages start with ByteString values. The first String read decodes the
            // bytes as UTF-8 and replaces the stored bytes with the result.
            Object value = zip_;
            if (value instanceof String) {
                return (String) value;
            }

            ByteString bytes = (ByteString) value;
            String decoded = bytes.toStringUtf8();
            zip_ = decoded;
            return decoded;
        }

        @Override
        public ByteString getZipBytes() {
            Object value = zip_;
            if (value instanceof String) {
                // The reverse conversion: a String is encoded once to UTF-8 and the bytes are kept
                // for later serialization.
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

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // The accessor table is filled lazily on first reflective use and tied to this class
            // and its Builder.
            return Options.asstOptionsReqFieldAccessorTable.ensureFieldAccessorsInitialized(AsstOptionsReq.class, Builder.class);
        }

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
         * Reads a varint length prefix first, then exactly that many bytes as one message. This
         * allows several messages on one stream.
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

        public static Builder newBuilder() {
            // Every new builder starts from the default instance, which has all fields at defaults
            // and no metaData.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AsstOptionsReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so a plain builder skips the merge.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public AsstOptionsReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Used only for the default instance. All string fields start empty, uid starts at 0 and
         * metaData stays null.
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
         * Field values are copied from the builder elsewhere. Only the initialization cache is
         * reset here.
         */
        private AsstOptionsReq(GeneratedMessage.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }

        static {
            // Checks that the protobuf runtime on the classpath can run this class. It runs before
            // DEFAULT_INSTANCE or PARSER is created, so a mismatch fails during class loading
            // instead of at first use.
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
                    // buildPartial is used because nothing here is required; a successful parse
                    // never fails an initialization check.
                    return builder.buildPartial();
                }
            };
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements AsstOptionsReqOrBuilder {
            private int bitField0_;
            /**
             * metaData lives either in metaData_ or, once a nested builder is requested, in
             * metaDataBuilder_. Only one of the two is meant to hold the current value at a time.
             */
            private SingleFieldBuilder<AsstMetaData, AsstMetaData.AsstMetaDataBuilder, AsstMetaDataOrBuilder> metaDataBuilder_;
            private AsstMetaData metaData_;
            private long uid_;
            private Object zip_ = "";
            private Object docid_ = "";
            private Object source_ = "";
            private Object zipcode_ = "";
            private Object lang_ = "";
        }
    }
}
