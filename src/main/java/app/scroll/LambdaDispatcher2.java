/*
 * Holds three one-argument callbacks chosen by kind, each built from the captured target and
 * argument. Kind 0 pulls the main-axis component out of a packed drag offset, flips it when the
 * node is reversed, and hands it to a FloatConsumer. Kind 1 forwards a sign-up status to the
 * fragment. The default branch passes a placeable and a rounded, scaled, negated scroll offset to
 * a layout helper.
 */
package app.scroll;

import com.renteto.feature.guide.login.fragments.EmailSignUpFragment;

import app.ui.binding.EmailSignUpLayoutBinding;

import geometry.OffsetHolder;
import motion.ScrollLayoutNode;
import kotlin.math.MathKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LambdaDispatcher2 implements Function1 {

    public final Object target;
    public final Object argument;
    public final int kind;

    public LambdaDispatcher2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object input) {
        Object firstParam = target;
        Object secondParam = argument;
        switch (this.kind) {
            case 0: {
                FloatConsumer onDelta = (FloatConsumer) firstParam;
                DragNode modifier = (DragNode) secondParam;
                DragEvent.Drag drag = (DragEvent.Drag) input;
                long offset = drag.offset;
                // The sign is -1 when reverseDirection is set and 1 otherwise. It is applied to
                // the packed offset before the axis is picked.
                float sign = modifier.reverseDirection ? -1.0F : 1.0F;
                long signed = OffsetHolder.times(sign, offset);
                ScrollAxis axis = modifier.orientation;
                ScrollConfig.Companion companion = ScrollConfig.Companion;
                long packedMain;
                // The offset packs two float bit patterns into one long. Vertical reads the low 32
                // bits, and any other axis reads the high 32 bits. For example,
                // 0x3F800000_40000000 yields 2.0 for vertical and 1.0 otherwise.
                if (axis == ScrollAxis.Vertical) {
                    packedMain = signed & 0xFFFFFFFFL;
                } else {
                    // The shift brings the high half down, and the int cast keeps only those 32
                    // bits.
                    packedMain = signed >> 32;
                }
                int bits = (int) packedMain;
                float delta = Float.intBitsToFloat(bits);
                onDelta.accept(delta);
                return Unit.INSTANCE;
            }
            case 1: {
                EmailSignUpLayoutBinding binding = (EmailSignUpLayoutBinding) firstParam;
                EmailSignUpFragment fragment = (EmailSignUpFragment) secondParam;
                Integer error = (Integer) input;
                return EmailSignUpFragment.onSignUpStatusChanged(binding, fragment, error);
            }
            default: {
                androidx.compose.ui.layout.t_2 placeable = (androidx.compose.ui.layout.t_2) firstParam;
                ScrollLayoutNode node = (ScrollLayoutNode) secondParam;
                androidx.compose.ui.layout.t_2.a_2 layout = (androidx.compose.ui.layout.t_2.a_2) input;
                // The current offset is negated, scaled and rounded to a whole number. For
                // example, offset 10.4 with scale 1 gives -10.
                float layoutScrollOffset = -((Number) node.offset.getCurrent()).floatValue();
                float scale = node.scaleFactor();
                int delta = MathKt.roundToInt(scale * layoutScrollOffset);
                androidx.compose.ui.layout.t_2.a_2.E(layout, placeable, delta, 0, null, 12);
                return Unit.INSTANCE;
            }
        }
    }
}
