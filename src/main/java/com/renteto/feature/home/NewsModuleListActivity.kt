/*
 * Shows the news documents of one module, chosen by the "module_id" launch extra. onCreate reads
 * the extras and calls loadData, which dispatches NewsModuleListApi with this activity as listener
 * and shows a loading wheel. onAllFinish hides the wheel and takes the card from the API, or from
 * mLaunchCard if the API has none. It then either fills the recycler view or shows an error tip,
 * and tapping that tip retries loadData. News clicks pass a one-second debounce, and viewing time
 * is collected between onResume and onPause and handed to the list adapter.
 */
package com.renteto.feature.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.config2.LocaleManager
import app.news.routing.NewsIntents
import app.source.SourcePage
import app.ui.binding.LayoutSingleBinding
import overlay.LoadingState
import overlay.PageStatusHelper
import app.weather.Location2
import events.EventLogger
import ads.events.NewsEventReporter
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.R
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.api.doc.NewsModuleListApi
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.NewsTag
import com.renteto.data.PushData
import com.renteto.data.card.Card
import com.renteto.data.card.NewsModuleCard
import com.renteto.data.channel.Channel
import com.renteto.data.location.LocationMgr
import com.renteto.feature.home.local.IActionBgView
import com.renteto.feature.home.local.LocalTopStoryListAdapter
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.infra.ui.BaseToolbarActivity

/**
 * Acts as the API listener through onAllFinish and supplies the current card to IActionBgView
 * through the card property.
 */
class NewsModuleListActivity : BaseToolbarActivity(), IActionBgView, BaseAPIListener {
    private lateinit var binding: LayoutSingleBinding
    private var mCard: NewsModuleCard? = null
    private var mEmptyTip: View? = null
    private var mImgEmpty: ImageView? = null
    private var mTxtEmpty: TextView? = null
    private var mBtnEmpty: TextView? = null
    private var mListAdapter: LocalTopStoryListAdapter? = null
    private var mModuleId: String? = null
    private var mRecyclerView: RecyclerView? = null
    private var mZipCode: String? = null
    private var location: Location2? = null
    /**
     * First map of the "param_map_list" extra; loadData adds each entry as an API parameter, with
     * null values sent as empty strings.
     */
    private var mParamMap: Map<String, String>? = null

    /**
     * pv report
     */
    private var titleTxt: String? = null
    /**
     * Set in onResume; mDuration collects milliseconds of viewing until reportRecords(true, ...)
     * reports it in seconds and clears it.
     */
    private var mStartTime: Long = 0
    private var mDuration = 0
    private var mPushData: PushData? = null
    /**
     * Time of the last accepted news click, used by canClickNews.
     */
    private var mLastClickNewsTime: Long = 0

    /**
     * With isCarryDuration, adds the time since mStartTime to mDuration, reports whole seconds and
     * resets it; for example 2500 ms held plus 1800 ms elapsed gives 4300 ms, reported as 4.
     * Without it, -1 is reported in place of a duration.
     */
    fun reportRecords(isCarryDuration: Boolean, label: String?) {
        if (isCarryDuration) {
            val curTime = System.currentTimeMillis()
            mDuration += (curTime - mStartTime).toInt()
            reportRecords(mDuration / 1000, label)
            mDuration = 0
        } else {
            reportRecords(-1, label)
        }
    }

    /**
     * Does nothing until onAllFinish has created the adapter.
     */
    fun reportRecords(duration: Int, label: String?) {
        mListAdapter?.updateCheckedView(duration, label)
    }

    /**
     * Builds the detail intent. fromId is added only when non-null, the first not-interest tag is
     * copied into a Channel as "explore_channel", and the downgrade action is added only when
     * non-empty.
     */
    private fun buildNewsIntent(news: News): Intent {
        GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()
        val intent = Intent(this, NewsDetailActivity::class.java)
        val docId = news.fromId
        intent.putExtra("news", news)
        intent.putExtra("view_type", News.ViewType.getValue(news.viewType))
        intent.putExtra("action_source", SourcePage.NEWS_MODULE_LANDING_PAGE)
        if (docId != null) {
            intent.putExtra("fromId", docId)
        }
        if (news.notInterestTags != null && news.notInterestTags.size > 0) {
            val tag: NewsTag = news.notInterestTags.get(0)
            val channel = Channel()
            channel.id = tag.id
            channel.name = tag.name
            channel.image = tag.image
            intent.putExtra("explore_channel", channel)
        }
        if (!TextUtils.isEmpty(news.downgradeAction)) {
            intent.putExtra("log_downgrade_action", news.downgradeAction)
        }
        return intent
    }

    /**
     * Rejects a click within 1000 ms of the last accepted one; only accepted clicks move the
     * timestamp, so clicks at 0, 600 and 1100 ms give accepted, rejected, accepted.
     */
    private fun canClickNews(): Boolean {
        val curTime = System.currentTimeMillis()
        if (curTime - mLastClickNewsTime < 1000) {
            return false
        }
        mLastClickNewsTime = curTime
        return true
    }

    /**
     * Null until onAllFinish stores a card.
     */
    override val card: Card?
        get() = mCard

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already set when the base class's
        // onCreate runs.
        pageName = PAGE_NAME
        super.onCreate(savedInstanceState)

        binding = LayoutSingleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupActionBar()

        // some initialization jobs
        val intent = getIntent()
        mModuleId = intent.getStringExtra("module_id")
        mZipCode = intent.getStringExtra("zipcode")

        location = getIntent().getSerializableExtra("location") as Location2?

        if (TextUtils.isEmpty(mModuleId)) {
            // invalid use case
            finish()
            return
        }

        // Unchecked cast of the serializable extra; only the first map is kept.
        val paramMapList: List<MutableMap<String, String>>? =
            intent.getSerializableExtra("param_map_list") as List<MutableMap<String, String>>?
        if (!paramMapList.isNullOrEmpty()) {
            try {
                mParamMap = paramMapList[0]
            } catch (ignore: Exception) {
            }
        }

        val titleExtra = intent.getStringExtra("title")
        // The title comes from the location's locality when a location was passed, otherwise from
        // the "title" extra; loadData sends it to the API as the locality.
        title = if (location != null) location!!.locality else titleExtra

        // The zip code lookup runs only when no location extra was given, and after the title is
        // set, so it does not change the title.
        if (!TextUtils.isEmpty(mZipCode) && location == null) {
            location = LocationMgr.getInstance().getLocationByZipCode(mZipCode)
        }
        loadData()

        // page view of the landing page
        val curTab: String = SourcePage.STREAM.desc
        // Without push data, the page entry is reported with empty channel, id, source and
        // context.
        if (mPushData == null) {
            NewsEventReporter.reportNewsEntry(
                "", "",
                SourcePage.NEWS_MODULE_LANDING_PAGE, "", ""
            )
        } else {
            NewsEventReporter.reportNewsEntry(
                mPushData!!.channelName,
                mPushData!!.pushId,
                SourcePage.NEWS_MODULE_LANDING_PAGE,
                mPushData!!.source, mPushData!!.ctx
            )
        }
        EventLogger.logPageEvent("landing page", curTab, null, true)
    }

    /**
     * The mEmptyTip null check inflates the stub only once, so repeated errors reuse the same
     * views; the tip is set up with the error text, the error image and a retry label.
     */
    fun initEmptyTip() {
        if (mEmptyTip == null) {
            val viewStub = findViewById<ViewStub>(R.id.empty_tip_stub)
            viewStub.inflate()
            mEmptyTip = findViewById(R.id.empty_tip)
            mEmptyTip?.visibility = View.GONE
            // The custom empty view is found and hidden along with the standard tip.
            customEmptyView = findViewById(R.id.custom_empty_tip)
            customEmptyView?.visibility = View.GONE
            mImgEmpty = mEmptyTip?.findViewById<View>(R.id.img_empty) as ImageView?
            mTxtEmpty = mEmptyTip?.findViewById<View>(R.id.txt_empty) as TextView?
            mBtnEmpty = mEmptyTip?.findViewById<View>(R.id.btn_empty) as TextView?
            mTxtEmpty?.setText(R.string.system_error)
            mImgEmpty?.setImageResource(R.drawable.ic_error_pic_raw)
            mBtnEmpty?.setText(R.string.retry)
            // tapping the empty tip retries loading
            mEmptyTip?.setOnClickListener { loadData() }
        }
    }

    private var customEmptyView : View?=null

    /**
     * The locality is read from the current title, so after a load that set the module title, a
     * retry sends that title as the locality.
     */
    fun loadData() {
        val locality: String? = title?.toString()
        val api = NewsModuleListApi(mModuleId!!, this, mZipCode, locality)
        if (mParamMap != null && !mParamMap!!.isEmpty()) {
            for (key in mParamMap!!.keys) {
                val value = mParamMap!![key]
                api.addParam(key, value ?: "")
            }
        }
        api.dispatch()
        // The wheel stays on content_layout until onAllFinish hides it.
        PageStatusHelper.show(findViewById<View>(R.id.content_layout), LoadingState.LOADING_WHEEL)
    }

    /**
     * The wheel is hidden for any finished task, but only NewsModuleListApi results are handled.
     */
    override fun onAllFinish(task: BaseAPI?) {
        PageStatusHelper.hide(findViewById<View>(R.id.content_layout), LoadingState.LOADING_WHEEL)
        if (task is NewsModuleListApi) {
            mCard = task.mCard
            if (mCard == null) {
                // fall back to the card passed at launch
                mCard = mLaunchCard
            }

            // The card is already stored when this returns, but no views are touched once the
            // activity is finishing or destroyed.
            if (isDestroyed || isFinishing) {
                return
            }

            // Hides any earlier error tip first; it is shown again below if there are no
            // documents.
            onShowResult(false)
            if (!mCard?.moduleTitle.isNullOrEmpty()) {
                title = mCard!!.moduleTitle
            }
            if (mCard != null && !CollectionUtils.isEmpty(mCard!!.documents)) {
                mRecyclerView =
                    findViewById<RecyclerView>(R.id.recycler_view)
                mListAdapter = LocalTopStoryListAdapter(
                    mCard!!.documents, this,
                    location
                )
                // For the US country code, a footer adapter is appended after the news list
                // through ConcatAdapter.
                if ("US" == LocaleManager.getInstance().countryCode) {
                    val footerAdapter = NewsModuleFooterAdapter()
                    mRecyclerView?.setAdapter(ConcatAdapter(mListAdapter!!, footerAdapter))
                } else {
                    mRecyclerView?.setAdapter(mListAdapter)
                }
            } else {
                // Reached when the card is null or has no documents.
                onShowResult(true)
            }
        }
    }

    fun onBack(view: View?) {
        onBackPressed()
    }

    /**
     * When this is the only activity in the task, opens HomeActivity instead of leaving the app;
     * the slide-out animation applies in both branches.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
        overridePendingTransition(0, R.anim.activity_slide_out_to_right)
    }

    fun onNewsClick(news: News?) {
        if (news == null) {
            return
        }
        // prevent click news twice
        if (!canClickNews()) {
            return
        }
        // The click time is recorded for both branches; buildNewsIntent records it again for
        // non-video news.
        GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()
        // Native videos open through NewsIntents, and all other content opens NewsDetailActivity
        // with a slide animation.
        if (news.contentType == News.ContentType.NATIVE_VIDEO) {
            NewsIntents.startNewsIntent(this, news, null, null)
        } else {
            // open the news detail page
            val intent = buildNewsIntent(news)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        }
    }

    override fun onPause() {
        super.onPause()
        // mStartTime stays 0 until the first onResume, so no time is added before then.
        if (mStartTime > 0) {
            val curTime = System.currentTimeMillis()
            mDuration += (curTime - mStartTime).toInt()
            mStartTime = System.currentTimeMillis()
        }
        reportRecords(true, "pause")
    }

    override fun onResume() {
        super.onResume()
        mStartTime = System.currentTimeMillis()
        // Redraws the rows when returning to the page.
        mListAdapter?.notifyDataSetChanged()
    }

    fun onShowResult(isError: Boolean) {
        if (isError) {
            initEmptyTip()
            // initEmptyTip guarantees mEmptyTip is non-null before the !! access.
            mEmptyTip!!.visibility = View.VISIBLE
            mRecyclerView?.visibility = View.GONE
        } else {
            mEmptyTip?.visibility = View.GONE
            mRecyclerView?.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val PAGE_NAME = "NewsModuleListActivity"
        @JvmField
        var mLaunchCard: NewsModuleCard? = null
    }
}
