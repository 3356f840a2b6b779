/*
 * Hosts the unified profile screen and shares a UnifiedProfileViewModel that receives parentSrc
 * from the launching intent. When opened from immersive video, the window slides in and out from
 * the end edge. On finish, it returns to HomeActivity if it is the task root. It also pushes the
 * profile's blocked state into the comment models and plays a slide-out animation. Touch events
 * are first passed to the first UnifiedProfileFragment found.
 */
package com.renteto.feature.profile.v1

import android.content.Intent
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.MotionEvent
import androidx.activity.viewModels
import com.renteto.R
import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.feature.comment.reply.QuickCommentReplyModel
import com.renteto.feature.content.model.ContentCommentModel
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.profile.UnifiedProfileViewModel
import com.renteto.infra.ui.BaseToolbarActivity

class UnifiedProfileActivity : BaseToolbarActivity() {

    val viewModel: UnifiedProfileViewModel by viewModels()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window.statusBarColor = resources.getColor(R.color.tiktok_status_bar_color)
    }

    private var sourcePage: String? = null
    private var parentSrc: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        pageName = "MediaAccountProfile"
        super.onCreate(savedInstanceState)
        sourcePage = intent.getStringExtra("sourcePage")
        parentSrc = intent.getStringExtra("parentSrc")
        viewModel.parentSrc = parentSrc
        // The extra is compared with the enum's string form, so a missing extra keeps the default
        // transitions.
        if (AppTrackProperty.FromSourcePage.IMMERSIVE_VIDEO.toString() == sourcePage) {
            window.enterTransition = Slide(Gravity.END).setDuration(200L)
            window.exitTransition = Slide(Gravity.END).setDuration(200L)
        }
        setContentView(R.layout.activity_unified_profile)
    }

    override fun finish() {
        // Finishing the only activity in the task would close it, so home is started first.
        if (isTaskRoot) {
            startActivity(Intent(this, HomeActivity::class.java))
        }
        super.finish()
        // 将该用户的屏蔽状态同步到评论数据
        @Suppress("DEPRECATION")
        ContentCommentModel.blockUserInAllModel(
            viewModel.liveUnifiedProfileResult.value?.profileId,
            viewModel.liveUnifiedProfileResult.value?.profileInfo?.blocked == 1
        )
        // blocked counts as true only when profileInfo.blocked equals 1. With no loaded result,
        // the id is null and the flag is false.
        @Suppress("DEPRECATION")
        QuickCommentReplyModel.blockUserInAllModel(
            viewModel.liveUnifiedProfileResult.value?.profileId,
            viewModel.liveUnifiedProfileResult.value?.profileInfo?.blocked == 1
        )

        // The incoming activity has no animation (0), and this screen leaves with
        // slide_out_to_left.
        overridePendingTransition(
            0,
            R.anim.slide_out_to_left
        )
    }

    /**
     * Only the first UnifiedProfileFragment gets a copy of the event, and its result is ignored.
     * Normal dispatch always runs afterwards and decides the return value.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is UnifiedProfileFragment) {
                fragment.dispatchTouchEvent(ev)
                break
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
