package apiserver

import android.content.pm.PackageManager
import androidx.startup.InitializationProvider
import com.renteto.feature.guide.RootActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * Opens the launcher screen as a phone's process start does: the manifest's androidx.startup provider (Robolectric
 * creates no providers) attaches the process lifecycle, which the app's AppLifecycleObserver follows (the session's
 * start on the first screen, the app's close work once no screen is left).
 */
fun startLauncher(): ActivityController<RootActivity> {
    val app = RuntimeEnvironment.getApplication()
    val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
        .providers.single { it.name == InitializationProvider::class.java.name }
    Robolectric.buildContentProvider(InitializationProvider::class.java).create(info)
    return Robolectric.buildActivity(RootActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
}
