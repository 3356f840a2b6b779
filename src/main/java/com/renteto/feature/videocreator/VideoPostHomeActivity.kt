/*
 * Hosts the video posting screen, which takes its UI from its layout. startForResult puts the
 * VideoPostContent under the "video_post_content" extra and launches it with
 * REQUEST_VIDEO_POST_HOME, the code the caller gets back in onActivityResult.
 */
package com.renteto.feature.videocreator

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renteto.feature.videocreator.model.VideoPostContent
import com.renteto.infra.ui.BaseToolbarActivity

class VideoPostHomeActivity : BaseToolbarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_post_home)
    }
    /**
     * super is not called, so the base class's attach handling is skipped for this screen.
     */
    override fun onAttachedToWindow() {
        // do nothing
    }
    companion object {
        /**
         * Declared var, so the request code can be reassigned at runtime.
         */
        var REQUEST_VIDEO_POST_HOME = 10001
        @JvmStatic
        fun startForResult(
            activity: Activity,
            videoPostContent: VideoPostContent
        ) {
            val intent = Intent(
                activity,
                VideoPostHomeActivity::class.java
            )
            intent.putExtra(
                "video_post_content",
                videoPostContent
            )
            activity.startActivityForResult(
                intent,
                REQUEST_VIDEO_POST_HOME
            )
        }
    }
}
