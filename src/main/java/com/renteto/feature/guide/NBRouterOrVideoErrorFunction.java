/*
 * One-argument function whose branch is fixed by the kind passed at construction, and it returns
 * the chosen handler's result. Kind 0 applies NBRouter.configureWebshareStag to a DeepLinkMatcher,
 * and any other kind passes an Exception to VideoStreamFragment's drama rich-content error
 * handler.
 */
package com.renteto.feature.guide;

import app.news.routing.DeepLinkMatcher;

import com.renteto.feature.video.stream.VideoStreamFragment;

import kotlin.jvm.functions.Function1;

// Shared function; kind selects the router configuration or the video error handler.
public final class NBRouterOrVideoErrorFunction implements Function1 {

    public final int kind;

    public NBRouterOrVideoErrorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                return NBRouter.configureWebshareStag((DeepLinkMatcher) input);
            default:
                return VideoStreamFragment.onDramaRichContentError((Exception) input);
        }
    }
}
