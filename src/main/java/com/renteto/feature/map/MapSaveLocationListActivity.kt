/*
 * Lists saved locations and handles each row's remove and save actions through SafetyMapViewModel.
 * For a location at notifyStatus 1, save sets it to 2 directly. For any other status, the shared
 * popup asks for a radius and whether to notify. If the user wants notifications but system
 * notifications are off, the location is parked in toEditLocation. It is then saved with status 1
 * from onRequestPermissionsResult or onResume, once the system setting reports enabled. The
 * savedList LiveData feeds both the adapter and the visibility of contentLayout.
 */
package com.renteto.feature.map

import com.renteto.R
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.feature.push.NotificationSettings
import com.renteto.infra.ui.BaseToolbarActivity
import app.ui.binding.LayoutRecyclerBinding

class MapSaveLocationListActivity : BaseToolbarActivity() {

    private lateinit var binding: LayoutRecyclerBinding

    private val viewModel by viewModels<SafetyMapViewModel>()

    /**
     * Created on the first save that needs it, then reused.
     */
    private var mapNotificationPopupVH: MapNotificationPopupVH? = null

    /**
     * Holds only one pending location, so a second one before permission resolves replaces the
     * first.
     */
    private var toEditLocation: GLocation? = null

    /**
     * Always reports RESULT_OK on back, whether or not anything changed.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        overridePendingTransition(0, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutRecyclerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.rootLayout)

        setupActionBar()
        setTitle(2132018632)

        // Results arrive through the savedList observer below, not through a return value.
        viewModel.getSavedLocationList(null)

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager

        // Rows without a reminderLocation are ignored. When both flags are set, remove takes
        // precedence over save.
        val adapter = PlaceListAdapter(this) { document, reminderLocation, isRemove, isNotification, isSave ->
            if (reminderLocation == null) return@PlaceListAdapter

            when {
                isRemove -> {
                    viewModel.deleteLocation(reminderLocation) {
                        SnackbarHelper.show(2132018589)
                    }
                }
                isSave -> {
                    if (reminderLocation.notifyStatus == 1) {
                        reminderLocation.notifyStatus = 2
                        viewModel.editLocation(reminderLocation)
                    } else {
                        if (mapNotificationPopupVH == null) {
                            mapNotificationPopupVH = MapNotificationPopupVH(this)
                        }
                        // The popup's radius is written into the location on every outcome. For
                        // example, dismissing after picking 5 still saves radius 5 with status 2.
                        mapNotificationPopupVH?.show(reminderLocation.radius) { radius, enableNotification ->
                            reminderLocation.radius = radius
                            if (enableNotification) {
                                if (NotificationSettings.getInstance().isSystemEnabled) {
                                    reminderLocation.notifyStatus = 1
                                    viewModel.editLocation(reminderLocation)
                                } else {
                                    // Not saved yet; the new radius lives only in memory until the
                                    // system setting is enabled.
                                    toEditLocation = reminderLocation
                                }
                            } else {
                                // Declining notifications sets status 2 and saves.
                                reminderLocation.notifyStatus = 2
                                viewModel.editLocation(reminderLocation)
                            }
                        }
                    }
                }
            }
        }

        viewModel.savedList.observe(this) {
            // contentLayout is visible only for a null or empty list. The adapter still receives
            // the value either way.
            if (it == null || it.isEmpty()) {
                binding.contentLayout.visibility = View.VISIBLE
            } else {
                binding.contentLayout.visibility = View.GONE
            }
            adapter.updateEditSaveList(it)
        }

        binding.recyclerView.adapter = adapter
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The system setting is checked, not grantResults. Clearing toEditLocation makes the save
        // happen once.
        if (NotificationSettings.getInstance().isSystemEnabled) {
            toEditLocation?.let {
                it.notifyStatus = 1
                viewModel.editLocation(it)
                toEditLocation = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeats the permission check, so a setting enabled while the activity was paused is
        // applied on return.
        if (NotificationSettings.getInstance().isSystemEnabled) {
            toEditLocation?.let {
                it.notifyStatus = 1
                viewModel.editLocation(it)
                toEditLocation = null
            }
        }
    }
}
