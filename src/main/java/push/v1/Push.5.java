package push.v1;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;

import java.io.IOException;

// Holds the PushNewsForAndroidReq message and its builder: field accessors, equality and hashing,
// serialization and the string setters.
public final class Push {
    public static final com.google.protobuf.Descriptors.Descriptor pushDescriptor;
    public static final com.google.protobuf.GeneratedMessage.FieldAccessorTable pushNewsForAndroidReqFieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor descriptor;
    public static final com.google.protobuf.GeneratedMessage.FieldAccessorTable fieldAccessorTable;

    public static final class PushNewsForAndroidReq extends com.google.protobuf.GeneratedMessage implements DeviceInfoOrBuilder {
        /**
         * Volatile so a value cached by a getter in one thread is seen whole by others; it starts
         * as the empty string, which is also the proto3 default.
         */
        private volatile java.lang.Object timeZone_ = "";

        private static final com.google.protobuf.Parser<PushNewsForAndroidReq> PARSER;
        private static final PushNewsForAndroidReq DEFAULT_INSTANCE;
        private volatile java.lang.Object token_ = "";
        private volatile java.lang.Object locked_ = "";
        private volatile java.lang.Object screenOn_ = "";
        private volatile java.lang.Object zip_ = "";
        /**
         * Tri-state cache: -1 unknown, 0 false, 1 true; this message has no required fields, so
         * the check always settles on true.
         */
        private byte memoizedIsInitialized = -1;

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

    /**
     * Read access shared by the message and its Builder; each field is offered both as a String
     * and as its UTF-8 bytes.
     */
    public interface DeviceInfoOrBuilder extends MessageOrBuilder {
        String getLocked();

        com.google.protobuf.ByteString getLockedBytes();

        String getScreenOn();

        com.google.protobuf.ByteString getScreenOnBytes();

        String getTimeZone();

        com.google.protobuf.ByteString getTimeZoneBytes();

        String getToken();

        com.google.protobuf.ByteString getTokenBytes();

        String getZip();

        com.google.protobuf.ByteString getZipBytes();
    }
}
