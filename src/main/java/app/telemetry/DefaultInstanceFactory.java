package app.telemetry;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke builds a new AnalyticsTracker; no instance is cached.
 */
public final class DefaultInstanceFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new AnalyticsTracker();
    }
}
