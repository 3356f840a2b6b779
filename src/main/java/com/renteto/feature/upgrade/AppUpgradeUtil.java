/*
 * Wraps the Play in-app update API with a fallback that opens the app's Play Store listing.
 * checkAvailableUpdate and invokeAppUpdate ask a fresh AppUpdateManager for update info, and both
 * log "update2" and open the listing when no task comes back. doUpgrade and onInvokeUpdateComplete
 * start an IMMEDIATE update flow only when the availability code is 2 and immediate updates are
 * allowed. Otherwise they log "update not available". invokeAppUpdate hands its task to an
 * UpdateCompleteListener built with the same manager and activity.
 */
package com.renteto.feature.upgrade;

import app.common.ui.ToastUtils;
import events.EventLogger;

import callbacks.UpdateCompleteListener;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class AppUpgradeUtil {
    public static final String TAG = "AppUpgradeUtil";
    /**
     * Passed to startUpdateFlowForResult, so the calling activity sees the flow's outcome under
     * request code 109.
     */
    public static final int REQUEST_APP_UPDATE = 109;

    /**
     * The listener is attached only for success, so a failed lookup never reaches the caller.
     */
    public static void checkAvailableUpdate(Context context, OnSuccessListener<AppUpdateInfo> listener) {
        AppUpdateManager manager = AppUpdateManagerFactory.create(context);
        try {
            Task<AppUpdateInfo> task = manager.getAppUpdateInfo();
            if (task == null) {
                EventLogger.logUpgradeDialogResult("update2");
                linkToGooglePlay(context);
            } else {
                task.addOnSuccessListener(listener);
            }
        } catch (final Exception ignored) {
            // Any exception from creating or querying the manager ends in a long toast, and the
            // listener is not called.
            ToastUtils.showToastResource(2132017317, Toast.LENGTH_LONG, false);
        }
    }

    public static void doUpgrade(Activity activity, AppUpdateInfo updateInfo) {
        // updateInfo must be non-null, because it is dereferenced before any check.
        if (updateInfo.updateAvailability() == 2 &&
                updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            AppUpdateManager manager = AppUpdateManagerFactory.create(activity);
            try {
                manager.startUpdateFlowForResult(updateInfo, activity,
                        AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), REQUEST_APP_UPDATE);
            } catch (Exception e) {
                // A failure to start the flow is only printed, with no fallback to the store.
                e.printStackTrace();
            }
        } else {
            EventLogger.logUpgradeDialogResult("update not available");
        }
    }

    /**
     * 调起引导升级到googlePlay
     */
    public static void invokeAppUpdate(Activity activity) {
        AppUpdateManager manager = AppUpdateManagerFactory.create(activity);
        Task<AppUpdateInfo> task = manager.getAppUpdateInfo();
        if (task == null) {
            EventLogger.logUpgradeDialogResult("update2");
            linkToGooglePlay(activity);
        } else {
            // A completion listener runs on failure as well as success, which lets a failed lookup
            // fall through to the store link.
            task.addOnCompleteListener(new UpdateCompleteListener(manager, activity));
        }
    }

    /**
     * 跳转到google play
     */
    public static void linkToGooglePlay(Context context) {
        // A null context makes this a no-op.
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.particlenews.dalnelin"));
            // Pinning the package sends the intent to the Play Store app. When that app is
            // missing, startActivity throws ActivityNotFoundException and the catch below resends
            // the same link without a package so any handler can open it.
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.particlenews.dalnelin"));
            context.startActivity(intent);
        }
    }

    public static void onInvokeUpdateComplete(AppUpdateManager manager, Activity activity,
                                              Task<AppUpdateInfo> task) {
        try {
            // getResult throws when the task failed, and the catch then logs "update2" and opens
            // the store listing instead.
            if (task.getResult().updateAvailability() == 2
                    && task.getResult().isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                manager.startUpdateFlowForResult(task.getResult(), activity,
                        AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), REQUEST_APP_UPDATE);
                // Logged once startUpdateFlowForResult returns without throwing.
                EventLogger.logUpgradeDialogResult("update");
            } else {
                EventLogger.logUpgradeDialogResult("update not available");
            }
        } catch (Exception e) {
            EventLogger.logUpgradeDialogResult("update2");
            linkToGooglePlay(activity);
            e.printStackTrace();
        }
    }
}
