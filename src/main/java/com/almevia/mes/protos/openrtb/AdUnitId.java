package com.almevia.mes.protos.openrtb;

import com.google.protobuf.Internal;

/**
 * enumeration used to mark specific interactive units that an ad may be placed into.
 */
public enum AdUnitId
    implements Internal.EnumLite {
  /**
   * <code>PAID_SEARCH_UNIT = 1;</code>
   */
  PAID_SEARCH_UNIT(1),
  /**
   * <code>RECOMMENDATION_WIDGET = 2;</code>
   */
  RECOMMENDATION_WIDGET(2),
  /**
   * <pre>
   * ad is operating as a promoted listing
   * </pre>
   *
   * <code>PROMOTED_LISTING = 3;</code>
   */
  PROMOTED_LISTING(3),
  /**
   * <pre>
   * ad is operating as an in-ad native tag
   * </pre>
   *
   * <code>IAB_IN_AD_NATIVE = 4;</code>
   */
  IAB_IN_AD_NATIVE(4),
  /**
   * <pre>
   * custom ad type (enumerated)
   * </pre>
   *
   * <code>ADUNITID_CUSTOM = 5;</code>
   */
  ADUNITID_CUSTOM(5),
  /**
   * There is no zero entry and no UNRECOGNIZED constant, so any wire number outside 1 to 5 has no
   * enum value; forNumber returns null for it.
   */
  ;

  /**
   * <code>PAID_SEARCH_UNIT = 1;</code>
   */
  public static final int PAID_SEARCH_UNIT_VALUE = 1;
  /**
   * <code>RECOMMENDATION_WIDGET = 2;</code>
   */
  public static final int RECOMMENDATION_WIDGET_VALUE = 2;
  /**
   * <pre>
   * ad is operating as a promoted listing
   * </pre>
   *
   * <code>PROMOTED_LISTING = 3;</code>
   */
  public static final int PROMOTED_LISTING_VALUE = 3;
  /**
   * <pre>
   * ad is operating as an in-ad native tag
   * </pre>
   *
   * <code>IAB_IN_AD_NATIVE = 4;</code>
   */
  public static final int IAB_IN_AD_NATIVE_VALUE = 4;
  /**
   * <pre>
   * custom ad type (enumerated)
   * </pre>
   *
   * <code>ADUNITID_CUSTOM = 5;</code>
   */
  public static final int ADUNITID_CUSTOM_VALUE = 5;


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
  public static AdUnitId valueOf(int value) {
    // Same null result as forNumber for unknown numbers.
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static AdUnitId forNumber(int value) {
    // Returns null, not an exception, for 0, negatives and any unlisted number; callers must check
    // before use.
    switch (value) {
      case 1: return PAID_SEARCH_UNIT;
      case 2: return RECOMMENDATION_WIDGET;
      case 3: return PROMOTED_LISTING;
      case 4: return IAB_IN_AD_NATIVE;
      case 5: return ADUNITID_CUSTOM;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<AdUnitId>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      AdUnitId> internalValueMap =
        new Internal.EnumLiteMap<AdUnitId>() {
          @Override
          public AdUnitId findValueByNumber(int number) {
            return AdUnitId.forNumber(number);
          }
        };

  public static Internal.EnumVerifier
      internalGetVerifier() {
    return AdUnitIdVerifier.INSTANCE;
  }

  /**
   * The parser uses this to decide whether a wire number is known; it accepts exactly the numbers
   * forNumber maps.
   */
  public static final class AdUnitIdVerifier implements
       Internal.EnumVerifier {
    static final com.google.protobuf.Internal.EnumVerifier
        INSTANCE = new AdUnitIdVerifier();
    private AdUnitIdVerifier() {}
    @Override
    public boolean isInRange(int number) {
      return AdUnitId.forNumber(number) != null;
    }
  };

  /**
   * The wire number, fixed per constant; getNumber returns it and it must match the matching
   * _VALUE constant.
   */
  private final int value;

  private AdUnitId(int value) {
    this.value = value;
  }

}
