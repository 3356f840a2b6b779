/*
 * Shows a Compose page of local events and asks an activity-scoped view model to load popular
 * events, local events and categories. Channel, location and page settings come from the fragment
 * arguments. Loading starts at view creation unless the arguments turn it off, or later through
 * startShowContent. After a fetch callback has fired, a location update with a different postal
 * code triggers a reload. The page's callback passes this view's hit rect to a HomeChannelFragment
 * parent.
 */
package com.renteto.feature.content.localevents

import com.renteto.R
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.fragment.app.activityViewModels
import com.renteto.data.location.LocationMgr
import com.renteto.feature.content.localevents.compose.LocalEventsPage
import com.renteto.feature.home.tab.channel.HomeChannelFragment
import com.renteto.nbui.arch.BaseFragment
import app.source.SourcePage
import app.weather.Location2

class LocalEventFragment : BaseFragment() {

    /**
     * Set only by the fetch callbacks. Until then, location changes are ignored and
     * startShowContent still triggers a load.
     */
    private var hasShowed = false

    var currentChannelId: String? = null

    var mSourceType = -1

    var mActionSource: SourcePage? = null

    var mChannelName: String? = null

    var mChannelLat: String? = null

    var mChannelLon: String? = null

    var mPageName: String? = null

    var mChannelType: String? = null

    var mActionBarTitle: String? = null

    private var mbLoadContentWhenInit = false

    private var mEnableRefresh = true

    private var lastLocation: Location2? = null

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance and
     * its loaded data.
     */
    private val viewModel by activityViewModels<LocalEventsViewModel>()

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_local_events
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        composeView.setContent {
            // The interop connection lets nested scrolling in the Compose content reach the
            // enclosing View hierarchy.
            Surface(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
                LocalEventsPage(viewModel) {
                    val rect = Rect()
                    view.getHitRect(rect)
                    val parent = parentFragment
                    if (parent is HomeChannelFragment) {
                        parent.adjustHeadSearchBarIfNeeded(rect)
                    }
                }
            }
        }
        // Without arguments, no field is filled, no load starts and no location observer is
        // registered.
        val args = arguments ?: return
        mSourceType = args.getInt("source_type")
        mActionSource = args.getSerializable("action_source") as SourcePage?
        currentChannelId = args.getString("channelid")
        mChannelName = args.getString("channelname")
        mChannelLat = args.getString("latitude")
        mChannelLon = args.getString("longitude")
        mPageName = args.getString("page_name")
        mChannelType = args.getString("channel_type")
        mActionBarTitle = args.getString("actionBarTitle")
        // Defaults to true, so a missing key loads right away.
        mbLoadContentWhenInit = args.getBoolean("load_content_when_init", true)
        mEnableRefresh = args.getBoolean("enableRefresh", true)
        if (mbLoadContentWhenInit) {
            refresh()
        }

        // Seeds the comparison baseline, so a later update with the same postal code does not
        // reload.
        lastLocation = LocationMgr.getInstance().currentLocation
        LocationMgr.getInstance().liveCurrentLocation.observe(viewLifecycleOwner) {
            onLocationChanged(it)
        }
    }

    // Reloads shown content when the location's postal code changes.
    private fun onLocationChanged(newLocation: Location2?) {
        if (hasShowed && newLocation != null) {
            // TextUtils.equals treats two null postal codes as equal, so repeated missing codes do
            // not reload.
            if (lastLocation == null || !TextUtils.equals(newLocation.postalCode, lastLocation?.postalCode)) {
                lastLocation = newLocation
                refresh()
            }
        }
    }

    private fun refresh() {
        // Either fetch's callback marks the content as shown; the three requests are issued back
        // to back.
        viewModel.fetchPopularEventList {
            hasShowed = true
        }
        viewModel.fetchLocalEventList {
            hasShowed = true
        }
        viewModel.fetchCategory()
    }

    /**
     * Loads only if no fetch callback has fired yet, as when load_content_when_init was false.
     */
    fun startShowContent() {
        if (!hasShowed) {
            refresh()
        }
    }
}
