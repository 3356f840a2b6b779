/*
 * Shows a local event's source page in a web view and lets the user add one of the event's time
 * periods to the device calendar. The event arrives as a serializable intent extra under "event",
 * and without it the screen closes at once. Tapping the share icon adds the only period directly.
 * When timeRangeList has more than one entry, it opens LocalEventVariousTimeFragment instead, and
 * the index picked there is fed back into addCalendar.
 */
package com.renteto.feature.content.localevents

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.widget.FrameLayout
import androidx.activity.viewModels
import app.ui.binding.WebPageBinding
import com.renteto.infra.ui.BaseToolbarActivity
import events.v1.Events
import app.work3.DisplayUtils

class LocalEventOriDetailActivity : BaseToolbarActivity() {

    var binding: WebPageBinding? = null
    val viewModel: LocalEventsViewModel by viewModels()

    var localEvent: Events.Event? = null

    private val baseUrl = "https://h5.app.example/mp/events/detail/"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebPageBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        // A missing extra, or one of another type, gives null here, so the activity finishes below
        // before any listener is set.
        localEvent = intent.getSerializableExtra("event") as? Events.Event
        if (localEvent == null) {
            finish()
            return
        }
        localEvent?.sourceUrl?.let {
            binding?.webView?.loadUrl(it)
        }
        // keep the back icon below the status bar
        val statusBarHeight = DisplayUtils.getStatusBarHeight()
        (binding?.backIcon?.layoutParams as FrameLayout.LayoutParams).topMargin = DisplayUtils.dpToPx(8) + statusBarHeight
        binding?.backIcon?.setOnClickListener { onBackPressed() }

        binding?.shareIcon?.setOnClickListener {
            // A null timeRangeList makes the tap do nothing. With zero or one entry, index 0 is
            // tried, and addCalendar returns quietly if timeCalendarList has no such slot.
            if (localEvent?.timeRangeList != null) {
                if (localEvent?.timeRangeList!!.size > 1) {
                    onVariousTimeClick()
                } else {
                    addCalendar(0)
                }
            }
        }
    }

    private fun onVariousTimeClick() {
        val events = localEvent ?: return
        LocalEventVariousTimeFragment.show(supportFragmentManager, events) { addCalendar(it) }
    }

    private fun addCalendar(index: Int) {
        val localEvent = localEvent ?: return
        val timeCalendarList = localEvent.timeCalendarList?.takeUnless { it.isEmpty() } ?: return
        // Indexes come from the picker's callback, so they are bounds-checked against
        // timeCalendarList before use.
        if (index < 0 || index >= timeCalendarList.size) {
            return
        }
        val period = timeCalendarList[index]
        val start = period.start
        val end = period.end

        val intent = Intent(Intent.ACTION_INSERT).apply {
            data = CalendarContract.Events.CONTENT_URI
            // Period bounds are multiplied by 1000 because the calendar extras take milliseconds,
            // so a start of 1700000000 becomes 1700000000000.
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start * 1000)
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end * 1000)
            putExtra(CalendarContract.Events.TITLE, localEvent.title)
            // The description is the detail-page base address followed by the event id.
            putExtra(CalendarContract.Events.DESCRIPTION, baseUrl + localEvent.id)
            putExtra(CalendarContract.Events.EVENT_LOCATION, localEvent.address)
            putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
        }

        startActivity(intent)
        viewModel.addCalendar(localEvent.id)
    }
}
