/*
 * Shows one local event as a web page and lets the user share it, add it to the device calendar,
 * open its address in a map app or open another detail screen. The event comes either from a VIEW
 * intent, whose id query parameter is fetched through the view model, or from a serializable
 * "event" extra; if no event results, the activity finishes. initView runs once the event is
 * known: it loads the page and wires the share and calendar taps. Calendar inserts all go through
 * addCalendar, called directly for a single time range or with the index picked in
 * LocalEventVariousTimeFragment when there are several.
 */
package com.renteto.feature.content.localevents

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.widget.FrameLayout
import androidx.activity.viewModels
import com.renteto.data.ShareData
import com.renteto.feature.share.ShareAppActivity
import com.renteto.feature.videocreator.utils.VideoAlbumUtils
import com.renteto.infra.ui.BaseToolbarActivity
import app.ui.binding.WebViewBinding
import app.work3.DisplayUtils
import events.v1.Events
import app.dispatch2.DetailClickListener

class LocalEventDetailActivity : BaseToolbarActivity(), DetailClickListener {

    /**
     * Scoped to this activity; fetchEventDetail delivers the event for deep links, and addCalendar
     * is given the event id after each calendar insert.
     */
    val viewModel: LocalEventsViewModel by viewModels()
    /**
     * Null until parseIntent resolves it; later uses read it through safe calls.
     */
    var localEvent: Events.Event? = null
    var binding: WebViewBinding? = null
    // The app's own site (a trusted host), so the page's NBJS calls (more, time, location) are run.
    private val baseUrl = "https://h5.portal.example/mp/events/detail/"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        // Bottom padding equal to the navigation bar height keeps the content clear of it.
        binding?.root?.setPadding(0, 0, 0, VideoAlbumUtils.getNavigationBarHeight(this))
        setContentView(binding?.root)
        // Runs after setContentView because initView, reached from here, needs binding to be set.
        parseIntent()
        // Both icons are placed 8 dp below the status bar; the casts expect FrameLayout layout
        // params.
        val topMargin = DisplayUtils.statusBarHeight()
        (binding?.backIcon?.layoutParams as FrameLayout.LayoutParams).apply {
            this.topMargin = DisplayUtils.dpToPx(8) + topMargin
        }
        (binding?.closeIcon?.layoutParams as FrameLayout.LayoutParams).apply {
            this.topMargin = DisplayUtils.dpToPx(8) + topMargin
        }
        binding?.backIcon?.setOnClickListener { onBackPressed() }
    }

    private fun parseIntent() {
        if (Intent.ACTION_VIEW == intent.action) {
            val id = intent.data?.getQueryParameter("id")
            // The id is passed on even when the query parameter is missing; a null event closes
            // the screen, otherwise initView runs inside the callback.
            viewModel.fetchEventDetail(id) { event ->
                localEvent = event
                if (localEvent == null)
                    finish()
                else
                    initView()
            }
        } else {
            localEvent = intent.getSerializableExtra("event") as? Events.Event
            if (localEvent == null)
                finish()
            else
                initView()
        }
    }

    fun initView() {
        // addCalendar rebuilds this same URL as the calendar description.
        val url = "$baseUrl${localEvent?.id}"
        binding?.webView?.loadUrl(url)
        // The close icon opens the share screen with the title, page URL and cover; sourcePage
        // carries this activity's class name.
        binding?.closeIcon?.setOnClickListener {
            val data = ShareData(localEvent?.title, "", url, localEvent?.cover).apply {
                purpose = ShareData.Purpose.WEB_SHARE
            }
            val intent = Intent(this@LocalEventDetailActivity, ShareAppActivity::class.java).apply {
                putExtra("shareData", data)
                putExtra("sourcePage", localClassName)
            }
            startActivity(intent)
        }
        binding?.webContainer?.setOnClickListener {
            // With a null list the tap does nothing.
            if (localEvent?.timeRangeList != null) {
                // Several time ranges let the user pick one; otherwise add the first directly
                if (localEvent?.timeRangeList!!.size > 1) {
                    onVariousTimeClick()
                } else {
                    addCalendar(0)
                }
            }
        }
        LocalEventTracker.logDetailPage(localEvent)
    }

    /**
     * Reads timeCalendarList; a null or empty list, or a position outside its indices, skips the
     * insert, the log and the view-model call.
     */
    private fun addCalendar(position: Int) {
        val timeCalendar = localEvent?.timeCalendarList
        if (!timeCalendar.isNullOrEmpty() && position in timeCalendar.indices) {
            val time = timeCalendar[position]
            val start = time.start
            val end = time.end
            val intent = Intent(Intent.ACTION_INSERT).apply {
                data = CalendarContract.Events.CONTENT_URI
                // Multiplying by 1000 turns seconds into the milliseconds these extras take, so a
                // start of 1,700,000,000 becomes 1,700,000,000,000.
                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start * 1000)
                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end * 1000)
                putExtra(CalendarContract.Events.TITLE, localEvent?.title)
                putExtra(CalendarContract.Events.DESCRIPTION, baseUrl + localEvent?.id)
                putExtra(CalendarContract.Events.EVENT_LOCATION, localEvent?.address)
                putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
            }
            startActivity(intent)
            LocalEventTracker.logClickAddCalendar(localEvent)
            viewModel.addCalendar(localEvent?.id)
        }
    }

    override fun clickMoreDetail() {
        val intent = Intent(this, LocalEventOriDetailActivity::class.java)
        // The whole event is passed under the "event" key, the same key parseIntent reads here.
        intent.putExtra("event", localEvent)
        startActivity(intent)
        LocalEventTracker.logClickMore(localEvent)
    }

    override fun onWebClickLocation() {
        // A geo URI with 0,0 and a q parameter asks the maps app to search by the address text
        // instead of coordinates. Reserved characters such as # and & are escaped; spaces and
        // commas stay as they are.
        val uri = Uri.parse("geo:0,0?q=${Uri.encode(localEvent?.address, " ,")}")
        val mapIntent = Intent(Intent.ACTION_VIEW, uri)
        // Restricting the intent to this package means only that maps app receives it.
        mapIntent.setPackage("com.google.android.apps.maps")
        startActivity(mapIntent)
    }

    override fun onVariousTimeClick() {
        // Does nothing until an event is loaded; the index picked in the fragment goes to
        // addCalendar.
        localEvent?.let {
            LocalEventVariousTimeFragment.show(
                supportFragmentManager,
                it
            ) { index ->
                addCalendar(index)
            }
        }
    }
}
