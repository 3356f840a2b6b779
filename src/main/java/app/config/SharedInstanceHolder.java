/*
 * Static initialization stores AnalyticsTracker.Companion.getInstance() in the final instance
 * field once, when this class is first loaded, so every reader shares that same tracker.
 */
package app.config;

import kotlin.Lazy;

import app.telemetry.AnalyticsTracker;

import org.jetbrains.annotations.NotNull;

public final class SharedInstanceHolder {

    @NotNull
    public static final AnalyticsTracker instance;

    static {
        Lazy<AnalyticsTracker> lazyTracker = AnalyticsTracker.companion;
        AnalyticsTracker companion_instance = AnalyticsTracker.Companion.getInstance();
        instance = companion_instance;
    }

}
