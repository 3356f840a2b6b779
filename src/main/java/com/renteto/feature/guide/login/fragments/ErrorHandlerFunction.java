/*
 * One Function1 serves three unrelated callbacks, chosen by kind. Kind 0 passes a String to
 * SelectLoginChannelFragment.onActionSrcChanged for the target fragment. Kind 1 passes an
 * Exception to UgcUploadManager for the target draft. Any other kind hands the target, as a
 * Function1, and a Throwable to ExceptionsConstructorKt. A target or argument of the wrong type
 * throws ClassCastException.
 */
package com.renteto.feature.guide.login.fragments;

import com.renteto.feature.videocreator.draft.UgcShortPostDraft;
import com.renteto.feature.videocreator.uploading.UgcUploadManager;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.ExceptionsConstructorKt;

public final class ErrorHandlerFunction implements Function1 {
    public final int kind;
    public final Object target;

    public ErrorHandlerFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
        case 0:
            return SelectLoginChannelFragment.onActionSrcChanged((SelectLoginChannelFragment) target, (String) obj);
        case 1:
            return UgcUploadManager.handleShortPostUploadFailure((UgcShortPostDraft) target, (Exception) obj);
        default:
            return ExceptionsConstructorKt.b((Function1) target, (Throwable) obj);
        }
    }
}
