package com.renteto.feature.newslist

import androidx.viewbinding.ViewBindings

import app.ads.AdUtils
import app.ads.AdLoadHelper
import app.ads.AdLog
import app.ads.AdManager
import app.ads2.PrebidAdLoader
import app.ads.msp.MspAdUtils
import app.source.SourcePage
import debounce.ClickDebounce
import app.work3.DisplayUtils
import color.ColorParser
import conditions.ConditionChecker
import app.process.StringUtils
import app.glide.ScreenUtils
import events.EventLogger
import app.ui.binding.DualComposeBinding
import app.ui.binding.LinearInflatedBinding
import app.ui.binding.NewsCardBottomBarBinding
import app.ui.binding.ImageCardBinding
import app.ui.binding.TextItemBinding
import app.ui.binding.InfeedVideoCardBinding
import app.ui.binding.InfeedCardBinding
import app.ui.binding.MaterialCardPagerBinding
import app.ui.binding.RecyclerListBinding
import app.ui.binding.ExpandableCardBinding
import app.ui.binding.InfeedCardBinding2
import app.ui.binding.FeedHeaderBinding
import app.ui.binding.ComposeViewBinding
import app.ui.binding.ShadowImageBinding
import app.ui.binding.LottieItemBinding
import app.visibility.VisibilityTracker2
import app.util.JsonUtils
import config.RemoteConfig
import app.navigation.UrlUtils
import app.feed.tracking.CheckViewPayload
import app.feed.tracking.NewsLogEntry
import app.feed.tracking.ReportEntity
import ads.events.AdEventLogger
import tracking.EventTracker
import ads.events.FeedEventLogger
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.config2.AppConfigHolder
import flags.AdFeatureFlag
import app.config2.LocaleManager
import app.misc.StatusNotifier
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.common.web.NBWebActivity
import com.renteto.data.GlobalDataCache
import com.renteto.data.ListViewItemData
import com.renteto.data.News
import com.renteto.data.NewsDisplayType
import com.renteto.data.NewsTag
import com.renteto.data.card.AdListCard
import com.renteto.data.card.AskNBCard
import com.renteto.data.card.Card
import com.renteto.data.card.CommunityCard
import com.renteto.data.card.CrimeRadioCard
import com.renteto.data.card.DramaSelectionCard
import com.renteto.data.card.FeedFollowSuggestionCard
import com.renteto.data.card.HotTrendingNewsCard
import com.renteto.data.card.HotTrendingNewsItemCard
import com.renteto.data.card.LocalInfeedFeedbackCard
import com.renteto.data.card.LocalTopPicksCard
import com.renteto.data.card.NativeAdCard
import com.renteto.data.card.PromptCard
import com.renteto.data.card.SurveyCard
import com.renteto.data.card.TopicRelatedTitleCard
import com.renteto.data.card.TopicSelectionCard
import com.renteto.data.card.UGCShortPostCard
import com.renteto.data.card.VideoNativeCard
import com.renteto.data.card.WebCard
import com.renteto.data.card.WebviewCard
import com.renteto.data.card.topmedias.TopMediasCard
import com.renteto.data.channel.Channel
import com.renteto.data.channel.ChannelCacheManager
import com.renteto.data.location.LocalChannel
import com.renteto.data.location.LocationMgr
import com.renteto.feature.audio.ui.content.AudioNewViewHolder
import com.renteto.feature.content.ParticleWebViewActivity
import com.renteto.feature.content.social.FollowingSocialProfileManager
import com.renteto.feature.content.weather2.vh.WeatherDetailVH
import com.renteto.feature.content.weather2.vh.WeatherLocalVH
import com.renteto.feature.home.instant.InstantFeedbackMgr
import com.renteto.feature.home.local.LocalTopPicksActivity
import com.renteto.feature.home.tab.channel.ChannelDataObserver
import com.renteto.feature.home.util.ChannelUtil
import com.renteto.feature.newslist.asknb.AskPromptCardVH
import com.renteto.feature.newslist.cardWidgets.AdListCardView
import com.renteto.feature.newslist.cardWidgets.HotTrendingNewsCardView
import com.renteto.feature.newslist.cardWidgets.HotTrendingNewsItemCardView
import com.renteto.feature.newslist.cardWidgets.InfeedCardView
import com.renteto.feature.newslist.cardWidgets.InfeedCardView2
import com.renteto.feature.newslist.cardWidgets.LocalInfeedFeedbackCardView
import com.renteto.feature.newslist.cardWidgets.LocalTopPicksCardView
import com.renteto.feature.newslist.cardWidgets.ModuleBaseAdapter
import com.renteto.feature.newslist.cardWidgets.NewsBaseCardView
import com.renteto.feature.newslist.cardWidgets.OnlyImageSurveyCardView
import com.renteto.feature.newslist.cardWidgets.ReactionCrimeRadioCardView
import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView
import com.renteto.feature.newslist.cardWidgets.SurveyCardView
import com.renteto.feature.newslist.cardWidgets.UGCShortPostCardView
import com.renteto.feature.newslist.cardWidgets.VideoMiniDramaCardView
import com.renteto.feature.newslist.cardWidgets.VideoNativeCardView
import com.renteto.feature.newslist.cardWidgets.WebCardView
import com.renteto.feature.newslist.cardWidgets.localnewsvideo.LocalNewsVideoModuleCardView
import com.renteto.feature.newslist.cardWidgets.locationheader.LocalPortalCardView
import com.renteto.feature.newslist.cardWidgets.locationheader.LocationHeaderCardView
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.CommunityModuleCardView
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.GenericModuleCardView
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.GenericTopicModuleCardView
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.NewsModuleCardView
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.NewsModuleVerticalCardView
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.item.NewsSmallCardView
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.item.SmallTrendingNewsCardVH
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.item.VerticalItemSmallNewsCardView
import com.renteto.feature.newslist.cardWidgets.shortpostmodule.UGCShortPostCarouselCardView
import com.renteto.feature.newslist.cardWidgets.topicdiscovery.TopicDiscoveryCardVH
import com.renteto.feature.newslist.cardWidgets.topmedias.TopMediasCardView
import com.renteto.feature.newslist.cardWidgets.videomodule.VideoModuleHorizontalCardView
import com.renteto.feature.newslist.dataSource.NewsBaseDataSource
import com.renteto.feature.newslist.dislike.DislikeReportApi
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.newslist.listeners.OnNewsActionListenerDelegate
import com.renteto.feature.newslist.prompt.PoliticalBiasSelectionVH
import com.renteto.feature.newslist.util.InFeedAdUtils
import com.renteto.feature.newslist.util.NewsListUtil
import com.renteto.feature.newslist.vh.CommunityCardViewVH
import com.renteto.feature.newslist.vh.CrimeMapModuleVH
import com.renteto.feature.newslist.vh.DramaSelectionCardVH
import com.renteto.feature.newslist.vh.FeedCommentBigCardVH
import com.renteto.feature.newslist.vh.FeedCommunityPostCardViewVH
import com.renteto.feature.newslist.vh.FeedCrimeRadioViewHolder
import com.renteto.feature.newslist.vh.FeedFollowSuggestionCardVH
import com.renteto.feature.newslist.vh.FeedImageCommentCardVH
import com.renteto.feature.newslist.vh.FeedNativeVideoBigCardVH
import com.renteto.feature.newslist.vh.FeedPromptVH
import com.renteto.feature.newslist.vh.SafetyMapReportVH
import com.renteto.feature.newslist.vh.ZestRedirectVH
import com.renteto.feature.newslist.viewmodel.FollowSuggestionViewModel
import com.renteto.feature.nia.functions.FunctionArticle
import com.renteto.feature.nia.ui.NiaChatBottomSheetDialogFragment
import com.renteto.feature.nia.ui.NiaHelper
import com.renteto.feature.nia.vh.NiaTrendingVH
import com.renteto.feature.profile.FollowingListChannelVH
import com.renteto.feature.profile.FollowingListUsersVH
import com.renteto.feature.push.PushUtil
import com.renteto.feature.subscription.ui.SubscriptionViewModel
import com.renteto.feature.video.view.InfeedPlayerView2
import com.renteto.feature.videocreator.promptdetail.VideoPromptDetailActivity
import com.renteto.feature.widgets.linearlayout.EllipsizeLayout
import com.renteto.feature.widgets.textview.EllipsisIconTextView
import com.renteto.feature.widgets.textview.ExpandableTextView
import com.renteto.infra.image.NBImageView
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.android.compo.viewgroup.framelayout.NBUIButton2
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import com.renteto.api.doc.CheckDocStatusApi
import com.renteto.api.newslist.CloseWebCardApi
import com.renteto.api.newslist.HideSurveyApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.annotation.NonNull
import androidx.compose.ui.platform.ComposeView
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.JsonObject
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.WeakHashMap

/**
 * Positions in mFlattedStreamDataList equal adapter positions. At most one footer row follows the
 * last data row, and getItemCount adds it only when the list has two or more rows or the data
 * source reports no more records. The activity is held only through a WeakReference. The channel
 * id decides the ad configuration, the zip code handed to module cards and the view-type
 * substitutions in getItemViewType.
 */
open class RecyclerAdapter(
    activity: Activity,
    private var mDataSource: NewsBaseDataSource,
    private var mActionSrc: SourcePage,
    private var mChannelId: String,
    private var mChannelName: String,
    private var mChannelType: String?,
    private var mChannelLat: String?,
    private var mChannelLon: String?,
    private var mChannelInternalName: String,
    private var mSourceType: Int,
    private var mParentActionSrc: SourcePage?,
    private var mFollowSuggestionViewModel: FollowSuggestionViewModel?,
    private var mSubscriptionViewModel: SubscriptionViewModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdLoadHelper.CardListView {

    /**
     * Receives clicks, dislikes and other card actions. The bind paths for view types 28, 1009,
     * 3010 and 8001 dereference it with !!, so it has to be set before those rows bind. The other
     * paths either pass it on as nullable or call it with ?., and do nothing while it is null.
     */
    private var mActionListener: OnNewsActionListener? = null
    /**
     * Told the adapter position of the loading footer every time that row binds. Also told about
     * location-tip clicks from following-channel rows, with the source name FollowingList.
     */
    protected var mFooterListener: OnFooterListener? = null
    /**
     * Set in onAttachedToRecyclerView and cleared on detach or by clearRecyclerView. updateData
     * reads it to avoid notifying during a layout pass. updateSubscriptionStatus does nothing
     * while it is null, because it needs it to find bound view holders.
     */
    private var mRecyclerView: RecyclerView? = null
    /**
     * Supplies the visible range for getFirstVisiblePosition and getLastVisiblePosition. Without a
     * delegate both return -1, so insertInstantFeedbackCard starts at -1, skips it as out of
     * range, then stops at 0 because 0 > -1, and inserts nothing.
     */
    private var mVisibilityDelegate: VisibilityDelegate? = null

    /**
     * Maps each bound view to the adapter position it had at its latest bind. A recycled view is
     * rebound under the same key, so its entry is overwritten rather than duplicated. reportEvent
     * and saveCheckedView use it to turn tracker results, which are keyed by view, back into rows.
     * Weak keys let views that RecyclerView drops leave the map.
     */
    protected val mViewPositionMap = WeakHashMap<View, Int>()
    /**
     * Filled native ad cards that an ad row has shown. Being a set, a card bound many times is
     * held once. clearShownAdsInCache walks it to destroy or clear those ads.
     */
    private val mShownAdCards: MutableSet<NativeAdCard> = HashSet()
    /**
     * Pending exposure durations keyed by the News object rather than the view, so one News keeps
     * a single entry. saveCheckedView fills it, and reportCacheEvent empties it after each report.
     */
    private val mCheckedViewMap = HashMap<Any, Long>()
    /**
     * Copied from the data source in updateData and addData. While it is true the extra last row
     * is the no-more footer (view type 66) instead of the loading footer (64), and getItemCount
     * adds that row even for a list with fewer than two rows.
     */
    protected var mNoMore = false
    /**
     * Copied from the data source in updateData and addData. When it is true,
     * replaceInFeedAdsFromAdSDK keeps the ad rows that came with the list and only logs them, and
     * sendAdSlotImpressionReport also logs an interval slot-impression event.
     */
    protected var mAdsFromServerEnabled = false

    // Sets of views for exposure tracking
    private var mModuleCardViews: MutableSet<ModuleBaseAdapter.ModuleCardView> = HashSet()
    private var mGenericModuleCardViews: MutableSet<GenericModuleCardView> = HashSet()
    private var mCommunityModuleCardViews: MutableSet<CommunityModuleCardView> = HashSet()
    private var mGenericTopicModuleViews: MutableSet<GenericTopicModuleCardView> = HashSet()
    private var mNewsModuleCardViews: MutableSet<NewsModuleCardView> = HashSet()
    private var mNewsModuleVerticalCardViews: MutableSet<NewsModuleVerticalCardView> = HashSet()
    /**
     * Holds view holders, unlike the other sets, which hold card views, and every loop over it
     * null-checks the entry. destroyVisibilityTracker, updateCheckedView and the cache-full branch
     * of saveCheckedView all walk this set together with the module-view sets, so a view added
     * during binding gets its nested tracker updated and stopped along with the adapter's own
     * tracker.
     */
    private var mPromptPoliticalViews: MutableSet<PoliticalBiasSelectionVH> = HashSet()

    /**
     * Starts true and changes only through setShowFollowingStatus. It is copied onto infeed,
     * native video and mini drama card views when they bind, so a change reaches only rows bound
     * afterwards.
     */
    private var showFollowingStatus = true
    /**
     * Read once during construction from remote config. When it is true, showInfeedRedesignCard
     * gives each infeed card a deep-dive action that opens the chat bottom sheet for that article.
     */
    private var enableNBotDeepDive = false
    /**
     * Weak, so the adapter does not keep a finished activity alive. isDestroyed reports true once
     * the reference is cleared. The following-list observer, the follow-suggestion holder, the
     * see-all handler, the video campaign handler and the deep-dive handler cast its value to
     * LifecycleOwner, Context or FragmentActivity.
     */
    private val mContext: WeakReference<Activity> = WeakReference(activity)

    /**
     * Looked up once from the channel cache at construction. shouldShowChannelName reads its
     * control flags; a null result just means no geo-tag override.
     */
    private var mCurrentChannel: Channel? = null
    /**
     * The rows behind every adapter position except the footer. updateData and the empty branch of
     * addData replace it with a new list. Instant-feedback inserts, removals and the append branch
     * of addData mutate it in place, so any holder of the old reference, such as MyDiffCallback,
     * sees those in-place changes.
     */
    protected var mFlattedStreamDataList: ArrayList<ListViewItemData>
    /**
     * Exposure tracker for bound rows. onBindViewHolder registers views with track, its listener
     * forwards visibility maps to saveCheckedView, updateCheckedView drains collectDurations, and
     * destroyVisibilityTracker stops it.
     */
    protected val mViewExposureTracker: VisibilityTracker2
    /**
     * Keys already reported by sendAdSlotImpressionReport, built from the card's position followed
     * by its name, so each slot impression is logged at most once for the life of the adapter.
     */
    private val mReportAdSlotImpSet = HashSet<String>()
    /**
     * Item views that already have a follow-update observer. The weak-keyed backing map lets views
     * that are no longer referenced leave the set.
     */
    private val mObservedFollowingViews: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())
    /**
     * Created in init with this adapter as its card list view. loadAds starts loads through it,
     * and removeAdListeners unregisters it from AdManager and clears its list view.
     */
    private var mAdLoadHelper: AdLoadHelper? = null

    /**
     * Implemented by the host, which owns the layout manager, so the adapter can ask for the
     * visible range without knowing which layout manager is used.
     */
    interface VisibilityDelegate {
        fun getFirstVisiblePosition(): Int
        fun getLastVisiblePosition(): Int
    }

    /**
     * Callbacks for the loading footer and for location-tip clicks.
     */
    interface OnFooterListener {
        fun onFooterShown(position: Int)
        fun onLocationTipClick(source: String)
    }

    /**
     * Plain holder for layouts whose root view is the card itself; binding happens by casting
     * itemView inside the show helpers.
     */
    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Diff used by removeItemById, removeItemByStatus and removeItemByTags. Rows are matched by
     * the docid of their News and compared by News equality, so dropping rows produces removal
     * events for those rows instead of a full data reset.
     */
    class MyDiffCallback(
        var oldList: List<ListViewItemData>,
        var newList: List<ListViewItemData>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Two different row objects whose News share a docid count as the same item, so a rebuilt
         * row for docid A still matches the old row for A. Two null docids also compare equal
         * through Objects.equals.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows without a News on either side match only when they are the same row object.
            val news = oldList[oldItemPosition].news
            val newNews = newList[newItemPosition].news
            if (news == null || newNews == null) {
                return oldList[oldItemPosition] === newList[newItemPosition]
            }
            return Objects.equals(
                newNews.docid,
                news.docid
            )
        }

        /**
         * Compares the News objects with equals. Two rows without News compare equal here, which
         * only matters after areItemsTheSame has already matched them as the same object.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return Objects.equals(
                oldList[oldItemPosition].news,
                newList[newItemPosition].news
            )
        }

        /**
         * Returns the default null payload, so a changed row is rebound in full rather than with a
         * partial payload.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

    /**
     * Runs once, in this order: read the deep-dive flag, look up the channel, build the first rows
     * straight from the data source without ad insertion, create the exposure tracker and wire its
     * listener, create the ad load helper. mNoMore and mAdsFromServerEnabled stay false until
     * updateData or addData copies them from the data source.
     */
    init {
        val deepDiveFlag = AdFeatureFlag.NIA_FEED_DEEP_DIVE
        enableNBotDeepDive = RemoteConfig.PopupConfigStore.getBoolean(deepDiveFlag.key, deepDiveFlag.defaultValue)
        mCurrentChannel = ChannelCacheManager.getInstance().getChannelById(mChannelId)
        mFlattedStreamDataList = NewsListUtil.buildFlattedSteamDataList(mDataSource.newsList)
        mViewExposureTracker = VisibilityTracker2(activity, null)
        // Every visibility report from the tracker is cached by saveCheckedView before anything is
        // logged.
        mViewExposureTracker.listener = VisibilityTracker2.VisibilityListener { map -> saveCheckedView(map) }
        mAdLoadHelper = AdLoadHelper(mChannelId, this)
        // Writes the screen width into a static field on ScreenUtils each time an adapter is
        // constructed.
        ScreenUtils.screenWidth = DisplayUtils.getScreenWidth()
    }

    /**
     * Decides which News become a plain ReportEntity in the checked-view payload: modules,
     * prompts, feed comments, and UGC short posts shown as reaction comment cards. reportEvent and
     * reportCacheEvent give follow-recommend and video-cover-carousel cards their own module
     * entities. Any other News is only logged through FeedEventLogger.logChannelChangeDetailed.
     */
    private fun canCheckViewEntityForNews(news: News): Boolean {
        return news.contentType.isModule || news.contentType.isPrompt ||
            news.contentType == News.ContentType.FEED_COMMENT ||
            (news.contentType == News.ContentType.UGC_SHORT_POST && news.displayType == NewsDisplayType.TYPE_REACTION_COMMENT_CARD)
    }

    fun clearActionListener() {
        mActionListener = null
    }

    fun clearFooterListener() {
        mFooterListener = null
    }

    fun clearRecyclerView() {
        mRecyclerView = null
    }

    /**
     * Releases every ad recorded in mShownAdCards. Cards whose list card uses the MSP SDK are
     * destroyed through MspAdUtils, and all others are cleared from AdManager.
     */
    fun clearShownAdsInCache() {
        var auctionCacheKey: String? = null
        for (card in mShownAdCards) {
            val adListCard = card.adListCard
            if (adListCard != null && adListCard.useMspSdk) {
                MspAdUtils.destroyAd(adListCard)
            } else {
                AdManager.getInstance().clearShownAd(card)
            }
            // Only the first non-null auction cache key is kept. With shown cards whose keys are A
            // and then B, A is stored and B is passed over, and the single clearAuctionCache call
            // after the loop clears A. No auction cache is cleared when the cache is disabled or
            // no shown card has a list card with a key.
            if (auctionCacheKey == null && DisplayUtils.isAuctionCacheEnabled()) {
                val cardAdList = card.adListCard
                if (cardAdList != null) {
                    auctionCacheKey = cardAdList.getAuctionCacheKey()
                }
            }
        }
        if (auctionCacheKey != null && DisplayUtils.isAuctionCacheEnabled()) {
            PrebidAdLoader.clearAuctionCache(auctionCacheKey)
        }
    }

    fun clearVisibilityDelegate() {
        mVisibilityDelegate = null
    }

    /**
     * Stops the adapter's own tracker first, then the trackers owned by every political-bias
     * holder and module card view collected while binding.
     */
    fun destroyVisibilityTracker() {
        mViewExposureTracker.stop()
        for (vh in mPromptPoliticalViews) {
            if (vh != null) {
                vh.destroyVisibilityTracker()
            }
        }
        for (view in mModuleCardViews) {
            view.destroyVisibilityTracker()
        }
        for (view in mGenericModuleCardViews) {
            view.destroyVisibilityTracker()
        }
        for (view in mCommunityModuleCardViews) {
            view.destroyVisibilityTracker()
        }
        for (view in mGenericTopicModuleViews) {
            view.destroyVisibilityTracker()
        }
        for (view in mNewsModuleCardViews) {
            view.destroyVisibilityTracker()
        }
        for (view in mNewsModuleVerticalCardViews) {
            view.destroyVisibilityTracker()
        }
    }

    /**
     * Part of the ad loader's card list view contract. Unlike getItem it indexes the list
     * directly, so index must be a data-row position; a footer or out-of-range index throws
     * IndexOutOfBoundsException.
     */
    override fun getCard(index: Int): Card? {
        val list = mFlattedStreamDataList
        return if (list != null) list[index].card else null
    }

    /**
     * A one-pixel-high, full-width view filled with a color resource. onCreateViewHolder returns
     * it for any view type it does not list, including 9999.
     */
    fun getEmptyView(parent: ViewGroup): View {
        val view = View(parent.context)
        view.setBackgroundColor(parent.resources.getColor(2131101659))
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        return view
    }

    /**
     * Returns -1 when no visibility delegate is set.
     */
    override fun getFirstVisiblePosition(): Int {
        return mVisibilityDelegate?.getFirstVisiblePosition() ?: -1
    }

    /**
     * Bounds-checked access that returns null for the footer position and for any index outside
     * the list.
     */
    fun getItem(index: Int): ListViewItemData? {
        return if (index in mFlattedStreamDataList.indices) {
            mFlattedStreamDataList[index]
        } else {
            null
        }
    }

    /**
     * Adds one footer row when the list has at least two rows or no more records remain. Examples:
     * 0 rows with more to load gives 0; 1 row with more to load gives 1, with no footer; 5 rows
     * gives 6; 0 rows with mNoMore gives 1.
     */
    override fun getItemCount(): Int {
        return mFlattedStreamDataList.size + if (mFlattedStreamDataList.size >= 2 || mNoMore) 1 else 0
    }

    /**
     * Checks the footer first: the last position, when not 0, is 66 if no more records remain and
     * 64 if the list has two or more rows. With an empty list and mNoMore, itemCount is 1, but
     * position 0 skips the footer check, lies outside the list and becomes 9999, which
     * onCreateViewHolder turns into the placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == itemCount - 1 && position != 0) {
            if (mNoMore) return 66
            if (mFlattedStreamDataList.size >= 2) return 64
        }

        if (position !in mFlattedStreamDataList.indices) {
            return 9999
        }

        val item = mFlattedStreamDataList[position]
        return when (item.cardType) {
            // Rows with card type 22 use type 24, the third ad layout, only in channel k122727.
            // Rows of type 28, bound by WeatherLocalVH, become 9999 in channel -999 and render as
            // the placeholder. Every other row keeps its cardType.
            22 -> if ("k122727" == mChannelId) 24 else 22
            28 -> if ("-999" == mChannelId) 9999 else item.cardType
            else -> item.cardType
        }
    }

    /**
     * Returns the docid of the row that ColorParser.getFromEnd gives for this list and 1. Returns
     * null when the list is empty or that row has no News.
     */
    fun getLastDocId(): String? {
        if (mFlattedStreamDataList.size > 0) {
            val last = ColorParser.getFromEnd(mFlattedStreamDataList, 1) as ListViewItemData
            if (last.news != null) {
                return last.news.getDocId()
            }
        }
        return null
    }

    override fun getLastVisiblePosition(): Int {
        return mVisibilityDelegate?.getLastVisiblePosition() ?: -1
    }

    /**
     * Count of data rows only, without the footer that getItemCount may add.
     */
    override fun getSize(): Int {
        val list = mFlattedStreamDataList
        return if (list != null) list.size else 0
    }

    /**
     * Scans the visible positions from first to last for a row whose docid is a key of
     * newsListMap. Each matching key is removed from the caller's map. A match with a null or
     * empty result list lets the scan continue. The first match with results ends the method:
     * results already in the data source, already read, or inserted before are dropped, and up to
     * a remote-config limit of the rest are flattened and inserted right after that row.
     */
    fun insertInstantFeedbackCard(newsListMap: MutableMap<String, List<News>>?) {
        if (mFlattedStreamDataList == null) return

        if (newsListMap == null || newsListMap.isEmpty()) return

        var position = getFirstVisiblePosition()
        while (position <= getLastVisiblePosition()) {
            if (position in mFlattedStreamDataList.indices) {
                val lvid = mFlattedStreamDataList[position]
                if (lvid.news != null && newsListMap.containsKey(lvid.news.docid)) {
                    val resultList = newsListMap[lvid.news.docid]
                    newsListMap.remove(lvid.news.docid)
                    if (resultList != null && resultList.size > 0) {
                        // Collects the ids of everything in the data source, so a result already
                        // somewhere in the feed is not shown twice.
                        val oldIdSet = HashSet<String>()
                        if (mDataSource.newsList != null) {
                            for (news in mDataSource.newsList) {
                                oldIdSet.add(news.docid)
                            }
                        }

                        val fixedList = ArrayList<News>()
                        for (news in resultList) {
                            // Example: results a, b and c, where a is already in the data source.
                            // a is skipped, and b and c are recorded with InstantFeedbackMgr and
                            // kept, unless the limit is reached after b.
                            val isInsertBefore = oldIdSet.contains(news.docid) ||
                                GlobalDataCache.getInstance().isDocAlreadyRead(news.docid) ||
                                InstantFeedbackMgr.isInsertBefore(news.docid)
                            if (!isInsertBefore) {
                                InstantFeedbackMgr.addDocIdToSet(news.docid)
                                fixedList.add(news)
                                // Stops once the kept list reaches the configured count; with a
                                // count of 1 only the first new result is kept. A kept result is
                                // recorded with InstantFeedbackMgr before this check, and a later
                                // call consults that record through isInsertBefore.
                                if (fixedList.size >= RemoteConfig.PopupConfigStore.getInt(
                                        2, "android_topic_d2d_num"
                                    )
                                ) {
                                    break
                                }
                            }
                        }

                        if (mFlattedStreamDataList.size > 0) {
                            val list = NewsListUtil.buildFlattedSteamDataList(fixedList)
                            // Inserts directly after the anchor row. If every result was filtered
                            // out, zero rows are inserted but the scan still ends. Example: an
                            // anchor at position 4 with two kept results puts them at 5 and 6 and
                            // notifies that range.
                            mFlattedStreamDataList.addAll(position + 1, list)
                            notifyItemRangeInserted(position + 1, list.size)
                        }
                        return
                    }
                }
            }
            position++
        }
    }

    /**
     * True when the weak reference has been cleared or the activity reports that it is destroyed.
     */
    override fun isDestroyed(): Boolean {
        return mContext.get() == null || mContext.get()!!.isDestroyed
    }

    /**
     * Builds a new AdListCard from the channel's ad configuration, adds channel and position
     * targeting values, and hands it to the load helper. A configuration that fails to parse
     * leaves nothing to load.
     */
    fun loadAds() {
        val adListCard = AdListCard.fromJSON(AdUtils.getAdListConfig(mChannelId))
        if (adListCard != null) {
            adListCard.addChannelToCustomTargetingParams(mChannelId, mChannelName)
            adListCard.addPositionToCustomTargetingParams(mChannelId)
            mAdLoadHelper!!.loadAd(adListCard)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        mRecyclerView = recyclerView
    }

    /**
     * Binds one row. Footer rows and positions outside the list return early. Data rows are
     * dispatched on the same view type getItemViewType returned, and most branches then record the
     * view's position and register it with the exposure tracker. After the switch, the row's docid
     * is queued for a status check, and ad rows get their impression latency.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Captured before any work, so an ad row's visible start time is the moment its bind
        // began.
        val currMs = System.currentTimeMillis()
        val view = holder.itemView
        val viewType = getItemViewType(position)

        // With fewer than two rows, any position past 0 is a footer position, so there is nothing
        // to bind; with one row and mNoMore, position 1 is the no-more footer and returns here.
        if (mFlattedStreamDataList.size < 2 && position > 0) {
            return
        }

        // The loading footer has no row data; it only reports its position to the footer listener,
        // and does so every time it binds.
        if (viewType == 64) {
            val ofl = mFooterListener
            ofl?.onFooterShown(position)
            return
        }

        // The no-more footer is a static layout with nothing to bind.
        if (viewType == 66) {
            return
        }

        // An empty list with mNoMore reaches this check with position 0, which has no row behind
        // it.
        if (position !in mFlattedStreamDataList.indices) {
            return
        }

        var adListCard: AdListCard? = null
        val data = mFlattedStreamDataList[position]
        when (viewType) {
            // Infeed news types 1, 7 and 2017 share one layout and binder. In every tracked branch
            // the position is stored before track is called, which guarantees that reportEvent and
            // saveCheckedView find a position for each view the tracker reports. Each passes 10 to
            // track, as every tracked row does.
            1, 7, 2017 -> {
                showInfeedRedesignCard(view, data, position)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            9 -> {
                showInfeedRedesignCard2(view, data, position)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            // Ad slots. The visible start time is stamped only while it is negative, meaning not
            // yet timed; onViewDetachedFromWindow sets it back to -1, so a slot scrolled away and
            // bound again starts a new measurement. A position is assigned here only when the card
            // has none yet; replaceInFeedAdsFromAdSDK always sets one for the slots it inserts.
            22, 23, 24 -> {
                val news = data.news
                // For these types the row's card has to be an AdListCard, since the non-MSP branch
                // and the code after the if use !!.
                adListCard = data.card as AdListCard?
                if (adListCard != null && adListCard.adCardVisibleStartMs < 0L) {
                    adListCard.adCardVisibleStartMs = currMs
                }
                if (adListCard != null && adListCard.position < 0) {
                    adListCard.position = position
                }

                val adCard = view as AdListCardView
                // MSP-backed slots: when an ad is obtained, the next one is prefetched, the filled
                // card gets an impression built once (only while it has none), and the slot is
                // shown with wrap-content height. When no ad is obtained, the slot is hidden with
                // height 0, so an empty slot takes no space in the feed.
                if (adListCard != null && adListCard.useMspSdk) {
                    val mspAd = InFeedAdUtils.obtainAd(adCard.context, adListCard, viewType)
                    if (mspAd != null) {
                        InFeedAdUtils.prefetchAd(adListCard, mAdLoadHelper)
                        val filledAdCard = adListCard.filledAdCard
                        if (filledAdCard != null && filledAdCard.impression == null) {
                            filledAdCard.impression = AdUtils.buildImpression(
                                position,
                                filledAdCard.displayType,
                                mChannelId,
                                filledAdCard.placementId
                            )
                        }
                        adCard.setVisibility(View.VISIBLE)
                        adCard.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
                        adCard.setItemData(
                            adListCard.filledAdCard,
                            mspAd,
                            adListCard.position,
                            mActionSrc,
                            mChannelId,
                            mChannelName,
                            null,
                            null,
                            adListCard.slotName,
                            null,
                            null
                        )
                    } else {
                        adCard.setVisibility(View.GONE)
                        adCard.getLayoutParams().height = 0
                    }
                } else {
                    // Slots not served through the MSP SDK are rendered by
                    // NewsListUtil.setAdListNew, using the card's recorded position.
                    NewsListUtil.setAdListNew(
                        adListCard!!.position,
                        view,
                        adListCard,
                        mChannelId,
                        mActionSrc,
                        mChannelId,
                        mChannelName,
                        null
                    )
                }
                // Ad rows need a News here; the slots inserted by replaceInFeedAdsFromAdSDK always
                // have one.
                adCard.setDocId(news.docid)
                mViewPositionMap[view] = position
                // Remembers the filled ad so that clearShownAdsInCache can release it later.
                val shownCard = adListCard!!.filledAdCard
                if (shownCard != null) {
                    mShownAdCards.add(shownCard)
                }
                // Logged once per position and name pair, even though the same row can bind many
                // times.
                sendAdSlotImpressionReport(adListCard)
            }
            // In channel -999 this type is mapped to 9999 and never reaches this branch. Rows of
            // types 28, 41, 42, 47, 65, 1007, 1008 and 2018 are not registered with the exposure
            // tracker; ad rows record their position but are not tracked either.
            28 -> {
                if (holder is WeatherLocalVH) {
                    holder.bind(data.news, mActionListener!!)
                }
            }
            // Safety map report holders bind without row data, and only when the holder has the
            // expected class.
            29 -> {
                if (holder is SafetyMapReportVH) {
                    holder.bind()
                    mViewPositionMap[view] = position
                    mViewExposureTracker.track(view, 10)
                }
            }
            30 -> {
                if (holder is WeatherDetailVH) {
                    holder.bind(data.news)
                    mViewPositionMap[view] = position
                    mViewExposureTracker.track(view, 10)
                }
            }
            38, 39 -> {
                showFeedSurvey(view, data, position)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            41 -> {
                showFollowingListUsers(view)
            }
            42 -> {
                showFollowingListChannel(view, data)
            }
            47 -> {
                // onCreateViewHolder always builds a WebviewVH for type 47, which is what this
                // cast relies on.
                showWebview(holder as WebviewVH, data)
            }
            53 -> {
                showVideoNativeCard(view, data, position)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            65 -> {
                showTopMediasCard(view, data)
            }
            1004 -> {
                showWebCard(view, data, position)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            1007 -> {
                showHotTrendingNewsCard(view, data, position)
            }
            1008 -> {
                showHotTrendingNewsItem(view, data, position)
            }
            // SmallTrendingNewsCardVH comes from its own LAYOUT helper in onCreateViewHolder.
            1009 -> {
                (holder as SmallTrendingNewsCardVH)
                    .bind(data, position, mActionListener!!)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            2001, 2010, 2011, 2012 -> {
                showNewsModuleCard(view, data, position)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            2009 -> {
                showNewsModuleVerticalCard(view, data, position)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            2013 -> {
                showGenericModuleCard(view, data)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            2014, 2020 -> {
                // Type 2020 is bound as the vertical-video variant of the horizontal video module.
                showNativeVideoModuleHorizontalCard(view, data, position, viewType == 2020)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            2015, 2016 -> {
                showGenericTopicModule(view, data)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            2018 -> {
                showTopicRelatedTitle(view, data, position)
            }
            2019 -> {
                showSmallCard(view, data, position)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            2021 -> {
                showEsSmallCard(view, data, position)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            2022 -> {
                showLocalNewsVideoCard(view, data)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            3002 -> {
                showLocalInfeedFeedbackCard(view, data, position)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            3003 -> {
                showLocalTopPicksCard(view, data)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            3005 -> {
                showUGCShortPostCard(view, data, position)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            3006 -> {
                showUGCShortPostCarousel(view, data, position)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            3010 -> {
                if (holder is CommunityCardViewVH) {
                    holder.bind(
                        data.news,
                        position,
                        mActionSrc,
                        mActionListener!!,
                        mChannelId,
                        mChannelName
                    )
                    mViewPositionMap[view] = position
                    mViewExposureTracker.track(view, 10)
                }
            }
            3011 -> {
                showCommunityModuleCard(view, data)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            3012 -> {
                showReactionShortPostCard(view, data, position)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            3013 -> {
                showReactionCommunityPostCard(view, data, position)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            3014 -> {
                showReactionNativeVideoCard(view, data, position)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            3015 -> {
                showVideoMiniDramaCard(view, data, position)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            // The row's News must carry a DramaSelectionCard. A row without News is skipped: it is
            // neither bound nor tracked.
            3016 -> {
                if (holder is DramaSelectionCardVH) {
                    if (data.news != null) {
                        holder.setActionListener(mActionListener)
                        holder.bind(data.news.card as DramaSelectionCard)
                        mViewPositionMap[view] = position
                        mViewExposureTracker.track(view, 10)
                    }
                }
            }
            // Audio and crime radio holders receive the listener and their data only when the row
            // has News, and only then are they recorded and tracked.
            4009 -> {
                if (holder is AudioNewViewHolder) {
                    if (data.news != null) {
                        holder.setData(data.news, mChannelName)
                        holder.setActionListener(mActionListener)
                        mViewPositionMap[view] = position
                        mViewExposureTracker.track(view, 10)
                    }
                }
            }
            4010 -> {
                if (holder is FeedCrimeRadioViewHolder) {
                    if (data.news != null) {
                        holder.setActionListener(mActionListener)
                        holder.setData(
                            data.news,
                            mChannelId,
                            mChannelName,
                            position,
                            mActionSrc
                        )
                        mViewPositionMap[view] = position
                        mViewExposureTracker.track(view, 10)
                    }
                }
            }
            4011 -> {
                showReactionCrimeRadioCard(view, data, position)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            // Follow suggestion holders bind with the channel id and name; the shared
            // FollowSuggestionViewModel was handed to them when onCreateViewHolder built them.
            4012 -> {
                if (holder is FeedFollowSuggestionCardVH) {
                    holder.bind(data.news, mChannelId, mChannelName)
                    mViewPositionMap[view] = position
                    mViewExposureTracker.track(view, 10)
                }
            }
            4024 -> {
                if (holder is FeedCommentBigCardVH) {
                    holder.bind(data.news, mChannelId, mChannelName)
                    mViewPositionMap[view] = position
                    mViewExposureTracker.track(view, 10)
                }
            }
            4026 -> {
                if (holder is ZestRedirectVH) {
                    holder.bind(data.news)
                    mViewPositionMap[view] = position
                    mViewExposureTracker.track(view, 10)
                }
            }
            4027 -> {
                if (holder is FeedImageCommentCardVH) {
                    holder.bind(data.news, mChannelId, mChannelName)
                    mViewPositionMap[view] = position
                    mViewExposureTracker.track(view, 10)
                }
            }
            // The prompt types share FeedPromptVH. 5002 and 5005 use the second layout, and
            // showPromptCard hides 5005 once push permission is granted.
            5001, 5002, 5005 -> {
                showPromptCard(holder as FeedPromptVH, data, position, viewType)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            5003 -> {
                showTopicSelectionCard(holder as TopicDiscoveryCardVH, data, position)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            // showPoliticalBiasSelectionCard also keeps this holder in mPromptPoliticalViews.
            5004 -> {
                showPoliticalBiasSelectionCard(holder as PoliticalBiasSelectionVH, data)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            // The ask prompt card is read from the row itself and must be present.
            5006 -> {
                val promptCard = data.card as AskNBCard?
                (holder as AskPromptCardVH).bind(promptCard!!)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            5007 -> {
                showLocalPortalCard(view, data, position)
                mViewPositionMap[view] = position
                mViewExposureTracker.track(view, 10)
            }
            7100 -> {
                if (holder is CrimeMapModuleVH) {
                    holder.bind(data.news)
                    mViewPositionMap[view] = position
                    mViewExposureTracker.track(view, 10)
                }
            }
            8001 -> {
                if (holder is NiaTrendingVH) {
                    holder.bind(data.news, position, mActionListener!!)
                    mViewPositionMap[view] = position
                    mViewExposureTracker.track(view, 10)
                }
            }
        }

        // Collect shown doc ids and check their status in batches
        if (data.news != null) {
            val docid = data.news.docid
            if (!TextUtils.isEmpty(docid)) {
                // The pending set lives on StatusNotifier, not on this adapter. Once it holds more
                // than 10 ids, that is on the eleventh, every id goes into one CheckDocStatusApi
                // request, the set is cleared and the request is dispatched; fewer ids wait for
                // later binds. removeItemByStatus later removes rows whose docid
                // StatusNotifier.statusCache marks Deleted.
                val newsSet = StatusNotifier.pendingStatusSet
                newsSet.add(docid)
                if (newsSet.size > 10) {
                    val api = CheckDocStatusApi(null)
                    for (s in newsSet) {
                        api.addDocId(s as String)
                    }
                    newsSet.clear()
                    api.dispatch()
                }
            }
        }

        // Measured only for ad rows that already show an ad object, as the time since the visible
        // start stamped at this or an earlier bind. Example: stamped at 1000 ms and bound again at
        // 1250 ms gives 250 ms. A row whose start was reset on detach is stamped again at this
        // bind and gives only its bind time.
        if (adListCard != null && adListCard.shownAdObjectId != null) {
            adListCard.impressionLatencyMs = System.currentTimeMillis() - adListCard.adCardVisibleStartMs
        }
    }

    /**
     * Logs an ad click for the filled ad, with price and eCPM converted to Double. The ad's title,
     * body and advertiser are sent only when the application's logAdTitleEnabled flag is on. A
     * card without a filled ad logs nothing.
     */
    override fun onClicked(card: AdListCard) {
        val adCard = card.filledAdCard
        if (adCard != null) {
            val adPositionName = AdUtils.getAdPositionName(mChannelId)
            val p = ParticleApplication.instance.logAdTitleEnabled
            AdEventLogger.logAdClick(
                adCard.placementId,
                card.position,
                adPositionName,
                adCard.adType,
                adCard.price.toDouble(),
                adCard.ecpm.toDouble(),
                card.uuid,
                mChannelName,
                mChannelId,
                null,
                null,
                if (p) card.filledAdTitle else null,
                if (p) card.filledAdBody else null,
                if (p) card.filledAdvertiser else null
            )
        }
    }

    /**
     * Maps each view type to a layout or holder. Most types wrap a layout whose root is the card
     * view the show helpers cast to. The rest assemble their view-binding objects by hand, looking
     * up every required child and throwing NullPointerException with the resource name when one is
     * missing. Any type not listed, including 9999, gets the one-pixel placeholder.
     */
    @NonNull
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            1, 7, 2017 -> {
                return ViewHolder(inflater.inflate(R.layout.infeed_news, parent, false))
            }
            9 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_infeed2, parent, false))
            }
            // Ad slot layouts. replaceInFeedAdsFromAdSDK gives its slots type 22 or 23 by dtype,
            // and 24 is 22 remapped for one channel.
            22 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_ad_list, parent, false))
            }
            23 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_ad_list_2, parent, false))
            }
            24 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_ad_list_3, parent, false))
            }
            // Type 26 gets a blank card layout and has no branch in onBindViewHolder.
            26 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_blank, parent, false))
            }
            // The weather card binding is inflated without a parent.
            28 -> {
                return WeatherLocalVH(ComposeViewBinding.inflate(inflater))
            }
            // Inflated with a null parent, so the root's XML layout parameters are not applied and
            // the layout manager supplies its defaults. The ComposeView root is passed to
            // DualComposeBinding for both of its arguments.
            29 -> {
                val view = inflater.inflate(R.layout.feed_card_compose, null, false)
                    ?: throw NullPointerException("rootView")
                val composeView = view as ComposeView
                return SafetyMapReportVH(DualComposeBinding(composeView, composeView))
            }
            // The two survey types get different layouts; showFeedSurvey handles both.
            38 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_survey, parent, false))
            }
            39 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_only_image_survey, parent, false))
            }
            41 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_following_users, parent, false))
            }
            42 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_following_channel, parent, false))
            }
            47 -> {
                val view = inflater.inflate(R.layout.feed_card_webview, parent, false)
                return WebviewVH(view)
            }
            30 -> {
                val linearBinding = LinearInflatedBinding.inflate(inflater)
                return WeatherDetailVH(linearBinding)
            }
            64 -> {
                return ViewHolder(inflater.inflate(R.layout.news_list_footer_loading, parent, false))
            }
            66 -> {
                return ViewHolder(inflater.inflate(R.layout.news_list_footer_no_more, parent, false))
            }
            53 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_video_native, parent, false))
            }
            65 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_top_medias, parent, false))
            }
            1004 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_web, parent, false))
            }
            1007 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_hot_trending_news, parent, false))
            }
            1008 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_hot_trending_news_item, parent, false))
            }
            1009 -> {
                return SmallTrendingNewsCardVH.LAYOUT.inflate(inflater, parent)
            }
            2001 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_news_module, parent, false))
            }
            // Three module variants share the second news module layout, and showNewsModuleCard
            // binds them all.
            2010, 2011, 2012 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_news_module_2, parent, false))
            }
            2009 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_news_module_vertical, parent, false))
            }
            2013 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_generic_module, parent, false))
            }
            2014, 2020 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_video_module_horizontal, parent, false))
            }
            // Topic module types 2015 and 2016 have separate layouts but one binder,
            // showGenericTopicModule.
            2015 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_generic_topic_module, parent, false))
            }
            2016 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_generic_topic_module_2, parent, false))
            }
            2018 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_topic_related_title, parent, false))
            }
            2019 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_vertical_small_news, parent, false))
            }
            2021 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_news_small, parent, false))
            }
            2022 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_local_news_video, parent, false))
            }
            3002 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_local_infeed_feedback, parent, false))
            }
            3003 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_local_top_picks, parent, false))
            }
            3005 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_short_post, parent, false))
            }
            3006 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_short_post_carousel, parent, false))
            }
            // Builds the community card binding by hand. The bottom bar, compose container, header
            // and preference layout must all exist in the layout, or creation throws, and the root
            // must be a LinearLayout. Like the other hand-built holders, it is inflated without a
            // parent.
            3010 -> {
                val view = inflater.inflate(R.layout.feed_card_community, null, false)
                val e0 = ViewBindings.findChildViewById<View>(view, R.id.bottom_emoji_view)
                if (e0 == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottom_emoji_view))
                } else {
                    val h0 = NewsCardBottomBarBinding.bind(e0)
                    val e1 = ViewBindings.findChildViewById<View>(view, R.id.rv_container) as ComposeView?
                    if (e1 == null) {
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_container))
                    } else {
                        val cardHeader = ViewBindings.findChildViewById<View>(view, R.id.card_header) as FeedCardHeaderView?
                        if (cardHeader == null) {
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.card_header))
                        } else {
                            val userPref = ViewBindings.findChildViewById<View>(view, R.id.user_pref) as UserPreferenceLayout?
                            if (userPref == null) {
                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.user_pref))
                            } else {
                                view as LinearLayout
                                return CommunityCardViewVH(FeedHeaderBinding(view, h0, e1, cardHeader, userPref))
                            }
                        }
                    }
                }
            }
            3011 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_community_module, parent, false))
            }
            3012 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_reaction_short_post, parent, false))
            }
            3013 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_reaction_community_post, parent, false))
            }
            3014 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_reaction_native_video, parent, false))
            }
            3015 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_video_mini_drama, parent, false))
            }
            // The channel id and name are passed when the holder is created, so they stay fixed
            // for that holder through every reuse.
            3016 -> {
                val v = inflater.inflate(R.layout.feed_card_drama_selection, null, false)
                val m0 = MaterialCardPagerBinding.bind(v)
                val chId = mChannelId
                val name = mChannelName
                return DramaSelectionCardVH(m0, false, chId, name)
            }
            // Audio card binding assembled by hand. Every id looked up below has to exist in the
            // audio layout, each missing one raises an exception that names it, and the root must
            // be an InfeedCardView.
            4009 -> {
                val view = inflater.inflate(R.layout.feed_card_audio, null, false)
                val e0 = ViewBindings.findChildViewById<View>(view, 2131362092) as NBUIFontTextView?
                if (e0 == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362092))
                } else {
                    val e2 = ViewBindings.findChildViewById<View>(view, 2131362093) as LottieAnimationView?
                    if (e2 == null) {
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362093))
                    } else {
                        val audioStyleTextView = ViewBindings.findChildViewById<View>(view, R.id.audio_style_text_view) as NBUIFontTextView?
                        if (audioStyleTextView == null) {
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.audio_style_text_view))
                        } else {
                            val header = ViewBindings.findChildViewById<View>(view, R.id.card_header) as FeedCardHeaderView?
                            if (header == null) {
                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.card_header))
                            } else {
                                val container = ViewBindings.findChildViewById<View>(view, R.id.container_2) as RelativeLayout?
                                if (container == null) {
                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.container_2))
                                } else {
                                    val imageTitle = ViewBindings.findChildViewById<View>(view, R.id.icon_text) as EllipsisIconTextView?
                                    if (imageTitle == null) {
                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon_text))
                                    } else {
                                        val progress = ViewBindings.findChildViewById<View>(view, R.id.progress) as ProgressBar?
                                        if (progress == null) {
                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progress))
                                        } else {
                                            val infeedContainer = ViewBindings.findChildViewById<View>(view, R.id.infeed_container) as NBImageView?
                                            if (infeedContainer == null) {
                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infeed_container))
                                            } else {
                                                val infeedImageContainer = ViewBindings.findChildViewById<View>(view, R.id.infeed_image_container) as AppCompatImageView?
                                                if (infeedImageContainer == null) {
                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infeed_image_container))
                                                } else {
                                                    val infeedImgContain = ViewBindings.findChildViewById<View>(view, R.id.infeed_img_contain) as RelativeLayout?
                                                    if (infeedImgContain == null) {
                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infeed_img_contain))
                                                    } else {
                                                        val infeedRedesTitle = ViewBindings.findChildViewById<View>(view, R.id.infeed_redes_title) as EllipsisIconTextView?
                                                        if (infeedRedesTitle == null) {
                                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infeed_redes_title))
                                                        } else {
                                                            val infeedTip = ViewBindings.findChildViewById<View>(view, R.id.value_text) as NBUIFontTextView?
                                                            if (infeedTip == null) {
                                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.value_text))
                                                            } else {
                                                                val infeedTipImg = ViewBindings.findChildViewById<View>(view, R.id.infeed_tip_img) as LinearLayout?
                                                                if (infeedTipImg == null) {
                                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infeed_tip_img))
                                                                } else {
                                                                    val infeedTipTxt = ViewBindings.findChildViewById<View>(view, R.id.infeed_tip_txt) as LinearLayout?
                                                                    if (infeedTipTxt == null) {
                                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infeed_tip_txt))
                                                                    } else {
                                                                        val infeedTy = ViewBindings.findChildViewById<View>(view, R.id.infeed_ty) as NBUIFontTextView?
                                                                        if (infeedTy == null) {
                                                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infeed_ty))
                                                                        } else {
                                                                            view as InfeedCardView
                                                                            val binding = InfeedCardBinding2(
                                                                                view,
                                                                                e2,
                                                                                audioStyleTextView,
                                                                                header,
                                                                                imageTitle,
                                                                                progress,
                                                                                infeedContainer,
                                                                                infeedImageContainer,
                                                                                infeedImgContain,
                                                                                infeedRedesTitle,
                                                                                infeedTip,
                                                                                infeedTy
                                                                            )
                                                                            return AudioNewViewHolder(binding)
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Crime radio card binding built by hand. Most lookups search the whole card, but
            // several views are searched inside the child e23 only, and e23 itself has to be a
            // FrameLayout. The root must be an InfeedCardView.
            4010 -> {
                val view = inflater.inflate(R.layout.feed_card_crime_radio, null, false)
                val e0 = ViewBindings.findChildViewById<View>(view, R.id.bottom_emoji_view)
                if (e0 == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottom_emoji_view))
                } else {
                    val h0 = NewsCardBottomBarBinding.bind(e0)
                    val e1 = ViewBindings.findChildViewById<View>(view, 2131362590) as NBUIFontTextView?
                    if (e1 == null) {
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362590))
                    } else {
                        val e2 = ViewBindings.findChildViewById<View>(view, R.id.audio_style_text_view) as NBUIFontTextView?
                        if (e2 == null) {
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.audio_style_text_view))
                        } else {
                            val e3 = ViewBindings.findChildViewById<View>(view, R.id.card_header) as FeedCardHeaderView?
                            if (e3 == null) {
                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.card_header))
                            } else {
                                val infeedImage0 = ViewBindings.findChildViewById<View>(view, R.id.infeed_image0)
                                if (infeedImage0 == null) {
                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infeed_image0))
                                } else {
                                    val t0 = ImageCardBinding.bind(infeedImage0)
                                    val infeedImage1 = ViewBindings.findChildViewById<View>(view, R.id.infeed_image1)
                                    if (infeedImage1 == null) {
                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infeed_image1))
                                    } else {
                                        val t1 = ImageCardBinding.bind(infeedImage1)
                                        val e4 = ViewBindings.findChildViewById<View>(view, R.id.following_icon) as AppCompatImageView?
                                        if (e4 == null) {
                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.following_icon))
                                        } else {
                                            val e5 = ViewBindings.findChildViewById<View>(view, R.id.following_icon2) as AppCompatImageView?
                                            if (e5 == null) {
                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.following_icon2))
                                            } else {
                                                val e6 = ViewBindings.findChildViewById<View>(view, R.id.local_icon) as AppCompatImageView?
                                                if (e6 == null) {
                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.local_icon))
                                                } else {
                                                    val e7 = ViewBindings.findChildViewById<View>(view, R.id.local_icon2) as AppCompatImageView?
                                                    if (e7 == null) {
                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.local_icon2))
                                                    } else {
                                                        val e8 = ViewBindings.findChildViewById<View>(view, 2131363489) as AppCompatImageView?
                                                        if (e8 == null) {
                                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363489))
                                                        } else {
                                                            val e9 = ViewBindings.findChildViewById<View>(view, 2131363858) as LinearLayout?
                                                            if (e9 == null) {
                                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363858))
                                                            } else {
                                                                val e10 = ViewBindings.findChildViewById<View>(view, 2131363859) as NBUIFontTextView?
                                                                if (e10 == null) {
                                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363859))
                                                                } else {
                                                                    val e11 = ViewBindings.findChildViewById<View>(view, R.id.icon_text) as EllipsisIconTextView?
                                                                    if (e11 == null) {
                                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon_text))
                                                                    } else {
                                                                        val e12 = ViewBindings.findChildViewById<View>(view, R.id.infeed_container) as NBImageView?
                                                                        if (e12 == null) {
                                                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infeed_container))
                                                                        } else {
                                                                            val e13 = ViewBindings.findChildViewById<View>(view, 2131364232) as NBUIFontTextView?
                                                                            if (e13 == null) {
                                                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364232))
                                                                            } else {
                                                                                val e14 = ViewBindings.findChildViewById<View>(view, R.id.search_query_view)
                                                                                if (e14 == null) {
                                                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search_query_view))
                                                                                } else {
                                                                                    val textItemBinding = TextItemBinding.bind(e14)
                                                                                    val e15 = ViewBindings.findChildViewById<View>(view, R.id.infeed_redes_title) as EllipsisIconTextView?
                                                                                    if (e15 == null) {
                                                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infeed_redes_title))
                                                                                    } else {
                                                                                        val e16 = ViewBindings.findChildViewById<View>(view, R.id.ellipsize_layout) as EllipsizeLayout?
                                                                                        if (e16 == null) {
                                                                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ellipsize_layout))
                                                                                        } else {
                                                                                            val e17 = ViewBindings.findChildViewById<View>(view, R.id.source_area2) as EllipsizeLayout?
                                                                                            if (e17 == null) {
                                                                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.source_area2))
                                                                                            } else {
                                                                                                val e18 = ViewBindings.findChildViewById<View>(view, 2131364928) as NBUIFontTextView?
                                                                                                if (e18 == null) {
                                                                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364928))
                                                                                                } else {
                                                                                                    val e19 = ViewBindings.findChildViewById<View>(view, R.id.label) as NBUIFontTextView?
                                                                                                    if (e19 == null) {
                                                                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.label))
                                                                                                    } else {
                                                                                                        val e20 = ViewBindings.findChildViewById<View>(view, R.id.label2) as NBUIFontTextView?
                                                                                                        if (e20 == null) {
                                                                                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.label2))
                                                                                                        } else {
                                                                                                            val e21 = ViewBindings.findChildViewById<View>(view, R.id.source_time) as NBUIFontTextView?
                                                                                                            if (e21 == null) {
                                                                                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.source_time))
                                                                                                            } else {
                                                                                                                val e22 = ViewBindings.findChildViewById<View>(view, R.id.source_time2) as NBUIFontTextView?
                                                                                                                if (e22 == null) {
                                                                                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.source_time2))
                                                                                                                } else {
                                                                                                                    val e23 = ViewBindings.findChildViewById<View>(view, 2131365057)
                                                                                                                    if (e23 == null) {
                                                                                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365057))
                                                                                                                    } else {
                                                                                                                        // Searched within e23 rather than the whole card, so
                                                                                                                        // an id that exists elsewhere in the card but not
                                                                                                                        // under e23 still throws.
                                                                                                                        val shadowLayout2 = ViewBindings.findChildViewById<View>(e23, R.id.shadow_layout2) as NBUIShadowLayout?
                                                                                                                        if (shadowLayout2 == null) {
                                                                                                                            throw NullPointerException("Missing required view with ID: " + e23.resources.getResourceName(R.id.shadow_layout2))
                                                                                                                        } else {
                                                                                                                            val shadowLayout3 = ViewBindings.findChildViewById<View>(e23, R.id.shadow_layout3) as NBUIShadowLayout?
                                                                                                                            if (shadowLayout3 == null) {
                                                                                                                                throw NullPointerException("Missing required view with ID: " + e23.resources.getResourceName(R.id.shadow_layout3))
                                                                                                                            } else {
                                                                                                                                val infeedActionContain = ViewBindings.findChildViewById<View>(e23, R.id.infeed_action_contain) as NBUIButton2?
                                                                                                                                if (infeedActionContain == null) {
                                                                                                                                    throw NullPointerException("Missing required view with ID: " + e23.resources.getResourceName(R.id.infeed_action_contain))
                                                                                                                                } else {
                                                                                                                                    val fontTextView = ViewBindings.findChildViewById<View>(e23, R.id.font_text_view) as NBUIButton2?
                                                                                                                                    if (fontTextView == null) {
                                                                                                                                        throw NullPointerException("Missing required view with ID: " + e23.resources.getResourceName(R.id.font_text_view))
                                                                                                                                    } else {
                                                                                                                                        val infeedTipBellIcon = ViewBindings.findChildViewById<View>(e23, R.id.infeed_tip_bell_icon) as ImageView?
                                                                                                                                        if (infeedTipBellIcon == null) {
                                                                                                                                            throw NullPointerException("Missing required view with ID: " + e23.resources.getResourceName(R.id.infeed_tip_bell_icon))
                                                                                                                                        } else {
                                                                                                                                            val e24 = ViewBindings.findChildViewById<View>(e23, 2131365058) as NBUIFontTextView?
                                                                                                                                            if (e24 == null) {
                                                                                                                                                throw NullPointerException("Missing required view with ID: " + e23.resources.getResourceName(2131365058))
                                                                                                                                            } else {
                                                                                                                                                val e25 = ViewBindings.findChildViewById<View>(e23, 2131365059) as NBUIFontTextView?
                                                                                                                                                if (e25 == null) {
                                                                                                                                                    throw NullPointerException("Missing required view with ID: " + e23.resources.getResourceName(2131365059))
                                                                                                                                                } else {
                                                                                                                                                    val bell = e23 as FrameLayout
                                                                                                                                                    // Searching returns to the whole card after the e23
                                                                                                                                                    // subtree.
                                                                                                                                                    val e26 = ViewBindings.findChildViewById<View>(view, R.id.vp_image_area) as RelativeLayout?
                                                                                                                                                    if (e26 == null) {
                                                                                                                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.vp_image_area))
                                                                                                                                                    } else {
                                                                                                                                                        view as InfeedCardView
                                                                                                                                                        val binding = InfeedCardBinding(
                                                                                                                                                            view,
                                                                                                                                                            h0,
                                                                                                                                                            e1,
                                                                                                                                                            e2,
                                                                                                                                                            e3,
                                                                                                                                                            e11,
                                                                                                                                                            e15,
                                                                                                                                                            e16,
                                                                                                                                                            e17,
                                                                                                                                                            e18,
                                                                                                                                                            e19,
                                                                                                                                                            e20,
                                                                                                                                                            e21,
                                                                                                                                                            e22,
                                                                                                                                                            e26
                                                                                                                                                        )
                                                                                                                                                        return FeedCrimeRadioViewHolder(binding)
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Big comment card. The binding combines the avatar, a ShadowImageBinding for the
            // cover container, a LottieItemBinding for the folded-text action area and the player
            // view, all required by the layout; the root must be a LinearLayout.
            4024 -> {
                val view = inflater.inflate(R.layout.feed_card_comment_big, null, false)
                val e0 = ViewBindings.findChildViewById<View>(view, R.id.avatar_image) as NBImageView?
                if (e0 == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.avatar_image))
                } else {
                    val infeedVideoCoverContain = ViewBindings.findChildViewById<View>(view, R.id.infeed_video_cover_contain)
                    if (infeedVideoCoverContain == null) {
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infeed_video_cover_contain))
                    } else {
                        val infVideo = ShadowImageBinding.bind(infeedVideoCoverContain)
                        val e1 = ViewBindings.findChildViewById<View>(view, R.id.title) as NBUIFontTextView?
                        if (e1 == null) {
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
                        } else {
                            val foldedTextActionContain = ViewBindings.findChildViewById<View>(view, R.id.folded_text_action_contain)
                            if (foldedTextActionContain == null) {
                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.folded_text_action_contain))
                            } else {
                                val q0 = LottieItemBinding.bind(foldedTextActionContain)
                                val e2 = ViewBindings.findChildViewById<View>(view, R.id.description_text) as ExpandableTextView?
                                if (e2 == null) {
                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.description_text))
                                } else {
                                    val e3 = ViewBindings.findChildViewById<View>(view, 2131363653) as NBUIFontTextView?
                                    if (e3 == null) {
                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363653))
                                    } else {
                                        val e4 = ViewBindings.findChildViewById<View>(view, 2131363729) as NBUIFontTextView?
                                        if (e4 == null) {
                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363729))
                                        } else {
                                            val e5 = ViewBindings.findChildViewById<View>(view, 2131363856) as AppCompatImageView?
                                            if (e5 == null) {
                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363856))
                                            } else {
                                                val infeedPlay = ViewBindings.findChildViewById<View>(view, R.id.infeed_play) as FrameLayout?
                                                if (infeedPlay == null) {
                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infeed_play))
                                                } else {
                                                    val infeedVideoCover = ViewBindings.findChildViewById<View>(view, R.id.infeed_video_cover) as NBImageView?
                                                    if (infeedVideoCover == null) {
                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infeed_video_cover))
                                                    } else {
                                                        val e7 = ViewBindings.findChildViewById<View>(view, 2131363871) as NBUIFontTextView?
                                                        if (e7 == null) {
                                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363871))
                                                        } else {
                                                            val e8 = ViewBindings.findChildViewById<View>(view, 2131363872) as NBUIFontTextView?
                                                            if (e8 == null) {
                                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363872))
                                                            } else {
                                                                val e9 = ViewBindings.findChildViewById<View>(view, R.id.comment_count_text) as NBUIFontTextView?
                                                                if (e9 == null) {
                                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.comment_count_text))
                                                                } else {
                                                                    val infeedRoot = ViewBindings.findChildViewById<View>(view, R.id.playerView) as InfeedPlayerView2?
                                                                    if (infeedRoot == null) {
                                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.playerView))
                                                                    } else {
                                                                        val e11 = ViewBindings.findChildViewById<View>(view, R.id.infeed_bottom) as RelativeLayout?
                                                                        if (e11 == null) {
                                                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infeed_bottom))
                                                                        } else {
                                                                            val e12 = ViewBindings.findChildViewById<View>(view, 2131364334) as NBUIShadowLayout?
                                                                            if (e12 == null) {
                                                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364334))
                                                                            } else {
                                                                                val e13 = ViewBindings.findChildViewById<View>(view, 2131364885) as NBUIFontTextView?
                                                                                if (e13 == null) {
                                                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364885))
                                                                                } else {
                                                                                    val e14 = ViewBindings.findChildViewById<View>(view, 2131365138) as RelativeLayout?
                                                                                    if (e14 == null) {
                                                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365138))
                                                                                    } else {
                                                                                        view as LinearLayout
                                                                                        val k0 = InfeedVideoCardBinding(
                                                                                            view,
                                                                                            e0,
                                                                                            infVideo,
                                                                                            e1,
                                                                                            q0,
                                                                                            e2,
                                                                                            e3,
                                                                                            e4,
                                                                                            infeedPlay,
                                                                                            infeedVideoCover,
                                                                                            e7,
                                                                                            e8,
                                                                                            e9,
                                                                                            infeedRoot,
                                                                                            e11,
                                                                                            e12,
                                                                                            e13
                                                                                        )
                                                                                        return FeedCommentBigCardVH(k0)
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Same compose-root construction as type 29, here for ZestRedirectVH.
            4026 -> {
                val view = inflater.inflate(R.layout.feed_card_compose, null, false)
                    ?: throw NullPointerException("rootView")
                val composeView3 = view as ComposeView
                return ZestRedirectVH(DualComposeBinding(composeView3, composeView3))
            }
            // Image comment card, built like the big comment card but with a saved-image view and
            // a LinearLayout bottom area, bound into ExpandableCardBinding.
            4027 -> {
                val view = inflater.inflate(R.layout.feed_card_image_comment, null, false)
                val e0 = ViewBindings.findChildViewById<View>(view, R.id.avatar_image) as NBImageView?
                if (e0 == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.avatar_image))
                } else {
                    val infeedVideoCoverContain = ViewBindings.findChildViewById<View>(view, R.id.infeed_video_cover_contain)
                    if (infeedVideoCoverContain == null) {
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infeed_video_cover_contain))
                    } else {
                        val infVideo = ShadowImageBinding.bind(infeedVideoCoverContain)
                        val e1 = ViewBindings.findChildViewById<View>(view, R.id.title) as NBUIFontTextView?
                        if (e1 == null) {
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
                        } else {
                            val foldedTextActionContain = ViewBindings.findChildViewById<View>(view, R.id.folded_text_action_contain)
                            if (foldedTextActionContain == null) {
                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.folded_text_action_contain))
                            } else {
                                val q0 = LottieItemBinding.bind(foldedTextActionContain)
                                val savedImg = ViewBindings.findChildViewById<View>(view, R.id.saved_img) as ImageView?
                                if (savedImg == null) {
                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.saved_img))
                                } else {
                                    val e2 = ViewBindings.findChildViewById<View>(view, R.id.description_text) as ExpandableTextView?
                                    if (e2 == null) {
                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.description_text))
                                    } else {
                                        val e3 = ViewBindings.findChildViewById<View>(view, 2131363653) as NBUIFontTextView?
                                        if (e3 == null) {
                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363653))
                                        } else {
                                            val e4 = ViewBindings.findChildViewById<View>(view, 2131363729) as TextView?
                                            if (e4 == null) {
                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363729))
                                            } else {
                                                val e5 = ViewBindings.findChildViewById<View>(view, 2131363856) as AppCompatImageView?
                                                if (e5 == null) {
                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363856))
                                                } else {
                                                    val infeedPlay = ViewBindings.findChildViewById<View>(view, R.id.infeed_play) as FrameLayout?
                                                    if (infeedPlay == null) {
                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infeed_play))
                                                    } else {
                                                        val infeedVideoCover = ViewBindings.findChildViewById<View>(view, R.id.infeed_video_cover) as NBImageView?
                                                        if (infeedVideoCover == null) {
                                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infeed_video_cover))
                                                        } else {
                                                            val e7 = ViewBindings.findChildViewById<View>(view, 2131363871) as TextView?
                                                            if (e7 == null) {
                                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363871))
                                                            } else {
                                                                val e8 = ViewBindings.findChildViewById<View>(view, R.id.comment_count_text) as NBUIFontTextView?
                                                                if (e8 == null) {
                                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.comment_count_text))
                                                                } else {
                                                                    val infeedBottom = ViewBindings.findChildViewById<View>(view, R.id.infeed_bottom) as LinearLayout?
                                                                    if (infeedBottom == null) {
                                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infeed_bottom))
                                                                    } else {
                                                                        val e10 = ViewBindings.findChildViewById<View>(view, 2131364656) as LinearLayout?
                                                                        if (e10 == null) {
                                                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364656))
                                                                        } else {
                                                                            val e11 = ViewBindings.findChildViewById<View>(view, 2131364885) as NBUIFontTextView?
                                                                            if (e11 == null) {
                                                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364885))
                                                                            } else {
                                                                                val e12 = ViewBindings.findChildViewById<View>(view, 2131365138) as RelativeLayout?
                                                                                if (e12 == null) {
                                                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365138))
                                                                                } else {
                                                                                    view as LinearLayout
                                                                                    val o0 = ExpandableCardBinding(
                                                                                        view,
                                                                                        e0,
                                                                                        infVideo,
                                                                                        e1,
                                                                                        q0,
                                                                                        savedImg,
                                                                                        e2,
                                                                                        e3,
                                                                                        e4,
                                                                                        infeedPlay,
                                                                                        infeedVideoCover,
                                                                                        e7,
                                                                                        e8,
                                                                                        infeedBottom,
                                                                                        e11
                                                                                    )
                                                                                    return FeedImageCommentCardVH(o0)
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            4011 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_reaction_crime_radio, parent, false))
            }
            // The follow-suggestion row needs a non-null FollowSuggestionViewModel and an activity
            // that is a LifecycleOwner. Its recycler list and title views are looked up inside the
            // LinearLayout root.
            4012 -> {
                val v = inflater.inflate(R.layout.feed_card_follow_suggestion, null, false) as LinearLayout
                val e0 = ViewBindings.findChildViewById<View>(v, 2131364345) as RecyclerView?
                if (e0 == null) {
                    throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(2131364345))
                } else {
                    val e1 = ViewBindings.findChildViewById<View>(v, 2131364944) as TextView?
                    if (e1 == null) {
                        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(2131364944))
                    } else {
                        val followBinding = RecyclerListBinding(v, v, e0, e1)
                        val viewModelStoreOwner = mContext.get() as LifecycleOwner
                        return FeedFollowSuggestionCardVH(
                            followBinding,
                            mFollowSuggestionViewModel!!,
                            viewModelStoreOwner
                        )
                    }
                }
            }
            5001 -> {
                return FeedPromptVH.LAYOUT.inflate(inflater, parent)
            }
            5002, 5005 -> {
                return FeedPromptVH.LAYOUT_1.inflate(inflater, parent)
            }
            // The ask prompt holder gets extra info holding the locale's language, when a locale
            // exists, and a fixed source name. Unlike the hand-built bindings, its layout is
            // inflated with the parent.
            5006 -> {
                val extraInfo = HashMap<String, String>()
                LocaleManager.getInstance()
                val loc = LocaleManager.getInstance().getLocale()
                if (loc != null) {
                    extraInfo["language"] = loc.language
                }
                extraInfo["src"] = "FeedRecommendedQuestions"
                val v = inflater.inflate(R.layout.feed_card_ask_prompt, parent, false)
                val chId = mChannelId
                return AskPromptCardVH(v, true, chId, extraInfo)
            }
            5003 -> {
                return TopicDiscoveryCardVH.LAYOUT.inflate(inflater, parent)
            }
            5004 -> {
                return PoliticalBiasSelectionVH.LAYOUT.inflate(inflater, parent)
            }
            5007 -> {
                return ViewHolder(inflater.inflate(R.layout.feed_card_local_portal, parent, false))
            }
            // Crime map and trending rows both inflate LinearInflatedBinding with no parent.
            7100 -> {
                return CrimeMapModuleVH(LinearInflatedBinding.inflate(inflater))
            }
            8001 -> {
                return NiaTrendingVH(LinearInflatedBinding.inflate(inflater))
            }
            else -> {
                // Unknown view types get a thin placeholder view
                return ViewHolder(getEmptyView(parent))
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        mRecyclerView = null
    }

    /**
     * Logs the position and rebinds that row, so the ad branch of onBindViewHolder runs again and
     * can show the card that was just filled.
     */
    override fun onLoaded(position: Int) {
        EventLogger.logMessage("AdsLoaded $position")
        notifyItemChanged(position)
    }

    /**
     * Logs ad opens with the same fields and the same title-logging switch as onClicked.
     */
    override fun onOpened(card: AdListCard) {
        val adCard = card.filledAdCard
        if (adCard != null) {
            val adPositionName = AdUtils.getAdPositionName(mChannelId)
            val p = ParticleApplication.instance.logAdTitleEnabled
            AdEventLogger.logAdOpen(
                adCard.placementId,
                card.position,
                adPositionName,
                adCard.adType,
                adCard.price.toDouble(),
                adCard.ecpm.toDouble(),
                card.uuid,
                mChannelName,
                mChannelId,
                null,
                null,
                if (p) card.filledAdTitle else null,
                if (p) card.filledAdBody else null,
                if (p) card.filledAdvertiser else null
            )
        }
    }

    /**
     * Only staggered grids need span handling. Footer rows (64 and 66) always span every column,
     * and data rows take the fullSpan flag of their row.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            val position = holder.layoutPosition
            val itemViewType = getItemViewType(position)
            if (itemViewType != 64 && itemViewType != 66) {
                if (position < mFlattedStreamDataList.size) {
                    lp.isFullSpan = mFlattedStreamDataList[position].fullSpan
                }
            } else {
                lp.isFullSpan = true
            }
        }
    }

    /**
     * absoluteAdapterPosition is -1 (NO_POSITION) once the holder no longer maps to a row, and
     * then nothing is reset. For rows whose stored card type is 22 or 23 (rows shown as 24 are
     * stored as 22), the visible start goes back to -1, so the next bind restarts timing.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.absoluteAdapterPosition
        if (position != -1 && position < mFlattedStreamDataList.size) {
            val data = mFlattedStreamDataList[position]
            if (data.cardType == 23 || data.cardType == 22) {
                val adCard = data.card as AdListCard?
                if (adCard != null) {
                    adCard.adCardVisibleStartMs = -1L
                }
            }
        }
    }

    /**
     * Frees per-type resources when a holder is recycled. The audio holder is tested first by
     * holder class; otherwise the item view decides. A follow-suggestion holder is reached only
     * when its view is neither a NewsBaseCardView nor a VideoModuleHorizontalCardView.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is AudioNewViewHolder) {
            holder.onViewRecycled()
        } else {
            val view = holder.itemView
            if (view is NewsBaseCardView) {
                view.clear()
            } else if (view is VideoModuleHorizontalCardView) {
                view.release()
            } else if (holder is FeedFollowSuggestionCardVH) {
                holder.onRecycled()
            }
        }
    }

    /**
     * Unregisters the load helper from AdManager and clears its list view. The helper object
     * stays, so a later loadAds still uses it, but it no longer refers to this adapter.
     */
    fun removeAdListeners() {
        val adLoadHelper = mAdLoadHelper
        if (adLoadHelper != null) {
            AdManager.getInstance().removeListener(adLoadHelper)
            adLoadHelper.listView = null
        }
    }

    /**
     * Keeps every row without News and every row whose docid differs from id. It tells the data
     * source to delete the doc, swaps the kept rows into the same list object and dispatches the
     * diff. A null or empty id returns at once. Example: rows [A, header, B, A] with id A leave
     * [header, B], and positions 0 and 3 are notified as removed.
     */
    fun removeItemById(id: String?) {
        if (TextUtils.isEmpty(id)) return

        val hit = mFlattedStreamDataList.iterator()
        val newItems = ArrayList<ListViewItemData>()
        while (hit.hasNext()) {
            val itemData = hit.next()
            if (itemData.news != null) {
                if (id != itemData.news.docid) {
                    newItems.add(itemData)
                }
            } else {
                newItems.add(itemData)
            }
        }
        EventLogger.logMessage("RemoveItemByIds : total " + mFlattedStreamDataList.size)
        mDataSource.handleDeleteDoc(id)

        // The callback holds a reference to mFlattedStreamDataList itself, so the diff must be
        // computed before clear() empties that list; computed afterwards, it would see an empty
        // old list.
        val diff = DiffUtil.calculateDiff(MyDiffCallback(mFlattedStreamDataList, newItems))
        mFlattedStreamDataList.clear()
        mFlattedStreamDataList.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Drops the rows whose docid StatusNotifier.statusCache maps to Deleted, calling
     * handleDeleteDoc once for each. It then replaces the list contents and dispatches a diff, in
     * the same order as removeItemById.
     */
    fun removeItemByStatus() {
        if (mFlattedStreamDataList == null) return

        var itemData: ListViewItemData
        val hit = mFlattedStreamDataList.iterator()
        val newItems = ArrayList<ListViewItemData>()
        while (hit.hasNext()) {
            itemData = hit.next()
            if (itemData.news != null) {
                val news = itemData.news
                val docId = news.docid
                if ("Deleted" == StatusNotifier.statusCache[docId]) {
                    mDataSource.handleDeleteDoc(news.docid)
                } else {
                    newItems.add(itemData)
                }
            } else {
                newItems.add(itemData)
            }
        }
        EventLogger.logMessage("RemoveItemByStatus : total " + mFlattedStreamDataList.size)
        val diff = DiffUtil.calculateDiff(MyDiffCallback(mFlattedStreamDataList, newItems))
        mFlattedStreamDataList.clear()
        mFlattedStreamDataList.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Removes each News row carrying a negative tag whose id equals the id of any given tag; rows
     * without News always stay. Example: with tags [t1], a row with negative tags [t5, t1] is
     * removed and a row with [t5] stays. The data source receives the tag list once, not once per
     * row.
     */
    fun removeItemByTags(tags: List<NewsTag>?) {
        if (CollectionUtils.isEmpty(tags)) return

        val hit = mFlattedStreamDataList.iterator()
        val newItems = ArrayList<ListViewItemData>()
        while (hit.hasNext()) {
            val itemData = hit.next()
            if (itemData.news != null) {
                val news = itemData.news
                var removeFlag = false
                // The break leaves only the inner loop, so the outer loop still checks the
                // remaining tags; once the flag is true it stays true.
                for (t in tags!!) {
                    for (negTag in news.negativeTags) {
                        if (t.id == negTag.id) {
                            removeFlag = true
                            break
                        }
                    }
                }
                if (!removeFlag) {
                    newItems.add(itemData)
                }
            } else {
                newItems.add(itemData)
            }
        }
        EventLogger.logMessage("RemoveItemByTags : total " + mFlattedStreamDataList.size)
        mDataSource.handleDeleteDoc(tags)
        val diff = DiffUtil.calculateDiff(MyDiffCallback(mFlattedStreamDataList, newItems))
        mFlattedStreamDataList.clear()
        mFlattedStreamDataList.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }

    fun setActionListener(actionListener: OnNewsActionListener?) {
        mActionListener = actionListener
    }

    fun setFooterListener(footerListener: OnFooterListener?) {
        mFooterListener = footerListener
    }

    /**
     * Following status is shown only when the caller asks for it and the app configuration enables
     * following. Rows already bound keep their old setting until they are bound again.
     */
    fun setShowFollowingStatus(showFollowingStatus: Boolean) {
        this.showFollowingStatus = (showFollowingStatus && AppConfigHolder.Companion.current().isFollowingEnabled)
    }

    fun setVisibilityDelegate(visibilityDelegate: VisibilityDelegate?) {
        mVisibilityDelegate = visibilityDelegate
    }

    /**
     * Reports exposures in three steps. First reportCacheEvent flushes the cached scroll
     * exposures. Then the durations collected by the main tracker are reported with insetY and
     * from. Last, each nested view reports: vertical news modules get insetY and from, simple
     * module views get from, and the other sets are called with no arguments.
     */
    fun updateCheckedView(insetY: Int, from: String) {
        reportCacheEvent()
        @Suppress("UNCHECKED_CAST")
        reportEvent(mViewExposureTracker.collectDurations() as Map<View, Long>, insetY, from)
        for (view in mModuleCardViews) {
            view.updateCheckedView(from)
        }
        for (view in mGenericModuleCardViews) {
            view.updateCheckedView()
        }
        for (view in mCommunityModuleCardViews) {
            view.updateCheckedView()
        }
        for (view in mGenericTopicModuleViews) {
            view.updateCheckedView()
        }
        for (vh in mPromptPoliticalViews) {
            vh?.updateCheckedView()
        }
        for (view in mNewsModuleCardViews) {
            view.updateCheckedView()
        }
        for (view in mNewsModuleVerticalCardViews) {
            view.reportCheckedView(insetY, from)
        }
    }

    /**
     * Full rebuild. It refreshes both data-source flags, rebuilds every row from the data source,
     * and inserts local ad slots with no earlier list, so placement starts from the configured
     * start. It then notifies a full data change.
     */
    fun updateData() {
        mNoMore = mDataSource.isNoMoreRecords
        mAdsFromServerEnabled = mDataSource.isAdsFromServerEnabled

        mFlattedStreamDataList = NewsListUtil.buildFlattedSteamDataList(mDataSource.newsList)
        replaceInFeedAdsFromAdSDK(null, mFlattedStreamDataList, mAdsFromServerEnabled)
        AdUtils.onFeedListUpdated(mFlattedStreamDataList)

        EventLogger.logMessage("ListUpdate : total " + mFlattedStreamDataList.size)
        // Notifying while the RecyclerView computes a layout is not allowed, so post it instead
        if (mRecyclerView != null && mRecyclerView!!.isComputingLayout) {
            mRecyclerView!!.post { notifyDataSetChanged() }
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * For each row whose media id equals the view model's media id, writes the current
     * subscription status text into the row's mediaSubInfo and then updates its view.
     */
    fun updateSubscriptionStatus() {
        if (mRecyclerView != null) {
            val subscriptionViewModel = mSubscriptionViewModel
            if (subscriptionViewModel != null) {
                val status = subscriptionViewModel.mediaSubscriptionStatusForJava.toString()
                // Loops up to itemCount, which counts the footer; getItem returns null there, so
                // the footer is skipped.
                for (i in 0 until itemCount) {
                    val item = getItem(i)
                    if (item != null && item.news != null && item.news.mediaInfo != null &&
                        Objects.equals(item.news.mediaInfo.getMediaId(), subscriptionViewModel.mediaId)) {
                        val subInfo = item.news.mediaSubInfo
                        if (subInfo != null) {
                            subInfo.subscriptionStatusString = status
                        }
                        // findViewHolderForAdapterPosition returns null for rows not laid out at
                        // the moment. Those rows, and bound rows whose view is not an
                        // InfeedCardView, go through notifyItemChanged with the payload
                        // updateSubscription. This adapter does not override the payload overload
                        // of onBindViewHolder, so such a row is rebound in full.
                        val viewHolder = mRecyclerView!!.findViewHolderForAdapterPosition(i)
                        if (viewHolder != null && viewHolder.itemView is InfeedCardView) {
                            val infeedCardView = viewHolder.itemView as InfeedCardView
                            infeedCardView.setItemData(i, item, shouldShowChannelName(), mChannelId, mSourceType, mParentActionSrc)
                        } else {
                            notifyItemChanged(i, "updateSubscription")
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies one News's subscription data into the single view model the adapter shares across
     * cards, so the infeed card bound last wins. Requires mSubscriptionViewModel to be non-null.
     * Status and info are updated only when the News has mediaSubInfo, and the profile and media
     * id only when it has mediaInfo, so absent fields keep the values of an earlier card.
     */
    private fun initSubscriptionViewModel(news: News) {
        mSubscriptionViewModel!!.mediaSubscriptionType = news.mediaSubscriptionType
        mSubscriptionViewModel!!.mediaSubSkuInfo = news.mediaSubSkuInfo
        val mediaSubInfo = news.mediaSubInfo
        if (mediaSubInfo != null) {
            mSubscriptionViewModel!!.updateMediaSubscriptionStatus(mediaSubInfo.subscriptionStatus)
            mSubscriptionViewModel!!.mediaSubInfo = news.mediaSubInfo
        }
        val socialProfile = news.mediaInfo
        if (socialProfile != null) {
            mSubscriptionViewModel!!.socialProfile = socialProfile
            mSubscriptionViewModel!!.mediaId = news.mediaInfo.mediaId
        }
    }

    /**
     * Adds one exposed News to the report maps: its docid under its log meta, its duration, each
     * not-interested tag id under the same meta with the same duration, and a log entry. Unlike
     * the cached path in reportCacheEvent, it also adds the docid to the application's loaded
     * placements whatever the duration.
     */
    private fun doNewsRecord(
        news: News,
        viewListMap: HashMap<String?, MutableSet<String?>>,
        durationMap: HashMap<String?, Long>,
        notInterestMap: HashMap<String?, MutableSet<String?>>,
        loadedList: HashMap<String?, NewsLogEntry>,
        duration: Long
    ) {
        record(viewListMap, news.log_meta, news.docid)
        durationMap[news.docid] = duration

        val notInterestTags = news.notInterestTags
        if (notInterestTags != null) {
            for (tag in notInterestTags) {
                record(notInterestMap, news.log_meta, tag.id)
                durationMap[tag.id] = duration
            }
        }
        ParticleApplication.instance.loadedPlacements.add(news.docid)

        loadedList[news.docid] = NewsLogEntry(news)
    }

    /**
     * Groups values by meta: record(m, x, d1) and then record(m, x, d2) leave m[x] holding d1 and
     * d2. A null meta is a valid HashMap key, and a null map is ignored.
     */
    private fun record(map: HashMap<String?, MutableSet<String?>>?, meta: String?, value: String?) {
        if (map == null) return
        val docs: MutableSet<String?> = if (map.containsKey(meta)) map[meta]!! else HashSet()
        docs.add(value)
        map[meta] = docs
    }

    /**
     * A new FollowingListChannelVH wraps the view on every bind. A row without a LocalChannel card
     * gets no data and no click listener from that bind.
     */
    private fun showFollowingListChannel(itemView: View, listData: ListViewItemData) {
        val vh = FollowingListChannelVH(itemView)
        val channel = listData.card as LocalChannel?
        if (channel != null) {
            vh.setData(channel)
            itemView.setOnClickListener {
                mFooterListener?.onLocationTipClick("FollowingList")
            }
        }
    }

    /**
     * Binds both survey layouts. Rows without a SurveyCard or News return early, and the view must
     * be one of the two survey views. A click opens outLink if set, otherwise the survey url; in
     * both cases, and even when neither is set, it hides the survey on the server and logs the
     * click with isClose false.
     */
    private fun showFeedSurvey(itemView: View, data: ListViewItemData, position: Int) {
        val surveyCard = data.card as SurveyCard? ?: return
        val news = data.news ?: return

        if (itemView is SurveyCardView || itemView is OnlyImageSurveyCardView) {
            itemView.setOnClickListener { view ->
                if (!TextUtils.isEmpty(surveyCard.outLink)) {
                    val context = view.context
                    if (context != null) {
                        try {
                            // Opens the outside link with ACTION_VIEW. Any failure to start it,
                            // such as no app able to handle the link, is caught, so the click
                            // still hides and logs the survey.
                            context.startActivity(Intent("android.intent.action.VIEW").setData(Uri.parse(surveyCard.outLink)))
                        } catch (e: Exception) {
                        }
                    }
                } else if (!TextUtils.isEmpty(surveyCard.url)) {
                    val activeAccount = GlobalDataCache.getInstance().getActiveAccount()
                    // Builds the survey address by appending ?userid= (empty when no account is
                    // active) and, when a postal code is known, &primary_location=. Example: url
                    // U, user 42 and postal code 12345 give U?userid=42&primary_location=12345.
                    val builder = StringBuilder(surveyCard.url)
                    builder.append("?userid=")
                    builder.append(if (activeAccount == null) "" else Integer.valueOf(activeAccount.userId))
                    val currentLocation = LocationMgr.getInstance().getCurrentLocation()
                    if (currentLocation != null && !TextUtils.isEmpty(currentLocation.postalCode)) {
                        builder.append("&primary_location=")
                        builder.append(currentLocation.postalCode)
                    }
                    val context = view.context
                    if (context != null) {
                        val intent = Intent(context, ParticleWebViewActivity::class.java)
                        intent.putExtra("url", builder.toString())
                        context.startActivity(intent)
                    }
                }
                val hideSurveyApi = HideSurveyApi(null)
                hideSurveyApi.setQueryParameters(surveyCard.surveyId)
                hideSurveyApi.dispatch()
                val surveyId = surveyCard.surveyId
                val channelName = mChannelName
                val jsonObject = JsonUtils.buildJson("survey_id", surveyId, "channel name", channelName)
                JsonUtils.putBoolean(jsonObject, "isClose", false)
                EventTracker.logEvent("clickSurveyinFeed", jsonObject, true, false)
            }

            // The show event is logged on every bind for which ConditionChecker.check() returns
            // false, so a row bound repeatedly logs repeatedly.
            if (!ConditionChecker.check()) {
                val surveyId = surveyCard.surveyId
                val channelName = mChannelName
                EventTracker.logEvent(
                    "showSurveyinFeed",
                    JsonUtils.buildJson("survey_id", surveyId, "channel name", channelName),
                    true,
                    false
                )
            }

            if (itemView is SurveyCardView) {
                itemView.setData(data.news, surveyCard)
            }
            // Only the image-only layout gets the close button, set up by showOnlyImageSurvey.
            if (itemView is OnlyImageSurveyCardView) {
                itemView.setData(news, surveyCard)
                showOnlyImageSurvey(itemView, surveyCard, position)
            }
        }
    }

    /**
     * The close button removes the survey's current row and tells the server to hide the survey.
     */
    private fun showOnlyImageSurvey(itemView: OnlyImageSurveyCardView, surveyCard: SurveyCard, position: Int) {
        val close = itemView.findViewById<View>(R.id.close)
        close.visibility = View.VISIBLE
        close.setOnClickListener {
            mDataSource.handleDeleteDoc(surveyCard.docid)
            // The row is found by card identity when the button is pressed, not by the bound
            // position, so it is still found after earlier rows were inserted or removed. If the
            // row is already gone, only the server call and the log run.
            val index = mFlattedStreamDataList.indexOfFirst { it.card === surveyCard }
            if (index >= 0) {
                mFlattedStreamDataList.removeAt(index)
                EventLogger.logMessage("RemoveSurvey : total ${mFlattedStreamDataList.size} $index")
                notifyItemRangeRemoved(index, 1)
            }
            val hideSurveyApi = HideSurveyApi(null)
            hideSurveyApi.setQueryParameters(surveyCard.surveyId)
            hideSurveyApi.dispatch()
            val surveyId = surveyCard.surveyId
            val channelName: String = mChannelName
            val jsonObject = JsonUtils.buildJson("survey_id", surveyId, "channel name", channelName)
            JsonUtils.putBoolean(jsonObject, "isClose", true)
            EventTracker.logEvent("clickSurveyinFeed", jsonObject, true, false)
        }
    }

    /**
     * Module card setup: data, the zip code from resolveZipCode and the channel id. The view is
     * then remembered so the tracker updates and teardown reach it. The generic and community
     * module helpers follow the same pattern.
     */
    private fun showNewsModuleCard(itemView: View, listData: ListViewItemData, position: Int) {
        if (itemView is NewsModuleCardView) {
            itemView.setData(listData, position, mActionListener)
            itemView.zipCode = resolveZipCode()
            itemView.channelId = mChannelId
            mNewsModuleCardViews.add(itemView)
        }
    }

    private fun showGenericModuleCard(itemView: View, listData: ListViewItemData) {
        if (itemView is GenericModuleCardView) {
            itemView.setData(listData, mActionListener)
            itemView.zipCode = resolveZipCode()
            itemView.channelId = mChannelId
            mGenericModuleCardViews.add(itemView)
        }
    }

    private fun showGenericTopicModule(itemView: View, listData: ListViewItemData) {
        if (itemView is GenericTopicModuleCardView) {
            // Here the channel id is set before setData, whereas the other module helpers set it
            // after.
            itemView.channelId = mChannelId
            itemView.setData(listData, mActionListener)
            itemView.zipCode = resolveZipCode()
            mGenericTopicModuleViews.add(itemView)
        }
    }

    private fun showNewsModuleVerticalCard(itemView: View, listData: ListViewItemData, position: Int) {
        if (itemView is NewsModuleVerticalCardView) {
            // The vertical module receives a callback that removes this row through
            // removeItemById. The callback uses the row's docid, captured when the row binds.
            itemView.setData(
                listData,
                position,
                mChannelId,
                mActionSrc,
                mSourceType,
                mActionListener
            ) { removeItemById(listData.news.getDocId()) }
            mNewsModuleVerticalCardViews.add(itemView)
        }
    }

    /**
     * Dislikes and clicks go to whatever action listener is set when they happen. The click
     * reports the position from this bind.
     */
    private fun showSmallCard(itemView: View, listData: ListViewItemData?, position: Int) {
        if (listData != null && listData.news != null && itemView is VerticalItemSmallNewsCardView) {
            itemView.setData(
                listData.news
            ) {
                mActionListener?.onDislike(null, listData.news)
            }
            itemView.setOnClickListener { mActionListener?.onNewsClick(listData, position) }
        }
    }

    private fun showCommunityModuleCard(itemView: View, listData: ListViewItemData) {
        if (itemView is CommunityModuleCardView) {
            itemView.setData(listData, mActionListener)
            itemView.zipCode = resolveZipCode()
            itemView.channelId = mChannelId
            itemView.channelName = mChannelName
            mCommunityModuleCardViews.add(itemView)
        }
    }

    /**
     * Zip code for module cards. Channels -999 and k1174, and any channel LocationMgr does not
     * call a location channel, use the current location's postal code, or an empty string when
     * there is no location. For a location channel the channel id itself is returned.
     */
    private fun resolveZipCode(): String? {
        return if (("-999" == mChannelId) || ("k1174" == mChannelId) ||
            !LocationMgr.getInstance().isLocationChannel(mChannelId)) {
            // Not the location channel for local news.
            if (LocationMgr.getInstance().getCurrentLocation() != null) {
                val loc = LocationMgr.getInstance().getCurrentLocation()
                if (loc != null) loc.postalCode else ""
            } else {
                ""
            }
        } else {
            // The desired location channel
            mChannelId
        }
    }

    /**
     * Click handling is attached only when an action listener exists at bind time. Native videos
     * go to onVideoNativeClick with source stream, and other news to onNewsClick.
     */
    private fun showEsSmallCard(itemView: View, listData: ListViewItemData?, position: Int) {
        if (listData != null && listData.news != null && itemView is NewsSmallCardView) {
            val news = listData.news
            itemView.setData(news)
            mActionListener?.run {
                if (news.contentType == News.ContentType.NATIVE_VIDEO) {
                    itemView.setOnClickListener { mActionListener!!.onVideoNativeClick(news, position, "stream", SourcePage.STREAM) }
                } else {
                    itemView.setOnClickListener { mActionListener!!.onNewsClick(listData, position) }
                }
            }
        }
    }

    /**
     * A Channel built from the adapter's id and name, with an empty third argument, gives the
     * module its channel context; the view joins mModuleCardViews.
     */
    private fun showLocalNewsVideoCard(itemView: View, listData: ListViewItemData) {
        if (itemView is LocalNewsVideoModuleCardView) {
            itemView.setData(listData, Channel(mChannelId, mChannelName, ""), mActionSrc)
            mModuleCardViews.add(itemView)
        }
    }

    /**
     * Binds a web card when the view is a WebCardView and the card and News are both present. A
     * show event is logged unless ConditionChecker.check() is true. A click opens outLink with
     * ACTION_VIEW, or otherwise the News url in NBWebActivity with parameters added from
     * webCard.params; it then closes the card on the server and logs the click.
     */
    private fun showWebCard(itemView: View, listData: ListViewItemData, position: Int) {
        val webCard = listData.card as WebCard?
        val news = listData.news
        if (itemView is WebCardView && webCard != null && news != null) {
            if (!ConditionChecker.check()) {
                val id1 = webCard.id
                val channelName = mChannelName
                val cate = webCard.cate
                val jsonObject = JsonUtils.buildJson("id", id1, "channel name", channelName)
                JsonUtils.putString(jsonObject, "cate", cate)
                EventTracker.logEvent("showWebCard", jsonObject, true, false)
            }
            itemView.setData(news)
            itemView.setOnClickListener { view ->
                if (!TextUtils.isEmpty(webCard.outLink)) {
                    val context = view.context
                    if (context != null) {
                        try {
                            context.startActivity(Intent("android.intent.action.VIEW").setData(Uri.parse(webCard.outLink)))
                        } catch (e: Exception) {
                        }
                    }
                } else if (!TextUtils.isEmpty(news.url)) {
                    val activeAccount = GlobalDataCache.getInstance().getActiveAccount()
                    val builder = StringBuilder(news.url)
                    // Each params entry maps a known key to the query name to use. Key userid
                    // appends the active user id (empty when no account is active), and key zip
                    // appends the postal code when one is known. Entries with other keys or an
                    // empty name add nothing.
                    for (key in webCard.params.keys) {
                        val paramName = webCard.params[key] as String?
                        if (!TextUtils.isEmpty(paramName)) {
                            if ("userid" == key) {
                                UrlUtils.appendQueryValue(
                                    paramName,
                                    if (activeAccount == null) "" else Integer.valueOf(activeAccount.userId),
                                    builder
                                )
                            }
                            if ("zip" == key) {
                                val currentLocation = LocationMgr.getInstance().getCurrentLocation()
                                if (currentLocation != null && !TextUtils.isEmpty(currentLocation.postalCode)) {
                                    UrlUtils.appendQueryParam(paramName, currentLocation.postalCode, builder)
                                }
                            }
                        }
                    }
                    val context = view.context
                    if (context != null) {
                        context.startActivity(NBWebActivity.createIntent(NBWebActivity.WebParams.create(builder.toString())))
                    }
                }
                // Every click closes the card on the server, including a click that opened
                // nothing.
                val closeWebCardApi = CloseWebCardApi(null)
                closeWebCardApi.setParam(webCard.id)
                closeWebCardApi.dispatch()
                val id1 = webCard.id
                val channelName = mChannelName
                val cate = webCard.cate
                val jsonObject = JsonUtils.buildJson("id", id1, "channel name", channelName)
                JsonUtils.putBoolean(jsonObject, "isClose", false)
                JsonUtils.putString(jsonObject, "cate", cate)
                EventTracker.logEvent("clickWebCard", jsonObject, true, false)
            }
        }
    }

    /**
     * The item view itself is cast to FeedCommunityPostCardViewVH. Rows whose News is missing or
     * has no CommunityCard return without binding.
     */
    private fun showReactionCommunityPostCard(itemView: View, listData: ListViewItemData, position: Int) {
        val communityPostCardViewVH = itemView as FeedCommunityPostCardViewVH
        val news = listData.news
        if (news == null || news.card !is CommunityCard) return

        communityPostCardViewVH.setChannelInfo(mChannelId, mChannelName, mChannelType)
        communityPostCardViewVH.setActionListener(mActionListener)
        communityPostCardViewVH.setItemData(news, false, position)
    }

    /**
     * The reaction short post, crime radio and native video helpers follow the same pattern: cast
     * the item view, require a News whose card has the matching class, then pass the channel info,
     * the listener and the data.
     */
    private fun showReactionShortPostCard(itemView: View, listData: ListViewItemData, position: Int) {
        val shortPostCardViewVH = itemView as ReactionShortPostCardView
        val news = listData.news
        if (news == null || news.card !is UGCShortPostCard) return

        shortPostCardViewVH.setChannelInfo(mChannelId, mChannelName)
        shortPostCardViewVH.setActionListener(mActionListener)
        shortPostCardViewVH.setItemData(news, false, position)
    }

    private fun showReactionCrimeRadioCard(itemView: View, listData: ListViewItemData, position: Int) {
        val cardPostCardViewVH = itemView as ReactionCrimeRadioCardView
        val news = listData.news
        if (news == null || news.card !is CrimeRadioCard) return

        cardPostCardViewVH.setChannelInfo(mChannelId, mChannelName)
        cardPostCardViewVH.setActionListener(mActionListener)
        cardPostCardViewVH.setItemData(news, false, position)
    }

    private fun showReactionNativeVideoCard(itemView: View, listData: ListViewItemData, position: Int) {
        val vh = itemView as FeedNativeVideoBigCardVH
        val news = listData.news
        if (news == null || news.card !is VideoNativeCard) return

        vh.setChannelInfo(mChannelId, mChannelName, mChannelType)
        vh.setActionListener(mActionListener)
        vh.setItemData(news, false, position)
    }

    /**
     * The zip code is set only for News whose ctx contains local, by the same channel rule as
     * resolveZipCode. Unlike resolveZipCode, when there is no current location the view's zipCode
     * is left as it was rather than set to an empty string.
     */
    private fun showVideoNativeCard(itemView: View, listData: ListViewItemData, position: Int) {
        val videoCard = itemView as VideoNativeCardView
        if (listData.news.ctx.contains("local")) {
            if (("-999" == mChannelId) || ("k1174" == mChannelId) ||
                !LocationMgr.getInstance().isLocationChannel(mChannelId)) {
                // Not the location channel for local news.
                if (LocationMgr.getInstance().getCurrentLocation() != null) {
                    val loc = LocationMgr.getInstance().getCurrentLocation()
                    if (loc != null) {
                        videoCard.zipCode = loc.postalCode
                    }
                }
            } else {
                // The desired location channel
                videoCard.zipCode = mChannelId
            }
        }
        videoCard.showFollowingStatus = showFollowingStatus
        videoCard.setPageName(mChannelInternalName)
        videoCard.setChannelId(mChannelId)
        videoCard.setActionListener(mActionListener)
        videoCard.setTag(listData)
        videoCard.setItemData(listData.news, shouldShowChannelName(), position)
        // Player views are forced to fit center when the card has a player view.
        videoCard.playerView?.forceFitCenter = true
    }

    /**
     * The vertical-or-horizontal choice comes from the caller, based on the view type.
     */
    private fun showNativeVideoModuleHorizontalCard(itemView: View, listData: ListViewItemData, position: Int, isVerticalVideo: Boolean) {
        if (itemView is VideoModuleHorizontalCardView) {
            itemView.setData(
                listData,
                mActionListener,
                Channel(mChannelId, mChannelName, ""),
                mActionSrc,
                isVerticalVideo,
                position = position
            )
            mModuleCardViews.add(itemView)
        }
    }

    /**
     * Requires a HotTrendingNewsCard in the row and a HotTrendingNewsCardView item view; rows
     * without a card are skipped.
     */
    private fun showHotTrendingNewsCard(itemView: View, data: ListViewItemData, position: Int) {
        if (data.card != null) {
            val card = data.card as HotTrendingNewsCard
            val cardView = itemView as HotTrendingNewsCardView
            cardView.setActionListener(mActionListener)
            cardView.setItemData(card)
        }
    }

    private fun showHotTrendingNewsItem(itemView: View, data: ListViewItemData, position: Int) {
        if (data.card != null) {
            val card = data.card as HotTrendingNewsItemCard
            val cardView = itemView as HotTrendingNewsItemCardView
            cardView.setActionListener(mActionListener)
            cardView.setItemData(card, position)
        }
    }

    /**
     * Binds infeed news cards: following status, page name, listener, data and tag, plus a click
     * that reports the row and the position from this bind. The subscription view model is set up
     * and attached only when ClickDebounce.isEnabled() is true. The deep-dive action is added only
     * when the remote flag was on at construction.
     */
    private fun showInfeedRedesignCard(itemView: View, data: ListViewItemData, position: Int) {
        val cardView = itemView as InfeedCardView
        cardView.showFollowingStatus = showFollowingStatus
        cardView.setPageName(mChannelInternalName)
        cardView.setActionListener(mActionListener)
        cardView.setItemData(
            position,
            data,
            shouldShowChannelName(),
            mChannelId,
            mSourceType,
            mParentActionSrc
        )
        cardView.setTag(data)
        itemView.setOnClickListener {
            mActionListener?.onNewsClick(data, position)
        }
        if (ClickDebounce.isEnabled()) {
            initSubscriptionViewModel(data.news)
            cardView.setSubscriptionViewModel(mSubscriptionViewModel!!)
        }
        if (enableNBotDeepDive) {
            cardView.showNBotDeepDive { news: News ->
                // Opens the assistant sheet with this article as context
                if (mContext.get() is FragmentActivity && news.docid != null) {
                    val newsString = FunctionArticle.toNewsString(news)
                    val docid = news.docid
                    NiaChatBottomSheetDialogFragment.newInstance(
                        StringUtils.concat("deep_dive=", newsString),
                        docid,
                        "",
                        NiaHelper.getDocPrompt(docid),
                        "deep_dive"
                    ).show(
                        (mContext.get() as FragmentActivity).supportFragmentManager,
                        "NiaChatBottomSheetDialogFragment"
                    )
                }
            }
        }
    }

    /**
     * Same as showInfeedRedesignCard but for the second infeed layout: it passes no channel id and
     * sets up no subscription or deep-dive handling.
     */
    private fun showInfeedRedesignCard2(itemView: View, data: ListViewItemData, position: Int) {
        val cardView = itemView as InfeedCardView2
        cardView.showFollowingStatus = showFollowingStatus
        cardView.setPageName(mChannelInternalName)
        cardView.setActionListener(mActionListener)
        cardView.setItemData(position, data, shouldShowChannelName(), null as String?, mSourceType, mParentActionSrc)
        cardView.setTag(data)
        itemView.setOnClickListener {
            mActionListener?.onNewsClick(data, position)
        }
    }

    private fun showFollowingListUsers(itemView: View) {
        // The observer is tied to the hosting activity's lifecycle, so it is removed when the
        // activity is destroyed. Each row view is observed only once.
        if (!mObservedFollowingViews.add(itemView)) return
        // Only the first bind of a given view creates its holder and observer, so a recycled view
        // that shows the list again keeps the observer it got then.
        val followingListUserVH = FollowingListUsersVH(itemView)
        FollowingSocialProfileManager.followUpdate.observe(
            mContext.get() as LifecycleOwner,
            ChannelDataObserver(followingListUserVH, 1)
        )
    }

    /**
     * Local feedback and portal rows are bound only when the row has a card; rows without one are
     * skipped.
     */
    private fun showLocalInfeedFeedbackCard(itemView: View, data: ListViewItemData, position: Int) {
        if (data.card != null) {
            val card = data.card as LocalInfeedFeedbackCard
            (itemView as LocalInfeedFeedbackCardView).setItemData(data, card)
        }
    }

    private fun showLocalPortalCard(itemView: View, data: ListViewItemData, position: Int) {
        if (data.card != null) {
            (itemView as LocalPortalCardView).setItemData(data, position)
        }
    }

    private fun showLocalWeather(itemView: View, listData: ListViewItemData, position: Int) {
        val localChannel: LocalChannel? = listData.news.card as LocalChannel?
        if (localChannel != null) {
            localChannel.lat = mChannelLat
            localChannel.lon = mChannelLon
        }
        val cardView: LocationHeaderCardView = itemView as LocationHeaderCardView
        cardView.setLocationListener(mFooterListener)
        cardView.setData(localChannel)
    }

    private fun showTopicSelectionCard(vh: TopicDiscoveryCardVH, listData: ListViewItemData, position: Int) {
        val topicCard: TopicSelectionCard? = listData.card as TopicSelectionCard?
        val news: News? = listData.news
        if (topicCard == null || news == null) {
            return
        }
        vh.setData(news, mActionListener)
    }

    /**
     * The holder joins mPromptPoliticalViews, so its own tracker is updated and destroyed together
     * with the others.
     */
    private fun showPoliticalBiasSelectionCard(vh: PoliticalBiasSelectionVH, listData: ListViewItemData) {
        vh.setData(listData.news, mActionListener, mChannelId, mChannelName)
        mPromptPoliticalViews.add(vh)
    }

    /**
     * Binds local top picks and logs a show event on every bind. The see-all handler takes its
     * meta from the first pick, or an empty string when there are none, and a zip code derived
     * from the channel id. The zip code goes into the event only when it is non-empty.
     */
    private fun showLocalTopPicksCard(itemView: View, data: ListViewItemData) {
        val view = itemView as LocalTopPicksCardView
        val news = data.news
        if (news == null || news.card !is LocalTopPicksCard) {
            return
        }
        val card = news.card as LocalTopPicksCard
        view.setItemData(card)
        view.setOnCardClickListener(object : LocalTopPicksCardView.OnCardClickListener {
            override fun onClickCard(news: News) {
                mActionListener?.onLocalTopPicksClick(news)
            }

            override fun onClickSeeAll() {
                var meta = ""
                if (!CollectionUtils.isEmpty(card.topPicksList)) {
                    meta = card.topPicksList.get(0).log_meta
                }
                val zipcode = ChannelUtil.getZipcodeForChannelId(mChannelId)
                LocalTopPicksActivity.launch(mContext.get() as Context?, zipcode, mChannelName, meta)

                val jsonObject = JsonObject()
                jsonObject.addProperty("meta", meta)
                jsonObject.addProperty("cityname", mChannelName)
                if (!TextUtils.isEmpty(zipcode)) {
                    jsonObject.addProperty("zipcode", zipcode)
                }
                EventRouter.logEvent(TrackingEvent2.CLICK_LTP_SEEALL, jsonObject)
            }
        })

        val jsonObject = JsonObject()
        jsonObject.addProperty("docid", news.docid)
        if (!CollectionUtils.isEmpty(card.topPicksList)) {
            jsonObject.addProperty("meta", card.topPicksList.get(0).log_meta)
        }
        jsonObject.addProperty("cityname", mChannelName)
        val zipcode = ChannelUtil.getZipcodeForChannelId(mChannelId)
        if (!TextUtils.isEmpty(zipcode)) {
            jsonObject.addProperty("zipcode", zipcode)
        }
        EventRouter.logEvent(TrackingEvent2.SHOW_LTP_CARD, jsonObject)
    }

    private fun showTopicRelatedTitle(itemView: View, listData: ListViewItemData, position: Int) {
        val topicTitle: TextView? = itemView.findViewById(R.id.tv_title)
        if (topicTitle != null && listData.news != null && listData.news.card is TopicRelatedTitleCard) {
            topicTitle.text = listData.news.card.getTitle()
        }
    }

    /**
     * True for channels -999 and k1174, for location channels, and for any channel whose control
     * asks for a geo tag. False otherwise, including when the channel was not in the cache at
     * construction.
     */
    private fun shouldShowChannelName(): Boolean {
        if (("-999" == mChannelId) || ("k1174" == mChannelId) || LocationMgr.getInstance().isLocationChannel(mChannelId)) {
            return true
        }
        val currentChannel = mCurrentChannel
        if (currentChannel != null) {
            val control = currentChannel.control
            if (control != null && control.isShowGeoTag) {
                return true
            }
        }
        return false
    }

    private fun showWebview(vh: WebviewVH, listData: ListViewItemData) {
        vh.setData(listData.card as WebviewCard)
    }

    /**
     * Copies the card's negative tags into the News only while the News has none, so repeated
     * binds do not add them twice, and the dislike callback then sees them.
     */
    private fun showTopMediasCard(itemView: View, data: ListViewItemData) {
        val news = data.news
        val card = data.card as TopMediasCard?
        if (news != null && CollectionUtils.isEmpty(news.getNegativeTags()) && card != null) {
            news.getNegativeTags().addAll(card.negativeTags)
        }

        val vg = itemView as TopMediasCardView
        vg.setData(card, mChannelName)
        vg.setOnFeedbackClick { mActionListener?.onDislike(null, news) }
    }

    /**
     * Binds prompt cards of types 5001, 5002 and 5005. A 5005 prompt is hidden (GONE) once push
     * permission is granted, and is made visible on other binds, because the same view can be
     * reused for another prompt.
     */
    private fun showPromptCard(vh: FeedPromptVH, listData: ListViewItemData, position: Int, viewType: Int) {
        val card = listData.card as PromptCard?
        val news = listData.news
        if (card == null || news == null) {
            return
        }
        if (viewType == 5005 && PushUtil.hasPushPermission(vh.getContext())) {
            vh.root.visibility = View.GONE
            return
        } else {
            vh.root.visibility = View.VISIBLE
        }
        vh.setData(news, mActionListener)
        // Close: when negative tags exist, reports negative feedback for the first one with the
        // module id. It then deletes the doc in the data source and removes the row. Only if a row
        // was removed does it notify that position and log the dismiss, using the prompt card's
        // meta or else the News meta.
        vh.btnClose.setOnClickListener { view ->
            val tags = news.getNegativeTags()
            if (tags != null && !tags.isEmpty()) {
                DislikeReportApi.postNegativeFeedbackModule(tags[0], card.moduleId)
            }
            mDataSource.handleDeleteDoc(news.docid)
            // indexOf runs before remove and both use equals on the row, so the notified index is
            // the one removed. If the row is already gone, remove returns false and nothing is
            // notified.
            val index = mFlattedStreamDataList.indexOf(listData)
            val isRemoved = mFlattedStreamDataList.remove(listData)
            if (isRemoved) {
                notifyItemRangeRemoved(index, 1)
                val json = JsonObject()
                val newsCard = news.card
                if (newsCard is PromptCard) {
                    JsonUtils.addStringProperty(json, "meta", newsCard.logMeta)
                } else {
                    JsonUtils.addStringProperty(json, "meta", news.log_meta)
                }
                JsonUtils.addStringProperty(json, "prompt_ctype", news.getCType())
                EventRouter.logEvent(TrackingEvent2.FEED_ACTION_PROMPT_DISMISS, json)
            }
        }
    }

    /**
     * Short post cards get a delegating listener that adds a tracking call after the normal
     * comment-click handling. They also get a card click listener whose callbacks go to the action
     * listener, open the video campaign detail page, or report comment-area clicks with the
     * position from this bind.
     */
    private fun showUGCShortPostCard(itemView: View, data: ListViewItemData, position: Int) {
        val shortPostCardView = itemView as UGCShortPostCardView
        val news = data.news
        if (news == null || news.card !is UGCShortPostCard) {
            return
        }
        shortPostCardView.setActionListener(object : OnNewsActionListenerDelegate(
            mActionListener
        ) {
            override fun onCommentClick(news: News, pos: Int, sourcePage: SourcePage?) {
                super.onCommentClick(news, pos, sourcePage)
                NewsTracker.reportUgcShortPostClick(
                    news,
                    SourcePage.UGC_SHORT_POST_COMMENT_ICON
                )
            }
        })
        shortPostCardView.setItemData(news, false, position)
        shortPostCardView.onCardClickListener = object : UGCShortPostCardView.OnCardClickListener {
            override fun onClickCard() {
                mActionListener?.onUGCShortPostClick(news, false)
            }

            override fun onClickFeedback() {
                mActionListener?.onDislike(null, news)
            }

            override fun onClickVideoCampaignSmallCard(url: String) {
                VideoPromptDetailActivity.start(
                    mContext.get() as Context,
                    url,
                    SourcePage.STREAM.sourceValue
                )
            }

            override fun onClickBottomCommentArea(sourcePage: SourcePage) {
                mActionListener?.onCommentClick(news, position, sourcePage)
            }
        }
    }

    /**
     * The carousel view joins mModuleCardViews like the other module views.
     */
    private fun showUGCShortPostCarousel(itemView: View, data: ListViewItemData, position: Int) {
        if (itemView is UGCShortPostCarouselCardView) {
            itemView.bindData(data, Channel(mChannelId, mChannelName, ""))
            mModuleCardViews.add(itemView)
        }
    }

    /**
     * Same setup as showVideoNativeCard, applied to the mini drama view through its setter
     * methods.
     */
    private fun showVideoMiniDramaCard(itemView: View, listData: ListViewItemData, position: Int) {
        val videoCard = itemView as VideoMiniDramaCardView
        if (listData.news.ctx.contains("local")) {
            if (("-999" == mChannelId) || ("k1174" == mChannelId) ||
                !LocationMgr.getInstance().isLocationChannel(mChannelId)) {
                // Not the location channel for local news.
                if (LocationMgr.getInstance().getCurrentLocation() != null) {
                    val loc = LocationMgr.getInstance().getCurrentLocation()
                    if (loc != null) {
                        videoCard.setZipCode(loc.postalCode)
                    }
                }
            } else {
                // The desired location channel
                videoCard.setZipCode(mChannelId)
            }
        }
        videoCard.showFollowingStatus = showFollowingStatus
        videoCard.setPageName(mChannelInternalName)
        videoCard.setChannelId(mChannelId)
        videoCard.setActionListener(mActionListener)
        videoCard.setTag(listData)
        videoCard.setItemData(listData.news, shouldShowChannelName(), position)
        videoCard.getPlayerView()?.forceFitCenter = true
    }

    /**
     * Flushes mCheckedViewMap. Each cached News is grouped by log meta with its duration and
     * not-interested tags, and eligible ones become ReportEntity items. The channel detail is
     * logged with reason scroll and inset 0, the checked-view payload is sent only when it has
     * entities, and then the cache is cleared.
     */
    private fun reportCacheEvent() {
        val viewListMap = HashMap<String?, MutableSet<String?>>()
        val durationMap = HashMap<String?, Long>()
        val notInterestMap = HashMap<String?, MutableSet<String?>>()
        val loadedList = HashMap<String?, NewsLogEntry>()
        val cvp = CheckViewPayload().apply {
            setReason("scroll")
            setSrcChannelId(mChannelId)
            setSrcChannelName(mChannelName)
        }

        for (data in mCheckedViewMap.keys) {
            // Non-null, because the key was just read from the same map.
            val duration = mCheckedViewMap[data]!!
            if (data is News) {
                val news = data
                record(viewListMap, news.log_meta, news.docid)
                durationMap[news.docid] = duration
                val notInterestTags = news.notInterestTags
                if (notInterestTags != null) {
                    for (tag in notInterestTags) {
                        record(notInterestMap, news.log_meta, tag.id)
                        durationMap[tag.id] = duration
                    }
                }
                loadedList[news.docid] = NewsLogEntry(news)
                if (canCheckViewEntityForNews(news)) {
                    val e = ReportEntity.NewsFactory.fromNews(news, duration)
                    cvp.getEntities().add(e)
                } else if (news.contentType == News.ContentType.FOLLOW_RECOMMEND_CARD) {
                    val e = ReportEntity.NewsFactory.fromNews(news, duration)
                    val card = news.card as FeedFollowSuggestionCard
                    e.setType("module")
                    e.setId(card.moduleId)
                    e.setCtype(card.ctype)
                    cvp.getEntities().add(e)
                } else if (news.contentType == News.ContentType.VIDEO_COVER_CAROUSEL) {
                    val e = ReportEntity.NewsFactory.fromNews(news, duration)
                    val card = news.card as DramaSelectionCard
                    e.setType("module")
                    e.setId(card.moduleId)
                    e.setModuleName(card.moduleName)
                    e.setCtype(card.ctype)
                    cvp.getEntities().add(e)
                }
            }
        }

        FeedEventLogger.logChannelChangeDetailed(
            viewListMap, notInterestMap, durationMap, mChannelId,
            mChannelName, null, 0, "scroll", loadedList, null, mParentActionSrc
        )
        if (!cvp.getEntities().isEmpty()) {
            FeedEventLogger.sendCheckedView(cvp)
        }
        mCheckedViewMap.clear()
    }

    /**
     * Reports durations collected by the tracker. Each view is mapped back to its row through
     * mViewPositionMap, and the row's News gets positionInList set. It is then added to the log
     * maps by doNewsRecord and, if eligible, to the checked-view payload. The log call carries
     * insetY, and from is also the payload's reason.
     */
    private fun reportEvent(map: Map<View, Long>, insetY: Int, from: String) {
        val viewListMap = HashMap<String?, MutableSet<String?>>()
        val durationMap = HashMap<String?, Long>()
        val notInterestMap = HashMap<String?, MutableSet<String?>>()
        val loadedList = HashMap<String?, NewsLogEntry>()
        val cvp = CheckViewPayload().apply {
            setReason(from)
            setSrcChannelId(mChannelId)
            setSrcChannelName(mChannelName)
        }

        for (view in map.keys) {
            // Every view passed to track got its position entry just before, in onBindViewHolder,
            // which is what this !! relies on. getItem returns null for positions no longer in the
            // list, and those views are skipped.
            val position = mViewPositionMap[view]!!
            val duration = map[view]!!
            val item = getItem(position)
            if (item != null && item.news != null) {
                val news = item.news
                news.positionInList = position
                doNewsRecord(news, viewListMap, durationMap, notInterestMap, loadedList, duration)
                if (canCheckViewEntityForNews(news)) {
                    val e = ReportEntity.NewsFactory.fromNews(news, duration)
                    cvp.getEntities().add(e)
                } else if (news.contentType == News.ContentType.FOLLOW_RECOMMEND_CARD) {
                    val e = ReportEntity.NewsFactory.fromNews(news, duration)
                    val card = news.card as FeedFollowSuggestionCard
                    e.setType("module")
                    e.setId(card.moduleId)
                    e.setCtype(card.ctype)
                    cvp.getEntities().add(e)
                } else if (news.contentType == News.ContentType.VIDEO_COVER_CAROUSEL) {
                    val e = ReportEntity.NewsFactory.fromNews(news, duration)
                    val card = news.card as DramaSelectionCard
                    e.setType("module")
                    e.setId(card.moduleId)
                    e.setModuleName(card.moduleName)
                    e.setCtype(card.ctype)
                    cvp.getEntities().add(e)
                }
            }
        }

        FeedEventLogger.logChannelChangeDetailed(
            viewListMap, notInterestMap, durationMap, mChannelId,
            mChannelName, null, insetY, from, loadedList, null, mParentActionSrc
        )
        if (!cvp.getEntities().isEmpty()) {
            FeedEventLogger.sendCheckedView(cvp)
        }
    }

    /**
     * Caches exposures from the tracker listener. If a News is already cached, the whole cache is
     * reported first, so its earlier duration is sent before the new one overwrites it. After the
     * loop, a cache holding more than CHECKED_CACHE_SIZE News is reported, and every nested view
     * reports with reason scroll.
     */
    private fun saveCheckedView(map: Map<View, Long>?) {
        map ?: return

        for (view in map.keys) {
            val position = mViewPositionMap[view]!!
            val duration = map[view]!!
            val item = getItem(position)
            if (item != null && item.news != null) {
                val news = item.news
                news.positionInList = position
                if (mCheckedViewMap.containsKey(news)) {
                    reportCacheEvent()
                }
                mCheckedViewMap[news] = duration
                // Durations over 500 ms also mark the docid as a loaded placement. Example: 800 ms
                // marks it; exactly 500 ms does not.
                if (duration > 500L) {
                    ParticleApplication.instance.loadedPlacements.add(news.docid)
                }
            }
        }

        // Example: with 5 News cached, a callback that adds a sixth distinct one brings the size
        // to 6, which is over 5, so everything is flushed.
        if (mCheckedViewMap.size > CHECKED_CACHE_SIZE) {
            reportCacheEvent()
            for (vh in mPromptPoliticalViews) {
                vh?.updateCheckedView()
            }
            for (view in mModuleCardViews) {
                view.updateCheckedView("scroll")
            }
            for (view in mGenericModuleCardViews) {
                view.updateCheckedView()
            }
            for (view in mCommunityModuleCardViews) {
                view.updateCheckedView()
            }
            for (view in mGenericTopicModuleViews) {
                view.updateCheckedView()
            }
            for (view in mNewsModuleCardViews) {
                view.updateCheckedView()
            }
            for (view in mNewsModuleVerticalCardViews) {
                view.reportCheckedView(-1, "scroll")
            }
        }
    }

    /**
     * The key is the position's text followed by the name: position 7 with name N gives 7N. The
     * key is stored after the slot impression is logged. When server ads are on, an interval slot
     * event with the position is also logged through both AdLog and EventRouter.
     */
    private fun sendAdSlotImpressionReport(card: AdListCard) {
        val adSlotItemKey = card.position.toString() + card.name
        if (!mReportAdSlotImpSet.contains(adSlotItemKey)) {
            val adPositionName = AdUtils.getAdPositionName(mChannelId)
            val parentActionSrc = mParentActionSrc
            AdEventLogger.logSlotImpression(
                card.placements,
                card.position,
                adPositionName,
                card.uuid,
                mChannelName,
                mChannelId,
                null,
                null,
                parentActionSrc?.displayName,
                card
            )
            mReportAdSlotImpSet.add(adSlotItemKey)
            if (mAdsFromServerEnabled) {
                val position = card.position
                val json = JsonObject().apply {
                    addProperty("position", position)
                }
                val event = TrackingEvent2.AD_INTERVAL_EXP_AD_SLOT_IMPRESSION
                AdLog.logEvent(event, json)
                EventRouter.logEvent(event, json)
            }
        }
    }

    /**
     * In local mode, removes ad rows from newList and inserts locally configured ad slots among
     * the remaining rows, continuing the spacing from localList, the rows already shown (null for
     * a fresh list). Interval mode spaces slots by successive entries of the configured interval
     * list; fixed mode puts the first slot at start and then one every interval rows. Filtered
     * rows are not counted and never get a slot right before them, and every row is renumbered.
     * With server ads nothing is removed or inserted.
     */
    private fun replaceInFeedAdsFromAdSDK(
        localList: List<ListViewItemData>?,
        newList: MutableList<ListViewItemData>?,
        adsFromServerEnabled: Boolean
    ) {
        if (!adsFromServerEnabled) {
            val channelId = mChannelId
            val channelName = mChannelName
            val adListJson = AdUtils.getAdListConfig(channelId)
            val localAdListCard: AdListCard? = AdListCard.fromJSON(adListJson)
            // A configuration with a non-empty interval list selects interval mode. A null
            // configuration, or one without intervals, falls to the fixed branch, which for a null
            // configuration only strips ad rows.
            if (localAdListCard != null && !localAdListCard.intervals.isNullOrEmpty()) {
                // Ad slots follow a list of intervals
                val intervalAdListJson = AdUtils.getAdListConfig(channelId)
                val intervalAdListCard: AdListCard? = AdListCard.fromJSON(intervalAdListJson)
                if (newList != null && !newList.isEmpty()) {
                    val it = newList.iterator()
                    while (it.hasNext()) {
                        val news = it.next().news
                        if (news != null && news.contentType == News.ContentType.AD_LIST) {
                            it.remove()
                        }
                    }
                    // No slot is inserted when ads are disabled globally or for the channel, or
                    // the card's size is 0. The ad rows removed above stay removed.
                    if (!AdUtils.isAdDisabled() && !AdUtils.isAdDisabledForChannel(channelId)
                        && intervalAdListCard != null && intervalAdListCard.size() != 0
                    ) {
                        val intervals = intervalAdListCard.intervals
                        if (intervals != null && !intervals.isEmpty()) {
                            // Items after the last ad in the local list, and that ad's position
                            var offset = 0
                            var lastAdIndex = 0
                            // Walks localList backwards. offset counts the rows with News that
                            // follow the last ad, and lastAdIndex is that ad's position plus
                            // offset; rows without News are not counted. Example: an ad at
                            // position 9 followed by 3 News rows gives offset 3 and lastAdIndex
                            // 12.
                            if (localList != null && !localList.isEmpty()) {
                                val localIt = localList.listIterator(localList.size)
                                while (localIt.hasPrevious()) {
                                    val item = localIt.previous()
                                    val news = item.news
                                    if (news != null) {
                                        if (news.contentType == News.ContentType.AD_LIST) {
                                            lastAdIndex = (item.card as AdListCard).position + offset
                                            break
                                        }
                                        offset++
                                    }
                                }
                            }

                            var numAdSlots = 0
                            if (localList != null) {
                                for (item in localList) {
                                    val news = item.news
                                    if (news != null && news.contentType == News.ContentType.AD_LIST) {
                                        numAdSlots++
                                    }
                                }
                            }
                            AdLog.log("[interval list] numAdSlots in the local list: $numAdSlots")
                            // The interval entry to use follows from how many ads are already
                            // shown. Example: 3 ad rows in localList with an interval list of
                            // length 2 give index 2, clamped to 1; with no ad rows the index is 0.
                            var intervalIndex = if (numAdSlots > 0) numAdSlots - 1 else 0
                            if (intervalIndex > intervals.size - 1) {
                                intervalIndex = intervals.size - 1
                            }
                            var adIndex: Int
                            if (localList != null && !localList.isEmpty()) {
                                val interval = intervals[intervalIndex]
                                // The first slot of the new page comes after the interval minus
                                // the rows already shown since the last ad, never before 0.
                                // Example: interval 6 with offset 4 puts it before the counted row
                                // at feedCount 2; offset 8 gives -2, clamped to 0.
                                adIndex = interval - offset
                                if (adIndex < 0) {
                                    adIndex = 0
                                }
                                intervalIndex = AdUtils.nextIntervalIndex(intervalIndex, intervals)
                            } else {
                                // A fresh list starts at the configured start, and intervalIndex
                                // stays at 0.
                                adIndex = intervalAdListCard.start
                                AdLog.log("[interval list] localList is null or empty, set adIndex to start: $adIndex")
                            }
                            // end caps placement: a slot at feedCount is skipped when feedCount
                            // plus the number of rows already shown exceeds end, and a negative
                            // end turns the cap off. Example: end 20 with 18 rows shown allows
                            // feedCount 0 to 2 and blocks 3 and beyond.
                            val end = intervalAdListCard.end
                            val feedListSize = localList?.size ?: 0

                            // Rows of these content types are renumbered but not counted as feed
                            // items, and never get an ad slot directly before them.
                            val filterTypes = HashSet(
                                Arrays.asList(
                                    News.ContentType.LOCATION_TIP,
                                    News.ContentType.FOLLOWING_LIST_CHANNEL_CARD,
                                    News.ContentType.FOLLOWING_LIST_TOP_CARD,
                                    News.ContentType.WEBVIEW,
                                    News.ContentType.SPECIAL_DIVIDER,
                                    News.ContentType.LOCAL_INFEED_FEEDBACK,
                                    News.ContentType.WIDGET_AGGREGATION,
                                    News.ContentType.HOT_TRENDING_NEWS_CARD
                                )
                            )

                            val newIt = newList.listIterator()
                            var feedCount = 0
                            var seqNo = 0
                            while (newIt.hasNext()) {
                                val item = newIt.next()
                                if (filterTypes.contains(item.contentType)) {
                                    item.seqNo = seqNo
                                    item.position = seqNo
                                    seqNo++
                                    continue
                                }
                                // A slot goes before the current row when that row is the
                                // adIndex-th counted row. After inserting, adIndex moves on by the
                                // current interval entry, and intervalIndex is advanced by
                                // AdUtils.nextIntervalIndex.
                                if (feedCount == adIndex && !(feedCount + feedListSize > end && end >= 0)) {
                                    val news = News()
                                    // The slot's docid is the string form of the hash code of the
                                    // configuration text joined with the current millisecond time,
                                    // so it changes with the time of insertion.
                                    news.docid = (intervalAdListJson.toString() + System.currentTimeMillis()).hashCode().toString()
                                    val adListCard = AdListCard.fromJSON(intervalAdListJson)!!
                                    adListCard.addChannelToCustomTargetingParams(channelId, channelName)
                                    news.card = adListCard
                                    news.contentType = intervalAdListCard.getContentType()
                                    news.displayType = intervalAdListCard.dtype
                                    val lvi = ListViewItemData(News.ContentType.AD_LIST, news, seqNo)
                                    // Card type is 22 when the parsed card's dtype is 2, otherwise
                                    // 23; getItemViewType can still turn 22 into 24.
                                    if ((news.card as AdListCard).dtype == 2) {
                                        lvi.setCardType(22)
                                    } else {
                                        lvi.setCardType(23)
                                    }
                                    lvi.seqNo = seqNo
                                    lvi.position = seqNo
                                    val insertedCard = news.card as AdListCard
                                    // The reported position continues from the earlier page:
                                    // lastAdIndex plus the counted rows before the slot in this
                                    // page. Example: lastAdIndex 12 and feedCount 2 give 14. On a
                                    // fresh list lastAdIndex is 0, so the position is just
                                    // feedCount.
                                    insertedCard.position = lastAdIndex + feedCount
                                    insertedCard.addPositionToCustomTargetingParams(channelId)
                                    seqNo++
                                    adIndex = intervals[intervalIndex] + adIndex
                                    intervalIndex = AdUtils.nextIntervalIndex(intervalIndex, intervals)
                                    // Neighboring content is computed while the iterator still
                                    // sits after the current row. Then previous() steps back over
                                    // that row, add() inserts the slot before it, and next() steps
                                    // over the row again, so the loop continues with the following
                                    // row.
                                    adListCard.neighboringContentUrls = AdUtils.getNeighboringContentUrls(newIt, newList)
                                    newIt.previous()
                                    newIt.add(lvi)
                                    newIt.next()
                                }
                                // The slot took seqNo n, so the row itself gets n + 1.
                                item.seqNo = seqNo
                                item.position = seqNo
                                seqNo++
                                feedCount++
                            }
                        }
                    }
                }
            } else if (newList != null && !newList.isEmpty()) {
                // Ad slots follow a fixed start and interval
                val it = newList.iterator()
                while (it.hasNext()) {
                    val news = it.next().news
                    if (news != null && news.contentType == News.ContentType.AD_LIST) {
                        it.remove()
                    }
                }
                if (!AdUtils.isAdDisabled() && !AdUtils.isAdDisabledForChannel(channelId)
                    && localAdListCard != null && localAdListCard.size() != 0
                ) {
                    // Same backward walk as in interval mode, except that rows without News are
                    // skipped explicitly. offset goes back to 0 when it equals the size of
                    // localList, or when more rows than one interval have passed since the last
                    // ad.
                    var offset = 0
                    var lastAdIndex = 0
                    if (localList != null && !localList.isEmpty()) {
                        val localIt = localList.listIterator(localList.size)
                        while (localIt.hasPrevious()) {
                            val item = localIt.previous()
                            val news = item.news ?: continue
                            if (news.contentType != News.ContentType.AD_LIST) {
                                offset++
                                continue
                            }
                            lastAdIndex = (item.card as AdListCard).position + offset
                            break
                        }
                        if (offset == localList.size || offset > localAdListCard.interval) {
                            offset = 0
                        }
                    }
                    // With offset 0 the first slot goes at the configured start; otherwise
                    // interval minus offset keeps the spacing across pages. Example: interval 5
                    // with 3 News rows after the last ad gives start 2, so the previous page's 3
                    // rows and this page's first 2 rows sit between the two ads.
                    val start = if (offset == 0) localAdListCard.start else localAdListCard.interval - offset
                    val interval = localAdListCard.interval
                    val end = localAdListCard.end
                    val feedListSize = localList?.size ?: 0

                    val filterTypes = HashSet(
                        Arrays.asList(
                            News.ContentType.LOCATION_TIP,
                            News.ContentType.FOLLOWING_LIST_CHANNEL_CARD,
                            News.ContentType.FOLLOWING_LIST_TOP_CARD,
                            News.ContentType.WEBVIEW,
                            News.ContentType.SPECIAL_DIVIDER,
                            News.ContentType.LOCAL_INFEED_FEEDBACK,
                            News.ContentType.WIDGET_AGGREGATION,
                            News.ContentType.HOT_TRENDING_NEWS_CARD
                        )
                    )

                    val newIt = newList.listIterator()
                    var feedCount = 0
                    var seqNo = 0
                    while (newIt.hasNext()) {
                        val item = newIt.next()
                        if (filterTypes.contains(item.contentType)) {
                            item.seqNo = seqNo
                            item.position = seqNo
                            seqNo++
                            continue
                        }
                        // Slots go before the counted row at start and then every interval rows
                        // after it. Example: start 2 with interval 5 gives feedCount 2, 7, 12 and
                        // so on. An interval of 0 or less places only the start slot.
                        val isStart = feedCount == start
                        val isInterval = interval > 0 && feedCount > start && (feedCount - start) % interval == 0
                        if ((isStart || isInterval) && !(feedCount + feedListSize > end && end >= 0)) {
                            val news = News()
                            // Docid and card come from the configuration text in the same way as
                            // in interval mode, and the text is parsed anew for each slot.
                            news.docid = (adListJson.toString() + System.currentTimeMillis()).hashCode().toString()
                            val adListCard = AdListCard.fromJSON(adListJson)!!
                            adListCard.addChannelToCustomTargetingParams(channelId, channelName)
                            news.card = adListCard
                            news.contentType = localAdListCard.getContentType()
                            news.displayType = localAdListCard.dtype
                            val lvi = ListViewItemData(News.ContentType.AD_LIST, news, seqNo)
                            if ((news.card as AdListCard).dtype == 2) {
                                lvi.setCardType(22)
                            } else {
                                lvi.setCardType(23)
                            }
                            lvi.seqNo = seqNo
                            lvi.position = seqNo
                            val insertedCard = news.card as AdListCard
                            // The reported position continues from the previous page, as in
                            // interval mode.
                            insertedCard.position = lastAdIndex + feedCount
                            insertedCard.addPositionToCustomTargetingParams(channelId)
                            seqNo++
                            adListCard.neighboringContentUrls = AdUtils.getNeighboringContentUrls(newIt, newList)
                            newIt.previous()
                            newIt.add(lvi)
                            newIt.next()
                        }
                        item.seqNo = seqNo
                        item.position = seqNo
                        seqNo++
                        feedCount++
                    }
                }
            }
        } else {
            // Server-provided ad rows are kept as they are, and each one only logs a slot-count
            // event with its row position. newList has to be non-null on this path.
            AdLog.log("replaceInFeedAdsFromAdSDK: Ads card are from server, skip local insertion. channelId: " + mChannelId + " channelName: " + mChannelName)
            for (newNews in newList!!) {
                val news = newNews.news
                if (news != null && news.contentType == News.ContentType.AD_LIST) {
                    val position = newNews.position
                    val json = JsonObject().apply {
                        addProperty("position", position)
                    }
                    val event = TrackingEvent2.AD_INTERVAL_EXP_SERVER_SLOT_COUNT
                    AdLog.logEvent(event, json)
                    EventRouter.logEvent(event, json)
                    AdLog.log("[ad from server] ad_server_slot_count. position: $position")
                }
            }
        }
    }

    /**
     * Appends a page. When rows already exist, only the new News are flattened and ads are placed
     * continuing from the existing rows. The new rows, inserted ads included, are announced at the
     * old size, where the footer row sat, so they appear above it. When there are no rows yet, it
     * rebuilds from the data source's full list rather than newsList and notifies a full change.
     */
    fun addData(newsList: List<News>) {
        val size: Int = mFlattedStreamDataList.size
        mNoMore = mDataSource.isNoMoreRecords
        mAdsFromServerEnabled = mDataSource.isAdsFromServerEnabled
        if (size > 0) {
            val newData = NewsListUtil.buildFlattedSteamDataList(newsList)
            replaceInFeedAdsFromAdSDK(mFlattedStreamDataList, newData, mAdsFromServerEnabled)
            mFlattedStreamDataList.addAll(newData)
            EventLogger.logMessage("ListAdded : total " + mFlattedStreamDataList.size + " | from : " + size + " to " + newData.size)
            notifyItemRangeInserted(size, newData.size)
            AdUtils.onFeedListUpdated(mFlattedStreamDataList)
        } else {
            mFlattedStreamDataList = NewsListUtil.buildFlattedSteamDataList(mDataSource.newsList)
            replaceInFeedAdsFromAdSDK(null, mFlattedStreamDataList, mAdsFromServerEnabled)
            AdUtils.onFeedListUpdated(mFlattedStreamDataList)
            EventLogger.logMessage("ListAdded2 : total " + mFlattedStreamDataList.size)
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * saveCheckedView reports the cache once it holds more than this many News, which is at
         * the sixth.
         */
        private const val CHECKED_CACHE_SIZE = 5

        @JvmField
        val sNewsModulePositionCache: HashMap<String?, Int> = HashMap()
    }
}
