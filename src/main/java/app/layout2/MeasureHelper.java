/*
 * Adds no behavior; the callback goes straight to the ButtonClickHandler constructor.
 */
package app.layout2;

public final class MeasureHelper extends ButtonClickHandler {
    public MeasureHelper(GuideActivityLauncherCallback callback) {
        super(callback);
    }
}
