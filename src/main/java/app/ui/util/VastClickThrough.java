/*
 * Text element type that adds nothing to VastTextElement.
 */
package app.ui.util;

public final class VastClickThrough extends VastTextElement {
    public VastClickThrough(int i) {
        super(i);
    }
}
