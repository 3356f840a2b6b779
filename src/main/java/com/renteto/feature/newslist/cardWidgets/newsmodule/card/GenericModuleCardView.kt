/*
 * Shows one horizontally scrolling module of news stories with a title, an optional description
 * and an optional view-more area. onFinishInflate looks up the child views. setData then binds a
 * card to the adapter and colors the texts from the card, using theme-matched colors or resource
 * defaults. It also restores the list's horizontal offset from a static cache keyed by docid,
 * which the scroll listener writes when scrolling stops. Story taps go through mItemClickListener
 * to launchNewsDetail, and taps on the title or more area go through mViewMoreClickListener, which
 * reads the card bound at click time; setData must follow inflation because tvTitle and rvStories
 * are lateinit.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.card

import color.ColorParser
import androidx.core.content.ContextCompat
import app.source.SourcePage
import ads.events.FeedEventLogger

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.common.web.NBWebActivity
import com.renteto.data.GlobalDataCache
import com.renteto.data.ListViewItemData
import com.renteto.data.News
import com.renteto.data.card.GenericDocCard
import com.renteto.data.card.GenericModuleHorizontalCard
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.home.BaseHomeActivity
import com.renteto.feature.home.NewsModuleListActivity
import com.renteto.feature.newslist.RecyclerAdapter
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.feature.newslist.cardWidgets.newsmodule.adapter.GenericModuleAdapter
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.infra.ui.ThemeManager

class GenericModuleCardView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var mActionListener: OnNewsActionListener? = null
    /**
     * Replaced on every setData. Both click listeners read it when the tap happens, not when they
     * are built, so they always act on the most recently bound card.
     */
    internal var mCard: GenericModuleHorizontalCard? = null
    private var mItemData: ListViewItemData? = null
    private var mNewsItem: News? = null
    private val mAdapter: GenericModuleAdapter
    private val mItemClickListener: OnModuleItemClickListener

    private val mViewMoreClickListener: OnClickListener

    /**
     * The setter copies the value into the adapter, so the adapter and this view's click logging
     * see the same channel.
     */
    var channelId: String? = null
        set(channelId) {
            field = channelId
            mAdapter.channelId = channelId
        }

    private lateinit var tvTitle: TextView
    private lateinit var rvStories: RecyclerView
    /**
     * Unlike tvTitle and rvStories, these views may be missing from the layout. Every later use
     * goes through a null-safe call or an explicit null check.
     */
    private var vgMoreArea: View? = null
    private var tvMore: TextView? = null
    private var seeMore: AppCompatImageView? = null
    private var titleArea: View? = null
    private var tvDescription: TextView? = null
    var zipCode: String? = null

    init {
        // The view's context must be an Activity, or this cast throws while the view is being
        // built.
        val activity = getContext() as Activity
        mAdapter = GenericModuleAdapter(activity, this)
        mItemClickListener = object : OnModuleItemClickListener {
            override fun onClick(data: News?, position: Int) {
                FeedEventLogger.logNewsModuleClick(data, mCard?.moduleId, mCard?.moduleName, channelId, position)
                // The adapter's position is zero-based, while detail pages get a one-based number:
                // the first story, position 0, is sent as 1. The logging call above uses the raw
                // position.
                data?.let { launchNewsDetail(it, position + 1) }
            }
        }

        // The checks run in a fixed order: H5 first, then the card's own jump-to-channel, which
        // uses actionParam, then channel navigation, which uses navigationParam with its
        // paramsMap. Any other case opens the module list page. setData only attaches this
        // listener when mCard is non-null and has more, so the !! reads hold on those taps. The
        // view-more event is logged after whichever navigation ran.
        mViewMoreClickListener = OnClickListener {
            if (mCard!!.navigationParam?.isNavigationToH5 == true) {
                launchH5Activity(mCard?.navigationParam?.target)
            } else if (mCard?.isJumpToChannel() == true) {
                mActionListener?.goToChannel(mCard?.actionParam?.channelId, null, false)
            } else if (mCard!!.navigationParam?.isNavigationToChannel == true) {
                mActionListener?.goToChannel(mCard?.navigationParam?.target, mCard?.navigationParam?.paramsMap, false)
            } else if (mCard!!.navigationParam?.isNavigationToNewsListPage == true) {
                launchNewsModuleListActivity(mCard!!)
            } else {
                launchNewsModuleListActivity(mCard!!)
            }

            FeedEventLogger.logModuleViewMore(
                mCard?.moduleId,
                mCard?.moduleName,
                "",
                mCard?.logMeta
            )
        }


    }

    /**
     * Used both for H5 navigation and for GenericDocCard stories. The title is set to a single
     * space. Nothing starts unless the context is a BaseHomeActivity.
     */
    private fun launchH5Activity(name: String?) {
        val params: NBWebActivity.WebParams = NBWebActivity.WebParams.create(name)
        params.title = " "
        val homeActivity = context
        if (homeActivity is BaseHomeActivity) {
            homeActivity.startActivity(NBWebActivity.createIntent(params))
            homeActivity.overridePendingTransition(R.anim.next_container_in, R.anim.home_container_out)
        }
    }

    private fun launchNewsModuleListActivity(card: GenericModuleHorizontalCard) {
        // The whole card is handed over through a static field, and only the module id and zip
        // code go as extras. The field must be set before startActivity so the new activity can
        // read it.
        NewsModuleListActivity.mLaunchCard = card

        val intent: Intent = Intent(context, NewsModuleListActivity::class.java)
        intent.putExtra("module_id", card.moduleId)
        intent.putExtra("zipcode", zipCode)
        val homeActivity = context
        if (homeActivity is BaseHomeActivity) {
            homeActivity.startActivity(intent)
            homeActivity.overridePendingTransition(R.anim.next_container_in, R.anim.home_container_out)
        }
    }

    fun destroyVisibilityTracker() {
        mAdapter.destroyVisibilityTracker()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        tvTitle = findViewById<TextView>(R.id.tv_title)
        rvStories = findViewById<RecyclerView>(R.id.rv_stories)
        vgMoreArea = findViewById<View>(R.id.view_more_area)
        tvMore = findViewById<TextView>(R.id.tv_more)
        seeMore = findViewById<AppCompatImageView>(R.id.see_more)
        titleArea = findViewById<View>(R.id.title_area)
        tvDescription = findViewById(R.id.tv_description)
    }

    /**
     * A non-null card of another type makes the cast below throw, while a null card leaves mCard
     * null and the headers fall back to defaults. The adapter is set again on every call, so a
     * recycled view rebinds cleanly.
     */
    fun setData(data: ListViewItemData?, listener: OnNewsActionListener?) {
        mItemData = data
        mNewsItem = mItemData?.news
        mCard = mItemData?.card as GenericModuleHorizontalCard?
        mActionListener = listener
        mAdapter.mModuleCard = mCard
        rvStories.setAdapter(mAdapter)
        // Clearing first keeps repeated binds of a recycled view from stacking scroll listeners,
        // each of which would write the cache.
        rvStories.clearOnScrollListeners()
        rvStories.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            public override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Remember the horizontal offset per document so it can be restored on rebind
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerAdapter.sNewsModulePositionCache.put(
                        mNewsItem?.docid, recyclerView.computeHorizontalScrollOffset()
                    )
                }
            }
        })

        mAdapter.update(mCard?.documents, mItemClickListener)
        tvTitle.setText(mCard?.moduleTitle)
        // A custom title color needs both the light and the dark value. If either is null or
        // empty, black89 is used in both themes. Only when both are set does night mode pick the
        // dark one.
        if (mCard?.titleLightColor == null || mCard?.titleLightColor?.length == 0) {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.black89))
        } else if (mCard?.titleDarkColor == null || mCard?.titleDarkColor?.length == 0) {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.black89))
        } else {
            if (ThemeManager.isNightMode(ParticleApplication.instance)) {
                tvTitle.setTextColor(ColorParser.parseColor(mCard!!.titleDarkColor))
            } else {
                tvTitle.setTextColor(ColorParser.parseColor(mCard!!.titleLightColor))
            }
        }
        // Same rule for the more text and the arrow tint: both are set together, so the two always
        // share one color.
        if (mCard?.readMoreLightColor == null || mCard?.readMoreLightColor?.length == 0) {
            tvMore?.setTextColor(ContextCompat.getColor(getContext(), R.color.black89))
            seeMore?.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.black89))
        } else if (mCard?.readMoreDarkColor == null || mCard?.readMoreDarkColor?.length == 0) {
            tvMore?.setTextColor(ContextCompat.getColor(getContext(), R.color.black89))
            seeMore?.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.black89))
        } else {
            if (ThemeManager.isNightMode(ParticleApplication.instance)) {
                tvMore?.setTextColor(ColorParser.parseColor(mCard!!.readMoreDarkColor))
                seeMore?.imageTintList =
                    ColorStateList.valueOf(ColorParser.parseColor(mCard!!.readMoreDarkColor))
            } else {
                tvMore?.setTextColor(ColorParser.parseColor(mCard!!.readMoreLightColor))
                seeMore?.imageTintList =
                    ColorStateList.valueOf(ColorParser.parseColor(mCard!!.readMoreLightColor))
            }
        }

        // The title area only gets the view-more listener when the card has more. A listener set
        // on an earlier bind is cleared when hasMore is false.
        if (mCard != null && mCard!!.hasMore) {
            titleArea?.setOnClickListener(mViewMoreClickListener)
            seeMore?.setVisibility(VISIBLE)
        } else {
            titleArea?.setOnClickListener(null)
            seeMore?.setVisibility(GONE)
        }

        if (vgMoreArea != null) {
            if (mCard != null && mCard!!.hasMore) {
                vgMoreArea?.setVisibility(VISIBLE)
                vgMoreArea?.setOnClickListener(mViewMoreClickListener)
                // A null or empty readMoreText falls back to the show_more string.
                if (TextUtils.isEmpty(mCard?.readMoreText)) {
                    tvMore?.setText(context.getString(R.string.show_more))
                } else {
                    tvMore?.setText(mCard?.readMoreText)
                }
            } else {
                // The more area is hidden without hasMore and shown again for later cards that
                // do have more.
                vgMoreArea?.setVisibility(GONE)
            }
        }

        if (tvDescription != null) {
            // The description is shown only when non-empty. Its default color is gray_666666, and
            // custom colors need both light and dark values, as with the title.
            if (!TextUtils.isEmpty(mCard?.moduleDescription)) {
                tvDescription?.setVisibility(VISIBLE)
                tvDescription?.setText(mCard!!.moduleDescription)
                if (mCard?.descLightColor == null || mCard?.descLightColor?.length == 0) {
                    tvDescription?.setTextColor(
                        ContextCompat.getColor(
                            tvDescription!!.getContext(),
                            R.color.gray_666666
                        )
                    )
                } else if (mCard?.descDarkColor == null || mCard?.descDarkColor?.length == 0) {
                    tvDescription?.setTextColor(
                        ContextCompat.getColor(
                            tvDescription!!.getContext(),
                            R.color.gray_666666
                        )
                    )
                } else {
                    if (ThemeManager.isNightMode(ParticleApplication.instance)) {
                        tvDescription?.setTextColor(ColorParser.parseColor(mCard!!.descDarkColor))
                    } else {
                        tvDescription?.setTextColor(ColorParser.parseColor(mCard!!.descLightColor))
                    }
                }
            } else {
                tvDescription?.setVisibility(GONE)
            }
        }

        // scrollBy moves relative to the current position. The saved offset lands exactly only
        // when the list starts at offset 0, so a stored offset of 300 moves it 300 pixels right.
        // Documents with no entry are not scrolled.
        if (RecyclerAdapter.sNewsModulePositionCache.get(mNewsItem?.docid) != null) {
            rvStories.scrollBy(
                RecyclerAdapter.sNewsModulePositionCache.get(mNewsItem?.docid) as Int, 0
            )
        }
    }

    /**
     * number is the one-based story position sent as top_stories_number. GenericDocCard stories
     * open their url in the web view instead.
     */
    internal fun launchNewsDetail(data: News, number: Int) {
        val doc = data.card

        if (doc is GenericDocCard) {
            launchH5Activity(doc.url)
        } else {
            // The click time is stored in the global cache only on the native detail path, before
            // the intent is built. The source page and its labels are fixed, whichever channel the
            // module sits in.
            GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()

            val intent: Intent = IntentBuilder.buildNewsDetail(
                data, 1,
                SourcePage.TOP_STORIES, "k4711",
                "Top Stories"
            )
            intent.putExtra(
                "top_stories_number",
                number
            )
            // Unlike launchH5Activity, this starts from any context and adds no transition.
            getContext().startActivity(intent)
        }
    }

    fun updateCheckedView() {
        mAdapter.updateCheckedView()
    }
}
