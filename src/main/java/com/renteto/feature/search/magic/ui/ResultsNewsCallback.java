/*
 * Adapts a ResultsPageKt lambda to a Function2 over an index and a News item, casting both
 * arguments and returning the lambda's result.
 */
package com.renteto.feature.search.magic.ui;

import com.renteto.data.News;

import kotlin.jvm.functions.Function2;

public final class ResultsNewsCallback implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object index, Object news) {
        return ResultsPageKt.ResultsPageScreen$lambda$27$lambda$18$lambda$16$lambda$12$lambda$11((Integer) index, (News) news);
    }
}
