/*
 * Bottom sheet that lists a news item's emoji reactions. onCreate wires the close button to
 * dismiss and fills a vertical RecyclerView through EmojiDetailAdapter. The companion show builds
 * a PopupInfo, attaches a dismiss listener and checks the shared isShow flag, so only one such
 * popup opens at a time. The flag is set after show and cleared in onDismiss.
 */
package com.renteto.feature.comment.emoji


import com.renteto.R
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renteto.android.compo.dialog.xpopup.core.BasePopupView
import com.renteto.android.compo.dialog.xpopup.core.BottomPopupView
import com.renteto.android.compo.dialog.xpopup.core.PopupInfo
import com.renteto.data.NBExtras
import com.renteto.data.News
import display.DensityUtil
import popup.PopupListener

class EmojiDetailPopupView(
    context: Context,
    private val newsItem: News?,
    private val extras: NBExtras?
) :
    BottomPopupView(context) {


    override fun getImplLayoutId(): Int = R.layout.popup_like_view

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(com.renteto.android.compo.R.id.popup_like_close_button)
            .setOnClickListener { dismiss() }

        val rvContent = findViewById<RecyclerView>(com.renteto.android.compo.R.id.popup_like_rv_content)
        rvContent.layoutManager = LinearLayoutManager(context)
        val adapter = EmojiDetailAdapter(newsItem, extras)
        rvContent.adapter = adapter
    }

    companion object {
        /**
         * This flag is shared process-wide across all callers, and it stays true until a dismiss
         * callback runs.
         */
        var isShow = false

        fun show(
            context: Context,
            news: News,
            extras: NBExtras?
        ) {
            if (isShow) return // Don't try to duplicate popup

            // Later assignments override earlier ones, so the effective values are
            // isDestroyOnDismiss true, isDarkTheme false, hasStatusBar false, isRequestFocus
            // false, autoOpenSoftInput true and borderRadius 20dp.
            val info = PopupInfo()
            info.isDismissOnTouchOutside = true
            info.isDismissOnBackPressed = true
            info.hasShadowBg = true
            info.touchPoint = null
            info.isDarkTheme = false
            info.hasStatusBar = true
            info.popupPosition = null
            info.isCenterHorizontal = false
            info.enableDrag = true
            info.isRequestFocus = true
            info.isDestroyOnDismiss = false
            info.autoOpenSoftInput = false
            info.offsetX = 0
            info.borderRadius = 0
            info.isDestroyOnDismiss = true
            info.isDarkTheme = false
            info.hasStatusBar = false
            info.isRequestFocus = false
            info.autoOpenSoftInput = true
            info.borderRadius = DensityUtil.dpToPx(20f, context)

            // Clearing the flag here lets show open the popup again after it has been dismissed.
            info.popupCallback = object : PopupListener() {
                override fun onDismiss(popupView: BasePopupView?) {
                    isShow = false
                }
            }

            val popupView = EmojiDetailPopupView(context, news, extras)
            popupView.popupInfo = info
            popupView.show()
            // The flag is set only after show() is called, so a call made during show would not be
            // blocked.
            isShow = true
        }

    }
}
