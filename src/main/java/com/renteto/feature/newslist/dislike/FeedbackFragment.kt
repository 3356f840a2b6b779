/*
 * Shows a bottom sheet of feedback actions for one article: save or unsave, share, copy the link
 * or repost it, open the Nia chat, and a list of dislike, block, report and ad-report rows built
 * from the article's tags. onCreateDialog builds the sheet already expanded, onViewCreated reads
 * the News and the source label from the arguments, and init decides which actions to wire based
 * on the hosting activity. Most row clicks either hand the chosen tag to the DislikeDialogListener
 * or open another screen or sheet, and then dismiss this one. setDialogListener should be called
 * before the user can tap anything, because every callback is skipped while the listener is null.
 */
package com.renteto.feature.newslist.dislike

import com.renteto.R
import app.source.SourcePage
import app.ads.AdUtils
import app.ads.AdsHiddenReason
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import appcontext.AppContextHolder
import app.common.ui.InstabugHelper
import app.util.GsonHolder
import app.misc.ArticleSaveManager
import app.work3.MainThreadHandler
import ads.events.AdEventLogger
import events.EventLogger
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import com.instabug.library.InstabugCustomTextPlaceHolder
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.data.News
import com.renteto.data.NewsTag
import com.renteto.data.card.UGCShortPostCard
import com.renteto.feature.ads.AdsFeedbackWrapLabelLayout
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.newslist.dislike.fragment.DislikeReportFragment
import com.renteto.feature.newslist.dislike.fragment.ReportAdReasonFragment
import com.renteto.feature.newslist.dislike.fragment.ReportBottomSheetFragment
import com.renteto.feature.newslist.dislike.listener.DislikeDialogListener
import com.renteto.feature.nia.ui.NiaChatBottomSheetDialogFragment
import com.renteto.feature.nia.ui.NiaHelper
import com.renteto.feature.settings.DialogBuilder
import com.renteto.feature.share.ShareAppActivity
import com.renteto.feature.share.trackevent.ShareEventTracker
import com.renteto.feature.share.v2.ClipboardShareHelper
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.article.ShortPostCreationActivity
import com.renteto.feature.videocreator.post.api.RepostInfo
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment
import java.util.ArrayList
import java.util.HashMap

/**
 * news is set in onViewCreated and dialog in onCreateDialog, so any member that touches either one
 * must run after those lifecycle callbacks.
 */
class FeedbackFragment : BottomSheetDialogFragment() {
    /**
     * Caps the number of type-6 "less from" rows that addLessItemWithReason adds.
     */
    private val SHOW_LESS_COUNT = 5
    private lateinit var news: News
    /**
     * Assigned only in onBlockItemClicked; the block confirm and cancel handlers dismiss it, so
     * they depend on that assignment having happened first.
     */
    private lateinit var blockDialog: android.app.AlertDialog
    private lateinit var dialog: BottomSheetDialog
    /**
     * Every use goes through a safe call, so with no listener most clicks still dismiss the sheet
     * but report nothing, and the report row does not open its follow-up sheet.
     */
    private var dialogListener: DislikeDialogListener? = null
    /**
     * Replaced by the SourcePage desc when an action_source argument is present; the value then
     * reaches share data, saving, the report sheet and logging.
     */
    private var source: String = "Message Center"
    /**
     * Registered as a property so it exists before the fragment starts, as the activity result API
     * requires. The result is handed to UploadingDialogFragment through the parent fragment
     * manager, which outlives this sheet once dismiss runs.
     */
    private val createPostLauncher =
        this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            UploadingDialogFragment.startFromActivityResult(
                result.data,
                (this as androidx.fragment.app.Fragment).parentFragmentManager
            )
            // Closes the sheet only after the post creation screen returns.
            dismiss()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it lives in onCreate.
        setStyle(STYLE_NORMAL, R.style.TranslucentBottomSheetTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        // Kept in a field so setFullScreen can reach the sheet's BottomSheetBehavior.
        dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
        // The feature has to be requested before the dialog's content is set, which is why it sits
        // here rather than in onViewCreated.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Forces the expanded state so the sheet opens at full height instead of at its peek
        // height.
        setFullScreen()
        return dialog
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        // The layout holds the fl_report, ll_container, fl_feedback and fl_ad sections that the
        // report and ad handlers later show and hide.
        return inflater.inflate(R.layout.pn_item_feedback, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = this.arguments
        if (arguments != null) {
            // Everything after this point, including the logging below, uses news.
            news = arguments.getSerializable("dislike") as News
            arguments.getString("entry_point")
            // Optional; when it is absent the default source label stays in place.
            val actionSource = arguments.getSerializable("action_source") as SourcePage?
            if (actionSource != null) {
                source = actionSource.desc
            }
            // pushId is only passed on to the report sheet.
            init(view, source, this.arguments?.getString("pushId"))
        }
        ShareEventTracker.logFeedbackDialog(source, news)
    }

    private fun setFullScreen() {
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * On the home screen the fl_report view is hidden and the save, share and link actions are
     * left unwired; on other hosts all three are set up. The tag rows and the Nia entry are built
     * in both cases.
     */
    private fun init(view: android.view.View, source: String, pushId: String?) {
        if ((this as androidx.fragment.app.Fragment).activity is HomeActivity) {
            val reportView = view.findViewById<android.view.View>(R.id.fl_report)
            reportView?.visibility = android.view.View.GONE
        } else {
            updateSave(view)
            initShare(view)
            initLink(view)
        }
        initItem(view, source, pushId)
        initNia(view)
    }

    private fun initNia(view: android.view.View) {
        // If showNiaEntrance is false, the Nia row keeps whatever visibility the layout gives it
        // and gets no click handler.
        if (NiaHelper.showNiaEntrance()) {
            val llNia = view.findViewById<android.view.View>(R.id.llNia)
            if (llNia != null) {
                llNia.visibility = android.view.View.VISIBLE
                llNia.setOnClickListener { onNiaClicked(it) }
            }
        }
    }

    private fun initLink(view: android.view.View) {
        val ctype: String = news.cType
        // Content types that use the new short-post report turn the link button into a "save as
        // revision" repost action; all other types copy the share link instead.
        if (DislikeBottomDialogFragment.shouldUseNewShortPostReport(ctype)) {
            view.findViewById<android.widget.ImageView>(R.id.if_share_link).setImageResource(R.drawable.ic_page_s)
            view.findViewById<android.widget.TextView>(R.id.tv_share_link).setText(
                R.string.share_save_article_as_revision
            )
            // Round-trips the article fields through JSON to build the repost payload
            val repostInfo: RepostInfo? = GsonHolder.fromJson(
                RepostInfo::class.java,
                GsonHolder.toJson(
                    mapOf(
                        kotlin.Pair("ctype", news.cType),
                        kotlin.Pair("docid", news.docid),
                        kotlin.Pair("media_account", news.mediaAccount),
                        kotlin.Pair("media_icon", news.mediaIcon),
                        kotlin.Pair("title", news.title),
                        kotlin.Pair("source", news.source),
                        kotlin.Pair("image", news.image)
                    )
                )
            )
            view.findViewById<android.view.View>(R.id.share_link)
                .setOnClickListener { onRepostClicked(repostInfo, it) }
        } else {
            view.findViewById<android.view.View>(R.id.share_link)
                .setOnClickListener { onShareLinkClicked(it) }
        }
    }

    private fun initShare(view: android.view.View) {
        val share = view.findViewById<android.view.View>(R.id.share)
        share.setOnClickListener { onShareClicked(it) }
    }

    private fun updateSave(view: android.view.View) {
        val saveIcon = view.findViewById<android.widget.ImageView>(R.id.if_save)
        val saveText = view.findViewById<android.widget.TextView>(R.id.tv_save)
        // Saved: filled heart tinted content_secondary with the "unsave" label. Not saved: the
        // like icon tinted interactive_same with the "save" label.
        if (ArticleSaveManager.isSaved(news.docid)) {
            saveText.setText(R.string.unsave)
            saveIcon.setImageResource(R.drawable.ic_heart_filled_same)
            saveIcon.imageTintList = android.content.res.ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.content_secondary
                )
            )
        } else {
            saveText.setText(R.string.save)
            saveIcon.setImageResource(R.drawable.ic_like_s)
            saveIcon.imageTintList = android.content.res.ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.interactive_same
                )
            )
        }
        dialogListener?.onSaveDoc(news.docid)

        // The click handler is bound again on every call. onSaveClicked passes the same root view
        // back in after a failed save, so the handler stays bound to that root view.
        val save = view.findViewById<android.view.View>(R.id.save)
        save.setOnClickListener { onSaveClicked(it, view) }
    }

    private fun initItem(view: android.view.View, source: String, pushId: String?) {
        // Each tag type picks a row. Types accepted by isTypeShowBlock become block rows, except
        // "6", which becomes a grouped "less" block; "15" becomes an interested row and "11" a
        // not-interested row; any other type adds nothing. Rows follow tag order, so tags of types
        // 6, 15, 6 give all the type-6 rows first, then the interested row.
        val negativeTags = news.negativeTags

        val llContainer = view.findViewById<android.view.ViewGroup>(R.id.ll_container)
        var hasLessAdded = false
        for (newsTag in negativeTags) {
            if (DislikeReportFragment.isTypeShowBlock(newsTag.type)) {
                if (newsTag.type == "6") {
                    // All type-6 tags are shown together once
                    if (!hasLessAdded) {
                        // This rescans the whole list, so type-6 tags that appear later are
                        // already included here.
                        addLessItemWithReason(llContainer, negativeTags)
                        hasLessAdded = true
                    }
                } else {
                    addBlockItem(llContainer, newsTag)
                }
            } else if (newsTag.type == "15") {
                addInterestedItem(llContainer, newsTag)
            } else if (newsTag.type == "11") {
                addNotInterestedItem(llContainer, newsTag)
            }
        }
        // Open in browser is offered only on the article detail screen, and only when the article
        // is not an mp full article and has a non-blank url.
        if ((this as androidx.fragment.app.Fragment).activity is NewsDetailActivity) {
            if (!news.mp_full_article && !news.url.isNullOrBlank()) {
                addOpenInBrowser(llContainer)
            }
        }
        // The report row appears only when the article has report tags; the ad report row appears
        // only on the detail screen.
        if (!CollectionUtils.isEmpty(news.reportTags)) {
            addReportItem(llContainer, source, pushId)
        }
        if ((this as androidx.fragment.app.Fragment).activity is NewsDetailActivity) {
            addAdItem(llContainer)
        }
        // Runs last because the backgrounds depend on the final number of rows.
        setItemBg(llContainer)
    }

    private fun addNotInterestedItem(parent: android.view.ViewGroup, newsTag: NewsTag) {
        // Inflated without attaching and then added once, so the returned itemView is the row
        // itself and not the parent.
        val itemView = LayoutInflater.from(context).inflate(R.layout.pn_item_dislike, parent, false)
        parent.addView(itemView)
        itemView.findViewById<android.widget.ImageView>(R.id.if_dislike).setImageResource(R.drawable.ic_list_icon_s_1)
        itemView.findViewById<android.widget.TextView>(R.id.tv_tag).text = newsTag.name
        itemView.setOnClickListener { onNotInterestedClicked(newsTag, it) }
    }

    private fun addInterestedItem(parent: android.view.ViewGroup, newsTag: NewsTag) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.pn_item_dislike, parent, false)
        parent.addView(itemView)
        itemView.findViewById<android.widget.ImageView>(R.id.if_dislike).setImageResource(R.drawable.ic_thumb_up)
        itemView.findViewById<android.widget.TextView>(R.id.tv_tag).text = newsTag.name
        itemView.setOnClickListener { onInterestedClicked(newsTag, it) }
    }

    private fun addBlockItem(parent: android.view.ViewGroup, newsTag: NewsTag) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.pn_item_dislike, parent, false)
        parent.addView(itemView)
        itemView.findViewById<android.widget.ImageView>(R.id.if_dislike).setImageResource(R.drawable.ic_list_block_s_2)
        itemView.findViewById<android.widget.TextView>(R.id.tv_tag).text = newsTag.name
        itemView.setOnClickListener { onBlockItemClicked(newsTag, it) }
    }

    /**
     * Also rewrites each kept tag's name in place, so the tag later passed to the listener carries
     * the shortened name.
     */
    private fun addLessItemWithReason(parent: android.view.ViewGroup, newsTags: List<NewsTag>) {
        val showLessTags = ArrayList<NewsTag>()
        for (newsTag in newsTags) {
            if (newsTag.type != "6") continue
            var title = newsTag.name
            // Keep only the part after the "prefix: " of the tag name
            val toIndex = title.indexOf(": ")
            // For example, "Topic: Sports" becomes "Sports", while "Topic: " becomes an empty
            // string and is skipped below.
            if (toIndex > -1) {
                title = title.substring(toIndex + 2)
            }
            if (TextUtils.isEmpty(title)) continue
            newsTag.name = title
            showLessTags.add(newsTag)
            // Stops once five tags are collected; any type-6 tags after that are ignored.
            if (showLessTags.size >= SHOW_LESS_COUNT) {
                break
            }
        }
        for (newsTag in showLessTags) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.pn_item_dislike, parent, false)
            parent.addView(itemView)
            itemView.findViewById<android.widget.ImageView>(R.id.if_dislike).setImageResource(R.drawable.ic_list_icon_s_1)
            val tvTag = itemView.findViewById<android.widget.TextView>(R.id.tv_tag)
            // The shortened name is inserted into the like_less_from string.
            tvTag.text = getString(R.string.like_less_from, newsTag.name)
            itemView.setOnClickListener { onLessItemClicked(newsTag, it) }
        }
    }

    private fun addReportItem(parent: android.view.ViewGroup, source: String, pushId: String?) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.pn_item_dislike, parent, false)
        parent.addView(itemView)
        itemView.findViewById<android.widget.ImageView>(R.id.if_dislike).setImageResource(R.drawable.ic_alarm_s)
        // Both the icon and the text use the error colour so the report row stands out from the
        // dislike rows.
        itemView.findViewById<android.widget.ImageView>(R.id.if_dislike).setImageTintList(resources.getColorStateList(R.color.state_error_icon_color))
        itemView.findViewById<android.widget.TextView>(R.id.tv_tag).setText(R.string.feedback_instabug_option)
        itemView.findViewById<android.widget.TextView>(R.id.tv_tag).setTextColor(resources.getColor(R.color.state_error_icon_color))
        itemView.setOnClickListener { onReportClicked(source, pushId, it) }
    }

    private fun addOpenInBrowser(parent: android.view.ViewGroup) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.pn_item_dislike, parent, false)
        parent.addView(itemView)
        itemView.findViewById<android.widget.ImageView>(R.id.if_dislike).setImageResource(R.drawable.ic_link)
        itemView.findViewById<android.widget.TextView>(R.id.tv_tag).text = getString(R.string.open_in_browser)
        itemView.setOnClickListener { onOpenInBrowserClicked(it) }
    }

    private fun addAdItem(parent: android.view.ViewGroup) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.pn_item_dislike, parent, false)
        parent.addView(itemView)
        itemView.findViewById<android.widget.ImageView>(R.id.if_dislike).setImageResource(R.drawable.ic_alarm_s)
        itemView.findViewById<android.widget.ImageView>(R.id.if_dislike).setImageTintList(resources.getColorStateList(R.color.state_error_icon_color))
        itemView.findViewById<android.widget.TextView>(R.id.tv_tag).setText(R.string.feedback_ads_option)
        itemView.findViewById<android.widget.TextView>(R.id.tv_tag).setTextColor(resources.getColor(R.color.state_error_icon_color))
        itemView.setOnClickListener { onAdItemClicked(it) }
    }

    /**
     * One row gets all four corners rounded. With two or more rows, only the first gets the
     * rounded top and the last the rounded bottom, so middle rows keep the layout's background.
     * With no rows, nothing changes.
     */
    private fun setItemBg(parent: android.view.ViewGroup) {
        val itemCount = parent.childCount
        if (itemCount == 1) {
            parent.getChildAt(0).setBackgroundResource(R.drawable.bg_rect_single_radius_16)
        } else if (itemCount >= 2) {
            parent.getChildAt(0).setBackgroundResource(R.drawable.bg_rect_top_radius_16)
            parent.getChildAt(itemCount - 1).setBackgroundResource(R.drawable.bg_rect_bottom_radius_16)
        }
    }

    fun setDialogListener(listener: DislikeDialogListener) {
        this.dialogListener = listener
    }

    companion object {
        /**
         * Uses the application context, so it still works after this sheet is gone; the Instabug
         * failure path calls it after a one-second delay.
         */
        private fun showSnackbar() {
            SnackbarHelper.show(
                AppContextHolder.getAppCtx().getString(R.string.message_removed_friend_success), null, null
            )
        }
    }

    private fun onLessItemClicked(newsTag: NewsTag, view: android.view.View) {
        // Political tags go to onPolityReport; all other type-6 tags are reported as ordinary
        // dislikes.
        if (DislikeReportFragment.isPolityNews(newsTag)) {
            dialogListener?.onPolityReport(newsTag)
        } else {
            dialogListener?.onDislikeReport(newsTag)
        }
        dismiss()
    }

    private fun onInterestedClicked(newsTag: NewsTag, view: android.view.View) {
        dialogListener?.onDislikeReport(newsTag)
        dismiss()
    }

    private fun onNotInterestedClicked(newsTag: NewsTag, view: android.view.View) {
        dialogListener?.onDislikeReport(newsTag)
        dismiss()
    }

    private fun onBlockItemClicked(newsTag: NewsTag, view: android.view.View) {
        val context = (this as androidx.fragment.app.Fragment).requireContext()
        val title = getString(R.string.block_source_title)
        val contentFormat = getString(R.string.block_source_content)
        val content = String.format(contentFormat, NewsTag.getSourceName(newsTag))
        val confirmText = getString(R.string.block)
        // The message includes the tag's source name. The two buttons route to the cancel and
        // confirm handlers with the same tag.
        val dialog = DialogBuilder.buildTwoBtnDialogNew(
            context,
            title,
            content,
            null,
            confirmText,
            { onBlockCancelClicked(newsTag, it) },
            { onBlockConfirmClicked(newsTag, it) }
        )
        blockDialog = dialog
        dialog.show()
        // The confirmation is a separate AlertDialog, so it stays on screen after this sheet is
        // dismissed; its buttons still read dialogListener and blockDialog from this fragment
        // instance.
        dismiss()
    }

    private fun onBlockConfirmClicked(newsTag: NewsTag, view: android.view.View) {
        dialogListener?.onDislikeReport(newsTag)
        blockDialog.dismiss()
    }

    private fun onBlockCancelClicked(newsTag: NewsTag, view: android.view.View) {
        dialogListener?.onCancel(newsTag)
        blockDialog.dismiss()
    }

    private fun onShareLinkClicked(view: android.view.View) {
        val shareData = news.shareData
        // Tags the article's own shareData object with the source and button name before copying
        // the link.
        shareData.sourcePage = source
        shareData.actionButton = "feedbackShareButton"
        ClipboardShareHelper((this as androidx.fragment.app.Fragment).activity, shareData).share()
        dismiss()
    }

    /**
     * On the detail screen, saving goes through the activity's bottom bar helper; on other hosts
     * it toggles through ArticleSaveManager using the channel and source_type arguments. A success
     * notifies the listener and closes the sheet; a failure redraws the save row and leaves the
     * sheet open.
     */
    private fun onSaveClicked(view: android.view.View, saveTimeoutView: android.view.View) {
        val activity = (this as androidx.fragment.app.Fragment).requireActivity()
        if (activity is NewsDetailActivity) {
            val saveSuccess = activity.bottomBarHelper.onSave()
            if (saveSuccess) {
                dialogListener?.onSaveDoc(news.docid)
                dismiss()
            } else {
                updateSave(saveTimeoutView)
            }
        } else {
            val args = arguments as Bundle
            val channel = args.getString("channel_id")
            // getInt gives 0 when source_type was not supplied.
            val categoryType = args.getInt("source_type")
            val saveSuccess = ArticleSaveManager.toggleSave(
                news,
                activity,
                channel,
                categoryType,
                news.viewType,
                null,
                source,
                null
            )
            if (saveSuccess) {
                dialogListener?.onSaveDoc(news.docid)
                dismiss()
            } else {
                updateSave(saveTimeoutView)
            }
        }
    }

    private fun onShareClicked(view: android.view.View) {
        val activity = (this as androidx.fragment.app.Fragment).requireActivity()
        if (activity is NewsDetailActivity) {
            // The detail screen uses its own bottom bar share flow, labelled as coming from the
            // article page's top bar.
            activity.bottomBarHelper.onShareClicked("Article Page", "topBar")
        } else {
            val shareData = news.shareData
            shareData.sourcePage = source
            shareData.actionButton = "feedbackShareButton"
            val shareIntent = Intent(activity, ShareAppActivity::class.java)
            shareIntent.putExtra("shareData", shareData)
            shareIntent.putExtra("sourcePage", source)
            shareIntent.putExtra("mask_color", "#5b000000")
            EventLogger.logShareButton(source, news.docid, shareData.tag, shareData)
            // Started from the activity with request code 109, so the result goes to the activity
            // and not to this sheet, which is dismissed straight after.
            activity.startActivityForResult(shareIntent, 109)
            // Uses trans_nothing as the enter animation and 0 as the exit animation.
            activity.overridePendingTransition(R.anim.trans_nothing, 0)
        }
        dismiss()
    }

    private fun onRepostClicked(repostInfo: RepostInfo?, view: android.view.View) {
        // launchRepostPost is passed as the callback of the creator registration check.
        VideoCreatorUtils.checkNeedRegisterAsNewCreator(lifecycleScope, source) {
            launchRepostPost(repostInfo)
        }
    }

    /**
     * The click is logged whether or not info is null. The creation screen's result comes back
     * through createPostLauncher, which then dismisses the sheet.
     */
    private fun launchRepostPost(info: RepostInfo?) {
        EventRouter.logEvent(
            TrackingEvent2.UGC_CLICK_REPOST,
            JsonObject().apply { addProperty("repost_source", "feedback_sheet") }
        )
        if (info != null) {
            val context = (this as androidx.fragment.app.Fragment).requireContext()
            createPostLauncher.launch(
                ShortPostCreationActivity.getIntent(
                    context,
                    UGCShortPostCard(repostInfo = info),
                    repostContent = news.summary
                ),
                null
            )
        }
    }

    private fun onNiaClicked(view: android.view.View) {
        // If news was never set, this passes an empty docid instead of throwing on the lateinit
        // property.
        val docId = if (::news.isInitialized) news.docid else null
        // Shown on the child fragment manager, so the chat sheet belongs to this sheet.
        NiaChatBottomSheetDialogFragment.newInstance("", docId ?: "", "feedback").show(
            childFragmentManager, "NiaChatBottomSheetDialogFragment"
        )
    }

    private fun onOpenInBrowserClicked(view: android.view.View) {
        val url = news.url
        // Opens the article url with the standard VIEW action. If the fragment has no activity,
        // nothing starts, but the sheet is still dismissed.
        val intent = Intent("android.intent.action.VIEW", android.net.Uri.parse(url))
        (this as androidx.fragment.app.Fragment).activity
            ?.startActivity(intent)
        dismiss()
    }

    /**
     * Hides the report section and the row list and shows fl_feedback. It then opens
     * ReportBottomSheetFragment on the activity's fragment manager, so that sheet outlives this
     * one, and dismisses this sheet. Without a listener, the views are swapped but nothing more
     * happens.
     */
    private fun onReportClicked(source: String, pushId: String?, view: android.view.View) {
        val fragmentView = this.requireView()
        fragmentView.findViewById<android.view.View>(R.id.fl_report).visibility = android.view.View.GONE
        fragmentView.findViewById<android.view.View>(R.id.ll_container).visibility = android.view.View.GONE
        fragmentView.findViewById<android.view.View>(R.id.fl_feedback).visibility = android.view.View.VISIBLE

        dialogListener?.let { listener ->
            val reportFragment = ReportBottomSheetFragment.newInstance(news, listener, source, pushId)
            reportFragment.show((this as androidx.fragment.app.Fragment).requireActivity().supportFragmentManager, reportFragment.getTag())
            dismiss()
        }
    }

    /**
     * Swaps the row list for the fl_ad section of ad reasons. The sheet stays open until a reason
     * is picked, which opens the Instabug form.
     */
    private fun onAdItemClicked(view: android.view.View) {
        val fragmentView = this.requireView()
        fragmentView.findViewById<android.view.View>(R.id.fl_report).visibility = android.view.View.GONE

        fragmentView.findViewById<android.view.View>(R.id.ll_container).visibility = android.view.View.GONE

        fragmentView.findViewById<android.view.View>(R.id.fl_ad).visibility = android.view.View.VISIBLE
        val adsReportLabels = fragmentView.findViewById<AdsFeedbackWrapLabelLayout>(R.id.ads_report_labels)
        adsReportLabels.setListener { reason -> showInstabugReport(reason) }
        adsReportLabels.setItems(ReportAdReasonFragment.reasons)
    }

    private fun showInstabugReport(reason: AdsHiddenReason?) {
        // Replaces the default wording of the Instabug form with the app's own strings.
        val replacements = HashMap<InstabugCustomTextPlaceHolder.Key, String>()
        replacements[InstabugCustomTextPlaceHolder.Key.REPORT_FEEDBACK] = getString(R.string.what_is_the_issue)
        replacements[InstabugCustomTextPlaceHolder.Key.COMMENT_FIELD_HINT_FOR_FEEDBACK] = getString(R.string.description_of_issue)
        replacements[InstabugCustomTextPlaceHolder.Key.REPORT_REPRO_STEPS_DISCLAIMER_BODY] = getString(R.string.disclaimer)

        // The callback may fire more than once; only the first result is handled
        val isFeedbackSent = booleanArrayOf(false)
        // The same session id is sent as the Instabug user attribute and logged with the ad
        // feedback.
        val user = AdUtils.getSessionId(context)

        val activity = context
        // The document id comes only from a hosting detail activity; on any other host it is an
        // empty string.
        val activityNews = if (activity is NewsDetailActivity) activity.getNews() else null
        val docId = if (activityNews != null) activityNews.docId else ""

        val userCallback = InstabugHelper.FeedbackCallback { success ->
            if (!isFeedbackSent[0]) {
                isFeedbackSent[0] = true
                // On success, logs the ad feedback with the reason's text and the "article"
                // placement; on failure, posts the snackbar to the main thread one second later.
                if (success) {
                    AdEventLogger.logSendAdFeedback(null, null, null, null, null, null, null, "article", user, docId, reason.toString(), null, null)
                } else {
                    MainThreadHandler.postDelayed(1000L) { showSnackbar() }
                }
            }
        }

        // The sheet is dismissed right after the form opens. The callback uses only the values
        // captured here and the companion's snackbar, so it does not depend on this sheet still
        // being shown.
        val attributes = DislikeBottomDialogFragment.constructInstabugUserAttributes(user, reason!!, docId)
        InstabugHelper.showFeedback(userCallback, attributes, replacements)
        dismiss()
    }
}
