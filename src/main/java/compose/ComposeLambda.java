/*
 * Two-argument composable lambda that dispatches on an opcode: opcode 0 renders a ContentHolder
 * with a Function0 callback, and any other opcode recomposes a text content view from a string and
 * a character sequence.
 */
package compose;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renteto.feature.community.item.basicItem.TextContentItemKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument composable function whose behaviour is selected by {@code la$opcode}.
 */
public final class ComposeLambda implements Function2 {

    /**
     * Only 0 is handled on its own; every other value takes the text content path.
     */
    public final int la$opcode;
    public final Object la$captured1;
    public final Object la$captured2;
    public final int la$flags;

    public ComposeLambda(Object captured1, int flags, int opcode, Object captured2) {
        this.la$opcode = opcode;
        this.la$captured1 = captured1;
        this.la$captured2 = captured2;
        this.la$flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int opcode = la$opcode;
        Object first = la$captured1;
        Object second = la$captured2;
        Composer composer = (Composer) p0;
        Integer changedArg = (Integer) p1;
        switch (opcode) {
            case 0: {
                changedArg.intValue();
                // Forces bit 0 on the stored flags so that render runs on restart; the incoming
                // int is read and then ignored.
                int changed = RecomposeScopeImplKt.updateChangedFlags(la$flags | 1);
                ((ContentHolder) first).render((Function0) second, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = changedArg;
                // Unlike case 0, the stored flags go in as a separate argument and the incoming
                // int is passed through unchanged as the changed value.
                return TextContentItemKt.recomposeTextContentView((String) first, (CharSequence) second, la$flags, composer, changed);
            }
        }
    }
}
