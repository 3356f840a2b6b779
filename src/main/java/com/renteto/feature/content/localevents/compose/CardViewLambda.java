/*
 * A no-argument function that, when invoked, runs one of two stored calls chosen by kind, passing
 * its captured values and index.
 */
package com.renteto.feature.content.localevents.compose;

import L0.e_2;

import android.content.Context;

import com.renteto.feature.search.magic.ui.ResultsPageKt;

import events.v1.Events;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class CardViewLambda implements Function0 {
    public final Object event;
    public final int index;
    public final Object context;
    public final int kind;

    public CardViewLambda(Object context, int i, int kind, Object event) {
        this.kind = kind;
        this.context = context;
        this.event = event;
        this.index = i;
    }


    @Override
    public final Object invoke() {
        // Kind 0 casts context to an Android Context and event to Events.Event to open event
        // details; any other kind casts them to CoroutineScope and e_2, so the values passed in
        // must fit the kind.
        switch(kind){
            case 0:
              return EventsCardViewKt.openEventDetail((Context) context,(Events.Event) event, index );

            default:
               return ResultsPageKt.launchScrollToTab((CoroutineScope) context,(e_2) event,index );
        }
    }
}
