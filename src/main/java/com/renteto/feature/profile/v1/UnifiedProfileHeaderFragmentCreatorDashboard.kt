/*
 * Opens the creator insights web page, first asking the service for video upload permission when
 * no media id is cached. A granted MediaInfo is stored in GlobalDataCache, and its media id plus a
 * 28-days-ago to today date range become query parameters of the page URL.
 */
package com.renteto.feature.profile.v1

import android.net.Uri
import android.text.TextUtils
import com.renteto.api.NBService
import com.renteto.common.web.NBWebActivity
import com.renteto.data.GlobalDataCache
import com.renteto.feature.video.trackevent.VideoTrackHelper
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.model.MediaInfo

/**
 * Suspends during the service call, so it must run from a coroutine.
 */
internal suspend fun UnifiedProfileHeaderFragment.openCreatorDashboard() {
	// Without a cached media id the user is first granted video upload permission.
	if (GlobalDataCache.getInstance().mediaInfo == null
		|| TextUtils.isEmpty(GlobalDataCache.getInstance().mediaInfo!!.mediaId)) {
		// On null the cache is left as it was: a null entry ends the call at the return below, but
		// a cached entry whose id is empty still goes on.
		val info: MediaInfo? = NBService.service.addUploadVideoPermission()
		if (info != null) {
			VideoTrackHelper.reportNewCreator("me_page")
			GlobalDataCache.getInstance().mediaInfo = info
		}
	}
	val mediaInfo = GlobalDataCache.getInstance().mediaInfo ?: return
	val builder = Uri.parse("https://h5.app.example/ugc/insights").buildUpon()
		.appendQueryParameter("media_id", mediaInfo.mediaId)
	val utils = VideoCreatorUtils
	val url = builder.appendQueryParameter("start", utils.get28DaysAgoStr())
		.appendQueryParameter("end", utils.getTodayStr()).build().toString()
	val params = NBWebActivity.WebParams.create(url)
	// The title comes from a string resource, and without a context neither the title is set nor
	// the page started.
	params.title = context?.getString(2132017628)
	context?.startActivity(NBWebActivity.createIntent(params))
}
