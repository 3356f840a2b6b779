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

    // Image sizes of the image URL styles (ImageUrlHelper, ImageUrls), read once from resources;
    // -1 marks a size not read yet.
    public static int type1Width = -1;
    public static int type1Height = -1;
    public static int type2Width = -1;
    public static int type2Height = -1;
    public static int type3Width = -1;
    public static int type3Height = -1;
    public static int type4Width = -1;
    public static int type4Height = -1;
    public static int type5Width = -1;
    public static int type5Height = -1;
    public static int type6Width = -1;
    public static int type7Width = -1;
    public static int type15Width = -1;
    public static int type15Height = -1;
    public static int type21Width = -1;
    public static int type21Height = -1;
    public static int sixteenNineHeight = -1;
    private static int case17Size = -1;
    private static int case18Size = -1;
    private static int case20Size = -1;
    private static int case22Size = -1;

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

    public static int getDisplayHeight() {
        return metrics().heightPixels;
    }

    // The square image sizes of styles 17, 18, 20 and 22.
    public static int sizeCase17() {
        if (case17Size == -1) {
            case17Size = getDimension(R.dimen.case_type_17_image_size);
        }
        return case17Size;
    }

    public static int sizeCase18() {
        if (case18Size == -1) {
            case18Size = getDimension(R.dimen.case_type_18_image_size);
        }
        return case18Size;
    }

    public static int sizeCase20() {
        if (case20Size == -1) {
            case20Size = getDimension(R.dimen.case_type_20_image_size);
        }
        return case20Size;
    }

    public static int sizeCase22() {
        if (case22Size == -1) {
            case22Size = getDimension(R.dimen.case_type_22_image_size);
        }
        return case22Size;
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
