/*
 * Wires the background ANR module's dependencies in one process-wide object. Getter-backed
 * properties look up their value from the core, commons, crashes and ANR locators on every access,
 * while lazy ones are built once on first use and then reused. The one lazily built status is
 * shared by the features handler and by every controller from createBgAnrController, so a backend
 * flag the handler writes is the flag controllers read.
 */
package com.instabug.bganr

import android.content.Context
import com.instabug.anr.configuration.AnrConfigurationsProvider
import com.instabug.anr.di.AnrServiceLocator
import com.instabug.anr.network.AnrNetworkJob
import com.instabug.commons.CommonsProvider
import com.instabug.commons.DefaultCommonsProvider
import com.instabug.commons.caching.FileCacheDirectory
import com.instabug.commons.caching.SessionCacheDirectory
import com.instabug.commons.configurations.FeaturesHandler
import com.instabug.commons.di.CommonsLocator
import com.instabug.commons.session.SessionLinker
import com.instabug.commons.snapshot.CaptorsRegistry
import com.instabug.crash.configurations.CrashesConfigurationsProvider
import com.instabug.crash.di.CrashesServiceLocator
import com.instabug.library.Instabug
import com.instabug.library.InstabugNetworkJob
import com.instabug.library.WatchableSpansCacheDirectory
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.logscollection.DataWatcher

/**
 * A helper object to inject the required dependencies for the BG ANR module.
 */
internal object BgAnrServiceLocator {

    val anrConfigurations: AnrConfigurationsProvider
        get() = AnrServiceLocator.getConfigurationsProvider()

    val applicationContext: Context
        get() = Instabug.getApplicationContext()

    /**
     * Built once, so it keeps the crashes session cache directory returned on first access, though
     * the session subdirectory is still resolved on each read of fileDirectory.
     */
    val bgAnrCacheDirectory: FileCacheDirectory by lazy {
        BgAnrCacheDirectory(crashesCacheDirectory)
    }

    val captorsRegistry: CaptorsRegistry
        get() = CommonsLocator.getCaptorsRegistry()


    /**
     * Lazy, so the handler and status resolve in either order, and the handler receives the same
     * cached status instance.
     */
    val featuresHandler: FeaturesHandler by lazy {
        BgAnrFeaturesHandler(bgAnrStatus)
    }

    val bgAnrStatus: BgAnrStatus by lazy {
        BgAnrStatusImpl(
            crashesConfigurations,
            anrConfigurations,
        )
    }

    val crashesConfigurations: CrashesConfigurationsProvider
        get() = CrashesServiceLocator.getConfigurationsProvider()

    val crashesCacheDirectory: SessionCacheDirectory
        get() = CommonsLocator.getCrashesCacheDir()

    fun createDefaultCommonsObject(): CommonsProvider = DefaultCommonsProvider()

    val hubDataWatcher: DataWatcher
        get() = CoreServiceLocator.getHubDataWatcher()

    /**
     * Returns a new controller on each call, with a fresh commons provider but the shared status.
     */
    fun createBgAnrController(): BgAnrController = BgAnrControllerImpl(
        crashesCacheDirectory,
        createDefaultCommonsObject(),
        reproScreenshotsCacheDirectory,
        bgAnrStatus,
    )

    val reproScreenshotsCacheDirectory: WatchableSpansCacheDirectory
        get() = CoreServiceLocator.getReproScreenshotsCacheDir()

    val sessionLinker: SessionLinker
        get() = CommonsLocator.getSessionLinker()

    val networkJob: InstabugNetworkJob
        get() = AnrNetworkJob.getInstance()
}
