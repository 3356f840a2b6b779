/*
 * Adapts one-argument callbacks by tag. The constructor stores a kind number and a target, and
 * invoke casts the event and the target to the types that kind expects before acting. Kinds 0 and
 * 1 update the target directly. Kinds 2 through 5, and every other value, forward to a static
 * handler on a feature screen and return that handler's result.
 */
package app.ui.wrappers;

import com.renteto.feature.guide.login.fragments.EnterEmailFragment;
import com.renteto.feature.push.dialog.BaseDialogPushActivity;
import com.renteto.feature.videocreator.cover.CoverImageFragment;
import com.renteto.feature.videocreator.cover.data.VideoPostCover;
import com.renteto.feature.videocreator.post.PostHomeFragment;
import com.renteto.feature.videocreator.record.RecordFragment;

import fs.FileOperation;
import app.ui.binding.ConstraintInputBinding;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.text.AnnotatedString;

public final class EventCallback implements Function1 {

    /**
     * Selects the branch in invoke. Any value other than 0 to 5 goes to the default branch, so a
     * mismatched kind fails at a cast instead of being ignored.
     */
    public final int kind;
    public final Object target;

    public EventCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object event) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                androidx.compose.foundation.text.modifiers.b_2.a_2 selectionChange = (androidx.compose.foundation.text.modifiers.b_2.a_2) event;

                // Uses field b when flag c is set and field a otherwise, then stores that
                // AnnotatedString in the target state.
                AnnotatedString spannableString = selectionChange.c ? selectionChange.b : selectionChange.a;
                MutableState spannableStateHolder = (MutableState) target;
                spannableStateHolder.setValue(spannableString);
                return Unit.INSTANCE;

            case 1:
                IOException exception = (IOException) event;
                FileOperation fileAccess = (FileOperation) target;
                // Only marks the file operation as cancelled. The exception is cast but not
                // otherwise read, and the branch then breaks to return Unit.
                fileAccess.cancelled = true;
                break;
            case 2:
                ConstraintInputBinding binding = (ConstraintInputBinding) target;
                return EnterEmailFragment.updateSubmitButtonState(binding, (String) event);
            case 3:
                BaseDialogPushActivity activity = (BaseDialogPushActivity) target;
                return BaseDialogPushActivity.onPushIdUpdate(activity, (String) event);
            case 4:
                VideoPostCover cover = (VideoPostCover) event;
                CoverImageFragment fragment = (CoverImageFragment) target;
                return CoverImageFragment.onCoverUpdated(fragment, cover);

            case 5:
                VideoPostCover updatedCover = (VideoPostCover) event;
                PostHomeFragment homeFragment = (PostHomeFragment) target;
                return PostHomeFragment.onCoverChanged(homeFragment, updatedCover);

            // Also reached for any kind above 5, and expects a Boolean event and a RecordFragment
            // target.
            default:
                Boolean isEnabled = (Boolean) event;
                RecordFragment recordFragment = (RecordFragment) target;
                return RecordFragment.updateFinishButton(recordFragment, isEnabled);
        }
        return Unit.INSTANCE;
    }
}
