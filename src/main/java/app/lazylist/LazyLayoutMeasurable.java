/*
 * Scroll scope that also exposes item index bounds and counts, scrolling to an item, and measuring
 * an item.
 */
package app.lazylist;

public interface LazyLayoutMeasurable extends app.scroll.ScrollScope {

    int getLastVisibleIndex();

    int getFirstVisibleIndex();

    int getHeaderCount();

    int getItemCount();

    void scrollToItem(int i, int i2);

    int measureItem(int i, int i2);
}
