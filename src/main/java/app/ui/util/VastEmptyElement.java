/*
 * Element type with no content beyond the type code passed to VastElement.
 */
package app.ui.util;

public final class VastEmptyElement extends VastElement {
    public VastEmptyElement(int i) {
        super(i);
    }
}
