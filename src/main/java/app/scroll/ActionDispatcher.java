/*
 * Bundles six unrelated one-argument callbacks into one Function1 class, choosing the behaviour by
 * the integer kind fixed at construction. The target is the captured receiver, and the invoke
 * argument is cast to whatever type the chosen kind expects, so a mismatched argument throws
 * ClassCastException. Kinds 0 to 2 run for their side effect and return Unit. Kinds 3, 4 and the
 * default return whatever their static helper returns.
 */
package app.scroll;

import android.view.View;

import androidx.compose.ui.layout.Placeable;

import com.renteto.data.News;
import com.renteto.feature.map.GLocation;
import com.renteto.feature.map.SafetyMapActivity;
import com.renteto.feature.video.hashtag.VideoHashTagLandingFragment;
import com.renteto.feature.video.stream.vh.NovaNativeAdHolder;

import app.selection.SelectionController;
import app.selection.SelectionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionDispatcher implements Function1 {

    public final int kind;
    public final Object target;

    public ActionDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind values outside 0 to 4, including negatives, all reach the default branch.
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 1:
                // The argument must be a PlacementScope and the target a Placeable, or the casts
                // throw.
                Placeable.PlacementScope.u((Placeable.PlacementScope) obj, (Placeable) this.target, 0, 0);
                return Unit.INSTANCE;
            case 2:
                ((SelectionController) this.target).update((SelectionState) obj);
                return Unit.INSTANCE;
            case 3:
                // The helper's result is returned as it is, not replaced by Unit.
                return SafetyMapActivity.onLocationSuggestionSelected((SafetyMapActivity) this.target, (GLocation) obj);
            case 4:
                return VideoHashTagLandingFragment.onVideoClick((VideoHashTagLandingFragment) this.target, (News) obj);
            default:
                return NovaNativeAdHolder.onFeedbackViewClicked((NovaNativeAdHolder) this.target, (View) obj);
        }
    }
}
