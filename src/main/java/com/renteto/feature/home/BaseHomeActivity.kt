package com.renteto.feature.home

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.renteto.data.PushData
import com.renteto.feature.home.tab.channel.HomeChannelFragment
import com.renteto.feature.search.location.SearchLocationActivity
import com.renteto.infra.ui.AppOpenAdActivity

/**
 * The home screen's base: holds the channel fragment, the channel and push that opened home, and
 * the location steps the feed's cards and prompts ask of the home screen.
 */
open class BaseHomeActivity : AppOpenAdActivity() {

    @JvmField
    var mHomeChannelFragment: HomeChannelFragment? = null

    /** Channel that home opens on; cleared once the channel fragment has taken it. */
    @JvmField
    var defaultChannelId: String? = null

    /** The push that opened home, if any. */
    @JvmField
    var mPushData: PushData? = null

    private var gpsSourcePage: String? = null

    /** The push that opened home, for the feed of [channelId] to put on top. */
    fun getmPushData(channelId: String?): PushData? = mPushData

    /** Opens the location picker; its result comes back to onActivityResult with code 9003. */
    @JvmOverloads
    fun onChangeLocation(source: String?, fromPopup: Boolean = false) {
        val intent = SearchLocationActivity.launchIntent(this, false, true)
        intent.putExtra("action_source", source)
        intent.putExtra("from_popup", fromPopup)
        startActivityForResult(intent, 9003)
    }

    /**
     * Asks for the location permission unless it is granted; the answer comes to
     * onRequestPermissionsResult with code 2001, which logs [source] as the GPS source page.
     */
    fun checkLocationPermission(source: String?) {
        gpsSourcePage = source
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            handleGrantGPS()
            return
        }
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            2001
        )
    }

    override fun getGPSSourcePage(): String = gpsSourcePage ?: super.getGPSSourcePage()
}
