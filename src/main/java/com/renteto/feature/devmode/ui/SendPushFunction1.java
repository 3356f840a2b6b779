/*
 * One-argument callback whose constructor sets its kind. The view-model constructor sets kind 0,
 * which forwards text edits, and the observable constructor sets kind 1, which attaches an
 * observer for the shared state. Both constructors store state, and both branches use it.
 */
package com.renteto.feature.devmode.ui;

import androidx.lifecycle.O_2;

import livedata.ObserverDisposer;
import livedata.StateObserver;

import runtime.ContentScope;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class SendPushFunction1 implements Function1 {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final MutableState state;

    /**
     * Sets kind 1, with the observable in target and the owner in extra.
     */
    public SendPushFunction1(O_2 observable, androidx.lifecycle.I_2 owner, MutableState state) {
        this.kind = 1;
        this.target = observable;
        this.extra = owner;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        int i = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        switch (i) {
            case 0:
                return SendPushActivity.onPushTextChanged((SendPushViewModel) target, this.state, (MutableState) extra, (String) arg);
            default:
                ContentScope contentScope = (ContentScope) arg;
                // Wraps the held state in a StateObserver and passes the owner and that observer
                // to the observable's e. It returns an ObserverDisposer that holds the same
                // observable and observer pair.
                StateObserver observer = new StateObserver(this.state);
                ((O_2) target).e((androidx.lifecycle.I_2) extra, observer);
                return new ObserverDisposer((O_2) target, observer);
        }
    }

    /**
     * Sets kind 0, with the view model in target and the second MutableState in extra.
     */
    public SendPushFunction1(SendPushViewModel viewModel, MutableState state, MutableState extra) {
        this.kind = 0;
        this.target = viewModel;
        this.state = state;
        this.extra = extra;
    }
}
