/*
 * A row view for one follower. Once inflation finishes, it looks up its child views. setItemData
 * then fills in the name, the avatar, an optional location and the first badge, and makes the
 * whole row open that follower's profile when tapped. The children are looked up only in
 * onFinishInflate, so a row built in code without the layout keeps them null, and setItemData then
 * sets only the click listener.
 */
package com.renteto.feature.home.tab.inbox.message.followerlist

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.videocreator.videomanagement.VideoMgrTracker
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager

class FollowerItemView : LinearLayout {

    private var tvNickname: TextView? = null
    private var ivProfile: NBImageView? = null
    private var tvLocation: TextView? = null
    private var badgeIcon: NBImageView? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The children can only be found here, once the layout's XML has been inflated into this view.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    private fun initView() {
        tvNickname = findViewById(R.id.tv_nickname)
        ivProfile = findViewById(R.id.iv_profile)
        tvLocation = findViewById(R.id.tv_location)
        badgeIcon = findViewById(R.id.badge_icon)
    }

    fun setItemData(follower: InboxFollower) {
        tvNickname?.text = follower.nickname
        ivProfile?.loadImage(17, follower.profile)
        // Each branch sets visibility, so a reused row never keeps a label left over from a
        // previous follower; an empty or null location hides it.
        if (!TextUtils.isEmpty(follower.location)) {
            tvLocation?.text = follower.location
            tvLocation?.visibility = VISIBLE
        } else {
            tvLocation?.visibility = GONE
        }
        if (!CollectionUtils.isEmpty(follower.achievement_badges)) {
            // Load badge
            badgeIcon?.visibility = VISIBLE
            // Only the first badge is shown, and its icon follows the app's night-mode state at
            // bind time.
            follower.achievement_badges?.let {
                it[0]?.let { badge ->
                    badgeIcon?.loadImage(
                        20,
                        if (ThemeManager.isNightMode(ParticleApplication.instance)) badge.darkIcon else badge.lightIcon
                    )
                }
            }
        } else {
            badgeIcon?.visibility = GONE
        }
        // The listener is replaced on each bind, so a reused row opens the follower it currently
        // shows, and it reports the click before opening the profile.
        setOnClickListener {
            VideoMgrTracker.reportUgcClickFollower()
            val intent = IntentBuilder.buildUnifiedProfile(
                follower.profile_id, follower.nickname,
                follower.profile, false,
                AppTrackProperty.FromSourcePage.FOLLOWER_LIST.toString()
            )
            context.startActivity(intent)
        }
    }

}
