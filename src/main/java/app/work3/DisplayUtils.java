/*
 * Static helpers for screen size and density, dp and px conversion, status and navigation bar
 * heights, and device state (lock, screen on, tablet, foldable, live tasks). The class also has
 * XML pull-parser tag checks and two remote A/B ad flags. Most methods read resources from the
 * application in AppContextHolder, so that field must be set before they run. Many public methods
 * are aliases that forward to one helper. The status bar height and display metrics are computed
 * once and then served from static fields.
 */
package app.work3;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import config.RemoteConfig;

import app.util.PropertyReader;

import flags.AdFeatureFlag;

import appcontext.AppContextHolder;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Static display, resource and XML helpers.
 */
public final class DisplayUtils {

    public static boolean hasNoHardwareKeys(Context context) {
        // The non-short-circuit | evaluates both checks. The result is true only when the device
        // has neither a permanent menu key nor a key with code 4.
        return !(ViewConfiguration.get(context).hasPermanentMenuKey() | KeyCharacterMap.deviceHasKey(4));
    }

    public static int dpToPx(int dpVal) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 2.75 is 27.5 + 0.5, which gives 28 px. For negative input the
        // cast truncates toward zero, so -10 dp gives -27.
        return (int) ((dpVal * getDensity()) + 0.5d);
    }

    public static void decrementCounter() {
        int count = pendingCount;
        // The count floors at zero: a call when it is already 0 leaves it unchanged.
        if (count > 0) {
            pendingCount = count - 1;
        }
    }

    /**
     * Makes a first guess from the float's raw bits, then refines it with two Newton steps for the
     * cube root, x - (x - v/x²)/3. The result is an approximation, not an exact root.
     */
    public static final float fastCubeRoot(float value) {
        long int_bits = Float.floatToRawIntBits(value) & 8589934591L;
        float guess = Float.intBitsToFloat((int) (int_bits / 3) + 709952852);
        float refined = guess - ((guess - (value / (guess * guess))) * 0.33333334f);
        return refined - ((refined - (value / (refined * refined))) * 0.33333334f);
    }

    public static String getAttribute(XmlPullParser parser, String name) {
        int index = 0;
        // The update term assigns attributeCount to itself, so the count is read only once. The
        // scan returns the value of the first exact name match, or null when none matches.
        for (int attributeCount = parser.getAttributeCount(); index < attributeCount; attributeCount = attributeCount) {
            if (parser.getAttributeName(index).equals(name)) {
                return parser.getAttributeValue(index);
            }
            index++;
        }
        return null;
    }

    public static float getDensity() {
        return AppContextHolder.application.getResources().getDisplayMetrics().density;
    }

    /**
     * getDimensionPixelOffset truncates the scaled value. getDimensionPixelSize, used further
     * down, rounds it and keeps a non-zero size at 1 px or more.
     */
    public static int getDimensionOffset(int resId) {
        return AppContextHolder.application.getResources().getDimensionPixelOffset(resId);
    }

    /**
     * The first call fills the cached metrics from the default display. Later calls return that
     * same object without reading the display again, so they do not see any later display change.
     */
    public static DisplayMetrics getDisplayMetrics2() {
        if (displayMetrics == null) {
            DisplayMetrics metrics = new DisplayMetrics();
            displayMetrics = metrics;
            ((WindowManager) AppContextHolder.application.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
        }
        return displayMetrics;
    }

    /**
     * Compares the physical display height with the usable height to find a bottom inset. Example:
     * real 2400, usable 2200, status 80, nav 120. Then 2200 + 80 + 120 = 2400 matches, so the code
     * falls to the last check and returns the nav height, 120. With usable 2240 instead, neither
     * 2440 nor 2360 equals 2400, so the diff is 2400 - 2320 = 80 and that is returned.
     */
    public static int getBottomInsetHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        Point realSize = new Point();
        display.getSize(screenSize);
        display.getRealSize(realSize);
        int statusBarId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;
        int navBarHeight = 0;
        int statusBarHeight;
        // If the platform has no status_bar_height dimension, the status bar counts as 0.
        if (statusBarId > 0) {
            statusBarHeight = AppContextHolder.application.getResources().getDimensionPixelSize(statusBarId);
        } else {
            statusBarHeight = 0;
        }
        Resources resources = AppContextHolder.application.getResources();
        int navBarId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (navBarId != 0) {
            navBarHeight = resources.getDimensionPixelSize(navBarId);
        }
        // A height gap that matches neither bar layout is taken as the inset itself
        if (realSize.y != screenSize.y + statusBarHeight + navBarHeight && realSize.y != screenSize.y + navBarHeight) {
            int diff = realSize.y - (screenSize.y + statusBarHeight);
            // A diff of zero or less falls through to the plain nav-bar rule below.
            if (diff > 0) {
                return diff;
            }
        }
        // Equal heights mean there is no bottom area, so the result stays 0.
        if (realSize.y != screenSize.y) {
            result = navBarHeight;
        }
        return result;
    }

    /**
     * Returns -1 when the window service is missing. Otherwise it returns the full physical
     * height, which includes the system bars.
     */
    public static int getRealScreenHeight() {
        WindowManager windowManager = (WindowManager) AppContextHolder.application.getSystemService("window");
        if (windowManager == null) {
            return -1;
        }

        Point realSize = new Point();
        windowManager.getDefaultDisplay().getRealSize(realSize);
        return realSize.y;
    }

    /**
     * Same as getRealScreenHeight, but for the x axis: -1 when there is no window service.
     */
    public static int getRealScreenWidth() {
        WindowManager windowManager = (WindowManager) AppContextHolder.application.getSystemService("window");
        if (windowManager == null) {
            return -1;
        }

        Point realSize = new Point();
        windowManager.getDefaultDisplay().getRealSize(realSize);
        return realSize.x;
    }

    /**
     * Computed once and kept in cachedStatusBarHeight, where -1 means not yet computed. The
     * finally stores whatever height was reached, including 0 when the lookup threw, so a failure
     * still ends the -1 state. A stored 0 is then replaced by 25 dp, for example 69 px at density
     * 2.75.
     */
    public static int getStatusBarHeight() {
        if (cachedStatusBarHeight == -1) {
            int height = 0;
            try {
                int id = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
                if (id > 0) {
                    height = AppContextHolder.application.getResources().getDimensionPixelSize(id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cachedStatusBarHeight = height;
            }
            try {
                if (cachedStatusBarHeight == 0) {
                    cachedStatusBarHeight = dpToPx(25);
                }
            } catch (Exception ignored) {
            }
        }

        return cachedStatusBarHeight;
    }

    public static boolean isEndTagNamed(XmlPullParser parser, String name) throws XmlPullParserException {
        // The event type is checked first, so getName is called only on an end tag.
        return parser.getEventType() == XmlPullParser.END_TAG && parser.getName().equals(name);
    }

    public static final boolean isViewabilityWaitEnabled() {
        AdFeatureFlag flag = AdFeatureFlag.ADS_INFEED_VIEWABILITY_WAI_FOR_ALL;
        // Passes the flag's key and default value to RemoteConfig's A/B lookup.
        return RemoteConfig.instance.getAbFlag(flag.getKey(), flag.defaultValue);
    }

    public static boolean isKeyguardLocked(Context context)
    {
        boolean locked = false;
        // A null context, a missing keyguard service or input that is not restricted all give
        // false.
        if (context != null)
        {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
            if (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode())
            {
                locked = true;
            }
        }
        return locked;
    }

    public static boolean isScreenInteractive() {
        Context context = AppContextHolder.application;
        // With no application set it returns true. If the PowerManager lookup or call fails, it
        // returns false.
        if (context != null) {
            try {
                return ((PowerManager) context.getSystemService("power")).isInteractive();
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    public static boolean isStartTagNamed(XmlPullParser parser, String name) throws XmlPullParserException {
        // The event type is checked first, so getName is called only on a start tag.
        return parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals(name);
    }

    /**
     * Two conditions are both required: the ro.build.characteristics property, read through
     * reflection, must equal "tablet" (case ignored), and the smallest screen width must be 600 dp
     * or more. A reflection error is printed and leaves the value "default", which gives false.
     */
    public static boolean isTablet() {
        if (AppContextHolder.application == null) {
            return false;
        }
        String characteristics = "default";
        try {
            characteristics = (String) PropertyReader.getMethod.invoke(null, "ro.build.characteristics", "default");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return (characteristics != null && characteristics.equalsIgnoreCase("tablet")) &&
               AppContextHolder.application.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static final float lerp(float start, float stop, float fraction) {
        // A fraction of 0 gives start and 1 gives stop, and values outside 0..1 extrapolate. For
        // example, lerp(10, 20, 0.25) = 5 + 7.5 = 12.5.
        return fraction * stop + (1 - fraction) * start;
    }

    public static int pxToDp(int pVal) {
        // Rounds the same way as dpToPx: 28 px at density 2.75 is about 10.18 + 0.5, which gives
        // 10 dp.
        return (int) ((pVal / getDensity()) + 0.5f);
    }

    public static int dp(int dpVal) {
        return dpToPx(dpVal);
    }

    public static int dp2px(int dpVal) {
        return dpToPx(dpVal);
    }

    /**
     * Density as a float unit, for sizes drawn in fractions of a dp.
     */
    public static float f() {
        return getDensity();
    }

    public static float cornerUnit() {
        return getDensity();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getDisplayMetrics2();
    }

    /**
     * Reads from the application's resource display metrics, not from the cached DisplayMetrics of
     * getDisplayMetrics2.
     */
    public static int getScreenWidth() {
        return AppContextHolder.application.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    /**
     * Nothing narrows the content column here, so it spans the screen width.
     */
    public static int contentMaxWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return AppContextHolder.application.getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    public static int getScreenHeightPx() {
        return getScreenHeight();
    }

    /**
     * Upload images are scaled down to the screen width on their longer side.
     */
    public static int getImageMaxSize() {
        return getScreenWidth();
    }

    public static int getDimensionPixelSize(int resId) {
        return AppContextHolder.application.getResources().getDimensionPixelSize(resId);
    }

    public static int dimenPx(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int dimenToPx(int resId) {
        return getDimensionPixelSize(resId);
    }

    /**
     * The activity is not used, so every status bar overload returns the same cached global value.
     */
    public static int getStatusBarHeight(Activity activity) {
        return getStatusBarHeight();
    }

    public static int statusBarHeight() {
        return getStatusBarHeight();
    }

    public static int statusBarHeight(Activity activity) {
        return getStatusBarHeight();
    }

    /**
     * True when the real screen is taller than the area the app may use.
     */
    public static boolean hasNavigationBar(Activity activity) {
        return getBottomInsetHeight(activity) > 0;
    }

    /**
     * The system's navigation bar height, or 0 when the resource is absent.
     */
    public static int getNavigationBarHeight(Activity activity) {
        // Reads from the activity's resources, while getBottomInsetHeight uses the application's.
        Resources resources = activity.getResources();
        int navBarId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return navBarId != 0 ? resources.getDimensionPixelSize(navBarId) : 0;
    }

    public static int getNavBarHeight(Activity activity) {
        return getNavigationBarHeight(activity);
    }

    public static int getBottomInset(Activity activity) {
        return getBottomInsetHeight(activity);
    }

    public static boolean isScreenOn() {
        return isScreenInteractive();
    }

    /**
     * Returns false when the PowerManager call throws.
     */
    public static boolean isScreenOn(Context context) {
        // Unlike isScreenInteractive, a null context here ends in the catch and gives false, not
        // true.
        try {
            return ((PowerManager) context.getSystemService("power")).isInteractive();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isKeyguardLocked() {
        // These no-argument lock checks pass the application. If it is unset they get null, which
        // gives false.
        return isKeyguardLocked(AppContextHolder.application);
    }

    public static boolean isScreenLocked() {
        return isKeyguardLocked(AppContextHolder.application);
    }

    public static boolean isScreenLocked(Context context) {
        return isKeyguardLocked(context);
    }

    public static boolean isDeviceLocked() {
        return isKeyguardLocked(AppContextHolder.application);
    }

    public static boolean isDeviceLocked(Context context) {
        return isKeyguardLocked(context);
    }

    public static boolean isTablet(Context context) {
        // The context is not used.
        return isTablet();
    }

    public static boolean isPad() {
        return isTablet();
    }

    /**
     * A hinge angle sensor marks a foldable device.
     */
    public static boolean isFoldable() {
        Context context = AppContextHolder.application;
        return context != null && context.getPackageManager().hasSystemFeature("android.hardware.sensor.hinge_angle");
    }

    /**
     * True while the app still has a task, that is when it was not swiped away or killed.
     */
    public static boolean isAppAlive(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
        // A null or empty task list counts as not alive.
        return tasks != null && !tasks.isEmpty();
    }

    public static final boolean isAuctionCacheEnabled() {
        AdFeatureFlag flag = AdFeatureFlag.ADS_AUCTION_CACHE;
        return RemoteConfig.instance.getAbFlag(flag.getKey(), flag.defaultValue);
    }

    public static volatile appinfo.DeviceInfo cachedDeviceInfo;
    public static volatile appinfo.AppInfo cachedAppInfo;

    /**
     * -1 means not yet computed. getStatusBarHeight sets it on its first call and reuses it after
     * that.
     */
    public static int cachedStatusBarHeight = -1;

    /**
     * Stays null until getDisplayMetrics2 first fills it.
     */
    public static DisplayMetrics displayMetrics;

    /**
     * decrementCounter lowers this value but never below zero.
     */
    public static int pendingCount;
}
