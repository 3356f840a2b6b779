package app.telemetry;

import kotlin.jvm.functions.Function0;

/**
 * Hands out the single AnalyticsTracker; the lazy holder caches it.
 */
public final class DefaultInstanceFactory implements Function0<AnalyticsTracker> {
    @Override
    public final AnalyticsTracker invoke() {
        return AnalyticsTracker.INSTANCE;
    }
}
