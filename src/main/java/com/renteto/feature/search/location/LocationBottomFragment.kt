/*
 * Shows the location picker in a bottom sheet dialog kept in the expanded state, and hands the
 * list UI to a LocationVH built on the sheet's content layout. The hosting activity's intent sets
 * the mode. isRequestApi chooses whether a picked location goes through LocationHelper or straight
 * back to SearchLocationActivity. isFullscreen chooses whether the content height is reduced, and
 * that choice is written to the intent as isPopupView before the intent reaches LocationVH.onShow.
 * As a LocationPickerCallback, the fragment passes progress, GPS and landing-page calls on to the
 * activity when the activity implements the same interface. Dismissing the sheet presses back on
 * the activity.
 */
package com.renteto.feature.search.location

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.data.location.LocationMgr
import com.renteto.feature.widgets.dialog.ProgressDialogHelper
import com.renteto.R
import app.ui.binding.RelativeRootBinding
import app.work3.DisplayUtils
import app.weather.Location2
import keyboard.KeyboardUtils2
import app.source.SourcePage

class LocationBottomFragment : BottomSheetDialogFragment(), LocationPickerCallback {

    private lateinit var bindingBottom: RelativeRootBinding
    /**
     * Stays true unless the intent carries isRequestApi set to false.
     */
    private var isRequestApi = true
    /**
     * Created in onViewCreated. Until then it is null, and the safe calls on it do nothing.
     */
    private var locationVH: LocationVH? = null
    private var isFullscreen = false
    /**
     * Assigned in onCreateDialog, which runs before onStart calls setFullScreen again.
     */
    private lateinit var dialog: BottomSheetDialog
    private lateinit var progressDialogHelper: ProgressDialogHelper

    companion object {
        const val TAG = "LocationBottomFragment"
        fun show(manager: FragmentManager) {
            LocationBottomFragment().show(manager, TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so that the theme is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.CancellableBottomSheetTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The sheet is expanded when created, and onStart expands it again each time the fragment
        // starts.
        setFullScreen()
        return dialog
    }

    private fun setFullScreen() {
        dialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; the dialog attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_location_bottom, null, false).also {
            bindingBottom = RelativeRootBinding.bind(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialogHelper =
            ProgressDialogHelper(requireContext())
        isRequestApi = requireActivity().intent.getBooleanExtra("isRequestApi", true)
        bindingBottom.apply {
            // Taps on the text view or the surrounding root layout press back on the activity.
            textView.setOnClickListener {
                requireActivity().onBackPressed()
            }
            rootLayout.setOnClickListener {
                requireActivity().onBackPressed()
            }
            // The empty listener makes taps inside the content area stop here, so they don't reach
            // rootLayout and close the picker.
            contentLayout.setOnClickListener {
                //do nothing
            }
        }
        isFullscreen = requireActivity().intent.getBooleanExtra("isFullscreen", false)
        if (isFullscreen) {
            locationVH = LocationVH(bindingBottom.contentLayout)
            requireActivity().intent.putExtra("isPopupView", false)
            locationVH?.onShow(requireActivity() as AppCompatActivity, requireActivity().intent, this)
        } else {
            val layoutParams = bindingBottom.contentLayout.layoutParams
            // Height is the screen height minus dpToPx(90), minus the navigation bar height when
            // one exists. For example, with a 2000 px screen, dpToPx(90) returning 270 and a 120
            // px bar, the height is 1610.
            layoutParams.height =
                DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(90) -
                        if (DisplayUtils.hasNavigationBar(requireActivity())) DisplayUtils.getNavigationBarHeight(
                            requireActivity()
                        ) else 0
            bindingBottom.contentLayout.layoutParams = layoutParams
            locationVH = LocationVH(bindingBottom.contentLayout)
            requireActivity().intent.putExtra("isPopupView", true)
            locationVH?.onShow(requireActivity() as AppCompatActivity, requireActivity().intent, this)
        }
    }

    override fun onStart() {
        super.onStart()
        setFullScreen()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closing the sheet in any way also presses back on the host activity.
        requireActivity().onBackPressed()
    }

    override fun dismissProgress() {
        // isAdded is checked first because requireActivity throws once the fragment is detached.
        if (isAdded && requireActivity() is LocationPickerCallback) {
            (requireActivity() as LocationPickerCallback).dismissProgress()
        }
    }

    override fun handleLocation(location: Location2?, handleState: Int) {
        // The keyboard is hidden before either path runs.
        KeyboardUtils2.hideKeyboard(requireActivity().window)
        if (isRequestApi) {
            // Read before the request so the change toast can still name the previous default
            // location afterwards.
            val lastLocation = LocationMgr.getInstance().getCurrentLocation()
            LocationHelper.handleLocation(
                handleState,
                true,
                location,
                SourcePage.LOCATION_MANAGE,
                object : EasyListener() {
                    override fun onAllFinish(task: BaseAPI) {
                        // The loader and hint window are closed before the isAdded check, so they
                        // are cleared even when the fragment has been detached. getString below
                        // needs an attached fragment.
                        progressDialogHelper.loading(false)
                        locationVH?.closeHintWindow()
                        if (!isAdded) return
                        // ADD_LOCATION and SET_DEFAULT with no previous location use the set toast;
                        // SET_DEFAULT with one uses the change toast; REMOVE_LOCATION uses its own;
                        // others show nothing.
                        val toastContent: String? = when (handleState) {
                            LocationHelper.ADD_LOCATION
                                    -> getString(
                                R.string.location_activity_set_primary_location_toast,
                                location?.name,
                                location?.name
                            )
                            LocationHelper.REMOVE_LOCATION
                                    -> getString(
                                R.string.location_set_primary_location_toast,
                                location?.name
                            )

                            LocationHelper.SET_DEFAULT
                                    -> if (null == lastLocation) getString(
                                R.string.location_activity_set_primary_location_toast,
                                location?.name,
                                location?.name
                            ) else getString(
                                R.string.location_activity_change_primary_location_toast,
                                location?.name,
                                lastLocation.name
                            )

                            else -> null
                        }
                        if (toastContent != null) SnackbarHelper.show(toastContent, null, null)
                    }
                })?.let {
                if (it)
                    progressDialogHelper.loading(true)
                else
                    locationVH?.closeHintWindow()
            }
        } else {
            (requireActivity() as SearchLocationActivity).closeActivity(location)
        }
    }

    /**
     * Passed on to the activity only while the fragment is attached and the activity implements
     * the callback; otherwise it is ignored.
     */
    override fun requestGPS() {
        if (isAdded && requireActivity() is LocationPickerCallback) {
            (requireActivity() as LocationPickerCallback).requestGPS()
        }
    }

    override fun showLandingPage(location: Location2) {
        if (isAdded && requireActivity() is LocationPickerCallback) {
            (requireActivity() as LocationPickerCallback).showLandingPage(location)
        }
    }

    /**
     * Unlike the calls passed to the activity, this one is handled here by opening LocationVH's
     * hint window. The adapter's no-followed and add-more rows call it with false.
     */
    override fun showSearchList(isSetDefault: Boolean) {
        locationVH?.showHintWindow(isSetDefault)
    }
}
