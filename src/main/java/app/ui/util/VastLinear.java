/*
 * Text element type that adds nothing to VastTextElement.
 */
package app.ui.util;

public final class VastLinear extends VastTextElement {
    public VastLinear(int i) {
        super(i);
    }
}
