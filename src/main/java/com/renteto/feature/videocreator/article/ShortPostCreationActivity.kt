/*
 * Hosts the short post creation flow inside a navigation host and opens the creation destination
 * on a fresh start. Back presses go first to the ShortPostCreationFragment, which can consume
 * them. Only when it declines does the activity pop the nav stack and finish. The companion
 * builders attach extras under string keys, and the receiving screens must read them under the
 * same keys.
 */
package com.renteto.feature.videocreator.article

import com.renteto.feature.videocreator.R
import androidx.navigation.Navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment

import com.renteto.data.card.UGCShortPostCard
import com.renteto.feature.videocreator.data.VideoPrompt
import com.renteto.infra.ui.BaseToolbarActivity

class ShortPostCreationActivity : BaseToolbarActivity() {
    /**
     * The fragment may consume back first; only when it declines does the activity run the NavController
     * call and finish normally.
     */
    override fun onBackPressed() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host)
        // Takes the first child of the nav host's fragment manager, which is treated as the
        // creation screen.
        val shortPostCreationFragment =
            navHostFragment?.childFragmentManager?.fragments?.get(0)
        // The fragment is asked only while the activity is not finishing or destroyed, so no
        // fragment callback runs during teardown.
        if (shortPostCreationFragment is ShortPostCreationFragment && !isFinishing && !isDestroyed) {
            if (shortPostCreationFragment.onBackPressed()) return
        }
        Navigation.findNavController(this, R.id.nav_host).popBackStack()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.short_post_creation_activity_layout)
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host)
        // Runs only on the first creation: after recreation the NavController restores its own
        // back stack, and navigating again would push a second creation destination.
        if (savedInstanceState == null && fragment is NavHostFragment) {
            fragment.navController.navigate(R.id.creationFragment, null)
        }
    }

    companion object {
        fun getIntent(context: Context, videoPrompt: VideoPrompt?): Intent {
            return Intent(context, ShortPostCreationActivity::class.java).apply {
                // A null prompt adds no extra, so the receiver sees the key as absent.
                videoPrompt?.let { putExtra("video_prompt", it) }
            }
        }

        fun getIntent(context: Context, source: String?): Intent {
            return Intent(context, ShortPostCreationActivity::class.java).apply {
                source?.let { putExtra("source", it) }
            }
        }

        fun getIntent(
            context: Context,
            shortPostContent: UGCShortPostCard,
            source: String? = null,
            repostContent: String? = null
        ): Intent {
            return Intent(context, ShortPostCreationActivity::class.java).apply {
                // The post content is always attached, while source and repost content are added
                // only when they are non-null.
                putExtra("short_post_content", shortPostContent)
                source?.let { putExtra("source", it) }
                repostContent?.let { putExtra("repost_content", it) }
            }
        }

        fun getIntentForTopic(context: Context, topicId: String?, topicTitle: String?): Intent {
            return Intent(context, ShortPostCreationActivity::class.java).apply {
                // Both topic extras are put even when null, so the keys exist with null values.
                putExtra("topic_id", topicId)
                putExtra("topic_title", topicTitle)
            }
        }
    }
}
