/*
 * Holds an article list and an index, and when invoked as a Compose callback passes them with the
 * given composer and changed flags to renderArticleCards, returning its result.
 */
package com.renteto.feature.nia.functions.ui;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ArticleListLambda implements Function2 {
    public final /* synthetic */ int index;
    public final /* synthetic */ List items;

    public /* synthetic */ ArticleListLambda(int i2, List list) {
        this.items = list;
        this.index = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A null second argument fails here on unboxing with NullPointerException.
        int i2 = (Integer) obj2;
        return FunctionArticleListKt.renderArticleCards(this.items, this.index, composer, i2);
    }
}
