package com.almevia.mes.protos.openrtb;

import com.google.protobuf.Internal;

/**
 *<pre>
 * content context provides additional information about the publisher's content category if known
 *</pre>
 */
public enum ContentContext
    implements Internal.EnumLite {
  /**
   * video oriented content
   *
   * <code>VIDEO = 1;</code>
   */
  VIDEO(1),
  /**
   * <pre>
   * video game oriented content
   * </pre>
   *
   * <code>GAME = 2;</code>
   */
  GAME(2),
  /**
   * <pre>
   * music / song content
   * </pre>
   *
   * <code>MUSIC = 3;</code>
   */
  MUSIC(3),
  /**
   * <code>APPLICATION = 4;</code>
   */
  APPLICATION(4),
  /**
   * <code>TEXT = 5;</code>
   */
  TEXT(5),
  /**
   * <pre>
   * some kind of content that is literally "other"
   * </pre>
   *
   * <code>OTHER = 6;</code>
   */
  OTHER(6),
  /**
   * <pre>
   * context is unsure
   * </pre>
   *
   * <code>CONTEXT_UNKNOWN = 7;</code>
   */
  CONTEXT_UNKNOWN(7),
  /**
   * CONTEXT_UNKNOWN is an ordinary entry with number 7, not a default: a field that is unset or
   * holds 0 has no constant here.
   */
  ;

  /**
   * video oriented content
   *
   * <code>VIDEO = 1;</code>
   */
  public static final int VIDEO_VALUE = 1;
  /**
   * <pre>
   * video game oriented content
   * </pre>
   *
   * <code>GAME = 2;</code>
   */
  public static final int GAME_VALUE = 2;
  /**
   * <pre>
   * music / song content
   * </pre>
   *
   * <code>MUSIC = 3;</code>
   */
  public static final int MUSIC_VALUE = 3;
  /**
   * <code>APPLICATION = 4;</code>
   */
  public static final int APPLICATION_VALUE = 4;
  /**
   * <code>TEXT = 5;</code>
   */
  public static final int TEXT_VALUE = 5;
  /**
   * <pre>
   * some kind of content that is literally "other"
   * </pre>
   *
   * <code>OTHER = 6;</code>
   */
  public static final int OTHER_VALUE = 6;
  /**
   * <pre>
   * context is unsure
   * </pre>
   *
   * <code>CONTEXT_UNKNOWN = 7;</code>
   */
  public static final int CONTEXT_UNKNOWN_VALUE = 7;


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
  public static ContentContext valueOf(int value) {
    // Kept only as a forwarder; returns null for the same unknown numbers as forNumber.
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static ContentContext forNumber(int value) {
    // Unknown numbers return null rather than CONTEXT_UNKNOWN; callers wanting a fallback must map
    // null themselves.
    switch (value) {
      case 1: return VIDEO;
      case 2: return GAME;
      case 3: return MUSIC;
      case 4: return APPLICATION;
      case 5: return TEXT;
      case 6: return OTHER;
      case 7: return CONTEXT_UNKNOWN;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<ContentContext>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      ContentContext> internalValueMap =
        new Internal.EnumLiteMap<ContentContext>() {
          @Override
          public ContentContext findValueByNumber(int number) {
            return ContentContext.forNumber(number);
          }
        };

  public static Internal.EnumVerifier
      internalGetVerifier() {
    return ContentContextVerifier.INSTANCE;
  }

  /**
   * Accepts exactly 1 to 7, the same set forNumber maps, so 0 is out of range.
   */
  public static final class ContentContextVerifier implements
       Internal.EnumVerifier {
    static final com.google.protobuf.Internal.EnumVerifier
        INSTANCE = new ContentContextVerifier();
    private ContentContextVerifier() {}
    @Override
    public boolean isInRange(int number) {
      return ContentContext.forNumber(number) != null;
    }
  };

  /**
   * The wire number each constant carries; getNumber returns it, and it must equal the matching
   * _VALUE constant.
   */
  private final int value;

  private ContentContext(int value) {
    this.value = value;
  }

}
