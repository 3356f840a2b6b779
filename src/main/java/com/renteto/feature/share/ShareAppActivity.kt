/*
 * Hosts the share picker as its own screen. onCreate reads the ShareData, liked flag, preselected
 * channel and full-screen flag from the launching intent, reports the page and document, then
 * shows SharePanelDialogFragment. shareToItem is called with the chosen option: it debounces taps,
 * records and reports the destination, then either opens ShareImageDialogFragment for IMAGE or
 * hands off to ShareUtilV2. A companion AtomicBoolean, shared by all instances, is set on pause
 * and cleared on resume, stop, destroy or when the image dialog is dismissed; an instance created
 * while it is set finishes at once.
 */
package com.renteto.feature.share

import ads.events.EventReporterBase
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import app.common.ui.ToastUtils
import app.util.SpUtils
import com.renteto.R
import com.renteto.data.ShareData
import com.renteto.feature.share.trackevent.ShareEventTracker
import com.renteto.feature.share.v2.ShareUtilV2
import com.renteto.infra.ui.AppOpenAdActivity
import debounce.ClickDebounce
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicBoolean

class ShareAppActivity : AppOpenAdActivity() {
    private var shareChannelSelected: String? = null

    private var mShareData: ShareData? = null
    var mbIsLike = false


    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is true between a previous instance's onPause and its onStop, onResume or
        // onDestroy, so a launch in that window closes instead of stacking a second picker.
        if (isShareInProgress.get()) {
            finish()
            return
        }
        val intent = intent
        mbIsLike = intent.getBooleanExtra("isLike", false)
        mShareData = intent.getSerializableExtra("shareData") as ShareData?
        if (mShareData == null) {
            // lack of share data
            finish()
            return
        }
        shareChannelSelected = intent.getStringExtra(ARG_SHARE_CHANNEL_SELECTED)
        val isFullScreen = intent.getBooleanExtra(ARG_IS_FULL_SCREEN, false)
        // for page log
        pageName = "uiSharePicker"

        // manage status bar
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(
            this,
            R.color.light_nightModeWindowBackground
        )

        // as separate activity
        EventReporterBase.reportOfflineEvent("PageSharePicker")
        // The null check above makes these !! assertions hold.
        ShareEventTracker.reportShareDoc(mShareData!!)

        val sharePanelFragment =
            SharePanelDialogFragment.newInstance(mShareData!!, shareChannelSelected, isFullScreen)
        sharePanelFragment.show(supportFragmentManager, "SharePanelDialogFragment")
    }

    fun onShareDialogDismiss() {
        finish()
    }

    fun onCancel(view: View?) {
        finish()
        overridePendingTransition(
            R.anim.fade_in,
            R.anim.slide_down
        )
    }

    @JvmOverloads
    fun shareToItem(shareAppOptionItem: ShareAppOptionItem, shareData: ShareData? = mShareData) {
        // ignore repeated taps within one second
        val currentTimeMillis = System.currentTimeMillis()
        // The shared timestamp is updated even when a tap is rejected, so steady tapping stays
        // blocked: taps at 0, 600 and 1500 ms give one accepted share, because 1500 minus 600 is
        // under 1000.
        val isFastClick = currentTimeMillis - ClickDebounce.lastClickTime < 1000L
        ClickDebounce.lastClickTime = currentTimeMillis
        if (isFastClick) {
            return
        }

        // Stops a late tap from showing fragments on an activity that is closing.
        if (isFinishing || isDestroyed) {
            return
        }

        // The default argument is mShareData, which is non-null once onCreate passes its check;
        // callers passing their own data must not pass null.
        shareData!!.actionSrc = "share_sheet"
        ShareEventTracker.reportShareDestination(shareData, shareAppOptionItem)
        // Only the most recent option is kept, overwriting the previous name.
        recordLastSharedItem(shareAppOptionItem)

        if (shareAppOptionItem === ShareAppOptionItem.IMAGE) {
            // to generate share image
            val shareImageDialogFragment = ShareImageDialogFragment.newInstance(
                shareData.docid,
                shareData
            )
            // Clears the in-progress flag so a later launch is not rejected.
            shareImageDialogFragment.setDialogOnDismissListener {
                isShareInProgress.getAndSet(false)
            }
            shareImageDialogFragment.show(supportFragmentManager, "ShareImageDialogFragment")
        } else {
            // create share
            ShareUtilV2.shareToItem(shareAppOptionItem, this, shareData)
            // Every non-image option except FACEBOOK sets RESULT_OK here, right after the
            // hand-off.
            if (shareAppOptionItem !== ShareAppOptionItem.FACEBOOK) {
                setResult(RESULT_OK)
            }
        }
    }

    private fun recordLastSharedItem(shareAppOptionItem: ShareAppOptionItem) {
        SpUtils.getDefault().putString(KEY_LAST_SHARED_ITEM, shareAppOptionItem.name)
    }

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code still ends with RESULT_OK below; only the email request also shows a
        // toast.
        if (requestCode == ShareUtilV2.CODE_REQUEST_EMAIL) {
            ToastUtils.showToastResource(R.string.post_modified, Toast.LENGTH_LONG, true)
        }
        setResult(RESULT_OK)
    }

    @Override
    override fun onBackPressed() {
        super.onBackPressed()

        overridePendingTransition(
            R.anim.fade_in,
            R.anim.slide_down
        )
    }

    @Override
    override fun onPause() {
        super.onPause()
        isShareInProgress.set(true)
    }

    @Override
    override fun onResume() {
        super.onResume()
        isShareInProgress.set(false)
    }

    @Override
    override fun onStop() {
        super.onStop()
        isShareInProgress.set(false)
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        isShareInProgress.set(false)
    }

    companion object {
        const val ARG_SHARE_DATA = "shareData"
        const val ARG_SOURCE_PAGE = "sourcePage"
        const val ARG_IS_FULL_SCREEN = "is_full_screen"
        const val ARG_SHARE_CHANNEL_SELECTED = "shareChannelSelected"

        const val KEY_LAST_SHARED_ITEM = "lastSharedItem"

        /**
         * Static, so the pause and resume state of one instance decides whether the next one may
         * open.
         */
        private val isShareInProgress = AtomicBoolean()
    }
}
