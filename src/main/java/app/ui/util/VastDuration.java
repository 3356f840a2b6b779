/*
 * Text element type that adds nothing to VastTextElement.
 */
package app.ui.util;

public final class VastDuration extends VastTextElement {
    public VastDuration(int i) {
        super(i);
    }
}
