/*
 * Packs eight unrelated one-argument callbacks into one Function1 and picks the behavior from the
 * kind given at construction. Each branch casts the stored target and the input to the types that
 * kind expects, so a mismatched pair fails with ClassCastException only when invoke runs. Kind 0
 * and the default branch work on float deltas, kinds 1 and 2 hand layout items to a scope with
 * offsets 0, 0, and kinds 3 to 7 forward to static handlers on screens and view models.
 */
package app.scroll;

import com.renteto.feature.guide.login.fragments.SelectLoginChannelFragment;
import com.renteto.feature.profile.UnifiedProfileViewModel;
import com.renteto.feature.search.magic.ui.ResultsPageKt;
import com.renteto.feature.trendingtopic.ui.detail.TopicDetailActivity;
import com.renteto.feature.videocreator.post.PostHomeFragment;
import com.renteto.feature.widgets.NBWebView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import motion.ComposeComparisonHolder;
import runtime.ObservableValue;

public final class ActionHandler implements Function1 {

    /**
     * The object each branch casts and acts on; its required type differs per kind.
     */
    public final Object target;
    /**
     * Chooses the branch in invoke; values 0 to 7 have their own case, and any other value takes
     * the default branch.
     */
    public final int kind;

    public ActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                // The input must be a non-null Float, because unboxing null throws
                // NullPointerException. The observable is read on every call, so a replaced
                // function applies to the next delta.
                ObservableValue holder = (ObservableValue) target;
                float delta = (Float) input;
                Function1 function1 = (Function1) holder.getValue();
                return ((Number) function1.invoke(delta)).floatValue();
            }
            case 1: {
                androidx.compose.ui.layout.t_2.a_2 scope = (androidx.compose.ui.layout.t_2.a_2) input;
                androidx.compose.ui.layout.t_2 base = (androidx.compose.ui.layout.t_2) target;
                int x = 0;
                int y = 0;
                androidx.compose.ui.layout.t_2.a_2.x(scope, base, x, y);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.ui.layout.t_2.a_2 scope = (androidx.compose.ui.layout.t_2.a_2) input;
                ArrayList items = (ArrayList) target;
                // The size is read once before the loop, and each element is passed with offsets
                // 0, 0.
                int count = items.size();
                for (int i = 0; i < count; i++) {
                    androidx.compose.ui.layout.t_2.a_2.u(scope, (androidx.compose.ui.layout.t_2) items.get(i), 0, 0);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                SelectLoginChannelFragment fragment = (SelectLoginChannelFragment) target;
                Integer channels = (Integer) input;
                return SelectLoginChannelFragment.onLoginChannelResult(fragment, channels);
            }
            case 4: {
                UnifiedProfileViewModel viewModel = (UnifiedProfileViewModel) target;
                Exception error = (Exception) input;
                return UnifiedProfileViewModel.onProfileRequestFailed(viewModel, error);
            }
            case 5: {
                String query = (String) target;
                NBWebView webView = (NBWebView) input;
                return ResultsPageKt.loadInWebView(query, webView);
            }
            case 6: {
                TopicDetailActivity activity = (TopicDetailActivity) target;
                List topics = (List) input;
                return TopicDetailActivity.onTopicsLoaded(activity, topics);
            }
            case 7: {
                PostHomeFragment fragment = (PostHomeFragment) target;
                Integer events = (Integer) input;
                return PostHomeFragment.onPostHomeEvent(fragment, events);
            }
            default: {
                float other = (Float) input;
                ComposeComparisonHolder holder = (ComposeComparisonHolder) target;
                float delta = other;
                // Sums the integer value, the delta and the fraction carried over in remainder,
                // then passes that sum with the bounds 0 and maxValue to a range helper. Example:
                // value 10, remainder 0.3 and delta 2.5 give 12.8. If the helper returns 12.8,
                // newValue is 2.8, value becomes 13 and remainder becomes -0.2.
                float target = holder.value.getInt() + delta + holder.remainder;
                float bounded = kotlin.ranges.d_2.f(target, 0, holder.maxValue.getInt());
                boolean didBound = target == bounded;
                float newValue = bounded - holder.value.getInt();
                // Math.round rounds halves upward, so for finite values the kept remainder lies in
                // [-0.5, 0.5). For example, 2.5 rounds to 3 and leaves -0.5.
                int rounded = Math.round(newValue);
                holder.value.setInt(holder.value.getInt() + rounded);
                holder.remainder = newValue - rounded;
                // If the helper changed the sum, the adjusted distance newValue is returned. If it
                // left the sum unchanged, the original input delta is returned.
                if (!didBound) {
                    return newValue;
                }
                return other;
            }
        }
    }
}
