/*
 * Gathers device, display, memory, permission and environment facts when the app starts and sends
 * them out through EventUploader, DeviceInfoApi and UserPropertyReporter. onAppStart collects most
 * values inline on the calling thread. It hands theme, storage and device tasks to
 * BackgroundExecutor2 executors and launches storage-stats collection in a coroutine, so those
 * results arrive after onAppStart returns. Several values go out twice, once as a tracked map or
 * field and once to DeviceInfoApi, and the RAM figure is also cached in GlobalDataCache.
 * reportSystemInfo only posts a BootstrapTask to the main thread.
 */
package app.startup2

import analytics.AnalyticsManager
import analytics.BootstrapTask
import analytics.DeviceTask
import analytics.EventUploader
import analytics.MultiCallbackAdapter
import analytics.StorageStatsTask
import analytics.ThemeInfoTask
import analytics.UserPropertyReporter
import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.common.ui.AppStorageStatsCollector
import app.common.ui.LocationHelper2
import app.logging.TaskScheduler
import app.util.DevicePerformance
import app.util.FontSettings
import appcontext.AppContextHolder
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.api.account.DeviceInfoApi
import com.renteto.data.GlobalDataCache
import dispatchers.AppDispatchers
import concurrent.BackgroundExecutor2
import device.RomUtil
import java.lang.reflect.Method
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lifecycle.AppLifecycleModule

class DeviceInfoInitializer : AppLifecycleModule() {
    override fun onAppStart(source: String?) {
        val activeAccount = GlobalDataCache.getInstance().activeAccount
        var userId: String? = null
        // Only a positive user id is reported; with no account, or an id of zero or less, null is
        // passed to setUserId.
        if (activeAccount != null && activeAccount.userId > 0) {
            userId = activeAccount.userId.toString()
        }
        UserPropertyReporter.setUserId(userId)

        // The stable density is the device's built-in dpi, which ignores the user's display-size
        // setting; the zero check guards the division below.
        val density: Float = DisplayMetrics.DENSITY_DEVICE_STABLE.toFloat()
        if (density != 0f) {
            val map = HashMap<String, Any?>()
            // displaySize is the current densityDpi over the stable density, formatted to three
            // decimals in the default locale: 480 over 420 gives "1.143", and an unchanged display
            // size gives "1.000".
            map.put(
                "displaySize",
                java.lang.String.format(
                    "%.3f",
                    AppContextHolder.context
                        .getResources()
                        .getDisplayMetrics().densityDpi / density
                )
            )
            // The font scale falls back to 1.0 when the system setting is not defined.
            map.put(
                "sysFontSize", Settings.System.getFloat(
                    ParticleApplication.instance.getContentResolver(),
                    Settings.System.FONT_SCALE,
                    1.0f
                )
            )
            map.put("appFontSize", FontSettings.fontSizeLevel)

            // Sends the same three values as the map, in the order font scale, display size
            // string, app font level, each read again rather than taken from the map.
            DeviceInfoApi.setScreenSize(
                Settings.System.getFloat(
                    ParticleApplication.instance.getContentResolver(),
                    Settings.System.FONT_SCALE,
                    1.0f
                ),
                java.lang.String.format(
                    "%.3f",
                    AppContextHolder.context
                        .getResources()
                        .getDisplayMetrics().densityDpi / density
                ),
                FontSettings.fontSizeLevel
            )

            EventUploader.trackMap(map, false)
        }

        val windowManager =
            ParticleApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        if (windowManager != null) {
            val realSize = Point()
            // The real size covers the whole panel including system decorations, while getSize
            // below gives only the area available to the app; the two heights are compared for
            // SysNaviBar.
            windowManager.getDefaultDisplay().getRealSize(realSize)

            val windowSize = Point()
            windowManager.getDefaultDisplay().getSize(windowSize)

            val dm: DisplayMetrics =
                ParticleApplication.instance.getResources().getDisplayMetrics()

            // physical screen size in inches
            val widthInches = realSize.x / dm.xdpi
            // Pixels over the per-axis dpi give inches: 1080 px at 400 xdpi is 2.7 in wide, and
            // 2400 px at 400 ydpi is 6.0 in high.
            val heightInches = realSize.y / dm.ydpi
            // The diagonal of those inches is the square root of 36 plus 7.29, about 6.579, which
            // is reported as "6.58".
            val diagonal = Math.sqrt(
                Math.pow(heightInches.toDouble(), 2.0) + Math.pow(widthInches.toDouble(), 2.0)
            )
            // Height over width in the current orientation, so a portrait 6.0 by 2.7 screen yields
            // "2.22", and the same screen in landscape yields a value below one.
            val ratio = (heightInches / widthInches).toDouble()
            // DecimalFormat uses the default locale's symbols, so the decimal separator may be a
            // comma.
            val format: NumberFormat = DecimalFormat("0.00")
            val screenDiagonal: String = format.format(diagonal)
            val heightWidthRatio: String = format.format(ratio)
            val screenConfig: String =
                ParticleApplication.instance.getResources().getString(R.string.screen_config)

            val map = HashMap<String, Any?>()
            map.put("screenDiagonal", screenDiagonal)
            map.put("HeightWidthRatio", heightWidthRatio)
            map.put("screenWidthPx", realSize.x)
            // Kept as a float in the map but truncated to Int for DeviceInfoApi: 1080 px at
            // density 2.625 is 411.43 here and 411 there.
            map.put("screenWidthDP", realSize.x / dm.density)
            // Any difference between the full-panel height and the app-visible height, such as
            // space held by system bars, sets this to true.
            map.put("SysNaviBar", realSize.y != windowSize.y)
            map.put("screenConfig", screenConfig)

            DeviceInfoApi.setScreenInfo(
                screenDiagonal, heightWidthRatio, realSize.x,
                (realSize.x / dm.density).toInt()
            )

            EventUploader.trackMap(map, false)
        }

        UserPropertyReporter.reportNotificationState()

        BackgroundExecutor2.executor.execute(ThemeInfoTask())

        val activityManager =
            ParticleApplication.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (activityManager != null) {
            val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            // totalMem is in bytes, and two divisions by 1024 give whole mebibytes: 8,000,000,000
            // bytes becomes 7629.
            val ram = memoryInfo.totalMem / 1024 / 1024
            DeviceInfoApi.setMemory(ram)
            GlobalDataCache.getInstance().ram = ram
            EventUploader.trackJsonField(ram, "Ram")
        }

        val permissionMap = HashMap<String, Any?>()
        permissionMap.put("hasLocationPermission", LocationHelper2.hasLocationPermission())
        // From Android 13, media access is split into image, video and audio permissions, so each
        // is reported separately; older releases report the single external-storage read
        // permission.
        if (DevicePerformance.isTiramisuOrLater()) {
            permissionMap.put(
                "Image Permission",
                (ContextCompat.checkSelfPermission(
                    ParticleApplication.instance,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED)
            )
            permissionMap.put(
                "Video Permission",
                (ContextCompat.checkSelfPermission(
                    ParticleApplication.instance,
                    Manifest.permission.READ_MEDIA_VIDEO
                ) == PackageManager.PERMISSION_GRANTED)
            )
            permissionMap.put(
                "Audio Permission",
                (ContextCompat.checkSelfPermission(
                    ParticleApplication.instance,
                    Manifest.permission.READ_MEDIA_AUDIO
                ) == PackageManager.PERMISSION_GRANTED)
            )
        } else {
            permissionMap.put(
                "Storage Permission",
                (ContextCompat.checkSelfPermission(
                    ParticleApplication.instance,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED)
            )
        }
        EventUploader.trackMap(permissionMap, false)
        UserPropertyReporter.reportSystemLocale()

        val ioExecutor: Executor = BackgroundExecutor2.ioExecutor
        ioExecutor.execute(StorageStatsTask())
        ioExecutor.execute(DeviceTask())

        val application: ParticleApplication? = ParticleApplication.instance
        val resultCallback: MultiCallbackAdapter = MultiCallbackAdapter()
        if (application != null) {
            // Runs on AppDispatchers.background; storage stats are collected only on API 26 and
            // later, and resultCallback receives their outcome.
            val scope = CoroutineScope(AppDispatchers.background)
            scope.launch {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AppStorageStatsCollector(application, resultCallback).collect()
                }
            }
        }

        EventUploader.trackJsonField(ActivityManager.isUserAMonkey(), "is_user_a_monkey")
        // Both branches write the same key: API 29 and later use the user test-harness check, and
        // older releases use the legacy test-harness check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EventUploader.trackJsonField(
                ActivityManager.isRunningInUserTestHarness(),
                "is_running_in_test"
            )
        } else {
            EventUploader.trackJsonField(
                ActivityManager.isRunningInTestHarness(),
                "is_running_in_test"
            )
        }
        // isBackgroundRestricted exists from API 28, so older releases send no
        // is_background_restricted field at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val context: Context? = ParticleApplication.instance
            if (context != null) {
                val backgroundActivityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                if (backgroundActivityManager != null) {
                    EventUploader.trackJsonField(
                        backgroundActivityManager.isBackgroundRestricted(),
                        "is_background_restricted"
                    )
                }
            }
        }

        // Samsung devices only. SystemProperties is not public API, so it is reached by
        // reflection, and any failure leaves the value as read so far, normally empty.
        if (RomUtil.isRom("samsung")) {
            var buildExInfo = ""
            try {
                // 读取rom oneui信息
                val clazz: Class<*> = Class.forName("android.os.SystemProperties")
                val method: Method = clazz.getMethod("get", String::class.java)
                // A null result becomes an empty string, which then triggers the fallback property
                // read.
                buildExInfo = method.invoke(clazz, "ro.build.version.oneui") as String? ?: ""
                // 使用oneui版号无效则尝试指定key
                if (buildExInfo.isEmpty()) {
                    buildExInfo = method.invoke(
                        clazz,
                        "ro.samsung.display.panelversion"
                    ) as String? ?: ""
                }
            } catch (ignore: Exception) {
            }
            // Sent even when both reads failed, in which case the field is an empty string.
            EventUploader.trackJsonField(buildExInfo, "samsung_one_version")
        }

        val instanceCtx: ParticleApplication = ParticleApplication.instance
        // A missing PowerManager reports false, the same as an app that is not exempt from battery
        // optimizations.
        val pm =
            instanceCtx.getSystemService(Context.POWER_SERVICE) as PowerManager?
        EventUploader.trackJsonField(
            if (pm != null) pm.isIgnoringBatteryOptimizations(instanceCtx.getPackageName()) else false,
            "app_battery_optimization"
        )
    }

    override fun reportSystemInfo() {
        val main = AnalyticsManager.instances
        TaskScheduler.postToMainThread(BootstrapTask())
    }
}
