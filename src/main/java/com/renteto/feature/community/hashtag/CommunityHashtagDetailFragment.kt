/*
 * Shows a hashtag detail screen drawn with Compose inside a Fragment. onCreateView gets the
 * hashtag from the fragment arguments or from the activity's launch URI, passes it to the
 * activity-scoped list view model, then sets CommunityListCard as the content. CommunityListCard
 * collects the view model's flows to draw a toolbar, then either an error page or a list headed by
 * HashTagHeader, with a floating post button on top. The list reports its scroll position back to
 * the view model, which decides whether the toolbar also shows the hashtag. The post button starts
 * post creation through createPostLauncher, whose result opens the uploading dialog.
 */
package com.renteto.feature.community.hashtag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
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
import com.renteto.data.channel.Channel
import com.renteto.data.community.CommunityHashtag
import com.renteto.feature.community.item.MultiTypeListView
import com.renteto.feature.community.item.basicItem.LoadErrorPage
import com.renteto.feature.community.item.postButtonClick
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment
import com.renteto.feature.videocreator.uploading.UploadingViewModel
import app.source.SourcePage

class CommunityHashtagDetailFragment : Fragment() {
    /**
     * Both view models are scoped to the host activity, so their state outlives this fragment's
     * view and is shared with other fragments of that activity.
     */
    private val listViewModel: CommunityHashtagViewModel by activityViewModels()
    private val uploaderViewModel: UploadingViewModel by activityViewModels()

    /**
     * Registered in a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. The returned intent data, which may be null, goes to
     * UploadingDialogFragment with the parent fragment manager.
     */
    private val createPostLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            UploadingDialogFragment.startFromActivityResult(it.data, parentFragmentManager)
        }

    @Composable
    fun CommunityListCard(context: Context) {
        // Each collected value recomposes this card when its flow emits.
        val initLoadError by listViewModel.initLoadError.collectAsState()
        val showHashtagInToolbar by listViewModel.showHashtagInToolbar.collectAsState()
        val hashtagVal by listViewModel.hashtagVal.collectAsState()
        Column(modifier = Modifier.background(colorResource(id = 2131099757))) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                IconButton(
                    onClick = { activity?.onBackPressedDispatcher?.onBackPressed() },
                    modifier = Modifier.align(Alignment.CenterStart)
                ) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
                // The flag is set by the list's position callback below, so the toolbar title
                // appears only after the list leaves its first item and the header has scrolled
                // away.
                if (showHashtagInToolbar) {
                    Row(
                        modifier = Modifier.wrapContentWidth().padding(horizontal = 40.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = 2131231877),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            colorFilter = ColorFilter.tint(colorResource(id = 2131101614))
                        )
                        Text(
                            text = hashtagVal,
                            modifier = Modifier.wrapContentWidth(),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = colorResource(id = 2131101614),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                    }
                }
            }
            Box {
                // On an initial load error the whole list is replaced, and retry calls onRefresh
                // on the same view model.
                if (initLoadError) {
                    LoadErrorPage (
                        onRetry = {
                            listViewModel.onRefresh()
                        }
                    )
                } else {
                    MultiTypeListView (
                        viewModel = listViewModel,
                        context = context,
                        channel = arguments?.getSerializable("channel") as Channel?,
                        header = {
                            HashTagHeader()
                        },
                        { position ->
                            if (position != null) listViewModel.updateShowHashtag(position > 0)
                        }
                    )
                }
                // Declared after the list in the same Box, so it is drawn on top of it.
                // noRippleClickable comes before padding, so the touch area includes the 30dp
                // bottom padding, while the background, applied after it, leaves that padding
                // undrawn.
                Box(
                    modifier = Modifier
                        .noRippleClickable {
                            postButtonClick(context, createPostLauncher, "hashtag", SourcePage.COMMUNITY_HASHTAG,
                                if (listViewModel.hashtagVal.value.isEmpty()) null
                                else UgcCommunityPostDraft(
                                    draftId = "", title = "", content = "#${listViewModel.hashtagVal.value}",
                                    mediaId = "", email = "", location = null, imageUrls = null, promptId = null,
                                    docId = null, postId = null, externalLink = null, repostInternalDocId = null
                                )
                            )
                            // Runs on every click, after the launch call, with this fragment
                            // passed along. Each further click calls it again.
                            listViewModel.observeUploaderViewModel(uploaderViewModel, this@CommunityHashtagDetailFragment)
                        }
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 30.dp)
                        .background(colorResource(id = 2131101650), RoundedCornerShape(50))
                        .fillMaxWidth(0.8f)
                        .height(52.dp),
                    contentAlignment = Alignment.Center
                ) {
                    NBUIFontText(
                        content = stringResource(id = 2132017626),
                        font = 2132083169,
                        color = 2131099763,
                        fontSize = 14f,
                        gravity = Gravity.CENTER
                    )
                }
            }
        }
    }

    /**
     * The header's hashtag and description come from the same shared view model that the toolbar
     * and the post draft also read.
     */
    @Composable
    fun HashTagHeader() {
        val hashtagVal by listViewModel.hashtagVal.collectAsState()
        val descriptionVal by listViewModel.descriptionVal.collectAsState()
        Column(modifier = Modifier.padding(horizontal = 12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = 2131231877),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(colorResource(id = 2131101614))
                )
                // A long hashtag is cut with an ellipsis at the end, not wrapped.
                NBUIFontText(
                    content = hashtagVal,
                    font = 2132083165,
                    color = 2131101614,
                    fontSize = 20f,
                    ellipsize = TextUtils.TruncateAt.END
                )
            }
            // This uses a different color from the hashtag text, has no font argument, and is also
            // cut at the end when it is too long.
            NBUIFontText(
                content = descriptionVal,
                color = 2131101617,
                fontSize = 14f,
                ellipsize = TextUtils.TruncateAt.END
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The serialized argument wins. If it is missing or of another type, the activity URI's
        // "hashtag" query parameter is used as both id and name. If neither is there, init is
        // skipped and the view model keeps whatever state it already held.
        val hashtag = arguments?.getSerializable("community_hashtag") as? CommunityHashtag
            ?: activity?.intent?.data?.getQueryParameter("hashtag")?.let { CommunityHashtag(id = it, name = it) }
        hashtag?.let { listViewModel.init(it) }

        // requireContext means the fragment must be attached here. Inside apply, the context
        // passed to CommunityListCard is the ComposeView's own context.
        return ComposeView(requireContext()).apply {
            setContent {
                CommunityListCard(context)
            }
        }
    }
}
