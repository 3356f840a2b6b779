/*
 * Runs as a placement block. It gathers the start offset, the current text layout if there is one,
 * the layout direction and the size read from the child, and computes a cursor rectangle from
 * them. It feeds that rectangle to the shared scroll state, then places the child shifted by the
 * scroll offset.
 */
package app.ui.wrappers;

import app.ads.UtilityHelpers;
import scroll.ScrollOrientation;

import androidx.compose.ui.geometry.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import text.TextLayoutResultState;

import androidx.compose.ui.unit.LayoutDirection;

public final class ScrollLayoutMeasure implements Function1 {

    public final ScrollLayoutParams scrollerState;
    public final androidx.compose.ui.layout.o_2 layoutDirectionSource;
    public final androidx.compose.ui.layout.t_2 scrollerLayout;
    public final int orientation;

    public ScrollLayoutMeasure(ScrollLayoutParams scrollState, androidx.compose.ui.layout.o_2 layoutDirection, androidx.compose.ui.layout.t_2 scrollerLayout, int orientation) {
        this.scrollerState = scrollState;
        this.layoutDirectionSource = layoutDirection;
        this.scrollerLayout = scrollerLayout;
        this.orientation = orientation;
    }

    @Override
    public final Object invoke(Object layoutScope) {
        androidx.compose.ui.layout.t_2.a_2 scope = (androidx.compose.ui.layout.t_2.a_2) layoutScope;
        ScrollLayoutParams scrollState = this.scrollerState;
        int contentPadding = scrollState.startOffset;

        TextLayoutResultState layoutResult = null;
        // The provider may return null, in which case the bounds are computed with a null layout
        // result.
        TextLayoutHolder layoutHolder = scrollState.layoutProvider.invoke();
        if (layoutHolder != null) {
            layoutResult = layoutHolder.state;
        }

        boolean isRtl = this.layoutDirectionSource.getLayoutDirection() == LayoutDirection.Rtl;
        androidx.compose.ui.layout.t_2 scrollerLayout = this.scrollerLayout;
        int containerSize = scrollerLayout.b;

        Rect cursor = UtilityHelpers.computeBounds(
                scope,
                contentPadding,
                scrollState.anchor,
                layoutResult,
                isRtl,
                containerSize
        );

        ScrollLayoutState state = scrollState.state;
        // The state is updated first, so the offset read next includes any change this update
        // makes.
        state.update(ScrollOrientation.Horizontal, cursor, this.orientation, containerSize);

        float offset = state.scrollerOffset.getFloatValue();
        // The offset is negated and rounded, so 12.6 becomes -13 and 12.5 becomes -12; the
        // vertical position is always 0.
        androidx.compose.ui.layout.t_2.a_2.x(scope, scrollerLayout, Math.round(-offset), 0);

        return Unit.INSTANCE;
    }
}
