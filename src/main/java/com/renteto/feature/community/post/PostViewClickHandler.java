/*
 * Function1 holding three captured objects whose meaning depends on kind. Kind 0 treats them as a
 * View, an s0_2 and a u0_2 and takes a T_2 argument to build a layout listener effect. Other kinds
 * treat them as a News item and two strings and take a Context to create a search source card.
 */
package com.renteto.feature.community.post;

import android.content.Context;
import android.view.View;

import com.renteto.data.News;
import com.renteto.feature.search.magic.ui.ResultsPageKt;

import i1.T_2;
import i1.s0_2;
import i1.u0_2;

import kotlin.jvm.functions.Function1;

public final class PostViewClickHandler implements Function1 {
    public final Object first;
    public final Object second;
    public final Object third;
    // Selects which call this instance forwards to.
    public final int kind;

    public PostViewClickHandler(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            default: {
                // The second and third fields must be String here. A null passes the cast and
                // reaches the card builder as null.
                return ResultsPageKt.createSearchSourceCard((News)this.first, (String)this.second, (String)this.third, (Context)value);
            }
            case 0: 
        }
        return CommunityPostFragment.createLayoutListenerEffect((View)this.first, (s0_2)this.second, (u0_2)this.third, (T_2)value);
    }
}
