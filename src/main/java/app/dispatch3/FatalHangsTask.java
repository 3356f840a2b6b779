/*
 * Runnable with no target that calls m3_2.K for type 0 and a_2.o for every other type code; both
 * are static calls with no arguments.
 */
package app.dispatch3;

import com.inmobi.media.m3_2;
import com.instabug.fatalhangs.a_2;

public final class FatalHangsTask implements Runnable {
    public final int type;

    public FatalHangsTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                m3_2.K();
                return;
            default:
                a_2.o();
                return;
        }
    }
}
