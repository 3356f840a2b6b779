/*
 * Adapts a LandingPageKt lambda to a Function2 over an index and a Topic, casting both arguments
 * and returning the lambda's result.
 */
package com.renteto.feature.search.magic.ui;

import com.renteto.feature.search.keyword.data.Topic;

import kotlin.jvm.functions.Function2;

public final class LandingTopicCallback implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object index, Object topic) {
        return LandingPageKt.landingPage$lambda$4$lambda$2$lambda$1$lambda$0((Integer) index, (Topic) topic);
    }
}
