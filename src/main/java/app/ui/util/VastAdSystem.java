/*
 * Text element type that adds nothing to VastTextElement.
 */
package app.ui.util;

public final class VastAdSystem extends VastTextElement {
    public VastAdSystem(int i) {
        super(i);
    }
}
