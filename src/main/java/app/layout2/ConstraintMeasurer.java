/*
 * Measures and lays out constraint widgets. measure fills a shared MeasureState from one widget,
 * lets a ConstraintLayout callback measure it, then copies the results back onto the widget.
 * layoutContainer passes x and y to a container's O and L, then runs the stored root layout with a
 * given optimization level. collectMatchConstraints gathers the container's children that use
 * MATCH_CONSTRAINT in either dimension.
 */
package app.layout2;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public final class ConstraintMeasurer {
    public final ArrayList<C2.e_2> chainList = new ArrayList<>();
    /**
     * A single MeasureState is reused by every measure call, so its fields describe only the most
     * recent widget.
     */
    public final MeasureState helper = new MeasureState();
    public final C2.f_2 layout;

    public ConstraintMeasurer(C2.f_2 layout) {
        this.layout = layout;
    }

    /**
     * Example: a MATCH_CONSTRAINT width with Y = 1.5 and t[0] = 4 is sent to the callback as
     * FIXED, while with t[0] = 0 it stays MATCH_CONSTRAINT. After the callback, x, y, wrapContent
     * and baseline are written back and measureMode is reset to 0.
     */
    public final boolean measure(int measureMode, C2.e_2 widget, MeasurerCallback callback) {
        C2.e_2.a_2[] behaviors = widget.U;
        C2.e_2.a_2 widthBehavior = behaviors[0];
        MeasureState state = helper;
        state.widthBehavior = widthBehavior;
        state.heightBehavior = behaviors[1];
        state.width = widget.q();
        state.height = widget.k();
        state.measured = false;
        state.measureMode = measureMode;
        C2.e_2.a_2 currentWidthBehavior = state.widthBehavior;
        C2.e_2.a_2 matchConstraint = C2.e_2.a_2.MATCH_CONSTRAINT;
        int widthMatch = currentWidthBehavior == matchConstraint ? 1 : 0;
        int heightMatch = state.heightBehavior == matchConstraint ? 1 : 0;
        int widthRatio = widthMatch != 0 && widget.Y > 0.0F ? 1 : 0;
        int heightRatio = heightMatch != 0 && widget.Y > 0.0F ? 1 : 0;
        C2.e_2.a_2 fixed = C2.e_2.a_2.FIXED;
        int[] matchConstraintDefault = widget.t;
        if (widthRatio != 0 && matchConstraintDefault[0] == 4) {
            state.widthBehavior = fixed;
        }
        if (heightRatio != 0 && matchConstraintDefault[1] == 4) {
            state.heightBehavior = fixed;
        }
        ((ConstraintLayout.b_2) callback).b(widget, state);
        widget.O(state.x);
        widget.L(state.y);
        widget.E = state.wrapContent;
        widget.I(state.baseline);
        state.measureMode = 0;
        return state.measured;
    }

    /**
     * d0 and e0 are zeroed while O and L run, then restored, with negative saved values clamped to
     * 0 (for example, -5 becomes 0). u0 and R act on this.layout, not on the container argument.
     */
    public final void layoutContainer(C2.f_2 container, int optimizationLevel, int x, int y) {
        int savedMinWidth = container.d0;
        int savedMinHeight = container.e0;
        container.d0 = 0;
        container.e0 = 0;
        container.O(x);
        container.L(y);
        if (savedMinWidth < 0) {
            container.d0 = 0;
        } else {
            container.d0 = savedMinWidth;
        }
        if (savedMinHeight < 0) {
            container.e0 = 0;
        } else {
            container.e0 = savedMinHeight;
        }
        C2.f_2 layout = this.layout;
        layout.u0 = optimizationLevel;
        layout.R();
    }

    public final void collectMatchConstraints(C2.f_2 container) {
        ArrayList<C2.e_2> matchWidgets = this.chainList;
        // Cleared first so widgets from an earlier container do not carry over.
        matchWidgets.clear();
        int size = container.r0.size();
        for (int i = 0; i < size; i++) {
            C2.e_2 widget = container.r0.get(i);
            C2.e_2.a_2[] behaviors = widget.U;
            C2.e_2.a_2 first = behaviors[0];
            C2.e_2.a_2 matchConstraint = C2.e_2.a_2.MATCH_CONSTRAINT;
            if (first == matchConstraint || behaviors[1] == matchConstraint) {
                matchWidgets.add(widget);
            }
        }
        container.t0.b = true;
    }

    public static final class MeasureState {
        public int baseline;
        public int height;
        public C2.e_2.a_2 heightBehavior;
        public int measureMode;
        public boolean measured;
        public int width;
        public C2.e_2.a_2 widthBehavior;
        public int x;
        public int y;
        public boolean wrapContent;
    }

    public interface MeasurerCallback {
    }
}
