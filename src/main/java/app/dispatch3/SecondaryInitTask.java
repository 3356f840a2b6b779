/*
 * Argument-free Runnable: type 0 calls h2_2.a and every other code calls b_2.m, with the int fixed
 * at construction as the only input.
 */
package app.dispatch3;

import com.inmobi.media.h2_2;
import com.instabug.crash.b_2;

public final class SecondaryInitTask implements Runnable {
    public final int type;

    public SecondaryInitTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                h2_2.a();
                return;
            default:
                b_2.m();
                return;
        }
    }
}
