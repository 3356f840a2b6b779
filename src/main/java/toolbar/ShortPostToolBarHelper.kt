package toolbar

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.callback.EventBus
import com.renteto.data.News
import com.renteto.databinding.LayoutUgcShortPostToolBarBinding
import com.renteto.feature.content.weather.NewsHelper
import com.renteto.feature.ugc.UGCShortPostDetailFragment
import com.renteto.feature.videocreator.videomanagement.list.ShortPostActionFragment
import com.renteto.feature.videocreator.videomanagement.list.ShortPostActionViewModel

/**
 * The short post page's tool bar: back, and a more button that opens the action sheet (share,
 * delete) for the author's own post and the dislike flow for anyone else's.
 */
object ShortPostToolBarHelper {

    fun LayoutUgcShortPostToolBarBinding.bindToolBar(
        activity: FragmentActivity,
        news: News,
        isSelf: Boolean,
        actionViewModel: ShortPostActionViewModel,
    ) {
        backIcon.setOnClickListener {
            activity.onBackPressedDispatcher.onBackPressed()
        }
        moreIcon.setOnClickListener {
            val newsHelper = NewsHelper(activity, null, null)
            if (isSelf) {
                actionViewModel.init(
                    { newsHelper.onShare(it) },
                    { _, _ ->
                        EventBus.dispatch(news.docid, "remove_doc_in_feed")
                        activity.finish()
                    }
                )
                ShortPostActionFragment.newInstance(news, UGCShortPostDetailFragment.PAGE_ID)
                    .show(activity.supportFragmentManager, "UGC_SHORT_POST_ACTION")
            } else {
                newsHelper.onDislike(null, news)
            }
        }
        moreIcon.visibility = View.VISIBLE
    }
}
