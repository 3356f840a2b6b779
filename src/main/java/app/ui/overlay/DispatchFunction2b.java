/*
 * The counterpart of DispatchFunction2 for two other call sites, again invoked with a Composer and
 * an Integer. Branch 0 works as a restart block for JsonMapUtils.slot. Any other branch forwards
 * to the follow-up content, passing the string subject and the handler as a one-argument function.
 */
package app.ui.overlay;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renteto.feature.nia.functions.ui.FunctionArticleFollowUpKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.internal.ComposableLambda;

import lang.AnyFunction;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchFunction2b implements Function2 {
    public final int branch;
    public final Object subject;
    /**
     * Holds either a ComposableLambda, for branch 0, or a Function1, for other branches. The right
     * cast is chosen by the branch.
     */
    public final AnyFunction handler;
    public final int flags;

    public DispatchFunction2b(Object subject, AnyFunction handler, int flags, int branch) {
        this.branch = branch;
        this.subject = subject;
        this.handler = handler;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object first, Object second) {
        int branch = this.branch;
        Composer composer = (Composer) first;
        Integer integer = (Integer) second;
        switch (branch) {
            case 0: {
                // The Integer's value is not used, but a null one fails here.
                integer.getClass();
                // Setting bit 0 forces the slot to run again on restart, whatever the original
                // flags said.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposableLambda e = (ComposableLambda) this.handler;
                JsonMapUtils.slot((Modifier) subject, e, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int intValue = integer;
                return FunctionArticleFollowUpKt.followUpContent(
                        (String) subject,
                        (Function1) this.handler,
                        this.flags,
                        composer,
                        intValue
                );
            }
        }
    }
}
