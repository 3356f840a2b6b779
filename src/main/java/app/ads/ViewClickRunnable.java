/*
 * Holds the arguments of a bidding load so the call can run later as a Runnable. For type 0, it
 * calls loadAdListCardBiddingNew on the AdManager target, with arg1 as the Context, arg2 as the
 * AdListCard and arg3 as the AdListener2. Arguments of the wrong type fail the casts with a
 * ClassCastException.
 */
package app.ads;

import android.content.Context;

import com.renteto.data.card.AdListCard;


public final class ViewClickRunnable implements Runnable {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object target;
    public final int type;

    public ViewClickRunnable(Object target, Object arg1, Object arg2, Object arg3, int type) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object target = this.target;
        switch (i) {
            case 0:
                ((AdManager) target).loadAdListCardBiddingNew((Context) this.arg1, (AdListCard) this.arg2, (AdListener2) this.arg3);
                break;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
