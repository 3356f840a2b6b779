/*
 * Shows the prompt hub screen. onCreate only sets its layout on the toolbar base activity, and
 * launch starts it with an explicit intent that carries no extras.
 */
package com.renteto.feature.videocreator.prompthub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renteto.R
import com.renteto.infra.ui.BaseToolbarActivity

class VideoPromptHubActivity : BaseToolbarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_prompt_hub)
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, VideoPromptHubActivity::class.java))
        }
    }
}
