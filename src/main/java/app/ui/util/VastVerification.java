/*
 * Holds one verification's vendor, script text and parameters, which VastAdVerifications fills in.
 */
package app.ui.util;

public final class VastVerification extends VastElement {
    public String vendor;
    public String javaScript;
    public String parameters;

    public VastVerification(int i) {
        super(i);
    }
}
