package com.renteto.feature.guide.v1;

import android.app.AlertDialog;
import android.view.View;

import com.renteto.feature.upgrade.AppUpgradeDialogBuilder;
import com.renteto.feature.videocreator.trim.TrimClipFragment;

/**
 * One listener class shared by unrelated screens. Type selects the static handler, and the target
 * must be an instance of the class that handler casts to, or the cast throws.
 */
public final class RouterClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public RouterClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type values are positional: renumbering a case changes which screen receives the click
        // for every existing caller.
        switch (this.type) {
            // Types 0 to 4 and 7 (push permission allow, short post creation, map detail close,
            // article debug info, video report, rating feedback) have their handlers as click
            // lambdas in those screens or in no file; nothing builds them here.
            case 5:
                AppUpgradeDialogBuilder.onCancelClick((AlertDialog) this.target, view);
                break;
            case 6:
                TrimClipFragment.handleClick((TrimClipFragment) this.target, view);
                break;
            default:
                break;
        }
    }
}
