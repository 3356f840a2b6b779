/*
 * Renders a feed card that shows a module of news items in an embedded vertical list that does not
 * scroll, with an optional themed header, a view-more link and a search bar that rotates trending
 * queries. The host must let inflation finish first, because onFinishInflate creates the binding;
 * setData then stores the card state and feeds the documents to VerticalModuleAdapter through
 * showNewsCardList. Item clicks go to the OnNewsActionListener, while an item's feedback button
 * opens DislikeBottomDialogFragment. This view acts as that dialog's DislikeDialogListener: it
 * removes the reported document, rebinds the shorter list and logs the report. When no documents
 * are left, the feedback listener is called with the RecyclerView, and startTrendingRotate and
 * stopTrendingRotate drive a three-second hint rotation.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.card

import app.ui.binding.NewsModuleCardBinding
import events.EventLogger
import ads.events.FeedEventLogger
import app.source.SourcePage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.util.CollectionUtils
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.data.ListViewItemData
import com.renteto.data.News
import com.renteto.data.NewsTag
import com.renteto.data.card.NewsModuleVerticalCard
import com.renteto.data.location.LocationMgr
import com.renteto.feature.content.ArticleFeedbackHelper
import com.renteto.feature.home.NewsModuleListActivity
import com.renteto.feature.newslist.NewsTracker
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.feature.newslist.cardWidgets.newsmodule.adapter.VerticalModuleAdapter
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.item.VerticalItemBigVideoCardView
import com.renteto.feature.newslist.cardWidgets.newsmodule.vh.NewsModuleVerticalItemVH
import com.renteto.feature.newslist.dislike.DislikeBottomDialogFragment
import com.renteto.feature.newslist.dislike.DislikeReportApi
import com.renteto.feature.newslist.dislike.listener.DislikeDialogListener
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.search.keyword.data.Topic
import com.renteto.feature.video.VideoPlayUtils

/**
 * Must be created with an Activity context: init casts it to Activity, and the dislike dialog
 * later casts it to AppCompatActivity. Implements DislikeDialogListener so the dialog it opens
 * reports back here.
 */
class NewsModuleVerticalCardView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes), DislikeDialogListener {
    /**
     * Created in onFinishInflate; because it is lateinit, any use before inflation finishes
     * throws.
     */
    private lateinit var binding: NewsModuleCardBinding
    /**
     * Set in setData to the bound list and null until then, so findFirstVideoPosition and
     * playVideo find nothing before the first bind.
     */
    private var mRvStoriesView: RecyclerView? = null
    /**
     * Created once in init and reused across setData calls; only its data and channelId change per
     * bind.
     */
    private var mAdapter: VerticalModuleAdapter
    private var mNewsItem: News? = null
    private var mItemData: ListViewItemData? = null
    /**
     * Cast from the item's card in setData. startTrendingRotate advances this card's queryIndex in
     * place, so the rotation position lives on the card data, not on the view.
     */
    var mCard: NewsModuleVerticalCard? = null
    private var mActionSrc: SourcePage? = null
    private var mFeedbackListener: OnClickListener?= null
    private var mSourceType: Int = -1
    private var mChannelId: String? = null
    /**
     * Time of the last accepted view-more click, used for a 500 ms debounce.
     */
    private var mLastClickTime: Long = 0
    private var mActionListener: OnNewsActionListener? = null
    /**
     * Position of this card in the outer feed, passed to the action listener on item clicks; it is
     * not the item's index inside the module.
     */
    private var mPosition = -1
    /**
     * Item chosen in the dislike dialog; the report callbacks and their snackbar lambdas read it
     * later through !!, so it must stay set until they run.
     */
    private var mReportNewsItem: News? = null
    /**
     * Sent as the channel name in undo tracking and event logs, and as the third argument of the
     * polity report post.
     */
    private val CHANNEL_NAME = "feed_ellipsis"
    var zipCode: String? = null

    init {
        // The cast throws ClassCastException if the view is inflated with a context that is not an
        // Activity.
        mAdapter = VerticalModuleAdapter(getContext() as Activity, this)
    }

    /**
     * Scans the adapter's data for NATIVE_VIDEO items; returns -1 when none match, when the data
     * is null, or when the list has no VerticalModuleAdapter yet.
     */
    private fun findFirstVideoPosition(): Int {
        var result = -1
        if (mRvStoriesView?.adapter is VerticalModuleAdapter) {
            var i = 0
            (mRvStoriesView?.adapter as VerticalModuleAdapter).data?.forEach { news ->
                if (news.contentType == News.ContentType.NATIVE_VIDEO) {
                    result = i
                }
                i++
            }
        }
        return result
    }

    /**
     * Remembers the item before showing the dialog, so the DislikeDialogListener callbacks know
     * which document to remove and report.
     */
    private fun handleDislikeEvent(news: News) {
        mReportNewsItem = news
        val dialog = DislikeBottomDialogFragment.newInstance(
            news, this,
            mChannelId, mSourceType, mActionSrc
        )
        dialog.show((context as AppCompatActivity).supportFragmentManager, "dislike_dialog_fragment")
    }

    /**
     * Ignores the call unless both a reported item and a tag are present.
     */
    override fun onDislikeReasonReport(newsTag: NewsTag?) {
        if (mReportNewsItem == null || newsTag == null) return

        // Shows a snackbar with an undo action lambda and a second lambda that removes the item
        // and sends the report; -1 is passed through as given.
        SnackbarHelper.showWithAction(
            context.getString(R.string.dislike_report_text),
            context.getString(R.string.suggestions_undo),
            {
                SnackbarHelper.show(
                    context.getString(R.string.dislike_undo_text),
                    null,
                    null
                )
                // Undo only shows a confirmation and tracks the undo click; it leaves the card
                // list alone, since removal happens in the other lambda.
                NewsTracker.reportUndoNegativeFeedbackClick(
                    mReportNewsItem!!.docId,
                    newsTag,
                    CHANNEL_NAME,
                    mReportNewsItem!!.getCType()
                )
            },
            {
                val card: NewsModuleVerticalCard? =
                    mItemData?.card as NewsModuleVerticalCard?
                if (card != null) {
                    // Breaks right after remove, so the loop never continues over the list it just
                    // changed, and only the first document with a matching docId is removed.
                    // Example: documents [a, b, c] with b reported leave [a, c].
                    for (news in card.documents) {
                        if (news.docId == mReportNewsItem!!.docId) {
                            card.documents.remove(news)
                            break
                        }
                    }
                    // Rebinds the adapter with the shorter list; if the list is now empty,
                    // showNewsCardList calls the feedback listener instead.
                    showNewsCardList(card.documents)
                }
                // This posts the reported item (mReportNewsItem), not the card's own news item.
                DislikeReportApi.postReasonReportDoc(newsTag, mReportNewsItem!!)
                // The single tag is wrapped in a list because the report calls take a list.
                val tags = ArrayList<NewsTag>()
                tags.add(newsTag)
                // Logged with NEWS_MODULE as the source page, plus the reported item's docId,
                // impression id and content type.
                EventLogger.reportTags(
                    SourcePage.NEWS_MODULE.displayName, mReportNewsItem!!.docId, tags, null,
                    mReportNewsItem!!.getImpId(),
                    mChannelId, null,
                    null, null, mReportNewsItem!!.getCType(), CHANNEL_NAME
                )
                app.telemetry.EventLogger.logMessage("Feed reason report")
            },
            -1
        )
    }


    /**
     * Same flow as onDislikeReasonReport, but the snackbar text depends on the tag and the report
     * goes to postNegativeFeedbackDoc.
     */
    override fun onDislikeReport(newsTag: NewsTag?) {
        if (newsTag == null || mReportNewsItem == null) return
        // A tag whose type is the string "4" gets a message formatted with NewsTag.getSourceName;
        // any other tag puts its name into the message placeholder.
        val reportSuccess: String =
            if ("4" == newsTag.type) {
                context.getString(R.string.article_dislike_alert_source_report_text)
                    .format(NewsTag.getSourceName(newsTag))
            } else {
                context.getString(R.string.article_dislike_alert_report_text, newsTag.name)
            }
        SnackbarHelper.showWithAction(
            reportSuccess,
            context.getString(R.string.suggestions_undo),
            {
                SnackbarHelper.show(
                    context.getString(R.string.dislike_undo_text),
                    null,
                    null
                )
                NewsTracker.reportUndoNegativeFeedbackClick(
                    mReportNewsItem!!.docId,
                    newsTag,
                    CHANNEL_NAME,
                    mReportNewsItem!!.getCType()
                )
            },
            {
                val tags: List<NewsTag> =
                    listOf(newsTag)
                val card: NewsModuleVerticalCard? =
                    mItemData?.card as NewsModuleVerticalCard?
                if (card != null) {
                    for (news in card.documents) {
                        if (news.docId == mReportNewsItem!!.docId) {
                            card.documents.remove(news)
                            break
                        }
                    }
                    showNewsCardList(card.documents)
                }
                // Posted with "STREAM" as the third argument, where onPolityReport passes
                // CHANNEL_NAME.
                DislikeReportApi.postNegativeFeedbackDoc(
                    tags, mReportNewsItem!!, "STREAM"
                )
                EventLogger.logNegativeFeedback(
                    SourcePage.NEWS_MODULE.displayName,
                    mReportNewsItem!!.docId, tags, null,
                    mReportNewsItem!!.getImpId(),
                    mChannelId, null, null, null,
                    mReportNewsItem!!.getCType(), CHANNEL_NAME
                )
                app.telemetry.EventLogger.logMessage("Feed dislike report")
            },
            -1
        )
    }


    /**
     * Same undo and removal flow as the other reports, using the generic report text.
     */
    override fun onPolityReport(newsTag: NewsTag?) {
        if (newsTag == null) return
        if (mReportNewsItem == null) return
        SnackbarHelper.showWithAction(
            context.getString(R.string.dislike_report_text),
            context.getString(R.string.suggestions_undo),
            {
                SnackbarHelper.show(
                    context.getString(R.string.dislike_undo_text),
                    null,
                    null
                )
                NewsTracker.reportUndoNegativeFeedbackClick(
                    mReportNewsItem!!.docId,
                    newsTag,
                    CHANNEL_NAME,
                    mReportNewsItem!!.getCType()
                )
            },
            {
                val card: NewsModuleVerticalCard? =
                    mItemData?.card as NewsModuleVerticalCard?
                if (card != null) {
                    for (news in card.documents) {
                        if (news.docId == mReportNewsItem!!.docId) {
                            card.documents.remove(news)
                            break
                        }
                    }
                    showNewsCardList(card.documents)
                }
                val tags = ArrayList<NewsTag>()
                tags.add(newsTag)
                // Unlike onDislikeReport, passes CHANNEL_NAME as the third argument.
                DislikeReportApi.postNegativeFeedbackDoc(tags, mReportNewsItem!!, CHANNEL_NAME)
                EventLogger.logNegativeFeedback(
                    SourcePage.NEWS_MODULE.displayName,
                    mReportNewsItem!!.docId, tags, null,
                    mReportNewsItem!!.getImpId(), mChannelId,
                    null, null, null, mReportNewsItem!!.getCType(), CHANNEL_NAME
                )
                app.telemetry.EventLogger.logMessage("Feed polity report")
            },
            -1
        )
    }


    override fun onFeedbackReport() {
        // Casts the context to Activity to send feedback with a screenshot.
        ArticleFeedbackHelper.sendEmailFeedbackWithScreenShot(context as Activity?)
    }

    /**
     * Removes the first document with the given docId from the bound item's card and rebinds the
     * list; does nothing when no card is bound.
     */
    override fun removeReportedArticle(docId: String) {
        val card: NewsModuleVerticalCard? =
            mItemData?.card as NewsModuleVerticalCard?
        if (card != null) {
            for (news in card.documents) {
                if (news.docId == docId) {
                    card.documents.remove(news)
                    break
                }
            }
            showNewsCardList(card.documents)
            return
        }
    }

    /**
     * Binds one feed item: it stores listeners and ids, sets the header texts and visibility,
     * attaches a new VerticalLayoutManager and the shared adapter, shows the documents, then
     * applies the module theme. Needs binding, so call it only after inflation.
     */
    fun setData(
        item: ListViewItemData?, position: Int,
        channelId: String?, actionSrc: SourcePage?,
        sourceType: Int, listener: OnNewsActionListener?,
        feedbackListener: OnClickListener
    ) {
        mItemData = item
        mNewsItem = item?.news
        // A null item or card leaves mCard null; the cast throws if the card is of another type.
        mCard = item?.card as NewsModuleVerticalCard?
        mChannelId = channelId
        // Copied to the adapter as well, so item views use the same channel id as this card's
        // logging.
        mAdapter.channelId = channelId
        mActionSrc = actionSrc
        mSourceType = sourceType
        mActionListener = listener
        mFeedbackListener = feedbackListener
        mPosition = position

        binding.apply {
            val title: String? = mNewsItem?.title
            tvTitle.text = title
            nsContent.visibility = GONE
            // The label shows only when the module has a non-empty description.
            if (!TextUtils.isEmpty(mCard?.moduleDescription)) {
                tvLabel.visibility = VISIBLE
                tvLabel.text = mCard!!.moduleDescription
            } else {
                tvLabel.visibility = GONE
            }

            // View more appears only when hasViewMore is true; a null card or null navigation
            // param hides it.
            if (mCard?.navigationParam?.hasViewMore != true) {
                ll.visibility = GONE
            } else {
                rlHeaderRoot.visibility = VISIBLE
                ll.visibility = VISIBLE
                // An empty readMoreText falls back to the view_more string.
                if (TextUtils.isEmpty(mCard?.readMoreText)) {
                    tvSend.text = context.getString(R.string.view_more)
                } else {
                    tvSend.text = mCard?.readMoreText
                }
                ll.setOnClickListener(mViewMoreClickListener)
            }

            val queries = mCard?.queries
            // The search row appears only when the card has trending queries; both the row and its
            // input open a search for the current hint.
            if (queries.isNullOrEmpty()) {
                llListRoot.visibility = GONE
            } else {
                rlHeaderRoot.visibility = VISIBLE
                llListRoot.visibility = VISIBLE
                rwTextInput.setOnClickListener { onClickSearchBar() }
                llListRoot.setOnClickListener { onClickSearchBar() }
            }
        }

        // Recomputed here because the block above only ever sets the header VISIBLE; without this,
        // a reused view would keep its header when both rows are now hidden.
        if(binding.llListRoot.visibility == VISIBLE || binding.ll.visibility == VISIBLE){
            binding.rlHeaderRoot.visibility = VISIBLE
        } else {
            binding.rlHeaderRoot.visibility = GONE
        }

        // Set on every bind; this manager refuses vertical scrolling, so the embedded list does
        // not scroll on its own.
        val layoutManager = VerticalLayoutManager(context)
        binding.rwWidgetsList.layoutManager = layoutManager
        binding.rwWidgetsList.adapter = mAdapter
        mRvStoriesView = binding.rwWidgetsList
        showNewsCardList(mCard?.documents)

        // ivClear visibility follows showLocationIcon.
        val isLocationVisible = if ( mCard?.showLocationIcon == true) View.VISIBLE else View.GONE
        binding.ivClear.visibility = isLocationVisible
        val moduleTheme = mCard?.moduleTheme
        // Unknown themes fall back to the location style.
        var iconRes = R.drawable.news_location_icon
        var iconTint = R.color.newsModuleLocationColor
        // With no theme, the title, link and both icons are tinted black and the theme icon is
        // hidden. Otherwise the theme's color tints the same four views and its icon is shown; for
        // example "hardnews" gives news_hardnews_icon with newsModuleHardNewsColor.
        if(moduleTheme.isNullOrEmpty()){
            binding.tvTitle.setTextColor(resources.getColor(R.color.black,context.theme))
            binding.tvSend.setTextColor(resources.getColor(R.color.black,context.theme))
            binding.ivFold.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.black,context.theme))
            binding.ivClear.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.black,context.theme))
            binding.ivIcon.visibility = GONE
        }else{
            when(mCard?.moduleTheme){
                "hardnews"->{
                    iconRes =  R.drawable.news_hardnews_icon
                    iconTint = R.color.newsModuleHardNewsColor
                }
                "lifestyle"->{
                    iconRes =  R.drawable.news_lifestyle_icon
                    iconTint = R.color.newsModuleLifestyleColor
                }
                "location"->{
                    iconRes =  R.drawable.news_location_icon
                    iconTint = R.color.newsModuleLocationColor
                }
                "contributor"->{
                    iconRes =  R.drawable.news_contributor_icon
                    iconTint = R.color.newsModuleContributorColor
                }
            }
            binding.tvTitle.setTextColor(resources.getColor(iconTint,context.theme))
            binding.tvSend.setTextColor(resources.getColor(iconTint,context.theme))
            binding.ivFold.imageTintList = ColorStateList.valueOf(resources.getColor(iconTint,context.theme))
            binding.ivClear.imageTintList = ColorStateList.valueOf(resources.getColor(iconTint,context.theme))
            binding.ivIcon.visibility = VISIBLE
            binding.ivIcon.setImageResource(iconRes)
        }
    }

    /**
     * Non-empty documents replace the adapter data, together with a new click listener that
     * captures the current mCard, position and listeners; null or empty documents skip the update
     * and reach the posted feedback callback below.
     */
    private fun showNewsCardList(documents: List<News>?) {
        if (!documents.isNullOrEmpty()) {
            mAdapter.update(documents, object : OnModuleItemClickListener {
                override fun onClick(item: News?, index: Int) {
                    // Every item click is logged with the module id and name, the channel and the
                    // item's index, even when no action listener is set.
                    FeedEventLogger.logNewsModuleClick(
                        item, mCard?.moduleId, mCard?.moduleName,
                        mChannelId, index
                    )
                    // Only NEWS and NATIVE_VIDEO items are routed to the listener; other content
                    // types are only logged.
                    if (mActionListener != null && item != null) {
                        val contentType = item.contentType
                        if (contentType == News.ContentType.NEWS) {
                            mActionListener!!.onNewsClick(item, mPosition)
                        } else if (contentType == News.ContentType.NATIVE_VIDEO) {
                            mActionListener!!.onVideoNativeClick(item, mPosition, "player", mActionSrc)
                        }
                    }
                }

                // The item's feedback button opens the dislike dialog for that item.
                override fun onClickFeedback(v: View, item: News?, position: Int) {
                    if (item != null) {
                        handleDislikeEvent(item)
                    }
                }
            }, mActionListener)
            return
        }
        // Nothing left to show: hand the list over to the feedback listener.
        mRvStoriesView?.post { mFeedbackListener?.onClick(mRvStoriesView) }
    }

    fun destroyVisibilityTracker(){
        // Forwards to the adapter so the host can stop its visibility tracking.
        mAdapter.destroyVisibilityTracker()
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding is created here, after the children are inflated, because the views it looks
        // up do not exist before that.
        binding = NewsModuleCardBinding.bind(this)
    }

    /**
     * A click within 500 ms of the last accepted one is ignored; for example, clicks at 1000 ms
     * and 1300 ms differ by 300, so the second returns early. Otherwise it navigates to a channel,
     * or opens NewsModuleListActivity with the navigation param's map or the card's own map, then
     * logs view-more with the location found for that map's zip.
     */
    private val mViewMoreClickListener: OnClickListener = OnClickListener {
        if(System.currentTimeMillis() - mLastClickTime < 500){
            return@OnClickListener
        }
        if(mNewsItem == null || mCard == null){
            return@OnClickListener
        }
        // Updated only after the null checks, so an ignored click on unbound data does not restart
        // the debounce window.
        mLastClickTime = System.currentTimeMillis()
        var zipCode: String? = null
        // Channel navigation is checked before the list page; on this branch zipCode stays null,
        // so the location lookup below receives null.
        if (mCard!!.navigationParam?.isNavigationToChannel == true){
            mActionListener?.goToChannel(
                mCard?.navigationParam?.target,
                mCard?.navigationParam?.paramsMap,
                false)
        }else if (mCard!!.navigationParam?.isNavigationToNewsListPage == true){
            val it = Intent(getContext(), NewsModuleListActivity::class.java)
            it.putExtra("module_id", mCard!!.moduleId)
            // The map is sent wrapped in a one-element list under param_map_list.
            it.putExtra("param_map_list", arrayListOf(mCard!!.navigationParam!!.paramsMap))
            it.putExtra("title", mNewsItem?.title)
            zipCode = mCard!!.navigationParam!!.paramsMap["zip"]
            it.putExtra("zipcode", zipCode)
            getContext().startActivity(it)
        } else {
            val it = Intent(getContext(), NewsModuleListActivity::class.java)
            it.putExtra("module_id", mCard!!.moduleId)
            it.putExtra("param_map_list", arrayListOf(mCard!!.paramsMap))
            it.putExtra("title", mNewsItem?.title)
            zipCode = mCard!!.paramsMap["zip"]
            it.putExtra("zipcode", zipCode)
            getContext().startActivity(it)
        }
        // Looks up the zip from the chosen map; the location's name, if one is found, goes into
        // the view-more log.
        val location = LocationMgr.getInstance().getLocationByZipCode(zipCode)
        FeedEventLogger.logModuleViewMore(mCard!!.moduleId, mCard?.moduleName,
            location?.name, mCard!!.logMeta)
   }

    /**
     * Kept as one instance so removeCallbacks can cancel exactly the pending rotation.
     */
    private val trendingRunnable = Runnable { startTrendingRotate() }

    // Shows the next trending query as the search hint, then reschedules itself.
    fun startTrendingRotate() {
        // Clears any pending tick first, so repeated calls never stack several rotations.
        binding.llListRoot.removeCallbacks(trendingRunnable)
        val card: NewsModuleVerticalCard = mCard ?: return
        val queries = card.queries
        if (CollectionUtils.isEmpty(queries)) {
            return
        }
        // Rotation also stops while the search row is not VISIBLE.
        if (binding.llListRoot.visibility != VISIBLE) {
            return
        }
        val trendingCount = queries.size
        var index = card.queryIndex
        // An out-of-range index restarts at 0. Example: with 3 queries and queryIndex 3, this tick
        // shows queries[0] and leaves queryIndex at 1, and the next tick 3000 ms later shows
        // queries[1].
        if (index < 0 || index >= trendingCount) {
            index = 0
            card.queryIndex = 0
        }
        val trending = queries[index]
        val query = trending.query
        binding.rwTextInput.hint = query
        // The shown Topic is stored as the tag, so onClickSearchBar opens the query currently in
        // the hint.
        binding.rwTextInput.tag = trending
        // Each query shown is reported as a topic view.
        FeedEventLogger.reportTopicView(trending, "local_briefing_card_query")
        card.queryIndex++
        binding.llListRoot.postDelayed(trendingRunnable, 3000L)
    }

    fun stopTrendingRotate() {
        // Cancels the pending tick; queryIndex stays on the card, so a later start resumes at the
        // next query.
        binding.llListRoot.removeCallbacks(trendingRunnable)
    }
    private fun onClickSearchBar(){
        // Does nothing until startTrendingRotate has stored a Topic tag.
        val tag = binding.rwTextInput.getTag()
        if (tag is Topic) {
            val intent = Intent("android.intent.action.VIEW")
            // The query is URI-encoded before it goes into the URL; id and impid are inserted as
            // they are.
            val query = Uri.encode(tag.query)
            val id = tag.id
            val impid = tag.impid
            val searchUrl = "dalnelin://magicsearch?query=$query&sug_id=$id&impid=$impid&search_source=local_briefing_card_query"
            intent.data = Uri.parse(searchUrl)
            if (binding.llListRoot.context != null) {
                binding.llListRoot.context.startActivity(intent)
            }
        }
    }

    fun playVideo() {
        mCard ?: return
        if (CollectionUtils.isEmpty(mCard!!.documents)) {
            return
        }

        // Needs a bound card with documents and a matching item view that is currently laid out;
        // findViewHolderForLayoutPosition returns null for items that are not laid out, and then
        // nothing plays.
        val pos = findFirstVideoPosition()
        if (pos == -1) return
        val itemView = mRvStoriesView?.findViewHolderForLayoutPosition(pos)
        if (itemView is NewsModuleVerticalItemVH) {
            if (itemView.itemView is VerticalItemBigVideoCardView) {
                val bigVideoCardView =
                    (itemView.itemView as VerticalItemBigVideoCardView)
                bigVideoCardView.playerView?.let { playerView ->
                    playerView.mediaInterface?.setMuted(true)
                    // The player is muted first, and playback starts only when mState is not 5.
                    if (playerView.mState != 5) {
                        VideoPlayUtils.playVideo(playerView)
                    }
                }
            }
        }
    }
    fun reportCheckedView(duration: Int, reason: String?) {
        // Forwards the duration and reason to the adapter's checked-view reporting.
        mAdapter.updateCheckedView(duration, reason)
    }

    // Vertical scrolling is disabled for the embedded list.
    class VerticalLayoutManager : LinearLayoutManager {
        constructor(context: Context?) : super(context)
        constructor(
            context: Context?,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int
        ) : super(context, attrs, defStyleAttr, defStyleRes)

        constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
            context,
            orientation,
            reverseLayout
        )

        /**
         * Returning false tells RecyclerView that this list never scrolls vertically.
         */
        override fun canScrollVertically(): Boolean {
            return false
        }
    }
}
