/*
 * A bottom sheet that offers up to four ways to start a post: writing, sharing a link, recording
 * with the camera, or uploading from the album. onViewCreated reads the arguments that newInstance
 * packed into the bundle, computes a bitmask of allowed rows, and inflates one row per set bit
 * into actionList in a fixed order. Each row click first passes through
 * VideoCreatorUtils.checkNeedRegisterAsNewCreator, and its listener then starts a creation screen
 * through the shared createPostLauncher. The launcher's result goes to UploadingDialogFragment and
 * closes the sheet; when the sheet was opened from the Me page, it also opens video management for
 * the returned draft.
 */
package com.renteto.feature.home.tab

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResult
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.community.item.CommunityPostView
import com.renteto.feature.community.item.postButtonClick
import com.renteto.feature.videocreator.CameraActivity
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.article.ShortPostCreationActivity
import com.renteto.feature.videocreator.data.VideoPrompt
import com.renteto.feature.videocreator.draft.UgcDraftManager
import com.renteto.feature.videocreator.link.LinkPostCreationActivity
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment
import config.RemoteConfig
import flags.AdFeatureFlag
import app.source.SourcePage
import app.ads.EventParams

class HomeCreatePostFragment : BottomSheetDialogFragment() {

    /**
     * One option row: its icon, its label, and the action that runs once the creator-registration
     * check finishes.
     */
    class ActionItem(
        val iconRes: Int,
        val textRes: Int,
        val onClickListener: View.OnClickListener
    )

    companion object {
        const val TAG = "UGC_CREATE_POST"
        /**
         * The four row flags are distinct bits, so any set of rows fits in one Int.
         */
        const val ITEM_WRITE_POST = 1
        const val ITEM_OPEN_CAMERA = 1 shl 1
        const val ITEM_UPLOAD_VIDEO = 1 shl 2
        const val ITEM_POST_LINK = 1 shl 3

        /**
         * All four bits combined: 1 | 2 | 4 | 8 = 15.
         */
        const val ITEM_ALL = ITEM_WRITE_POST or ITEM_OPEN_CAMERA or
                ITEM_UPLOAD_VIDEO or ITEM_POST_LINK

        /** Click of an option row, as the shared click dispatcher hands it over. */
        @JvmStatic
        fun onActionItemClicked(fragment: HomeCreatePostFragment, item: ActionItem, view: View) =
            fragment.onActionItemClicked(item, view)

        /** Click of the link-post option, as the shared click handler hands it over. */
        @JvmStatic
        fun openLinkPost(fragment: HomeCreatePostFragment, view: View) = fragment.openLinkPost(view)

        /**
         * The prompt is stored only when non-null, so onViewCreated reads null in that case. The
         * source is stored as its string value, which getVisibilityItemsInCreationFragment later
         * compares against Source.POST_TAB.value.
         */
        fun newInstance(
            source: Source,
            videoPrompt: VideoPrompt? = null,
            fromMePage: Boolean = false
        ): HomeCreatePostFragment {
            val args = Bundle().also {
                if (videoPrompt != null) {
                    it.putSerializable("video_prompt", videoPrompt)
                }
                it.putString("source", source.value)
                it.putBoolean(BUNDLE_KEY_FROM_ME_PAGE, fromMePage)
            }
            return HomeCreatePostFragment().apply {
                arguments = args
            }
        }

        /**
         * Key shared by newInstance, which writes the flag, and onViewCreated, which reads it
         * back.
         */
        const val BUNDLE_KEY_FROM_ME_PAGE = "bundle_key_from_me_page"
    }

    /**
     * Assigned in onViewCreated, before any row exists, so click handlers can read it.
     */
    private lateinit var source: String
    private var videoPrompt: VideoPrompt? = null
    private var fromMePage = false
    /**
     * Starts as ITEM_ALL but is always replaced in onViewCreated before any row is built.
     */
    private var visibleItems = ITEM_ALL

    /**
     * Each value string is what newInstance stores under "source" and what is forwarded to
     * CameraActivity and the registration check.
     */
    enum class Source(val value: String) {
        BOTTOM_NAVIGATION("bottom_navigation"),
        SEARCH_BAR("search_bar"),
        POST_TAB("post_tab"),
        COMMUNITY("community"),
        RELATED_PROMPT("related_prompt"),
        CAMPAIGN_DETAIL("campaign_detail"),
        VIDEO_PROMPT_HUB("video_prompt_hub");
    }

    private lateinit var actionList: ViewGroup
    private var communityPostView: ComposeView? = null
    private var title: View? = null

    /**
     * Registered in a property initializer so registration happens before the fragment is created.
     * Every creation screen, including the compose header's post button, returns here. The
     * callback does not check the result code.
     */
    @SuppressLint("InvalidFragmentVersionForActivityResult")
    private val createPostLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        UploadingDialogFragment.startFromActivityResult(
            it.data,
            parentFragmentManager
        )
        dismiss()

        if (fromMePage) {
            // Without a draftId extra or a readable draft, the callback stops after dismissing and
            // opens no management page.
            val draftId = it.data?.getStringExtra("draftId") ?: return@registerForActivityResult
            val draft = UgcDraftManager.readDraft(draftId) ?: return@registerForActivityResult
            // The draft's type is passed as the refresh type of the management page.
            val intent = Intent(Intent.ACTION_VIEW, VideoCreator.videoCreator.getDeeplinkToVideoManagement(draft.type.type))
            requireContext().startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent theme, together with the window settings in onCreateView, lets the
        // layout draw its own sheet background.
        setStyle(
            STYLE_NORMAL,
            R.style.TransparentBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clears the window background and dims the content behind the sheet to half.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog?.window?.setDimAmount(0.5f)

        return inflater.inflate(R.layout.home_create_post_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing source becomes an empty string, which matches no Source value.
        source = arguments?.getString("source") ?: ""
        videoPrompt = arguments?.getSerializable("video_prompt") as VideoPrompt?
        visibleItems = getVisibilityItemsInCreationFragment()
        fromMePage = arguments?.getBoolean(BUNDLE_KEY_FROM_ME_PAGE) ?: false

        actionList = view.findViewById(R.id.actionList)
        communityPostView = view.findViewById(R.id.communityPostView)
        title = view.findViewById(R.id.title)

        // When the remote flag is on, the compose header replaces the plain title. It shows the
        // active account's nickname and image, or empty strings when these are null. Its post
        // button goes through postButtonClick with the same createPostLauncher, so its result
        // follows the same path.
        val isShown = RemoteConfig.PopupConfigStore.getBoolean(AdFeatureFlag.POST_BTN_ON_POST_HOME.key(), AdFeatureFlag.POST_BTN_ON_POST_HOME.defaultValue)
        if (isShown) {
            title?.visibility = View.GONE
            communityPostView?.visibility = View.VISIBLE
            communityPostView?.setContent {
                CommunityPostView(GlobalDataCache.getInstance().activeAccount.nickname ?: "", GlobalDataCache.getInstance().activeAccount.profileImage ?: "", this@HomeCreatePostFragment.getString(R.string.create), postClick = {
                    postButtonClick(requireContext(), createPostLauncher, "create_home", SourcePage.COMMUNITY_LIST)
                })
            }
        } else {
            title?.visibility = View.VISIBLE
            communityPostView?.visibility = View.GONE
        }

        // Kotlin gives infix "and" a higher precedence than ">", so this tests the masked bit.
        // Rows are added in the order write, link, camera, upload. For example, a mask of 9 (1 |
        // 8) yields only the write and link rows.
        if (visibleItems and ITEM_WRITE_POST > 0) {
            val writeArticleItem = ActionItem(
                iconRes = R.drawable.ic_post_action_write,
                textRes = R.string.ugc_create_post_write_post,
                View.OnClickListener { openShortPostCreation(it) }
            )
            addActionItem(writeArticleItem, actionList)
        }

        if (visibleItems and ITEM_POST_LINK > 0) {
            val linkItem = ActionItem(
                iconRes = R.drawable.ic_post_action_link,
                textRes = R.string.ugc_create_post_link,
                View.OnClickListener { openLinkPost(it) }
            )
            addActionItem(linkItem, actionList)
        }

        if (visibleItems and ITEM_OPEN_CAMERA > 0) {
            val openCameraItem = ActionItem(
                iconRes = R.drawable.ic_post_action_camera,
                textRes = R.string.ugc_create_post_open_camera,
                View.OnClickListener { openCameraRecord(it) }
            )
            addActionItem(openCameraItem, actionList)
        }

        if (visibleItems and ITEM_UPLOAD_VIDEO > 0) {
            val uploadVideoItem = ActionItem(
                iconRes = R.drawable.ic_post_action_upload,
                textRes = R.string.ugc_create_post_upload_video,
                View.OnClickListener { openAlbumList(it) }
            )
            addActionItem(uploadVideoItem, actionList)
        }
    }

    /**
     * Inflating against parent without attaching gives the row parent-typed layout params. The
     * cast below depends on actionList being a LinearLayout.
     */
    private fun addActionItem(actionItem: ActionItem, parent: ViewGroup) {
        val inflater = LayoutInflater.from(context)

        val itemView = inflater.inflate(R.layout.home_create_post_action_item, parent, false)
        itemView.findViewById<ImageView>(R.id.actionIcon).setImageResource(actionItem.iconRes)
        itemView.findViewById<TextView>(R.id.actionText).setText(actionItem.textRes)
        // Routing through onActionItemClicked puts the registration check in front of every row's
        // own action.
        itemView.setOnClickListener {
            onActionItemClicked(actionItem, it)
        }

        // items share the row width equally
        (itemView.layoutParams as LinearLayout.LayoutParams).apply {
            this.weight = 1f
            this.width = 0
        }

        parent.addView(itemView)
    }

    /**
     * The row's listener runs only from onFinished, so the creation screen opens only after the
     * check completes; runOnMain = true is passed with it.
     */
    private fun onActionItemClicked(item: ActionItem, view: View) {
        VideoCreatorUtils.checkNeedRegisterAsNewCreator(
            source = source,
            runOnMain = true,
            onFinished = { item.onClickListener.onClick(view) }
        )
    }

    /**
     * Camera and upload need video permission and are also withheld when the source is POST_TAB.
     * Write and link need short-post permission. For example, a source of "search_bar" with both
     * permissions gives 2 | 4 | 1 | 8 = 15. With only short-post permission the result is 1 | 8 =
     * 9, and with neither it is 0, leaving no rows.
     */
    private fun getVisibilityItemsInCreationFragment(): Int {
        val cameraAndUploadPermission = if (VideoCreatorUtils.canUploadVideo() && source != Source.POST_TAB.value) {
            ITEM_OPEN_CAMERA or ITEM_UPLOAD_VIDEO
        } else {
            0
        }

        return if (VideoCreatorUtils.canUploadShortPost()) {
            cameraAndUploadPermission or ITEM_WRITE_POST or ITEM_POST_LINK
        } else {
            cameraAndUploadPermission
        }
    }

    /**
     * The tracking event always reports "home_bottom_sheet" as its source, not the fragment's own
     * source.
     */
    private fun openShortPostCreation(view: View) {
        val intent = ShortPostCreationActivity.getIntent(requireContext(), videoPrompt)
        createPostLauncher.launch(intent)

        val param = EventParams.of("source", "home_bottom_sheet")
        EventRouter.logEvent(TrackingEvent2.LAUNCH_POST_COMPOSE_UI, param)
    }

    /**
     * The click is logged before launch, and no video prompt or source is passed to the link
     * screen.
     */
    private fun openLinkPost(view: View) {
        EventRouter.logEventWithDefaults(TrackingEvent2.LINK_POST_CLICK, null)
        createPostLauncher.launch(Intent(context, LinkPostCreationActivity::class.java))
    }

    /**
     * Opens the same CameraActivity as openAlbumList, with mode "record" instead of "album_list".
     */
    private fun openCameraRecord(view: View) {
        val intent = CameraActivity.getIntent(
            requireContext(),
            source,
            "record",
            videoPrompt
        )
        createPostLauncher.launch(intent)
    }

    /**
     * Same intent as openCameraRecord except for the "album_list" mode. The source and prompt are
     * forwarded unchanged.
     */
    private fun openAlbumList(view: View) {
        val intent = CameraActivity.getIntent(
            requireContext(),
            source,
            "album_list",
            videoPrompt
        )
        createPostLauncher.launch(intent)
    }


}
