/*
 * A debug screen that lets a tester pick ad options from lists supplied by a view model, choose a
 * placement id from a popup, and load an ad with those choices. On create it wires the views and
 * buttons, asks the view model for its data and collects the UI state. Each AdDebugInfo state
 * refreshes the lists and the popup, and copies the selected values into the fields below. The
 * load button reads those fields: an interstitial format builds a request and loads through
 * AdLoader, while a native format passes the values to AdActivity as intent extras.
 */
package com.almevia.msp.debug

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.almevia.msp.api.AdFormat
import com.almevia.msp.api.AdLoader
import com.almevia.msp.api.AdRequest
import com.almevia.msp.api.InterstitialAd
import com.almevia.msp.api.MSPAd
import com.almevia.msp.debug.datasource.AdDebugHardCodedDataSource
import com.almevia.msp.debug.repository.AdDebugDataRepository
import com.almevia.msp.debug.state.AdDebugInfoUiState
import com.almevia.msp.debug.ui.TitledListView
import com.almevia.msp.debug.viewmodel.AdDebugViewModel
import com.almevia.msp.debug.viewmodel.AdDebugViewModelFactory
import com.almevia.msp.util.Logger
import kotlinx.coroutines.launch
import kotlin.time.measureTime
import androidx.appcompat.app.AppCompatActivity

class DebugActivity: AppCompatActivity() {

    private var ad: MSPAd? = null
    /**
     * Set from the selected network and format in handleAdDebugInfo and read only there, to decide
     * which option lists are visible.
     */
    private var isNova: Boolean = false
    private var isInterstitial: Boolean = false

    private lateinit var tvPlacementId: TextView
    private lateinit var loadButton: View
    private lateinit var destroyButton: View
    private lateinit var titledAdNetworkListView: TitledListView
    private lateinit var titledAdFormatListView: TitledListView
    private lateinit var titledAdCreativeTypeListView: TitledListView
    private lateinit var titledAdLayoutListView: TitledListView
    private lateinit var titledAdHighEngagementListView: TitledListView

    /**
     * The repository reads a hard-coded data source; the factory is built lazily, so the view
     * model receives it on first access.
     */
    private val repository = AdDebugDataRepository(AdDebugHardCodedDataSource())
    private val viewModelFactory by lazy {
        AdDebugViewModelFactory(repository)
    }
    private val viewModel: AdDebugViewModel by viewModels { viewModelFactory }

    /**
     * Defaults used until the first AdDebugInfo state replaces them with the selected items'
     * values. placementId stays empty until an item is picked from the popup, and loadAd refuses
     * to load while it is empty.
     */
    private var network: String = "Nova"
    private var format: String = "Interstitial"
    private var creativeType: String = "Video"
    private var layout: String = "Vertical"
    private var highEngagement: String = "no"
    private var placementId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug)
        tvPlacementId = findViewById(R.id.tv_placement_id)
        titledAdNetworkListView = findViewById(R.id.titledAdNetworkListView)
        titledAdFormatListView = findViewById(R.id.titledAdFormatListView)
        titledAdCreativeTypeListView = findViewById(R.id.titledAdCreativeTypeListView)
        titledAdLayoutListView = findViewById(R.id.titledAdLayoutListView)
        titledAdHighEngagementListView = findViewById(R.id.titledAdHighEngagementListView)
        loadButton = findViewById(R.id.load_ad)
        loadButton.setOnClickListener {
            loadAd()
        }
        destroyButton = findViewById(R.id.destroy_ad)
        destroyButton.setOnClickListener {
            // Destroys the held ad, if any, and clears the reference so a second tap does nothing.
            ad?.destroy()
            ad = null
        }
        // Requests the debug data; the states it produces reach handleAdDebugInfo through
        // observeUiState.
        viewModel.fetchResources()
        observeUiState()
    }

    /**
     * Builds a modal popup that lists placement ids under the given anchor view. Picking an item
     * stores it, shows it in tvPlacementId and closes the popup.
     */
    private fun getListPopupMenu(anchorView: View, itemList: List<String>)  =
        ListPopupWindow(applicationContext, null, androidx.appcompat.R.attr.editTextStyle).apply {

        val adapter: ArrayAdapter<String> = ArrayAdapter(applicationContext, R.layout.simple_dropdown_item_1line, itemList)
        this.setAdapter(adapter)
        // anchor the listPopupMenu on the anchorView
        this.anchorView = anchorView
        // modal popup, so it takes the focus
        this.isModal = true
        this.setOnItemClickListener(AdapterView.OnItemClickListener { _, _, position, _ ->
            placementId = itemList[position]
            tvPlacementId.text = placementId
            dismiss()
        })
    }

    /**
     * Runs for every AdDebugInfo state. The popup is rebuilt and the click listener replaced each
     * time, so a tap always opens the latest placement list.
     */
    private fun handleAdDebugInfo(state: AdDebugInfoUiState.AdDebugInfo) {
        titledAdNetworkListView.setList(state.networks)
        titledAdFormatListView.setList(state.formats)
        titledAdCreativeTypeListView.setList(state.creativeTypes)
        titledAdLayoutListView.setList(state.layouts)
        titledAdHighEngagementListView.setList(state.highEngagements)
        val listPopupMenu = getListPopupMenu(tvPlacementId, state.placementIds)
        tvPlacementId.setOnClickListener {
            listPopupMenu.show()
        }

        // These checks match the display text, while the fields below store each item's value. For
        // example, isNova is true only if the selected network's text is exactly "Nova".
        isNova = state.networks.any { it.selected && TextUtils.equals(it.text, "Nova") }
        isInterstitial = state.formats.any { it.selected && TextUtils.equals(it.text, "Interstitial") }

        // first throws if a list has no selected item, so every list in the state needs at least
        // one selected entry.
        network = state.networks.first { it.selected }.value
        format = state.formats.first { it.selected }.value
        creativeType = state.creativeTypes.first { it.selected }.value
        layout = state.layouts.first { it.selected }.value
        highEngagement = state.highEngagements.first { it.selected }.value

        // The creative type list shows for Nova; layout and high engagement show only for a Nova
        // interstitial. For example, Nova with Native shows creative type and hides the other two.
        titledAdCreativeTypeListView.visibility = (isNova).visibleOrGone()
        titledAdLayoutListView.visibility = (isNova && isInterstitial).visibleOrGone()
        titledAdHighEngagementListView.visibility = (isNova && isInterstitial).visibleOrGone()
    }

    private fun loadAd() {
        Logger.info(
            TAG,
            "begin loadAd: placementId = $placementId, network = $network, format = $format, creativeType = $creativeType, layout = $layout, highEngagement = $highEngagement"
        )
        // An empty placement stops here with a snackbar, before any request is built.
        if (placementId.isEmpty()) {
            Snackbar.make(findViewById(android.R.id.content), resources.getText(R.string.msg_need_a_placementid), Snackbar.LENGTH_LONG).show()
            return
        }

        // Any format that matches neither value does nothing beyond the log line above.
        if (format == convertToValue("Interstitial")) {
            loadInterstitialAd()
        } else if (format == convertToValue("Native")) {
            loadNativeAd()
        }
    }

    private fun loadInterstitialAd() {
        // On a load event the listener fetches the ad from a new AdLoader by placement id. A null
        // result is logged and ignored. Only an InterstitialAd is shown, with a toast for
        // feedback; any other type is only logged.
        val adLoadListener = object : AdListenerAdapter() {
            override fun onAdLoaded(placementId: String) {
                Logger.info(TAG, "Ad load event received. placementId: $placementId. Fetching ads from cache...")
                val ad = AdLoader().getAd(placementId)
                if (ad == null) {
                    Logger.info(TAG, "Got null ad from cache. placementId: $placementId")
                    return
                }
                Logger.info(TAG, "Got ad from cache. placementId: $placementId. adInfo: ${ad.adInfo}")
                Logger.info(TAG, "Interstitial Ad loaded.")
                if (ad is InterstitialAd) {
                    ad.setOnAdFeedbackListener {
                        Toast.makeText(this@DebugActivity, "Thanks for your feedback", Toast.LENGTH_SHORT).show()
                    }
                    ad.show(this@DebugActivity)
                } else {
                    Logger.info(TAG, "Wrong ad format: ad is not an interstitial ad")
                }
            }
        }
        // The request uses the application context and the chosen placement. The custom params,
        // including the JSON config text, are fixed and do not change with the selections; only
        // the test params follow the current choices.
        val request =
            AdRequest.Builder(AdFormat.INTERSTITIAL)
                .setContext(applicationContext)
                .setPlacement(placementId)
                .setCustomParams(
                    mapOf(
                        "user_id" to "100000000",
                        "msp_ad_config" to """
                                {
                                  "placement_id": "demo-android-interstitial",
                                  "auction_timeout": 8000,
                                  "bidders": [
                                    {
                                      "name": "msp",
                                      "bidder_placement_id": "demo-android-interstitial"
                                    }
                                  ]
                                }""".trimIndent()
                    )
                )
                .setTestParams(getTestParams(network, creativeType, layout, highEngagement))
                .build()

        Logger.info(TAG, "AdLoader.loadAd() start.")
        Toast.makeText(this, resources.getText(R.string.msg_loading_ad), Toast.LENGTH_SHORT).show()
        // Times how long the loadAd call takes to return, logged in whole milliseconds.
        val duration = measureTime {
            AdLoader().loadAd(placementId, adLoadListener, request)
        }
        Logger.info(TAG, "AdLoader.loadAd() end. DURATION: ${duration.inWholeMilliseconds} ms")
    }

    private fun loadNativeAd() {
        // Native ads are loaded in AdActivity. The selections travel as string extras, so the
        // receiving activity must read them under these same keys.
        startActivity(
            Intent(this, AdActivity::class.java).apply{
                putExtra("key_network", network)
                putExtra("key_format", format)
                putExtra("key_creative_type",creativeType)
                putExtra("key_layout",layout)
                putExtra("key_high_engagement",highEngagement)
                putExtra("key_placement_id", placementId)
            }
        )
    }

    private fun observeUiState() = lifecycleScope.launch {
        // Collection runs only while the activity is at least started, suspends when it falls
        // below that, and is cancelled with the lifecycle scope on destroy.
        lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { uiState ->
                when(uiState) {
                    AdDebugInfoUiState.Loading -> {
                        // nothing to do while loading
                    }

                    is AdDebugInfoUiState.AdDebugInfo -> {
                        handleAdDebugInfo(uiState)
                    }

                    is AdDebugInfoUiState.Error -> {
                        // Errors are only logged; the lists keep whatever they last showed.
                        Logger.info(TAG, "an error occurred when collect uiState. errorCode = ${uiState.code}, errorMsg = ${uiState.msg}")
                    }
                }
            }
        }
    }
}
