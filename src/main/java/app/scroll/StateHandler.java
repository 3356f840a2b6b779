/*
 * Holds nine one-argument callbacks chosen by kind. Kind 0 scrolls a ScrollController by a packed
 * offset using the controller's stored source. Kind 1 applies a float delta to an offset bounded
 * by 0 and a maximum, and returns how much was applied. Kind 2 passes an event to a receiver.
 * Kinds 3 to 7 forward to view model, fragment and card handlers. The default branch builds a
 * disposable for a card state holder.
 */
package app.scroll;

import app.ui.wrappers.FloatScrollState;

import com.google.android.material.card.MaterialCardView;
import com.renteto.data.card.DramaSelectionCard;
import com.renteto.feature.home.tab.inbox.InboxViewModel;
import com.renteto.feature.minidrama.ui.AndroidHeaderCardKt;
import com.renteto.feature.newslist.dislike.fragment.ReportCarouselPageFragment;
import com.renteto.feature.profile.UnifiedProfileViewModel;
import com.renteto.feature.profile.v1.GetReactionResult;
import com.renteto.feature.ugc.UGCShortPostViewModel;

import geometry.OffsetHolder;
import handlers.EventReceiver;
import model.InputEvent;
import runtime.EffectScope;
import runtime.FloatHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import anim.CardStateHolder;
import anim.StateDisposable;

public final class StateHandler implements Function1 {

    public final Object target;
    public final int kind;

    public StateHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                OffsetHolder offsets = (OffsetHolder) input;
                ScrollController decay = (ScrollController) target;
                long delta = offsets.packedValue;
                // Uses the source last stored on the controller, for example by
                // FlingDelegate.timeAt, so the index most recently passed there is reused here.
                long offset = decay.scrollBy(decay.scope, delta, decay.source);
                return new OffsetHolder(offset);
            }
            case 1: {
                float delta = (Float) input;
                FloatScrollState scrollState = (FloatScrollState) target;
                FloatHolder dimension = scrollState.offset;
                float current = dimension.getFloat();
                float next = current + delta;
                FloatHolder max = scrollState.maxOffset;
                float maxPos = max.getFloat();
                float consumed;
                // The upper bound is checked first. Example: at offset 90 with max 100, a delta of
                // 20 applies only 10 and returns 10. At offset 20, a delta of -30 applies -20 and
                // leaves the offset at 0.
                if (next > maxPos) {
                    consumed = maxPos - dimension.getFloat();
                } else if (next < 0.0F) {
                    consumed = -dimension.getFloat();
                } else {
                    // Inside the range the full delta is applied and returned.
                    consumed = delta;
                }
                float updated = dimension.getFloat() + consumed;
                dimension.setFloat(updated);
                return consumed;
            }
            case 2: {
                InputEvent event = (InputEvent) input;
                EventReceiver bus = (EventReceiver) target;
                bus.receive(event);
                return Unit.INSTANCE;
            }
            case 3: {
                InboxViewModel viewModel = (InboxViewModel) target;
                Integer unread = (Integer) input;
                return InboxViewModel.onNewsUnreadChanged(viewModel, unread);
            }
            case 4: {
                DramaSelectionCard card = (DramaSelectionCard) target;
                MaterialCardView root = (MaterialCardView) input;
                return AndroidHeaderCardKt.bindHeaderCard(card, root);
            }
            case 5: {
                ReportCarouselPageFragment fragment = (ReportCarouselPageFragment) target;
                Boolean enabled = (Boolean) input;
                return ReportCarouselPageFragment.onReportConfirmed(fragment, enabled);
            }
            case 6: {
                UnifiedProfileViewModel viewModel = (UnifiedProfileViewModel) target;
                GetReactionResult result = (GetReactionResult) input;
                return UnifiedProfileViewModel.onReactionResultUpdated(viewModel, result);
            }
            case 7: {
                UGCShortPostViewModel viewModel = (UGCShortPostViewModel) target;
                Exception error = (Exception) input;
                return UGCShortPostViewModel.onD2DListError(viewModel, error);
            }
            default: {
                // The EffectScope input is not used, and each call returns a new disposable over
                // the holder.
                EffectScope scope = (EffectScope) input;
                CardStateHolder holder = (CardStateHolder) target;
                return new StateDisposable(holder);
            }
        }
    }
}
