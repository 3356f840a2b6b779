/*
 * Wraps a Context in a no-argument function whose invoke runs one of two Context-taking handlers,
 * chosen by caseId, and returns that handler's result.
 */
package com.renteto.feature.audio.radio;

import android.content.Context;

import com.renteto.feature.profile.contact.ContactPermissionGuidePageKt;

import kotlin.jvm.functions.Function0;

/** Context-bound action; caseId selects which handler runs. */
public final class ContextSupplier implements Function0 {
    public final int caseId;
    public final Context context;

    /**
     * Parameters come context-first, the reverse of the field order, so callers pass (context,
     * caseId).
     */
    public ContextSupplier(Context context, int caseId) {
        this.caseId = caseId;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return CrimeRadioListPageKt.finishHostActivity(this.context);
            default:
                // Every caseId except 0 runs the permission-guide action.
                return ContactPermissionGuidePageKt.onGuideAction(this.context);
        }
    }
}
