/*
 * Text element type that adds nothing to VastTextElement.
 */
package app.ui.util;

public final class VastImpression extends VastTextElement {
    public VastImpression(int i) {
        super(i);
    }
}
