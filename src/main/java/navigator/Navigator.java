package navigator;

/**
 * A tab strip driven by a pager: NBUITabLayout attaches it and forwards the pager's page events.
 */
public interface Navigator {
    void attach();

    void detach();

    /** Rebuilds the strip from its adapter. */
    void refresh();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
