/*
 * A news-module card: a title header, a horizontally paged list of stories, an optional view-more
 * area, a rotating search-query bar, and a description or sponsored line. onFinishInflate looks up
 * the child views, and setData then binds one ListViewItemData to them, hands the card's documents
 * to a NewsModuleAdapter and picks the header colors from the card. Story taps go through
 * mItemClickListener and view-more taps through mViewMoreClickListener, to a channel via
 * OnNewsActionListener or to another activity. The horizontal offset is saved per docid in a
 * shared cache when scrolling stops and is reapplied on bind. startTrendingRotate and
 * stopTrendingRotate run and cancel a 3-second query rotation posted on the search bar.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.card

import androidx.core.content.ContextCompat

import color.ColorParser

import app.news.routing.NewsIntents

import app.source.SourcePage

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper

import com.google.android.gms.common.util.CollectionUtils
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.data.ListViewItemData
import com.renteto.data.News
import com.renteto.data.card.AdsExtraParams
import com.renteto.data.card.NewsModuleCard
import com.renteto.feature.home.BaseHomeActivity
import com.renteto.feature.home.NewsModuleListActivity
import com.renteto.feature.newslist.RecyclerAdapter
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.feature.newslist.cardWidgets.newsmodule.adapter.NewsModuleAdapter
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.search.keyword.data.Topic
import com.renteto.infra.ui.ThemeManager
import com.almevia.android.ads.browser.BrowserActivity
import com.almevia.android.ads.internal.tracking.EventTracker

import ads.events.FeedEventLogger

class NewsModuleCardView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) :
    RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var ivGradient: ImageView? = null
    private var titleArea: View? = null
    private var titleArea2: View? = null
    private lateinit var tvTitle: TextView
    private var tvTitle2: TextView? = null
    private var tvDescription: TextView? = null
    private var seeMore: AppCompatImageView? = null
    private var seeMore2: AppCompatImageView? = null
    private lateinit var rvStories: RecyclerView
    private var vgMoreArea: View? = null
    private var tvMore: TextView? = null
    private var searchBar: View? = null
    private var searchView: TextView? = null
    private var addToScreenBtn: ViewGroup? = null
    /**
     * The card bound by setData. The click listeners and the rotation read it when they run, so
     * they always act on the card bound most recently.
     */
    var mCard: NewsModuleCard? = null
    private var mNewsItem: News? = null

    /**
     * The setter also pushes the value into the adapter. launchNewsDetail compares it with one
     * fixed id to choose the action source, and both clicks and logs use it.
     */
    var channelId: String? = null
        set(channelId) {
            field = channelId
            mAdapter.channelId = channelId
        }

    /**
     * Used only as the zipcode extra when the module list activity is opened.
     */
    var zipCode: String? = null

    private var mActionListener: OnNewsActionListener? = null
    private var mItemData: ListViewItemData? = null
    /**
     * The view's context is cast to Activity here, so the view must be inflated with an Activity
     * context or construction throws ClassCastException.
     */
    private val mAdapter: NewsModuleAdapter = NewsModuleAdapter(this.context as Activity, this)
    /**
     * The card's position in the outer list, or -1 before setData. It is reported to
     * onNewsModuleNewsItemClick, whereas the story's own position goes into the detail intent.
     */
    private var mPosition = -1

    /**
     * Formats the sponsored line with the brand name and makes that name a clickable span. A tap
     * opens BrowserActivity on the click-through URL and then fires the click-tracking URLs.
     * Impression URLs fire each time this is built, which is on every bind of a card with ads
     * params.
     */
    private fun buildSponsoredText(extra: AdsExtraParams): CharSequence {
        val str = resources.getString(R.string.sponsored_by_title, extra.brandName)
        val linkColor = resources.getColor(R.color.link_blue)
        val clickable = object : ClickableSpan() {
            override fun onClick(view: View) {
                val c = view.context
                val intent = Intent(c, BrowserActivity::class.java)
                intent.putExtra("url", extra.clickThroughUrl)
                // A missing browser activity is swallowed, so the tap does not crash and click
                // tracking below still fires.
                try {
                    c.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // no activity can open the page; ignore
                }
                EventTracker.fire(extra.clickTrackingUrls)
            }

            // Overrides the default link look: link_blue color and no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        }
        // The span covers the first occurrence of brandName. For example, if the text were
        // "Sponsored by Acme", start would be 13 and end 17. setSpan needs start of at least 0, so
        // the brand name must appear in the formatted string.
        val start = str.indexOf(extra.brandName)
        val end = start + extra.brandName.length
        EventTracker.fire(extra.impressionTrackingUrls)

        val spannableString = SpannableString(str)
        spannableString.setSpan(clickable, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Records the click time in GlobalDataCache, then starts the detail activity only if
     * NewsIntents returns an intent; a null intent launches nothing. pos arrives 1-based from the
     * caller. The channel id and name extras are fixed values, whatever channel this card is shown
     * in.
     */
    private fun launchNewsDetail(news: News, pos: Int) {
        GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()
        val context = context
        val intent = NewsIntents.getNewsIntent(context, news, null)
        if (intent != null) {
            intent.putExtra("top_stories_number", pos)
            intent.putExtra("news", news)
            intent.putExtra("view_type", News.ViewType.getValue(news.viewType))
            intent.putExtra(
                "source_type",
                1,
            )
            intent.putExtra(
                "action_source",
                if ("k122711" == channelId) SourcePage.TOPIC_MODULE else SourcePage.TOP_STORIES,
            )
            intent.putExtra("channelid", "k4711")
            intent.putExtra("channel_name", "Top Stories")
            context.startActivity(intent)
        }
    }

    private val mItemClickListener: OnModuleItemClickListener = object : OnModuleItemClickListener {
        // Logs the click first, then routes it. If the module id contains "municipal" and the card
        // jumps to a channel, it opens that channel with force_docid set to the tapped story.
        // Otherwise it opens the story itself: a tap on adapter position 0 sends
        // top_stories_number 1, and the listener is told the card position.
        override fun onClick(news: News?, position: Int) {
            FeedEventLogger.logNewsModuleClick(
                news, mCard?.moduleId,
                mCard?.moduleName, channelId, position,
            )
            val moduleId = mCard?.moduleId
            if (!moduleId.isNullOrEmpty() && mCard!!.moduleId!!.contains("municipal") && mCard != null && mCard!!.isJumpToChannel()) {
                mActionListener?.goToChannel(
                    mCard?.actionParam?.channelId,
                    mapOf("force_docid" to news?.docid),
                    true,
                )
            } else {
                if (news != null) {
                    launchNewsDetail(news, position + 1)
                    mActionListener?.onNewsModuleNewsItemClick(news, mPosition)
                }
            }
        }
    }

    /**
     * Routing order: a card that jumps to a channel wins. Next comes navigationParam with target
     * and paramsMap. Any other case opens the module list activity. The view-more log fires after
     * whichever route runs. setData attaches this listener only when mCard is non-null with
     * hasMore, which is what the mCard!! calls rely on.
     */
    private val mViewMoreClickListener = View.OnClickListener {
        if (mCard != null && mCard!!.isJumpToChannel()) {
            mActionListener?.goToChannel(
                mCard?.actionParam?.channelId, null, false,
            )
        } else {
            if (mCard!!.navigationParam?.isNavigationToChannel == true) {
                mActionListener?.goToChannel(
                    mCard?.navigationParam?.target,
                    mCard?.navigationParam?.paramsMap, false,
                )
            } else if (mCard!!.navigationParam?.isNavigationToNewsListPage == true) {
                launchNewsModuleListActivity(mCard!!)
            } else {
                launchNewsModuleListActivity(mCard!!)
            }
        }
        FeedEventLogger.logModuleViewMore(
            mCard?.moduleId,
            mCard?.moduleName,
            "", mCard?.logMeta,
        )
    }

    /**
     * The card is handed over through the static mLaunchCard field rather than the intent. The
     * activity starts only when the context is a BaseHomeActivity, so in any other context nothing
     * opens; the slide-up transition replaces the default animation.
     */
    private fun launchNewsModuleListActivity(card: NewsModuleCard) {
        NewsModuleListActivity.mLaunchCard = card
        val moduleIntent = Intent(context, NewsModuleListActivity::class.java)
        moduleIntent.putExtra("module_id", card.moduleId)
        moduleIntent.putExtra("zipcode", zipCode)
        if (context is BaseHomeActivity) {
            val activity = context as BaseHomeActivity
            activity.startActivity(moduleIntent)
            activity.overridePendingTransition(R.anim.in_up, R.anim.alpha_out_quick)
        }
    }

    /**
     * The optional views are nullable because they are looked up with findViewById and may be
     * absent from the layout. PagerSnapHelper makes each fling settle on a single story.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        tvTitle = findViewById(R.id.tv_news_module_title)
        tvTitle2 = findViewById(R.id.tv_news_module_title2)
        vgMoreArea = findViewById(R.id.ll_more_area)
        searchBar = findViewById(R.id.search_bar_area)
        searchView = findViewById(R.id.search_view)
        tvMore = findViewById(R.id.tv_more)
        seeMore = findViewById(R.id.iv_see_more)
        seeMore2 = findViewById(R.id.iv_see_more2)
        titleArea = findViewById(R.id.title_area1)
        titleArea2 = findViewById(R.id.title_area2)
        tvDescription = findViewById(R.id.tv_description)
        ivGradient = findViewById(R.id.iv_gradient)
        addToScreenBtn = findViewById(R.id.desktop_widget_area)
        rvStories = findViewById(R.id.rv_stories)
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(rvStories)
        rvStories.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Saving only on idle stores the settled offset, in pixels, keyed by the outer
                // news docid, which may be null.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerAdapter.sNewsModulePositionCache.put(
                        mNewsItem?.docid,
                        recyclerView.computeHorizontalScrollOffset(),
                    )
                }
            }
        })
    }

    /**
     * Must run after onFinishInflate, since tvTitle and rvStories are lateinit. item.card must be
     * a NewsModuleCard or null, or the cast throws. Every branch below sets both the visible and
     * the gone state, so a recycled view keeps nothing from its previous card.
     */
    fun setData(
        item: ListViewItemData?,
        position: Int,
        listener: OnNewsActionListener?,
    ) {
        mItemData = item
        mPosition = position
        mNewsItem = item?.news
        mCard = item?.card as NewsModuleCard?
        mActionListener = listener
        mAdapter.mModuleCard = mCard
        // Assigning the adapter again on each bind resets the list to offset 0, which the scroll
        // restore below depends on.
        rvStories.adapter = mAdapter
        mAdapter.update(mCard?.documents, mItemClickListener)
        tvTitle.text = mNewsItem?.title
        tvTitle2?.text = mNewsItem?.title

        // The title areas only get the view-more listener when hasMore is true; otherwise it is
        // cleared on rebind.
        if (mCard != null && mCard!!.hasMore) {
            titleArea?.setOnClickListener(mViewMoreClickListener)
            titleArea2?.setOnClickListener(mViewMoreClickListener)
            seeMore?.visibility = VISIBLE
            seeMore2?.visibility = VISIBLE
        } else {
            titleArea?.setOnClickListener(null)
            titleArea2?.setOnClickListener(null)
            seeMore?.visibility = GONE
            seeMore2?.visibility = GONE
        }
        titleArea?.visibility = VISIBLE
        titleArea2?.visibility = GONE
        // More-area visibility is set on every bind, so a recycled view follows the current card.
        if (vgMoreArea != null) {
            if (mCard != null && mCard!!.hasMore) {
                vgMoreArea?.visibility = VISIBLE
                vgMoreArea?.setOnClickListener(mViewMoreClickListener)
                // An empty or null readMoreText falls back to the view_more string.
                if (TextUtils.isEmpty(mCard?.readMoreText)) {
                    tvMore?.text = context.getString(R.string.view_more)
                } else {
                    tvMore?.text = mCard?.readMoreText
                }
            } else {
                vgMoreArea?.visibility = GONE
            }
        }
        // The bar is shown only when the card has queries. Tapping the bar or its text opens the
        // topic currently stored in the tag. Rotation does not start here; startTrendingRotate
        // must be called separately, and it needs the bar to be visible.
        if (!mCard?.queries.isNullOrEmpty()) {
            searchBar?.visibility = VISIBLE
            searchBar?.setOnClickListener { onClickSearchBar() }
            searchView?.setOnClickListener { onClickSearchBar() }
        } else {
            searchBar?.visibility = GONE
        }
        // The sponsored line takes precedence over moduleDescription, and the view is hidden when
        // neither exists. LinkMovementMethod is what lets the clickable span receive taps.
        if (tvDescription != null) {
            val extra = mCard?.adsExtraParams
            if (extra != null) {
                tvDescription?.visibility = VISIBLE
                tvDescription?.text = buildSponsoredText(extra)
                tvDescription?.movementMethod = LinkMovementMethod.getInstance()
            } else {
                if (!TextUtils.isEmpty(mCard?.moduleDescription)) {
                    tvDescription?.visibility = VISIBLE
                    tvDescription?.text = mCard!!.moduleDescription
                } else {
                    tvDescription?.visibility = GONE
                }
            }
        }
        // Restores the horizontal offset saved when scrolling last went idle for this docid, so a
        // recycled card reopens where the user left it. scrollBy is relative to the current
        // position; setting the adapter above has already put the list back at offset 0.
        if (RecyclerAdapter.sNewsModulePositionCache[mNewsItem?.docid] != null) {
            val pos: Int =
                RecyclerAdapter.sNewsModulePositionCache[mNewsItem?.docid]!!
            rvStories.scrollBy(pos, 0)
        }

        // Colors are resolved in three passes, each of which can overwrite the last: the theme
        // default, then the card's own colors for news-module content with card type 2001, then
        // moduleTheme. So a "hardnews" theme overrides a card's lightColor.
        var textColor: Int
        var linkColor: Int
        textColor = resources.getColor(2131101026, context.theme)
        linkColor = resources.getColor(2131101026, context.theme)

        var gradientRes = R.drawable.module_header_bg
        if (mNewsItem?.contentType == News.ContentType.NEWS_MODULE && item != null && item.cardType == 2001) {
            // Both colors must be present for either to be used. Night mode picks darkColor, and
            // without the pair another theme color is used.
            if (!mCard?.lightColor.isNullOrEmpty() && !mCard?.darkColor.isNullOrEmpty()) {
                if (ThemeManager.isNightMode(ParticleApplication.instance)) {
                    textColor = ColorParser.parseColor(mCard!!.darkColor)
                    linkColor = ColorParser.parseColor(mCard!!.darkColor)
                } else {
                    textColor = ColorParser.parseColor(mCard!!.lightColor)
                    linkColor = ColorParser.parseColor(mCard!!.lightColor)
                }
            } else {
                textColor = ContextCompat.getColor(context, 2131100280)
                linkColor = ContextCompat.getColor(context, 2131100280)
            }
        }

        // An unrecognized theme keeps module_header_bg but still shows the gradient. With no theme
        // the gradient is hidden.
        if (!mCard?.moduleTheme.isNullOrEmpty()) {
            when (mCard?.moduleTheme) {
                "lifestyle" -> {
                    gradientRes = R.drawable.module_header_lifestyle_bg
                    textColor = resources.getColor(R.color.lifestyle, context.theme)
                    linkColor = resources.getColor(R.color.lifestyle, context.theme)
                }
                "hardnews" -> {
                    gradientRes = R.drawable.module_header_hardnews_bg
                    textColor = resources.getColor(R.color.hardnews, context.theme)
                    linkColor = resources.getColor(R.color.hardnews, context.theme)
                }
                "contributor" -> {
                    gradientRes = R.drawable.module_header_contributor_bg
                    textColor = resources.getColor(R.color.contributor, context.theme)
                    linkColor = resources.getColor(R.color.contributor, context.theme)
                }
                else -> {
                    textColor = resources.getColor(2131100781, context.theme)
                    linkColor = resources.getColor(2131100781, context.theme)
                }
            }
            ivGradient?.visibility = VISIBLE
            ivGradient?.setImageResource(gradientRes)
        } else {
            ivGradient?.visibility = GONE
        }
        // In every branch above, textColor and linkColor receive the same value. The link color
        // tints the more text and both arrows.
        tvTitle.setTextColor(textColor)
        tvTitle2?.setTextColor(textColor)
        tvMore?.setTextColor(linkColor)
        seeMore?.imageTintList = ColorStateList.valueOf(linkColor)
        seeMore2?.imageTintList = ColorStateList.valueOf(linkColor)
    }

    /**
     * Calls back into startTrendingRotate, which posts this runnable again, forming a loop until
     * stopTrendingRotate runs or a check fails.
     */
    private val trendingRunnable = Runnable {
        startTrendingRotate()
    }

    fun startTrendingRotate() {
        // Removing any pending tick first keeps repeated calls from stacking parallel loops.
        searchBar?.removeCallbacks(trendingRunnable)
        if (CollectionUtils.isEmpty(mCard?.queries)) return
        if (searchBar == null || searchBar?.visibility != VISIBLE) return
        val card = mCard ?: return
        val size = card.queries.size
        // The index lives on the card, so rotation resumes where it stopped when the same card is
        // bound again. With 3 queries and queryIndex 2, queries[2] is shown and 3 is stored; on
        // the next tick 3 is out of range, so it resets to 0.
        var queryIndex = card.queryIndex
        if (queryIndex < 0 || queryIndex >= size) {
            card.queryIndex = 0
            queryIndex = card.queryIndex
        }
        val topic = card.queries[queryIndex]
        searchView?.hint = topic.query
        // The tag holds the shown Topic so onClickSearchBar can open it.
        searchView?.tag = topic
        FeedEventLogger.reportTopicView(topic, "topstory_card_query")
        card.queryIndex = queryIndex + 1
        searchBar?.postDelayed(trendingRunnable, 3000L)
    }

    /**
     * Does nothing until a rotation tick has stored a Topic in the tag. Query, id and impid are
     * each encoded before being joined into the view intent's URI.
     */
    private fun onClickSearchBar() {
        searchView?.tag?.takeIf { it is Topic }
            ?.let { it as Topic }
            ?.let { topic ->
                val intent = Intent(Intent.ACTION_VIEW)
                // Query values are URL encoded before concatenation.
                intent.data = Uri.parse(
                    "dalnelin://magicsearch?query=" + Uri.encode(topic.query) + "&sug_id=" + Uri.encode(topic.id?.toString()) + "&impid=" + Uri.encode(topic.impid?.toString()) + "&search_source=topstory_card_query",
                )
                searchBar?.context?.startActivity(intent)
            }
    }

    /**
     * Cancels only the pending tick. queryIndex stays on the card for the next start.
     */
    fun stopTrendingRotate() {
        searchBar?.removeCallbacks(trendingRunnable)
    }

    fun updateCheckedView() {
        mAdapter.updateCheckedView()
    }

    /**
     * Forwards to the adapter; this view holds no tracker state of its own.
     */
    fun destroyVisibilityTracker() {
        mAdapter.destroyVisibilityTracker()
    }
}
