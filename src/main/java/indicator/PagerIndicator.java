package indicator;

/**
 * The mark under (or over) a navigator's selected tab; follows the pager's page events.
 */
public interface PagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
