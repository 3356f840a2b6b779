/*
 * Single-method callback signalling, with no arguments, that a load has finished.
 */
package app.navigation;

public interface OnLoadFinishedListener {
    void onLoadFinished();
}
