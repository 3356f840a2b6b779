/*
 * A one-argument function that casts its argument to G_2 and passes it, with the captured items,
 * state and view model, to the filter dialog's item builder.
 */
package com.renteto.feature.content.localevents.compose;

import H0.G_2;

import com.renteto.feature.content.localevents.LocalEventsViewModel;

import i1.s0_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class EventFilterLambda implements Function1 {

    public final List items;
    public final s0_2 state;
    public final LocalEventsViewModel viewModel;

    /**
     * The order here differs from the call in invoke, where the view model comes third, not
     * second.
     */
    public EventFilterLambda(List items, LocalEventsViewModel viewModel, s0_2 state) {
        this.items = items;
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {

        G_2 listScope = (G_2) obj;
        LocalEventsViewModel localEventsViewModel = viewModel;
        return EventFilterDialogPageKt$EventFilterDialogPage$1$5$2$1$2.buildFilterItems(items,state ,localEventsViewModel,listScope);

    }
}
