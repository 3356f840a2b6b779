/*
 * Runnable that carries a target, a string and a boolean, and when run passes all three to one of
 * two static handlers chosen by its type code.
 */
package app.dispatch3;

import com.inmobi.media.D5_2;
import com.renteto.feature.guide.login.GuestAccountLogin;

public final class BoolStringTask implements Runnable {
    public final Object target;

    public final boolean flag;

    public final String text;

    public final int type;

    public BoolStringTask(int type, Object target, String text, boolean flag) {
        this.type = type;
        this.target = target;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Type 0 casts the target to D5_2, and any other code, negatives included, treats it as a
        // GuestAccountLogin, so a target of the wrong class fails with a ClassCastException only
        // when the task runs.
        switch (this.type) {
            case 0:
                D5_2.a((D5_2) this.target, this.flag, this.text);
                return;
            default:
                GuestAccountLogin.createGuestAccountInternal((GuestAccountLogin) this.target, this.flag, this.text);
                return;
        }
    }
}
