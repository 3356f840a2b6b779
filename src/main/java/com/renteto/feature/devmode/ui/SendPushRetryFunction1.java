/*
 * One-argument callback that pairs a stored view model and argument with the incoming value and
 * calls one of two handlers chosen by kind.
 */
package com.renteto.feature.devmode.ui;

import androidx.lifecycle.r0_2;

import com.renteto.feature.search.magic.viewmodel.MagicSearchViewModel;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class SendPushRetryFunction1 implements Function1 {
    public final int kind;
    public final r0_2 viewModel;
    public final Object argument;

    public SendPushRetryFunction1(r0_2 viewModel, Object argument, int i) {
        this.kind = i;
        this.viewModel = viewModel;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object arg) {
        int i = this.kind;
        r0_2 viewModel = this.viewModel;
        Object argument = this.argument;
        // Kind 0 casts the view model to SendPushViewModel and treats the input as edited text.
        // Any other kind casts it to MagicSearchViewModel, reads argument as a String and treats
        // the input as a Throwable.
        switch (i) {
            case 0:
                return SendPushActivity.onPushFieldChanged((SendPushViewModel) viewModel, (MutableState) argument, (String) arg);
            default:
                Throwable error = (Throwable) arg;
                return MagicSearchViewModel.onCheckedViewEventFailure((MagicSearchViewModel) viewModel, (String) argument, error);
        }
    }
}
