package com.renteto.feature.community.post

import android.os.Bundle
import app.source.SourcePage
import com.renteto.feature.community.CommunityConstants
import com.renteto.feature.community.item.postButtonClick
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import com.renteto.infra.ui.AppOpenAdActivity

/**
 * Opens the community post editor from a deep link (NBRouter): dalnelin://create_compost, built by
 * CommunityUtils.buildCommunityPostDeeplink with its source, content and image, and
 * dalnelin://comment_to_post. The link's text and image fill a new draft; guests are sent to
 * login as from the create-post button. This screen closes once the editor is started.
 */
class DeeplinkToPostActivity : AppOpenAdActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        val source = uri?.getQueryParameter("source")
            ?: if (uri?.host == "comment_to_post") CommunityConstants.COMMUNITY_POST_SOURCE_COMMENT_TO_POST else "deeplink"
        val content = uri?.getQueryParameter("content")
        val image = uri?.getQueryParameter("image")
        // A link without text or image opens an empty editor.
        val draft = if (content.isNullOrEmpty() && image.isNullOrEmpty()) {
            null
        } else {
            UgcCommunityPostDraft(
                VideoUtils.genVideoDraftId(), "", content ?: "", "", "", null,
                if (image.isNullOrEmpty()) null else listOf(image), null, null, null, null, null,
                source = source
            )
        }
        postButtonClick(this, null, source, SourcePage.COMMUNITY_POST, draft)
        finish()
    }
}
