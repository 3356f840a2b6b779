/*
 * Holds a protobuf message with three string fields (city name, user id and event id), together
 * with its builder, its parser and the descriptor that reflection uses. Any parseFrom or
 * parseDelimitedFrom overload hands off to PARSER. PARSER fills a fresh Builder through
 * mergeFrom(CodedInputStream) and returns buildPartial(), which copies only the fields the builder
 * marked as set. The message and its builder keep each string either as a String or as a UTF-8
 * ByteString. Each getter converts between the two forms on demand and caches the form it last
 * returned. The message reads its descriptor and field accessor table from the outer class's
 * static fields.
 */
package clientlog.localevent;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ViewEventDetailOuterClass {

    static {
        // Checks that the protobuf runtime on the classpath can run this code before any member is
        // used; a mismatch stops class initialisation with an exception.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                ViewEventDetailOuterClass.class.getName());
    }

    /**
     * Once built, the message is not changed through its public API; the only writes after
     * construction are the getters swapping a field between its String and ByteString forms.
     */
    public static final class ViewEventDetail extends GeneratedMessage implements ViewEventDetailOrBuilder {
        @java.io.Serial
        private static final long serialVersionUID = 0L;
        /**
         * Field numbers are mixed into hashCode; the wire tags 10, 18 and 26 in the builder's
         * mergeFrom are these numbers shifted left by 3 with wire type 2 added.
         */
        public static final int CITYNAME_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString with the same text. It is volatile because the
         * getters replace it during reads, so a message shared between threads is written to even
         * when only read.
         */
        private volatile Object cityName_ = "";
        public static final int USERID_FIELD_NUMBER = 2;
        private volatile Object userId_ = "";
        public static final int EVENTID_FIELD_NUMBER = 3;
        private volatile Object eventId_ = "";
        /**
         * -1 means not yet checked and 1 means initialized; the cached result avoids repeating the
         * check.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Used by buildPartial; the field initializers leave every string empty, and buildPartial0
         * then copies in only the fields the builder set.
         */
        private ViewEventDetail(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        /**
         * Used only to create DEFAULT_INSTANCE, whose three fields stay empty.
         */
        private ViewEventDetail() {
            cityName_ = "";
            userId_ = "";
            eventId_ = "";
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the accessor names listed in the outer static block to this class's and the
            // builder's methods on first use; later calls reuse that binding.
            return fieldAccessorTable.ensureFieldAccessorsInitialized(ViewEventDetail.class, Builder.class);
        }

        /**
         * After parsing, the field holds a ByteString. The first call decodes it and stores the
         * String, so later calls return it without decoding. The parser only accepts valid UTF-8,
         * so the decode loses nothing.
         */
        public String getCityName() {
            Object ref = cityName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                cityName_ = s;
                return s;
            }
        }

        /**
         * Encodes once and caches the ByteString for serialization; alternating calls to this and
         * getCityName convert again each time.
         */
        public ByteString getCityNameBytes() {
            Object ref = cityName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                cityName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Same caching scheme as getCityName, applied to userId_.
         */
        public String getUserId() {
            Object ref = userId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                userId_ = s;
                return s;
            }
        }

        public ByteString getUserIdBytes() {
            Object ref = userId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                userId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Same caching scheme as getCityName, applied to eventId_.
         */
        public String getEventId() {
            Object ref = eventId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                eventId_ = s;
                return s;
            }
        }

        public ByteString getEventIdBytes() {
            Object ref = eventId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                eventId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * No field is required, so the first call records 1 and every call returns true;
         * Builder.build relies on this result.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Follows proto3 rules: an empty string is not written at all, so a default message
         * serializes to no bytes except unknown fields. Fields go out in field-number order,
         * followed by any unknown fields kept from parsing, so those survive a parse and write
         * round trip.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!GeneratedMessage.isStringEmpty(cityName_)) {
                GeneratedMessage.writeString(output, 1, cityName_);
            }
            if (!GeneratedMessage.isStringEmpty(userId_)) {
                GeneratedMessage.writeString(output, 2, userId_);
            }
            if (!GeneratedMessage.isStringEmpty(eventId_)) {
                GeneratedMessage.writeString(output, 3, eventId_);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 marks the size as not computed. The cached value stays valid because the message is
         * not modified after it is built. For example, with only userId "ab" set, the size is 1
         * tag byte + 1 length byte + 2 data bytes = 4.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1)
                return size;

            size = 0;
            if (!GeneratedMessage.isStringEmpty(cityName_)) {
                size += GeneratedMessage.computeStringSize(1, cityName_);
            }
            if (!GeneratedMessage.isStringEmpty(userId_)) {
                size += GeneratedMessage.computeStringSize(2, userId_);
            }
            if (!GeneratedMessage.isStringEmpty(eventId_)) {
                size += GeneratedMessage.computeStringSize(3, eventId_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares the decoded strings, so a message holding a ByteString and one holding a String
         * with the same text are equal. Objects of other types are handed to the superclass
         * comparison, and unknown fields must also match.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ViewEventDetail)) {
                return super.equals(obj);
            }
            ViewEventDetail other = (ViewEventDetail) obj;

            if (!getCityName()
                    .equals(other.getCityName()))
                return false;
            if (!getUserId()
                    .equals(other.getUserId()))
                return false;
            if (!getEventId()
                    .equals(other.getEventId()))
                return false;
            if (!getUnknownFields().equals(other.getUnknownFields()))
                return false;
            return true;
        }

        /**
         * A stored 0 means the hash is not yet computed; a hash that really comes out as 0 is
         * simply recomputed on each call. Mixing in the descriptor's hash keeps messages of
         * different types with equal field values from sharing a hash.
         */
        @Override
        public int hashCode() {
            int hash = memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + CITYNAME_FIELD_NUMBER;
            hash = (53 * hash) + getCityName().hashCode();
            hash = (37 * hash) + USERID_FIELD_NUMBER;
            hash = (53 * hash) + getUserId().hashCode();
            hash = (37 * hash) + EVENTID_FIELD_NUMBER;
            hash = (53 * hash) + getEventId().hashCode();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every byte-source overload delegates to PARSER. Empty input has no tags, so it yields a
         * new message whose fields are all empty.
         */
        public static ViewEventDetail parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ViewEventDetail parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ViewEventDetail parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ViewEventDetail parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ViewEventDetail parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ViewEventDetail parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The stream variants go through parseWithIOException so read failures reach the caller as
         * IOException rather than being wrapped.
         */
        public static ViewEventDetail parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static ViewEventDetail parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, which lets several
         * messages share one stream. It returns null when the stream is already at its end.
         */
        public static ViewEventDetail parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static ViewEventDetail parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ViewEventDetail parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static ViewEventDetail parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * DEFAULT_INSTANCE.toBuilder() takes the branch that needs no merge, so this returns an
         * empty builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts empty and copies in the prototype's non-empty fields and its unknown fields.
         */
        public static Builder newBuilder(ViewEventDetail prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance has nothing to copy, so merging is skipped for it.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder()
                    : new Builder().mergeFrom(this);
        }

        /**
         * Creates a builder tied to a parent builder so that edits here are reported to the parent
         * through onChanged.
         */
        @Override
        public Builder newBuilderForType(
                AbstractMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of the message. Setters record in bitField0_ which fields were set,
         * and buildPartial uses those bits to decide what to copy.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements ViewEventDetailOrBuilder {
            /**
             * Bit 0x1 marks cityName, 0x2 marks userId and 0x4 marks eventId as set since the last
             * clear.
             */
            private int bitField0_;

            private Object cityName_ = "";
            private Object userId_ = "";
            private Object eventId_ = "";

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return fieldAccessorTable.ensureFieldAccessorsInitialized(ViewEventDetail.class, Builder.class);
            }

            // Construct using clientlog.localevent.ViewEventDetailOuterClass.ViewEventDetail.newBuilder()
            private Builder(){}

            private Builder(AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            /**
             * Resets the bits as well as the values, so a following buildPartial copies nothing
             * and yields an all-empty message.
             */
            @Override
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                cityName_ = "";
                userId_ = "";
                eventId_ = "";
                return this;
            }

            @Override
            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return descriptor;
            }

            @Override
            public ViewEventDetail getDefaultInstanceForType() {
                return ViewEventDetail.getDefaultInstance();
            }

            /**
             * Because isInitialized is always true, this never throws here and returns the same
             * result as buildPartial.
             */
            @Override
            public ViewEventDetail build() {
                ViewEventDetail result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * The builder is not reset afterwards, so it can keep being changed and built again.
             * The strings handed to the message are shared rather than copied; they are immutable,
             * so this sharing is harmless.
             */
            @Override
            public ViewEventDetail buildPartial() {
                ViewEventDetail result = new ViewEventDetail(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            /**
             * Only set fields are copied. For example, after setUserId("u7") alone, bitField0_ is
             * 0x2, so only userId_ is copied and cityName_ keeps its empty default.
             */
            private void buildPartial0(ViewEventDetail result) {
                int from_bitField0_ = bitField0_;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.cityName_ = cityName_;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.userId_ = userId_;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.eventId_ = eventId_;
                }
            }

            /**
             * Messages of this type take the typed merge below; any other message is merged by the
             * superclass through reflection.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ViewEventDetail) {
                    return mergeFrom((ViewEventDetail) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Under proto3 rules, an empty field in other does not overwrite this builder's value,
             * while a non-empty one replaces it. For example, if this builder has cityName "A" and
             * other has cityName "" and userId "B", cityName stays "A" and userId becomes "B".
             * Merging the default instance is skipped because it changes nothing.
             */
            public Builder mergeFrom(ViewEventDetail other) {
                if (other == ViewEventDetail.getDefaultInstance())
                    return this;
                if (!other.getCityName().isEmpty()) {
                    cityName_ = other.cityName_;
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                if (!other.getUserId().isEmpty()) {
                    userId_ = other.userId_;
                    bitField0_ |= 0x00000002;
                    onChanged();
                }
                if (!other.getEventId().isEmpty()) {
                    eventId_ = other.eventId_;
                    bitField0_ |= 0x00000004;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Reads fields until readTag returns 0 at end of input, or until parseUnknownField
             * reports an end-group tag. A field that appears twice keeps the last value read.
             * Fields read before a failure stay in the builder, which lets the parser attach a
             * partial message to the exception.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // A null registry is rejected before any input is read.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2).
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes
                            // that are not valid UTF-8.
                            case 10: {
                                cityName_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000001;
                                break;
                            } // case 10
                            case 18: {
                                userId_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 18
                            case 26: {
                                eventId_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000004;
                                break;
                            } // case 26
                            // Unrecognised tags are kept as unknown fields, so writeTo can emit
                            // them again.
                            default: {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } // while (!done)
                } catch (InvalidProtocolBufferException e) {
                    // If the exception wraps an IOException from the underlying stream, that
                    // original exception is rethrown; otherwise the exception itself is.
                    throw e.unwrapIOException();
                } finally {
                    // Runs even when parsing fails, so a parent builder still learns that fields
                    // may have changed.
                    onChanged();
                } // finally
                return this;
            }

            /**
             * Uses the same String/ByteString caching as the message's getter, but on the
             * builder's own fields.
             */
            @Override
            public String getCityName() {
                Object ref = cityName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    cityName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getCityNameBytes() {
                Object ref = cityName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    cityName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Stores the value and sets bit 0x1 so buildPartial copies it into the result.
             */
            public Builder setCityName(String value) {
                if (value == null) {
                    return this;
                }
                cityName_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * Clearing the bit as well as the value means buildPartial leaves the result's city
             * name at its empty default.
             */
            public Builder clearCityName() {
                cityName_ = getDefaultInstance().getCityName();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }

            /**
             * checkByteStringIsUtf8 throws IllegalArgumentException on invalid UTF-8. This keeps
             * the rule that the field holds valid text, so later decoding in the getters loses
             * nothing.
             */
            public Builder setCityNameBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                checkByteStringIsUtf8(value);
                cityName_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * Same caching scheme as the builder's getCityName.
             */
            @Override
            public String getUserId() {
                Object ref = userId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    userId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getUserIdBytes() {
                Object ref = userId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    userId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Same as setCityName, using bit 0x2.
             */
            public Builder setUserId(String value) {
                if (value == null) {
                    return this;
                }
                userId_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            /**
             * Same as clearCityName, using bit 0x2.
             */
            public Builder clearUserId() {
                userId_ = getDefaultInstance().getUserId();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
                return this;
            }

            /**
             * Same UTF-8 check as setCityNameBytes, using bit 0x2.
             */
            public Builder setUserIdBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                checkByteStringIsUtf8(value);
                userId_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            @Override
            public String getEventId() {
                Object ref = eventId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    eventId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getEventIdBytes() {
                Object ref = eventId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    eventId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Same as setCityName, using bit 0x4.
             */
            public Builder setEventId(String value) {
                if (value == null) {
                    return this;
                }
                eventId_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            /**
             * Same as clearCityName, using bit 0x4.
             */
            public Builder clearEventId() {
                eventId_ = getDefaultInstance().getEventId();
                bitField0_ = (bitField0_ & ~0x00000004);
                onChanged();
                return this;
            }

            /**
             * Same UTF-8 check as setCityNameBytes, using bit 0x4.
             */
            public Builder setEventIdBytes(ByteString value) {
                if (value == null) {
                    return this;
                }
                checkByteStringIsUtf8(value);
                eventId_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

        }

        /**
         * A shared instance with all fields empty. toBuilder and the builder's typed mergeFrom
         * compare against it by identity to skip needless work.
         */
        private static final ViewEventDetail DEFAULT_INSTANCE;
        public static ViewEventDetail getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The single parser behind every parseFrom and parseDelimitedFrom overload and behind
         * parser().
         */
        private static final com.google.protobuf.Parser<ViewEventDetail> PARSER;

        public static com.google.protobuf.Parser<ViewEventDetail> parser() {
            return PARSER;
        }

        @Override
        public Parser<ViewEventDetail> getParserForType() {
            return PARSER;
        }

        @Override
        public ViewEventDetail getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                    ViewEventDetail.class.getName());
            // The default instance is created before PARSER, since the parser's builders start
            // from it through newBuilder.
            DEFAULT_INSTANCE = new ViewEventDetail();
            // Every failure path attaches buildPartial() of whatever was read so far as the
            // unfinished message. Stream IOExceptions are turned into
            // InvalidProtocolBufferException, so callers deal with one exception type.
            PARSER = new AbstractParser<ViewEventDetail>() {
                @Override
                public ViewEventDetail parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    Builder builder = newBuilder();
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
                    return builder.buildPartial();
                }
            };

        }

    }

    /**
     * A read-only view shared by the message and its Builder, so code can read fields from either
     * one.
     */
    public interface ViewEventDetailOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>string cityName = 1 [json_name = "city_name"];</code>
         * @return The cityName.
         */
        String getCityName();
        /**
         * <code>string cityName = 1 [json_name = "city_name"];</code>
         * @return The bytes for cityName.
         */
        ByteString getCityNameBytes();

        /**
         * <code>string userId = 2 [json_name = "user_id"];</code>
         * @return The userId.
         */
        String getUserId();
        /**
         * <code>string userId = 2 [json_name = "user_id"];</code>
         * @return The bytes for userId.
         */
        ByteString getUserIdBytes();

        /**
         * <code>string eventId = 3 [json_name = "event_id"];</code>
         * @return The eventId.
         */
        String getEventId();
        /**
         * <code>string eventId = 3 [json_name = "event_id"];</code>
         * @return The bytes for eventId.
         */
        ByteString getEventIdBytes();
    }

    /**
     * Descriptor of the message type; reflection, getDescriptor and hashCode all use it.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
            descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            fieldAccessorTable;
    static {
        // Encoded schema from which the file descriptor is built. The field numbers it declares
        // must agree with those used by writeTo, the builder's mergeFrom and the field-number
        // constants.
        String[] descriptorData = {
                "\n\"localevent/view_event_detail.proto\022\024c" +
                "lientlog.localevent\"b\n\017ViewEventDetail\022" +
                "\033\n\010cityName\030\001 \001(\tR\tcity_name\022\027\n\006userId\030\002" +
                " \001(\tR\007user_id\022\031\n\007eventId\030\003 \001(\tR\010event_id" +
                "b\006proto3"
        };
        // An empty dependency array is passed, so the schema is built without importing any other
        // file descriptor.
        Descriptors.FileDescriptor fileDescriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
        // Index 0 selects the message type, which the descriptor field then holds.
        descriptor = fileDescriptor.getMessageTypes().get(0);
        // Each name is combined with prefixes such as get, set and clear to find methods by
        // reflection, so these names must track the accessor method names.
        fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                descriptor,
                new String[] { "CityName", "UserId", "EventId" });
        // Resolves features on all descriptors up front, so later reflective reads do not trigger
        // that work.
        fileDescriptor.resolveAllFeaturesImmutable();
    }
}
