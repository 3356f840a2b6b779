package com.renteto.schema.clientlog.common;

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
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppColdLaunchTimeOuterClass {

  /**
   * Protobuf type {@code com.renteto.schema.clientlog.common.AppColdLaunchTime}
   */
  public static final class AppColdLaunchTime extends GeneratedMessage implements
          AppColdLaunchTimeOrBuilder {
    private static final long serialVersionUID = 0L;

    // use AppColdLaunchTime.newBuilder() to construct.
    private AppColdLaunchTime(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }

    private AppColdLaunchTime() {
      activitiesQueue_ = "";
    }

    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
      return AppColdLaunchTimeOuterClass.descriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
      return AppColdLaunchTimeOuterClass.fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      AppColdLaunchTime.class, Builder.class);
    }

    public static final int FIRSTLAUNCH_FIELD_NUMBER = 1;
    private boolean firstLaunch_ = false;

    /**
     * <code>bool firstLaunch = 1;</code>
     *
     * @return The firstLaunch.
     */
    @Override
    public boolean getFirstLaunch() {
      return firstLaunch_;
    }

    public static final int FINISHAPPCREATETIME_FIELD_NUMBER = 2;
    private long finishAppCreateTime_ = 0L;

    /**
     * <code>int64 finishAppCreateTime = 2;</code>
     *
     * @return The finishAppCreateTime.
     */
    @Override
    public long getFinishAppCreateTime() {
      return finishAppCreateTime_;
    }

    public static final int FINISHINITTIME_FIELD_NUMBER = 3;
    private long finishInitTime_ = 0L;

    /**
     * <code>int64 finishInitTime = 3;</code>
     *
     * @return The finishInitTime.
     */
    @Override
    public long getFinishInitTime() {
      return finishInitTime_;
    }

    public static final int SPLASHVISIBLETIME_FIELD_NUMBER = 4;
    private long splashVisibleTime_ = 0L;

    /**
     * <code>int64 splashVisibleTime = 4;</code>
     *
     * @return The splashVisibleTime.
     */
    @Override
    public long getSplashVisibleTime() {
      return splashVisibleTime_;
    }

    public static final int SPLASHTOADTIME_FIELD_NUMBER = 5;
    private long splashToAdTime_ = 0L;

    /**
     * <code>int64 splashToAdTime = 5;</code>
     *
     * @return The splashToAdTime.
     */
    @Override
    public long getSplashToAdTime() {
      return splashToAdTime_;
    }

    public static final int SPLASHTOHOMETIME_FIELD_NUMBER = 6;
    private long splashToHomeTime_ = 0L;

    /**
     * <code>int64 splashToHomeTime = 6;</code>
     *
     * @return The splashToHomeTime.
     */
    @Override
    public long getSplashToHomeTime() {
      return splashToHomeTime_;
    }

    public static final int COLDFIRSTPAGETIME_FIELD_NUMBER = 7;
    private long coldFirstPageTime_ = 0L;

    /**
     * <code>int64 coldFirstPageTime = 7;</code>
     *
     * @return The coldFirstPageTime.
     */
    @Override
    public long getColdFirstPageTime() {
      return coldFirstPageTime_;
    }

    public static final int PUSHTOFIRSTPAGETIME_FIELD_NUMBER = 8;
    private long pushToFirstPageTime_ = 0L;

    /**
     * <code>int64 pushToFirstPageTime = 8;</code>
     *
     * @return The pushToFirstPageTime.
     */
    @Override
    public long getPushToFirstPageTime() {
      return pushToFirstPageTime_;
    }

    public static final int WARMFIRSTPAGETIME_FIELD_NUMBER = 9;
    private long warmFirstPageTime_ = 0L;

    /**
     * <code>int64 warmFirstPageTime = 9;</code>
     *
     * @return The warmFirstPageTime.
     */
    @Override
    public long getWarmFirstPageTime() {
      return warmFirstPageTime_;
    }

    public static final int ROOTACTIVITYFINISHTIME_FIELD_NUMBER = 10;
    private long rootActivityFinishTime_ = 0L;

    /**
     * <code>int64 rootActivityFinishTime = 10;</code>
     *
     * @return The rootActivityFinishTime.
     */
    @Override
    public long getRootActivityFinishTime() {
      return rootActivityFinishTime_;
    }

    public static final int ROOTACTIVITYWAITSPLASHTIME_FIELD_NUMBER = 11;
    private long rootActivityWaitSplashTime_ = 0L;

    /**
     * <code>int64 rootActivityWaitSplashTime = 11;</code>
     *
     * @return The rootActivityWaitSplashTime.
     */
    @Override
    public long getRootActivityWaitSplashTime() {
      return rootActivityWaitSplashTime_;
    }

    public static final int ENDOFAPPCREATETOFIRSTVIEWTIME_FIELD_NUMBER = 12;
    private long endOfAppCreateToFirstViewTime_ = 0L;

    /**
     * <code>int64 endOfAppCreateToFirstViewTime = 12;</code>
     *
     * @return The endOfAppCreateToFirstViewTime.
     */
    @Override
    public long getEndOfAppCreateToFirstViewTime() {
      return endOfAppCreateToFirstViewTime_;
    }

    public static final int HOMECHANNELFRAGMENTONCREATEDTIME_FIELD_NUMBER = 13;
    private long homeChannelFragmentOnCreatedTime_ = 0L;

    /**
     * <code>int64 homeChannelFragmentOnCreatedTime = 13;</code>
     *
     * @return The homeChannelFragmentOnCreatedTime.
     */
    @Override
    public long getHomeChannelFragmentOnCreatedTime() {
      return homeChannelFragmentOnCreatedTime_;
    }

    public static final int HOMECHANNELFRAGMENTCREATEEND_FIELD_NUMBER = 14;
    private long homeChannelFragmentCreateEnd_ = 0L;

    /**
     * <code>int64 homeChannelFragmentCreateEnd = 14;</code>
     *
     * @return The homeChannelFragmentCreateEnd.
     */
    @Override
    public long getHomeChannelFragmentCreateEnd() {
      return homeChannelFragmentCreateEnd_;
    }

    public static final int FROMDEEPLINK_FIELD_NUMBER = 15;
    private boolean fromDeeplink_ = false;

    /**
     * <code>bool fromDeeplink = 15;</code>
     *
     * @return The fromDeeplink.
     */
    @Override
    public boolean getFromDeeplink() {
      return fromDeeplink_;
    }

    public static final int NEEDLOADINTERSTITIAL_FIELD_NUMBER = 16;
    private boolean needLoadInterstitial_ = false;

    /**
     * <code>bool needLoadInterstitial = 16;</code>
     *
     * @return The needLoadInterstitial.
     */
    @Override
    public boolean getNeedLoadInterstitial() {
      return needLoadInterstitial_;
    }

    public static final int ACTIVITIESQUEUE_FIELD_NUMBER = 17;
    private volatile Object activitiesQueue_ = "";

    /**
     * <code>string activitiesQueue = 17;</code>
     *
     * @return The activitiesQueue.
     */
    @Override
    public String getActivitiesQueue() {
      Object ref = activitiesQueue_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        activitiesQueue_ = s;
        return s;
      }
    }

    /**
     * <code>string activitiesQueue = 17;</code>
     *
     * @return The bytes for activitiesQueue.
     */
    @Override
    public ByteString
    getActivitiesQueueBytes() {
      Object ref = activitiesQueue_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
                (String) ref);
        activitiesQueue_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int GCCOUNT_FIELD_NUMBER = 18;
    private int gcCount_ = 0;

    /**
     * <code>int32 gcCount = 18;</code>
     *
     * @return The gcCount.
     */
    @Override
    public int getGcCount() {
      return gcCount_;
    }

    public static final int WAITINSPLASH_FIELD_NUMBER = 19;
    private boolean waitInSplash_ = false;

    /**
     * <code>bool waitInSplash = 19;</code>
     *
     * @return The waitInSplash.
     */
    @Override
    public boolean getWaitInSplash() {
      return waitInSplash_;
    }

    public static final int ROOTADINNERVIEW_FIELD_NUMBER = 20;
    private boolean rootAdInnerView_ = false;

    /**
     * <code>bool rootAdInnerView = 20;</code>
     *
     * @return The rootAdInnerView.
     */
    @Override
    public boolean getRootAdInnerView() {
      return rootAdInnerView_;
    }

    public static final int HOMEACTIVITYCREATETIME_FIELD_NUMBER = 21;
    private long homeActivityCreateTime_ = 0L;

    /**
     * <code>int64 homeActivityCreateTime = 21;</code>
     *
     * @return The homeActivityCreateTime.
     */
    @Override
    public long getHomeActivityCreateTime() {
      return homeActivityCreateTime_;
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
      if (firstLaunch_) {
        output.writeBool(1, firstLaunch_);
      }
      if (finishAppCreateTime_ != 0L) {
        output.writeInt64(2, finishAppCreateTime_);
      }
      if (finishInitTime_ != 0L) {
        output.writeInt64(3, finishInitTime_);
      }
      if (splashVisibleTime_ != 0L) {
        output.writeInt64(4, splashVisibleTime_);
      }
      if (splashToAdTime_ != 0L) {
        output.writeInt64(5, splashToAdTime_);
      }
      if (splashToHomeTime_ != 0L) {
        output.writeInt64(6, splashToHomeTime_);
      }
      if (coldFirstPageTime_ != 0L) {
        output.writeInt64(7, coldFirstPageTime_);
      }
      if (pushToFirstPageTime_ != 0L) {
        output.writeInt64(8, pushToFirstPageTime_);
      }
      if (warmFirstPageTime_ != 0L) {
        output.writeInt64(9, warmFirstPageTime_);
      }
      if (rootActivityFinishTime_ != 0L) {
        output.writeInt64(10, rootActivityFinishTime_);
      }
      if (rootActivityWaitSplashTime_ != 0L) {
        output.writeInt64(11, rootActivityWaitSplashTime_);
      }
      if (endOfAppCreateToFirstViewTime_ != 0L) {
        output.writeInt64(12, endOfAppCreateToFirstViewTime_);
      }
      if (homeChannelFragmentOnCreatedTime_ != 0L) {
        output.writeInt64(13, homeChannelFragmentOnCreatedTime_);
      }
      if (homeChannelFragmentCreateEnd_ != 0L) {
        output.writeInt64(14, homeChannelFragmentCreateEnd_);
      }
      if (fromDeeplink_) {
        output.writeBool(15, fromDeeplink_);
      }
      if (needLoadInterstitial_) {
        output.writeBool(16, needLoadInterstitial_);
      }
      if (!GeneratedMessage.isStringEmpty(activitiesQueue_)) {
        GeneratedMessage.writeString(output, 17, activitiesQueue_);
      }
      if (gcCount_ != 0) {
        output.writeInt32(18, gcCount_);
      }
      if (waitInSplash_) {
        output.writeBool(19, waitInSplash_);
      }
      if (rootAdInnerView_) {
        output.writeBool(20, rootAdInnerView_);
      }
      if (homeActivityCreateTime_ != 0L) {
        output.writeInt64(21, homeActivityCreateTime_);
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (firstLaunch_) {
        size += CodedOutputStream
                .computeBoolSize(1, firstLaunch_);
      }
      if (finishAppCreateTime_ != 0L) {
        size += CodedOutputStream
                .computeInt64Size(2, finishAppCreateTime_);
      }
      if (finishInitTime_ != 0L) {
        size += CodedOutputStream
                .computeInt64Size(3, finishInitTime_);
      }
      if (splashVisibleTime_ != 0L) {
        size += CodedOutputStream
                .computeInt64Size(4, splashVisibleTime_);
      }
      if (splashToAdTime_ != 0L) {
        size += CodedOutputStream
                .computeInt64Size(5, splashToAdTime_);
      }
      if (splashToHomeTime_ != 0L) {
        size += CodedOutputStream
                .computeInt64Size(6, splashToHomeTime_);
      }
      if (coldFirstPageTime_ != 0L) {
        size += CodedOutputStream
                .computeInt64Size(7, coldFirstPageTime_);
      }
      if (pushToFirstPageTime_ != 0L) {
        size += CodedOutputStream
                .computeInt64Size(8, pushToFirstPageTime_);
      }
      if (warmFirstPageTime_ != 0L) {
        size += CodedOutputStream
                .computeInt64Size(9, warmFirstPageTime_);
      }
      if (rootActivityFinishTime_ != 0L) {
        size += CodedOutputStream
                .computeInt64Size(10, rootActivityFinishTime_);
      }
      if (rootActivityWaitSplashTime_ != 0L) {
        size += CodedOutputStream
                .computeInt64Size(11, rootActivityWaitSplashTime_);
      }
      if (endOfAppCreateToFirstViewTime_ != 0L) {
        size += CodedOutputStream
                .computeInt64Size(12, endOfAppCreateToFirstViewTime_);
      }
      if (homeChannelFragmentOnCreatedTime_ != 0L) {
        size += CodedOutputStream
                .computeInt64Size(13, homeChannelFragmentOnCreatedTime_);
      }
      if (homeChannelFragmentCreateEnd_ != 0L) {
        size += CodedOutputStream
                .computeInt64Size(14, homeChannelFragmentCreateEnd_);
      }
      if (fromDeeplink_) {
        size += CodedOutputStream
                .computeBoolSize(15, fromDeeplink_);
      }
      if (needLoadInterstitial_) {
        size += CodedOutputStream
                .computeBoolSize(16, needLoadInterstitial_);
      }
      if (!GeneratedMessage.isStringEmpty(activitiesQueue_)) {
        size += GeneratedMessage.computeStringSize(17, activitiesQueue_);
      }
      if (gcCount_ != 0) {
        size += CodedOutputStream
                .computeInt32Size(18, gcCount_);
      }
      if (waitInSplash_) {
        size += CodedOutputStream
                .computeBoolSize(19, waitInSplash_);
      }
      if (rootAdInnerView_) {
        size += CodedOutputStream
                .computeBoolSize(20, rootAdInnerView_);
      }
      if (homeActivityCreateTime_ != 0L) {
        size += CodedOutputStream
                .computeInt64Size(21, homeActivityCreateTime_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof AppColdLaunchTime)) {
        return super.equals(obj);
      }
      AppColdLaunchTime other = (AppColdLaunchTime) obj;

      if (getFirstLaunch()
              != other.getFirstLaunch()) {
        return false;
      }
      if (getFinishAppCreateTime()
              != other.getFinishAppCreateTime()) {
        return false;
      }
      if (getFinishInitTime()
              != other.getFinishInitTime()) {
        return false;
      }
      if (getSplashVisibleTime()
              != other.getSplashVisibleTime()) {
        return false;
      }
      if (getSplashToAdTime()
              != other.getSplashToAdTime()) {
        return false;
      }
      if (getSplashToHomeTime()
              != other.getSplashToHomeTime()) {
        return false;
      }
      if (getColdFirstPageTime()
              != other.getColdFirstPageTime()) {
        return false;
      }
      if (getPushToFirstPageTime()
              != other.getPushToFirstPageTime()) {
        return false;
      }
      if (getWarmFirstPageTime()
              != other.getWarmFirstPageTime()) {
        return false;
      }
      if (getRootActivityFinishTime()
              != other.getRootActivityFinishTime()) {
        return false;
      }
      if (getRootActivityWaitSplashTime()
              != other.getRootActivityWaitSplashTime()) {
        return false;
      }
      if (getEndOfAppCreateToFirstViewTime()
              != other.getEndOfAppCreateToFirstViewTime()) {
        return false;
      }
      if (getHomeChannelFragmentOnCreatedTime()
              != other.getHomeChannelFragmentOnCreatedTime()) {
        return false;
      }
      if (getHomeChannelFragmentCreateEnd()
              != other.getHomeChannelFragmentCreateEnd()) {
        return false;
      }
      if (getFromDeeplink()
              != other.getFromDeeplink()) {
        return false;
      }
      if (getNeedLoadInterstitial()
              != other.getNeedLoadInterstitial()) {
        return false;
      }
      if (!getActivitiesQueue()
              .equals(other.getActivitiesQueue())) {
        return false;
      }
      if (getGcCount()
              != other.getGcCount()) {
        return false;
      }
      if (getWaitInSplash()
              != other.getWaitInSplash()) {
        return false;
      }
      if (getRootAdInnerView()
              != other.getRootAdInnerView()) {
        return false;
      }
      if (getHomeActivityCreateTime()
              != other.getHomeActivityCreateTime()) {
        return false;
      }
      if (!getUnknownFields().equals(other.getUnknownFields())) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + FIRSTLAUNCH_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
              getFirstLaunch());
      hash = (37 * hash) + FINISHAPPCREATETIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              getFinishAppCreateTime());
      hash = (37 * hash) + FINISHINITTIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              getFinishInitTime());
      hash = (37 * hash) + SPLASHVISIBLETIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              getSplashVisibleTime());
      hash = (37 * hash) + SPLASHTOADTIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              getSplashToAdTime());
      hash = (37 * hash) + SPLASHTOHOMETIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              getSplashToHomeTime());
      hash = (37 * hash) + COLDFIRSTPAGETIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              getColdFirstPageTime());
      hash = (37 * hash) + PUSHTOFIRSTPAGETIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              getPushToFirstPageTime());
      hash = (37 * hash) + WARMFIRSTPAGETIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              getWarmFirstPageTime());
      hash = (37 * hash) + ROOTACTIVITYFINISHTIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              getRootActivityFinishTime());
      hash = (37 * hash) + ROOTACTIVITYWAITSPLASHTIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              getRootActivityWaitSplashTime());
      hash = (37 * hash) + ENDOFAPPCREATETOFIRSTVIEWTIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              getEndOfAppCreateToFirstViewTime());
      hash = (37 * hash) + HOMECHANNELFRAGMENTONCREATEDTIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              getHomeChannelFragmentOnCreatedTime());
      hash = (37 * hash) + HOMECHANNELFRAGMENTCREATEEND_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              getHomeChannelFragmentCreateEnd());
      hash = (37 * hash) + FROMDEEPLINK_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
              getFromDeeplink());
      hash = (37 * hash) + NEEDLOADINTERSTITIAL_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
              getNeedLoadInterstitial());
      hash = (37 * hash) + ACTIVITIESQUEUE_FIELD_NUMBER;
      hash = (53 * hash) + getActivitiesQueue().hashCode();
      hash = (37 * hash) + GCCOUNT_FIELD_NUMBER;
      hash = (53 * hash) + getGcCount();
      hash = (37 * hash) + WAITINSPLASH_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
              getWaitInSplash());
      hash = (37 * hash) + ROOTADINNERVIEW_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
              getRootAdInnerView());
      hash = (37 * hash) + HOMEACTIVITYCREATETIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              getHomeActivityCreateTime());
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static AppColdLaunchTime parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static AppColdLaunchTime parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AppColdLaunchTime parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static AppColdLaunchTime parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AppColdLaunchTime parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static AppColdLaunchTime parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AppColdLaunchTime parseFrom(InputStream input) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AppColdLaunchTime parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AppColdLaunchTime parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static AppColdLaunchTime parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AppColdLaunchTime parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AppColdLaunchTime parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AppColdLaunchTime prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
              ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
      return new Builder(parent);
    }

    /**
     * Protobuf type {@code com.renteto.schema.clientlog.common.AppColdLaunchTime}
     */
    public static final class Builder extends
            GeneratedMessage.Builder<Builder> implements
            AppColdLaunchTimeOrBuilder {
      public static final Descriptors.Descriptor
      getDescriptor() {
        return AppColdLaunchTimeOuterClass.descriptor;
      }

      @Override
      public FieldAccessorTable
      internalGetFieldAccessorTable() {
        return AppColdLaunchTimeOuterClass.fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        AppColdLaunchTime.class, Builder.class);
      }

      // Construct using com.renteto.schema.clientlog.common.AppColdLaunchTimeOuterClass.AppColdLaunchTime.newBuilder()
      private Builder() {

      }

      private Builder(
              AbstractMessage.BuilderParent parent) {
        super(parent);

      }

      @Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        firstLaunch_ = false;

        finishAppCreateTime_ = 0L;

        finishInitTime_ = 0L;

        splashVisibleTime_ = 0L;

        splashToAdTime_ = 0L;

        splashToHomeTime_ = 0L;

        coldFirstPageTime_ = 0L;

        pushToFirstPageTime_ = 0L;

        warmFirstPageTime_ = 0L;

        rootActivityFinishTime_ = 0L;

        rootActivityWaitSplashTime_ = 0L;

        endOfAppCreateToFirstViewTime_ = 0L;

        homeChannelFragmentOnCreatedTime_ = 0L;

        homeChannelFragmentCreateEnd_ = 0L;

        fromDeeplink_ = false;

        needLoadInterstitial_ = false;

        activitiesQueue_ = "";

        gcCount_ = 0;

        waitInSplash_ = false;

        rootAdInnerView_ = false;

        homeActivityCreateTime_ = 0L;

        return this;
      }

      @Override
      public Descriptors.Descriptor
      getDescriptorForType() {
        return AppColdLaunchTimeOuterClass.descriptor;
      }

      @Override
      public AppColdLaunchTime getDefaultInstanceForType() {
        return AppColdLaunchTime.getDefaultInstance();
      }

      @Override
      public AppColdLaunchTime build() {
        AppColdLaunchTime result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public AppColdLaunchTime buildPartial() {
        AppColdLaunchTime result = new AppColdLaunchTime(this);
        if (bitField0_ != 0) {
          buildPartial0(result);
        }
        onBuilt();
        return result;
      }

      private void buildPartial0(AppColdLaunchTime result) {
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.firstLaunch_ = firstLaunch_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.finishAppCreateTime_ = finishAppCreateTime_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.finishInitTime_ = finishInitTime_;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.splashVisibleTime_ = splashVisibleTime_;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.splashToAdTime_ = splashToAdTime_;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          result.splashToHomeTime_ = splashToHomeTime_;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          result.coldFirstPageTime_ = coldFirstPageTime_;
        }
        if (((from_bitField0_ & 0x00000080) != 0)) {
          result.pushToFirstPageTime_ = pushToFirstPageTime_;
        }
        if (((from_bitField0_ & 0x00000100) != 0)) {
          result.warmFirstPageTime_ = warmFirstPageTime_;
        }
        if (((from_bitField0_ & 0x00000200) != 0)) {
          result.rootActivityFinishTime_ = rootActivityFinishTime_;
        }
        if (((from_bitField0_ & 0x00000400) != 0)) {
          result.rootActivityWaitSplashTime_ = rootActivityWaitSplashTime_;
        }
        if (((from_bitField0_ & 0x00000800) != 0)) {
          result.endOfAppCreateToFirstViewTime_ = endOfAppCreateToFirstViewTime_;
        }
        if (((from_bitField0_ & 0x00001000) != 0)) {
          result.homeChannelFragmentOnCreatedTime_ = homeChannelFragmentOnCreatedTime_;
        }
        if (((from_bitField0_ & 0x00002000) != 0)) {
          result.homeChannelFragmentCreateEnd_ = homeChannelFragmentCreateEnd_;
        }
        if (((from_bitField0_ & 0x00004000) != 0)) {
          result.fromDeeplink_ = fromDeeplink_;
        }
        if (((from_bitField0_ & 0x00008000) != 0)) {
          result.needLoadInterstitial_ = needLoadInterstitial_;
        }
        if (((from_bitField0_ & 0x00010000) != 0)) {
          result.activitiesQueue_ = activitiesQueue_;
        }
        if (((from_bitField0_ & 0x00020000) != 0)) {
          result.gcCount_ = gcCount_;
        }
        if (((from_bitField0_ & 0x00040000) != 0)) {
          result.waitInSplash_ = waitInSplash_;
        }
        if (((from_bitField0_ & 0x00080000) != 0)) {
          result.rootAdInnerView_ = rootAdInnerView_;
        }
        if (((from_bitField0_ & 0x00100000) != 0)) {
          result.homeActivityCreateTime_ = homeActivityCreateTime_;
        }
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof AppColdLaunchTime) {
          return mergeFrom((AppColdLaunchTime) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(AppColdLaunchTime other) {
        if (other == AppColdLaunchTime.getDefaultInstance()) {
          return this;
        }
        if (other.getFirstLaunch() != false) {
          setFirstLaunch(other.getFirstLaunch());
        }
        if (other.getFinishAppCreateTime() != 0L) {
          setFinishAppCreateTime(other.getFinishAppCreateTime());
        }
        if (other.getFinishInitTime() != 0L) {
          setFinishInitTime(other.getFinishInitTime());
        }
        if (other.getSplashVisibleTime() != 0L) {
          setSplashVisibleTime(other.getSplashVisibleTime());
        }
        if (other.getSplashToAdTime() != 0L) {
          setSplashToAdTime(other.getSplashToAdTime());
        }
        if (other.getSplashToHomeTime() != 0L) {
          setSplashToHomeTime(other.getSplashToHomeTime());
        }
        if (other.getColdFirstPageTime() != 0L) {
          setColdFirstPageTime(other.getColdFirstPageTime());
        }
        if (other.getPushToFirstPageTime() != 0L) {
          setPushToFirstPageTime(other.getPushToFirstPageTime());
        }
        if (other.getWarmFirstPageTime() != 0L) {
          setWarmFirstPageTime(other.getWarmFirstPageTime());
        }
        if (other.getRootActivityFinishTime() != 0L) {
          setRootActivityFinishTime(other.getRootActivityFinishTime());
        }
        if (other.getRootActivityWaitSplashTime() != 0L) {
          setRootActivityWaitSplashTime(other.getRootActivityWaitSplashTime());
        }
        if (other.getEndOfAppCreateToFirstViewTime() != 0L) {
          setEndOfAppCreateToFirstViewTime(
                  other.getEndOfAppCreateToFirstViewTime());
        }
        if (other.getHomeChannelFragmentOnCreatedTime() != 0L) {
          setHomeChannelFragmentOnCreatedTime(
                  other.getHomeChannelFragmentOnCreatedTime());
        }
        if (other.getHomeChannelFragmentCreateEnd() != 0L) {
          setHomeChannelFragmentCreateEnd(
                  other.getHomeChannelFragmentCreateEnd());
        }
        if (other.getFromDeeplink() != false) {
          setFromDeeplink(other.getFromDeeplink());
        }
        if (other.getNeedLoadInterstitial() != false) {
          setNeedLoadInterstitial(other.getNeedLoadInterstitial());
        }
        if (!other.getActivitiesQueue().isEmpty()) {
          activitiesQueue_ = other.activitiesQueue_;
          bitField0_ |= 0x00010000;
          onChanged();
        }
        if (other.getGcCount() != 0) {
          setGcCount(other.getGcCount());
        }
        if (other.getWaitInSplash() != false) {
          setWaitInSplash(other.getWaitInSplash());
        }
        if (other.getRootAdInnerView() != false) {
          setRootAdInnerView(other.getRootAdInnerView());
        }
        if (other.getHomeActivityCreateTime() != 0L) {
          setHomeActivityCreateTime(other.getHomeActivityCreateTime());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0: {
                done = true;
                break;
              }
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
              case 8: {
                firstLaunch_ = input.readBool();
                bitField0_ |= 0x00000001;
                break;
              } // case 8
              case 16: {
                finishAppCreateTime_ = input.readInt64();
                bitField0_ |= 0x00000002;
                break;
              } // case 16
              case 24: {
                finishInitTime_ = input.readInt64();
                bitField0_ |= 0x00000004;
                break;
              } // case 24
              case 32: {
                splashVisibleTime_ = input.readInt64();
                bitField0_ |= 0x00000008;
                break;
              } // case 32
              case 40: {
                splashToAdTime_ = input.readInt64();
                bitField0_ |= 0x00000010;
                break;
              } // case 40
              case 48: {
                splashToHomeTime_ = input.readInt64();
                bitField0_ |= 0x00000020;
                break;
              } // case 48
              case 56: {
                coldFirstPageTime_ = input.readInt64();
                bitField0_ |= 0x00000040;
                break;
              } // case 56
              case 64: {
                pushToFirstPageTime_ = input.readInt64();
                bitField0_ |= 0x00000080;
                break;
              } // case 64
              case 72: {
                warmFirstPageTime_ = input.readInt64();
                bitField0_ |= 0x00000100;
                break;
              } // case 72
              case 80: {
                rootActivityFinishTime_ = input.readInt64();
                bitField0_ |= 0x00000200;
                break;
              } // case 80
              case 88: {
                rootActivityWaitSplashTime_ = input.readInt64();
                bitField0_ |= 0x00000400;
                break;
              } // case 88
              case 96: {
                endOfAppCreateToFirstViewTime_ = input.readInt64();
                bitField0_ |= 0x00000800;
                break;
              } // case 96
              case 104: {
                homeChannelFragmentOnCreatedTime_ = input.readInt64();
                bitField0_ |= 0x00001000;
                break;
              } // case 104
              case 112: {
                homeChannelFragmentCreateEnd_ = input.readInt64();
                bitField0_ |= 0x00002000;
                break;
              } // case 112
              case 120: {
                fromDeeplink_ = input.readBool();
                bitField0_ |= 0x00004000;
                break;
              } // case 120
              case 128: {
                needLoadInterstitial_ = input.readBool();
                bitField0_ |= 0x00008000;
                break;
              } // case 128
              case 138: {
                activitiesQueue_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00010000;
                break;
              } // case 138
              case 144: {
                gcCount_ = input.readInt32();
                bitField0_ |= 0x00020000;
                break;
              } // case 144
              case 152: {
                waitInSplash_ = input.readBool();
                bitField0_ |= 0x00040000;
                break;
              } // case 152
              case 160: {
                rootAdInnerView_ = input.readBool();
                bitField0_ |= 0x00080000;
                break;
              } // case 160
              case 168: {
                homeActivityCreateTime_ = input.readInt64();
                bitField0_ |= 0x00100000;
                break;
              } // case 168
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        } // finally
        return this;
      }

      private int bitField0_;

      private boolean firstLaunch_;

      /**
       * <code>bool firstLaunch = 1;</code>
       *
       * @return The firstLaunch.
       */
      @Override
      public boolean getFirstLaunch() {
        return firstLaunch_;
      }

      /**
       * <code>bool firstLaunch = 1;</code>
       *
       * @param value The firstLaunch to set.
       * @return This builder for chaining.
       */
      public Builder setFirstLaunch(boolean value) {

        firstLaunch_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      /**
       * <code>bool firstLaunch = 1;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearFirstLaunch() {
        bitField0_ = (bitField0_ & ~0x00000001);
        firstLaunch_ = false;
        onChanged();
        return this;
      }

      private long finishAppCreateTime_;

      /**
       * <code>int64 finishAppCreateTime = 2;</code>
       *
       * @return The finishAppCreateTime.
       */
      @Override
      public long getFinishAppCreateTime() {
        return finishAppCreateTime_;
      }

      /**
       * <code>int64 finishAppCreateTime = 2;</code>
       *
       * @param value The finishAppCreateTime to set.
       * @return This builder for chaining.
       */
      public Builder setFinishAppCreateTime(long value) {

        finishAppCreateTime_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      /**
       * <code>int64 finishAppCreateTime = 2;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearFinishAppCreateTime() {
        bitField0_ = (bitField0_ & ~0x00000002);
        finishAppCreateTime_ = 0L;
        onChanged();
        return this;
      }

      private long finishInitTime_;

      /**
       * <code>int64 finishInitTime = 3;</code>
       *
       * @return The finishInitTime.
       */
      @Override
      public long getFinishInitTime() {
        return finishInitTime_;
      }

      /**
       * <code>int64 finishInitTime = 3;</code>
       *
       * @param value The finishInitTime to set.
       * @return This builder for chaining.
       */
      public Builder setFinishInitTime(long value) {

        finishInitTime_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      /**
       * <code>int64 finishInitTime = 3;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearFinishInitTime() {
        bitField0_ = (bitField0_ & ~0x00000004);
        finishInitTime_ = 0L;
        onChanged();
        return this;
      }

      private long splashVisibleTime_;

      /**
       * <code>int64 splashVisibleTime = 4;</code>
       *
       * @return The splashVisibleTime.
       */
      @Override
      public long getSplashVisibleTime() {
        return splashVisibleTime_;
      }

      /**
       * <code>int64 splashVisibleTime = 4;</code>
       *
       * @param value The splashVisibleTime to set.
       * @return This builder for chaining.
       */
      public Builder setSplashVisibleTime(long value) {

        splashVisibleTime_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }

      /**
       * <code>int64 splashVisibleTime = 4;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearSplashVisibleTime() {
        bitField0_ = (bitField0_ & ~0x00000008);
        splashVisibleTime_ = 0L;
        onChanged();
        return this;
      }

      private long splashToAdTime_;

      /**
       * <code>int64 splashToAdTime = 5;</code>
       *
       * @return The splashToAdTime.
       */
      @Override
      public long getSplashToAdTime() {
        return splashToAdTime_;
      }

      /**
       * <code>int64 splashToAdTime = 5;</code>
       *
       * @param value The splashToAdTime to set.
       * @return This builder for chaining.
       */
      public Builder setSplashToAdTime(long value) {

        splashToAdTime_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }

      /**
       * <code>int64 splashToAdTime = 5;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearSplashToAdTime() {
        bitField0_ = (bitField0_ & ~0x00000010);
        splashToAdTime_ = 0L;
        onChanged();
        return this;
      }

      private long splashToHomeTime_;

      /**
       * <code>int64 splashToHomeTime = 6;</code>
       *
       * @return The splashToHomeTime.
       */
      @Override
      public long getSplashToHomeTime() {
        return splashToHomeTime_;
      }

      /**
       * <code>int64 splashToHomeTime = 6;</code>
       *
       * @param value The splashToHomeTime to set.
       * @return This builder for chaining.
       */
      public Builder setSplashToHomeTime(long value) {

        splashToHomeTime_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }

      /**
       * <code>int64 splashToHomeTime = 6;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearSplashToHomeTime() {
        bitField0_ = (bitField0_ & ~0x00000020);
        splashToHomeTime_ = 0L;
        onChanged();
        return this;
      }

      private long coldFirstPageTime_;

      /**
       * <code>int64 coldFirstPageTime = 7;</code>
       *
       * @return The coldFirstPageTime.
       */
      @Override
      public long getColdFirstPageTime() {
        return coldFirstPageTime_;
      }

      /**
       * <code>int64 coldFirstPageTime = 7;</code>
       *
       * @param value The coldFirstPageTime to set.
       * @return This builder for chaining.
       */
      public Builder setColdFirstPageTime(long value) {

        coldFirstPageTime_ = value;
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }

      /**
       * <code>int64 coldFirstPageTime = 7;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearColdFirstPageTime() {
        bitField0_ = (bitField0_ & ~0x00000040);
        coldFirstPageTime_ = 0L;
        onChanged();
        return this;
      }

      private long pushToFirstPageTime_;

      /**
       * <code>int64 pushToFirstPageTime = 8;</code>
       *
       * @return The pushToFirstPageTime.
       */
      @Override
      public long getPushToFirstPageTime() {
        return pushToFirstPageTime_;
      }

      /**
       * <code>int64 pushToFirstPageTime = 8;</code>
       *
       * @param value The pushToFirstPageTime to set.
       * @return This builder for chaining.
       */
      public Builder setPushToFirstPageTime(long value) {

        pushToFirstPageTime_ = value;
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }

      /**
       * <code>int64 pushToFirstPageTime = 8;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearPushToFirstPageTime() {
        bitField0_ = (bitField0_ & ~0x00000080);
        pushToFirstPageTime_ = 0L;
        onChanged();
        return this;
      }

      private long warmFirstPageTime_;

      /**
       * <code>int64 warmFirstPageTime = 9;</code>
       *
       * @return The warmFirstPageTime.
       */
      @Override
      public long getWarmFirstPageTime() {
        return warmFirstPageTime_;
      }

      /**
       * <code>int64 warmFirstPageTime = 9;</code>
       *
       * @param value The warmFirstPageTime to set.
       * @return This builder for chaining.
       */
      public Builder setWarmFirstPageTime(long value) {

        warmFirstPageTime_ = value;
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
      }

      /**
       * <code>int64 warmFirstPageTime = 9;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearWarmFirstPageTime() {
        bitField0_ = (bitField0_ & ~0x00000100);
        warmFirstPageTime_ = 0L;
        onChanged();
        return this;
      }

      private long rootActivityFinishTime_;

      /**
       * <code>int64 rootActivityFinishTime = 10;</code>
       *
       * @return The rootActivityFinishTime.
       */
      @Override
      public long getRootActivityFinishTime() {
        return rootActivityFinishTime_;
      }

      /**
       * <code>int64 rootActivityFinishTime = 10;</code>
       *
       * @param value The rootActivityFinishTime to set.
       * @return This builder for chaining.
       */
      public Builder setRootActivityFinishTime(long value) {

        rootActivityFinishTime_ = value;
        bitField0_ |= 0x00000200;
        onChanged();
        return this;
      }

      /**
       * <code>int64 rootActivityFinishTime = 10;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearRootActivityFinishTime() {
        bitField0_ = (bitField0_ & ~0x00000200);
        rootActivityFinishTime_ = 0L;
        onChanged();
        return this;
      }

      private long rootActivityWaitSplashTime_;

      /**
       * <code>int64 rootActivityWaitSplashTime = 11;</code>
       *
       * @return The rootActivityWaitSplashTime.
       */
      @Override
      public long getRootActivityWaitSplashTime() {
        return rootActivityWaitSplashTime_;
      }

      /**
       * <code>int64 rootActivityWaitSplashTime = 11;</code>
       *
       * @param value The rootActivityWaitSplashTime to set.
       * @return This builder for chaining.
       */
      public Builder setRootActivityWaitSplashTime(long value) {

        rootActivityWaitSplashTime_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }

      /**
       * <code>int64 rootActivityWaitSplashTime = 11;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearRootActivityWaitSplashTime() {
        bitField0_ = (bitField0_ & ~0x00000400);
        rootActivityWaitSplashTime_ = 0L;
        onChanged();
        return this;
      }

      private long endOfAppCreateToFirstViewTime_;

      /**
       * <code>int64 endOfAppCreateToFirstViewTime = 12;</code>
       *
       * @return The endOfAppCreateToFirstViewTime.
       */
      @Override
      public long getEndOfAppCreateToFirstViewTime() {
        return endOfAppCreateToFirstViewTime_;
      }

      /**
       * <code>int64 endOfAppCreateToFirstViewTime = 12;</code>
       *
       * @param value The endOfAppCreateToFirstViewTime to set.
       * @return This builder for chaining.
       */
      public Builder setEndOfAppCreateToFirstViewTime(long value) {

        endOfAppCreateToFirstViewTime_ = value;
        bitField0_ |= 0x00000800;
        onChanged();
        return this;
      }

      /**
       * <code>int64 endOfAppCreateToFirstViewTime = 12;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearEndOfAppCreateToFirstViewTime() {
        bitField0_ = (bitField0_ & ~0x00000800);
        endOfAppCreateToFirstViewTime_ = 0L;
        onChanged();
        return this;
      }

      private long homeChannelFragmentOnCreatedTime_;

      /**
       * <code>int64 homeChannelFragmentOnCreatedTime = 13;</code>
       *
       * @return The homeChannelFragmentOnCreatedTime.
       */
      @Override
      public long getHomeChannelFragmentOnCreatedTime() {
        return homeChannelFragmentOnCreatedTime_;
      }

      /**
       * <code>int64 homeChannelFragmentOnCreatedTime = 13;</code>
       *
       * @param value The homeChannelFragmentOnCreatedTime to set.
       * @return This builder for chaining.
       */
      public Builder setHomeChannelFragmentOnCreatedTime(long value) {

        homeChannelFragmentOnCreatedTime_ = value;
        bitField0_ |= 0x00001000;
        onChanged();
        return this;
      }

      /**
       * <code>int64 homeChannelFragmentOnCreatedTime = 13;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearHomeChannelFragmentOnCreatedTime() {
        bitField0_ = (bitField0_ & ~0x00001000);
        homeChannelFragmentOnCreatedTime_ = 0L;
        onChanged();
        return this;
      }

      private long homeChannelFragmentCreateEnd_;

      /**
       * <code>int64 homeChannelFragmentCreateEnd = 14;</code>
       *
       * @return The homeChannelFragmentCreateEnd.
       */
      @Override
      public long getHomeChannelFragmentCreateEnd() {
        return homeChannelFragmentCreateEnd_;
      }

      /**
       * <code>int64 homeChannelFragmentCreateEnd = 14;</code>
       *
       * @param value The homeChannelFragmentCreateEnd to set.
       * @return This builder for chaining.
       */
      public Builder setHomeChannelFragmentCreateEnd(long value) {

        homeChannelFragmentCreateEnd_ = value;
        bitField0_ |= 0x00002000;
        onChanged();
        return this;
      }

      /**
       * <code>int64 homeChannelFragmentCreateEnd = 14;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearHomeChannelFragmentCreateEnd() {
        bitField0_ = (bitField0_ & ~0x00002000);
        homeChannelFragmentCreateEnd_ = 0L;
        onChanged();
        return this;
      }

      private boolean fromDeeplink_;

      /**
       * <code>bool fromDeeplink = 15;</code>
       *
       * @return The fromDeeplink.
       */
      @Override
      public boolean getFromDeeplink() {
        return fromDeeplink_;
      }

      /**
       * <code>bool fromDeeplink = 15;</code>
       *
       * @param value The fromDeeplink to set.
       * @return This builder for chaining.
       */
      public Builder setFromDeeplink(boolean value) {

        fromDeeplink_ = value;
        bitField0_ |= 0x00004000;
        onChanged();
        return this;
      }

      /**
       * <code>bool fromDeeplink = 15;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearFromDeeplink() {
        bitField0_ = (bitField0_ & ~0x00004000);
        fromDeeplink_ = false;
        onChanged();
        return this;
      }

      private boolean needLoadInterstitial_;

      /**
       * <code>bool needLoadInterstitial = 16;</code>
       *
       * @return The needLoadInterstitial.
       */
      @Override
      public boolean getNeedLoadInterstitial() {
        return needLoadInterstitial_;
      }

      /**
       * <code>bool needLoadInterstitial = 16;</code>
       *
       * @param value The needLoadInterstitial to set.
       * @return This builder for chaining.
       */
      public Builder setNeedLoadInterstitial(boolean value) {

        needLoadInterstitial_ = value;
        bitField0_ |= 0x00008000;
        onChanged();
        return this;
      }

      /**
       * <code>bool needLoadInterstitial = 16;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearNeedLoadInterstitial() {
        bitField0_ = (bitField0_ & ~0x00008000);
        needLoadInterstitial_ = false;
        onChanged();
        return this;
      }

      private Object activitiesQueue_ = "";

      /**
       * <code>string activitiesQueue = 17;</code>
       *
       * @return The activitiesQueue.
       */
      @Override
      public String getActivitiesQueue() {
        Object ref = activitiesQueue_;
        if (!(ref instanceof String)) {
          ByteString bs =
                  (ByteString) ref;
          String s = bs.toStringUtf8();
          activitiesQueue_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      /**
       * <code>string activitiesQueue = 17;</code>
       *
       * @return The bytes for activitiesQueue.
       */
      @Override
      public ByteString
      getActivitiesQueueBytes() {
        Object ref = activitiesQueue_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8(
                          (String) ref);
          activitiesQueue_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * <code>string activitiesQueue = 17;</code>
       *
       * @param value The activitiesQueue to set; null leaves the builder unchanged.
       * @return This builder for chaining.
       */
      public Builder setActivitiesQueue(
              String value) {
        if (value == null) {
          return this;
        }
        activitiesQueue_ = value;
        bitField0_ |= 0x00010000;
        onChanged();
        return this;
      }

      /**
       * <code>string activitiesQueue = 17;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearActivitiesQueue() {
        activitiesQueue_ = getDefaultInstance().getActivitiesQueue();
        bitField0_ = (bitField0_ & ~0x00010000);
        onChanged();
        return this;
      }

      /**
       * <code>string activitiesQueue = 17;</code>
       *
       * @param value The bytes for activitiesQueue to set; null leaves the builder unchanged.
       * @return This builder for chaining.
       */
      public Builder setActivitiesQueueBytes(
              ByteString value) {
        if (value == null) {
          return this;
        }
        checkByteStringIsUtf8(value);
        activitiesQueue_ = value;
        bitField0_ |= 0x00010000;
        onChanged();
        return this;
      }

      private int gcCount_;

      /**
       * <code>int32 gcCount = 18;</code>
       *
       * @return The gcCount.
       */
      @Override
      public int getGcCount() {
        return gcCount_;
      }

      /**
       * <code>int32 gcCount = 18;</code>
       *
       * @param value The gcCount to set.
       * @return This builder for chaining.
       */
      public Builder setGcCount(int value) {

        gcCount_ = value;
        bitField0_ |= 0x00020000;
        onChanged();
        return this;
      }

      /**
       * <code>int32 gcCount = 18;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearGcCount() {
        bitField0_ = (bitField0_ & ~0x00020000);
        gcCount_ = 0;
        onChanged();
        return this;
      }

      private boolean waitInSplash_;

      /**
       * <code>bool waitInSplash = 19;</code>
       *
       * @return The waitInSplash.
       */
      @Override
      public boolean getWaitInSplash() {
        return waitInSplash_;
      }

      /**
       * <code>bool waitInSplash = 19;</code>
       *
       * @param value The waitInSplash to set.
       * @return This builder for chaining.
       */
      public Builder setWaitInSplash(boolean value) {

        waitInSplash_ = value;
        bitField0_ |= 0x00040000;
        onChanged();
        return this;
      }

      /**
       * <code>bool waitInSplash = 19;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearWaitInSplash() {
        bitField0_ = (bitField0_ & ~0x00040000);
        waitInSplash_ = false;
        onChanged();
        return this;
      }

      private boolean rootAdInnerView_;

      /**
       * <code>bool rootAdInnerView = 20;</code>
       *
       * @return The rootAdInnerView.
       */
      @Override
      public boolean getRootAdInnerView() {
        return rootAdInnerView_;
      }

      /**
       * <code>bool rootAdInnerView = 20;</code>
       *
       * @param value The rootAdInnerView to set.
       * @return This builder for chaining.
       */
      public Builder setRootAdInnerView(boolean value) {

        rootAdInnerView_ = value;
        bitField0_ |= 0x00080000;
        onChanged();
        return this;
      }

      /**
       * <code>bool rootAdInnerView = 20;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearRootAdInnerView() {
        bitField0_ = (bitField0_ & ~0x00080000);
        rootAdInnerView_ = false;
        onChanged();
        return this;
      }

      private long homeActivityCreateTime_;

      /**
       * <code>int64 homeActivityCreateTime = 21;</code>
       *
       * @return The homeActivityCreateTime.
       */
      @Override
      public long getHomeActivityCreateTime() {
        return homeActivityCreateTime_;
      }

      /**
       * <code>int64 homeActivityCreateTime = 21;</code>
       *
       * @param value The homeActivityCreateTime to set.
       * @return This builder for chaining.
       */
      public Builder setHomeActivityCreateTime(long value) {

        homeActivityCreateTime_ = value;
        bitField0_ |= 0x00100000;
        onChanged();
        return this;
      }

      /**
       * <code>int64 homeActivityCreateTime = 21;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearHomeActivityCreateTime() {
        bitField0_ = (bitField0_ & ~0x00100000);
        homeActivityCreateTime_ = 0L;
        onChanged();
        return this;
      }
    }

    private static final AppColdLaunchTime DEFAULT_INSTANCE;

    static {
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
              AppColdLaunchTime.class.getName());
      DEFAULT_INSTANCE = new AppColdLaunchTime();
    }

    public static AppColdLaunchTime getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<AppColdLaunchTime>
            PARSER = new AbstractParser<AppColdLaunchTime>() {
      @Override
      public AppColdLaunchTime parsePartialFrom(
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
          throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static Parser<AppColdLaunchTime> parser() {
      return PARSER;
    }

    @Override
    public Parser<AppColdLaunchTime> getParserForType() {
      return PARSER;
    }

    @Override
    public AppColdLaunchTime getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  public interface AppColdLaunchTimeOrBuilder extends MessageOrBuilder {
    String getActivitiesQueue();

    ByteString getActivitiesQueueBytes();

    long getColdFirstPageTime();

    long getEndOfAppCreateToFirstViewTime();

    long getFinishAppCreateTime();

    long getFinishInitTime();

    boolean getFirstLaunch();

    boolean getFromDeeplink();

    int getGcCount();

    long getHomeActivityCreateTime();

    long getHomeChannelFragmentCreateEnd();

    long getHomeChannelFragmentOnCreatedTime();

    boolean getNeedLoadInterstitial();

    long getPushToFirstPageTime();

    long getRootActivityFinishTime();

    long getRootActivityWaitSplashTime();

    boolean getRootAdInnerView();

    long getSplashToAdTime();

    long getSplashToHomeTime();

    long getSplashVisibleTime();

    boolean getWaitInSplash();

    long getWarmFirstPageTime();
  }

  public static final com.google.protobuf.Descriptors.Descriptor descriptor;
  public static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;

  static {
    RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
            AppColdLaunchTimeOuterClass.class.getName());
    String[] descriptorData = {"\n!common/app_cold_launch_time.proto\u0012#com.renteto.schema.clientlog.common\"\u00e5\u0004\n\u0011AppColdLaunchTime\u0012\u0013\n\u000bfirstLaunch\u0018\u0001 \u0001(\b\u0012\u001b\n\u0013finishAppCreateTime\u0018\u0002 \u0001(\u0003\u0012\u0016\n\u000efinishInitTime\u0018\u0003 \u0001(\u0003\u0012\u0019\n\u0011splashVisibleTime\u0018\u0004 \u0001(\u0003\u0012\u0016\n\u000esplashToAdTime\u0018\u0005 \u0001(\u0003\u0012\u0018\n\u0010splashToHomeTime\u0018\u0006 \u0001(\u0003\u0012\u0019\n\u0011coldFirstPageTime\u0018\u0007 \u0001(\u0003\u0012\u001b\n\u0013pushToFirstPageTime\u0018\b \u0001(\u0003\u0012\u0019\n\u0011warmFirstPageTime\u0018\t \u0001(\u0003\u0012\u001e\n\u0016rootActivityFinishTime\u0018\n \u0001(\u0003\u0012\"\n\u001arootActivityWaitSplashTime\u0018\u000b \u0001(\u0003\u0012%\n\u001dendOfAppCreateToFirstViewTime\u0018\f \u0001(\u0003\u0012(\n homeChannelFragmentOnCreatedTime\u0018\r \u0001(\u0003\u0012$\n\u001chomeChannelFragmentCreateEnd\u0018\u000e \u0001(\u0003\u0012\u0014\n\ffromDeeplink\u0018\u000f \u0001(\b\u0012\u001c\n\u0014needLoadInterstitial\u0018\u0010 \u0001(\b\u0012\u0017\n\u000factivitiesQueue\u0018\u0011 \u0001(\t\u0012\u000f\n\u0007gcCount\u0018\u0012 \u0001(\u0005\u0012\u0014\n\fwaitInSplash\u0018\u0013 \u0001(\b\u0012\u0017\n\u000frootAdInnerView\u0018\u0014 \u0001(\b\u0012\u001e\n\u0016homeActivityCreateTime\u0018\u0015 \u0001(\u0003b\u0006proto3"};
    com.google.protobuf.Descriptors.FileDescriptor fileDescriptor = com.google.protobuf.Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[0]);
    descriptor =
            fileDescriptor.getMessageTypes().get(0);
    fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
            descriptor,
            new String[]{"FirstLaunch", "FinishAppCreateTime", "FinishInitTime", "SplashVisibleTime", "SplashToAdTime", "SplashToHomeTime", "ColdFirstPageTime", "PushToFirstPageTime", "WarmFirstPageTime", "RootActivityFinishTime", "RootActivityWaitSplashTime", "EndOfAppCreateToFirstViewTime", "HomeChannelFragmentOnCreatedTime", "HomeChannelFragmentCreateEnd", "FromDeeplink", "NeedLoadInterstitial", "ActivitiesQueue", "GcCount", "WaitInSplash", "RootAdInnerView", "HomeActivityCreateTime",});
    fileDescriptor.resolveAllFeaturesImmutable();
  }
}
