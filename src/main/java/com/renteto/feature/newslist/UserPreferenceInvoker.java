/*
 * Kotlin Function2 adapter that captures a news item, a preference card and a layout. When
 * invoked, it casts its arguments to String and Integer and passes them, with the captured values,
 * to UserPreferenceLayout.handleOptionSelected, returning that method's result.
 */
package com.renteto.feature.newslist;

import com.renteto.data.News;
import com.renteto.data.NewsPreferenceCard;

import kotlin.jvm.functions.Function2;

public final class UserPreferenceInvoker implements Function2 {
    public final UserPreferenceLayout preferenceLayout;
    public final NewsPreferenceCard preferenceCard;
    public final News news;

    public UserPreferenceInvoker(News news, NewsPreferenceCard preferenceCard, UserPreferenceLayout preferenceLayout) {
        this.preferenceLayout = preferenceLayout;
        this.preferenceCard = preferenceCard;
        this.news = news;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        // A null second argument fails with NullPointerException on unboxing; wrong argument types
        // fail with ClassCastException.
        int intValue = ((Integer) obj2).intValue();
        return UserPreferenceLayout.handleOptionSelected(this.preferenceLayout, this.preferenceCard, this.news, str, intValue);
    }
}
