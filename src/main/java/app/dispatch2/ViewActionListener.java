/*
 * Callbacks for time, location and more taps on a view.
 */
package app.dispatch2;

public interface ViewActionListener {
    void onTimeClick();

    void onLocationClick();

    void onMoreClick();

}
