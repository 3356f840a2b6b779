/*
 * Interface reporting first, last and header indices, the item count, and whether the order is
 * reversed.
 */
package app.lazylist;

public interface LazyScrollInfo {

    public int getLastIndex();

    public int getFirstIndex();

    public int getHeaderIndex();

    public boolean isReversed();

    public int getItemCount();
}
