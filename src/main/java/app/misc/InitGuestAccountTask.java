/*
 * Runs a step of the init service that creates a hidden guest account when no cached account has a
 * positive user id. Unless the delay check is skipped, it first waits out a period counted from
 * the first boot time stored in the "hipu" preferences. It then sets the service's
 * guestAccountRequested flag, starts the guest login with a listener bound to the service, and
 * reports an offline event.
 */
package app.misc;

import com.renteto.common.service.ParticleInitService;
import com.renteto.data.GlobalDataCache;
import com.renteto.feature.guide.login.GuestAccountLogin;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.feature.newslist.LoginStateListener;

import app.util.NetworkUtil;
import app.util.SpUtils;
import ads.events.EventReporterBase;

public final class InitGuestAccountTask implements Runnable
{
    public final ParticleInitService initService;
    public final boolean skipDelayCheck;

    public InitGuestAccountTask(ParticleInitService service, boolean skipDelay) {
        this.skipDelayCheck = skipDelay;
        this.initService = service;
    }

    @Override
    public final void run()
    {
        int j = ParticleInitService.serviceId;
        ParticleInitService svc = this.initService;
        svc.getClass();
        ParticleAccount activeAccount = GlobalDataCache.getInstance().getActiveAccount();
        boolean needCreate = activeAccount == null;
        // An account counts as missing when it is null or its userId is zero or negative, so
        // userId 0 still leads to creation.
        if (!needCreate) {
            needCreate = activeAccount.userId <= 0;
        }
        if (!needCreate) {
            // A real account already exists, so the service stops itself and no guest account is
            // made.
            this.initService.stopSelf();
            return;
        }
        long nextThreshold;
        long currentTime;
        if (!this.skipDelayCheck) {
            SpUtils sp = SpUtils.Companion.getInstanceWithAppContext("hipu");
            // The default 0 is returned when the key is absent, so any value below 1 means no
            // first boot has been recorded yet.
            long storedVal = sp.getLong(0L, "app_first_boot");
            if (storedVal < 1) {
                currentTime = System.currentTimeMillis();
                sp.putLong(currentTime, "app_first_boot");
                // On first boot the threshold is the first boot time just written, so the
                // three-day wait starts now.
                nextThreshold = currentTime;
            }
            else {
                nextThreshold = storedVal;
            }
            // Time is read again here, so on first boot the difference is about zero and the task
            // returns without creating anything.
            currentTime = System.currentTimeMillis();
            // no hidden account within three days of the first boot
            if (currentTime - nextThreshold < 259200000L) {
                return;
            }
        }
        // No request is made when one was already started for this service or the device is
        // offline, and in both cases the service is not stopped.
        if (svc.guestAccountRequested) return;
        if (!NetworkUtil.isConnected()) {
            return;
        }
        // The flag is set before the request starts, so a later run of this task does not issue a
        // second one.
        svc.guestAccountRequested = true;
        GuestAccountLogin login = new GuestAccountLogin(null);
        login.setListener(new LoginStateListener(svc));
        login.createGuestAccount(true, "init_service");
        EventReporterBase.reportOfflineEvent("createHideAccount", "ParticleInitService");
    }
}
