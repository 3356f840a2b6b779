/*
 * Runnable that, for type 0, casts first to AdManager and second to AdListCard and starts a
 * bidding load of that card, with the application instance as the context and null as the last
 * argument.
 */
package app.ads;

import com.renteto.ParticleApplication;
import com.renteto.data.card.AdListCard;

public final class AdListRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public AdListRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Any type other than 0 leaves the switch without matching, so run returns with no effect.
        switch (this.type) {
            case 0:
                AdManager adManager = (AdManager) this.first;
                adManager.getClass();
                adManager.loadAdListCardBiddingNew(ParticleApplication.instance, (AdListCard) this.second, null);
                return;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
