package com.almevia.mes.protos.openrtb;

import com.google.protobuf.Internal;

/**
 * the type of creative markup.
 */
public enum CreativeMarkupType
    implements Internal.EnumLite {
  /**
   * <code>CREATIVE_MARKUP_BANNER = 1;</code>
   */
  CREATIVE_MARKUP_BANNER(1),
  /**
   * <code>CREATIVE_MARKUP_VIDEO = 2;</code>
   */
  CREATIVE_MARKUP_VIDEO(2),
  /**
   * <code>CREATIVE_MARKUP_AUDIO = 3;</code>
   */
  CREATIVE_MARKUP_AUDIO(3),
  /**
   * <code>CREATIVE_MARKUP_NATIVE = 4;</code>
   */
  CREATIVE_MARKUP_NATIVE(4),
  /**
   * Four entries numbered 1 to 4; there is no zero or unknown entry, so 0 on the wire has no
   * constant.
   */
  ;

  /**
   * <code>CREATIVE_MARKUP_BANNER = 1;</code>
   */
  public static final int CREATIVE_MARKUP_BANNER_VALUE = 1;
  /**
   * <code>CREATIVE_MARKUP_VIDEO = 2;</code>
   */
  public static final int CREATIVE_MARKUP_VIDEO_VALUE = 2;
  /**
   * <code>CREATIVE_MARKUP_AUDIO = 3;</code>
   */
  public static final int CREATIVE_MARKUP_AUDIO_VALUE = 3;
  /**
   * <code>CREATIVE_MARKUP_NATIVE = 4;</code>
   */
  public static final int CREATIVE_MARKUP_NATIVE_VALUE = 4;


  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static CreativeMarkupType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static CreativeMarkupType forNumber(int value) {
    // Any number other than 1 to 4 returns null; callers must handle null before calling methods
    // on the result.
    switch (value) {
      case 1: return CREATIVE_MARKUP_BANNER;
      case 2: return CREATIVE_MARKUP_VIDEO;
      case 3: return CREATIVE_MARKUP_AUDIO;
      case 4: return CREATIVE_MARKUP_NATIVE;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<CreativeMarkupType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      CreativeMarkupType> internalValueMap =
        new Internal.EnumLiteMap<CreativeMarkupType>() {
          @Override
          public CreativeMarkupType findValueByNumber(int number) {
            return CreativeMarkupType.forNumber(number);
          }
        };

  public static Internal.EnumVerifier
      internalGetVerifier() {
    return CreativeMarkupTypeVerifier.INSTANCE;
  }

  /**
   * Range check used while parsing; it is true exactly when forNumber returns a constant, so 1 to
   * 4.
   */
  public static final class CreativeMarkupTypeVerifier implements
       Internal.EnumVerifier {
    static final com.google.protobuf.Internal.EnumVerifier
        INSTANCE = new CreativeMarkupTypeVerifier();
    private CreativeMarkupTypeVerifier() {}
    @Override
    public boolean isInRange(int number) {
      return CreativeMarkupType.forNumber(number) != null;
    }
  };

  /**
   * The wire number; getNumber returns it, and it must equal the _VALUE constant of the same name,
   * such as 4 for CREATIVE_MARKUP_NATIVE.
   */
  private final int value;

  private CreativeMarkupType(int value) {
    this.value = value;
  }

}
