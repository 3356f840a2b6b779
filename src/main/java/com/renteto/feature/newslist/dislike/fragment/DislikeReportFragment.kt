/*
 * Builds a vertical list of feedback rows for one dislikeable item and forwards row taps to a
 * DislikeReportListener. onViewCreated reads the "dislike" argument and calls init, which clears
 * the container and then appends rows in order: an optional home save row, the tag rows from
 * addDislikeItems, an optional comment report row, and finally it reveals the Nia area. Whichever
 * save view was built last is kept in areaSave, so click handlers and onResume can refresh its
 * icon and label from ArticleSaveManager. newInstance writes the argument keys that onViewCreated
 * and the save click handler read back.
 */
package com.renteto.feature.newslist.dislike.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.Dislikeable
import com.renteto.data.News
import com.renteto.data.NewsTag
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.newsdetail.helper.NewsDetailBottomBarHelper
import com.renteto.feature.newsdetail.helper.NewsDetailToolbarHelper
import com.renteto.feature.newslist.dislike.DislikeBottomDialogFragment
import com.renteto.feature.newslist.dislike.listener.DislikeReportListener
import com.renteto.feature.newsdetail.widget.FeedbackWrapLabelLayout
import com.renteto.feature.nia.ui.NiaChatBottomSheetDialogFragment
import com.renteto.feature.nia.ui.NiaHelper
import com.renteto.nbui.arch.BaseFragment
import app.util.GsonHolder
import app.util.JsonUtils
import app.misc.ArticleSaveManager
import app.source.SourcePage
import events.EventLogger

open class DislikeReportFragment : BaseFragment() {
    private var rootLayout: View? = null
    /**
     * Set through setListener and never stored in the arguments bundle, so it exists only if
     * setListener ran on this instance; row click handlers are attached only when it is non-null
     * at inflation time.
     */
    private var listener: DislikeReportListener? = null
    /**
     * Assigned only when arguments exist; onResume checks isInitialized before using it.
     */
    private lateinit var dislikeable: Dislikeable
    private lateinit var contentContainer: LinearLayoutCompat

    /**
     * Copied from NewsDetailActivity each time inflateDocCommonActionItem runs; stays null on
     * other hosts.
     */
    @JvmField
    var toolbarHelper: NewsDetailToolbarHelper? = null
    @JvmField
    var bottomBarHelper: NewsDetailBottomBarHelper? = null
    /**
     * Points at the home save row or the detail action row, whichever was inflated most recently,
     * and onResume refreshes that view.
     */
    @JvmField
    var areaSave: View? = null

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_news_dislike_report
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no root view, nothing is built and dislikeable stays uninitialized.
        rootLayout = this.mRootView ?: return
        val bundle = arguments
        if (bundle != null) {
            // Without arguments init never runs, so the container stays as inflated.
            dislikeable = bundle.getSerializable("dislike") as Dislikeable
            init()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the root view from whatever ViewGroup currently holds it, if there is one.
        rootLayout?.let {
            val parent = it.parent
            if (parent is ViewGroup) {
                parent.removeView(it)
            }
        }
    }

    fun setListener(listener: DislikeReportListener?) {
        this.listener = listener
    }

    private fun init() {
        contentContainer = rootLayout!!.findViewById(R.id.layout_news_dislike_report_container)
        // Clearing first keeps a repeated init from appending duplicate rows.
        contentContainer.removeAllViews()

        val results = dislikeable.negativeTags
        addHomeSave()
        addDislikeItems(results)
        // Appended after addDislikeItems, so when reportTags is also non-empty two rows with the
        // same layout and the same onClickReport action can appear.
        if (!CollectionUtils.isEmpty(dislikeable.reportCommentInfos)) {
            val item = inflateReportItem()
            contentContainer.addView(item)
        }

        initNia(rootLayout!!)
    }

    private fun initNia(rootView: View) {
        if (!NiaHelper.enableNia()) {
            return
        }
        // Non-News items pass an empty docId to the chat sheet.
        val docId = (dislikeable as? News)?.docId ?: ""
        val niaArea = rootView.findViewById<View?>(R.id.cl_feedback_nia)
        if (niaArea != null) {
            niaArea.visibility = View.VISIBLE
            niaArea.setOnClickListener {
                NiaChatBottomSheetDialogFragment.newInstance("", docId, "feedback")
                    .show(childFragmentManager, "NiaChatBottomSheetDialogFragment")
            }
        }
    }

    /**
     * Runs two passes: the first trims and collects type "6" tags, and the second emits rows in
     * input order. Example: types [6, 15, 6, 9] give one aspect row, then a 15 row, then a 9 row.
     */
    private fun addDislikeItems(negativeTags: List<NewsTag>) {
        var hasAspect = false
        val titleTags = ArrayList<NewsTag>()
        // 类型为 "6" 的标签去掉 ": " 之前的前缀后收集起来
        for (tag in negativeTags) {
            // The trimmed name is written back onto the same NewsTag object, so onClickBlock later
            // receives the shortened name.
            if (tag.type == "6") {
                var tagName = tag.name
                // Only the first ": " counts: "A: B: C" becomes "B: C", and a name with no ": " is
                // kept whole.
                val index = tagName.indexOf(": ")
                if (index > -1) {
                    tagName = tagName.substring(index + 2)
                }
                // A name such as "Topic: " leaves an empty remainder, and that tag is dropped from
                // the aspect row.
                if (!TextUtils.isEmpty(tagName)) {
                    tag.name = tagName
                    titleTags.add(tag)
                }
            }
        }
        for (tag in negativeTags) {
            if ("15" == tag.type) {
                var item = inflateDislikeItem(tag)
                contentContainer.addView(item)
            } else if ("11" == tag.type) {
                val item = inflateDislikeItem(tag)
                contentContainer.addView(item)
            }
            // Types "15" and "11" are not in isTypeShowBlock, so each of those tags yields exactly
            // one row from the branch above.
            if (isTypeShowBlock(tag.type)) {
                if ("6" == tag.type) {
                    // 类型 "6" 的标签只合并成一个条目（最多 5 个）
                    if (!hasAspect) {
                        val item = inflateShowLessAboutItem(titleTags)
                        contentContainer.addView(item)
                        hasAspect = true
                    }
                } else {
                    val item = inflateDislikeItem(tag)
                    contentContainer.addView(item)
                }
            }
        }
        // The UGC report row takes precedence, and the generic report row is added only when that
        // check fails.
        if (DislikeBottomDialogFragment.needUgcReport(dislikeable.cType)) {
            contentContainer.addView(inflateReportVideoItem())
        } else if (!CollectionUtils.isEmpty(dislikeable.reportTags)) {
            contentContainer.addView(inflateReportItem())
        }

        // 给 detail 添加特殊 item
        val arguments = arguments
        // On the detail screen the ad report and share/save rows are always added, whatever
        // "dislike_ad_required" holds.
        if (activity is NewsDetailActivity) {
            contentContainer.addView(inflateReportAdItem())
            contentContainer.addView(inflateDocCommonActionItem())
        } else if (arguments != null && arguments.getBoolean("dislike_ad_required")) {
            contentContainer.addView(inflateReportAdItem())
        }
    }

    private fun addHomeSave() {
        val news = dislikeable as News
        // Shown only on the home screen and only for items that are neither native video nor UGC
        // short posts.
        if (activity is HomeActivity && news.viewType !== News.ViewType.NativeVideo && news.contentType !== News.ContentType.UGC_SHORT_POST) {
            areaSave = LayoutInflater.from(requireContext()).inflate(R.layout.area_bottom_bar_icon, null, false)
            updateSaveIcon(areaSave, news)
            areaSave?.setOnClickListener { view ->
                val bundle = requireArguments()
                val actionSource = bundle.getSerializable("action_source") as SourcePage?
                val actionSourceName = if (actionSource == null) "" else actionSource.displayName
                val channelId = bundle.getString("channel_id")
                val sourceType = bundle.getInt("source_type")
                // When toggleSave returns true the sheet is dismissed; otherwise the icon is
                // redrawn to match the new saved state.
                if (ArticleSaveManager.toggleSave(news, requireActivity(), channelId, sourceType, news.viewType, null, actionSourceName, null)) {
                    listener!!.onDismiss()
                } else {
                    updateSaveIcon(view, dislikeable as News)
                }
            }
            contentContainer.addView(areaSave)
        }
    }

    private fun getUgcReportTitleRes(contentType: String?): Int {
        // Only UGC_SHORT_POST gets the comment title; any other value, including null, gets the
        // video title.
        return if (News.ContentType.UGC_SHORT_POST.toString() == contentType) {
            R.string.dislike_report_comment_title
        } else {
            R.string.dislike_report_video_title
        }
    }

    private fun getNewsIconRes(tag: NewsTag): Int {
        // Checked first, so a type "9" tag always gets the politics icon.
        if (isPolityNews(tag)) {
            return R.drawable.ic_dislike_politics
        } else if (tag.type == "6") {
            return R.drawable.ic_dislike_aspect
        } else if ("15" == tag.type) {
            return R.drawable.ic_dislike_subjective_evaluation
        } else if ("11" == tag.type) {
            return R.drawable.ic_dislike_domain
        }
        return R.drawable.ic_feedback_show_less
    }

    private fun inflateDislikeItem(tag: NewsTag): View {
        val r = LayoutInflater.from(requireContext()).inflate(R.layout.lv_dislike_reason_item, null, false)
        val iconView = r.findViewById<ImageView>(R.id.iv_dislike_icon)
        iconView.setImageResource(getNewsIconRes(tag))
        val itemTextView = r.findViewById<TextView>(R.id.tv_dislike_reason)
        itemTextView.setText(tag.name)
        if (listener != null) {
            r.setOnClickListener { listener!!.onClickBlock(tag) }
        }
        // The NewsTag is attached as the view tag so callers can recover it from the row.
        r.tag = tag
        return r
    }

    private fun inflateDocCommonActionItem(): View {
        val r = LayoutInflater.from(requireContext()).inflate(R.layout.lv_feedback_article_action_item, null, false)

        // share
        val shareView = r.findViewById<View>(R.id.area_share)
        if (activity is NewsDetailActivity) {
            toolbarHelper = (activity as NewsDetailActivity).toolbarHelper
            bottomBarHelper = (activity as NewsDetailActivity).bottomBarHelper
        }
        // Without a bottom bar helper, both the share and save controls are hidden.
        if (bottomBarHelper != null) {
            shareView.setOnClickListener { bottomBarHelper!!.onShareClicked("Article Page") }
        } else {
            shareView.visibility = View.GONE
        }

        // save
        areaSave = r.findViewById(R.id.area_save)
        updateSaveIcon(areaSave, dislikeable as News)
        if (bottomBarHelper != null) {
            areaSave!!.setOnClickListener { view ->
                if (bottomBarHelper!!.onSave()) {
                    listener!!.onDismiss()
                } else {
                    updateSaveIcon(view, dislikeable as News)
                }
            }
        } else {
            areaSave!!.visibility = View.GONE
        }

        return r
    }

    private fun inflateReportItem(): View {
        val r = LayoutInflater.from(requireContext()).inflate(R.layout.lv_dislike_common_action_item, null, false)
        if (listener != null) {
            r.setOnClickListener { listener!!.onClickReport() }
        }
        return r
    }

    private fun inflateReportAdItem(): View {
        val r = LayoutInflater.from(requireContext()).inflate(R.layout.lv_dislike_common_action_item, null, false)
        if (listener != null) {
            r.setOnClickListener { listener!!.onClickReportAd() }
        }

        // text
        val textView = r.findViewById<TextView>(R.id.tv_dislike_common_title)
        textView?.setText(ParticleApplication.instance.getString(R.string.ad_dislike_report))
        return r
    }

    private fun inflateReportVideoItem(): View {
        val r: View = LayoutInflater.from(requireContext()).inflate(R.layout.lv_dislike_common_action_item, null, false)
        if (listener != null) {
            r.setOnClickListener { listener!!.onClickReportVideo() }
        }

        // icon
        val imageView = r.findViewById<ImageView>(R.id.iv_dislike_common_action)
        imageView.setImageResource(R.drawable.ic_dislike_report_comment)
        val drawable = imageView.drawable
        // Tints the drawable set just above to black.
        drawable.setTint(ContextCompat.getColor(requireContext(), R.color.black))

        // text
        val textView = r.findViewById<TextView>(R.id.tv_dislike_common_title)
        // The title follows the same content-type rule as getUgcReportTitleRes.
        textView.setText(
            getString(
                getUgcReportTitleRes(
                    dislikeable.cType
                )
            )
        )
        return r
    }

    private fun inflateShowLessAboutItem(subjectTags: List<NewsTag>): View {
        // layout
        val showLessView =
            LayoutInflater.from(requireContext()).inflate(R.layout.lv_dislike_about_item, null, false)

        // flow layout
        val flowLayout = FeedbackWrapLabelLayout(requireContext())
        flowLayout.setListener { tag: NewsTag -> listener?.onClickBlock(tag) }

        // item
        val tags: List<NewsTag>
        // Caps the row at five tags. Example: with seven tags, subList(0, 5) shows the first five
        // in input order.
        if (CollectionUtils.isEmpty(subjectTags) || subjectTags.size <= 5) {
            tags = subjectTags
        } else {
            tags = subjectTags.subList(0, 5)
        }
        flowLayout.setItems(tags)
        showLessView.findViewById<LinearLayout>(R.id.fl_dislike_tag_container).addView(
            flowLayout
        )

        return showLessView
    }

    fun updateSaveIcon(
        view: View?,
        news: News?
    ) {
        // Does nothing when the view or news is missing, or when the view has no bottom_bar_icon.
        if (view == null || news == null) {
            return
        }
        val saveIconView = view.findViewById<AppCompatImageView>(R.id.bottom_bar_icon)
        if (saveIconView == null) {
            return
        }
        // A null docid is reported with the launching intent's pushId and the news as JSON, and
        // the icon is still updated afterwards.
        if (news.docid == null) {
            EventLogger.reportError(
                Throwable(
                    "docId is null : " +
                            activity!!.intent.getStringExtra("pushId") + " || " + GsonHolder.toJson(
                        news
                    )
                )
            )
        }
        val saveTextView = view.findViewById<TextView>(R.id.bottom_bar_label)
        if (ArticleSaveManager.isSaved(news.docid)) {
            saveIconView.setImageResource(R.drawable.ic_news_saved)
            saveTextView.setText(R.string.feedback_save_feedback)
        } else {
            saveIconView.setImageResource(R.drawable.ic_news_unsaved)
            saveTextView.setText(R.string.dislike_article_item_save)
        }
    }

    override fun onResume() {
        super.onResume()
        // Null when arguments were missing; updateSaveIcon then returns without doing anything.
        val news = if (::dislikeable.isInitialized) dislikeable as News else null
        updateSaveIcon(areaSave, news)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            dislikeable: Dislikeable, channelId: String?, sourceType: Int,
            actionSource: SourcePage?, reportTag: Boolean,
            listener: DislikeReportListener?
        ): DislikeReportFragment {
            val bundle = Bundle()
            // These keys must match the ones read back in onViewCreated and in the home save click
            // handler.
            bundle.putBoolean("dislike_ad_required", reportTag)
            bundle.putSerializable("dislike", dislikeable)
            bundle.putString("channel_id", channelId)
            bundle.putInt("source_type", sourceType)
            bundle.putSerializable("action_source", actionSource)
            val fragment = DislikeReportFragment()
            fragment.arguments = bundle
            fragment.setListener(listener)
            return fragment
        }

        @JvmStatic
        fun isPolityNews(tag: NewsTag): Boolean {
            return "9" == tag.type
        }

        @JvmStatic
        fun isTypeShowBlock(type: String): Boolean {
            // Types "15" and "11" are deliberately left out here because addDislikeItems already
            // gives them their own rows.
            return "6" == type ||
                    "5" == type ||
                    "4" == type ||
                    "8" == type ||
                    "9" == type ||
                    "10" == type ||
                    "101" == type ||
                    "102" == type
        }
    }
}
