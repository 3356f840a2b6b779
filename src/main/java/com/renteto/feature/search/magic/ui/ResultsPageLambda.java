/*
 * Captures a loader and two page numbers so Compose can call recomposeProblemConnectionPage again
 * with the same inputs, plus the Composer and changed flags it supplies on each call.
 */
package com.renteto.feature.search.magic.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ResultsPageLambda implements Function2 {
    public final Function0 loader;
    public final int pageIndex;
    public final int pageSize;

    public ResultsPageLambda(int pageIndex, int pageSize, Function0 loader) {
        this.loader = loader;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changed arrives boxed and is unboxed here, so a null value would throw
        // NullPointerException.
        int changed = (Integer) changedArg;
        return ResultsPageKt.recomposeProblemConnectionPage(this.loader, this.pageIndex, this.pageSize, composer, changed);
    }
}
