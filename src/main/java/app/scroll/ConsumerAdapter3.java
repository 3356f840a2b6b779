/*
 * Adapts a three-argument callback to a one-argument one. It reads the position of the
 * PointerChange given as the second argument, wraps it in an OffsetHolder and passes that to the
 * stored callback. The first and third arguments are ignored, and the result is always Unit.
 */
package app.scroll;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function3;
import geometry.OffsetHolder;
import app.input.PointerChange;

public final class ConsumerAdapter3 implements Function3 {

    public final Function1 callback;

    public ConsumerAdapter3(Function1 function1) {
        this.callback = function1;
    }

    @Override  // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A second argument that is not a PointerChange throws ClassCastException here.
        final PointerChange change = (PointerChange) obj2;
        final long position = change.position;
        final OffsetHolder offsetHolder = new OffsetHolder(position);
        this.callback.invoke(offsetHolder);
        return Unit.INSTANCE;
    }
}
