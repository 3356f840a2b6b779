/*
 * initOnce lets the app's startup modules run at most once, using a static flag checked both
 * before and under a lock. initModules fetches the analytics tracker and queues an analytics
 * callback. It then starts five link and attribution modules in order against the application
 * instance. Type 0 runs the modules on the calling thread, and only when the active account has a
 * positive user id. Any other type runs them on a background executor through InitRunnable.
 */
package app.feature;

import com.renteto.ParticleApplication;
import com.renteto.data.GlobalDataCache;

import concurrent.BackgroundExecutor2;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;

import lifecycle.AppLifecycleModule;

import org.jetbrains.annotations.NotNull;

import app.startup2.AppsFlyerInitializer;
import app.startup2.FacebookDeepLinkInitializer;
import app.startup2.GoogleDeferredLinkInitializer;
import app.startup2.InstallReferrerHandler;
import startup.LinkInitializer;

import kotlin.Lazy;

import app.telemetry.AnalyticsTracker;
import app.telemetry.DeferredRunner;

public final class AppInitializer {

    @NotNull
    public static final Object lock = new Object();
    public static boolean initialized = false;

    public static void initModules() {
        // the lazy holder is only read; the value is unused
        Lazy<AnalyticsTracker> tracker = AnalyticsTracker.lazyInstance;
        // getClass only dereferences the fetched instance, so a null tracker throws here, before
        // any module starts.
        AnalyticsTracker.InstanceHolder.INSTANCE.getInstance().getClass();
        DeferredRunner.INSTANCE.runWhenReady((kotlin.jvm.functions.Function0) new AnalyticsLambda(1));
        ArrayList arrayList = new ArrayList();
        arrayList.add(new LinkInitializer());
        arrayList.add(new FacebookDeepLinkInitializer());
        arrayList.add(new AppsFlyerInitializer());
        arrayList.add(new InstallReferrerHandler());
        arrayList.add(new GoogleDeferredLinkInitializer());
        // Modules start in list order on the current thread, and an exception from one stops those
        // after it.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((AppLifecycleModule) it.next()).start(ParticleApplication.instance);
        }
    }

    public static void initOnce(int initType) {
        // Once the flag is set, this check returns without locking; the repeat check under the
        // lock keeps two racing callers from both starting.
        if (initialized) {
            return;
        }
        synchronized (lock) {
            if (!initialized) {
                if (initType == 0) {
                    // With userId 0 the flag stays false and the call returns, so a later call can
                    // retry; with userId 42 the modules run now.
                    if (GlobalDataCache.getInstance().getActiveAccount().userId > 0) {
                        initialized = true;
                        initModules();
                    }
                    return;
                }
                // The flag is set before the task is queued, so later calls return at once even
                // while the modules are still running on the executor.
                initialized = true;
                BackgroundExecutor2.executor.execute(new InitRunnable());
                Unit unit = Unit.INSTANCE;
            }
        }
    }
}
