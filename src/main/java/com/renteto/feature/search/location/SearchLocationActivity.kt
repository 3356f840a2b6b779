/*
 * Hosts the location picker in one of two modes chosen by the "isFullscreen" extra: a fullscreen
 * layout driven directly through LocationVH, or a plain layout that shows LocationBottomFragment.
 * As the LocationPickerCallback, it receives each picked location in handleLocation. When
 * "isRequestApi" is true, the pick goes to LocationHelper.handleLocation, with a progress dialog
 * and a snackbar once the request finishes. Otherwise the activity finishes and returns the
 * location as its result. The companion builds the launch intents that carry the extras read in
 * onCreate.
 */
package com.renteto.feature.search.location

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.data.location.LocationMgr
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.home.NewsModuleListActivity
import com.renteto.feature.widgets.dialog.ProgressDialogHelper
import com.renteto.infra.ui.BaseToolbarActivity
import app.weather.Location2
import app.common.ui.LocationHelper2
import keyboard.KeyboardUtils2
import app.source.SourcePage

class SearchLocationActivity : BaseToolbarActivity(), LocationPickerCallback {

    private var locationVH: LocationVH? = null
    private val progressDialogHelper: ProgressDialogHelper
    /**
     * Defaults to true and is overwritten from the intent in onCreate, so only hintLocationIntent
     * turns API handling off.
     */
    private var isRequestApi = true
    private var isFullscreen = false

    init {
        progressDialogHelper = ProgressDialogHelper(this)
    }

    /**
     * Only the fullscreen mode delegates to the base class theme; the other mode skips it.
     */
    override fun applyTheme() {
        if (isFullscreen) {
            super.applyTheme()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so that applyTheme sees the extra's value if it is called
        // from there.
        isFullscreen = intent.getBooleanExtra("isFullscreen", false)
        super.onCreate(savedInstanceState)
        if (isFullscreen) {
            setContentView(R.layout.view_location_picker_fullscreen)
            findViewById<View>(R.id.back_button).setOnClickListener { onBackPressed() }
            val locationPickerRoot = findViewById<RelativeLayout>(R.id.location_picker_root)
            locationVH = LocationVH(locationPickerRoot)
            // The activity's own intent is changed before it is passed to LocationVH.onShow, so
            // the view holder reads "isPopupView" as false.
            intent.putExtra("isPopupView", false)
            locationVH?.onShow(this, intent, this)
        } else {
            setContentView(R.layout.activity_location_picker)
            LocationBottomFragment.show(supportFragmentManager)
        }
        overridePendingTransition(R.anim.push_start_up, R.anim.enter_no_animation)
        isRequestApi = intent.getBooleanExtra("isRequestApi", true)
        // Without a "notifyId" extra this cancels id 0, which has no effect unless a notification
        // with that id is showing.
        val notifyId = intent.getIntExtra("notifyId", 0)
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(notifyId)
    }

    override fun getGPSSourcePage(): String {
        return SourcePage.LOCATION_MANAGE.desc
    }

    override fun dismissProgress() {
        progressDialogHelper.loading(false)
    }

    /**
     * Shows a progress dialog that the base class is expected to clear through dismissProgress
     * once the location request ends.
     */
    override fun requestGPS() {
        progressDialogHelper.loading(true, true)
        LocationHelper2.requestLocation(false, true)
    }

    override fun showSearchList(isSetDefault: Boolean) {
        locationVH?.showHintWindow(isSetDefault)
    }

    /**
     * Opens the module list for this location, passing both its postal code and the location
     * object itself.
     */
    override fun showLandingPage(location: Location2) {
        val intent = Intent(this, NewsModuleListActivity::class.java)
        intent.putExtra("module_id", "multi_location")
        intent.putExtra("zipcode", location.postalCode)
        intent.putExtra("location", location)
        startActivity(intent)
        overridePendingTransition(R.anim.home_down_to_up, R.anim.enter_no_animation)
    }

    override fun handleLocation(location: Location2?, handleState: Int) {
        KeyboardUtils2.hideKeyboard(window)
        if (isRequestApi) {
            // Captured before the request runs, so the finish callback can still name the location
            // that was current before a default switch.
            val currentLocation = LocationMgr.getInstance().getCurrentLocation()
            val handle = LocationHelper.handleLocation(handleState, true, location, SourcePage.LOCATION_MANAGE, object: EasyListener() {
                override fun onAllFinish(task: BaseAPI?) {
                    progressDialogHelper.loading(false)
                    locationVH?.closeHintWindow()
                    // REMOVE_LOCATION shows the loading message, ADD_LOCATION the added message and
                    // SET_DEFAULT the default-switch message; any other state shows no snackbar.
                    when (handleState) {
                        LocationHelper.REMOVE_LOCATION -> {
                            SnackbarHelper.show(getString(R.string.start_loading_location, location?.name), null, null)
                        }
                        LocationHelper.ADD_LOCATION -> {
                            SnackbarHelper.show(getString(R.string.location_added, location?.name, location?.name), null, null)
                        }
                        LocationHelper.SET_DEFAULT -> {
                            val snackText: String
                            val locationName = location?.name
                            val sLocationName = currentLocation?.name
                            // With no previous location there is nothing to switch from, so the
                            // added message is shown instead.
                            if (currentLocation == null) snackText = getString(R.string.location_added, locationName, locationName)
                            else snackText = getString(R.string.default_switch_to, locationName, sLocationName)
                            SnackbarHelper.show(snackText, null, null)
                        }
                    }
                }
            })
            // A true result means a request was started: the progress dialog stays up until
            // onAllFinish hides it. On false only the hint window is closed.
            if (handle) {
                progressDialogHelper.loading(true)
            } else locationVH?.closeHintWindow()
        } else {
            closeActivity(location)
        }
    }

    /**
     * The base back behaviour is skipped; closeActivity finishes without setting a result.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        closeActivity(null)
    }

    /**
     * A result is set only for a non-null location. Otherwise the caller gets the default result,
     * with no data.
     */
    fun closeActivity(location: Location2?) {
        KeyboardUtils2.hideKeyboard(window)
        location?.apply {
            val intent = Intent()
            intent.putExtra("location", this)
            setResult(Activity.RESULT_OK, intent)
        }
        // When this activity is the only one in its task, HomeActivity is started first so that
        // finishing does not leave the task empty.
        if (isTaskRoot) {
            startActivity(Intent(this, HomeActivity::class.java))
        }
        finish()
        overridePendingTransition(R.anim.enter_no_animation, R.anim.push_end_up)
    }

    companion object {

        @JvmStatic
        fun launchIntent(context: Context, isSearch: Boolean): Intent {
            val intent = Intent(context, SearchLocationActivity::class.java)
            intent.putExtra("isSearch", isSearch)
            return intent
        }

        @JvmStatic
        fun launchIntent(context: Context, isSearch: Boolean, isSetDefault: Boolean): Intent {
            val intent = Intent(context, SearchLocationActivity::class.java)
            intent.putExtra("isSearch", isSearch)
            intent.putExtra("isSetDefault", isSetDefault)
            return intent
        }

        @JvmStatic
        fun hintLocationIntent(context: Context): Intent {
            val intent = Intent(context, SearchLocationActivity::class.java)
            intent.putExtra("isRequestApi", false)
            intent.putExtra("isSearch", true)
            return intent
        }

        @JvmStatic
        fun pushToChangeLocationIntent(context: Context): Intent {
            val intent = Intent(context, SearchLocationActivity::class.java)
            intent.putExtra("isSearch", false)
            intent.putExtra("isFullscreen", true)
            return intent
        }

    }

}
