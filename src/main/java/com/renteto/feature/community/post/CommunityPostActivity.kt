package com.renteto.feature.community.post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renteto.R
import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import com.renteto.infra.ui.BaseToolbarActivity
import androidx.navigation.Navigation

class CommunityPostActivity : BaseToolbarActivity() {
    companion object {
        @JvmStatic
        fun getIntent(
            context: Context,
            source: String,
            draft: UgcCommunityPostDraft?,
            noLauncher: Boolean
        ): Intent {
            // Omitting the draft extra leaves a fresh post with no draft to restore.
            val intent = Intent(context, CommunityPostActivity::class.java)
            draft?.let {
                intent.putExtra("post_draft", draft)
            }
            intent.putExtra("source", source)
            intent.putExtra("community_post_no_launcher", noLauncher)
            return intent
        }
    }

    override fun onBackPressed() {
        val navFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // Only the first child of the nav host is checked; a null nav host gives null and falls
        // through, but an empty child list throws here.
        val fragment = navFragment?.childFragmentManager?.fragments?.get(0)
        // The post screen may consume the back press itself
        if(fragment is CommunityPostFragment && !isFinishing && !isDestroyed && fragment.onBackPressed()) {
            return
        }
        // The nav host pops a destination opened over the post screen; on the post screen itself
        // (or when nothing was popped) the system back handling runs and leaves the page.
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        if (navController.previousBackStackEntry == null || !navController.popBackStack()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_community_post)
    }
}
