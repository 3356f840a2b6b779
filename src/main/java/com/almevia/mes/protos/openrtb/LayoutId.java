package com.almevia.mes.protos.openrtb;

import com.google.protobuf.Internal;

/**
 * enumeration used to designate a host publisher layout.
 */
public enum LayoutId
    implements Internal.EnumLite {
  /**
   * <code>CONTENT_WALL = 1;</code>
   */
  CONTENT_WALL(1),
  /**
   * <code>APP_WALL = 2;</code>
   */
  APP_WALL(2),
  /**
   * <code>NEWS_FEED = 3;</code>
   */
  NEWS_FEED(3),
  /**
   * <code>CHAT_LIST = 4;</code>
   */
  CHAT_LIST(4),
  /**
   * <code>CAROUSEL = 5;</code>
   */
  CAROUSEL(5),
  /**
   * <code>CONTENT_STREAM = 6;</code>
   */
  CONTENT_STREAM(6),
  /**
   * <code>GRID = 7;</code>
   */
  GRID(7),
  /**
   * Seven entries numbered 1 to 7 with no zero entry, so an unset value of 0 has no matching
   * constant.
   */
  ;

  /**
   * <code>CONTENT_WALL = 1;</code>
   */
  public static final int CONTENT_WALL_VALUE = 1;
  /**
   * <code>APP_WALL = 2;</code>
   */
  public static final int APP_WALL_VALUE = 2;
  /**
   * <code>NEWS_FEED = 3;</code>
   */
  public static final int NEWS_FEED_VALUE = 3;
  /**
   * <code>CHAT_LIST = 4;</code>
   */
  public static final int CHAT_LIST_VALUE = 4;
  /**
   * <code>CAROUSEL = 5;</code>
   */
  public static final int CAROUSEL_VALUE = 5;
  /**
   * <code>CONTENT_STREAM = 6;</code>
   */
  public static final int CONTENT_STREAM_VALUE = 6;
  /**
   * <code>GRID = 7;</code>
   */
  public static final int GRID_VALUE = 7;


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
  public static LayoutId valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static LayoutId forNumber(int value) {
    // Numbers outside 1 to 7 return null instead of throwing; check the result before use.
    switch (value) {
      case 1: return CONTENT_WALL;
      case 2: return APP_WALL;
      case 3: return NEWS_FEED;
      case 4: return CHAT_LIST;
      case 5: return CAROUSEL;
      case 6: return CONTENT_STREAM;
      case 7: return GRID;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<LayoutId>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      LayoutId> internalValueMap =
        new Internal.EnumLiteMap<LayoutId>() {
          @Override
          public LayoutId findValueByNumber(int number) {
            return LayoutId.forNumber(number);
          }
        };

  public static Internal.EnumVerifier
      internalGetVerifier() {
    return LayoutIdVerifier.INSTANCE;
  }

  /**
   * True exactly for 1 to 7, the numbers forNumber maps, so adding an entry only needs a new
   * switch case to extend it.
   */
  public static final class LayoutIdVerifier implements
       Internal.EnumVerifier {
    static final com.google.protobuf.Internal.EnumVerifier
        INSTANCE = new LayoutIdVerifier();
    private LayoutIdVerifier() {}
    @Override
    public boolean isInRange(int number) {
      return LayoutId.forNumber(number) != null;
    }
  };

  /**
   * The wire number per constant; getNumber returns it and it must equal the _VALUE constant with
   * the same name, for example 7 for GRID.
   */
  private final int value;

  private LayoutId(int value) {
    this.value = value;
  }

}
