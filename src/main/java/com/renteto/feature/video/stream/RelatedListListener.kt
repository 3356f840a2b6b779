/*
 * Handles the end of a related-video list request: a non-empty result is added to the fragment's
 * video list at mRelatedStart, the pager gets a dark loading wheel, and the two positions given at
 * construction choose extra steps before and after that.
 */
package com.renteto.feature.video.stream

import com.google.android.gms.common.util.CollectionUtils
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.api.newslist.NewsListApi
import com.renteto.feature.video.api.bean.VideoList
import overlay.LoadingState
import overlay.PageStatusHelper

class RelatedListListener(
    private val lastPosition: Int,
    private val curPosition: Int,
    private val fragment: VideoStreamFragment
) : EasyListener() {

    companion object {
        private fun scrollToTop(fragment: VideoStreamFragment) {
            fragment.binding.viewPager.setCurrentItem(0, false)
        }
    }

    override fun onAllFinish(baseAPI: BaseAPI?) {
        val newsApi = baseAPI as NewsListApi
        val resultList = newsApi.resultList
        // A null or empty list stops here, leaving the pager and its loading state untouched.
        if (CollectionUtils.isEmpty(resultList)) {
            return
        }
        // When both positions are 0, the view is rebuilt before the new videos are handled.
        if (lastPosition == 0 && curPosition == 0) {
            fragment.initView()
        }
        run {
            fragment.handleVideoList(
                fragment.mRelatedStart,
                VideoList(resultList)
            )
        }

        PageStatusHelper.setLoadingState(
            fragment.binding.viewPager,
            LoadingState.LOADING_WHEEL_DARK
        )
        // When both positions are -1, the pager jumps to its first page without animation, 100 ms
        // later.
        if (lastPosition == -1 && curPosition == -1) {
            fragment.binding.viewPager.postDelayed(
                { scrollToTop(fragment) },
                100
            )
        }
    }
}
