/*
 * Renders a community module card: a title, an optional colored description, and a horizontal list
 * of documents fed by a CommunityModuleAdapter. Child views are looked up in onFinishInflate, and
 * setData must run after that because it writes to the lateinit views. setData wires the adapter
 * and saves the list's horizontal scroll offset in a shared cache keyed by the news docid whenever
 * scrolling stops. It replays that offset on a later bind of the same docid. Tapping a document
 * logs the click, stores the item in a global jump map and opens it through NewsIntents with the
 * card's channel.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.news.routing.NewsIntents
import app.source.SourcePage
import color.ColorParser
import androidx.core.content.ContextCompat
import ads.events.FeedEventLogger
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.common.web.NBWebActivity
import com.renteto.data.GlobalDataCache
import com.renteto.data.ListViewItemData
import com.renteto.data.News
import com.renteto.data.card.CommunityModuleCard
import com.renteto.data.card.GenericDocCard
import com.renteto.data.card.GenericModuleHorizontalCard
import com.renteto.data.channel.Channel
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.home.BaseHomeActivity
import com.renteto.feature.home.NewsModuleListActivity
import com.renteto.feature.newslist.RecyclerAdapter
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.feature.newslist.cardWidgets.newsmodule.adapter.CommunityModuleAdapter
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.infra.ui.ThemeManager

/**
 * The init block casts the context to Activity, so this view must be created with an Activity
 * context.
 */
class CommunityModuleCardView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr, defStyleRes
) {
    private var mItemData: ListViewItemData? = null
    private var mActionListener: OnNewsActionListener? = null
    /**
     * The null default is written without the setter, so the adapter, which only exists after
     * init, is not touched during construction.
     */
    var channelId: String? = null
        set(channelId) {
            field = channelId
            mAdapter.channelId = channelId
        }
    var channelName: String? = null
    var zipCode: String? = null
    /**
     * findViewById returns null for ids missing from the layout, which is why the optional views
     * are nullable and checked in setData.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        tvTitle = findViewById(R.id.tv_title_2)
        rvStories = findViewById(R.id.rv_stories)
        vgMoreArea = findViewById(R.id.vg_more_area)
        tvMore = findViewById(R.id.tv_more)
        seeMore = findViewById(R.id.see_more)
        titleArea = findViewById(R.id.title_area)
        tvDescription = findViewById(R.id.tv_description)
    }

    fun setData(item: ListViewItemData?, listener: OnNewsActionListener?) {
        mItemData = item
        mNewsItem = item?.news
        // The card must be a CommunityModuleCard or null; any other type makes this cast throw.
        mCard = item?.card as CommunityModuleCard?
        mActionListener = listener
        mAdapter.mModuleCard = mCard

        rvStories.adapter = mAdapter
        // Clearing first keeps exactly one scroll listener when the view is rebound for another
        // item, instead of stacking one per bind.
        rvStories.clearOnScrollListeners()
        rvStories.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Offsets are written only when scrolling settles. The key is read from mNewsItem
                // at that moment, so it follows whichever item is currently bound.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerAdapter.sNewsModulePositionCache.put(
                        mNewsItem?.docid,
                        recyclerView.computeHorizontalScrollOffset()
                    )
                }
            }
        })

        mAdapter.update(mCard?.documents, mItemClickListener)

        tvTitle.text = mCard?.moduleTitle
        // This card always hides the see-more icon and the more area.
        if (seeMore != null) {
            seeMore!!.visibility = GONE
        }

        if (vgMoreArea != null) {
            vgMoreArea!!.visibility = GONE
        }

        if (tvDescription != null) {
            if (!TextUtils.isEmpty(mCard?.moduleDescription)) {
                tvDescription!!.visibility = VISIBLE
                tvDescription!!.text = mCard!!.moduleDescription
                // Custom colors are used only when both light and dark strings are present. If
                // either is empty, the resource color is used in both themes. Otherwise night mode
                // picks descDarkColor and day mode picks descLightColor.
                if (mCard?.descLightColor.isNullOrEmpty() || mCard?.descDarkColor.isNullOrEmpty()) {
                    tvDescription!!.setTextColor(ContextCompat.getColor(tvDescription!!.context, 2131101027))
                }else  if (ThemeManager.isNightMode(ParticleApplication.instance)) {
                    tvDescription!!.setTextColor(ColorParser.parseColor(mCard!!.descDarkColor))
                } else {
                    tvDescription!!.setTextColor(ColorParser.parseColor(mCard!!.descLightColor))
                }
            } else {
                tvDescription!!.visibility = GONE
            }
        }

        // Restoring is posted so it runs after the list lays out the new documents. scrollBy is
        // relative, so a cached 300 moves the list 300 pixels right from where layout left it.
        if (RecyclerAdapter.sNewsModulePositionCache[mNewsItem?.docid] != null) {
            rvStories.post { restoreScrollPosition(this) }
        }
    }

    /**
     * 容器视图customized, 需要在onFinishInflate中取得
     */
    private lateinit var rvStories: RecyclerView
    private var titleArea: View? = null
    private var tvDescription: TextView? = null
    private lateinit var tvTitle: TextView
    private var tvMore: TextView? = null
    private var vgMoreArea: View? = null
    private var seeMore: AppCompatImageView? = null
    private val mAdapter: CommunityModuleAdapter
    internal var mCard: CommunityModuleCard? = null
    private var mNewsItem: News? = null

    /**
     * Logs the click with the card's module id and name, the channel and the tapped position, then
     * navigates.
     */
    private val mItemClickListener = object : OnModuleItemClickListener {
        override fun onClick(item: News?, position: Int) {
            FeedEventLogger.logNewsModuleClick(
                item, mCard?.moduleId, mCard?.moduleName, channelId, position
            )
            // Only items with a docid are cached, under that docid, before the intent starts.
            if (item != null && item.docid != null) {
                GlobalDataCache.sJumpNewsMap[item.docid] = item
            }

            val bundle = Bundle()
            bundle.putBoolean("go_to_bottom_community_tab", false)
            // The channel built here carries this view's channelId and channelName.
            NewsIntents.startNewsIntent(
                context, item, Channel(channelId, channelName, null), bundle
            )
        }
    }

    private fun launchH5Activity(url: String?) {
        val params: NBWebActivity.WebParams = NBWebActivity.WebParams.create(url)
        params.title = " "
        if (context is BaseHomeActivity) {
            val activity = context as BaseHomeActivity
            activity.startActivity(NBWebActivity.createIntent(params))
            activity.overridePendingTransition(2130772050, 2130772058)
        }
    }

    private fun launchNewsDetail(data: News, position: Int) {
        if (data.card is GenericDocCard) {
            launchH5Activity((data.card as GenericDocCard).url)
        } else {
            GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()
            val intent = IntentBuilder.buildNewsDetail(
                data,
                1,
                SourcePage.TOP_STORIES,
                "k4711",
                "Top Stories"
            )
            intent.putExtra("top_stories_number", position)
            context.startActivity(intent)
        }
    }

    private val mViewMoreClickListener = View.OnClickListener { _ ->
        if (mCard!!.navigationParam != null && mCard!!.navigationParam!!.isNavigationToH5) {
            launchH5Activity(mCard?.navigationParam?.target)
        } else if (mCard != null && mCard!!.isJumpToChannel()) {
            if (mActionListener != null) {
                mActionListener!!.goToChannel(
                    mCard?.actionParam?.channelId,
                    null,
                    false
                )
            }
        } else if (mCard!!.navigationParam != null && mCard!!.navigationParam!!.isNavigationToChannel) {
            if (mActionListener != null) {
                mActionListener!!.goToChannel(
                    mCard?.navigationParam?.target,
                    mCard?.navigationParam?.paramsMap,
                    false
                )
            }
        }
        FeedEventLogger.logModuleViewMore(
            mCard?.moduleId, mCard?.moduleName, "", mCard?.logMeta
        )
    }

    private fun launchNewsModuleListActivity(card: GenericModuleHorizontalCard) {
        NewsModuleListActivity.mLaunchCard = card
        val intent = Intent(
            context, NewsModuleListActivity::class.java
        )
        intent.putExtra("module_id", card.moduleId)
        intent.putExtra("zipcode", zipCode)
        if (context is BaseHomeActivity) {
            val activity = context as BaseHomeActivity
            activity.startActivity(intent)
            activity.overridePendingTransition(2130772050, 2130772058)
        }
    }

    /**
     * The cache entry is non-null here because setData posts this only after checking that entry.
     */
    private fun restoreScrollPosition(view: CommunityModuleCardView) {
        view.rvStories.scrollBy(RecyclerAdapter.sNewsModulePositionCache[view.mNewsItem?.docid]!!, 0)
    }

    /**
     * Lets the owner release the adapter's visibility tracking when the card is discarded.
     */
    fun destroyVisibilityTracker() {
        mAdapter.destroyVisibilityTracker()
    }

    /**
     * Runs after the property initializers above. mAdapter is assigned only here, so the adapter
     * does not exist before this block, including when the click listener object is created.
     */
    init {
        val ctx = getContext() as Activity
        mAdapter = CommunityModuleAdapter(ctx, this)
    }

    /**
     * Forwards directly to the adapter with no card-level state involved.
     */
    fun updateCheckedView() {
        mAdapter.updateCheckedView()
    }
}
