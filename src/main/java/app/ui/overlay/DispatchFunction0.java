/*
 * A single Function0 class that serves several unrelated call sites. The branch code, fixed at
 * construction, picks which target cast and which static helper run. A wrong pairing of branch and
 * target only fails, with a ClassCastException, when invoke is called.
 */
package app.ui.overlay;

import com.renteto.data.News;
import com.renteto.feature.audio.radio.CrimeRadioPageKt;
import com.renteto.feature.home.tab.channel.HomeChannelFragment;
import com.renteto.feature.map.compose.MapRadioPageKt;
import com.renteto.feature.newslist.cardWidgets.ReactionCrimeRadioCardView;

import lang.NothingValueException;

import androidx.compose.ui.layout.LayoutCoordinates;

import androidx.compose.ui.internal.InlineClassHelperKt;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class DispatchFunction0 implements Function0 {
    public final int branch;
    public final Object target;

    public DispatchFunction0(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Any branch outside 0 to 3, negative values included, falls through to the default case.
        switch (branch) {
            case 0: {
                // The target is expected to be a MutableState holding LayoutCoordinates, and this
                // case returns the value only when it is non-null.
                LayoutCoordinates value = (LayoutCoordinates) ((MutableState) target).getValue();
                if (value == null) {
                    InlineClassHelperKt.throwIllegalStateException("Required value was null.");
                    // If the helper returns normally, this throw still stops a null from being
                    // returned.
                    throw new NothingValueException(0);
                }
                return value;
            }
            case 1: {
                return CrimeRadioPageKt.togglePlayMapRadio((News) target);
            }
            case 2: {
                return HomeChannelFragment.onShortPostCreateRequested((HomeChannelFragment) target);
            }
            case 3: {
                return MapRadioPageKt.invokeCallback((Function0) target);
            }
            default: {
                return ReactionCrimeRadioCardView.findImgDislike((ReactionCrimeRadioCardView) target);
            }
        }
    }
}
