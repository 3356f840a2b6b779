/*
 * Hosts the video-creation navigation graph and seeds it with a draft id. getIntent creates a
 * fresh draft id, reports it, and packs it into the intent along with the start destination.
 * onCreate then adds that id to the graph as the default value of a video_draft_id argument, which
 * is where the entrance fragment reads it. Key events are offered first to a resumed
 * RecordFragment before normal dispatch.
 */
package com.renteto.feature.videocreator

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.videocreator.data.VideoPrompt
import com.renteto.feature.videocreator.record.RecordFragment
import com.renteto.feature.videocreator.tracker.VideoTracker
import com.renteto.infra.ui.BaseToolbarActivity

class CameraActivity : BaseToolbarActivity() {
    override fun onAttachedToWindow() {
        // Intentionally empty: skips the base class behaviour
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        // An empty or missing id is not added, so the graph then has no default for it.
        val initVideoDraftId = intent.getStringExtra(KEY_VIDEO_DRAFT_ID)
        if (!TextUtils.isEmpty(initVideoDraftId)) {
            findNavController().graph.addArgument(
                KEY_VIDEO_DRAFT_ID, NavArgument.Builder().setDefaultValue(initVideoDraftId).build()
            )
        }
    }

    private fun findNavController(): NavController {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        return navHostFragment.navController
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the child fragments of the first top-level fragment are searched. If no resumed
        // RecordFragment consumes the event, the activity handles it as usual.
        val fragments: List<Fragment> = supportFragmentManager.fragments
        if (!CollectionUtils.isEmpty(fragments)) {
            val fragmentManager = fragments[0]?.childFragmentManager!!
            fragmentManager.fragments.forEach {
                if (it is RecordFragment && it.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    if (it.dispatchKeyEvent(event)) {
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {
        /**
         * destination defaults to the record screen. The entrance fragment sends album_list to the
         * album list and every other value to recording.
         */
        fun getIntent(
            context: Context,
            source: String,
            destination: String = VideoCreatorEntranceFragment.DESTINATION_RECORD,
            videoPrompt: VideoPrompt? = null
        ): Intent {
            // Every call makes a new draft id and reports a create event, even if the returned
            // intent is never started.
            val videoId = VideoUtils.genVideoDraftId()
            VideoTracker.reportUgcCreateVideo(source, videoId)
            return Intent(context, CameraActivity::class.java).apply {
                putExtra(VideoCreatorEntranceFragment.DESTINATION_BUNDLE_KEY, destination)
                putExtra(KEY_VIDEO_DRAFT_ID, videoId)
                if (videoPrompt != null) {
                    putExtra(KEY_VIDEO_PROMPT, videoPrompt)
                }
            }
        }

        private const val KEY_VIDEO_DRAFT_ID = "video_draft_id"
        private const val KEY_VIDEO_PROMPT = "video_prompt"
    }
}
