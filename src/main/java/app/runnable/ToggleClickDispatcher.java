/*
 * Dispatches a click by kind. Kind 0 updates the player's track selection parameters through i0
 * and closes the popup. Kind 1 switches an edit text between masked and plain password display
 * while keeping the cursor. The other kinds forward to login, channel, map, share, place search,
 * record and switch-line handlers; the switch-line handler takes every kind above 7 and any
 * negative kind.
 */
package app.runnable;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import widget.PasswordToggleHelper;

import com.google.android.exoplayer2.ui.d_2;
import com.renteto.feature.guide.login.fragments.EmailLoginFragment;
import com.renteto.feature.home.tab.channel.HomeChannelFragment;
import com.renteto.feature.map.SafetyMapActivity;
import com.renteto.feature.share.ShareImageDialogFragment;
import com.renteto.feature.videocreator.location.SearchPlacesFragment;
import com.renteto.feature.videocreator.record.RecordFragment;
import com.renteto.feature.widgets.linearlayout.SwitchLineLayout;

public final class ToggleClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ToggleClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                d_2 owner = ((d_2.i_2) target).this$0$;
                // With no i0 the click is ignored and the popup stays open.
                if (owner.i0 != null) {
                    owner.i0.setParameters(
                            owner.i0.getTrackSelectionParameters().a()
                                    .b(3)
                                    .d()
                                    .a()
                    );
                    owner.l.dismiss();
                }
            }
            case 1 -> {
                PasswordToggleHelper helper = (PasswordToggleHelper) target;
                // Nothing happens when the helper has no edit text.
                boolean visible = helper.editText != null;
                if (visible) {
                    // The cursor end is read before the transformation changes and restored
                    // afterwards; a negative value, meaning no selection, is not restored.
                    int selection = helper.editText.getSelectionEnd();
                    // Masked text becomes plain when the method is removed; any other state,
                    // including a custom method or none at all, becomes masked.
                    if (helper.editText != null &&
                        helper.editText.getTransformationMethod()
                                instanceof PasswordTransformationMethod) {
                        helper.editText.setTransformationMethod(null);
                    } else {
                        helper.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selection >= 0) {
                        helper.editText.setSelection(selection);
                    }
                    // refresh is called only after the text has been switched and the cursor
                    // restored.
                    helper.refresh();
                }
            }
            case 2 -> EmailLoginFragment.onLoginClick((EmailLoginFragment) target, view);
            case 3 -> HomeChannelFragment.onSearchClick((HomeChannelFragment) target, view);
            case 4 -> SafetyMapActivity.onBackClick((SafetyMapActivity) target, view);
            case 5 -> ShareImageDialogFragment.onShareClick((ShareImageDialogFragment) target, view);
            case 6 -> SearchPlacesFragment.onClearClick((SearchPlacesFragment) target, view);
            case 7 -> RecordFragment.onRecordClick((RecordFragment) target, view);
            default -> SwitchLineLayout.onLineClick((SwitchLineLayout) target, view);
        }
    }
}
