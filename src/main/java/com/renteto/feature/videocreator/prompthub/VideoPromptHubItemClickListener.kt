/*
 * Callbacks for a hub row: card taps and create-button taps, each passing the row's detail.
 */
package com.renteto.feature.videocreator.prompthub

import com.renteto.feature.video.api.bean.VideoPromptDetail

interface VideoPromptHubItemClickListener {
    fun onClickItem(item: VideoPromptDetail)
    fun onClickCreateBtn(item: VideoPromptDetail)
}
