/*
 * Packs two different one-argument callbacks into one Function1, chosen by selector, with owner
 * and argument captured at construction. Selector 0 passes the MagicSearchViewModel owner, the
 * NavController argument and the incoming RecentSearch to a LandingPageKt lambda. Any other
 * selector ignores the incoming value, hands the FlowEvent argument to the FlowHandler owner, and
 * returns Unit.
 */
package com.renteto.feature.search.magic.ui;

import flow.FlowEvent;
import flow.FlowHandler;

import androidx.navigation.NavController;

import com.renteto.feature.search.magic.database.entities.RecentSearch;
import com.renteto.feature.search.magic.viewmodel.MagicSearchViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LandingPageSwitchHandler implements Function1 {
    public final Object argument;
    public final Object owner;
    public final int selector;

    public LandingPageSwitchHandler(int selector, Object owner, Object argument) {
        this.selector = selector;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                return LandingPageKt.landingPage$lambda$4$lambda$1$lambda$0((MagicSearchViewModel) this.owner, (NavController) this.argument, (RecentSearch) value);
            default:
                ((FlowHandler) this.owner).handle((FlowEvent) this.argument);
                return Unit.INSTANCE;
        }
    }
}
