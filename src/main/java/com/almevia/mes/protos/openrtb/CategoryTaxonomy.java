package com.almevia.mes.protos.openrtb;

import com.google.protobuf.Internal;

/**
 *<pre>
 * taxonomy  in which a category is specified.
 * accommodates the following taxonomies:
 *   iab content taxonomy 1.0
 *   iab content taxonomy 2.0
 *   iab product taxonomy 1.0
 *   iab audience taxonomy 1.1
 *   iab content taxonomy 2.1
 *   iab content taxonomy 2.2
 *   chrome topics
 *</pre>
 */
public enum CategoryTaxonomy
    implements Internal.EnumLite {
  /**
   * <code>IAB_CONTENT_1_0 = 1 [deprecated = true];</code>
   */
  @Deprecated IAB_CONTENT_1_0(1),
  /**
   * <code>IAB_CONTENT_2_0 = 2 [deprecated = true];</code>
   */
  @Deprecated IAB_CONTENT_2_0(2),
  /**
   * Kept in the same order as the switch cases; only the number passed in, not the position, sets
   * the wire value.
   */
  IAB_PRODUCT_1_0(3),
  /**
   * <pre>
   * iab audience taxonomy 1.1
   * </pre>
   *
   * <code>IAB_AUDIENCE_1_1 = 4;</code>
   */
  IAB_AUDIENCE_1_1(4),
  IAB_CONTENT_2_1(5),
  IAB_CONTENT_2_2(6),
  /**
   * <code>CHROME_TOPICS = 600;</code>
   */
  CHROME_TOPICS(600),
  /**
   * Numbers are 1 to 6 plus 600, so the range has a gap; code must not treat the values as a dense
   * index or loop to the highest number.
   */
  ;

  /**
   * <code>IAB_CONTENT_1_0 = 1 [deprecated = true];</code>
   */
  @Deprecated public static final int IAB_CONTENT_1_0_VALUE = 1;
  /**
   * <code>IAB_CONTENT_2_0 = 2 [deprecated = true];</code>
   */
  @Deprecated public static final int IAB_CONTENT_2_0_VALUE = 2;
  /**
   * <code>IAB_PRODUCT_1_0 = 3;</code>
   */
  public static final int IAB_PRODUCT_1_0_VALUE = 3;
  /**
   * <pre>
   * iab audience taxonomy 1.1
   * </pre>
   *
   * <code>IAB_AUDIENCE_1_1 = 4;</code>
   */
  public static final int IAB_AUDIENCE_1_1_VALUE = 4;
  /**
   * Together with the next constant these fill 5 and 6, just below the gap that ends at
   * CHROME_TOPICS_VALUE 600.
   */
  public static final int IAB_CONTENT_2_1_VALUE = 5;
  public static final int IAB_CONTENT_2_2_VALUE = 6;
  /**
   * <code>CHROME_TOPICS = 600;</code>
   */
  public static final int CHROME_TOPICS_VALUE = 600;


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
  public static CategoryTaxonomy valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static CategoryTaxonomy forNumber(int value) {
    // A number in the gap, such as 7 or 599, returns null just like 0 or a negative does.
    switch (value) {
      case 1: return IAB_CONTENT_1_0;
      case 2: return IAB_CONTENT_2_0;
      case 3: return IAB_PRODUCT_1_0;
      case 4: return IAB_AUDIENCE_1_1;
      case 5: return IAB_CONTENT_2_1;
      case 6: return IAB_CONTENT_2_2;
      case 600: return CHROME_TOPICS;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<CategoryTaxonomy>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      CategoryTaxonomy> internalValueMap =
        new Internal.EnumLiteMap<CategoryTaxonomy>() {
          @Override
          public CategoryTaxonomy findValueByNumber(int number) {
            return CategoryTaxonomy.forNumber(number);
          }
        };

  public static Internal.EnumVerifier
      internalGetVerifier() {
    return CategoryTaxonomyVerifier.INSTANCE;
  }

  /**
   * True only for 1 to 6 and 600, so a check with a simple upper bound would wrongly accept 7 to
   * 599.
   */
  public static final class CategoryTaxonomyVerifier implements
       Internal.EnumVerifier {
    static final com.google.protobuf.Internal.EnumVerifier
        INSTANCE = new CategoryTaxonomyVerifier();
    private CategoryTaxonomyVerifier() {}
    @Override
    public boolean isInRange(int number) {
      return CategoryTaxonomy.forNumber(number) != null;
    }
  };

  /**
   * The wire number, used by getNumber; must stay equal to the _VALUE constant of the same name.
   */
  private final int value;

  private CategoryTaxonomy(int value) {
    this.value = value;
  }

}
