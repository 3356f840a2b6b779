/*
 * Callbacks for the more, time and location taps on a detail page.
 */
package app.dispatch2;

/**
 * 详情页交互的点击监听
 */
public interface DetailClickListener {
    public void clickMoreDetail();

    public void onVariousTimeClick();

    public void onWebClickLocation();
}
