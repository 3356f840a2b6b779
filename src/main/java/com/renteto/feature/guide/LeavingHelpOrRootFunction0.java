/*
 * No-argument function that runs one of two handlers on a stored activity and returns the
 * handler's result. Kind 0 runs the LeavingHelpActivity report-click handler, and any other kind
 * registers the Firebase tester launcher on a RootActivity.
 */
package com.renteto.feature.guide;

import kotlin.jvm.functions.Function0;

import androidx.activity.ComponentActivity;

// Shared function; kind selects the LeavingHelpActivity or RootActivity handler.
public final class LeavingHelpOrRootFunction0 implements Function0 {

    public final int kind;

    /**
     * Must be a LeavingHelpActivity for kind 0 and a RootActivity otherwise, or invoke throws
     * ClassCastException.
     */
    public final ComponentActivity target;

    public LeavingHelpOrRootFunction0(ComponentActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LeavingHelpActivity$onCreate$1$1.onReportClick((LeavingHelpActivity) this.target);
            default:
                return RootActivity.registerFirebaseTesterLauncher((RootActivity) this.target);
        }
    }
}
