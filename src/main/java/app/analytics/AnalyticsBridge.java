package app.analytics;

import app.analytics4.AnalyticsClient;

import deferred.DeferredValue;

import events.DefaultEventLogger;
import events.EventLogger;

import handlers.AvailabilityHandler;

import java.util.ArrayList;

import providers.DeferredProvider;

import sources.DefaultEventSource;
import sources.EventSource;

/**
 * Starts with a default event source and logger and registers a handler that runs once the
 * deferred analytics client is available.
 */
public final class AnalyticsBridge {

    public volatile EventSource eventSink;

    public volatile EventLogger eventStore;

    public final ArrayList pending;

    /**
     * The source and logger are in place before the availability handler is registered, so events
     * arriving before the client is ready still have a sink.
     */
    public AnalyticsBridge(DeferredValue<AnalyticsClient> crashlyticsInit) {
        DefaultEventSource source = new DefaultEventSource();
        DefaultEventLogger logger = new DefaultEventLogger();
        this.eventSink = source;
        this.pending = new ArrayList<>();
        this.eventStore = logger;
        ((DeferredProvider) crashlyticsInit).whenAvailable(new AvailabilityHandler(this, 1));
    }
}
