/*
 * Classifies the device into a PerformanceLevel from the SDK version, core count, cpu0's maximum
 * frequency and total RAM, and caches the result and related flags in static fields shared across
 * the process. getLevel runs detectPerformanceLevel once and marks the class initialized. After
 * that it returns the cached level, one rank lower when forceDowngrade is set. getTotalMemoryMb
 * caches total RAM for the detection step, and the other helpers read memory info and the cpuinfo
 * hardware line or format byte counts.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import appcontext.AppContextHolder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

public final class DevicePerformance {

    public enum PerformanceLevel {
        // don't change the order!
        UNKNOWN(0),
        BAD(1),
        NORMAL(2),
        GOOD(3),
        SUPER(4);

        public final int rank;

        PerformanceLevel(final int val) {
            if (val > 4 || val < 0)
                rank = 1;
            else
                rank = val;
        }
    }

    public static PerformanceLevel level = PerformanceLevel.UNKNOWN;
    public static boolean forceDowngrade = false;
    public static boolean initialized = false;
    public static long lastRefreshTime = 0;
    public static long totalMemoryMb = 0;
    public static long lastReportTime = 0;

    public static boolean lowEnd = false;

    // Base on sdk version, processor count, processor frequency, and RAM total
    public static void detectPerformanceLevel(final Context context) {
        if (initialized || context == null) {
            return;
        }

        int cpuFreq = 0;

        // Maximum CPU frequency in kHz; stays 0 when it cannot be read
        FileReader frR = null;
        BufferedReader frReader = null;
        try {
            // The file holds the frequency in kHz, so 2200 * 1000 below means 2.2 GHz. A missing
            // file, a null or empty read or a non-numeric line ends in the catch with cpuFreq
            // still 0, which fails every frequency test and yields BAD.
            frR = new FileReader(MaxFreq);
            frReader = new BufferedReader(frR);
            final String res = frReader.readLine().trim();
            if (!TextUtils.isEmpty(res)) {
                cpuFreq = Integer.parseInt(res);
            }
        } catch (final Exception e) {
        } finally {
            StreamUtils.closeQuietly(frReader);
            StreamUtils.closeQuietly(frR);
        }

        final int coreCount = Runtime.getRuntime().availableProcessors();
        final int sdkVersion = Build.VERSION.SDK_INT;

        // Memory is in binary megabytes from getTotalMemoryMb but is compared against decimal
        // thousands, so 8192 MB passes the 7 * 1000 test but not 11 * 1000.
        final long memory = getTotalMemoryMb(context);

        ///////////////////////////////////////////
        // bigger is better in the following issues
        ///////////////////////////////////////////
        if (sdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (memory > 11 * 1000 && cpuFreq >= 2200 * 1000 && coreCount > 7) {
                level = PerformanceLevel.SUPER;
            } else if (memory > 7 * 1000 && cpuFreq > 1800 * 1000 && coreCount > 5) {
                level = PerformanceLevel.GOOD;
            } else if (memory > 5800 && cpuFreq > 1600 * 1000 && coreCount > 5) {
                level = PerformanceLevel.NORMAL;
            } else {
                level = PerformanceLevel.BAD;
            }

        } else if (sdkVersion >= Build.VERSION_CODES.S) {
            if (memory > 7 * 1000 && cpuFreq > 2000 * 1000 && coreCount > 7) {
                level = PerformanceLevel.SUPER;
            } else if (memory > 5 * 1000 && cpuFreq > 1700 * 1000 && coreCount > 5) {
                level = PerformanceLevel.GOOD;
            } else if (memory > 3 * 1000 && cpuFreq > 1500 * 1000 && coreCount > 5) {
                level = PerformanceLevel.NORMAL;
            } else {
                level = PerformanceLevel.BAD;
            }
        } else if (sdkVersion >= Build.VERSION_CODES.Q) {
            if (memory > 7 * 1000 && cpuFreq > 1800 * 1000 && coreCount > 7) {
                level = PerformanceLevel.SUPER;
            } else if
                    //med-range phone: cpu and ram
                    (memory > 5 * 1000 && cpuFreq > 1600 * 1000 && coreCount > 5) {
                level = PerformanceLevel.GOOD;
            } else if (memory > 3 * 1000 && cpuFreq > 1500 * 1000 && coreCount > 5) {
                level = PerformanceLevel.NORMAL;
            } else {
                level = PerformanceLevel.BAD;
            }
        } else if (sdkVersion == Build.VERSION_CODES.P) {
            // The float products make memory compare as a float, so 5.5f * 1000 is a 5500 MB
            // bound.
            if (memory > 5.5f * 1000 && cpuFreq > 1800 * 1000 && coreCount > 7) {
                level = PerformanceLevel.SUPER;
            } else if
                    //med-range phone: cpu and ram
                    (memory > 3.8f * 1000 && cpuFreq > 1600 * 1000 && coreCount > 5) {
                level = PerformanceLevel.GOOD;
            } else if (memory > 2.8f * 1000 && cpuFreq > 1500 * 1000 && coreCount > 5) {
                level = PerformanceLevel.NORMAL;
            } else {
                level = PerformanceLevel.BAD;
            }
        } else {
            // Below P the highest level this branch can assign is GOOD.
            if (memory > 4.5f * 1000 && cpuFreq > 1600 * 1000 && coreCount > 7) {
                level = PerformanceLevel.GOOD;
            } else if (memory > 2.8f * 1000 && cpuFreq > 1400 * 1000 && coreCount > 4) {
                level = PerformanceLevel.NORMAL;
            } else {
                level = PerformanceLevel.BAD;
            }
        }

        // Besides one specific model string, any level ranked below NORMAL, that is BAD or
        // UNKNOWN, marks the device low-end.
        lowEnd = Build.MODEL.toLowerCase(Locale.ROOT).contains("moto g pure") || level.rank < PerformanceLevel.NORMAL.rank;

        level.name();
    }

    private static final String MaxFreq = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";

    public static String readCpuHardware() {
        String hardware = null;
        BufferedReader br = null;
        FileReader fr = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr);
            String aLine;
            while ((aLine = br.readLine()) != null) {
                // Takes the untrimmed text after the first colon of the first line containing
                // Hardware, so it usually keeps a leading space. Null is returned when no such
                // line exists or reading fails.
                if (aLine.contains("Hardware")) {
                    hardware = aLine.split(":")[1];
                    break;
                }
            }
        } catch (IOException ignored) {
        } finally {
            StreamUtils.closeQuietly(br);
            StreamUtils.closeQuietly(fr);
        }
        return hardware;
    }

    /**
     * Use detect method to get device performance level.
     */
    public static PerformanceLevel getLevel(final Context context) {
        // The first call marks initialized true after detection even when a null context made
        // detection return early, so later calls never retry and level stays UNKNOWN in that case.
        if (!initialized) {
            detectPerformanceLevel(context);
            initialized = true;
            // Rank equals declaration position, so values()[rank - 1] is the next lower level:
            // GOOD rank 3 gives values()[2], NORMAL, and SUPER gives GOOD. BAD and UNKNOWN are
            // returned unchanged.
            return forceDowngrade && level.rank > 1 ? PerformanceLevel.values()[(level.rank - 1) % 5] : level;
        } else {
            return forceDowngrade && level.rank > 1 ? PerformanceLevel.values()[(level.rank - 1) % 5] : level;
        }
    }

    public static ActivityManager.MemoryInfo getMemoryInfo() {
        final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // Uses the app-wide context from AppContextHolder rather than a caller's. When the service
        // is unavailable, the MemoryInfo is returned unfilled.
        final ActivityManager activityManager = (ActivityManager)
                AppContextHolder.context
                        .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.getMemoryInfo(mi);
        }
        return mi;
    }

    public static long getTotalMemoryMb(Context context) {

        // A positive cached value short-circuits, while 0 means not yet read, so a failed lookup
        // is retried on the next call.
        if (totalMemoryMb > 0) {
            return totalMemoryMb;
        }

        final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        final ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.getMemoryInfo(mi);
            // Binary megabytes: 8589934592 bytes becomes 8192.
            totalMemoryMb = mi.totalMem / 1024 / 1024;
            return totalMemoryMb;
        }

        return totalMemoryMb;
    }

    public static boolean isTiramisuOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static String formatBytesAsMb(long byte_count) {

        if (byte_count <= 0) {
            return "0";
        }

        // Unlike getTotalMemoryMb, this divides by decimal millions with integer truncation, so
        // 1500000 gives "1". Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%d", byte_count / (1000 * 1000));
    }
}
