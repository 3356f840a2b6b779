/*
 * Shows the toolbar for a short post detail page, driven by the news value in an activity-scoped
 * post view model. Each time that value arrives, the toolbar is set up, the add-comment container
 * flag is raised and the doc is added to the global read list. On the share icon, the viewer's own
 * posts open an action sheet whose share and removal callbacks are first placed on a shared action
 * view model. Other people's posts get a dislike instead.
 */
package com.renteto.feature.ugc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import app.ui.binding.LayoutWithIncludeBinding
import app.callback.EventBus
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.card.UGCShortPostCard
import com.renteto.feature.content.weather.NewsHelper
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.videocreator.videomanagement.list.ShortPostActionFragment
import com.renteto.feature.videocreator.videomanagement.list.ShortPostActionViewModel
import com.renteto.nbui.arch.BaseBindingFragment

class UGCShortPostDetailFragment : BaseBindingFragment<LayoutWithIncludeBinding>() {

    companion object {
        const val PAGE_ID = "ugc_short_post_detail_page"
    }

    /**
     * Both view models are scoped to the activity, so this fragment shares their state with the
     * other fragments of the same activity.
     */
    private val postViewModel by activityViewModels<UGCShortPostViewModel>()
    private val actionViewModel by activityViewModels<ShortPostActionViewModel>()

    override fun inflateViewBinding(inflater: LayoutInflater): LayoutWithIncludeBinding {
        return LayoutWithIncludeBinding.inflate(inflater)
    }

    private fun initToolbar(news: News) {
        val card = news.card
        // Any other card type returns early, leaving the toolbar as the layout inflated it.
        if (card !is UGCShortPostCard) {
            return
        }
        binding.includedLayout.apply {
            avatarIcon.setOnClickListener {
                // The avatar icon doubles as the back button.
                requireActivity().onBackPressed()
            }
            collapsingLayout.visibility = View.GONE
            shareIcon.apply {
                setOnClickListener { view ->
                    val newsHelper = NewsHelper(requireActivity(), null, null)
                    if (postViewModel.isSelf) {
                        // the clicked view's context may be wrapped, so look up its host activity
                        val activity = VideoUtils.scanForActivity(view.context) as? FragmentActivity
                        if (activity != null) {
                            // The callbacks are stored on the activity-scoped view model before
                            // the sheet is shown, so they live outside the sheet fragment.
                            activity.supportFragmentManager?.also { fragmentManager ->
                                actionViewModel.init(
                                    { newsHelper.onShare(it) },
                                    { _, _ ->
                                        EventBus.dispatch(news.docid, "remove_doc_in_feed")
                                        requireActivity().finish()
                                    }
                                )
                                ShortPostActionFragment.newInstance(news, PAGE_ID)
                                    .show(fragmentManager, "UGC_SHORT_POST_ACTION")
                            }
                        }
                    } else {
                        // Posts by others get no action sheet; the same icon triggers a dislike
                        // directly.
                        newsHelper.onDislike(null, news)
                    }
                }
                visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every emission, so listeners are reassigned and the read-list call repeats
        // each time.
        postViewModel.news.observe(viewLifecycleOwner) { news ->
            initToolbar(news)
            postViewModel.shouldSetupAddCommentContainer.value = true
            // The read list is keyed by the view model's docId, not by news.docid.
            GlobalDataCache.getInstance().addToReadedDocList(postViewModel.docId, "short_post")
        }
    }
}
