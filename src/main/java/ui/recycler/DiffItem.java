/*
 * Comparison hooks for list diffing: same item identity versus same content.
 */
package ui.recycler;

public interface DiffItem {
    boolean isSameContent(DiffItem other);

    boolean isSameItem(DiffItem other);
}
