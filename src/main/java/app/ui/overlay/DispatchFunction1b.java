/*
 * A one-argument function that forwards to one of nine behaviours chosen by a branch code. Most
 * cases pass the stored target and the call argument to a static helper, each cast to the type
 * that case expects. A mismatch surfaces as a ClassCastException only when invoke runs.
 */
package app.ui.overlay;

import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;

import com.renteto.data.News;
import com.renteto.feature.comment.emoji.EmojiPopupDialog;
import com.renteto.feature.devmode.itemviews.EditModeItemViewKt;
import com.renteto.feature.newslist.cardWidgets.InFeedComment;
import com.renteto.feature.profile.v1.UnifiedProfileHeaderFragment;
import com.renteto.feature.videocreator.uploading.UgcUploadManager;

import androidx.compose.runtime.MutableState;

import java.lang.reflect.Constructor;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.ExceptionsConstructorKt;

import net.gotev.uploadservice.data.UploadInfo;

public final class DispatchFunction1b implements Function1 {
    public final int branch;
    public final Object target;

    public DispatchFunction1b(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public Object invoke(Object a) {
        switch (branch) {
            case 0: {
                // Reads the host's current action mode on each call. ActionModeDisposable sets it
                // to null, after which this case does nothing.
                ActionMode actionMode = ((AdLoadHost) target).actionMode;
                if (actionMode != null) {
                    // ActionMode.invalidate asks the mode's callback to prepare its menu again, so
                    // the menu items are refreshed.
                    actionMode.invalidate();
                }
                // Returns Unit whether or not a mode was open.
                return Unit.INSTANCE;
            }
            case 1: {
                return EmojiPopupDialog.forwardTouchToView(
                        (View) target,
                        (MotionEvent) a
                );
            }
            case 2: {
                return EditModeItemViewKt.updateInputText(
                        (MutableState) target,
                        (String) a
                );
            }
            case 3: {
                return InFeedComment.onCommentAreaView(
                        (News) target,
                        (View) a
                );
            }
            case 4: {
                return UnifiedProfileHeaderFragment.onVideoOnBoardingClicked(
                        (UnifiedProfileHeaderFragment) target,
                        (View) a
                );
            }
            case 5: {
                return UgcUploadManager.handleUploadInfoFailure(
                        (UploadInfo) target,
                        (Exception) a
                );
            }
            case 6: {
                ((Function1) target).invoke(a);
                return a;
            }
            case 7: {
                // The stored constructor and the argument, cast to Throwable, are passed on, and
                // the helper's result is returned.
                return ExceptionsConstructorKt.d(
                        (Constructor) target,
                        (Throwable) a
                );
            }
            default: {
                // Returns a boxed Boolean from the collection's contains check. Which equality
                // rule applies depends on the collection.
                return ((Collection) target).contains(a);
            }
        }
    }
}
