/*
 * A screen that hosts the follower list. It reads the media id from either a deep link's query or
 * the launch extra, then inflates a layout whose fragment loads followers for that id, and it
 * closes with a slide-down animation.
 */
package com.renteto.feature.home.tab.inbox.message.followerlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renteto.R
import com.renteto.feature.home.util.HomeUtil
import com.renteto.infra.ui.BaseToolbarActivity

class FollowerListActivity : BaseToolbarActivity() {

    var mMediaId: String = ""

    private fun parseIntent() {
        // Deep links carry the id as the mediaId query parameter, while start() puts it in the
        // mediaId extra.
        mMediaId = if (HomeUtil.isFromDeepLink(intent)) {
            val data = intent.data
            data?.getQueryParameter("mediaId").toString()
        } else {
            intent.getStringExtra("mediaId").toString()
        }
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish(), so the exit slides out toward the bottom and the screen
        // underneath has no enter animation.
        overridePendingTransition(0, R.anim.activity_slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        pageName = "MediaAccountProfile"
        super.onCreate(savedInstanceState)
        // Parsed before setContentView: the layout's fragment reads mMediaId from this activity
        // when its view is created, during the inflation.
        parseIntent()
        setContentView(R.layout.fragment_follower_list)
        setupActionBar()
        setTitle(R.string.follower)
    }

    companion object {

        fun start(context: Context, mediaId: String) {
            val intent = Intent(context, FollowerListActivity::class.java)
            intent.putExtra("mediaId", mediaId)
            context.startActivity(intent)
        }
    }
}
