/*
 * Builds image URLs for push content with the same style sizing, width snapping and format choice
 * as the general image helper, but with a different URL shape. The type and dimension form a path
 * segment, and the push id and the active account's user id are added as query parameters ahead of
 * network type, limit and quality. Per-style sizes are shared with that helper through the
 * ScreenUtils cache, so whichever builder runs first fills them.
 */
package app.glide

import android.os.Build
import com.renteto.data.GlobalDataCache
import com.renteto.infra.image.ImageParam
import app.misc.ServerConfig
import com.renteto.R
import app.work3.DisplayUtils
import app.push.AppState
import app.util.NetworkUtil

object ImageUrls {
    /**
     * Returns null for a null or empty id, and returns http URLs unchanged before any sizing or
     * account lookup.
     */
    @JvmStatic
    fun buildPushImageUrl(imgUrl: String?, style: Int, pushId: String?, width: Int, height: Int, limit: Int, quality: Int): String? {
        var width = width
        var height = height
        if (imgUrl.isNullOrEmpty()) {
            return null
        }
        if (imgUrl.startsWith("http")) {
            return imgUrl
        }
        // Style decides the size. Fixed styles read cached resource sizes, 9 and 14 use the screen
        // width at 16:9, and 15 uses fractions of the screen height. Style 12 keeps the arguments,
        // and unknown styles give 0.
        when (style) {
            1 -> {
                // The -1 check makes each resource lookup happen once; the result is stored in
                // ScreenUtils and reused by both URL builders.
                if (ScreenUtils.type1Width == -1) {
                    ScreenUtils.type1Width = DisplayUtils.getDimensionPixelSize(R.dimen.case_type_1_image_width)
                }
                width = ScreenUtils.type1Width
                if (ScreenUtils.type1Height == -1) {
                    ScreenUtils.type1Height = DisplayUtils.getDimensionPixelSize(R.dimen.case_type_1_image_height)
                }
                height = ScreenUtils.type1Height
            }

            2 -> {
                if (ScreenUtils.type2Width == -1) {
                    ScreenUtils.type2Width = DisplayUtils.getDimensionPixelSize(R.dimen.case_type_2_image_width)
                }
                width = ScreenUtils.type2Width
                if (ScreenUtils.type2Height == -1) {
                    ScreenUtils.type2Height = DisplayUtils.getDimensionPixelSize(R.dimen.case_type_2_image_height)
                }
                height = ScreenUtils.type2Height
            }

            3 -> {
                if (ScreenUtils.type3Width == -1) {
                    ScreenUtils.type3Width = DisplayUtils.getDimensionPixelSize(R.dimen.case_type_3_image_width)
                }
                width = ScreenUtils.type3Width
                if (ScreenUtils.type3Height == -1) {
                    ScreenUtils.type3Height = DisplayUtils.getDimensionPixelSize(R.dimen.case_type_3_image_height)
                }
                height = ScreenUtils.type3Height
            }

            4 -> {
                if (ScreenUtils.type4Width == -1) {
                    ScreenUtils.type4Width = DisplayUtils.getDimensionPixelSize(R.dimen.case_type_4_image_width)
                }
                width = ScreenUtils.type4Width
                if (ScreenUtils.type4Height == -1) {
                    ScreenUtils.type4Height = DisplayUtils.getDimensionPixelSize(R.dimen.case_type_4_image_height)
                }
                height = ScreenUtils.type4Height
            }

            5 -> {
                if (ScreenUtils.type5Width == -1) {
                    ScreenUtils.type5Width = DisplayUtils.getDimensionPixelSize(R.dimen.case_type_5_image_width)
                }
                width = ScreenUtils.type5Width
                if (ScreenUtils.type5Height == -1) {
                    ScreenUtils.type5Height = DisplayUtils.getDimensionPixelSize(R.dimen.case_type_5_image_height)
                }
                height = ScreenUtils.type5Height
            }

            6 -> {
                if (ScreenUtils.type6Width == -1) {
                    ScreenUtils.type6Width = DisplayUtils.getDimensionPixelSize(R.dimen.case_type_6_image_width)
                }
                width = ScreenUtils.type6Width
                // With a zero height the dimension ends in x0, for example 700x0 for a 700 px wide
                // slot.
                height = 0
            }

            7 -> {
                if (ScreenUtils.type7Width == -1) {
                    ScreenUtils.type7Width = DisplayUtils.getDimensionPixelSize(R.dimen.case_type_7_image_width)
                }
                width = ScreenUtils.type7Width
                height = 0
            }

            9, 14 -> {
                width = ScreenUtils.getScreenWidth()
                if (ScreenUtils.sixteenNineHeight == -1) {
                    // Computed from the width on first use only; a 1440 px screen gives 1440*9/16
                    // = 810.
                    ScreenUtils.sixteenNineHeight = (ScreenUtils.getScreenWidth() * 9.0f / 16.0f).toInt()
                }
                height = ScreenUtils.sixteenNineHeight
            }

            // keeps the requested size
            12 -> {}

            15 -> {
                if (ScreenUtils.type15Width == -1) {
                    // Here the width comes from 0.82 of the display height, so this style is sized
                    // from height, not width.
                    ScreenUtils.type15Width = (0.82 * ScreenUtils.getDisplayHeight()).toInt()
                }
                width = ScreenUtils.type15Width
                if (ScreenUtils.type15Height == -1) {
                    ScreenUtils.type15Height = (0.22 * DisplayUtils.getScreenHeightPx()).toInt()
                }
                height = ScreenUtils.type15Height
            }

            17 -> {
                width = ScreenUtils.sizeCase17()
                height = ScreenUtils.sizeCase17()
            }

            18 -> {
                width = ScreenUtils.sizeCase18()
                height = ScreenUtils.sizeCase18()
            }

            20 -> {
                width = ScreenUtils.sizeCase20()
                height = ScreenUtils.sizeCase20()
            }

            21 -> {
                if (ScreenUtils.type21Width == -1) {
                    ScreenUtils.type21Width = DisplayUtils.getDimensionPixelSize(R.dimen.case_type_21_image_width)
                }
                width = ScreenUtils.type21Width
                if (ScreenUtils.type21Height == -1) {
                    ScreenUtils.type21Height = DisplayUtils.getDimensionPixelSize(R.dimen.case_type_21_image_height)
                }
                height = ScreenUtils.type21Height
            }

            22 -> {
                width = ScreenUtils.sizeCase22()
                height = ScreenUtils.sizeCase22()
            }

            else -> {
                // Any unlisted style sends 0x0 regardless of the width and height passed in.
                width = 0
                height = 0
            }
        }
        val config = ServerConfig.getInstance()
        // JPEG only when the device runs API 29; WebP otherwise.
        val type = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) ImageParam.ImageFormat.JPEG.value else ImageParam.ImageFormat.WEBP.value
        // Negative heights become 0 before they reach the dimension string.
        val clampedHeight = if (height >= 0) height else 0
        val dimension: String
        // A zero or negative width cannot be scaled against, so only the height is sent, as 0x
        // followed by the height.
        if (width <= 0) {
            dimension = "0x" + clampedHeight
        } else {
            // Snap the requested width to one of the server's preset widths
            val size = when {
                width in 0..200 -> 150
                width in 201..400 -> 300
                width in 401..635 -> 500
                width in 636..800 -> 700
                width in 801..1400 -> 850
                width in 1401..1600 -> 1000
                width >= 1601 -> 1200
                else -> width
            }
            // Height scales with the snapped width: 1000 by 500 falls in 801..1400, so the result
            // is 850x(850*500/1000) = 850x425.
            dimension = "" + size + "x" + (size * clampedHeight / width)
        }
        // Every call past the early returns needs an active account; its user id goes into the
        // userid parameter.
        val accountId = GlobalDataCache.getInstance().getActiveAccount().userId
        // The network type is cached in AppState on first use and shared with the other URL
        // builder.
        if (AppState.userAgent.isNullOrEmpty()) {
            AppState.userAgent = NetworkUtil.getNetworkType()
        }
        val userAgent = AppState.userAgent
        // Only positive values are sent; callers of the wrapper pass them directly.
        val limitParam = if (limit > 0) "&limit=" + limit else ""
        val qualityParam = if (quality > 0) "&quality=" + quality else ""
        val url = StringBuilder()
        // The query starts at pushid, so net, limit and quality follow with &. A null pushId is
        // appended by StringBuilder as the text null.
        url.append(config.imgUrl).append("img/id/").append(imgUrl).append("/type/").append(type)
            .append(dimension).append("?pushid=").append(pushId).append("&userid=").append(accountId)
            .append("&net=").append(userAgent).append(limitParam).append(qualityParam)
        return url.toString()
    }

    @JvmStatic
    fun getPushImageUrl(imgUrl: String?, pushId: String?, width: Int, height: Int, limit: Int, quality: Int): String? {
        // Fixes style 12 so the caller's width and height are used as given before snapping.
        return buildPushImageUrl(imgUrl, 12, pushId, width, height, limit, quality)
    }
}
