/*
 * Argument-free Runnable: type 0 calls m3_2.O and any other code runs
 * FunctionsKt.runFeedbackAction, so the stored int alone decides the action.
 */
package app.dispatch3;

import com.inmobi.media.m3_2;
import com.renteto.feature.nia.functions.FunctionsKt;

public final class FunctionsInitTask implements Runnable {
    public final int type;

    public FunctionsInitTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                m3_2.O();
                return;
            default:
                FunctionsKt.runFeedbackAction();
                return;
        }
    }
}
