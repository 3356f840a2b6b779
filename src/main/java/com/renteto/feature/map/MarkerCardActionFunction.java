/*
 * Adapts two callbacks to Kotlin's single-argument function interface, capturing a card, an owner,
 * a holder and a position at construction. With kind 0, invoke casts the card to ScatteredPoint
 * and passes the argument, as a ScatteredPointsList, to the marker list's crime radio handler. Any
 * other kind passes the card, a Context, a news action listener, the position and the argument to
 * the trending module row function. The chosen handler's return value is returned unchanged.
 */
package com.renteto.feature.map;

import H0.G_2;

import android.content.Context;

import com.renteto.data.card.Card;
import com.renteto.data.card.NiaTrendingCard;
import com.renteto.feature.newslist.listeners.OnNewsActionListener;
import com.renteto.feature.nia.ui.components.NiaTrendingKt;

import kotlin.jvm.functions.Function1;

public final class MarkerCardActionFunction implements Function1 {
    // 0 for crime radio points, otherwise a trending module row.
    public final int kind;
    public final Card card;
    public final Object owner;
    public final Object holder;
    public final int position;

    /**
     * The kind is the last constructor argument, unlike its place among the fields.
     */
    public MarkerCardActionFunction(Card card,
                                    Object owner,
                                    Object holder,
                                    int position,
                                    int index) {
        this.kind = index;
        this.card = card;
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final Object invoke(Object o) {
        Object result;
        switch (this.kind) {
            case 0:
                result = MarkerListAdapter.onCrimeRadioPointsLoaded((ScatteredPoint) this.card,
                        (MarkerListAdapter) this.owner,
                        (MarkerListAdapter.CrimeRadioVH) this.holder,
                        this.position,
                        (ScatteredPointsList) o);
                break;
            default:
                result = NiaTrendingKt.moduleRowContent((NiaTrendingCard) this.card,
                        (Context) this.owner,
                        (OnNewsActionListener) this.holder,
                        this.position,
                        (G_2) o);
        }

        return result;
    }
}
