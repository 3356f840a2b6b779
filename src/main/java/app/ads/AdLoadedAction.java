/*
 * For type 0, reports a successful "aps" load for a GamAdListener's slot to the slot's apsManager,
 * using the slot's placementId. Nothing happens when that manager is null or the type is anything
 * else.
 */
package app.ads;



public final class AdLoadedAction implements Runnable {
    public final Object target;
    public final int type;

    public AdLoadedAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object target = this.target;
        switch (i) {
            case 0:
                GamAdListener gamAdListener = (GamAdListener) target;
                AdManager adManager = gamAdListener.slot.apsManager;
                if (adManager != null) {
                    adManager.onAdsLoaded(gamAdListener.slot.placementId, "aps");
                    return;
                }
                return;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
