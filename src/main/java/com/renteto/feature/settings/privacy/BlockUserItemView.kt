package com.renteto.feature.settings.privacy

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.api.BaseAPI
import com.renteto.api.profile.BlockUserApi
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.data.settings.BlockedUser
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.infra.image.NBImageView

/**
 * Row for one blocked user whose action button toggles between block and unblock.
 */
class BlockUserItemView : LinearLayout {

    private var tvNickname: TextView? = null
    private var ivProfile: NBImageView? = null
    private var btnUnblock: TextView? = null

    companion object {
        @JvmStatic
        fun onUnblockClicked(view: BlockUserItemView, user: BlockedUser, v: View) {
            // The button offers blocking only while the user is currently unblocked
            view.blockUser(user, view.btnUnblock!!.text == view.context.getString(R.string.blocked_user_item_action_block))
        }

        @JvmStatic
        fun onNicknameClicked(view: BlockUserItemView, user: BlockedUser, v: View) {
            view.gotoProfilePage(user)
        }

        @JvmStatic
        fun onAvatarClicked(view: BlockUserItemView, user: BlockedUser, v: View) {
            view.gotoProfilePage(user)
        }
    }

    private fun blockUser(blockedUser: BlockedUser, toBlock: Boolean) {
        BlockUserApi { api: BaseAPI ->
            if (api.isSuccessful) {
                // The button label flips only after a successful call, so a failed request leaves
                // the shown state unchanged.
                SnackbarHelper.show(R.string.block_success)
                btnUnblock?.let {
                    it.text = context.getString(if (toBlock) R.string.blocked_user_item_action_unblock else R.string.blocked_user_item_action_block)
                }
            }
        }.setParams(blockedUser.profile_id, blockedUser.media_id, toBlock).dispatch()
    }

    private fun gotoProfilePage(blockedUser: BlockedUser) {
        // A user without a media_id opens a personal profile; otherwise the media profile is
        // opened.
        val intent: Intent = if (TextUtils.isEmpty(blockedUser.media_id)) {
            IntentBuilder.buildUnifiedProfile(
                blockedUser.profile_id, blockedUser.nickname,
                blockedUser.profile,
                false,
                FromSourcePage.BLOCKED_USERS_MANAGEMENT.toString()
            )
        } else {
            IntentBuilder.buildUnifiedMediaProfile(
                blockedUser.media_id, blockedUser.nickname,
                blockedUser.profile,
                FromSourcePage.BLOCKED_USERS_MANAGEMENT.toString()
            )
        }
        context.startActivity(intent)
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

    }

    private fun initView() {
        tvNickname = findViewById(R.id.tv_nickname)
        ivProfile = findViewById(R.id.iv_profile)
        btnUnblock = findViewById(R.id.btn_action)
    }

    /**
     * Child views exist only once inflation finishes, so they are looked up here and not in the
     * constructors.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    fun setItemData(blockedUser: BlockedUser) {
        tvNickname?.let {
            it.text = blockedUser.nickname
        }
        ivProfile?.loadImage(17, blockedUser.profile)
        tvNickname?.let {
            it.setOnClickListener { v -> onNicknameClicked(this, blockedUser, v) }
        }
        ivProfile?.let {
            it.setOnClickListener { v -> onAvatarClicked(this, blockedUser, v) }
        }
        btnUnblock?.let {
            // Every row starts as blocked, so the button first offers unblock.
            it.text = context.getString(R.string.blocked_user_item_action_unblock)
        }
        btnUnblock?.let {
            it.setOnClickListener { v -> onUnblockClicked(this, blockedUser, v) }
        }
    }
}
