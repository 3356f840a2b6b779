/*
 * Text element type that adds nothing to VastTextElement.
 */
package app.ui.util;

public final class VastSkipOffset extends VastTextElement {
    public VastSkipOffset(int i) {
        super(i);
    }
}
