/*
 * Shows a Google map of safety markers in one of two map types, along with place search, saved and
 * recent locations, and a banner that asks for location or notification permission. Data flows
 * from the view model's live values: a change to liveMapType or liveRiskFilter clears the map and
 * calls fetchMapData. fetchMapData passes either the visible bounds and zoom, or a marker id from
 * a deep link, to NewSafetyMapHelper. Setup runs in two steps: renderContentLayout binds the views
 * and registers observers, then onMapReady creates the helper and places the camera. Until
 * onMapReady has run, calls that go through sMapHelper or mMap with safe calls do nothing.
 */
package com.renteto.feature.map

import android.annotation.SuppressLint
import android.content.ComponentCallbacks2
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.api.APIException
import com.renteto.data.GlobalDataCache
import com.renteto.data.PushData
import com.renteto.data.location.LocationMgr
import com.renteto.feature.map.base.NBGoogleMapActivity
import com.renteto.feature.push.NotificationSettings
import com.renteto.feature.push.PushUtil
import com.renteto.feature.push.trackevent.PushTrackHelper
import com.renteto.feature.videocreator.utils.VideoAlbumUtils
import com.renteto.infra.ui.ThemeManager
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import databinding.ActivitySafetyMapBinding
import databinding.SexOffenderDialogBinding
import app.work3.DisplayUtils
import app.work3.MainThreadHandler
import keyboard.KeyboardUtils2
import app.common.ui.LocationHelper2
import app.util.PreferenceStore
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat

/**
 * Registers itself as the map's camera-idle listener in onMapReady, so each pan or zoom that
 * settles leads to a refetch through onCameraIdle.
 */
class SafetyMapActivity : NBGoogleMapActivity(), GoogleMap.OnCameraIdleListener {

    val TAG = "SafetyMapActivity"
    /**
     * Assigned in renderContentLayout; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySafetyMapBinding
    /**
     * Registered in onCreate. Whatever result the saved-location list screen returns, the callback
     * only reloads the saved list.
     */
    private lateinit var startActivityLaunch: ActivityResultLauncher<Intent>

    /**
     * Scoped to this activity, so its live values outlive configuration changes of the activity.
     */
    val viewModel: SafetyMapViewModel by viewModels()
    /**
     * Null until onMapReady, and every call uses ?., so calls made earlier are dropped.
     */
    private var sMapHelper: NewSafetyMapHelper? = null

    /**
     * The pending delayed search posted to MainThreadHandler. It is kept so that a newer keystroke
     * or an IME search action can cancel it before it runs.
     */
    private var searchRunnable: Runnable? = null
    /**
     * Length of the search text at the previous change. A query is scheduled only when the text
     * grew, so deleting characters never starts a search.
     */
    private var lastSearchKeyLength = 0

    /**
     * Preference key for the epoch millis when the notification banner was last shown, used to
     * show it at most once per 24 hours.
     */
    private val lastShowNotiDialogTimeKey = "lastShowNotiDialogTime"

    /**
     * Read once when the activity is constructed. onGrantGPSPermission returns early while it is
     * true, so its grant steps run only while it is still false.
     */
    private var hasGPSPermission = LocationHelper2.hasLocationPermission()

    /**
     * Default target of moveCamera. It is set from deep-link coordinates, stored per-postal-code
     * coordinates, the current location, a fixed fallback or a GPS fix.
     */
    private var myLocation: LatLng? = null

    /**
     * The map fragment's built-in location button, looked up by a fixed view id and hidden in
     * enableMyLocation.
     */
    private var originLocationBtn: View? = null

    /**
     * Marker id taken from a deep link. The first fetchMapData call fetches only that marker and
     * then clears this field, so later fetches use the visible region.
     */
    private var passMarkerId: String? = null

    /**
     * Value of the deep link's s query parameter, passed with the visible duration to the tracker
     * in onStop.
     */
    private var source: String? = null

    /**
     * Scratch rectangle reused for every hit test in dispatchTouchEvent, so no Rect is allocated
     * per touch.
     */
    private val rect = Rect()

    /**
     * Becomes true once a map type is chosen: by a deep link, or by the first liveMapType emission
     * of 0 or 1. While it is false, the map type observer only switches controls without clearing
     * or refetching, and the first marker result picks the type.
     */
    private var selectedType = false

    /**
     * Epoch millis recorded in onStart; onStop reports the time elapsed since then.
     */
    private var mReadStart: Long = 0

    /**
     * Location the user asked to save while system notifications were off. It is saved on the next
     * onResume or permission result that finds notifications enabled.
     */
    private var toSaveLocation: GLocation? = null

    /**
     * Created on the first bookmark tap while notifications are off, then reused.
     * dispatchTouchEvent reads its isShow to keep the location card open while the popup is
     * visible.
     */
    private var mapNotificationPopupVH: MapNotificationPopupVH? = null

    /**
     * Preference key for when the info text was last shown automatically for a sparse result,
     * limiting that to once per 24 hours.
     */
    private val lastAutoShowInfoKey = "lastAutoShowInfoKey"

    /**
     * Removes everything drawn on the map and the helper's own state. Callers follow it with
     * fetchMapData to draw again.
     */
    private fun clear(){
        mMap?.clear()
        sMapHelper?.clear()
    }

    /**
     * Saves a location through the view model; the callback gets null on success or the error. The
     * method returns early when the location card is hidden and its tag equals this location. A
     * null location does nothing after that check.
     */
    private fun doSaveLocation(location: GLocation?) {
        if (binding.selectLocation.root.visibility != View.VISIBLE && location == binding.selectLocation.root.tag) {
            return
        }
        if (location != null) {
            viewModel.saveLocation(location) {
                if (it != null) {
                    // Any error message is shown first, whatever its type.
                    SnackbarHelper.show(it.message)
                    if (it is APIException) {
                        // Only this API error code leads to recordSaveLocation and an icon
                        // refresh; any other error just leaves the snackbar.
                        if (817 == it.mErrorCode) {
                            viewModel.recordSaveLocation(location, true)
                            updateSelectLocationBookmarkBtn(location)
                        }
                    }
                } else {
                    // Marks the object itself, so the card's icon and later bookmark taps treat it
                    // as saved.
                    location.isSaved = true
                    updateSelectLocationBookmarkBtn(location)
                }
            }
        }
    }

    /**
     * Hides the map fragment's own my-location button. It does nothing without location
     * permission, and nothing if the fragment has no view yet.
     */
    @SuppressLint("ResourceType", "MissingPermission")
    private fun enableMyLocation() {
        if (!LocationHelper2.hasLocationPermission()) {
            return
        }
        mapFragment?.apply {
            if (this.view == null) {
                return
            }
            val locationButton = this.requireView().findViewById<View>(2)
            originLocationBtn = locationButton
            originLocationBtn?.visibility = View.GONE
        }
    }

    /**
     * Asks the helper for data once the map exists. A pending deep-link marker id takes priority
     * and is then cleared, so every later call sends the visible bounds and zoom. Example: a link
     * with marker_id opens, so the first fetch calls fetchPassMarker; after a pan, onCameraIdle's
     * fetch calls fetchSafetyMapData.
     */
    private fun fetchMapData() {
        if (mMap == null) {
            return
        }

        // open map with the marker id
        if (!passMarkerId.isNullOrEmpty()) {
            passMarkerId?.let {
                sMapHelper?.fetchPassMarker(it)
            }
            passMarkerId = null
        } else {
            sMapHelper?.fetchSafetyMapData(mMap.projection.visibleRegion.latLngBounds, mMap.cameraPosition.zoom)
        }
    }

    /**
     * Zoom used for places with no broader type, and the default for moveCamera.
     */
    private fun getDefaultZoomLevel() = 17.5f

    /**
     * Link span that opens the FAQ bottom sheet and hides the info text. updateDrawState does not
     * call super, so only the underline is applied and the default link color is not.
     */
    private fun getFAQClickableSpan(): ClickableSpan {
        return object: ClickableSpan() {
            override fun onClick(tv: View) {
                SexOffenderFAQsBottomFragment.show(supportFragmentManager)
                binding.infoText.visibility = View.GONE
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
    }

    /**
     * Picks a zoom from the place's types in list order, and the first match wins. A type of
     * country or administrative_area_level_1 gives getAggZoom(), and locality gives getV1Zoom().
     * Example: types [locality, political] return getV1Zoom(), while types [route] return 17.5.
     */
    private fun getSelectedZoom(gLocation: GLocation): Float {
        for (i in gLocation.types.indices) {
            if ("country" == gLocation.types[i] || "administrative_area_level_1" == gLocation.types[i]) {
                return viewModel.getAggZoom()
            }
            if ("locality" == gLocation.types[i]) {
                return viewModel.getV1Zoom()
            }
        }
        return getDefaultZoomLevel()
    }

    /**
     * Same as the FAQ span, but it opens the disclaimer bottom sheet.
     */
    private fun getTermClickableSpan(): ClickableSpan {
        return object: ClickableSpan() {
            override fun onClick(tv: View) {
                SexOffenderDisclaimerBottomFragment.show(supportFragmentManager)
                binding.infoText.visibility = View.GONE
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
    }

    /**
     * Shows the consent dialog unless the grant_sex_offender preference is already true. granted
     * is a local copy: rightIcon flips it, and only a footerText tap writes it back. Tapping the
     * footer while it is false keeps the dialog open and shows the content again. Tapping it while
     * true hides the dialog. Either way the current value is stored, so false can be stored too.
     */
    private fun initAndShowSexOffenderDialog(dialogBinding: SexOffenderDialogBinding) {
        var granted = PreferenceStore.readBoolean("grant_sex_offender")
        if (granted) {
            dialogBinding.rootFrame.visibility = View.GONE
            return
        }

        dialogBinding.rootFrame.visibility = View.VISIBLE
        // consume clicks so they do not reach the views below
        dialogBinding.rootFrame.setOnClickListener { }

        // the dialog height should not over 60% of ScreenHeight
        dialogBinding.titleText.post {
            // Runs after layout so titleText has a measured height. The scroll view gets the
            // smaller of that height and three fifths of the screen. Example: on a 2400 px screen
            // the cap is 1440 px, so a 1600 px title is cut to 1440 and scrolls.
            val lp = dialogBinding.scrollView.layoutParams
            val height = dialogBinding.titleText.height
            val maxHeight = 3 * DisplayUtils.getScreenHeight() / 5
            lp.height = if (height > maxHeight) maxHeight else height
            dialogBinding.scrollView.requestLayout()
        }

        // leftIcon leaves the screen through the same path as the back key.
        dialogBinding.leftIcon.setOnClickListener {
            onBackPressed()
        }
        // Each tap flips the choice and restyles the dialog: when granted, the content is hidden
        // and the footer tint changes; the next tap restores both.
        dialogBinding.rightIcon.setOnClickListener {
            granted = !granted
            if (granted) {
                dialogBinding.rightIcon.setImageResource(2131231783)
                dialogBinding.contentLayout.visibility = View.GONE
                dialogBinding.footerText.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                    this, 2131101614
                )
                )
            } else {
                dialogBinding.rightIcon.setImageResource(2131231784)
                dialogBinding.contentLayout.visibility = View.VISIBLE
                dialogBinding.footerText.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                    this, 2131099815
                )
                )
            }
        }
        dialogBinding.footerText.setOnClickListener {
            if (granted) {
                dialogBinding.rootFrame.visibility = View.GONE
            } else {
                dialogBinding.contentLayout.visibility = View.VISIBLE
            }
            PreferenceStore.putBoolean("grant_sex_offender", granted)
        }
    }

    /**
     * Rebuilds the map type dropdown with one row per entry in mapTypeResList. A tap writes the
     * row index to liveMapType and closes the list; the observer in initTopSelectorView then swaps
     * the controls and refetches.
     */
    private fun initMapTypeListView() {
        val container = binding.mapTypeList
        container.removeAllViews()
        for (i in viewModel.mapTypeResList.indices) {
            val itemBinding = LayoutInflater.from(this).inflate(2131559511, binding.riskList, false)
            itemBinding.findViewById<TextView>(2131364320).text = getString(viewModel.mapTypeResList[i])
            itemBinding.setOnClickListener {
                viewModel.liveMapType.value = i
                binding.mapTypeList.visibility = View.GONE
            }
            container.addView(itemBinding)
        }
    }

    /**
     * Rebuilds the risk dropdown. Each row is tinted with the color at the same index in
     * riskColorResList, so that list must be at least as long as riskTextResList.
     */
    private fun initRiskListView() {
        val container = binding.riskList
        container.removeAllViews()
        for (i in viewModel.riskTextResList.indices) {
            val itemBinding = LayoutInflater.from(this).inflate(2131559510, container, false)

            itemBinding.findViewById<AppCompatImageView>(2131364317).imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, viewModel.riskColorResList[i]))
            itemBinding.findViewById<TextView>(2131364318).text = getString(viewModel.riskTextResList[i])
            itemBinding.setOnClickListener {
                // The current Filter is changed in place and then assigned again. LiveData
                // dispatches every setValue, so observers run even though the object is the same.
                val value = viewModel.liveRiskFilter.value as Filter?
                value?.riskLevel = i
                viewModel.liveRiskFilter.value = value
                binding.riskList.visibility = View.GONE
            }
            container.addView(itemBinding)
        }
    }

    /**
     * Connects the search box, the place list and its adapter to the view model. Typing schedules
     * place queries, and taps on the adapter resolve a place. viewModel.selected then moves the
     * camera and shows the location card. This method also limits the list's height above the
     * keyboard and keeps the hint rows in sync with the saved and history lists.
     */
    private fun initSearchView() {
        binding.followText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int,
                count: Int
            ) {
                // Empty text, or text equal to the selected place's description as written by the
                // selected observer, hides the list and starts no search. The length is still
                // recorded, so the next growth is measured from here.
                if (s.isNullOrEmpty() || s.toString() == viewModel.selected.value?.description) {
                    binding.placeList.visibility = View.GONE
                    if (s.isNullOrEmpty()) {
                        if (binding.searchIcon.tag != 2131232000) {
                            binding.searchIcon.setImageResource(2131232000)
                            binding.searchIcon.tag = 2131232000
                        }
                    }
                    lastSearchKeyLength = s?.length ?: 0
                    return
                }

                // Cancels any pending query, so only the latest text is searched.
                searchRunnable?.let {
                    MainThreadHandler.removeCallbacks(it)
                }
                // Debounce: a query runs 1000 ms after the last change that made the text longer.
                // Example: typing pa and then par within a second sends one query, for par.
                // Deleting back to pa cancels that query and schedules none.
                if (s.length > lastSearchKeyLength) {
                    searchRunnable = Runnable {
                        viewModel.getPlaceList(s.toString()) { }
                    }
                    MainThreadHandler.postDelayed(1000L, searchRunnable!!)
                }

                // The tag holds the id of the drawable last set, so setImageResource runs only
                // when the icon actually changes.
                if (binding.searchIcon.tag != 2131231829) {
                    binding.searchIcon.setImageResource(2131231829)
                    binding.searchIcon.tag = 2131231829
                }
                lastSearchKeyLength = s.length
            }

            override fun afterTextChanged(s: Editable) {}
        })

        val lm = LinearLayoutManager(this)
        binding.placeList.layoutManager = lm
        // The callback's arguments pick one action, checked in this order: a search result, a
        // saved or history location (delete or open), the GPS row, then the saved-list row.
        val adapter = PlaceListAdapter(this) { placeContent, gLocation, isDelete, isGPS, isSaved ->
            if (placeContent != null) {
                viewModel.getLocation(placeContent)
            } else if (gLocation != null) {
                if (isDelete) {
                    viewModel.deleteLocation(gLocation)
                } else {
                    // The source label depends on whether the stored location is saved.
                    viewModel.getLocation(gLocation, if (gLocation.isSaved) "save" else "history")
                }
            } else if (isGPS) {
                binding.placeList.visibility = View.GONE
                onClickGPSBtn()
            } else if (isSaved) {
                binding.placeList.visibility = View.GONE
                onClickSaveLocationList()
            }
        }
        binding.placeList.adapter = adapter

        // A tap on the box sets the icon used for typed text. If that icon is already set and the
        // text is empty, the other icon is restored. If the list is hidden, it opens; blank text
        // first resets it to hint rows through updateSearchList(null).
        binding.followText.setOnClickListener {
            if (binding.searchIcon.tag != 2131231829) {
                binding.searchIcon.setImageResource(2131231829)
                binding.searchIcon.tag = 2131231829
            } else {
                if (binding.followText.text.isNullOrEmpty()) {
                    if (binding.searchIcon.tag != 2131232000) {
                        binding.searchIcon.setImageResource(2131232000)
                        binding.searchIcon.tag = 2131232000
                    }
                }
            }
            if (binding.placeList.visibility == View.GONE) {
                if (binding.followText.text.isNullOrBlank()) {
                    adapter.updateSearchList(null)
                }
                binding.placeList.visibility = View.VISIBLE
            }
        }
        // Runs whenever the keyboard height changes, and acts only while the keyboard is up and
        // the box has focus. The maximum height is set only while it is still 0, so later keyboard
        // heights do not change it. Example: screen 2400, 110 dp = 330 px at 3x, status bar 75,
        // navigation bar 130, keyboard 900 gives 965 px.
        KeyboardUtils2.addKeyboardListener(window, binding.followText) { keyboardHeight ->
            if (keyboardHeight > 0 && binding.followText.hasFocus()) {
                // limit the list height to the space left above the keyboard
                if ((binding.placeList.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxHeight == 0) {
                    (binding.placeList.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxHeight =
                        DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(110) - DisplayUtils.getStatusBarHeight() -
                            DisplayUtils.getNavigationBarHeight(this) - keyboardHeight
                    binding.placeList.requestLayout()
                }
                if (binding.followText.text.isNullOrBlank()) {
                    adapter.updateSearchList(null)
                }
                binding.placeList.visibility = View.VISIBLE
            }
        }

        // Each observer passes the other list's current value, so the hint rows always combine
        // saved and history.
        viewModel.savedList.observe(this) {
            adapter.updateHintList(it, viewModel.historyList.value)
        }
        viewModel.historyList.observe(this) {
            adapter.updateHintList(viewModel.savedList.value, it)
        }

        // Clearing the text runs onTextChanged with empty input, which hides the list and restores
        // the empty-text icon.
        binding.searchIcon.setOnClickListener {
            binding.followText.setText("")
        }

        // On the IME search key, if the first adapter item has view type 0, the first fully
        // visible row is clicked as if tapped. If no row is fully visible, the position is -1, no
        // view is found and nothing happens. Otherwise the pending debounce is cancelled and the
        // text is queried at once. Blank text is consumed without a query.
        binding.followText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (adapter.itemCount > 0 && adapter.getItemViewType(0) == 0) {
                    val firstCompletelyVisibleItemPosition = lm.findFirstCompletelyVisibleItemPosition()
                    lm.findViewByPosition(firstCompletelyVisibleItemPosition)?.callOnClick()
                } else {
                    if (binding.followText.text.isNullOrBlank()) {
                        return@setOnEditorActionListener true
                    }
                    searchRunnable?.let {
                        MainThreadHandler.removeCallbacks(it)
                    }
                    viewModel.getPlaceList(binding.followText.text.toString()) { }
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Results that arrive after the box has been cleared are dropped, so a stale query cannot
        // reopen the list.
        viewModel.searchPlaceList.observe(this) {
            if (binding.followText.text.isNullOrBlank()) {
                return@observe
            }
            binding.placeList.visibility = View.VISIBLE
            adapter.updateSearchList(it)
        }
        // A resolved place closes the list and keyboard and writes its description into the box.
        // onTextChanged then ignores that text because it equals selected.description. The camera
        // moves only when both coordinates exist, at a zoom chosen from the place types, and the
        // location card is shown.
        viewModel.selected.observe(this) { location ->
            binding.placeList.visibility = View.GONE
            KeyboardUtils2.hideKeyboard(binding.followText)
            location.description?.let {
                binding.followText.setText(it)
            }

            if (location.lat != null && location.lng != null) {
                moveCamera(getSelectedZoom(location), LatLng(location.lat!!, location.lng!!))
            }

            showSelectLocation(location)
        }
    }

    /**
     * Rebuilds the time filter dropdown. A tap sets the current Filter's time to the row index and
     * assigns the filter again, so the filter observer persists it and refetches.
     */
    private fun initTimeFilterListView() {
        val container = binding.timeFilterList
        container.removeAllViews()
        for (i in viewModel.riskTextResList.indices) {
            val itemBinding = LayoutInflater.from(this).inflate(2131559511, binding.riskList, false)
            itemBinding.findViewById<TextView>(2131364320).text = getString(viewModel.timeFilterTextResList[i])
            itemBinding.setOnClickListener {
                val value = viewModel.liveRiskFilter.value as Filter?
                value?.time = i
                viewModel.liveRiskFilter.value = value
                binding.timeFilterList.visibility = View.GONE
            }
            container.addView(itemBinding)
        }
    }

    /**
     * Binds the top controls to liveMapType and liveRiskFilter and builds the three dropdowns.
     * Opening any dropdown closes the other two.
     */
    private fun initTopSelectorView() {
        viewModel.liveMapType.observe(this) {
            // -1 hides every selector control, including the consent dialog.
            if (it == -1) {
                binding.mapTypeBtn.visibility = View.GONE
                binding.legend.visibility = View.GONE
                binding.riskBtn.visibility = View.GONE
                binding.timeFilterBtn.visibility = View.GONE
                binding.crimeMapBtn.visibility = View.GONE
                binding.sexOffenderBar.visibility = View.GONE
                binding.selectorDivider.visibility = View.GONE
                binding.sexOffenderDialog.rootFrame.visibility = View.GONE
            } else if (it == 0) {
                binding.mapTypeBtn.visibility = View.VISIBLE
                binding.legend.visibility = View.GONE
                binding.riskBtn.visibility = View.VISIBLE
                binding.timeFilterBtn.visibility = View.VISIBLE
                binding.crimeMapBtn.visibility = View.GONE
                binding.sexOffenderBar.visibility = View.GONE
                binding.selectorDivider.visibility = View.VISIBLE
                binding.sexOffenderDialog.rootFrame.visibility = View.GONE

                // The first type emission only switches the controls. Later ones clear the map and
                // fetch data for the new type.
                if (selectedType) {
                    clear()
                    fetchMapData()
                }
                selectedType = true
            } else if (it == 1) {
                binding.mapTypeBtn.visibility = View.GONE
                binding.legend.visibility = View.GONE
                binding.riskBtn.visibility = View.GONE
                binding.timeFilterBtn.visibility = View.GONE
                binding.crimeMapBtn.visibility = View.VISIBLE
                binding.sexOffenderBar.visibility = View.VISIBLE
                binding.selectorDivider.visibility = View.VISIBLE
                // Type 1 may show the consent dialog, depending on the stored grant.
                initAndShowSexOffenderDialog(binding.sexOffenderDialog)

                if (selectedType) {
                    clear()
                    fetchMapData()
                }
                selectedType = true
            }
        }

        binding.mapTypeBtn.setOnClickListener {
            // The first tap stores map_type_clicked, which hides the new-dot badge now and on
            // later launches.
            PreferenceStore.putBoolean("map_type_clicked", true)
            binding.mapTypeNewDot.visibility = View.GONE
            binding.mapTypeList.visibility =
                if (binding.mapTypeList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            binding.timeFilterList.visibility = View.GONE
            binding.riskList.visibility = View.GONE
        }

        binding.mapTypeNewDot.visibility = if (PreferenceStore.readBoolean("map_type_clicked")) View.GONE else View.VISIBLE
        initMapTypeListView()

        // Switches from type 1 back to type 0.
        binding.crimeMapBtn.setOnClickListener {
            viewModel.liveMapType.value = 0
        }

        initRiskListView()

        initTimeFilterListView()
        binding.riskBtn.setOnClickListener {
            binding.riskList.visibility =
                if (binding.riskList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            binding.timeFilterList.visibility = View.GONE
            binding.mapTypeList.visibility = View.GONE
        }
        binding.timeFilterBtn.setOnClickListener {
            binding.timeFilterList.visibility =
                if (binding.timeFilterList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            binding.riskList.visibility = View.GONE
            binding.mapTypeList.visibility = View.GONE
        }
        // Each filter change clears the helper's markers and, for non-guest accounts, stores
        // riskLevel and time under their keys. It then updates both buttons and refetches. Both
        // update methods check bounds, so an out-of-range value leaves its button unchanged.
        viewModel.liveRiskFilter.observe(this) {
            sMapHelper?.clear()
            if (!GlobalDataCache.getInstance().getActiveAccount().isGuestAccount){
                PreferenceStore.putInt(it.riskLevel, "sfRiskLevel")
                PreferenceStore.putInt(it.time, "sfTimeFilter")
            }
            updateRiskBtn(it.riskLevel)
            updateTimeFilterBtn(it.time)
            fetchMapData()
        }
    }

    /**
     * Jumps the camera, without animation, to location at zoom. With showTarget it places a target
     * marker there; otherwise it removes any target marker. The defaults are read at call time, so
     * callers set myLocation before calling moveCamera(). A null location does nothing.
     */
    private fun moveCamera(
        zoom: Float = getDefaultZoomLevel(),
        location: LatLng? = myLocation, showTarget: Boolean = true) {
        if (location == null) {
            return
        }
        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoom))
        if (showTarget) {
            sMapHelper?.addTargetMarker(location)
        } else {
            sMapHelper?.removeTargetMarker()
        }
    }

    /**
     * With permission it centers on GPS; without permission it only starts the system permission
     * request.
     */
    private fun onClickGPSBtn() {
        if (LocationHelper2.hasLocationPermission()) {
            updateMyLocationByGPS()
        } else {
            LocationHelper2.requestLocationPermission(this)
        }
    }

    /**
     * Opens the saved-location list with a custom enter animation. On return, the launcher
     * callback reloads the saved list.
     */
    private fun onClickSaveLocationList() {
        val intent = Intent(this, MapSaveLocationListActivity::class.java)
        startActivityLaunch.launch(intent, ActivityOptionsCompat.makeCustomAnimation(this, 2130772051, 0))
    }

    /**
     * With system notifications on, this toggles the bookmark. Unsaved locations go through
     * doSaveLocation; saved ones are deleted and flipped locally at once, without waiting for the
     * delete result. With notifications off, a popup asks for a radius first, and the chosen
     * radius is stored on the location. If the popup's second flag is true, the location is saved
     * now, or kept in toSaveLocation until notifications are enabled.
     */
    private fun onClickSelectLocationBookmark(location: GLocation) {
        if (NotificationSettings.getInstance().isSystemEnabled) {
            if (!location.isSaved) {
                doSaveLocation(location)
            } else {
                viewModel.deleteLocation(location)
                location.isSaved = !location.isSaved
                updateSelectLocationBookmarkBtn(location)
            }
        } else {
            if (mapNotificationPopupVH == null) {
                mapNotificationPopupVH = MapNotificationPopupVH(this)
            }
            mapNotificationPopupVH?.show(location.radius) { radius, isNotItOn ->
                location.radius = radius
                if (isNotItOn) {
                    if (NotificationSettings.getInstance().isSystemEnabled) {
                        doSaveLocation(location)
                    } else {
                        toSaveLocation = location
                    }
                }
            }
        }
    }

    /**
     * Returns early once hasGPSPermission is true. Otherwise it refreshes the flag, centers on
     * GPS, tracks success, hides the banner only if it shows the location prompt, and schedules
     * the notification banner.
     */
    private fun onGrantGPSPermission() {
        if (hasGPSPermission) {
            return
        }

        hasGPSPermission = LocationHelper2.hasLocationPermission()

        // update my location
        updateMyLocationByGPS()

        SafetyMapTracker.trackGPSResult(true)

        if (binding.permissionBanner.visibility == View.VISIBLE) {
            // Both prompts share one banner; the switch text shows which prompt is in it.
            if (binding.bannerSwitch.text == getText(2132018613)) {
                binding.permissionBanner.visibility = View.GONE
            }
        }
        showNotificationSwitchDialog()
    }

    /**
     * When the screen was opened from a push, this parses the payload from the intent extra and
     * reports the web URL click. A null payload is skipped.
     */
    private fun reportClickPushWebUrl() {
        if (PushUtil.isFromPush(this)) {
            val pushData = PushData.fromJsonStr(intent.getStringExtra("push_data_json"))
            if (pushData != null) {
                PushTrackHelper.reportClickPushWebUrl(pushData, "crime_map", null)
            }
        }
    }

    /**
     * Turns off the map's zoom buttons, toolbar, indoor level picker, tilt and rotation, then
     * hides the built-in location button.
     */
    private fun setMapUI() {
        mMap?.uiSettings?.isZoomControlsEnabled = false
        mMap?.uiSettings?.isMapToolbarEnabled = false
        mMap?.uiSettings?.isIndoorLevelPickerEnabled = false
        mMap?.uiSettings?.isTiltGesturesEnabled = false
        mMap?.uiSettings?.isRotateGesturesEnabled = false
        enableMyLocation()
    }

    /**
     * Builds a place from the last reverse-geocoded address and resolves it with the gps source.
     * The address is the whole first line, and the description is the text before its first comma.
     * Example: 12 Main St, Springfield gives 12 Main St. A missing address, no address lines or a
     * blank first line do nothing.
     */
    private fun showGPSSelectView() {
        val address = LocationHelper2.lastAddress ?: return
        if (address.maxAddressLineIndex < 0) {
            return
        }

        val addressLine = address.getAddressLine(0)
        if (addressLine.isNullOrBlank()) {
            return
        }
        val split = addressLine.split(",")
        val location = GLocation()
        location.description = addressLine
        location.address = addressLine
        if (split.isNotEmpty()) {
            location.description = split[0]
        }
        location.lat = address.latitude
        location.lng = address.longitude
        viewModel.getLocation(location, "gps")
    }

    /**
     * Without location permission, this fills the shared banner with the location prompt. The
     * switch is set back to unchecked on each tap, so it behaves like a button. Each tap requests
     * permission and tracks the current filter, bounds and zoom.
     */
    private fun showGPSSwitchDialog() {
        if (LocationHelper2.hasLocationPermission()) {
            return
        }

        binding.permissionBanner.visibility = View.VISIBLE
        binding.bannerIcon.setImageResource(2131231912)
        binding.bannerSwitch.setText(2132018613)
        binding.bannerSwitch.setOnClickListener {
            binding.bannerSwitch.isChecked = false
            LocationHelper2.requestLocationPermission(this)

            val filter = viewModel.liveRiskFilter.value as Filter

            val bounds = mMap.projection.visibleRegion.latLngBounds
            SafetyMapTracker.trackGPSOnBanner(
                filter,
                bounds,
                mMap.cameraPosition.zoom
            )
        }
        binding.bannerClose.setOnClickListener {
            binding.permissionBanner.visibility = View.GONE
        }
    }

    /**
     * Schedules a check 10 s later on the banner view and returns whether postDelayed queued it.
     * When it runs, the check does nothing if notifications are on or the banner was shown under
     * 24 hours (86,400,000 ms) ago. Otherwise it takes over the banner, even from the location
     * prompt, records the time and wires the switch to request notification permission. Example:
     * shown at T, so a run at T+23h skips and one at T+25h shows.
     */
    private fun showNotificationSwitchDialog(): Boolean {
        return binding.permissionBanner.postDelayed({
            if (NotificationSettings.getInstance().isSystemEnabled) {
                return@postDelayed
            }
            val currentTimeMillis = System.currentTimeMillis()
            val lastShowTime = PreferenceStore.getLong(0L, lastShowNotiDialogTimeKey)
            if (currentTimeMillis - lastShowTime >= 86400000) {
                binding.permissionBanner.visibility = View.VISIBLE
                PreferenceStore.putLong(System.currentTimeMillis(), lastShowNotiDialogTimeKey)
                binding.bannerIcon.setImageResource(2131231759)
                binding.bannerSwitch.setText(2132018622)
                binding.bannerSwitch.setOnClickListener {
                    binding.bannerSwitch.isChecked = false
                    NotificationSettings.requestNotificationPermission(this, pageName)

                    val filter = viewModel.liveRiskFilter.value as Filter
                    SafetyMapTracker.trackNotificationOnBanner(
                        filter,
                        mMap.projection.visibleRegion.latLngBounds,
                        mMap.cameraPosition.zoom
                    )
                }
                binding.bannerClose.setOnClickListener {
                    binding.permissionBanner.visibility = View.GONE
                }
            }
        }, 10000)
    }

    /**
     * Shows the location card. Its tag stores the place so doSaveLocation can tell whether the
     * card still shows it. The bookmark listener captures this object, so later taps change its
     * isSaved directly.
     */
    private fun showSelectLocation(location: GLocation) {
        binding.selectLocation.root.visibility = View.VISIBLE
        binding.selectLocation.root.tag = location
        binding.selectLocation.descriptionText.text = location.description
        binding.selectLocation.addressText.text = location.address

        updateSelectLocationBookmarkBtn(location)
        binding.selectLocation.bookmarkBtn.setOnClickListener {
            onClickSelectLocationBookmark(location)
        }
    }

    /**
     * Centers on the device position. With a stored GPS fix it moves at once. Otherwise it
     * requests a fresh fix and observes liveGPSLocation, ignoring cached values and positions
     * equal to myLocation. After the first new fix it removes every observer this activity holds
     * on that LiveData. Both paths then resolve the address as a gps place.
     */
    private fun updateMyLocationByGPS() {
        if (LocationHelper2.hasLocationPermission()) {
            val gpsLocation = LocationMgr.getInstance().gpsLocation
            if (gpsLocation == null || gpsLocation.latitude == null || gpsLocation.longitude == null) {
                LocationHelper2.requestLocation(false, true)
                LocationMgr.getInstance().liveGPSLocation.observe(this) { location ->
                    if (location != null && !location.isCached && location.latitude != null && location.longitude != null) {
                        val currentLatLng = LatLng(location.latitude!!.toDouble(), location.longitude!!.toDouble())
                        val lastLocation = myLocation
                        if (lastLocation != null && lastLocation.latitude == currentLatLng.latitude && lastLocation.longitude == currentLatLng.longitude) {
                            return@observe
                        }
                        myLocation = currentLatLng
                        moveCamera()
                        LocationMgr.getInstance().liveGPSLocation.removeObservers(this)

                        showGPSSelectView()
                    }
                }
            } else {
                myLocation = LatLng(gpsLocation.latitude!!.toDouble(), gpsLocation.longitude!!.toDouble())
                moveCamera()

                showGPSSelectView()
            }
        }
    }

    /**
     * Picks the first camera position without GPS, trying sources in order. First come lat and lng
     * from a VIEW deep link; numbers that fail to parse fall through to the next source. Next come
     * coordinates stored under the current postal code. Then the current location's coordinates,
     * which are stored for next time. Last is a fixed wide view at zoom 3.29. None of these places
     * a target marker.
     */
    private fun updateMyLocationWithoutGPS() {
        if (Intent.ACTION_VIEW == intent.action) {
            val uri = intent.data
            if (uri != null) {
                val lat = uri.getQueryParameter("lat")
                val lng = uri.getQueryParameter("lng")
                if (!lat.isNullOrBlank() && !lng.isNullOrBlank()) {
                    try {
                        val latLng = LatLng(lat.toDouble(), lng.toDouble())
                        myLocation = latLng
                        moveCamera(viewModel.getV1Zoom(), showTarget = false)
                        return
                    } catch (e: Throwable) {
                    }
                }
            }
        }
        if (LocationMgr.getInstance().currentLocation != null) {
            val currentLocation = LocationMgr.getInstance().currentLocation!!
            val lat = PreferenceStore.getDouble("current_lat" + currentLocation.postalCode)
            val lng = PreferenceStore.getDouble("current_lng" + currentLocation.postalCode)
            // A stored value of exactly 0.0 for either coordinate counts as not stored.
            if (lat == 0.0 || lng == 0.0) {
                if (currentLocation.latitude != null && currentLocation.longitude != null) {
                    val currentLatLng = LatLng(currentLocation.latitude!!.toDouble(), currentLocation.longitude!!.toDouble())
                    this.myLocation = currentLatLng
                    moveCamera(viewModel.getV1Zoom(), showTarget = false)
                    PreferenceStore.putDouble(
                        "current_lat" + currentLocation.postalCode,
                        currentLocation.latitude!!.toDouble()
                    )
                    PreferenceStore.putDouble(
                        "current_lng" + currentLocation.postalCode,
                        currentLocation.longitude!!.toDouble()
                    )
                } else {
                    this.myLocation = LatLng(37.43990670209243, -96.16791732609272)
                    moveCamera(zoom = 3.29f, showTarget = false)
                }
            } else {
                this.myLocation = LatLng(lat, lng)
                moveCamera(viewModel.getV1Zoom(), showTarget = false)
            }
        } else {
            myLocation = LatLng(37.43990670209243, -96.16791732609272)
            moveCamera(zoom = 3.29f, showTarget = false)
        }
    }

    /**
     * Applies the level's color and label to the risk button, but only when the level indexes
     * riskTextResList. riskColorResList must be at least as long as that list.
     */
    private fun updateRiskBtn(level: Int) {
        if (level >= 0 && level < viewModel.riskTextResList.size) {
            binding.riskCircle.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, viewModel.riskColorResList[level]))
            binding.riskBtn.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, 2131099829))
            binding.riskText.setTextColor(
                ColorStateList.valueOf(
                ContextCompat.getColor(
                this, 2131101026
            )
            ))
            binding.riskText.text = getString(viewModel.riskTextResList[level])
            binding.riskArrow.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, 2131101026))
        }
    }

    /**
     * Chooses the bookmark drawable and tint from isSaved; the saved tint also depends on night
     * mode.
     */
    private fun updateSelectLocationBookmarkBtn(location: GLocation) {
        if (location.isSaved) {
            binding.selectLocation.bookmarkBtn.setImageResource(2131231760)
            binding.selectLocation.bookmarkBtn.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        if (ThemeManager.isNightMode(ParticleApplication.instance)) 2131100043 else 2131100036
                    )
                )
        } else {
            binding.selectLocation.bookmarkBtn.setImageResource(2131231761)
            binding.selectLocation.bookmarkBtn.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                    this,
                    2131101614
                )
                )
        }
    }

    /**
     * Sets the label only for an index inside timeFilterTextResList.
     */
    private fun updateTimeFilterBtn(level: Int) {
        if (level >= 0 && level < viewModel.timeFilterTextResList.size) {
            binding.timeFilterText.text = getString(viewModel.timeFilterTextResList[level])
        }
    }

    /**
     * On each ACTION_DOWN, before normal dispatch, this hides floating panels the touch misses,
     * using their global visible rectangles. The event is always passed on afterwards, so the
     * tapped view still gets it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            if (binding.placeList.visibility == View.VISIBLE) {
                binding.placeList.getGlobalVisibleRect(rect)
                var result = false
                // A point on the edge counts as inside. The place list closes only when the touch
                // misses both the list and the search bar, so tapping the box keeps it open.
                if (ev.x < rect.left || ev.y < rect.top || ev.x > rect.right || ev.y > rect.bottom) {
                    result = true
                }

                binding.searchLayout.getGlobalVisibleRect(rect)
                if (ev.x < rect.left || ev.y < rect.top || ev.x > rect.right || ev.y > rect.bottom) {
                    if (result) {
                        binding.placeList.visibility = View.GONE
                    }
                }
            }

            if (binding.mapTypeList.visibility == View.VISIBLE) {
                binding.mapTypeList.getGlobalVisibleRect(rect)
                if (ev.x < rect.left || ev.y < rect.top || ev.x > rect.right || ev.y > rect.bottom) {
                    binding.mapTypeList.visibility = View.GONE
                }
            }

            if (binding.riskList.visibility == View.VISIBLE) {
                binding.riskList.getGlobalVisibleRect(rect)
                if (ev.x < rect.left || ev.y < rect.top || ev.x > rect.right || ev.y > rect.bottom) {
                    binding.riskList.visibility = View.GONE
                }
            }

            if (binding.timeFilterList.visibility == View.VISIBLE) {
                binding.timeFilterList.getGlobalVisibleRect(rect)
                if (ev.x < rect.left || ev.y < rect.top || ev.x > rect.right || ev.y > rect.bottom) {
                    binding.timeFilterList.visibility = View.GONE
                }
            }

            // The info text stays when infoBtn itself is tapped, so that button's own toggle
            // decides.
            if (binding.infoText.visibility == View.VISIBLE) {
                var result = false
                binding.infoText.getGlobalVisibleRect(rect)
                if (ev.x < rect.left || ev.y < rect.top || ev.x > rect.right || ev.y > rect.bottom) {
                    result = true
                }
                binding.infoBtn.getGlobalVisibleRect(rect)
                if (ev.x < rect.left || ev.y < rect.top || ev.x > rect.right || ev.y > rect.bottom) {
                    if (result) {
                        binding.infoText.visibility = View.GONE
                    }
                }
            }

            if (binding.selectLocation.root.visibility == View.VISIBLE) {
                val inCaseOfPopup = mapNotificationPopupVH?.isShow ?: false
                if (!inCaseOfPopup) {
                    binding.selectLocation.root.getGlobalVisibleRect(rect)
                    if (ev.x < rect.left || ev.y < rect.top || ev.x > rect.right || ev.y > rect.bottom) {
                        binding.selectLocation.root.visibility = View.GONE
                    }
                }
            }

            // Any touch outside the search bar hides the keyboard.
            binding.searchLayout.getGlobalVisibleRect(rect)
            if (ev.x < rect.left || ev.y < rect.top || ev.x > rect.right || ev.y > rect.bottom) {
                KeyboardUtils2.hideKeyboard(binding.followText)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.activity_safety_map
    }

    /**
     * Tracks the denial, shows the location banner and schedules the notification banner.
     */
    override fun handleDenyGPS() {
        SafetyMapTracker.trackGPSResult(false)
        showGPSSwitchDialog()
        showNotificationSwitchDialog()
    }

    override fun handleGrantGPS() {
        onGrantGPSPermission()
    }

    /**
     * When this is the only activity in its task, a fixed home deep link is started before
     * finishing. The custom exit animation is applied after the finish.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://home?tab=channel&channel=k122714")))
        }
        super.onBackPressed()
        overridePendingTransition(0, 2130772054)
    }

    /**
     * Each time the camera settles, this clears the helper's markers, notifies the helper and
     * refetches for the new bounds and zoom.
     */
    override fun onCameraIdle() {
        if (mMap == null) {
            return
        }

        mMap.cameraPosition.toString()
        sMapHelper?.clear()
        sMapHelper?.onCameraIdle()
        fetchMapData()
    }

    /**
     * Loads view model data and registers the result launcher, then reads the deep link. marker_id
     * and s are stored. A URI containing OPEN_SEX_OFFENDER selects type 1; otherwise a marker id
     * selects type 0. postValue delivers the type on a later main-thread pass. A plain launch
     * leaves selectedType false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initData()
        startActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                viewModel.getSavedLocationList(null)
            }

        if (Intent.ACTION_VIEW == intent.action) {
            val uri = intent.data
            if (uri != null) {
                passMarkerId = uri.getQueryParameter("marker_id")
                source = uri.getQueryParameter("s")
            }
            if (!passMarkerId.isNullOrEmpty()) {
                if (intent.data.toString().contains(OPEN_SEX_OFFENDER)) {
                    viewModel.liveMapType.postValue(1)
                } else {
                    viewModel.liveMapType.postValue(0)
                }
                selectedType = true
            } else if (intent.data.toString().contains(OPEN_SEX_OFFENDER)) {
                selectedType = true
                viewModel.liveMapType.postValue(1)
            }
        }

        reportClickPushWebUrl()
    }

    /**
     * Removes the keyboard listener added in initSearchView.
     */
    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils2.removeKeyboardListener(window, binding.followText)
    }

    /**
     * Calls super first, then hides the built-in controls and creates the helper. It shows the
     * location layer only with permission, listens for camera idle, sets up clustering and places
     * the first camera position. Fetching is left to onCameraIdle.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)

        setMapUI()

        sMapHelper = NewSafetyMapHelper(this, googleMap, viewModel)
        if (LocationHelper2.hasLocationPermission()) {
            mMap?.setMyLocationEnabled(true)
        }
        mMap?.setOnCameraIdleListener(this)
        sMapHelper?.initClusterManager()

        updateMyLocationWithoutGPS()
    }

    /**
     * After any permission result, if notifications are now on, this hides the banner when it
     * shows the notification prompt. It also hands a kept location to doSaveLocation once,
     * clearing toSaveLocation.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (NotificationSettings.getInstance().isSystemEnabled) {
            if (binding.permissionBanner.visibility == View.VISIBLE) {
                if (binding.bannerSwitch.text == getText(2132018622)) {
                    binding.permissionBanner.visibility = View.GONE
                }
            }
            if (toSaveLocation != null) {
                doSaveLocation(toSaveLocation)
                toSaveLocation = null
            }
        }
    }

    /**
     * Rechecks permissions each time the screen returns. A granted location permission while the
     * banner shows runs the grant steps. Enabled notifications hide their prompt and save a kept
     * location.
     */
    override fun onResume() {
        super.onResume()

        if (LocationHelper2.hasLocationPermission()) {
            if (binding.permissionBanner.visibility == View.VISIBLE) {
                onGrantGPSPermission()
            }
        }

        if (NotificationSettings.getInstance().isSystemEnabled) {
            if (binding.permissionBanner.visibility == View.VISIBLE) {
                if (binding.bannerSwitch.text == getText(2132018622)) {
                    binding.permissionBanner.visibility = View.GONE
                }
            }
            if (toSaveLocation != null) {
                doSaveLocation(toSaveLocation)
                toSaveLocation = null
            }
        }
    }


    /**
     * Starts the visible-time measurement that onStop reports with source.
     */
    override fun onStart() {
        super.onStart()
        mReadStart = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        SafetyMapTracker.trackDuration(System.currentTimeMillis() - mReadStart, source)
    }

    /**
     * At critical memory pressure the map and helper state are cleared and reloaded for the
     * current view; other levels go to super.
     */
    @SuppressLint("MissingSuperCall")
    override fun onTrimMemory(level: Int) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            clear()
            fetchMapData()
        } else {
            super.onTrimMemory(level)
        }
    }

    /**
     * Binds views from the container and pads the bottom for the navigation bar. It offsets the
     * back button 22 dp below the status bar, builds the selectors and search, wires the buttons,
     * shows the permission prompts and observes marker results. All code that uses binding must
     * run after this.
     */
    override fun renderContentLayout(container: ViewGroup?) {
        binding = ActivitySafetyMapBinding.bind(container!!)

        binding.root.setPadding(0, 0, 0, VideoAlbumUtils.getNavigationBarHeight(this))
        val headContainerParam = binding.backBtn.layoutParams as ViewGroup.MarginLayoutParams
        headContainerParam.topMargin = DisplayUtils.getStatusBarHeight() + DisplayUtils.dpToPx(22)

        initTopSelectorView()

        initSearchView()

        binding.savedLocationBtn.visibility = View.VISIBLE
        binding.savedLocationBtn.setOnClickListener {
            onClickSaveLocationList()
        }

        binding.gpsBtn.setOnClickListener {
            onClickGPSBtn()
        }

        binding.backBtn.setOnClickListener {
            onBackPressed()
        }

        // Builds the info text for the current map type. For type 1 the disclaimer and FAQ phrases
        // inside the longer text become clickable spans, so each phrase must occur in that text.
        // Each tap toggles the text.
        binding.infoBtn.setOnClickListener {
            val infoContent: CharSequence
            if (viewModel.liveMapType.value == 1) {
                val spannable = SpannableString(getString(2132018616))
                val termText = getString(2132018617)
                val faqText = getString(2132018618)
                val termStart = spannable.indexOf(termText)
                val faqStart = spannable.indexOf(faqText)
                spannable.setSpan(getTermClickableSpan(), termStart, termText.length + termStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spannable.setSpan(getFAQClickableSpan(), faqStart, faqText.length + faqStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                infoContent = spannable
            } else {
                infoContent = getString(2132018615)
            }
            binding.infoText.text = infoContent
            // LinkMovementMethod lets the clickable spans receive taps.
            binding.infoText.movementMethod = LinkMovementMethod.getInstance()
            binding.infoText.visibility =
                if (binding.infoText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        // Each tap animates by 0.3 zoom levels; for example, 15.0 becomes 15.3.
        binding.zoomInBtn.setOnClickListener {
            mMap?.apply {
                animateCamera(CameraUpdateFactory.zoomTo(cameraPosition.zoom + 0.3f))
            }
        }

        binding.zoomOutBtn.setOnClickListener {
            mMap?.apply {
                animateCamera(CameraUpdateFactory.zoomTo(cameraPosition.zoom - 0.3f))
            }
        }

        // The notification check runs 10 s later and may replace the location prompt in the shared
        // banner.
        showGPSSwitchDialog()
        showNotificationSwitchDialog()

        // An empty result with no isSexOffender flag selects type 1, and anything else selects
        // type 0. The observer runs while selectedType is still false, so the controls switch
        // without a refetch. Then, when fewer than 10 scattered points arrive at zoom of at least
        // getAggZoom(), the info text is shown at most once per 24 hours. Example: 4 points, last
        // shown 30 h ago, so it shows and stores now.
        viewModel.markerResult.observe(this) { result ->
            // choose the map type on the first result unless one is already selected
            if (!selectedType) {
                if (result.aggregatedPointsList?.list.isNullOrEmpty()
                    && result.scatteredPointsList?.list.isNullOrEmpty()
                    && result.aggregatedPointsList?.isSexOffender != true
                    && result.scatteredPointsList?.isSexOffender != true) {
                    viewModel.liveMapType.value = 1
                } else {
                    viewModel.liveMapType.value = 0
                }
            }
            val scatteredPointsList = result.scatteredPointsList
            if (scatteredPointsList != null && scatteredPointsList.list.size < 10) {
                if (mMap?.cameraPosition?.zoom != null && mMap?.cameraPosition?.zoom!! >= viewModel.getAggZoom()) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - PreferenceStore.getLong(0L, lastAutoShowInfoKey) >= 86400000L) {
                        binding.infoText.text =
                            if (scatteredPointsList.isSexOffender) getString(2132018591) else getString(2132018615)
                        binding.infoText.visibility = View.VISIBLE
                        PreferenceStore.putLong(currentTimeMillis, lastAutoShowInfoKey)
                    }
                }
            }
        }
    }

    override fun showActionBar(): Boolean {
        return false
    }

    /**
     * OPEN_SEX_OFFENDER is searched for in the deep-link URI string in onCreate to open map type
     * 1.
     */
    companion object {
        const val OPEN_CRIME_MAP = "opencrimemap"
        const val OPEN_SEX_OFFENDER = "opensexoffender"
    }
}
