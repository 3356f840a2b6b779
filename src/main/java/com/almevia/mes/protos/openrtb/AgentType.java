package com.almevia.mes.protos.openrtb;

import com.google.protobuf.Internal;

/**
 * enumerated user agent type
 */
public enum AgentType
    implements Internal.EnumLite {
  /**
   * <code>BROWSER_OR_DEVICE = 1;</code>
   */
  BROWSER_OR_DEVICE(1),
  /**
   * <code>IN_APP_IMPRESSION = 2;</code>
   */
  IN_APP_IMPRESSION(2),
  /**
   * Has no doc comment of its own, but maps to 3 like the other entries map to their numbers.
   */
  STABLE_ID(3),
  ;

  /**
   * <code>BROWSER_OR_DEVICE = 1;</code>
   */
  public static final int BROWSER_OR_DEVICE_VALUE = 1;
  /**
   * <code>IN_APP_IMPRESSION = 2;</code>
   */
  public static final int IN_APP_IMPRESSION_VALUE = 2;
  public static final int STABLE_ID_VALUE = 3;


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
  public static AgentType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static AgentType forNumber(int value) {
    // Only 1, 2 and 3 map to a constant; every other number, including 0, returns null.
    switch (value) {
      case 1: return BROWSER_OR_DEVICE;
      case 2: return IN_APP_IMPRESSION;
      case 3: return STABLE_ID;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<AgentType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      AgentType> internalValueMap =
        new Internal.EnumLiteMap<AgentType>() {
          @Override
          public AgentType findValueByNumber(int number) {
            return AgentType.forNumber(number);
          }
        };

  public static Internal.EnumVerifier
      internalGetVerifier() {
    return AgentTypeVerifier.INSTANCE;
  }

  /**
   * Accepts a number only when forNumber maps it, so 0 and anything above 3 count as out of range.
   */
  public static final class AgentTypeVerifier implements
       Internal.EnumVerifier {
    static final com.google.protobuf.Internal.EnumVerifier
        INSTANCE = new AgentTypeVerifier();
    private AgentTypeVerifier() {}
    @Override
    public boolean isInRange(int number) {
      return AgentType.forNumber(number) != null;
    }
  };

  /**
   * The wire number; must stay equal to the matching _VALUE constant, for example STABLE_ID and
   * STABLE_ID_VALUE are both 3.
   */
  private final int value;

  private AgentType(int value) {
    this.value = value;
  }

}
