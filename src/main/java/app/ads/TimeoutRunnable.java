/*
 * Fires an APS load timeout for a slot. Unless the responded flag fixed at construction is true or
 * the slot has no apsManager, it logs the placement id and reports an "aps" ad error.
 */
package app.ads;

public final class TimeoutRunnable implements Runnable {
    public final ApsAdSlot controller;
    public final boolean responded;

    public TimeoutRunnable(ApsAdSlot apsAdSlot, boolean responded) {
        this.controller = apsAdSlot;
        this.responded = responded;
    }

    @Override // java.lang.Runnable
    public void run() {
        ApsAdSlot apsAdSlot = this.controller;
        if (apsAdSlot.apsManager != null && !this.responded) {
            String str = apsAdSlot.placementId;
            AdLog.logTimeout("LoadAps timeout in ApsController: " + str);
            apsAdSlot.apsManager.onAdError(str, "aps");
        }
    }
}
