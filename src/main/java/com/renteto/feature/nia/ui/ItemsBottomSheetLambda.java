/*
 * Stateless no-argument callback that returns the result of
 * ItemsBottomSheetDialogKt.previewCancelNoOp.
 */
package com.renteto.feature.nia.ui;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class ItemsBottomSheetLambda implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ItemsBottomSheetDialogKt.previewCancelNoOp();
    }
}
