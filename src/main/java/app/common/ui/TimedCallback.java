/*
 * A callback that receives three long values on each update.
 */
package app.common.ui;

public interface TimedCallback {
    void onUpdate(long first, long second, long third);
}
