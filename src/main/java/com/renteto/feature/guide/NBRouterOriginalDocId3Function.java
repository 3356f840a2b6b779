/*
 * Applies NBRouter's original-doc-id-3 configuration to the DeepLinkMatcher it receives and
 * returns that call's result.
 */
package com.renteto.feature.guide;

import app.news.routing.DeepLinkMatcher;

import kotlin.jvm.functions.Function1;

public final class NBRouterOriginalDocId3Function implements Function1 {
    @Override
    public final Object invoke(Object input) {
        return NBRouter.configureOriginalDocId3((DeepLinkMatcher) input);
    }
}
