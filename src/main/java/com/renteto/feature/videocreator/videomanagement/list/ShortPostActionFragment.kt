/*
 * Shows a bottom sheet of actions for one post, passed in as a serialized News: share, edit and
 * delete. Each row is built by addActionItem as an equal-width slot in the action_list container.
 * Its click listener either hands work to the activity-scoped ShortPostActionViewModel or starts
 * the post editor, then dismisses the sheet. Share and delete only reach the host if the host has
 * set callbacks through init on that same shared model. Delete goes through a
 * ShortPostDeletePopupView confirmation before deletePost is called.
 */
package com.renteto.feature.videocreator.videomanagement.list

import com.renteto.feature.videocreator.R
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.android.compo.dialog.xpopup.core.PopupInfo
import com.renteto.data.News
import com.renteto.data.card.CommunityCard
import com.renteto.feature.community.post.CommunityPostActivity
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import config.RemoteConfig
import flags.AdFeatureFlag

class ShortPostActionFragment : BottomSheetDialogFragment() {
    companion object {
        const val TAG = "UGC_SHORT_POST_ACTION"
        const val RC_SHORT_POST_ACTION = 10002

        /**
         * The keys "news" and "source" must match the ones read back in onViewCreated; source
         * defaults to an empty string.
         */
        fun newInstance(news: News, source: String = "") = ShortPostActionFragment().apply {
            arguments = Bundle().apply {
                putSerializable("news", news)
                putString("source", source)
            }
        }
    }

    private var news: News? = null
    private var source: String? = null
    private lateinit var actionList: ViewGroup

    /**
     * Scoped to the host activity, so callbacks the activity set through init are the ones share
     * and delete reach.
     */
    private val viewModel by activityViewModels<ShortPostActionViewModel>()

    /**
     * A null tintColorRes keeps the layout's own colors; otherwise one color tints both the icon
     * and the label.
     */
    class ActionItem(
        val iconRes: Int,
        val textRes: Int,
        @ColorRes val tintColorRes: Int?,
        val onClickListener: View.OnClickListener
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Particle_TransparentBootomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog already exists when a DialogFragment runs onCreateView, so its window can be
        // styled here before the content is inflated.
        dialog?.window?.setBackgroundDrawableResource(R.color.white)
        dialog?.window?.setDimAmount(0.5f) //暗色度
        return inflater.inflate(R.layout.fragment_short_post_action, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the argument is missing, news stays null: share and edit are not added, delete still
        // is, and deletePost then receives null and sends nothing.
        news = arguments?.getSerializable("news") as News?
        source = arguments?.getString("source")
        actionList = view.findViewById(R.id.action_list)

        // Share is added only for posts that are not rejected UGC content.
        news?.let { news ->
            if (!news.isRejectedUgcContent()) {
                addActionItem(
                    ActionItem(
                        R.drawable.news_share,
                        R.string.action_share,
                        null
                    ) {
                        this.news?.let { viewModel.sharePost(it) }
                        dismiss()
                    },
                    actionList
                )
            }
        }

        val aFlag = AdFeatureFlag.EDIT_COMMUNITY_POST
        // Edit needs both the remote flag (with aFlag.value as its default) and a CommunityCard;
        // other card types get no edit row.
        if (RemoteConfig.PopupConfigStore.isEnabled(aFlag.key(), aFlag.value)) {
            val card = news?.card
            if (card is CommunityCard) {
                addActionItem(
                    ActionItem(
                        R.drawable.gif_edit,
                        R.string.short_post_item_edit,
                        null
                    ) {
                        // The draft copies the title, content, doc id and post id. When
                        // generated_image is true, imageUrls is empty; otherwise it lists the
                        // mp_ugc_images URLs, so two uploaded images give two URLs. When
                        // communityData is null, no editor opens, but the sheet still closes.
                        val data = (news?.card as CommunityCard).communityData
                        if (data != null) {
                            startActivity(
                                CommunityPostActivity.getIntent(
                                    requireContext(),
                                    "edit_post",
                                    UgcCommunityPostDraft(
                                        draftId = VideoUtils.genVideoDraftId(),
                                        title = data.title,
                                        content = data.content,
                                        mediaId = "",
                                        email = "",
                                        location = null,
                                        imageUrls = if (data.generated_image == true) emptyList() else data.mp_ugc_images.map { it.url },
                                        promptId = null,
                                        docId = data.docid,
                                        postId = data.post_id.toInt(),
                                        externalLink = null,
                                        repostInternalDocId = null
                                    ),
                                    true
                                )
                            )
                        }
                        dismiss()
                    },
                    actionList
                )
            }
        }

        // Delete is always added and is the only row tinted, using snak_bar_bg_color.
        addActionItem(
            ActionItem(
                R.drawable.gif_quit,
                R.string.short_post_item_delete,
                R.color.snak_bar_bg_color
            ) {
                // The sheet is dismissed right after the popup is shown, before the user answers,
                // so the activity's model is fetched while the sheet is still attached.
                val model = viewModel
                ShortPostDeletePopupView(requireContext()) {
                    // The delete callback reads news at confirmation time.
                    model.deletePost(this.news)
                }.apply {
                    popupInfo = PopupInfo().apply {
                        isDismissOnBackPressed = true
                        isDismissOnTouchOutside = true
                        hasShadowBg = true
                        atView = null
                        hasBlurBg = false
                        isRequestFocus = true
                        popupAnimation = null
                        isCenterHorizontal = false
                        isMoveUpToKeyboard = true
                        enableDrag = true
                        isDestroyOnDismiss = false
                        isLightStatusBar = false
                        shadowBgColor = 0
                        offsetY = 0
                        // Dismissal is set a second time here: back press ends up off, outside taps on.
                        isDismissOnBackPressed = false
                        isDismissOnTouchOutside = true
                    }
                }.show()
                dismiss()
            },
            actionList
        )
    }

    /**
     * Inflating with attachToRoot false still creates layout params from itemContainer. The cast
     * below therefore requires the container to be a LinearLayout.
     */
    private fun addActionItem(item: ActionItem, itemContainer: ViewGroup) {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.item_short_post_action_menu, itemContainer, false)
        // getColor with a theme argument needs API 23 or later; passing null resolves the color
        // without a theme.
        val tintColor = item.tintColorRes?.let { resources.getColor(it, null) }
        root.findViewById<ImageView>(R.id.icon)
            .run {
                setImageResource(item.iconRes)
                tintColor?.let { imageTintList = ColorStateList.valueOf(it) }
            }
        root.findViewById<TextView>(R.id.text)
            .run {
                setText(item.textRes)
                tintColor?.let { setTextColor(it) }
            }
        root.setOnClickListener(item.onClickListener)
        (root.layoutParams as LinearLayout.LayoutParams).run {
            weight = 1f
            width = 0
        }
        itemContainer.addView(root)
    }
}
