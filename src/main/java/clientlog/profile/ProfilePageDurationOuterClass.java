package clientlog.profile;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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

public final class ProfilePageDurationOuterClass {
    public static final Descriptors.Descriptor DESCRIPTOR;
    public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

    public interface ProfilePageDurationOrBuilder extends MessageOrBuilder {
        String getActionButton();

        ByteString getActionButtonBytes();

        String getBadge();

        ByteString getBadgeBytes();

        String getDuration();

        ByteString getDurationBytes();

        String getFollowStatus();

        ByteString getFollowStatusBytes();

        String getFollowed();

        ByteString getFollowedBytes();

        String getProfileMediaId();

        ByteString getProfileMediaIdBytes();

        String getProfileUserId();

        ByteString getProfileUserIdBytes();

        String getSourcePage();

        ByteString getSourcePageBytes();

        String getTotalFollower();

        ByteString getTotalFollowerBytes();
    }

    public static final class ProfilePageDuration extends GeneratedMessage implements ProfilePageDurationOrBuilder {
        public static final int ACTIONBUTTON_FIELD_NUMBER = 5;
        public static final int BADGE_FIELD_NUMBER = 3;
        public static final int DURATION_FIELD_NUMBER = 4;
        public static final int FOLLOWED_FIELD_NUMBER = 8;
        public static final int FOLLOWSTATUS_FIELD_NUMBER = 9;
        public static final int PROFILEMEDIAID_FIELD_NUMBER = 2;
        public static final int PROFILEUSERID_FIELD_NUMBER = 1;
        public static final int SOURCEPAGE_FIELD_NUMBER = 6;
        public static final int TOTALFOLLOWER_FIELD_NUMBER = 7;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ProfilePageDuration.class.getName());
        }

        private static final ProfilePageDuration DEFAULT_INSTANCE = new ProfilePageDuration();
        private static final long serialVersionUID = 0;
        private static final Parser<ProfilePageDuration> PARSER = new AbstractParser<ProfilePageDuration>() {

            public ProfilePageDuration parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder newBuilder = ProfilePageDuration.newBuilder();
                try {
                    newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return newBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(newBuilder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(newBuilder.buildPartial());
                }
            }
        };
        private volatile Object actionButton_ = "";
        private volatile Object badge_ = "";
        private volatile Object duration_ = "";
        private volatile Object followStatus_ = "";
        private volatile Object followed_ = "";
        private byte memoizedIsInitialized;
        private volatile Object profileMediaId_ = "";
        private volatile Object profileUserId_ = "";
        private volatile Object sourcePage_ = "";
        private volatile Object totalFollower_ = "";

        private ProfilePageDuration(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private ProfilePageDuration() {
            this.memoizedIsInitialized = -1;
            this.profileUserId_ = "";
            this.profileMediaId_ = "";
            this.badge_ = "";
            this.duration_ = "";
            this.actionButton_ = "";
            this.sourcePage_ = "";
            this.totalFollower_ = "";
            this.followed_ = "";
            this.followStatus_ = "";
        }

        public static ProfilePageDuration getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ProfilePageDurationOuterClass.DESCRIPTOR;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ProfilePageDuration profilePageDuration) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(profilePageDuration);
        }

        public static ProfilePageDuration parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static ProfilePageDuration parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ProfilePageDuration parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static ProfilePageDuration parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static ProfilePageDuration parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static ProfilePageDuration parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static ProfilePageDuration parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static ProfilePageDuration parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static ProfilePageDuration parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static ProfilePageDuration parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ProfilePageDuration parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static ProfilePageDuration parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static Parser<ProfilePageDuration> parser() {
            return PARSER;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ProfilePageDuration)) {
                return super.equals(obj);
            }
            ProfilePageDuration profilePageDuration = (ProfilePageDuration) obj;
            if (!getProfileUserId().equals(profilePageDuration.getProfileUserId()) || !getProfileMediaId().equals(profilePageDuration.getProfileMediaId()) || !getBadge().equals(profilePageDuration.getBadge()) || !getDuration().equals(profilePageDuration.getDuration()) || !getActionButton().equals(profilePageDuration.getActionButton()) || !getSourcePage().equals(profilePageDuration.getSourcePage()) || !getTotalFollower().equals(profilePageDuration.getTotalFollower()) || !getFollowed().equals(profilePageDuration.getFollowed()) || !getFollowStatus().equals(profilePageDuration.getFollowStatus()) || !getUnknownFields().equals(profilePageDuration.getUnknownFields())) {
                return false;
            }
            return true;
        }

        public String getActionButton() {
            Object obj = this.actionButton_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.actionButton_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getActionButtonBytes() {
            Object obj = this.actionButton_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.actionButton_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public String getBadge() {
            Object obj = this.badge_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.badge_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getBadgeBytes() {
            Object obj = this.badge_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.badge_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public String getDuration() {
            Object obj = this.duration_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.duration_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getDurationBytes() {
            Object obj = this.duration_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.duration_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public ProfilePageDuration getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public String getFollowStatus() {
            Object obj = this.followStatus_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.followStatus_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getFollowStatusBytes() {
            Object obj = this.followStatus_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.followStatus_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public String getFollowed() {
            Object obj = this.followed_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.followed_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getFollowedBytes() {
            Object obj = this.followed_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.followed_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public Parser<ProfilePageDuration> getParserForType() {
            return PARSER;
        }

        public String getProfileMediaId() {
            Object obj = this.profileMediaId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.profileMediaId_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getProfileMediaIdBytes() {
            Object obj = this.profileMediaId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.profileMediaId_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public String getProfileUserId() {
            Object obj = this.profileUserId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.profileUserId_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getProfileUserIdBytes() {
            Object obj = this.profileUserId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.profileUserId_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeStringSize = isStringEmpty(this.profileUserId_) ? 0 : 0 + GeneratedMessage.computeStringSize(1, this.profileUserId_);
            if (!isStringEmpty(this.profileMediaId_)) {
                computeStringSize += GeneratedMessage.computeStringSize(2, this.profileMediaId_);
            }
            if (!isStringEmpty(this.badge_)) {
                computeStringSize += GeneratedMessage.computeStringSize(3, this.badge_);
            }
            if (!isStringEmpty(this.duration_)) {
                computeStringSize += GeneratedMessage.computeStringSize(4, this.duration_);
            }
            if (!isStringEmpty(this.actionButton_)) {
                computeStringSize += GeneratedMessage.computeStringSize(5, this.actionButton_);
            }
            if (!isStringEmpty(this.sourcePage_)) {
                computeStringSize += GeneratedMessage.computeStringSize(6, this.sourcePage_);
            }
            if (!isStringEmpty(this.totalFollower_)) {
                computeStringSize += GeneratedMessage.computeStringSize(7, this.totalFollower_);
            }
            if (!isStringEmpty(this.followed_)) {
                computeStringSize += GeneratedMessage.computeStringSize(8, this.followed_);
            }
            if (!isStringEmpty(this.followStatus_)) {
                computeStringSize += GeneratedMessage.computeStringSize(9, this.followStatus_);
            }
            int serializedSize = computeStringSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public String getSourcePage() {
            Object obj = this.sourcePage_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.sourcePage_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getSourcePageBytes() {
            Object obj = this.sourcePage_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.sourcePage_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public String getTotalFollower() {
            Object obj = this.totalFollower_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.totalFollower_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getTotalFollowerBytes() {
            Object obj = this.totalFollower_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.totalFollower_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = ((getProfileUserId().hashCode() + ((((getDescriptor().hashCode() + 779) * 37) + 1) * 53)) * 37) + 2;
            int i2 = (hashCode * 53) + getProfileMediaId().hashCode();
            int i3 = (i2 * 37) + 3;
            int i4 = (i3 * 53) + getBadge().hashCode();
            int i5 = (i4 * 37) + 4;
            int i6 = (i5 * 53) + getDuration().hashCode();
            int i7 = (i6 * 37) + 5;
            int i8 = (i7 * 53) + getActionButton().hashCode();
            int i9 = (i8 * 37) + 6;
            int i10 = (i9 * 53) + getSourcePage().hashCode();
            int i11 = (i10 * 37) + 7;
            int i12 = (i11 * 53) + getTotalFollower().hashCode();
            int i13 = (i12 * 37) + 8;
            int i14 = (i13 * 53) + getFollowed().hashCode();
            int i15 = (i14 * 37) + 9;
            int i16 = (i15 * 53) + getFollowStatus().hashCode();
            int i17 = (i16 * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = i17;
            return i17;
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ProfilePageDurationOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(ProfilePageDuration.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!isStringEmpty(this.profileUserId_)) {
                GeneratedMessage.writeString(codedOutputStream, 1, this.profileUserId_);
            }
            if (!isStringEmpty(this.profileMediaId_)) {
                GeneratedMessage.writeString(codedOutputStream, 2, this.profileMediaId_);
            }
            if (!isStringEmpty(this.badge_)) {
                GeneratedMessage.writeString(codedOutputStream, 3, this.badge_);
            }
            if (!isStringEmpty(this.duration_)) {
                GeneratedMessage.writeString(codedOutputStream, 4, this.duration_);
            }
            if (!isStringEmpty(this.actionButton_)) {
                GeneratedMessage.writeString(codedOutputStream, 5, this.actionButton_);
            }
            if (!isStringEmpty(this.sourcePage_)) {
                GeneratedMessage.writeString(codedOutputStream, 6, this.sourcePage_);
            }
            if (!isStringEmpty(this.totalFollower_)) {
                GeneratedMessage.writeString(codedOutputStream, 7, this.totalFollower_);
            }
            if (!isStringEmpty(this.followed_)) {
                GeneratedMessage.writeString(codedOutputStream, 8, this.followed_);
            }
            if (!isStringEmpty(this.followStatus_)) {
                GeneratedMessage.writeString(codedOutputStream, 9, this.followStatus_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements ProfilePageDurationOrBuilder {
            private Object actionButton_;
            private int bitField0_;
            private Object badge_;
            private Object duration_;
            private Object followStatus_;
            private Object followed_;
            private Object profileMediaId_;
            private Object profileUserId_;
            private Object sourcePage_;
            private Object totalFollower_;

            private Builder() {
                this.profileUserId_ = "";
                this.profileMediaId_ = "";
                this.badge_ = "";
                this.duration_ = "";
                this.actionButton_ = "";
                this.sourcePage_ = "";
                this.totalFollower_ = "";
                this.followed_ = "";
                this.followStatus_ = "";
            }

            private Builder(AbstractMessage.BuilderParent builderParent) {
                super(builderParent);
                this.profileUserId_ = "";
                this.profileMediaId_ = "";
                this.badge_ = "";
                this.duration_ = "";
                this.actionButton_ = "";
                this.sourcePage_ = "";
                this.totalFollower_ = "";
                this.followed_ = "";
                this.followStatus_ = "";
            }

            private void buildPartial0(ProfilePageDuration profilePageDuration) {
                int i = this.bitField0_;
                if ((i & 1) != 0) {
                    profilePageDuration.profileUserId_ = this.profileUserId_;
                }
                if ((i & 2) != 0) {
                    profilePageDuration.profileMediaId_ = this.profileMediaId_;
                }
                if ((i & 4) != 0) {
                    profilePageDuration.badge_ = this.badge_;
                }
                if ((i & 8) != 0) {
                    profilePageDuration.duration_ = this.duration_;
                }
                if ((i & 16) != 0) {
                    profilePageDuration.actionButton_ = this.actionButton_;
                }
                if ((i & 32) != 0) {
                    profilePageDuration.sourcePage_ = this.sourcePage_;
                }
                if ((i & 64) != 0) {
                    profilePageDuration.totalFollower_ = this.totalFollower_;
                }
                if ((i & 128) != 0) {
                    profilePageDuration.followed_ = this.followed_;
                }
                if ((i & 256) != 0) {
                    profilePageDuration.followStatus_ = this.followStatus_;
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ProfilePageDurationOuterClass.DESCRIPTOR;
            }

            public ProfilePageDuration build() {
                ProfilePageDuration buildPartial = buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }

            public ProfilePageDuration buildPartial() {
                ProfilePageDuration profilePageDuration = new ProfilePageDuration(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(profilePageDuration);
                }
                onBuilt();
                return profilePageDuration;
            }

            public ProfilePageDuration getDefaultInstanceForType() {
                return ProfilePageDuration.getDefaultInstance();
            }

            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.profileUserId_ = "";
                this.profileMediaId_ = "";
                this.badge_ = "";
                this.duration_ = "";
                this.actionButton_ = "";
                this.sourcePage_ = "";
                this.totalFollower_ = "";
                this.followed_ = "";
                this.followStatus_ = "";
                return this;
            }

            public Builder clearActionButton() {
                this.actionButton_ = ProfilePageDuration.getDefaultInstance().getActionButton();
                this.bitField0_ &= -17;
                onChanged();
                return this;
            }

            public Builder clearBadge() {
                this.badge_ = ProfilePageDuration.getDefaultInstance().getBadge();
                this.bitField0_ &= -5;
                onChanged();
                return this;
            }

            public Builder clearDuration() {
                this.duration_ = ProfilePageDuration.getDefaultInstance().getDuration();
                this.bitField0_ &= -9;
                onChanged();
                return this;
            }

            public Builder clearFollowStatus() {
                this.followStatus_ = ProfilePageDuration.getDefaultInstance().getFollowStatus();
                this.bitField0_ &= -257;
                onChanged();
                return this;
            }

            public Builder clearFollowed() {
                this.followed_ = ProfilePageDuration.getDefaultInstance().getFollowed();
                this.bitField0_ &= -129;
                onChanged();
                return this;
            }

            public Builder clearProfileMediaId() {
                this.profileMediaId_ = ProfilePageDuration.getDefaultInstance().getProfileMediaId();
                this.bitField0_ &= -3;
                onChanged();
                return this;
            }

            public Builder clearProfileUserId() {
                this.profileUserId_ = ProfilePageDuration.getDefaultInstance().getProfileUserId();
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            public Builder clearSourcePage() {
                this.sourcePage_ = ProfilePageDuration.getDefaultInstance().getSourcePage();
                this.bitField0_ &= -33;
                onChanged();
                return this;
            }

            public Builder clearTotalFollower() {
                this.totalFollower_ = ProfilePageDuration.getDefaultInstance().getTotalFollower();
                this.bitField0_ &= -65;
                onChanged();
                return this;
            }

            public String getActionButton() {
                Object obj = this.actionButton_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.actionButton_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getActionButtonBytes() {
                Object obj = this.actionButton_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.actionButton_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public String getBadge() {
                Object obj = this.badge_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.badge_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getBadgeBytes() {
                Object obj = this.badge_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.badge_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ProfilePageDurationOuterClass.DESCRIPTOR;
            }

            public String getDuration() {
                Object obj = this.duration_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.duration_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getDurationBytes() {
                Object obj = this.duration_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.duration_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public String getFollowStatus() {
                Object obj = this.followStatus_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.followStatus_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getFollowStatusBytes() {
                Object obj = this.followStatus_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.followStatus_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public String getFollowed() {
                Object obj = this.followed_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.followed_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getFollowedBytes() {
                Object obj = this.followed_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.followed_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public String getProfileMediaId() {
                Object obj = this.profileMediaId_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.profileMediaId_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getProfileMediaIdBytes() {
                Object obj = this.profileMediaId_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.profileMediaId_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public String getProfileUserId() {
                Object obj = this.profileUserId_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.profileUserId_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getProfileUserIdBytes() {
                Object obj = this.profileUserId_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.profileUserId_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public String getSourcePage() {
                Object obj = this.sourcePage_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.sourcePage_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getSourcePageBytes() {
                Object obj = this.sourcePage_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.sourcePage_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public String getTotalFollower() {
                Object obj = this.totalFollower_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.totalFollower_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getTotalFollowerBytes() {
                Object obj = this.totalFollower_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.totalFollower_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return ProfilePageDurationOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(ProfilePageDuration.class, Builder.class);
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                try {
                    boolean done = false;
                    while (!done) {
                        int readTag = codedInputStream.readTag();
                        switch (readTag) {
                            case 0:
                                // end of input
                                done = true;
                                break;
                            case 10:
                                this.profileUserId_ = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 1;
                                break;
                            case 18:
                                this.profileMediaId_ = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 2;
                                break;
                            case 26:
                                this.badge_ = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 4;
                                break;
                            case 34:
                                this.duration_ = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 8;
                                break;
                            case 42:
                                this.actionButton_ = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 16;
                                break;
                            case 50:
                                this.sourcePage_ = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 32;
                                break;
                            case 58:
                                this.totalFollower_ = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 64;
                                break;
                            case 66:
                                this.followed_ = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 128;
                                break;
                            case 74:
                                this.followStatus_ = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 256;
                                break;
                            default:
                                // an unhandled tag ends parsing
                                if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof ProfilePageDuration) {
                    return mergeFrom((ProfilePageDuration) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(ProfilePageDuration profilePageDuration) {
                if (profilePageDuration == ProfilePageDuration.getDefaultInstance()) {
                    return this;
                }
                if (!profilePageDuration.getProfileUserId().isEmpty()) {
                    this.profileUserId_ = profilePageDuration.profileUserId_;
                    this.bitField0_ |= 1;
                    onChanged();
                }
                if (!profilePageDuration.getProfileMediaId().isEmpty()) {
                    this.profileMediaId_ = profilePageDuration.profileMediaId_;
                    this.bitField0_ |= 2;
                    onChanged();
                }
                if (!profilePageDuration.getBadge().isEmpty()) {
                    this.badge_ = profilePageDuration.badge_;
                    this.bitField0_ |= 4;
                    onChanged();
                }
                if (!profilePageDuration.getDuration().isEmpty()) {
                    this.duration_ = profilePageDuration.duration_;
                    this.bitField0_ |= 8;
                    onChanged();
                }
                if (!profilePageDuration.getActionButton().isEmpty()) {
                    this.actionButton_ = profilePageDuration.actionButton_;
                    this.bitField0_ |= 16;
                    onChanged();
                }
                if (!profilePageDuration.getSourcePage().isEmpty()) {
                    this.sourcePage_ = profilePageDuration.sourcePage_;
                    this.bitField0_ |= 32;
                    onChanged();
                }
                if (!profilePageDuration.getTotalFollower().isEmpty()) {
                    this.totalFollower_ = profilePageDuration.totalFollower_;
                    this.bitField0_ |= 64;
                    onChanged();
                }
                if (!profilePageDuration.getFollowed().isEmpty()) {
                    this.followed_ = profilePageDuration.followed_;
                    this.bitField0_ |= 128;
                    onChanged();
                }
                if (!profilePageDuration.getFollowStatus().isEmpty()) {
                    this.followStatus_ = profilePageDuration.followStatus_;
                    this.bitField0_ |= 256;
                    onChanged();
                }
                mergeUnknownFields(profilePageDuration.getUnknownFields());
                onChanged();
                return this;
            }

            public Builder setActionButton(String str) {
                if (str == null) {
                    return this;
                }
                this.actionButton_ = str;
                this.bitField0_ |= 16;
                onChanged();
                return this;
            }

            public Builder setActionButtonBytes(ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.actionButton_ = byteString;
                this.bitField0_ |= 16;
                onChanged();
                return this;
            }

            public Builder setBadge(String str) {
                if (str == null) {
                    return this;
                }
                this.badge_ = str;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder setBadgeBytes(ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.badge_ = byteString;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder setDuration(String str) {
                if (str == null) {
                    return this;
                }
                this.duration_ = str;
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder setDurationBytes(ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.duration_ = byteString;
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder setFollowStatus(String str) {
                if (str == null) {
                    return this;
                }
                this.followStatus_ = str;
                this.bitField0_ |= 256;
                onChanged();
                return this;
            }

            public Builder setFollowStatusBytes(ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.followStatus_ = byteString;
                this.bitField0_ |= 256;
                onChanged();
                return this;
            }

            public Builder setFollowed(String str) {
                if (str == null) {
                    return this;
                }
                this.followed_ = str;
                this.bitField0_ |= 128;
                onChanged();
                return this;
            }

            public Builder setFollowedBytes(ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.followed_ = byteString;
                this.bitField0_ |= 128;
                onChanged();
                return this;
            }

            public Builder setProfileMediaId(String str) {
                if (str == null) {
                    return this;
                }
                this.profileMediaId_ = str;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder setProfileMediaIdBytes(ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.profileMediaId_ = byteString;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder setProfileUserId(String str) {
                if (str == null) {
                    return this;
                }
                this.profileUserId_ = str;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setProfileUserIdBytes(ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.profileUserId_ = byteString;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setSourcePage(String str) {
                if (str == null) {
                    return this;
                }
                this.sourcePage_ = str;
                this.bitField0_ |= 32;
                onChanged();
                return this;
            }

            public Builder setSourcePageBytes(ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.sourcePage_ = byteString;
                this.bitField0_ |= 32;
                onChanged();
                return this;
            }

            public Builder setTotalFollower(String str) {
                if (str == null) {
                    return this;
                }
                this.totalFollower_ = str;
                this.bitField0_ |= 64;
                onChanged();
                return this;
            }

            public Builder setTotalFollowerBytes(ByteString byteString) {
                if (byteString == null) {
                    return this;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.totalFollower_ = byteString;
                this.bitField0_ |= 64;
                onChanged();
                return this;
            }
        }
    }

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ProfilePageDurationOuterClass.class.getName());
        Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n#profile/profile_page_duration.proto\u0012\u0011clientlog.profile\"\u00c8\u0002\n\u0013ProfilePageDuration\u0012&\n\rprofileUserId\u0018\u0001 \u0001(\tR\u000fprofile_user_id\u0012(\n\u000eprofileMediaId\u0018\u0002 \u0001(\tR\u0010profile_media_id\u0012\u0014\n\u0005badge\u0018\u0003 \u0001(\tR\u0005badge\u0012\u001a\n\bduration\u0018\u0004 \u0001(\tR\bduration\u0012#\n\factionButton\u0018\u0005 \u0001(\tR\raction_button\u0012\u001f\n\nsourcePage\u0018\u0006 \u0001(\tR\u000bsource_page\u0012&\n\rtotalFollower\u0018\u0007 \u0001(\tR\u000ftotal_followers\u0012\u001a\n\bfollowed\u0018\b \u0001(\tR\bfollowed\u0012#\n\ffollowStatus\u0018\t \u0001(\tR\rfollow_statusb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
        DESCRIPTOR = (Descriptors.Descriptor) descriptor.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DESCRIPTOR, new String[]{"ProfileUserId", "ProfileMediaId", "Badge", "Duration", "ActionButton", "SourcePage", "TotalFollower", "Followed", "FollowStatus"});
        descriptor.resolveAllFeaturesImmutable();
    }
}
