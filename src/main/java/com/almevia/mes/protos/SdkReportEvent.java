package com.almevia.mes.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public  final class SdkReportEvent extends
    GeneratedMessageLite<
        SdkReportEvent, SdkReportEvent.Builder> implements
    SdkReportEventOrBuilder {
  private SdkReportEvent() {
    version_ = "";
    fields_ = emptyProtobufList();
  }
  public static final int VERSION_FIELD_NUMBER = 1;
  private String version_;
  /**
   * <pre>
   * The SDK version number
   * </pre>
   *
   * <code>string version = 1;</code>
   * @return The version.
   */
  @Override
  public String getVersion() {
    return version_;
  }
  /**
   * <pre>
   * The SDK version number
   * </pre>
   *
   * <code>string version = 1;</code>
   * @return The bytes for version.
   */
  @Override
  public ByteString
      getVersionBytes() {
    return ByteString.copyFromUtf8(version_);
  }
  /**
   * <pre>
   * The SDK version number
   * </pre>
   *
   * <code>string version = 1;</code>
   * @param value The version to set.
   */
  private void setVersion(
      String value) {
    value.getClass();

    version_ = value;
  }
  /**
   * <pre>
   * The SDK version number
   * </pre>
   *
   * <code>string version = 1;</code>
   */
  private void clearVersion() {

    version_ = getDefaultInstance().getVersion();
  }
  /**
   * <pre>
   * The SDK version number
   * </pre>
   *
   * <code>string version = 1;</code>
   * @param value The bytes for version to set.
   */
  private void setVersionBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    version_ = value.toStringUtf8();

  }

  public static final int FIELDS_FIELD_NUMBER = 2;
  private Internal.ProtobufList<String> fields_;
  /**
   * <code>repeated string fields = 2;</code>
   * @return A list containing the fields.
   */
  @Override
  public List<String>
      getFieldsList() {
    return fields_;
  }
  /**
   * <code>repeated string fields = 2;</code>
   * @return The count of fields.
   */
  @Override
  public int getFieldsCount() {
    return fields_.size();
  }
  /**
   * <code>repeated string fields = 2;</code>
   * @param index The index of the element to return.
   * @return The fields at the given index.
   */
  @Override
  public String getFields(int index) {
    return fields_.get(index);
  }
  /**
   * <code>repeated string fields = 2;</code>
   * @param index The index of the value to return.
   * @return The bytes of the fields at the given index.
   */
  @Override
  public ByteString
      getFieldsBytes(int index) {
    return ByteString.copyFromUtf8(fields_.get(index));
  }
  /**
   * <code>repeated string fields = 2;</code>
   */
  private void ensureFieldsIsMutable() {
    Internal.ProtobufList<String> tmp = fields_;
    if (!tmp.isModifiable()) {
      fields_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated string fields = 2;</code>
   * @param index The index to set the value at.
   * @param value The fields to set.
   */
  private void setFields(
      int index, String value) {
    value.getClass();
    ensureFieldsIsMutable();
    fields_.set(index, value);
  }
  /**
   * <code>repeated string fields = 2;</code>
   * @param value The fields to add.
   */
  private void addFields(
      String value) {
    value.getClass();
    ensureFieldsIsMutable();
    fields_.add(value);
  }
  /**
   * <code>repeated string fields = 2;</code>
   * @param values The fields to add.
   */
  private void addAllFields(
      Iterable<String> values) {
    ensureFieldsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, fields_);
  }
  /**
   * <code>repeated string fields = 2;</code>
   */
  private void clearFields() {
    fields_ = emptyProtobufList();
  }
  /**
   * <code>repeated string fields = 2;</code>
   * @param value The bytes of the fields to add.
   */
  private void addFieldsBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    ensureFieldsIsMutable();
    fields_.add(value.toStringUtf8());
  }

  public static final int OS_FIELD_NUMBER = 3;
  private int os_;
  /**
   * <pre>
   * The client OS
   * </pre>
   *
   * <code>OsType os = 3;</code>
   * @return The enum numeric value on the wire for os.
   */
  @Override
  public int getOsValue() {
    return os_;
  }
  /**
   * <pre>
   * The client OS
   * </pre>
   *
   * <code>OsType os = 3;</code>
   * @return The os.
   */
  @Override
  public OsType getOs() {
    OsType result = OsType.forNumber(os_);
    return result == null ? OsType.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   * The client OS
   * </pre>
   *
   * <code>OsType os = 3;</code>
   * @param value The enum numeric value on the wire for os to set.
   */
  private void setOsValue(int value) {
      os_ = value;
  }
  /**
   * <pre>
   * The client OS
   * </pre>
   *
   * <code>OsType os = 3;</code>
   * @param value The os to set.
   */
  private void setOs(OsType value) {
    os_ = value.getNumber();

  }
  /**
   * <pre>
   * The client OS
   * </pre>
   *
   * <code>OsType os = 3;</code>
   */
  private void clearOs() {

    os_ = 0;
  }

  public static SdkReportEvent parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SdkReportEvent parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SdkReportEvent parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SdkReportEvent parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SdkReportEvent parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SdkReportEvent parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SdkReportEvent parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SdkReportEvent parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SdkReportEvent parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SdkReportEvent parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SdkReportEvent parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SdkReportEvent parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(SdkReportEvent prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        SdkReportEvent, Builder> implements
      SdkReportEventOrBuilder {
    // Construct using com.almevia.mes.protos.SdkReportEvent.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * The SDK version number
     * </pre>
     *
     * <code>string version = 1;</code>
     * @return The version.
     */
    @Override
    public String getVersion() {
      return instance.getVersion();
    }
    /**
     * <pre>
     * The SDK version number
     * </pre>
     *
     * <code>string version = 1;</code>
     * @return The bytes for version.
     */
    @Override
    public ByteString
        getVersionBytes() {
      return instance.getVersionBytes();
    }
    /**
     * <pre>
     * The SDK version number
     * </pre>
     *
     * <code>string version = 1;</code>
     * @param value The version to set.
     * @return This builder for chaining.
     */
    public Builder setVersion(
        String value) {
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }
    /**
     * <pre>
     * The SDK version number
     * </pre>
     *
     * <code>string version = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearVersion() {
      copyOnWrite();
      instance.clearVersion();
      return this;
    }
    /**
     * <pre>
     * The SDK version number
     * </pre>
     *
     * <code>string version = 1;</code>
     * @param value The bytes for version to set.
     * @return This builder for chaining.
     */
    public Builder setVersionBytes(
        ByteString value) {
      copyOnWrite();
      instance.setVersionBytes(value);
      return this;
    }

    /**
     * <code>repeated string fields = 2;</code>
     * @return A list containing the fields.
     */
    @Override
    public List<String>
        getFieldsList() {
      return Collections.unmodifiableList(
          instance.getFieldsList());
    }
    /**
     * <code>repeated string fields = 2;</code>
     * @return The count of fields.
     */
    @Override
    public int getFieldsCount() {
      return instance.getFieldsCount();
    }/**
     * <code>repeated string fields = 2;</code>
     * @param index The index of the element to return.
     * @return The fields at the given index.
     */
    @Override
    public String getFields(int index) {
      return instance.getFields(index);
    }
    /**
     * <code>repeated string fields = 2;</code>
     * @param index The index of the value to return.
     * @return The bytes of the fields at the given index.
     */
    @Override
    public ByteString
        getFieldsBytes(int index) {
      return instance.getFieldsBytes(index);
    }
    /**
     * <code>repeated string fields = 2;</code>
     * @param index The index to set the value at.
     * @param value The fields to set.
     * @return This builder for chaining.
     */
    public Builder setFields(
        int index, String value) {
      copyOnWrite();
      instance.setFields(index, value);
      return this;
    }
    /**
     * <code>repeated string fields = 2;</code>
     * @param value The fields to add.
     * @return This builder for chaining.
     */
    public Builder addFields(
        String value) {
      copyOnWrite();
      instance.addFields(value);
      return this;
    }
    /**
     * <code>repeated string fields = 2;</code>
     * @param values The fields to add.
     * @return This builder for chaining.
     */
    public Builder addAllFields(
        Iterable<String> values) {
      copyOnWrite();
      instance.addAllFields(values);
      return this;
    }
    /**
     * <code>repeated string fields = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearFields() {
      copyOnWrite();
      instance.clearFields();
      return this;
    }
    /**
     * <code>repeated string fields = 2;</code>
     * @param value The bytes of the fields to add.
     * @return This builder for chaining.
     */
    public Builder addFieldsBytes(
        ByteString value) {
      copyOnWrite();
      instance.addFieldsBytes(value);
      return this;
    }

    /**
     * <pre>
     * The client OS
     * </pre>
     *
     * <code>OsType os = 3;</code>
     * @return The enum numeric value on the wire for os.
     */
    @Override
    public int getOsValue() {
      return instance.getOsValue();
    }
    /**
     * <pre>
     * The client OS
     * </pre>
     *
     * <code>OsType os = 3;</code>
     * @param value The enum numeric value on the wire for os to set.
     * @return This builder for chaining.
     */
    public Builder setOsValue(int value) {
      copyOnWrite();
      instance.setOsValue(value);
      return this;
    }
    /**
     * <pre>
     * The client OS
     * </pre>
     *
     * <code>OsType os = 3;</code>
     * @return The os.
     */
    @Override
    public OsType getOs() {
      return instance.getOs();
    }
    /**
     * <pre>
     * The client OS
     * </pre>
     *
     * <code>OsType os = 3;</code>
     * @param value The os to set.
     * @return This builder for chaining.
     */
    public Builder setOs(OsType value) {
      copyOnWrite();
      instance.setOs(value);
      return this;
    }
    /**
     * <pre>
     * The client OS
     * </pre>
     *
     * <code>OsType os = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearOs() {
      copyOnWrite();
      instance.clearOs();
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SdkReportEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "version_",
            "fields_",
            "os_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002\u021a" +
              "\u0003\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<SdkReportEvent> parser = PARSER;
        if (parser == null) {
          synchronized (SdkReportEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<SdkReportEvent>(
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


  private static final SdkReportEvent DEFAULT_INSTANCE;
  static {
    SdkReportEvent defaultInstance = new SdkReportEvent();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        SdkReportEvent.class, defaultInstance);
  }

  public static SdkReportEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SdkReportEvent> PARSER;

  public static com.google.protobuf.Parser<SdkReportEvent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
