package app.glide;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.infra.ui.AppSessionTracker;

/**
 * Screen sizes for laying out cards and images. screenWidth caches the width in pixels; it is
 * refreshed when a feed adapter is made, and the display is asked while it is still 0.
 */
public final class ScreenUtils {
    public static int screenWidth;

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return screenWidth > 0 ? screenWidth : metrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getDisplayWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    // The screen width less the content's horizontal margin on each side.
    public static int getContentWidth() {
        return getScreenWidth() - 2 * getDimension(R.dimen.content_horizontal_margin);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * metrics().density);
    }

    public static int getDimension(int resId) {
        return ParticleApplication.instance.getResources().getDimensionPixelSize(resId);
    }

    public static int dimen(int resId) {
        return getDimension(resId);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static Activity getActivityFromContext() {
        return AppSessionTracker.InstanceHolder.instance.getCurrentActivity();
    }

    // The width of the activity's window in dp, or 0 without an activity or before its layout.
    public static int getAppWidth(Activity activity) {
        if (activity == null) {
            return 0;
        }
        int widthPx = activity.getWindow().getDecorView().getWidth();
        return Math.round(widthPx / activity.getResources().getDisplayMetrics().density);
    }
}
