package com.almevia.mes.protos;

public final class SdkInitEvent extends com.google.protobuf.GeneratedMessageLite<
    SdkInitEvent, SdkInitEvent.Builder> implements
    SdkInitEventOrBuilder {
  private SdkInitEvent() {
    org_ = "";
    app_ = "";
    mspSdkVersion_ = "";
    mspId_ = "";
    ifa_ = "";
    batteryStatus_ = "";
    fontSize_ = "";
    timezone_ = "";
  }
  private int bitField0_;
  public static final int CLIENT_TS_MS_FIELD_NUMBER = 1;
  private long clientTsMs_;
  /**
   * <pre>
   * timestamp from device
   * </pre>
   *
   * <code>uint64 client_ts_ms = 1;</code>
   * @return The clientTsMs.
   */
  @java.lang.Override
  public long getClientTsMs() {
    return clientTsMs_;
  }
  /**
   * <pre>
   * timestamp from device
   * </pre>
   *
   * <code>uint64 client_ts_ms = 1;</code>
   * @param value The clientTsMs to set.
   */
  private void setClientTsMs(long value) {

    clientTsMs_ = value;
  }
  /**
   * <pre>
   * timestamp from device
   * </pre>
   *
   * <code>uint64 client_ts_ms = 1;</code>
   */
  private void clearClientTsMs() {

    clientTsMs_ = 0L;
  }

  public static final int SERVER_TS_MS_FIELD_NUMBER = 2;
  private long serverTsMs_;
  /**
   * <pre>
   * timestamp from server
   * </pre>
   *
   * <code>uint64 server_ts_ms = 2;</code>
   * @return The serverTsMs.
   */
  @java.lang.Override
  public long getServerTsMs() {
    return serverTsMs_;
  }
  /**
   * <pre>
   * timestamp from server
   * </pre>
   *
   * <code>uint64 server_ts_ms = 2;</code>
   * @param value The serverTsMs to set.
   */
  private void setServerTsMs(long value) {

    serverTsMs_ = value;
  }
  /**
   * <pre>
   * timestamp from server
   * </pre>
   *
   * <code>uint64 server_ts_ms = 2;</code>
   */
  private void clearServerTsMs() {

    serverTsMs_ = 0L;
  }

  public static final int OS_FIELD_NUMBER = 3;
  private int os_;
  /**
   * <code>.particles.mes.protos.OsType os = 3;</code>
   * @return The enum numeric value on the wire for os.
   */
  @java.lang.Override
  public int getOsValue() {
    return os_;
  }
  /**
   * <code>.particles.mes.protos.OsType os = 3;</code>
   * @return The os.
   */
  @java.lang.Override
  public com.almevia.mes.protos.OsType getOs() {
    com.almevia.mes.protos.OsType result = com.almevia.mes.protos.OsType.forNumber(os_);
    return result == null ? com.almevia.mes.protos.OsType.UNRECOGNIZED : result;
  }
  /**
   * <code>.particles.mes.protos.OsType os = 3;</code>
   * @param value The enum numeric value on the wire for os to set.
   */
  private void setOsValue(int value) {
    os_ = value;
  }
  /**
   * <code>.particles.mes.protos.OsType os = 3;</code>
   * @param value The os to set.
   */
  private void setOs(com.almevia.mes.protos.OsType value) {
    os_ = value.getNumber();

  }
  /**
   * <code>.particles.mes.protos.OsType os = 3;</code>
   */
  private void clearOs() {

    os_ = 0;
  }

  public static final int ORG_FIELD_NUMBER = 4;
  private java.lang.String org_;
  /**
   * <code>string org = 4;</code>
   * @return The org.
   */
  @java.lang.Override
  public java.lang.String getOrg() {
    return org_;
  }
  /**
   * <code>string org = 4;</code>
   * @return The bytes for org.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getOrgBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(org_);
  }
  /**
   * <code>string org = 4;</code>
   * @param value The org to set.
   */
  private void setOrg(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    org_ = value;
  }
  /**
   * <code>string org = 4;</code>
   */
  private void clearOrg() {

    org_ = getDefaultInstance().getOrg();
  }
  /**
   * <code>string org = 4;</code>
   * @param value The bytes for org to set.
   */
  private void setOrgBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    org_ = value.toStringUtf8();

  }

  public static final int APP_FIELD_NUMBER = 5;
  private java.lang.String app_;
  /**
   * <code>string app = 5;</code>
   * @return The app.
   */
  @java.lang.Override
  public java.lang.String getApp() {
    return app_;
  }
  /**
   * <code>string app = 5;</code>
   * @return The bytes for app.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getAppBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(app_);
  }
  /**
   * <code>string app = 5;</code>
   * @param value The app to set.
   */
  private void setApp(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    app_ = value;
  }
  /**
   * <code>string app = 5;</code>
   */
  private void clearApp() {

    app_ = getDefaultInstance().getApp();
  }
  /**
   * <code>string app = 5;</code>
   * @param value The bytes for app to set.
   */
  private void setAppBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    app_ = value.toStringUtf8();

  }

  public static final int MSP_SDK_VERSION_FIELD_NUMBER = 6;
  private java.lang.String mspSdkVersion_;
  /**
   * <pre>
   * Version string of the MSP SDK.
   * </pre>
   *
   * <code>optional string msp_sdk_version = 6;</code>
   * @return Whether the mspSdkVersion field is set.
   */
  @java.lang.Override
  public boolean hasMspSdkVersion() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * Version string of the MSP SDK.
   * </pre>
   *
   * <code>optional string msp_sdk_version = 6;</code>
   * @return The mspSdkVersion.
   */
  @java.lang.Override
  public java.lang.String getMspSdkVersion() {
    return mspSdkVersion_;
  }
  /**
   * <pre>
   * Version string of the MSP SDK.
   * </pre>
   *
   * <code>optional string msp_sdk_version = 6;</code>
   * @return The bytes for mspSdkVersion.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getMspSdkVersionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(mspSdkVersion_);
  }
  /**
   * <pre>
   * Version string of the MSP SDK.
   * </pre>
   *
   * <code>optional string msp_sdk_version = 6;</code>
   * @param value The mspSdkVersion to set.
   */
  private void setMspSdkVersion(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000001;
    mspSdkVersion_ = value;
  }
  /**
   * <pre>
   * Version string of the MSP SDK.
   * </pre>
   *
   * <code>optional string msp_sdk_version = 6;</code>
   */
  private void clearMspSdkVersion() {
    bitField0_ = (bitField0_ & ~0x00000001);
    mspSdkVersion_ = getDefaultInstance().getMspSdkVersion();
  }
  /**
   * <pre>
   * Version string of the MSP SDK.
   * </pre>
   *
   * <code>optional string msp_sdk_version = 6;</code>
   * @param value The bytes for mspSdkVersion to set.
   */
  private void setMspSdkVersionBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    mspSdkVersion_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int LATENCY_FIELD_NUMBER = 7;
  private int latency_;
  /**
   * <code>optional int32 latency = 7;</code>
   * @return Whether the latency field is set.
   */
  @java.lang.Override
  public boolean hasLatency() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional int32 latency = 7;</code>
   * @return The latency.
   */
  @java.lang.Override
  public int getLatency() {
    return latency_;
  }
  /**
   * <code>optional int32 latency = 7;</code>
   * @param value The latency to set.
   */
  private void setLatency(int value) {
    bitField0_ |= 0x00000002;
    latency_ = value;
  }
  /**
   * <code>optional int32 latency = 7;</code>
   */
  private void clearLatency() {
    bitField0_ = (bitField0_ & ~0x00000002);
    latency_ = 0;
  }

  public static final int TOTAL_COMPLETE_TIME_FIELD_NUMBER = 8;
  private int totalCompleteTime_;
  /**
   * <code>optional int32 total_complete_time = 8;</code>
   * @return Whether the totalCompleteTime field is set.
   */
  @java.lang.Override
  public boolean hasTotalCompleteTime() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional int32 total_complete_time = 8;</code>
   * @return The totalCompleteTime.
   */
  @java.lang.Override
  public int getTotalCompleteTime() {
    return totalCompleteTime_;
  }
  /**
   * <code>optional int32 total_complete_time = 8;</code>
   * @param value The totalCompleteTime to set.
   */
  private void setTotalCompleteTime(int value) {
    bitField0_ |= 0x00000004;
    totalCompleteTime_ = value;
  }
  /**
   * <code>optional int32 total_complete_time = 8;</code>
   */
  private void clearTotalCompleteTime() {
    bitField0_ = (bitField0_ & ~0x00000004);
    totalCompleteTime_ = 0;
  }

  public static final int COMPLETE_TIME_BY_AD_NETWORK_FIELD_NUMBER = 9;
  public static final class CompleteTimeByAdNetworkDefaultEntryHolder {
    static final com.google.protobuf.MapEntryLite<
        java.lang.String, java.lang.Integer> defaultEntry =
            com.google.protobuf.MapEntryLite
            .<java.lang.String, java.lang.Integer>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.INT32,
                0);

    private CompleteTimeByAdNetworkDefaultEntryHolder() {}
  }
  private com.google.protobuf.MapFieldLite<
      java.lang.String, java.lang.Integer> completeTimeByAdNetwork_ =
          com.google.protobuf.MapFieldLite.emptyMapField();
  private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.Integer>
  internalGetCompleteTimeByAdNetwork() {
    return completeTimeByAdNetwork_;
  }
  private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.Integer>
  internalGetMutableCompleteTimeByAdNetwork() {
    if (!completeTimeByAdNetwork_.isMutable()) {
      completeTimeByAdNetwork_ = completeTimeByAdNetwork_.mutableCopy();
     }
    return completeTimeByAdNetwork_;
  }
  /**
   * <code>map&lt;string, int32&gt; complete_time_by_ad_network = 9;</code>
   */
  @java.lang.Override
  public int getCompleteTimeByAdNetworkCount() {
    return internalGetCompleteTimeByAdNetwork().size();
  }
  /**
   * <code>map&lt;string, int32&gt; complete_time_by_ad_network = 9;</code>
   */
  @java.lang.Override

  public boolean containsCompleteTimeByAdNetwork(
      java.lang.String key) {
    if (key == null) { throw new NullPointerException(); }
    return internalGetCompleteTimeByAdNetwork().containsKey(key);
  }
  /**
   * Use {@link #getCompleteTimeByAdNetworkMap()} instead.
   */
  @java.lang.Override
  @java.lang.Deprecated

  public java.util.Map<java.lang.String, java.lang.Integer> getCompleteTimeByAdNetwork() {
    return getCompleteTimeByAdNetworkMap();
  }
  /**
   * <code>map&lt;string, int32&gt; complete_time_by_ad_network = 9;</code>
   */
  @java.lang.Override

  public java.util.Map<java.lang.String, java.lang.Integer> getCompleteTimeByAdNetworkMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetCompleteTimeByAdNetwork());
  }
  /**
   * <code>map&lt;string, int32&gt; complete_time_by_ad_network = 9;</code>
   */
  @java.lang.Override

  public int getCompleteTimeByAdNetworkOrDefault(
      java.lang.String key,
      int defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    com.google.protobuf.MapFieldLite<java.lang.String, java.lang.Integer> map =
        internalGetCompleteTimeByAdNetwork();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, int32&gt; complete_time_by_ad_network = 9;</code>
   */
  @java.lang.Override

  public int getCompleteTimeByAdNetworkOrThrow(
      java.lang.String key) {
    if (key == null) { throw new NullPointerException(); }
    com.google.protobuf.MapFieldLite<java.lang.String, java.lang.Integer> map =
        internalGetCompleteTimeByAdNetwork();
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }
  private java.util.Map<java.lang.String, java.lang.Integer>
  getMutableCompleteTimeByAdNetworkMap() {
    return internalGetMutableCompleteTimeByAdNetwork();
  }

  public static final int MSP_ID_FIELD_NUMBER = 10;
  private java.lang.String mspId_;
  /**
   * <code>string msp_id = 10;</code>
   * @return The mspId.
   */
  @java.lang.Override
  public java.lang.String getMspId() {
    return mspId_;
  }
  /**
   * <code>string msp_id = 10;</code>
   * @return The bytes for mspId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getMspIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(mspId_);
  }
  /**
   * <code>string msp_id = 10;</code>
   * @param value The mspId to set.
   */
  private void setMspId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    mspId_ = value;
  }
  /**
   * <code>string msp_id = 10;</code>
   */
  private void clearMspId() {

    mspId_ = getDefaultInstance().getMspId();
  }
  /**
   * <code>string msp_id = 10;</code>
   * @param value The bytes for mspId to set.
   */
  private void setMspIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    mspId_ = value.toStringUtf8();

  }

  public static final int IFA_FIELD_NUMBER = 13;
  private java.lang.String ifa_;
  /**
   * <code>string ifa = 13;</code>
   * @return The ifa.
   */
  @java.lang.Override
  public java.lang.String getIfa() {
    return ifa_;
  }
  /**
   * <code>string ifa = 13;</code>
   * @return The bytes for ifa.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getIfaBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(ifa_);
  }
  /**
   * <code>string ifa = 13;</code>
   * @param value The ifa to set.
   */
  private void setIfa(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    ifa_ = value;
  }
  /**
   * <code>string ifa = 13;</code>
   */
  private void clearIfa() {

    ifa_ = getDefaultInstance().getIfa();
  }
  /**
   * <code>string ifa = 13;</code>
   * @param value The bytes for ifa to set.
   */
  private void setIfaBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    ifa_ = value.toStringUtf8();

  }

  public static final int BATTERY_LEVEL_FIELD_NUMBER = 14;
  private float batteryLevel_;
  /**
   * <code>float battery_level = 14;</code>
   * @return The batteryLevel.
   */
  @java.lang.Override
  public float getBatteryLevel() {
    return batteryLevel_;
  }
  /**
   * <code>float battery_level = 14;</code>
   * @param value The batteryLevel to set.
   */
  private void setBatteryLevel(float value) {

    batteryLevel_ = value;
  }
  /**
   * <code>float battery_level = 14;</code>
   */
  private void clearBatteryLevel() {

    batteryLevel_ = 0F;
  }

  public static final int BATTERY_STATUS_FIELD_NUMBER = 15;
  private java.lang.String batteryStatus_;
  /**
   * <code>string battery_status = 15;</code>
   * @return The batteryStatus.
   */
  @java.lang.Override
  public java.lang.String getBatteryStatus() {
    return batteryStatus_;
  }
  /**
   * <code>string battery_status = 15;</code>
   * @return The bytes for batteryStatus.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getBatteryStatusBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(batteryStatus_);
  }
  /**
   * <code>string battery_status = 15;</code>
   * @param value The batteryStatus to set.
   */
  private void setBatteryStatus(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    batteryStatus_ = value;
  }
  /**
   * <code>string battery_status = 15;</code>
   */
  private void clearBatteryStatus() {

    batteryStatus_ = getDefaultInstance().getBatteryStatus();
  }
  /**
   * <code>string battery_status = 15;</code>
   * @param value The bytes for batteryStatus to set.
   */
  private void setBatteryStatusBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    batteryStatus_ = value.toStringUtf8();

  }

  public static final int FONT_SIZE_FIELD_NUMBER = 16;
  private java.lang.String fontSize_;
  /**
   * <code>string font_size = 16;</code>
   * @return The fontSize.
   */
  @java.lang.Override
  public java.lang.String getFontSize() {
    return fontSize_;
  }
  /**
   * <code>string font_size = 16;</code>
   * @return The bytes for fontSize.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getFontSizeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(fontSize_);
  }
  /**
   * <code>string font_size = 16;</code>
   * @param value The fontSize to set.
   */
  private void setFontSize(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    fontSize_ = value;
  }
  /**
   * <code>string font_size = 16;</code>
   */
  private void clearFontSize() {

    fontSize_ = getDefaultInstance().getFontSize();
  }
  /**
   * <code>string font_size = 16;</code>
   * @param value The bytes for fontSize to set.
   */
  private void setFontSizeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    fontSize_ = value.toStringUtf8();

  }

  public static final int TIMEZONE_FIELD_NUMBER = 17;
  private java.lang.String timezone_;
  /**
   * <code>string timezone = 17;</code>
   * @return The timezone.
   */
  @java.lang.Override
  public java.lang.String getTimezone() {
    return timezone_;
  }
  /**
   * <code>string timezone = 17;</code>
   * @return The bytes for timezone.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getTimezoneBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(timezone_);
  }
  /**
   * <code>string timezone = 17;</code>
   * @param value The timezone to set.
   */
  private void setTimezone(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    timezone_ = value;
  }
  /**
   * <code>string timezone = 17;</code>
   */
  private void clearTimezone() {

    timezone_ = getDefaultInstance().getTimezone();
  }
  /**
   * <code>string timezone = 17;</code>
   * @param value The bytes for timezone to set.
   */
  private void setTimezoneBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    timezone_ = value.toStringUtf8();

  }

  public static final int AVAILABLE_MEMORY_BYTES_FIELD_NUMBER = 18;
  private long availableMemoryBytes_;
  /**
   * <code>uint64 available_memory_bytes = 18;</code>
   * @return The availableMemoryBytes.
   */
  @java.lang.Override
  public long getAvailableMemoryBytes() {
    return availableMemoryBytes_;
  }
  /**
   * <code>uint64 available_memory_bytes = 18;</code>
   * @param value The availableMemoryBytes to set.
   */
  private void setAvailableMemoryBytes(long value) {

    availableMemoryBytes_ = value;
  }
  /**
   * <code>uint64 available_memory_bytes = 18;</code>
   */
  private void clearAvailableMemoryBytes() {

    availableMemoryBytes_ = 0L;
  }

  public static final int IS_LOW_POWER_MODE_FIELD_NUMBER = 19;
  private boolean isLowPowerMode_;
  /**
   * <code>bool is_low_power_mode = 19;</code>
   * @return The isLowPowerMode.
   */
  @java.lang.Override
  public boolean getIsLowPowerMode() {
    return isLowPowerMode_;
  }
  /**
   * <code>bool is_low_power_mode = 19;</code>
   * @param value The isLowPowerMode to set.
   */
  private void setIsLowPowerMode(boolean value) {

    isLowPowerMode_ = value;
  }
  /**
   * <code>bool is_low_power_mode = 19;</code>
   */
  private void clearIsLowPowerMode() {

    isLowPowerMode_ = false;
  }

  public static final int IS_LOW_DATA_MODE_FIELD_NUMBER = 20;
  private boolean isLowDataMode_;
  /**
   * <code>bool is_low_data_mode = 20;</code>
   * @return The isLowDataMode.
   */
  @java.lang.Override
  public boolean getIsLowDataMode() {
    return isLowDataMode_;
  }
  /**
   * <code>bool is_low_data_mode = 20;</code>
   * @param value The isLowDataMode to set.
   */
  private void setIsLowDataMode(boolean value) {

    isLowDataMode_ = value;
  }
  /**
   * <code>bool is_low_data_mode = 20;</code>
   */
  private void clearIsLowDataMode() {

    isLowDataMode_ = false;
  }

  public static com.almevia.mes.protos.SdkInitEvent parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.almevia.mes.protos.SdkInitEvent parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.almevia.mes.protos.SdkInitEvent parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.almevia.mes.protos.SdkInitEvent parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.almevia.mes.protos.SdkInitEvent parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.almevia.mes.protos.SdkInitEvent parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.almevia.mes.protos.SdkInitEvent parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.almevia.mes.protos.SdkInitEvent parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.almevia.mes.protos.SdkInitEvent parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.almevia.mes.protos.SdkInitEvent parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.almevia.mes.protos.SdkInitEvent parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.almevia.mes.protos.SdkInitEvent parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.almevia.mes.protos.SdkInitEvent prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.almevia.mes.protos.SdkInitEvent, Builder> implements
      com.almevia.mes.protos.SdkInitEventOrBuilder {
    // Construct using com.almevia.mes.protos.SdkInitEvent.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * timestamp from device
     * </pre>
     *
     * <code>uint64 client_ts_ms = 1;</code>
     * @return The clientTsMs.
     */
    @java.lang.Override
    public long getClientTsMs() {
      return instance.getClientTsMs();
    }
    /**
     * <pre>
     * timestamp from device
     * </pre>
     *
     * <code>uint64 client_ts_ms = 1;</code>
     * @param value The clientTsMs to set.
     * @return This builder for chaining.
     */
    public Builder setClientTsMs(long value) {
      copyOnWrite();
      instance.setClientTsMs(value);
      return this;
    }
    /**
     * <pre>
     * timestamp from device
     * </pre>
     *
     * <code>uint64 client_ts_ms = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearClientTsMs() {  copyOnWrite();
      instance.clearClientTsMs();
      return this;
    }

    /**
     * <pre>
     * timestamp from server
     * </pre>
     *
     * <code>uint64 server_ts_ms = 2;</code>
     * @return The serverTsMs.
     */
    @java.lang.Override
    public long getServerTsMs() {
      return instance.getServerTsMs();
    }
    /**
     * <pre>
     * timestamp from server
     * </pre>
     *
     * <code>uint64 server_ts_ms = 2;</code>
     * @param value The serverTsMs to set.
     * @return This builder for chaining.
     */
    public Builder setServerTsMs(long value) {
      copyOnWrite();
      instance.setServerTsMs(value);
      return this;
    }
    /**
     * <pre>
     * timestamp from server
     * </pre>
     *
     * <code>uint64 server_ts_ms = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearServerTsMs() {  copyOnWrite();
      instance.clearServerTsMs();
      return this;
    }

    /**
     * <code>.particles.mes.protos.OsType os = 3;</code>
     * @return The enum numeric value on the wire for os.
     */
    @java.lang.Override
    public int getOsValue() {
      return instance.getOsValue();
    }
    /**
     * <code>.particles.mes.protos.OsType os = 3;</code>
     * @param value The enum numeric value on the wire for os to set.
     * @return This builder for chaining.
     */
    public Builder setOsValue(int value) {
      copyOnWrite();
      instance.setOsValue(value);
      return this;
    }
    /**
     * <code>.particles.mes.protos.OsType os = 3;</code>
     * @return The os.
     */
    @java.lang.Override
    public com.almevia.mes.protos.OsType getOs() {
      return instance.getOs();
    }
    /**
     * <code>.particles.mes.protos.OsType os = 3;</code>
     * @param value The os to set.
     * @return This builder for chaining.
     */
    public Builder setOs(com.almevia.mes.protos.OsType value) {
      copyOnWrite();
      instance.setOs(value);
      return this;
    }
    /**
     * <code>.particles.mes.protos.OsType os = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearOs() {  copyOnWrite();
      instance.clearOs();
      return this;
    }

    /**
     * <code>string org = 4;</code>
     * @return The org.
     */
    @java.lang.Override
    public java.lang.String getOrg() {
      return instance.getOrg();
    }
    /**
     * <code>string org = 4;</code>
     * @return The bytes for org.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getOrgBytes() {
      return instance.getOrgBytes();
    }
    /**
     * <code>string org = 4;</code>
     * @param value The org to set.
     * @return This builder for chaining.
     */
    public Builder setOrg(
        java.lang.String value) {
      copyOnWrite();
      instance.setOrg(value);
      return this;
    }
    /**
     * <code>string org = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearOrg() {  copyOnWrite();
      instance.clearOrg();
      return this;
    }
    /**
     * <code>string org = 4;</code>
     * @param value The bytes for org to set.
     * @return This builder for chaining.
     */
    public Builder setOrgBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setOrgBytes(value);
      return this;
    }

    /**
     * <code>string app = 5;</code>
     * @return The app.
     */
    @java.lang.Override
    public java.lang.String getApp() {
      return instance.getApp();
    }
    /**
     * <code>string app = 5;</code>
     * @return The bytes for app.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAppBytes() {
      return instance.getAppBytes();
    }
    /**
     * <code>string app = 5;</code>
     * @param value The app to set.
     * @return This builder for chaining.
     */
    public Builder setApp(
        java.lang.String value) {
      copyOnWrite();
      instance.setApp(value);
      return this;
    }
    /**
     * <code>string app = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearApp() {  copyOnWrite();
      instance.clearApp();
      return this;
    }
    /**
     * <code>string app = 5;</code>
     * @param value The bytes for app to set.
     * @return This builder for chaining.
     */
    public Builder setAppBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAppBytes(value);
      return this;
    }

    /**
     * <pre>
     * Version string of the MSP SDK.
     * </pre>
     *
     * <code>optional string msp_sdk_version = 6;</code>
     * @return Whether the mspSdkVersion field is set.
     */
    @java.lang.Override
    public boolean hasMspSdkVersion() {
      return instance.hasMspSdkVersion();
    }
    /**
     * <pre>
     * Version string of the MSP SDK.
     * </pre>
     *
     * <code>optional string msp_sdk_version = 6;</code>
     * @return The mspSdkVersion.
     */
    @java.lang.Override
    public java.lang.String getMspSdkVersion() {
      return instance.getMspSdkVersion();
    }
    /**
     * <pre>
     * Version string of the MSP SDK.
     * </pre>
     *
     * <code>optional string msp_sdk_version = 6;</code>
     * @return The bytes for mspSdkVersion.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMspSdkVersionBytes() {
      return instance.getMspSdkVersionBytes();
    }
    /**
     * <pre>
     * Version string of the MSP SDK.
     * </pre>
     *
     * <code>optional string msp_sdk_version = 6;</code>
     * @param value The mspSdkVersion to set.
     * @return This builder for chaining.
     */
    public Builder setMspSdkVersion(
        java.lang.String value) {
      copyOnWrite();
      instance.setMspSdkVersion(value);
      return this;
    }
    /**
     * <pre>
     * Version string of the MSP SDK.
     * </pre>
     *
     * <code>optional string msp_sdk_version = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearMspSdkVersion() {  copyOnWrite();
      instance.clearMspSdkVersion();
      return this;
    }
    /**
     * <pre>
     * Version string of the MSP SDK.
     * </pre>
     *
     * <code>optional string msp_sdk_version = 6;</code>
     * @param value The bytes for mspSdkVersion to set.
     * @return This builder for chaining.
     */
    public Builder setMspSdkVersionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMspSdkVersionBytes(value);
      return this;
    }

    /**
     * <code>optional int32 latency = 7;</code>
     * @return Whether the latency field is set.
     */
    @java.lang.Override
    public boolean hasLatency() {
      return instance.hasLatency();
    }
    /**
     * <code>optional int32 latency = 7;</code>
     * @return The latency.
     */
    @java.lang.Override
    public int getLatency() {
      return instance.getLatency();
    }
    /**
     * <code>optional int32 latency = 7;</code>
     * @param value The latency to set.
     * @return This builder for chaining.
     */
    public Builder setLatency(int value) {
      copyOnWrite();
      instance.setLatency(value);
      return this;
    }
    /**
     * <code>optional int32 latency = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearLatency() {  copyOnWrite();
      instance.clearLatency();
      return this;
    }

    /**
     * <code>optional int32 total_complete_time = 8;</code>
     * @return Whether the totalCompleteTime field is set.
     */
    @java.lang.Override
    public boolean hasTotalCompleteTime() {
      return instance.hasTotalCompleteTime();
    }
    /**
     * <code>optional int32 total_complete_time = 8;</code>
     * @return The totalCompleteTime.
     */
    @java.lang.Override
    public int getTotalCompleteTime() {
      return instance.getTotalCompleteTime();
    }
    /**
     * <code>optional int32 total_complete_time = 8;</code>
     * @param value The totalCompleteTime to set.
     * @return This builder for chaining.
     */
    public Builder setTotalCompleteTime(int value) {
      copyOnWrite();
      instance.setTotalCompleteTime(value);
      return this;
    }
    /**
     * <code>optional int32 total_complete_time = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearTotalCompleteTime() {  copyOnWrite();
      instance.clearTotalCompleteTime();
      return this;
    }

    /**
     * <code>map&lt;string, int32&gt; complete_time_by_ad_network = 9;</code>
     */
    @java.lang.Override

    public int getCompleteTimeByAdNetworkCount() {
      return instance.getCompleteTimeByAdNetworkMap().size();
    }
    /**
     * <code>map&lt;string, int32&gt; complete_time_by_ad_network = 9;</code>
     */
    @java.lang.Override

    public boolean containsCompleteTimeByAdNetwork(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException(); }
      return instance.getCompleteTimeByAdNetworkMap().containsKey(key);
    }
    /**
     * Use {@link #getCompleteTimeByAdNetworkMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, java.lang.Integer> getCompleteTimeByAdNetwork() {
      return getCompleteTimeByAdNetworkMap();
    }
    /**
     * <code>map&lt;string, int32&gt; complete_time_by_ad_network = 9;</code>
     */
    @java.lang.Override

    public java.util.Map<java.lang.String, java.lang.Integer> getCompleteTimeByAdNetworkMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getCompleteTimeByAdNetworkMap());
    }
    /**
     * <code>map&lt;string, int32&gt; complete_time_by_ad_network = 9;</code>
     */
    @java.lang.Override

    public int getCompleteTimeByAdNetworkOrDefault(
        java.lang.String key,
        int defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<java.lang.String, java.lang.Integer> map =
          instance.getCompleteTimeByAdNetworkMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, int32&gt; complete_time_by_ad_network = 9;</code>
     */
    @java.lang.Override

    public int getCompleteTimeByAdNetworkOrThrow(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<java.lang.String, java.lang.Integer> map =
          instance.getCompleteTimeByAdNetworkMap();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder clearCompleteTimeByAdNetwork() {
      copyOnWrite();
      instance.getMutableCompleteTimeByAdNetworkMap().clear();
      return this;
    }
    /**
     * <code>map&lt;string, int32&gt; complete_time_by_ad_network = 9;</code>
     */

    public Builder removeCompleteTimeByAdNetwork(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableCompleteTimeByAdNetworkMap().remove(key);
      return this;
    }
    /**
     * <code>map&lt;string, int32&gt; complete_time_by_ad_network = 9;</code>
     */
    public Builder putCompleteTimeByAdNetwork(
        java.lang.String key,
        int value) {
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableCompleteTimeByAdNetworkMap().put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, int32&gt; complete_time_by_ad_network = 9;</code>
     */

    public Builder putAllCompleteTimeByAdNetwork(
        java.util.Map<java.lang.String, java.lang.Integer> values) {
      copyOnWrite();
      instance.getMutableCompleteTimeByAdNetworkMap().putAll(values);
      return this;
    }

    /**
     * <code>string msp_id = 10;</code>
     * @return The mspId.
     */
    @java.lang.Override
    public java.lang.String getMspId() {
      return instance.getMspId();
    }
    /**
     * <code>string msp_id = 10;</code>
     * @return The bytes for mspId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMspIdBytes() {
      return instance.getMspIdBytes();
    }
    /**
     * <code>string msp_id = 10;</code>
     * @param value The mspId to set.
     * @return This builder for chaining.
     */
    public Builder setMspId(
        java.lang.String value) {
      copyOnWrite();
      instance.setMspId(value);
      return this;
    }
    /**
     * <code>string msp_id = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearMspId() {  copyOnWrite();
      instance.clearMspId();
      return this;
    }
    /**
     * <code>string msp_id = 10;</code>
     * @param value The bytes for mspId to set.
     * @return This builder for chaining.
     */
    public Builder setMspIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMspIdBytes(value);
      return this;
    }

    /**
     * <code>string ifa = 13;</code>
     * @return The ifa.
     */
    @java.lang.Override
    public java.lang.String getIfa() {
      return instance.getIfa();
    }
    /**
     * <code>string ifa = 13;</code>
     * @return The bytes for ifa.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIfaBytes() {
      return instance.getIfaBytes();
    }
    /**
     * <code>string ifa = 13;</code>
     * @param value The ifa to set.
     * @return This builder for chaining.
     */
    public Builder setIfa(
        java.lang.String value) {
      copyOnWrite();
      instance.setIfa(value);
      return this;
    }
    /**
     * <code>string ifa = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearIfa() {  copyOnWrite();
      instance.clearIfa();
      return this;
    }
    /**
     * <code>string ifa = 13;</code>
     * @param value The bytes for ifa to set.
     * @return This builder for chaining.
     */
    public Builder setIfaBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setIfaBytes(value);
      return this;
    }

    /**
     * <code>float battery_level = 14;</code>
     * @return The batteryLevel.
     */
    @java.lang.Override
    public float getBatteryLevel() {
      return instance.getBatteryLevel();
    }
    /**
     * <code>float battery_level = 14;</code>
     * @param value The batteryLevel to set.
     * @return This builder for chaining.
     */
    public Builder setBatteryLevel(float value) {
      copyOnWrite();
      instance.setBatteryLevel(value);
      return this;
    }
    /**
     * <code>float battery_level = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearBatteryLevel() {  copyOnWrite();
      instance.clearBatteryLevel();
      return this;
    }

    /**
     * <code>string battery_status = 15;</code>
     * @return The batteryStatus.
     */
    @java.lang.Override
    public java.lang.String getBatteryStatus() {
      return instance.getBatteryStatus();
    }
    /**
     * <code>string battery_status = 15;</code>
     * @return The bytes for batteryStatus.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getBatteryStatusBytes() {
      return instance.getBatteryStatusBytes();
    }
    /**
     * <code>string battery_status = 15;</code>
     * @param value The batteryStatus to set.
     * @return This builder for chaining.
     */
    public Builder setBatteryStatus(
        java.lang.String value) {
      copyOnWrite();
      instance.setBatteryStatus(value);
      return this;
    }
    /**
     * <code>string battery_status = 15;</code>
     * @return This builder for chaining.
     */
    public Builder clearBatteryStatus() {  copyOnWrite();
      instance.clearBatteryStatus();
      return this;
    }
    /**
     * <code>string battery_status = 15;</code>
     * @param value The bytes for batteryStatus to set.
     * @return This builder for chaining.
     */
    public Builder setBatteryStatusBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBatteryStatusBytes(value);
      return this;
    }

    /**
     * <code>string font_size = 16;</code>
     * @return The fontSize.
     */
    @java.lang.Override
    public java.lang.String getFontSize() {
      return instance.getFontSize();
    }
    /**
     * <code>string font_size = 16;</code>
     * @return The bytes for fontSize.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFontSizeBytes() {
      return instance.getFontSizeBytes();
    }
    /**
     * <code>string font_size = 16;</code>
     * @param value The fontSize to set.
     * @return This builder for chaining.
     */
    public Builder setFontSize(
        java.lang.String value) {
      copyOnWrite();
      instance.setFontSize(value);
      return this;
    }
    /**
     * <code>string font_size = 16;</code>
     * @return This builder for chaining.
     */
    public Builder clearFontSize() {  copyOnWrite();
      instance.clearFontSize();
      return this;
    }
    /**
     * <code>string font_size = 16;</code>
     * @param value The bytes for fontSize to set.
     * @return This builder for chaining.
     */
    public Builder setFontSizeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setFontSizeBytes(value);
      return this;
    }

    /**
     * <code>string timezone = 17;</code>
     * @return The timezone.
     */
    @java.lang.Override
    public java.lang.String getTimezone() {
      return instance.getTimezone();
    }
    /**
     * <code>string timezone = 17;</code>
     * @return The bytes for timezone.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTimezoneBytes() {
      return instance.getTimezoneBytes();
    }
    /**
     * <code>string timezone = 17;</code>
     * @param value The timezone to set.
     * @return This builder for chaining.
     */
    public Builder setTimezone(
        java.lang.String value) {
      copyOnWrite();
      instance.setTimezone(value);
      return this;
    }
    /**
     * <code>string timezone = 17;</code>
     * @return This builder for chaining.
     */
    public Builder clearTimezone() {  copyOnWrite();
      instance.clearTimezone();
      return this;
    }
    /**
     * <code>string timezone = 17;</code>
     * @param value The bytes for timezone to set.
     * @return This builder for chaining.
     */
    public Builder setTimezoneBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTimezoneBytes(value);
      return this;
    }

    /**
     * <code>uint64 available_memory_bytes = 18;</code>
     * @return The availableMemoryBytes.
     */
    @java.lang.Override
    public long getAvailableMemoryBytes() {
      return instance.getAvailableMemoryBytes();
    }
    /**
     * <code>uint64 available_memory_bytes = 18;</code>
     * @param value The availableMemoryBytes to set.
     * @return This builder for chaining.
     */
    public Builder setAvailableMemoryBytes(long value) {
      copyOnWrite();
      instance.setAvailableMemoryBytes(value);
      return this;
    }
    /**
     * <code>uint64 available_memory_bytes = 18;</code>
     * @return This builder for chaining.
     */
    public Builder clearAvailableMemoryBytes() {  copyOnWrite();
      instance.clearAvailableMemoryBytes();
      return this;
    }

    /**
     * <code>bool is_low_power_mode = 19;</code>
     * @return The isLowPowerMode.
     */
    @java.lang.Override
    public boolean getIsLowPowerMode() {
      return instance.getIsLowPowerMode();
    }
    /**
     * <code>bool is_low_power_mode = 19;</code>
     * @param value The isLowPowerMode to set.
     * @return This builder for chaining.
     */
    public Builder setIsLowPowerMode(boolean value) {
      copyOnWrite();
      instance.setIsLowPowerMode(value);
      return this;
    }
    /**
     * <code>bool is_low_power_mode = 19;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsLowPowerMode() {  copyOnWrite();
      instance.clearIsLowPowerMode();
      return this;
    }

    /**
     * <code>bool is_low_data_mode = 20;</code>
     * @return The isLowDataMode.
     */
    @java.lang.Override
    public boolean getIsLowDataMode() {
      return instance.getIsLowDataMode();
    }
    /**
     * <code>bool is_low_data_mode = 20;</code>
     * @param value The isLowDataMode to set.
     * @return This builder for chaining.
     */
    public Builder setIsLowDataMode(boolean value) {
      copyOnWrite();
      instance.setIsLowDataMode(value);
      return this;
    }
    /**
     * <code>bool is_low_data_mode = 20;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsLowDataMode() {  copyOnWrite();
      instance.clearIsLowDataMode();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.almevia.mes.protos.SdkInitEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "clientTsMs_",
            "serverTsMs_",
            "os_",
            "org_",
            "app_",
            "mspSdkVersion_",
            "latency_",
            "totalCompleteTime_",
            "completeTimeByAdNetwork_",
            CompleteTimeByAdNetworkDefaultEntryHolder.defaultEntry,
            "mspId_",
            "ifa_",
            "batteryLevel_",
            "batteryStatus_",
            "fontSize_",
            "timezone_",
            "availableMemoryBytes_",
            "isLowPowerMode_",
            "isLowDataMode_",
          };
          java.lang.String info =
              "\u0000\u0012\u0000\u0001\u0001\u0014\u0012\u0001\u0000\u0000\u0001\u0003\u0002\u0003" +
              "\u0003\f\u0004\u0208\u0005\u0208\u0006\u1208\u0000\u0007\u1004\u0001\b\u1004" +
              "\u0002\t2\n\u0208\r\u0208\u000e\u0001\u000f\u0208\u0010\u0208\u0011" +
              "\u0208\u0012\u0003\u0013\u0007\u0014\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.almevia.mes.protos.SdkInitEvent> parser = PARSER;
        if (parser == null) {
          synchronized (com.almevia.mes.protos.SdkInitEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.almevia.mes.protos.SdkInitEvent>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final com.almevia.mes.protos.SdkInitEvent DEFAULT_INSTANCE;
  static {
    SdkInitEvent defaultInstance = new SdkInitEvent();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      SdkInitEvent.class, defaultInstance);
  }

  public static com.almevia.mes.protos.SdkInitEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SdkInitEvent> PARSER;

  public static com.google.protobuf.Parser<SdkInitEvent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
