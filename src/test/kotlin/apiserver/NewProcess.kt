package apiserver

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.arch.core.internal.SafeIterableMap
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import app.analytics3.DeviceIdManager
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.v1.OnboardingUtils
import com.renteto.feature.profile.SelfProfileManager
import com.renteto.infra.ui.AppSessionTracker
import java.lang.ref.WeakReference
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each test starts as a new process would: Compose's main dispatcher lives on from earlier tests, and a frame it
 * had asked for when an earlier test ended went with that test's looper, so it would wait for that frame for good
 * and no later Compose screen would get one. Material's snackbar queue lives on too: a snackbar of an earlier test
 * whose timeout went with that test's looper would stay current, and later snackbars would wait behind it.
 * The app's activity tracker forgets the screens earlier tests never closed (a font size change recreates all it holds),
 * and so does appcompat's list of live screens (a night mode change recreates all it holds).
 * The app's tip queue too: a tip whose timeout went with an earlier test's looper would stay shown, later tips behind it.
 * FileProvider's cached roots, which hold the files folders of the test that first shared a file.
 * SpUtils' stores, each kept once per process with what earlier tests wrote in it (drafts, flags).
 * Instabug, built once a process with the application of the test that built it: its activity tracking, registered
 * with that application, is dropped so that its content provider registers it with this test's, and its plugins,
 * which start the report flow from their application, are given this test's (not created yet here, so looked up
 * when they ask).
 * androidx.startup's initializer and the process lifecycle it attaches (apiserver.startLauncher): a new process has
 * neither run, and no earlier test's app follows the screens or is told the process came to the foreground.
 * The onboarding router has not opened the guide yet (GuideRouter opens it once a process, when the ad id comes),
 * no ad id has been read, and no earlier test's router waits for one (it would open the guide on that test's screen).
 * The onboarding has not asked for full-screen alerts yet (OnboardingUtils asks once a process).
 * One's own profile (SelfProfileManager.liveInfo) holds no profile yet. Its value is posted to the main thread, and a
 * post that went with an earlier test's looper stays pending for good: LiveData then drops every later post, so one's
 * own profile would never load again.
 * So does the app's signal to rebuild home's bottom bar (GlobalDataCache.needReinflateBottomBar, posted when the media
 * info changes and by home itself), and no earlier test's screen observes it.
 */
class NewProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        AppSessionTracker.InstanceHolder.instance.activityEntries.clear()
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
        Class.forName("com.renteto.feature.guide.GuideRouter").getDeclaredField("startedActivity").apply { isAccessible = true }.setBoolean(null, false)
        OnboardingUtils.hasAskedFullScreenAlertPermissionInOnboarding = false
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        (Class.forName("app.util.SpUtils").getDeclaredField("instances").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        fun field(name: String) = LiveData::class.java.getDeclaredField(name).apply { isAccessible = true }
        fun fresh(live: LiveData<*>) {
            for (name in listOf("mData", "mPendingData")) field(name).set(live, field("NOT_SET").get(null))
            field("mVersion").setInt(live, field("START_VERSION").getInt(null))
        }
        fresh(SelfProfileManager.liveInfo)
        fresh(DeviceIdManager.adIdLiveData)
        field("mObservers").set(DeviceIdManager.adIdLiveData, SafeIterableMap<Any, Any>())
        field("mActiveCount").setInt(DeviceIdManager.adIdLiveData, 0)
        (GlobalDataCache::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.get(null) as GlobalDataCache?)?.let {
            fresh(it.needReinflateBottomBar)
            field("mObservers").set(it.needReinflateBottomBar, SafeIterableMap<Any, Any>())
            field("mActiveCount").setInt(it.needReinflateBottomBar, 0)
        }
        val tips = Class.forName("app.ui.dialog.QueuedTipPopup")
        tips.getDeclaredField("showing").apply { isAccessible = true }.setBoolean(null, false)
        (tips.getDeclaredField("queue").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        Class.forName("com.instabug.library.tracking.InstabugInternalTrackingDelegate").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.set(null, null)
        val plugins = Class.forName("com.instabug.library.core.plugin.c").getDeclaredField("b").apply { isAccessible = true }.get(null)
        val pluginContext = Class.forName("com.instabug.library.core.plugin.Plugin").getDeclaredField("contextWeakReference").apply { isAccessible = true }
        for (plugin in plugins as List<*>? ?: emptyList<Any>()) {
            pluginContext.set(plugin, object : WeakReference<Context>(null) {
                override fun get(): Context = RuntimeEnvironment.getApplication()
            })
        }
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val process = ProcessLifecycleOwner.get()
        fun set(name: String, value: Any?) = ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        set("registry", LifecycleRegistry(process))
        set("startedCounter", 0)
        set("resumedCounter", 0)
        set("pauseSent", true)
        set("stopSent", true)
        set("handler", null)
        val dispatcher = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher")
        val main = dispatcher.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val ui = (main.value as CoroutineContext)[ContinuationInterceptor]
        for (name in listOf("scheduledFrameDispatch", "scheduledTrampolineDispatch")) {
            dispatcher.getDeclaredField(name).apply { isAccessible = true }.setBoolean(ui, false)
        }
    }
}
