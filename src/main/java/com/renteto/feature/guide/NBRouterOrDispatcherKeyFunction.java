/*
 * One-argument function whose branch is fixed by the kind passed at construction. Kind 0 passes a
 * DeepLinkMatcher to NBRouter.configurePostIdPattern and returns its result, and every other kind
 * treats the input as a CoroutineContext.Element.
 */
package com.renteto.feature.guide;

import app.news.routing.DeepLinkMatcher;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

// Shared function; kind selects the router configuration or the dispatcher key lookup.
public final class NBRouterOrDispatcherKeyFunction implements Function1 {

    public final int kind;

    public NBRouterOrDispatcherKeyFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                // Input must be a DeepLinkMatcher in this branch, or the cast throws
                // ClassCastException.
                return NBRouter.configurePostIdPattern((DeepLinkMatcher) input);
            default:
                return ((ExecutorCoroutineDispatcher.Key) null).a((CoroutineContext.Element) input);
        }
    }
}
