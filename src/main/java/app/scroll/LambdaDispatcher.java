/*
 * Holds four one-argument callbacks in one Function1, chosen by kind. Each callback combines two
 * captured values, target and argument, with the input. Kind 0 turns a drag event into a scroll
 * call, kind 1 builds a disposable from an observable and a tracker, and kind 2 and the default
 * branch forward to fragment handlers. The required types of target, argument and input differ per
 * kind.
 */
package app.scroll;

import app.ui.wrappers.StateClearingDisposable;

import android.view.View;

import com.renteto.data.News;
import com.renteto.feature.content.social.bean.CertificatedBadge;
import com.renteto.feature.profile.v1.UnifiedProfileHeaderFragment;
import com.renteto.feature.ugc.UGCShortPostDetailFragment;
import com.renteto.feature.ugc.UGCShortPostViewModel;

import geometry.OffsetHolder;
import interaction.InteractionTracker;
import runtime.ObservableValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LambdaDispatcher implements Function1 {

    public final Object target;
    public final Object argument;
    public final int kind;

    public LambdaDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                FlingDecay2 scrollScope = (FlingDecay2) target;
                DragEvent.Drag drag = (DragEvent.Drag) input;
                long offset = drag.offset;
                // The controller in argument only decides which OffsetHolder.copy call shapes the
                // drag offset. The scroll itself goes through the FlingDecay2 held in target.
                long mainAxis = ((ScrollController) argument).orientation == ScrollAxis.Horizontal
                        ? OffsetHolder.copy(offset, 0.0F, 1) : OffsetHolder.copy(offset, 0, 2);
                // Passes 1 as the source index. When target is a FlingDelegate, this stores 1 in
                // the controller's source before scrolling.
                scrollScope.timeAt(1, mainAxis);
                return Unit.INSTANCE;
            }
            case 1: {
                ObservableValue value = (ObservableValue) target;
                InteractionTracker tracker = (InteractionTracker) argument;
                // The input is not read. Every call returns a new disposable over the same value
                // and tracker.
                return new StateClearingDisposable(value, tracker);
            }
            case 2: {
                CertificatedBadge badge = (CertificatedBadge) target;
                UnifiedProfileHeaderFragment fragment = (UnifiedProfileHeaderFragment) argument;
                View view = (View) input;
                return UnifiedProfileHeaderFragment.onCertificatedBadgeClick(badge, fragment, view);
            }
            default: {
                // Any kind above 2 reaches this branch.
                UGCShortPostDetailFragment fragment = (UGCShortPostDetailFragment) target;
                UGCShortPostViewModel viewModel = (UGCShortPostViewModel) argument;
                News news = (News) input;
                return UGCShortPostDetailFragment.onNewsChanged(fragment, viewModel, news);
            }
        }
    }
}
