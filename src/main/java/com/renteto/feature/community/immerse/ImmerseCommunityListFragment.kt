/*
 * Shows a full-screen Compose thread for one community post: a back header, the reply list or an
 * error page, and a post entry button. onCreateView starts the reply load for the "doc_id"
 * argument and looks that id up in GlobalDataCache.sJumpNewsMap. When the news is found, it
 * attaches a page-view tracker and adds the post as a header item. If the news or its community
 * data is missing, the host activity is finished. Both view models are activity-scoped, so list
 * state and upload progress are shared with the host activity. onDestroyView removes the cache
 * entry that onCreateView read.
 */
package com.renteto.feature.community.immerse

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.renteto.R
import com.renteto.common.trackevent.bean.ArticleParams
import com.renteto.common.web.NBWebActivity
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.card.CommunityCard
import com.renteto.data.channel.Channel
import com.renteto.feature.community.CommunityUtils
import com.renteto.feature.community.item.CommunityCardItem
import com.renteto.feature.community.item.MultiTypeListView
import com.renteto.feature.community.item.basicItem.LoadErrorPage
import com.renteto.feature.community.item.postButtonClick
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import com.renteto.feature.ugc.UGCTracker
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment
import com.renteto.feature.videocreator.uploading.UploadingViewModel
import config.RemoteConfig
import flags.AdFeatureFlag
import app.source.SourcePage

class ImmerseCommunityListFragment : Fragment() {

    /**
     * Scoped to the activity, so headerItems and initLoadError live in one instance shared by
     * every fragment of that activity, not just this view.
     */
    private val listViewModel: CommunityImmerseViewModel by activityViewModels()

    /**
     * Shared with the activity so that uploads started from the post flow can be observed through
     * listViewModel.observeUploaderViewModel.
     */
    private val uploaderViewModel: UploadingViewModel by activityViewModels()

    /**
     * Resolved once in onCreateView from the jump cache; it stays null when the id is absent, and
     * in that case the activity is finished.
     */
    private var news: News? = null
    /**
     * Registered as a lifecycle observer only when news is found, after its news and articleParams
     * are filled in.
     */
    private val pageViewTracker = UGCTracker.PageViewTracker()

    /**
     * Kept so that onDestroyView can remove the cache entry under the same key that was read.
     */
    private var docId: String? = null

    /**
     * Registered as a property initializer, which is during fragment construction, as the Activity
     * Result API requires registration before the fragment is started. The returned intent data is
     * handed to UploadingDialogFragment, which uses parentFragmentManager.
     */
    private val createPostLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            UploadingDialogFragment.startFromActivityResult(it.data, parentFragmentManager)
        }

    private fun openPostPage(context: Context) {
        // The remote flag picks between the web post center and the native post flow, passing the
        // flag's own default value.
        val postCenterFlag = AdFeatureFlag.SHOW_COMMUNITY_POST_CENTER
        if (RemoteConfig.isEnabled(postCenterFlag.key, postCenterFlag.defaultValue)) {
            val params = NBWebActivity.WebParams.create("https://community.example/activity/center?source=immersive")
            params.title = getString(R.string.ugc_post_center)
            // Started as a plain activity rather than through createPostLauncher, so on this path
            // no result returns to the upload dialog.
            context.startActivity(NBWebActivity.createIntent(params))
        } else {
            // The native path goes through createPostLauncher, so the created post's result
            // reaches UploadingDialogFragment.
            postButtonClick(
                context,
                createPostLauncher,
                "immerse",
                SourcePage.COMMUNITY_IMMERSE_LIST
            )
        }
    }

    @Composable
    fun CommunityListCard(context: Context) {
        // Collected as Compose state, so flipping initLoadError swaps between the error page and
        // the list.
        val initLoadError by listViewModel.initLoadError.collectAsState()
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.white_8), RectangleShape)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                IconButton(
                    onClick = { activity?.onBackPressedDispatcher?.onBackPressed() },
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                ){
                    Icon(
                        painter = painterResource(id = R.drawable.ic_headline_back),
                        contentDescription = null,
                        tint = colorResource(id = R.color.immerse_community_title_color)
                    )
                }
                Text(
                    text = stringResource(id = R.string.ugc_more_replies),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = colorResource(id = R.color.immerse_community_title_color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                )
            }
            Box {
                if (initLoadError) {
                    // The retry calls onRefresh, and the error page stays until initLoadError
                    // emits false.
                    LoadErrorPage {
                        listViewModel.onRefresh()
                    }
                } else {
                    // Uses a fixed channel id and name, and passes no header composable or scroll
                    // callback.
                    MultiTypeListView(
                        listViewModel,
                        context,
                        Channel("CommunityImmerse", "CommunityImmerse", null),
                        header = null,
                        onScroll = null
                    )
                }
                // Post entry: floating icon for the immersive card style, text button otherwise
                val cardStyleFlag = AdFeatureFlag.IMMERSE_COMMUNITY_CARD_STYLE
                // Only the exact value "immersive" selects the floating icon; the "v2" fallback
                // and any other string fall through to the wide text button.
                if (RemoteConfig.getString(cardStyleFlag.key, "v2") == "immersive") {
                    Box(
                        modifier = Modifier
                            .noRippleClickable {
                                openPostPage(context)
                                // Runs after the post page is launched, handing this fragment to
                                // the list view model along with the shared uploader view model.
                                listViewModel.observeUploaderViewModel(uploaderViewModel, this@ImmerseCommunityListFragment)
                            }
                            .align(Alignment.BottomEnd)
                            .padding(end = 12.dp, bottom = 12.dp)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_create_post),
                            contentDescription = null,
                            modifier = Modifier.size(58.dp)
                        )
                    }
                } else {
                    // The modifier order matters. Padding comes before the size modifiers, so a
                    // 30dp gap sits below the pill. The background then fills the 80%-width by
                    // 52dp box, and RoundedCornerShape(50) is 50 percent, giving 26dp ends that
                    // make a full pill.
                    Box(
                        modifier = Modifier
                            .noRippleClickable {
                                openPostPage(context)
                                listViewModel.observeUploaderViewModel(uploaderViewModel, this@ImmerseCommunityListFragment)
                            }
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 30.dp)
                            .background(colorResource(id = R.color.white_9), RoundedCornerShape(50))
                            .fillMaxWidth(0.8f)
                            .height(52.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        NBUIFontText(
                            stringResource(id = R.string.leave_your_reply),
                            R.style.create_post_button_text,
                            color = R.color.text_highlight_color,
                            fontSize = 14f,
                            gravity = Gravity.CENTER
                        )
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The load is started before the news lookup, so it runs even when the activity is about
        // to be finished below.
        listViewModel.loadMoreData(true, forceDocId = arguments?.getString("doc_id"), keepHeader = true)
        docId = arguments?.getString("doc_id")
        // The news comes only from the process-wide jump cache and never from the arguments
        // bundle.
        news = docId?.let {
            GlobalDataCache.sJumpNewsMap[it]
        }
        if (news != null) {
            lifecycle.addObserver(pageViewTracker.apply {
                this.news = this@ImmerseCommunityListFragment.news
                articleParams = (
                    ArticleParams().apply {
                        // news is a mutable property, so no smart cast applies; the !! relies on
                        // the null check above.
                        docid = news!!.docid
                        viewType = NewsDetailUtil.getViewType(news!!, news!!.viewType)
                        meta = news!!.log_meta
                        ctx = news!!.ctx
                        ctype = "com_post"
                        channelId = news!!.channelId
                        channelName = news!!.channelName
                        // Falls back to an empty list when the card is not a CommunityCard or it
                        // has no mp_ugc_images.
                        imageStyle = CommunityUtils.getImageStyle(
                            (news!!.card as? CommunityCard)?.communityData?.mp_ugc_images
                                ?: listOf()
                        )
                    }
                )
            })
            ((news?.card as? CommunityCard)?.communityData?.let {
                // The post itself becomes the first header entry in the activity-scoped
                // headerItems, built with the list view model as its handler.
                listViewModel.headerItems.add(
                    CommunityCardItem().transformFromNews(
                        it,
                        listViewModel,
                        requireContext()
                    )
                )
            } ?: run {
                // Reached only when the cast or communityData yields null, because the let block
                // returns add's non-null result.
                requireActivity().finish()
            })
        } else {
            // finish() is not immediate, so a view is still returned and shown until the activity
            // closes.
            requireActivity().finish()
        }
        return ComposeView(requireContext()).apply {
            setContent {
                // Here, context is the ComposeView's own context.
                CommunityListCard(context)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the entry means that if this view is created again from the back stack, the
        // lookup in onCreateView finds nothing and the activity finishes.
        docId?.let {
            GlobalDataCache.sJumpNewsMap.remove(it)
        }
    }
}
