/*
 * No-argument function that dispatches on an opcode fixed at construction, casting the target to a
 * different type in each branch. The branches read non-null layout coordinates from a state, set
 * an input controller flag, create an input connection for a view, find a reply button, or
 * initialize a lazy value in a feed view holder.
 */
package compose;

import input.InputController;
import app.platform.TextFieldStateHolder;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView;
import com.renteto.feature.newslist.vh.FeedCommunityPostCardViewVH;

import androidx.compose.ui.internal.InlineClassHelperKt;

import failures.StateFailure;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.layout.LayoutCoordinates;

/**
 * No-argument function whose behaviour is selected by {@code la$opcode}.
 */
public final class SwitchingThunk implements Function0 {

    public final int la$opcode;
    public final Object la$target;


    public SwitchingThunk(Object la$target, int la$opcode) {
        this.la$opcode = la$opcode;
        this.la$target = la$target;
    }

    @Override
    public final Object invoke() {
        int opcode = la$opcode;
        Object target = la$target;
        switch (opcode) {
            case 0: {
                // Fails with "Required value was null." when the state holds no coordinates.
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) ((MutableState) target).getValue();
                if (layoutCoordinates != null) {
                    return layoutCoordinates;
                }
                InlineClassHelperKt.throwIllegalStateException("Required value was null.");
                throw new StateFailure(0);
            }
            case 1: {
                ((InputController) target).state.set(true);
                return Boolean.TRUE;
            }
            case 2: {
                View view = ((TextFieldStateHolder) target).view;
                // Per BaseInputConnection, the false argument makes this a connection that is not
                // a full editor.
                return new BaseInputConnection(view, false);
            }
            case 3: {
                ReactionShortPostCardView typeRender = (ReactionShortPostCardView) target;
                return ReactionShortPostCardView.findBtnReply(typeRender);
            }
            // Any opcode other than 0 to 3 lands here, so the target must be a
            // FeedCommunityPostCardViewVH.
            default: {
                return FeedCommunityPostCardViewVH.initLazyValue((FeedCommunityPostCardViewVH) target);
            }
        }
    }
}
