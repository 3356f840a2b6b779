/*
 * Opens the onboarding guide screen, timing the launch around the advertising id.
 * randomSkipDeviceIdBucket stores a random bucket from 0 to 99. launchV1 reads that bucket when no
 * ad id exists yet. Buckets 0 to 9 open the guide at once. Every other bucket waits for
 * DeviceIdManager.adIdLiveData to emit, and buckets 10 to 19 also log an event first. The
 * startedActivity flag makes the waiting path start the guide at most once.
 */
package com.renteto.feature.guide

import app.analytics3.DeviceIdManager
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.renteto.ParticleApplication
import com.renteto.feature.guide.v1.UserGuideActivity
import app.util.SpUtils
import app.news.routing.DeepLinkRouter
import java.util.Random

object GuideRouter : DeepLinkRouter() {

    /**
     * Set once the observer path opens the guide; nothing in this object clears it, so later
     * observer callbacks in the same process start nothing.
     */
    private var startedActivity = false

    /**
     * @param isDeepLink 是否是从深链启动
     */
    fun launchV1(activity: AppCompatActivity, code: Int = -1, isDeepLink: Boolean = false) {
        val source = DeviceIdManager.adSource
        val adId = DeviceIdManager.adId
        // When the ad id is already known, the guide opens without the "first_launch" extra.
        if (!adId.isNullOrEmpty()) {
            val intent = Intent(ParticleApplication.instance, UserGuideActivity::class.java)
            intent.putExtra("is_deeplink", isDeepLink)
            activity.startActivityForResult(intent, code)
            activity.finish()
            activity.overridePendingTransition(0, 0)
        } else {
            // Reads -1 when no bucket is stored. Bucket 7 opens at once and logs true, bucket 15
            // logs false then waits, and 42 or -1 waits without logging.
            val skipBucket = SpUtils.getInstanceWithAppContext("app_setting_file").getInt(-1, "launch_skip_device_id")
            if (skipBucket in 0 until 10) {
                val extras = JsonObject().apply {
                    addProperty("skip_device_id", true)
                }
                EventRouter.logEventWithDefaults(TrackingEvent2.OB_BEFORE_LAUNCH, extras)

                val intent = Intent(ParticleApplication.instance, UserGuideActivity::class.java).apply {
                    putExtra("first_launch", true)
                    putExtra("is_deeplink", isDeepLink)
                }
                activity.startActivityForResult(intent, code)
                activity.finish()
                activity.overridePendingTransition(0, 0)
            } else {
                if (skipBucket in 10 until 20) {
                    val extras = JsonObject().apply { addProperty("skip_device_id", false) }
                    EventRouter.logEventWithDefaults(TrackingEvent2.OB_BEFORE_LAUNCH, extras)
                }
                // Wait for the ad id before opening the guide, only once
                DeviceIdManager.adIdLiveData.observeForever(object : Observer<Any?> {
                    override fun onChanged(value: Any?) {
                        // If the LiveData already holds a value, observeForever delivers it
                        // immediately. Removing the observer here ensures the callback reacts only
                        // to the first emission.
                        DeviceIdManager.adIdLiveData.removeObserver(this)
                        if (!startedActivity) {
                            val intent = Intent(ParticleApplication.instance, UserGuideActivity::class.java).apply {
                                putExtra("first_launch", true)
                                putExtra("is_deeplink", isDeepLink)
                            }
                            activity.startActivityForResult(intent, code)
                            activity.finish()
                            activity.overridePendingTransition(0, 0)
                            startedActivity = true
                        }
                    }
                })
            }
        }
    }

    fun randomSkipDeviceIdBucket() {
        // Seeded from the clock; nextInt(100) yields 0 to 99, so each of launchV1's two ten-wide
        // ranges gets about 10% of installs.
        val bucket = Random(System.currentTimeMillis()).nextInt(100)
        SpUtils.getInstanceWithAppContext("app_setting_file").putInt(bucket, "launch_skip_device_id")
    }
}
