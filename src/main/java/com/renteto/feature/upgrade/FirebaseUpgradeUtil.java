/*
 * Throttles a tester-build upgrade check and maps update progress states to toast messages.
 * checkUpgrade loads the last check time from the "beta_data" preferences into a static field when
 * the field is still 0. It skips the check while under eight hours have passed since that time.
 * doCheckUpgrade only obtains the FirebaseAppDistribution instance.
 */
package com.renteto.feature.upgrade;

import android.content.Context;
import android.widget.Toast;

import com.google.firebase.appdistribution.FirebaseAppDistribution;
import com.google.firebase.appdistribution.UpdateProgress;
import app.common.ui.ToastUtils;
import app.util.SpUtils;

public class FirebaseUpgradeUtil {
    private static long lastCheckTime;
    private static String LAST_CHECK_TIME_TAG = "FIREBASE_UPGRADE_CHECK_TIME";
    private static String TESTER_SIGNED_IN = "firebase_tester_signin";
    private static boolean isTesterSignedIn = false;

    public static void checkUpgrade(Context context) {
        SpUtils spUtils = SpUtils.getInstanceWithAppContext("beta_data");
        // Zero means nothing has been loaded yet, so a stored 0 makes every call read the
        // preference again.
        if (lastCheckTime == 0L) {
            lastCheckTime = spUtils.getLong(0L, LAST_CHECK_TIME_TAG);
        }
        // 8 * 60 * 60 * 1000 is 28,800,000 ms, which is eight hours.
        if (System.currentTimeMillis() - lastCheckTime < 8 * 60 * 60 * 1000L)
            return;

        doCheckUpgrade(context);
    }

    public static void doCheckUpgrade(Context context) {
        // Only looks up the distribution service; the result is not used further.
        FirebaseAppDistribution appDistribution = FirebaseAppDistribution.getInstance();
    }

    private static void showUpdateTip(Context context, UpdateProgress newState) {
        int errorId;
        // Chooses the message by the status enum's ordinal, so reordering that enum changes the
        // mapping. Ordinals 0, 5, 6 and above 7 fall to 0, and no toast is shown.
        switch (newState.getUpdateStatus().ordinal()) {
            case 1:
                errorId = 2132017401;
                break;
            case 2:
                errorId = 2132017400;
                break;
            case 3:
                errorId = 2132017399;
                break;
            case 4:
                errorId = 2132017398;
                break;
            case 7:
                errorId = 2132017317;
                break;
            default:
                errorId = 0;
                break;
        }
        // Only a change of message shows a toast, so the same state reported twice in a row shows
        // one toast.
        if (errorId > 0 && errorId != lastTipResId) {
            lastTipResId = errorId;
            ToastUtils.showToast(Toast.LENGTH_LONG, context.getString(errorId));
        }
    }

    /**
     * Starts at -1 so that the first positive message always differs.
     */
    private static int lastTipResId = -1;

    private static void showUpdateError(Exception e) {
        ToastUtils.showToast(Toast.LENGTH_LONG, e.getMessage());
    }
}
