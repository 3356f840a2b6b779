/*
 * Runnable that only calls InMobiUnifiedIdService.a() each time it is run.
 */
package app.init;

import com.inmobi.unifiedId.InMobiUnifiedIdService;

public final class UnifiedIdInitTask implements Runnable {
    public UnifiedIdInitTask() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        InMobiUnifiedIdService.a();
    }
}
