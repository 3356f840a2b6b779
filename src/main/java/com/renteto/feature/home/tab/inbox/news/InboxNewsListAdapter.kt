/*
 * Feeds the inbox news list. It holds the rows, picks one of three holder types per row, and
 * supplies Today and Earlier header bitmaps at group boundaries. refreshData rebuilds dataList
 * from the incoming list, then prepends an optional NBot daily pulse card and after that an
 * optional push alert, so the alert ends up above the pulse. Alert button taps arrive through the
 * activity-scoped InboxNewsViewModel and the pulse through NiaViewModel, and both paths end in
 * fragment.loadData(). Both observers use the fragment's viewLifecycleOwner, so the adapter must
 * be created while the fragment's view exists.
 */
package com.renteto.feature.home.tab.inbox.news

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import config.AppConfig
import app.ui.binding.LinearInflatedBinding
import com.renteto.R
import com.renteto.data.PushData
import com.renteto.feature.home.tab.inbox.message.onItemClickListener
import com.renteto.feature.nia.data.AssistantOption
import com.renteto.feature.nia.ui.NiaViewModel
import com.renteto.feature.push.NotificationSettings
import com.renteto.feature.settings.notification.ManagePushHelper
import app.work3.DisplayUtils
import app.callback.EventBus
import flags.AdFeatureFlag
import app.auth.ViewInflater
import recycler.StickyHeaderAdapter
import config.RemoteConfig
import app.sticky.StickyHeaderProvider
import app.util.TimeFormatter

class InboxNewsListAdapter(
    private val context: FragmentActivity,
    private val fragment: InboxNewsFragment
) : StickyHeaderAdapter<BaseInboxNewsItemVH, PushData>(), StickyHeaderProvider {

    companion object {
        /**
         * One day in milliseconds (86,400,000), the split between Today and Earlier.
         */
        private const val ONE_DAY_MILLS = 1000 * 3600 * 24L
    }

    private var clickListener: onItemClickListener<PushData>? = null
    private var feedbackListener: View.OnClickListener? = null
    private val dataList = mutableListOf<PushData?>()
    private var todayGroupBitmap: Bitmap? = null
    private var earlierGroupBitmap: Bitmap? = null
    private var nBotDailyPulse: NBotDailyPulse? = null
    /**
     * Cleared once the alert is dismissed, so later refreshes stop re-adding it.
     */
    private var showNotificationTip = true
    /**
     * Forces refreshData to rebuild even when the incoming list matches by rid and rtype.
     */
    private var removeHappened = false

    init {
        initGroupBitmap()
        observeClickEvent()
        // The pulse is fetched only when the app is not restricted and the remote flag is on. The
        // flag falls back to its own default value.
        var shouldFetch = !AppConfig.isRestricted()
        if (shouldFetch) {
            val featureFlag = AdFeatureFlag.NIA_INBOX_BRIEFING
            if (!RemoteConfig.instance.getBoolean(featureFlag.remoteKey(), featureFlag.defaultValue)) {
                shouldFetch = false
            }
        }
        if (shouldFetch) {
            getNBotDailyPulse()
        }
    }

    override fun getData(): MutableList<out PushData?> = dataList

    override fun enableSticky(): Boolean {
        return false
    }

    /**
     * The alert and the pulse never get a header. The first real row always does, whether it sits
     * at 0, after the alert or after the pulse. Later rows get one only where the list crosses
     * from within a day to older. Example: previous row 2h old and current row 30h old gives 30h >
     * 24h and 2h < 24h, so a header is drawn.
     */
    override fun isGroupHeader(position: Int): Boolean {
        if (position < 0 || position >= dataList.size) {
            return false
        }
        val current = dataList[position]
        val prev = if (position > 0) dataList[position - 1] else null
        if (position == 0 && current is PushAlert) {
            return false
        }
        if (position == 0 && current is NBotDailyPulse) {
            return false
        }
        if (position == 1 && current is NBotDailyPulse) {
            return false
        }
        if (position == 0) {
            return true
        }
        if ((position == 1 && dataList[0] is PushAlert) || prev is NBotDailyPulse) {
            return true
        }
        val now = System.currentTimeMillis()
        return current != null &&
            prev != null &&
            now - current.unixTime > ONE_DAY_MILLS &&
            now - prev.unixTime < ONE_DAY_MILLS
    }

    override fun onBindViewHolder(holder: BaseInboxNewsItemVH, position: Int) {
        val data = dataList[position]
        holder.setData(context, data)
    }

    /**
     * View types are layout ids. The listeners are captured here, so they must be set before
     * holders are created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseInboxNewsItemVH {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == R.layout.inbox_notification_layout) {
            val view = inflater.inflate(viewType, parent, false)
            return InboxNotificationItemVH(view)
        } else if (viewType == R.layout.n_bot_daily_pulse) {
            val pulseBinding = LinearInflatedBinding.inflate(inflater)
            return NBotDailyPulseVH(pulseBinding)
        }
        val view = inflater.inflate(R.layout.inbox_news_item, parent, false)
        return InboxNewsItemVH(view, clickListener, feedbackListener)
    }

    /**
     * Only the first option is used, and it needs both non-empty text and params content. The card
     * kept in nBotDailyPulse appears after the reload, and refreshData inserts it only when other
     * rows exist.
     */
    private fun getNBotDailyPulse() {
        val nBotVM = ViewModelProvider(context)[NiaViewModel::class.java]
        nBotVM.getInboxOptions()
        nBotVM.viewStateLiveData.observe(fragment.viewLifecycleOwner) { viewState ->
            if (viewState == null || viewState.options.isNullOrEmpty()) {
                return@observe
            }
            val option = viewState.options[0] as AssistantOption
            if (option.params == null ||
                TextUtils.isEmpty(option.text) ||
                TextUtils.isEmpty(option.params!!.content)
            ) {
                return@observe
            }

            // Show the NBot daily pulse card on the top of inbox page.
            nBotDailyPulse = NBotDailyPulse()
            nBotDailyPulse?.let {
                it.title = option.text
                it.desc = option.params?.content
                it.time = TimeFormatter.formatTime(option.params!!.date, context, TimeFormatter.TimeFormatStyle.CARD)
            }
            fragment.loadData()
        }
    }

    /**
     * One header view is measured exactly to screen width × 35dp and laid out. It is then drawn
     * twice with different text into two bitmaps.
     */
    private fun initGroupBitmap() {
        val headerView = ViewInflater.inflate(context, R.layout.inbox_news_header_layout) as TextView
        val headerWidth = DisplayUtils.getScreenWidth()
        val headerHeight = DisplayUtils.dpToPx(35)
        headerView.layoutParams = ViewGroup.LayoutParams(headerWidth, headerHeight)
        headerView.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(headerWidth, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(headerHeight, android.view.View.MeasureSpec.EXACTLY)
        )
        headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)
        todayGroupBitmap = Bitmap.createBitmap(headerWidth, headerHeight, Bitmap.Config.ARGB_8888)
        val c = Canvas(todayGroupBitmap!!)
        headerView.setText(R.string.today)
        headerView.draw(c)

        earlierGroupBitmap = Bitmap.createBitmap(headerWidth, headerHeight, Bitmap.Config.ARGB_8888)
        val c2 = Canvas(earlierGroupBitmap!!)
        headerView.setText(R.string.earlier)
        headerView.draw(c2)
    }

    /**
     * Rows older than a day get the Earlier bitmap and all others get Today.
     */
    override fun getHeaderBitmap(position: Int): Bitmap? {
        if (dataList[position] is PushAlert) {
            return null
        }
        return if (System.currentTimeMillis() - dataList[position]!!.unixTime > ONE_DAY_MILLS) {
            earlierGroupBitmap
        } else {
            todayGroupBitmap
        }
    }

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int {
        return if (dataList[position] is PushAlert) {
            R.layout.inbox_notification_layout
        } else if (dataList[position] is NBotDailyPulse) {
            R.layout.n_bot_daily_pulse
        } else {
            super.getItemViewType(position)
        }
    }

    private fun observeClickEvent() {
        val model = ViewModelProvider(context)[InboxNewsViewModel::class.java]
        model.closeClicked.observe(fragment.viewLifecycleOwner) {
            removePushAlert()
        }
        // If system notifications are off, this only opens the system settings and the alert
        // stays. checkPushAlert removes it later, once push is enabled.
        model.turnOnClicked.observe(fragment.viewLifecycleOwner) {
            if (NotificationSettings.getInstance().isSystemEnabled) {
                ManagePushHelper.updatePush(true, "manager_3")
                EventBus.post(true, "is_setting_item_update")
                removePushAlert()
            } else {
                NotificationSettings.launchSystemNotificationSettings(context, null)
            }
        }
    }

    /**
     * The fragment is asked to reload only when an alert was actually removed. Otherwise the list
     * is just redrawn.
     */
    private fun removePushAlert() {
        if (dataList.isNotEmpty() && dataList[0] is PushAlert) {
            dataList.removeAt(0)
            showNotificationTip = false
            removeHappened = true
            fragment.loadData()
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Rows are compared by rid and rtype at each index. A null entry on either side matches
     * anything, and a null list never matches. Because dataList also holds any alert or pulse, its
     * size then differs from the incoming list, so a rebuild always happens.
     */
    private fun theSameDataList(one: List<PushData?>?, another: List<PushData?>?): Boolean {
        if (one == null || another == null) {
            return false
        } else if (one.size != another.size) {
            return false
        } else {
            for (i in one.indices) {
                val d1 = one[i]
                val d2 = another[i]
                if (d1 != null && d2 != null) {
                    if (!TextUtils.equals(d1.rid, d2.rid) ||
                        !TextUtils.equals(d1.rtype, d2.rtype)
                    ) {
                        return false
                    }
                }
            }
            return true
        }
    }

    /**
     * True when the alert is the only row.
     */
    fun onlyExistPushAlertItem(): Boolean {
        return dataList.size == 1 && dataList[0] is PushAlert
    }

    fun checkPushAlert() {
        if (NotificationSettings.getInstance().isPushEnabled) {
            removePushAlert()
        }
    }

    /**
     * Order matters: rows first, then the pulse at 0 if any rows exist, then the alert at 0.
     * Example: with three rows, a pulse and push disabled, the list becomes [alert, pulse, row1,
     * row2, row3]. With NOTIFICATION_INBOX on and no rows, no alert is added.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshData(list: MutableList<PushData>?) {
        if (!theSameDataList(list, dataList) || removeHappened) {
            dataList.clear()
            if (list != null && list.isNotEmpty()) {
                dataList.addAll(list)
            }
            if (dataList.isNotEmpty() && nBotDailyPulse != null) {
                dataList.add(0, nBotDailyPulse)
            }
            if (showNotificationTip && !NotificationSettings.getInstance().isPushEnabled) {
                if (!AdFeatureFlag.NOTIFICATION_INBOX.isEnabled() || dataList.size > 0) {
                    dataList.add(0, PushAlert())
                }
            }
            notifyDataSetChanged()
        }
    }

    fun setOnItemClickListener(listener: onItemClickListener<PushData>?) {
        clickListener = listener
    }

    fun setOnFeedbackClickListener(listener: View.OnClickListener?) {
        feedbackListener = listener
    }
}
