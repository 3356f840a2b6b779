/*
 * List item that supplies a string key meant to identify it.
 */
package ui.recycler;

public interface ListItem {
    String uniqueKey();
}
