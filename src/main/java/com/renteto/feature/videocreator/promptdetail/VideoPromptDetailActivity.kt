/*
 * Hosts the prompt detail screen as a single fragment. It is reached either from start, with the
 * prompt id in an extra, or from a VIEW intent whose URI carries a prompt_id query parameter.
 * onCreate sets the layout and toolbar, reports a push click, then resolves the prompt id and
 * finishes at once if there is none. On first creation it adds a VideoPromptDetailFragment under a
 * fixed tag; after recreation it finds that fragment again by the same tag. Activity results are
 * forwarded to every attached fragment.
 */
package com.renteto.feature.videocreator.promptdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.renteto.data.PushData
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.push.PushUtil
import com.renteto.feature.push.trackevent.PushTrackHelper
import com.renteto.feature.video.trackevent.VideoTrackHelper
import com.renteto.feature.videocreator.R
import com.renteto.infra.ui.BaseToolbarActivity
import androidx.core.content.ContextCompat

class VideoPromptDetailActivity : BaseToolbarActivity() {

    companion object {
        const val TAG_VIDEO_CAMPAIGN_DETAIL = "video_campaign_detail"

        @JvmStatic
        fun start(context: Context, promptId: String, src: String) {
            VideoTrackHelper.reportEnterPrompt(promptId, src)
            val intent = Intent(context, VideoPromptDetailActivity::class.java).apply {
                putExtra("prompt_id", promptId)
            }
            context.startActivity(intent)
        }
    }

    private var promptId: String? = null
    private lateinit var fragment: VideoPromptDetailFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment)
        setupActionBar()
        // This runs before the prompt id check, so a push click is reported even when the activity
        // then finishes for lack of an id.
        reportClickPushOthers()
        if (!initPromptId()) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            if (intent != null) {
                // initPromptId returned true, so promptId is non-empty at this point.
                fragment = VideoPromptDetailFragment.newInstance(promptId!!)
                supportFragmentManager.beginTransaction()
                    .add(R.id.rl_fragment_container, fragment, TAG_VIDEO_CAMPAIGN_DETAIL)
                    .commit()
            }
        } else {
            // After recreation the fragment manager restores the fragment itself, so it is looked
            // up by the tag it was first added with instead of being added again.
            fragment = supportFragmentManager.findFragmentByTag(TAG_VIDEO_CAMPAIGN_DETAIL) as VideoPromptDetailFragment
            supportFragmentManager.beginTransaction().show(fragment)
        }
    }

    /**
     * Returns false when there is no intent, when a deep link has no data, or when a plain launch
     * has no extra; otherwise it returns true only if the resolved id is non-empty. For example, a
     * URI with an empty prompt_id yields false, and onCreate finishes. Deep links report their
     * entry here with source "push", while plain launches were already reported by start.
     */
    private fun initPromptId(): Boolean {
        if (intent == null) {
            return false
        } else if (isFromDeeplink()) {
            if (intent.data == null) {
                return false
            }
            promptId = intent.data!!.getQueryParameter("prompt_id")
            promptId?.let {
                VideoTrackHelper.reportEnterPrompt(it, "push")
            }
        } else {
            if (!intent.hasExtra("prompt_id")) {
                return false
            }
            promptId = intent.getStringExtra("prompt_id")
        }
        return !TextUtils.isEmpty(promptId)
    }

    private fun isFromDeeplink(): Boolean {
        // Case-sensitive match against the standard VIEW action; any other action, or none, is
        // treated as an in-app launch.
        return intent != null && intent.action != null && intent.action.equals("android.intent.action.VIEW", false)
    }

    private fun reportClickPushOthers() {
        if (PushUtil.isFromPush(this)) {
            // A missing or unparseable push_data_json yields null, and nothing is reported.
            val pushData = PushData.fromJsonStr(intent.getStringExtra("push_data_json"))
            if (pushData != null) {
                PushTrackHelper.reportClickPushOthers(pushData, "videocampaign", null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment in the manager receives the result, not only the detail fragment.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // When this screen is the only one in its task, as after a deep link or push, back opens
        // HomeActivity instead of leaving the app.
        if (isTaskRoot) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun setupActionBar() {
        super.setupActionBar()
        // The base setup runs first, then the title is emptied and the toolbar background made
        // transparent.
        title = ""
        mToolbar.background = ContextCompat.getDrawable(this, R.color.transparent)
    }
}
