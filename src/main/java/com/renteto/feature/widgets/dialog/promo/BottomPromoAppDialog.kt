/*
 * Shows a promotional banner at the bottom of the screen for the first app in a PromoInfo config,
 * added directly to the activity's decor view. showPromoDialog first checks whether the app is
 * installed, the activity's per-session flag and a stored close count. It then inflates and wires
 * the view and posts a delayed runnable. That runnable calls showPromoViewIfAllowed to slide the
 * banner in. Close and open taps both send click events and end in dismissDialog, which cancels
 * any pending show and slides the view out. Only close taps raise the per-page counter, which is
 * reset whenever the config's maxCloseKey changes.
 */
package com.renteto.feature.widgets.dialog.promo

import app.analytics3.ProtoEventSender
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.push.AppState
import clientlog.common.CrimeBannerClickOuterClass
import clientlog.common.CrimeBannerShowOuterClass
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.feature.videocreator.utils.VideoAlbumUtils
import com.renteto.infra.image.NBImageView
import contents.v1.DiversionConfigs
import app.work3.DisplayUtils
import events.CommentCountEvent
import java.net.URLEncoder
import app.work3.MainThreadHandler
import app.util.PreferenceStore

class BottomPromoAppDialog(private val activity: BottomPromoAppBaseActivity, private val promoInfo: DiversionConfigs.PromoInfo) {
    private var promoView: View? = null
    /**
     * Holds the pending delayed show so dismissDialog can cancel it before it fires.
     */
    private var runnable: Runnable? = null
    /**
     * Becomes true when the view is added; after a slide-out it stays true until the animation's
     * end action runs.
     */
    var isShowing = false
        private set

    /**
     * Raises the per-page counter that hasCloseMaxCount compares with maxCloseCount; despite the
     * key name, it is only called from the close button.
     */
    private fun addCloseCount() {
        val showCount = PreferenceStore.getInt(0, PROMO_SHOW_COUNT_PREFIX + promoInfo.pageName)
        PreferenceStore.putInt(showCount + 1, PROMO_SHOW_COUNT_PREFIX + promoInfo.pageName)
    }

    private fun addPromoViewToDecorView() {
        val decorView = activity.window.decorView as ViewGroup
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.BOTTOM
        // The bottom margin is the navigation bar height, or the bottom inset when that height is
        // 0, so the banner sits above the system bar area.
        val height = if (VideoAlbumUtils.getNavigationBarHeight(activity) == 0) {
            DisplayUtils.getBottomInset(activity)
        } else {
            VideoAlbumUtils.getNavigationBarHeight(activity)
        }
        layoutParams.bottomMargin = height
        decorView.addView(promoView, layoutParams)
        isShowing = true

        val view = promoView
        if (view != null) {
            // Height is read right after addView; if the view has not been laid out yet it is 0
            // and the banner appears without sliding.
            view.translationY = view.height.toFloat()
        }
        view?.animate()?.translationY(0f)?.setDuration(300)?.setInterpolator(
            DecelerateInterpolator()
        )?.start()
    }

    /**
     * Reports false only when the package manager throws NameNotFoundException for the package.
     */
    private fun isAppInstalled(packageName: String): Boolean {
        return try {
            activity.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun onClickOpenBtn(app: DiversionConfigs.PromoApp) {
        try {
            // The deeplink carries the source, page name, profile id and install state, and is
            // then URL-encoded into the market URL's deep_link parameter.
            val deeplink =
                "${app.appTargetDeeplink}?source=${"exampleapp"}&from=${promoInfo.pageName}&profileid=${AppState.getProfileId()}&has_installed=${isAppInstalled(app.appPackageName)}"
            // With no market URL nothing is opened, but the click event is still sent and the
            // banner dismissed.
            if (app.appMarketUrl != null) {
                val googleLink =
                    app.appMarketUrl + "?campaign=${"exampleapp"}&adgroup=${promoInfo.pageName}&deep_link=" + URLEncoder.encode(
                        deeplink,
                        "utf-8"
                    )
                val u = Uri.parse(googleLink)
                val intent = Intent(Intent.ACTION_VIEW, u)
                activity.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SnackbarHelper.show("Can't Open App!")
        }

        ProtoEventSender.sendProtoEvent(
            CommentCountEvent.CRIME_BANNER_CLICK,
            CrimeBannerClickOuterClass.CrimeBannerClick
                .newBuilder()
                .setSource(promoInfo.pageName)
                .setBtn("open")
                .build()
        )

        dismissDialog()
    }

    private fun showPromoViewIfAllowed() {
        // The runnable fires after a delay, so the activity may be finishing, or the banner may
        // already be attached.
        if (activity.isFinishing) {
            return
        }
        if (promoView == null) {
            return
        }
        if (isShowing) {
            return
        }
        addPromoViewToDecorView()
        // Marks the activity so later showPromoDialog calls on it return early.
        activity.hasShowPromoDialog = true

        ProtoEventSender.sendProtoEvent(
            CommentCountEvent.CRIME_BANNER_SHOW,
            CrimeBannerShowOuterClass.CrimeBannerShow
                .newBuilder()
                .setSource(promoInfo.pageName)
                .build()
        )
    }

    /**
     * With maxCloseCount 3 and a stored count of 3 this returns true; if maxCloseKey differs from
     * the stored key (or none is stored), the count is reset to 0, the new key saved, and it
     * returns false.
     */
    private fun hasCloseMaxCount(): Boolean {
        val lastMaxCloseKey = PreferenceStore.getString(PROMO_SHOW_COUNT_VERSION_PREFIX + promoInfo.pageName, null)
        return if (promoInfo.maxCloseKey == lastMaxCloseKey) {
            val showCount = PreferenceStore.getInt(0, PROMO_SHOW_COUNT_PREFIX + promoInfo.pageName)
            showCount >= promoInfo.maxCloseCount
        } else {
            PreferenceStore.putInt(0, PROMO_SHOW_COUNT_PREFIX + promoInfo.pageName)
            PreferenceStore.putString(PROMO_SHOW_COUNT_VERSION_PREFIX + promoInfo.pageName, promoInfo.maxCloseKey)
            false
        }
    }

    fun dismissDialog() {
        // Cancelling first stops a pending show from attaching the banner after dismissal.
        runnable?.let { MainThreadHandler.removeCallbacks(it) }
        if (isShowing) {
            val view = promoView
            if (view != null) {
                view.animate().translationY(view.height.toFloat())
                    .setDuration(300).setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        (activity.window.decorView as ViewGroup).removeView(promoView)
                        isShowing = false
                    }
                    .start()
                // Returning here leaves removal and the flag reset to the end action, after the
                // 300 ms slide-down.
                return
            }
        }
        (activity.window.decorView as ViewGroup).removeView(promoView)
        isShowing = false
    }

    fun showPromoDialog() {
        // Only the first promo app is used; an empty list shows nothing.
        val promoApp = promoInfo.promoAppListList.getOrNull(0) ?: return
        // When promoWhenInstalled is false, no banner appears if the target app is already
        // installed.
        if (!promoInfo.promoWhenInstalled) {
            val hasInstalled = isAppInstalled(promoApp.appPackageName)
            if (hasInstalled) {
                return
            }
        }
        if (activity.hasShowPromoDialog) {
            return
        }
        if (hasCloseMaxCount()) {
            return
        }

        // Clears any earlier pending show or attached banner before promoView is replaced.
        dismissDialog()

        val inflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        promoView = inflater.inflate(R.layout.popup_window_promo_dialog, null)
        promoView?.findViewById<NBImageView>(R.id.app_logo)
            ?.loadImage(20, promoApp.appIconUrl)
        promoView?.findViewById<TextView>(R.id.app_name)?.text = promoApp.appName
        promoView?.findViewById<TextView>(R.id.app_desc)?.text = promoApp.appDesc
        promoView?.findViewById<AppCompatImageView>(R.id.close_btn)?.setOnClickListener {
            ProtoEventSender.sendProtoEvent(
                CommentCountEvent.CRIME_BANNER_CLICK,
                CrimeBannerClickOuterClass.CrimeBannerClick
                    .newBuilder()
                    .setSource(promoInfo.pageName)
                    .setBtn("close")
                    .build())
            addCloseCount()
            dismissDialog()
        }
        promoView?.findViewById<ViewGroup>(R.id.root_view)?.setOnClickListener {
            onClickOpenBtn(promoApp)
        }
        promoView?.findViewById<ViewGroup>(R.id.open_btn)?.setOnClickListener {
            onClickOpenBtn(promoApp)
        }
        // Every touch on the banner is consumed, so touches do not reach views underneath.
        promoView?.setOnTouchListener { view, _ ->
            view.performClick()
            true
        }

        // Shows the banner once the configured delay has passed
        MainThreadHandler.postDelayed(promoInfo.showPromoTime * 1000L, Runnable { showPromoViewIfAllowed() }.also { runnable = it })
    }

    companion object {
        /**
         * Both keys get the page name appended, so each page keeps its own counter and version
         * key.
         */
        private const val PROMO_SHOW_COUNT_PREFIX = "promo_show_count_"
        private const val PROMO_SHOW_COUNT_VERSION_PREFIX = "promo_show_count_version_"
    }
}
