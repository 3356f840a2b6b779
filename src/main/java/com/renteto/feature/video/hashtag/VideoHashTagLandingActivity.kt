/*
 * Hosts the shared hashtag landing layout and does nothing else in onCreate. Callers start it
 * through getIntent, which puts the hashtag id as a String extra under BUNDLE_KEY_HASHTAG_ID.
 */
package com.renteto.feature.video.hashtag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renteto.R
import com.renteto.infra.ui.BaseToolbarActivity

class VideoHashTagLandingActivity : BaseToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_hash_tag_landing_common_activity)
    }

    companion object {
        const val BUNDLE_KEY_HASHTAG_ID = "hashTagId"

        fun getIntent(context: Context, hashTagId: String): Intent {
            return Intent(context, VideoHashTagLandingActivity::class.java)
                .apply { putExtra(BUNDLE_KEY_HASHTAG_ID, hashTagId) }
        }
    }
}
