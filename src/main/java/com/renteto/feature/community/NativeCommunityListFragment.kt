/*
 * Shows the community post list in Compose, backed by a CommunityListViewModel shared across the
 * activity. onCreateView pushes the pending source, the bottom flag and the first load (from the
 * doc_id and force_community_id arguments) into the view model. It then returns a ComposeView
 * whose CommunityListCard draws an optional title, then either an error page or the post list with
 * a post header, plus an optional floating create button. Both post entry points start through
 * createPostLauncher, whose result goes to UploadingDialogFragment. Resuming or unhiding re-checks
 * list freshness, and new arguments set after attachment trigger a fresh load.
 */
package com.renteto.feature.community


import com.renteto.R
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.Image
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.renteto.data.GlobalDataCache
import com.renteto.data.channel.Channel
import com.renteto.feature.community.growthcard.GlobalGrowthDialogLauncher
import com.renteto.feature.community.item.MultiTypeListView
import com.renteto.feature.community.item.PostHeader
import com.renteto.feature.community.item.postButtonClick
import com.renteto.feature.community.item.basicItem.LoadErrorPage
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.tab.channel.HomeChannelFragment
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment
import app.source.SourcePage
import app.util.PreferenceStore

class NativeCommunityListFragment : Fragment() {

    /**
     * Scoped to the activity, so source and isBottom written here are seen by every fragment of
     * that activity that uses this view model.
     */
    private val listViewModel: CommunityListViewModel by activityViewModels()
    /**
     * Holds a source received before the fragment is added; onCreateView copies it into the view
     * model only when non-null.
     */
    private var source: String? = null
    /**
     * Mirrors the last value passed to setUserVisibleHint and is read by the list's visibility
     * lambda.
     */
    private var isVisibleToUser = false

    /**
     * Registered in a property initializer so registration happens during construction, before the
     * fragment is created, as the result API requires; the result's data is passed on even when it
     * is null.
     */
    val createPostLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            UploadingDialogFragment.startFromActivityResult(result.data, parentFragmentManager)
        }

    /**
     * Once added, null or empty becomes "original_traffic" on the view model; before that, the raw
     * value is kept for onCreateView.
     */
    fun updateSource(source: String?) {
        if (isAdded) {
            listViewModel.source =
                if (source.isNullOrEmpty()) "original_traffic" else source
        } else {
            this.source = source
        }
    }

    // Refreshes the list when the last refresh is older than ten minutes.
    private fun checkRefresh() {
        // 600000 ms is 10 min × 60 s × 1000 ms.
        val TEN_MIN = 600000L
        val preTime = PreferenceStore.getLong(
            0L,
            "community_list_last_refresh_time"
        )
        // If the stored time is 0L, the difference is the whole current epoch time, so the first
        // check always refreshes.
        if (System.currentTimeMillis() - preTime > TEN_MIN) {
            listViewModel.onRefresh()
        }
    }


    /**
     * Walks the View parent chain upward; returns false while view is null, before onCreateView or
     * after the view is destroyed.
     */
    private fun isInViewPager(): Boolean {
        var parent = view?.parent
        while (parent != null) {
            if (parent is ViewPager || parent is ViewPager2)
                return true
            parent = parent.parent
        }
        return false
    }

    @Composable
    fun CommunityListCard(
        context: Context,
        onScroll: (scrollY: Int) -> Unit
    ) {
        // Boolean state from the view model; a change recomposes the card and swaps between the
        // error page and the list.
        val errorView by listViewModel.initLoadError.collectAsState()

        // A missing bundle or key leaves both the title and the create button shown.
        val showActionBar = arguments?.getBoolean("community_show_action_bar", true) ?: true
        val showCreateButton = arguments?.getBoolean("community_show_create_button", true) ?: true
        Column(
            modifier = Modifier
                .background(colorResource(R.color.color_light_page_background))
        ) {
            if (showActionBar) {
                Text(
                    stringResource(R.string.community),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = colorResource(R.color.title_color),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            Box {
                if (errorView) {
                    // Retrying from the error page calls the same refresh used by the stale check.
                    LoadErrorPage {
                        listViewModel.onRefresh()
                    }
                } else {
                    // The welcome sheet is shown once, and never when hosted in the home channel.
                    if (!PreferenceStore.getBoolean("show_welcome_community", false) && parentFragment !is HomeChannelFragment) {
                        CommunityWelcomeBottomFragment.show(childFragmentManager)
                        PreferenceStore.setBoolean("show_welcome_community", true)
                    }
                    MultiTypeListView(
                        listViewModel,
                        context,
                        arguments?.getSerializable("channel") as? Channel ?: Channel(
                            "k122728", if (listViewModel.isBottom) {
                                "zest_bottom"
                            } else {
                                "zest_top"
                            }, ""
                        ),
                        header = {
                            PostHeader(
                                GlobalDataCache.getInstance().activeAccount.nickname ?: "",
                                GlobalDataCache.getInstance().activeAccount.profileImage ?: "",
                                stringResource(R.string.share_your_discovery),
                            ) {
                                // The origin label tells the bottom-tab list ("tab_header") from
                                // the channel-hosted list ("channel_header").
                                postButtonClick(
                                    context, createPostLauncher,
                                    if (listViewModel.isBottom) "tab_header" else "channel_header",
                                    SourcePage.COMMUNITY_LIST
                                )
                            }
                        },
                        onScroll
                    ) {
                        // Visibility test for the list: a ViewPager keeps neighbouring pages
                        // resumed, so inside one the page counts as shown only when the
                        // user-visible hint is set and the fragment is visible; a ViewPager2
                        // leaves the hint unset and resumes only the current page, so there a
                        // resumed page with the default hint counts; elsewhere being resumed is
                        // enough.
                        if (isInViewPager()) {
                            // && binds tighter than ||, so this reads (isVisibleToUser &&
                            // isVisible) || (userVisibleHint && isResumed).
                            isVisibleToUser && isVisible || userVisibleHint && isResumed
                        } else {
                            isResumed
                        }
                    }
                }

                // Placed after the list inside the Box, so it is drawn over the list, anchored at
                // the bottom-end corner.
                if (showCreateButton) {
                    Image(
                        painter = painterResource(id = R.drawable.compose_view_create_btn),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(10.dp)
                            .noRippleClickable {
                                postButtonClick(context, createPostLauncher, "tab", SourcePage.COMMUNITY_LIST)
                            }
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Applies a source stored by updateSource before the fragment was added.
        source?.let {
            listViewModel.source = it
        }
        // True only when "bottom" is explicitly set; missing arguments give false.
        listViewModel.isBottom = arguments?.getBoolean("bottom") == true
        val docId = arguments?.getString("doc_id")
        // Runs on every view creation, including a return from the back stack; doc_id and
        // force_community_id may each be null.
        listViewModel.loadMoreData(
            true,
            docId,
            arguments?.getString("force_community_id"))
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                // The interop connection passes Compose scroll deltas to View-based
                // nested-scrolling parents around the ComposeView.
                Surface(modifier = Modifier
                    .nestedScroll(rememberNestedScrollInteropConnection(),)
                ) {
                    // The scroll offset is ignored; the hit rect of the container is sent to a
                    // HomeChannelFragment parent, and with a null container the Rect stays empty.
                    CommunityListCard(context) {
                        val rect = Rect()
                        container?.getHitRect(rect)
                        val parent = parentFragment
                        if (parent is HomeChannelFragment) {
                            parent.adjustHeadSearchBarIfNeeded(rect)
                        }
                    }
                }
            }
        }
    }

    /**
     * Show and hide transactions do not resume the fragment, so freshness is checked here as well
     * as in onResume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            checkRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        checkRefresh()
        GlobalGrowthDialogLauncher.launchIfNeeded()
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Before the fragment is added, onCreateView reads the arguments itself, so a load is
        // started here only when attached.
        if (args != null && isAdded) {
            // Arguments without either key update the bundle but trigger no reload.
            if (args.getString("doc_id") != null || args.getString("force_community_id") != null) {
                listViewModel.loadMoreData(
                    true,
                    args.getString("doc_id"),
                    args.getString("force_community_id")
                )
            }
        }
    }

    /**
     * Stores the hint as well because the ViewPager branch of the visibility lambda reads this
     * field.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }
}
