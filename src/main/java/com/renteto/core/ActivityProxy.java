package com.renteto.core;

import android.app.Activity;

/**
 * Hears the lifecycle of FragmentHostActivity screens and the UI intents they pass on; each hook
 * does nothing unless the proxy overrides it.
 */
public interface ActivityProxy {
    default void onTopActivityAttached(Activity activity) {
    }

    default void onTopActivityCreate(Activity activity) {
    }

    default void onTopActivityStarted(Activity activity) {
    }

    default void onTopActivityResumed(Activity activity) {
    }

    default void onTopActivityPaused(Activity activity) {
    }

    default void onTopActivityStopped(Activity activity) {
    }

    default void onTopActivityDestroyed(Activity activity) {
    }

    default void handleTopUiIntents(Activity activity, String actionType) {
    }
}
