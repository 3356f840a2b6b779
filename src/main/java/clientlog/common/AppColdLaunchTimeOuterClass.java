package clientlog.common;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppColdLaunchTimeOuterClass {
    public static final Descriptors.Descriptor appColdLaunchTimeDescriptor;
    public static final GeneratedMessage.FieldAccessorTable appColdLaunchTimeFieldAccessorTable;

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                AppColdLaunchTimeOuterClass.class.getName());
        Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n!common/app_cold_launch_time.proto\u0012\u0010clientlog.common\"\u00e5\u0004\n\u0011AppColdLaunchTime\u0012\u0013\n\u000bfirstLaunch\u0018\u0001 \u0001(\b\u0012\u001b\n\u0013finishAppCreateTime\u0018\u0002 \u0001(\u0003\u0012\u0016\n\u000efinishInitTime\u0018\u0003 \u0001(\u0003\u0012\u0019\n\u0011splashVisibleTime\u0018\u0004 \u0001(\u0003\u0012\u0016\n\u000esplashToAdTime\u0018\u0005 \u0001(\u0003\u0012\u0018\n\u0010splashToHomeTime\u0018\u0006 \u0001(\u0003\u0012\u0019\n\u0011coldFirstPageTime\u0018\u0007 \u0001(\u0003\u0012\u001b\n\u0013pushToFirstPageTime\u0018\b \u0001(\u0003\u0012\u0019\n\u0011warmFirstPageTime\u0018\t \u0001(\u0003\u0012\u001e\n\u0016rootActivityFinishTime\u0018\n \u0001(\u0003\u0012\"\n\u001arootActivityWaitSplashTime\u0018\u000b \u0001(\u0003\u0012%\n\u001dendOfAppCreateToFirstViewTime\u0018\f \u0001(\u0003\u0012(\n homeChannelFragmentOnCreatedTime\u0018\r \u0001(\u0003\u0012$\n\u001chomeChannelFragmentCreateEnd\u0018\u000e \u0001(\u0003\u0012\u0014\n\ffromDeeplink\u0018\u000f \u0001(\b\u0012\u001c\n\u0014needLoadInterstitial\u0018\u0010 \u0001(\b\u0012\u0017\n\u000factivitiesQueue\u0018\u0011 \u0001(\t\u0012\u000f\n\u0007gcCount\u0018\u0012 \u0001(\u0005\u0012\u0014\n\fwaitInSplash\u0018\u0013 \u0001(\b\u0012\u0017\n\u000frootAdInnerView\u0018\u0014 \u0001(\b\u0012\u001e\n\u0016homeActivityCreateTime\u0018\u0015 \u0001(\u0003b\u0006proto3"},
                new Descriptors.FileDescriptor[0]);
        appColdLaunchTimeDescriptor = descriptor.getMessageTypes().get(0);
        appColdLaunchTimeFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(appColdLaunchTimeDescriptor,
                new String[]{"FirstLaunch", "FinishAppCreateTime", "FinishInitTime", "SplashVisibleTime",
                        "SplashToAdTime", "SplashToHomeTime", "ColdFirstPageTime", "PushToFirstPageTime",
                        "WarmFirstPageTime", "RootActivityFinishTime", "RootActivityWaitSplashTime",
                        "EndOfAppCreateToFirstViewTime", "HomeChannelFragmentOnCreatedTime",
                        "HomeChannelFragmentCreateEnd", "FromDeeplink", "NeedLoadInterstitial", "ActivitiesQueue",
                        "GcCount", "WaitInSplash", "RootAdInnerView", "HomeActivityCreateTime"});
        descriptor.resolveAllFeaturesImmutable();
    }

    public interface AppColdLaunchTimeOrBuilder extends MessageOrBuilder {
        boolean getFirstLaunch();

        long getFinishAppCreateTime();

        long getFinishInitTime();

        long getSplashVisibleTime();

        long getSplashToAdTime();

        long getSplashToHomeTime();

        long getColdFirstPageTime();

        long getPushToFirstPageTime();

        long getWarmFirstPageTime();

        long getRootActivityFinishTime();

        long getRootActivityWaitSplashTime();

        long getEndOfAppCreateToFirstViewTime();

        long getHomeChannelFragmentOnCreatedTime();

        long getHomeChannelFragmentCreateEnd();

        boolean getFromDeeplink();

        boolean getNeedLoadInterstitial();

        String getActivitiesQueue();

        ByteString getActivitiesQueueBytes();

        int getGcCount();

        boolean getWaitInSplash();

        boolean getRootAdInnerView();

        long getHomeActivityCreateTime();
    }

    /**
     * Protobuf type {@code clientlog.common.AppColdLaunchTime}
     */
    public static final class AppColdLaunchTime extends GeneratedMessage
            implements AppColdLaunchTimeOrBuilder {
        public static final int FIRSTLAUNCH_FIELD_NUMBER = 1;
        public static final int FINISHAPPCREATETIME_FIELD_NUMBER = 2;
        public static final int FINISHINITTIME_FIELD_NUMBER = 3;
        public static final int SPLASHVISIBLETIME_FIELD_NUMBER = 4;
        public static final int SPLASHTOADTIME_FIELD_NUMBER = 5;
        public static final int SPLASHTOHOMETIME_FIELD_NUMBER = 6;
        public static final int COLDFIRSTPAGETIME_FIELD_NUMBER = 7;
        public static final int PUSHTOFIRSTPAGETIME_FIELD_NUMBER = 8;
        public static final int WARMFIRSTPAGETIME_FIELD_NUMBER = 9;
        public static final int ROOTACTIVITYFINISHTIME_FIELD_NUMBER = 10;
        public static final int ROOTACTIVITYWAITSPLASHTIME_FIELD_NUMBER = 11;
        public static final int ENDOFAPPCREATETOFIRSTVIEWTIME_FIELD_NUMBER = 12;
        public static final int HOMECHANNELFRAGMENTONCREATEDTIME_FIELD_NUMBER = 13;
        public static final int HOMECHANNELFRAGMENTCREATEEND_FIELD_NUMBER = 14;
        public static final int FROMDEEPLINK_FIELD_NUMBER = 15;
        public static final int NEEDLOADINTERSTITIAL_FIELD_NUMBER = 16;
        public static final int ACTIVITIESQUEUE_FIELD_NUMBER = 17;
        public static final int GCCOUNT_FIELD_NUMBER = 18;
        public static final int WAITINSPLASH_FIELD_NUMBER = 19;
        public static final int ROOTADINNERVIEW_FIELD_NUMBER = 20;
        public static final int HOMEACTIVITYCREATETIME_FIELD_NUMBER = 21;
        private static final AppColdLaunchTime DEFAULT_INSTANCE;
        private static final Parser<AppColdLaunchTime> PARSER;
        private static final long serialVersionUID = 0L;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", AppColdLaunchTime.class.getName());
            DEFAULT_INSTANCE = new AppColdLaunchTime();
            PARSER = new AbstractParser<AppColdLaunchTime>() {
                @Override
                public AppColdLaunchTime parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    Builder builder = AppColdLaunchTime.newBuilder();

                    try {
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
                    }

                    return builder.buildPartial();
                }
            };
        }

        private boolean firstLaunch_;
        private long finishAppCreateTime_;
        private long finishInitTime_;
        private long splashVisibleTime_;
        private long splashToAdTime_;
        private long splashToHomeTime_;
        private long coldFirstPageTime_;
        private long pushToFirstPageTime_;
        private long warmFirstPageTime_;
        private long rootActivityFinishTime_;
        private long rootActivityWaitSplashTime_;
        private long endOfAppCreateToFirstViewTime_;
        private long homeChannelFragmentOnCreatedTime_;
        private long homeChannelFragmentCreateEnd_;
        private boolean fromDeeplink_;
        private boolean needLoadInterstitial_;
        private volatile Object activitiesQueue_;
        private int gcCount_;
        private boolean waitInSplash_;
        private boolean rootAdInnerView_;
        private long homeActivityCreateTime_;
        private byte memoizedIsInitialized;

        private AppColdLaunchTime(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.firstLaunch_ = false;
            this.finishAppCreateTime_ = 0L;
            this.finishInitTime_ = 0L;
            this.splashVisibleTime_ = 0L;
            this.splashToAdTime_ = 0L;
            this.splashToHomeTime_ = 0L;
            this.coldFirstPageTime_ = 0L;
            this.pushToFirstPageTime_ = 0L;
            this.warmFirstPageTime_ = 0L;
            this.rootActivityFinishTime_ = 0L;
            this.rootActivityWaitSplashTime_ = 0L;
            this.endOfAppCreateToFirstViewTime_ = 0L;
            this.homeChannelFragmentOnCreatedTime_ = 0L;
            this.homeChannelFragmentCreateEnd_ = 0L;
            this.fromDeeplink_ = false;
            this.needLoadInterstitial_ = false;
            this.activitiesQueue_ = "";
            this.gcCount_ = 0;
            this.waitInSplash_ = false;
            this.rootAdInnerView_ = false;
            this.homeActivityCreateTime_ = 0L;
            this.memoizedIsInitialized = -1;
        }

        private AppColdLaunchTime() {
            this.firstLaunch_ = false;
            this.finishAppCreateTime_ = 0L;
            this.finishInitTime_ = 0L;
            this.splashVisibleTime_ = 0L;
            this.splashToAdTime_ = 0L;
            this.splashToHomeTime_ = 0L;
            this.coldFirstPageTime_ = 0L;
            this.pushToFirstPageTime_ = 0L;
            this.warmFirstPageTime_ = 0L;
            this.rootActivityFinishTime_ = 0L;
            this.rootActivityWaitSplashTime_ = 0L;
            this.endOfAppCreateToFirstViewTime_ = 0L;
            this.homeChannelFragmentOnCreatedTime_ = 0L;
            this.homeChannelFragmentCreateEnd_ = 0L;
            this.fromDeeplink_ = false;
            this.needLoadInterstitial_ = false;
            this.activitiesQueue_ = "";
            this.gcCount_ = 0;
            this.waitInSplash_ = false;
            this.rootAdInnerView_ = false;
            this.homeActivityCreateTime_ = 0L;
            this.memoizedIsInitialized = -1;
            this.activitiesQueue_ = "";
        }

        public static AppColdLaunchTime getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return appColdLaunchTimeDescriptor;
        }

        public static AppColdLaunchTime parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppColdLaunchTime parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppColdLaunchTime parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppColdLaunchTime parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppColdLaunchTime parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppColdLaunchTime parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppColdLaunchTime parseFrom(InputStream input) throws IOException {
            return (AppColdLaunchTime) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static AppColdLaunchTime parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AppColdLaunchTime) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static AppColdLaunchTime parseFrom(CodedInputStream input) throws IOException {
            return (AppColdLaunchTime) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static AppColdLaunchTime parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AppColdLaunchTime) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static AppColdLaunchTime parseDelimitedFrom(InputStream input) throws IOException {
            return (AppColdLaunchTime) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static AppColdLaunchTime parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AppColdLaunchTime) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AppColdLaunchTime prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<AppColdLaunchTime> parser() {
            return PARSER;
        }

        @Override
        public boolean getFirstLaunch() {
            return this.firstLaunch_;
        }

        @Override
        public long getFinishAppCreateTime() {
            return this.finishAppCreateTime_;
        }

        @Override
        public long getFinishInitTime() {
            return this.finishInitTime_;
        }

        @Override
        public long getSplashVisibleTime() {
            return this.splashVisibleTime_;
        }

        @Override
        public long getSplashToAdTime() {
            return this.splashToAdTime_;
        }

        @Override
        public long getSplashToHomeTime() {
            return this.splashToHomeTime_;
        }

        @Override
        public long getColdFirstPageTime() {
            return this.coldFirstPageTime_;
        }

        @Override
        public long getPushToFirstPageTime() {
            return this.pushToFirstPageTime_;
        }

        @Override
        public long getWarmFirstPageTime() {
            return this.warmFirstPageTime_;
        }

        @Override
        public long getRootActivityFinishTime() {
            return this.rootActivityFinishTime_;
        }

        @Override
        public long getRootActivityWaitSplashTime() {
            return this.rootActivityWaitSplashTime_;
        }

        @Override
        public long getEndOfAppCreateToFirstViewTime() {
            return this.endOfAppCreateToFirstViewTime_;
        }

        @Override
        public long getHomeChannelFragmentOnCreatedTime() {
            return this.homeChannelFragmentOnCreatedTime_;
        }

        @Override
        public long getHomeChannelFragmentCreateEnd() {
            return this.homeChannelFragmentCreateEnd_;
        }

        @Override
        public boolean getFromDeeplink() {
            return this.fromDeeplink_;
        }

        @Override
        public boolean getNeedLoadInterstitial() {
            return this.needLoadInterstitial_;
        }

        @Override
        public String getActivitiesQueue() {
            Object ref = this.activitiesQueue_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bytes = (ByteString) ref;
                String value = bytes.toStringUtf8();
                this.activitiesQueue_ = value;
                return value;
            }
        }

        @Override
        public ByteString getActivitiesQueueBytes() {
            Object ref = this.activitiesQueue_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.activitiesQueue_ = bytes;
                return bytes;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public int getGcCount() {
            return this.gcCount_;
        }

        @Override
        public boolean getWaitInSplash() {
            return this.waitInSplash_;
        }

        @Override
        public boolean getRootAdInnerView() {
            return this.rootAdInnerView_;
        }

        @Override
        public long getHomeActivityCreateTime() {
            return this.homeActivityCreateTime_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.firstLaunch_) {
                output.writeBool(1, this.firstLaunch_);
            }

            if (this.finishAppCreateTime_ != 0L) {
                output.writeInt64(2, this.finishAppCreateTime_);
            }

            if (this.finishInitTime_ != 0L) {
                output.writeInt64(3, this.finishInitTime_);
            }

            if (this.splashVisibleTime_ != 0L) {
                output.writeInt64(4, this.splashVisibleTime_);
            }

            if (this.splashToAdTime_ != 0L) {
                output.writeInt64(5, this.splashToAdTime_);
            }

            if (this.splashToHomeTime_ != 0L) {
                output.writeInt64(6, this.splashToHomeTime_);
            }

            if (this.coldFirstPageTime_ != 0L) {
                output.writeInt64(7, this.coldFirstPageTime_);
            }

            if (this.pushToFirstPageTime_ != 0L) {
                output.writeInt64(8, this.pushToFirstPageTime_);
            }

            if (this.warmFirstPageTime_ != 0L) {
                output.writeInt64(9, this.warmFirstPageTime_);
            }

            if (this.rootActivityFinishTime_ != 0L) {
                output.writeInt64(10, this.rootActivityFinishTime_);
            }

            if (this.rootActivityWaitSplashTime_ != 0L) {
                output.writeInt64(11, this.rootActivityWaitSplashTime_);
            }

            if (this.endOfAppCreateToFirstViewTime_ != 0L) {
                output.writeInt64(12, this.endOfAppCreateToFirstViewTime_);
            }

            if (this.homeChannelFragmentOnCreatedTime_ != 0L) {
                output.writeInt64(13, this.homeChannelFragmentOnCreatedTime_);
            }

            if (this.homeChannelFragmentCreateEnd_ != 0L) {
                output.writeInt64(14, this.homeChannelFragmentCreateEnd_);
            }

            if (this.fromDeeplink_) {
                output.writeBool(15, this.fromDeeplink_);
            }

            if (this.needLoadInterstitial_) {
                output.writeBool(16, this.needLoadInterstitial_);
            }

            if (!GeneratedMessage.isStringEmpty(this.activitiesQueue_)) {
                GeneratedMessage.writeString(output, 17, this.activitiesQueue_);
            }

            if (this.gcCount_ != 0) {
                output.writeInt32(18, this.gcCount_);
            }

            if (this.waitInSplash_) {
                output.writeBool(19, this.waitInSplash_);
            }

            if (this.rootAdInnerView_) {
                output.writeBool(20, this.rootAdInnerView_);
            }

            if (this.homeActivityCreateTime_ != 0L) {
                output.writeInt64(21, this.homeActivityCreateTime_);
            }

            this.getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.firstLaunch_) {
                    size += CodedOutputStream.computeBoolSize(1, this.firstLaunch_);
                }

                if (this.finishAppCreateTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(2, this.finishAppCreateTime_);
                }

                if (this.finishInitTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(3, this.finishInitTime_);
                }

                if (this.splashVisibleTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(4, this.splashVisibleTime_);
                }

                if (this.splashToAdTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(5, this.splashToAdTime_);
                }

                if (this.splashToHomeTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(6, this.splashToHomeTime_);
                }

                if (this.coldFirstPageTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(7, this.coldFirstPageTime_);
                }

                if (this.pushToFirstPageTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(8, this.pushToFirstPageTime_);
                }

                if (this.warmFirstPageTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(9, this.warmFirstPageTime_);
                }

                if (this.rootActivityFinishTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(10, this.rootActivityFinishTime_);
                }

                if (this.rootActivityWaitSplashTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(11, this.rootActivityWaitSplashTime_);
                }

                if (this.endOfAppCreateToFirstViewTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(12, this.endOfAppCreateToFirstViewTime_);
                }

                if (this.homeChannelFragmentOnCreatedTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(13, this.homeChannelFragmentOnCreatedTime_);
                }

                if (this.homeChannelFragmentCreateEnd_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(14, this.homeChannelFragmentCreateEnd_);
                }

                if (this.fromDeeplink_) {
                    size += CodedOutputStream.computeBoolSize(15, this.fromDeeplink_);
                }

                if (this.needLoadInterstitial_) {
                    size += CodedOutputStream.computeBoolSize(16, this.needLoadInterstitial_);
                }

                if (!GeneratedMessage.isStringEmpty(this.activitiesQueue_)) {
                    size += GeneratedMessage.computeStringSize(17, this.activitiesQueue_);
                }

                if (this.gcCount_ != 0) {
                    size += CodedOutputStream.computeInt32Size(18, this.gcCount_);
                }

                if (this.waitInSplash_) {
                    size += CodedOutputStream.computeBoolSize(19, this.waitInSplash_);
                }

                if (this.rootAdInnerView_) {
                    size += CodedOutputStream.computeBoolSize(20, this.rootAdInnerView_);
                }

                if (this.homeActivityCreateTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(21, this.homeActivityCreateTime_);
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof AppColdLaunchTime)) {
                return super.equals(obj);
            } else {
                AppColdLaunchTime other = (AppColdLaunchTime) obj;
                if (this.getFirstLaunch() != other.getFirstLaunch()) {
                    return false;
                } else if (this.getFinishAppCreateTime() != other.getFinishAppCreateTime()) {
                    return false;
                } else if (this.getFinishInitTime() != other.getFinishInitTime()) {
                    return false;
                } else if (this.getSplashVisibleTime() != other.getSplashVisibleTime()) {
                    return false;
                } else if (this.getSplashToAdTime() != other.getSplashToAdTime()) {
                    return false;
                } else if (this.getSplashToHomeTime() != other.getSplashToHomeTime()) {
                    return false;
                } else if (this.getColdFirstPageTime() != other.getColdFirstPageTime()) {
                    return false;
                } else if (this.getPushToFirstPageTime() != other.getPushToFirstPageTime()) {
                    return false;
                } else if (this.getWarmFirstPageTime() != other.getWarmFirstPageTime()) {
                    return false;
                } else if (this.getRootActivityFinishTime() != other.getRootActivityFinishTime()) {
                    return false;
                } else if (this.getRootActivityWaitSplashTime() != other.getRootActivityWaitSplashTime()) {
                    return false;
                } else if (this.getEndOfAppCreateToFirstViewTime() != other.getEndOfAppCreateToFirstViewTime()) {
                    return false;
                } else if (this.getHomeChannelFragmentOnCreatedTime() != other.getHomeChannelFragmentOnCreatedTime()) {
                    return false;
                } else if (this.getHomeChannelFragmentCreateEnd() != other.getHomeChannelFragmentCreateEnd()) {
                    return false;
                } else if (this.getFromDeeplink() != other.getFromDeeplink()) {
                    return false;
                } else if (this.getNeedLoadInterstitial() != other.getNeedLoadInterstitial()) {
                    return false;
                } else if (!this.getActivitiesQueue().equals(other.getActivitiesQueue())) {
                    return false;
                } else if (this.getGcCount() != other.getGcCount()) {
                    return false;
                } else if (this.getWaitInSplash() != other.getWaitInSplash()) {
                    return false;
                } else if (this.getRootAdInnerView() != other.getRootAdInnerView()) {
                    return false;
                } else if (this.getHomeActivityCreateTime() != other.getHomeActivityCreateTime()) {
                    return false;
                } else {
                    return this.getUnknownFields().equals(other.getUnknownFields());
                }
            }
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + Internal.hashBoolean(this.getFirstLaunch());
                hash = 37 * hash + 2;
                hash = 53 * hash + Internal.hashLong(this.getFinishAppCreateTime());
                hash = 37 * hash + 3;
                hash = 53 * hash + Internal.hashLong(this.getFinishInitTime());
                hash = 37 * hash + 4;
                hash = 53 * hash + Internal.hashLong(this.getSplashVisibleTime());
                hash = 37 * hash + 5;
                hash = 53 * hash + Internal.hashLong(this.getSplashToAdTime());
                hash = 37 * hash + 6;
                hash = 53 * hash + Internal.hashLong(this.getSplashToHomeTime());
                hash = 37 * hash + 7;
                hash = 53 * hash + Internal.hashLong(this.getColdFirstPageTime());
                hash = 37 * hash + 8;
                hash = 53 * hash + Internal.hashLong(this.getPushToFirstPageTime());
                hash = 37 * hash + 9;
                hash = 53 * hash + Internal.hashLong(this.getWarmFirstPageTime());
                hash = 37 * hash + 10;
                hash = 53 * hash + Internal.hashLong(this.getRootActivityFinishTime());
                hash = 37 * hash + 11;
                hash = 53 * hash + Internal.hashLong(this.getRootActivityWaitSplashTime());
                hash = 37 * hash + 12;
                hash = 53 * hash + Internal.hashLong(this.getEndOfAppCreateToFirstViewTime());
                hash = 37 * hash + 13;
                hash = 53 * hash + Internal.hashLong(this.getHomeChannelFragmentOnCreatedTime());
                hash = 37 * hash + 14;
                hash = 53 * hash + Internal.hashLong(this.getHomeChannelFragmentCreateEnd());
                hash = 37 * hash + 15;
                hash = 53 * hash + Internal.hashBoolean(this.getFromDeeplink());
                hash = 37 * hash + 16;
                hash = 53 * hash + Internal.hashBoolean(this.getNeedLoadInterstitial());
                hash = 37 * hash + 17;
                hash = 53 * hash + this.getActivitiesQueue().hashCode();
                hash = 37 * hash + 18;
                hash = 53 * hash + this.getGcCount();
                hash = 37 * hash + 19;
                hash = 53 * hash + Internal.hashBoolean(this.getWaitInSplash());
                hash = 37 * hash + 20;
                hash = 53 * hash + Internal.hashBoolean(this.getRootAdInnerView());
                hash = 37 * hash + 21;
                hash = 53 * hash + Internal.hashLong(this.getHomeActivityCreateTime());
                hash = 29 * hash + this.getUnknownFields().hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return appColdLaunchTimeFieldAccessorTable.ensureFieldAccessorsInitialized(AppColdLaunchTime.class, Builder.class);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public AppColdLaunchTime getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<AppColdLaunchTime> getParserForType() {
            return PARSER;
        }

        /**
         * Protobuf type {@code clientlog.common.AppColdLaunchTime}
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements AppColdLaunchTimeOrBuilder {
            private int bitField0_;
            private boolean firstLaunch_;
            private long finishAppCreateTime_;
            private long finishInitTime_;
            private long splashVisibleTime_;
            private long splashToAdTime_;
            private long splashToHomeTime_;
            private long coldFirstPageTime_;
            private long pushToFirstPageTime_;
            private long warmFirstPageTime_;
            private long rootActivityFinishTime_;
            private long rootActivityWaitSplashTime_;
            private long endOfAppCreateToFirstViewTime_;
            private long homeChannelFragmentOnCreatedTime_;
            private long homeChannelFragmentCreateEnd_;
            private boolean fromDeeplink_;
            private boolean needLoadInterstitial_;
            private Object activitiesQueue_;
            private int gcCount_;
            private boolean waitInSplash_;
            private boolean rootAdInnerView_;
            private long homeActivityCreateTime_;

            public static final Descriptors.Descriptor getDescriptor() {
                return appColdLaunchTimeDescriptor;
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return appColdLaunchTimeFieldAccessorTable.ensureFieldAccessorsInitialized(AppColdLaunchTime.class, Builder.class);
            }

            private Builder() {
                this.activitiesQueue_ = "";
            }

            private Builder(AbstractMessage.BuilderParent parent) {
                super(parent);
                this.activitiesQueue_ = "";
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.firstLaunch_ = false;
                this.finishAppCreateTime_ = 0L;
                this.finishInitTime_ = 0L;
                this.splashVisibleTime_ = 0L;
                this.splashToAdTime_ = 0L;
                this.splashToHomeTime_ = 0L;
                this.coldFirstPageTime_ = 0L;
                this.pushToFirstPageTime_ = 0L;
                this.warmFirstPageTime_ = 0L;
                this.rootActivityFinishTime_ = 0L;
                this.rootActivityWaitSplashTime_ = 0L;
                this.endOfAppCreateToFirstViewTime_ = 0L;
                this.homeChannelFragmentOnCreatedTime_ = 0L;
                this.homeChannelFragmentCreateEnd_ = 0L;
                this.fromDeeplink_ = false;
                this.needLoadInterstitial_ = false;
                this.activitiesQueue_ = "";
                this.gcCount_ = 0;
                this.waitInSplash_ = false;
                this.rootAdInnerView_ = false;
                this.homeActivityCreateTime_ = 0L;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return appColdLaunchTimeDescriptor;
            }

            @Override
            public AppColdLaunchTime getDefaultInstanceForType() {
                return AppColdLaunchTime.getDefaultInstance();
            }

            @Override
            public AppColdLaunchTime build() {
                AppColdLaunchTime result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            @Override
            public AppColdLaunchTime buildPartial() {
                AppColdLaunchTime result = new AppColdLaunchTime(this);
                if (this.bitField0_ != 0) {
                    this.buildPartial0(result);
                }

                this.onBuilt();
                return result;
            }

            private void buildPartial0(AppColdLaunchTime result) {
                int fromBitField0 = this.bitField0_;
                if ((fromBitField0 & 1) != 0) {
                    result.firstLaunch_ = this.firstLaunch_;
                }

                if ((fromBitField0 & 2) != 0) {
                    result.finishAppCreateTime_ = this.finishAppCreateTime_;
                }

                if ((fromBitField0 & 4) != 0) {
                    result.finishInitTime_ = this.finishInitTime_;
                }

                if ((fromBitField0 & 8) != 0) {
                    result.splashVisibleTime_ = this.splashVisibleTime_;
                }

                if ((fromBitField0 & 16) != 0) {
                    result.splashToAdTime_ = this.splashToAdTime_;
                }

                if ((fromBitField0 & 32) != 0) {
                    result.splashToHomeTime_ = this.splashToHomeTime_;
                }

                if ((fromBitField0 & 64) != 0) {
                    result.coldFirstPageTime_ = this.coldFirstPageTime_;
                }

                if ((fromBitField0 & 128) != 0) {
                    result.pushToFirstPageTime_ = this.pushToFirstPageTime_;
                }

                if ((fromBitField0 & 256) != 0) {
                    result.warmFirstPageTime_ = this.warmFirstPageTime_;
                }

                if ((fromBitField0 & 512) != 0) {
                    result.rootActivityFinishTime_ = this.rootActivityFinishTime_;
                }

                if ((fromBitField0 & 1024) != 0) {
                    result.rootActivityWaitSplashTime_ = this.rootActivityWaitSplashTime_;
                }

                if ((fromBitField0 & 2048) != 0) {
                    result.endOfAppCreateToFirstViewTime_ = this.endOfAppCreateToFirstViewTime_;
                }

                if ((fromBitField0 & 4096) != 0) {
                    result.homeChannelFragmentOnCreatedTime_ = this.homeChannelFragmentOnCreatedTime_;
                }

                if ((fromBitField0 & 8192) != 0) {
                    result.homeChannelFragmentCreateEnd_ = this.homeChannelFragmentCreateEnd_;
                }

                if ((fromBitField0 & 16384) != 0) {
                    result.fromDeeplink_ = this.fromDeeplink_;
                }

                if ((fromBitField0 & 32768) != 0) {
                    result.needLoadInterstitial_ = this.needLoadInterstitial_;
                }

                if ((fromBitField0 & 65536) != 0) {
                    result.activitiesQueue_ = this.activitiesQueue_;
                }

                if ((fromBitField0 & 131072) != 0) {
                    result.gcCount_ = this.gcCount_;
                }

                if ((fromBitField0 & 262144) != 0) {
                    result.waitInSplash_ = this.waitInSplash_;
                }

                if ((fromBitField0 & 524288) != 0) {
                    result.rootAdInnerView_ = this.rootAdInnerView_;
                }

                if ((fromBitField0 & 1048576) != 0) {
                    result.homeActivityCreateTime_ = this.homeActivityCreateTime_;
                }

            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof AppColdLaunchTime) {
                    return this.mergeFrom((AppColdLaunchTime) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(AppColdLaunchTime other) {
                if (other == AppColdLaunchTime.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.getFirstLaunch()) {
                        this.setFirstLaunch(other.getFirstLaunch());
                    }

                    if (other.getFinishAppCreateTime() != 0L) {
                        this.setFinishAppCreateTime(other.getFinishAppCreateTime());
                    }

                    if (other.getFinishInitTime() != 0L) {
                        this.setFinishInitTime(other.getFinishInitTime());
                    }

                    if (other.getSplashVisibleTime() != 0L) {
                        this.setSplashVisibleTime(other.getSplashVisibleTime());
                    }

                    if (other.getSplashToAdTime() != 0L) {
                        this.setSplashToAdTime(other.getSplashToAdTime());
                    }

                    if (other.getSplashToHomeTime() != 0L) {
                        this.setSplashToHomeTime(other.getSplashToHomeTime());
                    }

                    if (other.getColdFirstPageTime() != 0L) {
                        this.setColdFirstPageTime(other.getColdFirstPageTime());
                    }

                    if (other.getPushToFirstPageTime() != 0L) {
                        this.setPushToFirstPageTime(other.getPushToFirstPageTime());
                    }

                    if (other.getWarmFirstPageTime() != 0L) {
                        this.setWarmFirstPageTime(other.getWarmFirstPageTime());
                    }

                    if (other.getRootActivityFinishTime() != 0L) {
                        this.setRootActivityFinishTime(other.getRootActivityFinishTime());
                    }

                    if (other.getRootActivityWaitSplashTime() != 0L) {
                        this.setRootActivityWaitSplashTime(other.getRootActivityWaitSplashTime());
                    }

                    if (other.getEndOfAppCreateToFirstViewTime() != 0L) {
                        this.setEndOfAppCreateToFirstViewTime(other.getEndOfAppCreateToFirstViewTime());
                    }

                    if (other.getHomeChannelFragmentOnCreatedTime() != 0L) {
                        this.setHomeChannelFragmentOnCreatedTime(other.getHomeChannelFragmentOnCreatedTime());
                    }

                    if (other.getHomeChannelFragmentCreateEnd() != 0L) {
                        this.setHomeChannelFragmentCreateEnd(other.getHomeChannelFragmentCreateEnd());
                    }

                    if (other.getFromDeeplink()) {
                        this.setFromDeeplink(other.getFromDeeplink());
                    }

                    if (other.getNeedLoadInterstitial()) {
                        this.setNeedLoadInterstitial(other.getNeedLoadInterstitial());
                    }

                    if (!other.getActivitiesQueue().isEmpty()) {
                        this.activitiesQueue_ = other.activitiesQueue_;
                        this.bitField0_ |= 65536;
                        this.onChanged();
                    }

                    if (other.getGcCount() != 0) {
                        this.setGcCount(other.getGcCount());
                    }

                    if (other.getWaitInSplash()) {
                        this.setWaitInSplash(other.getWaitInSplash());
                    }

                    if (other.getRootAdInnerView()) {
                        this.setRootAdInnerView(other.getRootAdInnerView());
                    }

                    if (other.getHomeActivityCreateTime() != 0L) {
                        this.setHomeActivityCreateTime(other.getHomeActivityCreateTime());
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                extensionRegistry.getClass();
                boolean done = false;

                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.firstLaunch_ = input.readBool();
                                this.bitField0_ |= 1;
                                break;
                            case 16:
                                this.finishAppCreateTime_ = input.readInt64();
                                this.bitField0_ |= 2;
                                break;
                            case 24:
                                this.finishInitTime_ = input.readInt64();
                                this.bitField0_ |= 4;
                                break;
                            case 32:
                                this.splashVisibleTime_ = input.readInt64();
                                this.bitField0_ |= 8;
                                break;
                            case 40:
                                this.splashToAdTime_ = input.readInt64();
                                this.bitField0_ |= 16;
                                break;
                            case 48:
                                this.splashToHomeTime_ = input.readInt64();
                                this.bitField0_ |= 32;
                                break;
                            case 56:
                                this.coldFirstPageTime_ = input.readInt64();
                                this.bitField0_ |= 64;
                                break;
                            case 64:
                                this.pushToFirstPageTime_ = input.readInt64();
                                this.bitField0_ |= 128;
                                break;
                            case 72:
                                this.warmFirstPageTime_ = input.readInt64();
                                this.bitField0_ |= 256;
                                break;
                            case 80:
                                this.rootActivityFinishTime_ = input.readInt64();
                                this.bitField0_ |= 512;
                                break;
                            case 88:
                                this.rootActivityWaitSplashTime_ = input.readInt64();
                                this.bitField0_ |= 1024;
                                break;
                            case 96:
                                this.endOfAppCreateToFirstViewTime_ = input.readInt64();
                                this.bitField0_ |= 2048;
                                break;
                            case 104:
                                this.homeChannelFragmentOnCreatedTime_ = input.readInt64();
                                this.bitField0_ |= 4096;
                                break;
                            case 112:
                                this.homeChannelFragmentCreateEnd_ = input.readInt64();
                                this.bitField0_ |= 8192;
                                break;
                            case 120:
                                this.fromDeeplink_ = input.readBool();
                                this.bitField0_ |= 16384;
                                break;
                            case 128:
                                this.needLoadInterstitial_ = input.readBool();
                                this.bitField0_ |= 32768;
                                break;
                            case 138:
                                this.activitiesQueue_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 65536;
                                break;
                            case 144:
                                this.gcCount_ = input.readInt32();
                                this.bitField0_ |= 131072;
                                break;
                            case 152:
                                this.waitInSplash_ = input.readBool();
                                this.bitField0_ |= 262144;
                                break;
                            case 160:
                                this.rootAdInnerView_ = input.readBool();
                                this.bitField0_ |= 524288;
                                break;
                            case 168:
                                this.homeActivityCreateTime_ = input.readInt64();
                                this.bitField0_ |= 1048576;
                                break;
                            default:
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    this.onChanged();
                }

                return this;
            }

            @Override
            public boolean getFirstLaunch() {
                return this.firstLaunch_;
            }

            public Builder setFirstLaunch(boolean value) {
                this.firstLaunch_ = value;
                this.bitField0_ |= 1;
                this.onChanged();
                return this;
            }

            public Builder clearFirstLaunch() {
                this.bitField0_ &= -2;
                this.firstLaunch_ = false;
                this.onChanged();
                return this;
            }

            @Override
            public long getFinishAppCreateTime() {
                return this.finishAppCreateTime_;
            }

            public Builder setFinishAppCreateTime(long value) {
                this.finishAppCreateTime_ = value;
                this.bitField0_ |= 2;
                this.onChanged();
                return this;
            }

            public Builder clearFinishAppCreateTime() {
                this.bitField0_ &= -3;
                this.finishAppCreateTime_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public long getFinishInitTime() {
                return this.finishInitTime_;
            }

            public Builder setFinishInitTime(long value) {
                this.finishInitTime_ = value;
                this.bitField0_ |= 4;
                this.onChanged();
                return this;
            }

            public Builder clearFinishInitTime() {
                this.bitField0_ &= -5;
                this.finishInitTime_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public long getSplashVisibleTime() {
                return this.splashVisibleTime_;
            }

            public Builder setSplashVisibleTime(long value) {
                this.splashVisibleTime_ = value;
                this.bitField0_ |= 8;
                this.onChanged();
                return this;
            }

            public Builder clearSplashVisibleTime() {
                this.bitField0_ &= -9;
                this.splashVisibleTime_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public long getSplashToAdTime() {
                return this.splashToAdTime_;
            }

            public Builder setSplashToAdTime(long value) {
                this.splashToAdTime_ = value;
                this.bitField0_ |= 16;
                this.onChanged();
                return this;
            }

            public Builder clearSplashToAdTime() {
                this.bitField0_ &= -17;
                this.splashToAdTime_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public long getSplashToHomeTime() {
                return this.splashToHomeTime_;
            }

            public Builder setSplashToHomeTime(long value) {
                this.splashToHomeTime_ = value;
                this.bitField0_ |= 32;
                this.onChanged();
                return this;
            }

            public Builder clearSplashToHomeTime() {
                this.bitField0_ &= -33;
                this.splashToHomeTime_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public long getColdFirstPageTime() {
                return this.coldFirstPageTime_;
            }

            public Builder setColdFirstPageTime(long value) {
                this.coldFirstPageTime_ = value;
                this.bitField0_ |= 64;
                this.onChanged();
                return this;
            }

            public Builder clearColdFirstPageTime() {
                this.bitField0_ &= -65;
                this.coldFirstPageTime_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public long getPushToFirstPageTime() {
                return this.pushToFirstPageTime_;
            }

            public Builder setPushToFirstPageTime(long value) {
                this.pushToFirstPageTime_ = value;
                this.bitField0_ |= 128;
                this.onChanged();
                return this;
            }

            public Builder clearPushToFirstPageTime() {
                this.bitField0_ &= -129;
                this.pushToFirstPageTime_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public long getWarmFirstPageTime() {
                return this.warmFirstPageTime_;
            }

            public Builder setWarmFirstPageTime(long value) {
                this.warmFirstPageTime_ = value;
                this.bitField0_ |= 256;
                this.onChanged();
                return this;
            }

            public Builder clearWarmFirstPageTime() {
                this.bitField0_ &= -257;
                this.warmFirstPageTime_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public long getRootActivityFinishTime() {
                return this.rootActivityFinishTime_;
            }

            public Builder setRootActivityFinishTime(long value) {
                this.rootActivityFinishTime_ = value;
                this.bitField0_ |= 512;
                this.onChanged();
                return this;
            }

            public Builder clearRootActivityFinishTime() {
                this.bitField0_ &= -513;
                this.rootActivityFinishTime_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public long getRootActivityWaitSplashTime() {
                return this.rootActivityWaitSplashTime_;
            }

            public Builder setRootActivityWaitSplashTime(long value) {
                this.rootActivityWaitSplashTime_ = value;
                this.bitField0_ |= 1024;
                this.onChanged();
                return this;
            }

            public Builder clearRootActivityWaitSplashTime() {
                this.bitField0_ &= -1025;
                this.rootActivityWaitSplashTime_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public long getEndOfAppCreateToFirstViewTime() {
                return this.endOfAppCreateToFirstViewTime_;
            }

            public Builder setEndOfAppCreateToFirstViewTime(long value) {
                this.endOfAppCreateToFirstViewTime_ = value;
                this.bitField0_ |= 2048;
                this.onChanged();
                return this;
            }

            public Builder clearEndOfAppCreateToFirstViewTime() {
                this.bitField0_ &= -2049;
                this.endOfAppCreateToFirstViewTime_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public long getHomeChannelFragmentOnCreatedTime() {
                return this.homeChannelFragmentOnCreatedTime_;
            }

            public Builder setHomeChannelFragmentOnCreatedTime(long value) {
                this.homeChannelFragmentOnCreatedTime_ = value;
                this.bitField0_ |= 4096;
                this.onChanged();
                return this;
            }

            public Builder clearHomeChannelFragmentOnCreatedTime() {
                this.bitField0_ &= -4097;
                this.homeChannelFragmentOnCreatedTime_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public long getHomeChannelFragmentCreateEnd() {
                return this.homeChannelFragmentCreateEnd_;
            }

            public Builder setHomeChannelFragmentCreateEnd(long value) {
                this.homeChannelFragmentCreateEnd_ = value;
                this.bitField0_ |= 8192;
                this.onChanged();
                return this;
            }

            public Builder clearHomeChannelFragmentCreateEnd() {
                this.bitField0_ &= -8193;
                this.homeChannelFragmentCreateEnd_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public boolean getFromDeeplink() {
                return this.fromDeeplink_;
            }

            public Builder setFromDeeplink(boolean value) {
                this.fromDeeplink_ = value;
                this.bitField0_ |= 16384;
                this.onChanged();
                return this;
            }

            public Builder clearFromDeeplink() {
                this.bitField0_ &= -16385;
                this.fromDeeplink_ = false;
                this.onChanged();
                return this;
            }

            @Override
            public boolean getNeedLoadInterstitial() {
                return this.needLoadInterstitial_;
            }

            public Builder setNeedLoadInterstitial(boolean value) {
                this.needLoadInterstitial_ = value;
                this.bitField0_ |= 32768;
                this.onChanged();
                return this;
            }

            public Builder clearNeedLoadInterstitial() {
                this.bitField0_ &= -32769;
                this.needLoadInterstitial_ = false;
                this.onChanged();
                return this;
            }

            @Override
            public String getActivitiesQueue() {
                Object ref = this.activitiesQueue_;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String value = bytes.toStringUtf8();
                    this.activitiesQueue_ = value;
                    return value;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getActivitiesQueueBytes() {
                Object ref = this.activitiesQueue_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    this.activitiesQueue_ = bytes;
                    return bytes;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setActivitiesQueue(String value) {
                if (value == null) {
                    return this;
                } else {
                    this.activitiesQueue_ = value;
                    this.bitField0_ |= 65536;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearActivitiesQueue() {
                this.activitiesQueue_ = AppColdLaunchTime.getDefaultInstance().getActivitiesQueue();
                this.bitField0_ &= -65537;
                this.onChanged();
                return this;
            }

            public Builder setActivitiesQueueBytes(ByteString value) {
                if (value == null) {
                    return this;
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.activitiesQueue_ = value;
                    this.bitField0_ |= 65536;
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public int getGcCount() {
                return this.gcCount_;
            }

            public Builder setGcCount(int value) {
                this.gcCount_ = value;
                this.bitField0_ |= 131072;
                this.onChanged();
                return this;
            }

            public Builder clearGcCount() {
                this.bitField0_ &= -131073;
                this.gcCount_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public boolean getWaitInSplash() {
                return this.waitInSplash_;
            }

            public Builder setWaitInSplash(boolean value) {
                this.waitInSplash_ = value;
                this.bitField0_ |= 262144;
                this.onChanged();
                return this;
            }

            public Builder clearWaitInSplash() {
                this.bitField0_ &= -262145;
                this.waitInSplash_ = false;
                this.onChanged();
                return this;
            }

            @Override
            public boolean getRootAdInnerView() {
                return this.rootAdInnerView_;
            }

            public Builder setRootAdInnerView(boolean value) {
                this.rootAdInnerView_ = value;
                this.bitField0_ |= 524288;
                this.onChanged();
                return this;
            }

            public Builder clearRootAdInnerView() {
                this.bitField0_ &= -524289;
                this.rootAdInnerView_ = false;
                this.onChanged();
                return this;
            }

            @Override
            public long getHomeActivityCreateTime() {
                return this.homeActivityCreateTime_;
            }

            public Builder setHomeActivityCreateTime(long value) {
                this.homeActivityCreateTime_ = value;
                this.bitField0_ |= 1048576;
                this.onChanged();
                return this;
            }

            public Builder clearHomeActivityCreateTime() {
                this.bitField0_ &= -1048577;
                this.homeActivityCreateTime_ = 0L;
                this.onChanged();
                return this;
            }
        }
    }
}
