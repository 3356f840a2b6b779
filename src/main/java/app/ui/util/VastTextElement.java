/*
 * Base for elements carrying a single text string, which is null until assigned.
 */
package app.ui.util;

public class VastTextElement extends VastElement {
    public String text;

    public VastTextElement(int i) {
        super(i);
    }
}
