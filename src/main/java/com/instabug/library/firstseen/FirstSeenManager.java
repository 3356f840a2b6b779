/*
 * Fetches the first-seen timestamp from the server and stores it with the app version it belongs
 * to, so later calls skip the request until the app version changes. fetchFirstSeen gets the
 * application context and delegates to fetchFirstSeenIfNeeded. That method asks
 * shouldFetchFirstSeen, sets fetchInProgress and hands a callback to FirstSeenRequester. The
 * callback clears fetchInProgress on each of its paths, and saves the value and the current app
 * version through SettingsManager when first_seen is present and not -1.
 */
package com.instabug.library.firstseen;

import android.content.Context;

import com.instabug.library.Instabug;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.DeviceStateProvider;
import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONObject;

/**
 * Handles fetching first seen info to disk when needed
 */
public class FirstSeenManager {

    /**
     * Created lazily in getInstance, so every caller shares one fetchInProgress flag.
     */
    private static FirstSeenManager instance;
    /**
     * Set before a request starts and cleared by the callback. While it is true, only forced
     * fetches get through.
     */
    boolean fetchInProgress;

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized FirstSeenManager getInstance() {
        if (instance == null) {
            instance = new FirstSeenManager();
        }
        return instance;
    }

    /**
     * Exceptions thrown while starting the fetch are caught and logged, so callers never see them.
     * Nothing happens when no application context is available.
     */
    public void fetchFirstSeen(boolean isForceFetching) {
        try {
            Context context = Instabug.getApplicationContext();
            if (context == null) {
                return;
            }
            fetchFirstSeenIfNeeded(context, isForceFetching);
        } catch (Exception e) {
            InstabugSDKLogger.e("IBG-Core", "json exception while fetching first_seen request" + e.getMessage());
        }
    }

    /**
     * The check and the setting of fetchInProgress run under the instance lock, so two concurrent
     * non-forced callers cannot both start a request.
     */
    public synchronized void fetchFirstSeenIfNeeded(final Context context, boolean isForceFetching) {
        if (!shouldFetchFirstSeen(context, isForceFetching)) {
            return;
        }

        fetchInProgress = true;
        FirstSeenRequester.getInstance().fetchFirstSeen(context, new Request.Callbacks<JSONObject, Throwable>() {
            @Override
            public void onSucceeded(JSONObject jsonObject) {
                if (jsonObject != null) {
                    if (jsonObject.has("first_seen")) {
                        try {
                            long firstSeen = jsonObject.getLong("first_seen");
                            // A value of -1 stores nothing and leaves the last app version
                            // cleared, so the next call fetches again.
                            if (firstSeen != -1) {
                                SettingsManager.getInstance().setFirstSeen(firstSeen);
                                // Recording the version with the value is what lets
                                // shouldFetchFirstSeen skip later calls on the same version.
                                SettingsManager.getInstance().setLastAppVersion(DeviceStateProvider.getAppVersion(context));
                            }
                        } catch (Exception e) {
                            InstabugSDKLogger.e("IBG-Core", "Something went wrong while parsing first_seen response");
                        }
                        fetchInProgress = false;
                    } else {
                        fetchInProgress = false;
                        InstabugSDKLogger.v("IBG-Core", "first_seen response doesn't has a key first_seen");
                    }
                } else {
                    fetchInProgress = false;
                    InstabugSDKLogger.e("IBG-Core", "first_seen response is null");
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                fetchInProgress = false;
                InstabugSDKLogger.e("IBG-Core", "Fetching first seen response ");
            }
        });
    }

    /**
     * Order matters: force wins even while a fetch runs. Otherwise a running fetch, or a stored
     * version equal to the current one, returns false. Example: stored "2.0" and current "2.0"
     * gives false. Current "2.1" clears the stored version and gives true.
     */
    public boolean shouldFetchFirstSeen(Context context, boolean isForceFetching) {
        if (isForceFetching) {
            return true;
        }

        if (fetchInProgress) {
            return false;
        }

        if (SettingsManager.getInstance().getLastAppVersion() != null &&
                DeviceStateProvider.getAppVersion(context).equals(SettingsManager.getInstance().getLastAppVersion())) {
            return false;
        }

        // With the version cleared here, a failed or empty response leaves it null, so the next
        // call retries.
        SettingsManager.getInstance().setLastAppVersion(null);
        return true;
    }
}
