/*
 * Builds the server URL for an image id. Full http URLs pass through unchanged; otherwise a style
 * number picks the target width and height. The width is then snapped to a preset size and the
 * height scaled to match, and format, network type and optional limit and quality are appended.
 * Per-style sizes are read once from dimension resources or screen metrics and cached in
 * ScreenUtils, where -1 marks a value not yet computed.
 */
package app.glide

import android.os.Build
import android.text.TextUtils
import com.renteto.infra.image.ImageParam
import app.misc.ServerConfig
import com.renteto.R
import app.work3.DisplayUtils
import app.push.AppState
import app.util.NetworkUtil

object ImageUrlHelper {
    @JvmStatic
    fun buildImageUrl(style: Int, width: Int, height: Int, limit: Int, quality: Int, imgUrl: String?): String? {
        var width = width
        var height = height
        // Null or empty ids yield null, so callers must handle a missing URL.
        if (imgUrl.isNullOrEmpty()) {
            return null
        }
        // Anything starting with http, https included, is returned unchanged, ignoring every other
        // argument.
        if (imgUrl.startsWith("http")) {
            return imgUrl
        }
        // Each listed style overrides the passed width and height; only style 12 keeps them.
        when (style) {

            1 -> {
                // -1 means not yet read, so the resource lookup runs once and later calls reuse
                // the cached pixel size.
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
                // A zero height makes the dimension end in x0, such as 500x0.
                height = 0
            }

            7 -> {
                if (ScreenUtils.type7Width == -1) {
                    ScreenUtils.type7Width = DisplayUtils.getDimensionPixelSize(R.dimen.case_type_7_image_width)
                }
                width = ScreenUtils.type7Width
                height = 0
            }

            // Full screen width with a 16:9 height: 1080 px gives 1080*9/16 = 607.5, truncated to
            // 607 and cached, while the width is read again on each call.
            9, 14 -> {
                width = ScreenUtils.getScreenWidth()
                if (ScreenUtils.sixteenNineHeight == -1) {
                    ScreenUtils.sixteenNineHeight = (ScreenUtils.getScreenWidth() * 9.0f / 16.0f).toInt()
                }
                height = ScreenUtils.sixteenNineHeight
            }

            // keeps the requested size
            12 -> {}

            15 -> {
                if (ScreenUtils.type15Width == -1) {
                    // Width is 0.82 of the display height and height 0.22 of the screen height, so
                    // 2000 for both gives 1640 by 440.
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
                // Any style not listed above produces the dimension 0x0.
                width = 0
                height = 0
            }
        }
        val config = ServerConfig.getInstance()
        // JPEG is requested only on API 29 (Android 10); every other level gets WebP.
        val type = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) ImageParam.ImageFormat.JPEG.value else ImageParam.ImageFormat.WEBP.value
        // Negative heights count as 0. A non-positive width skips snapping and sends only the
        // height, as in 0x300.
        val clampedHeight = if (height >= 0) height else 0
        val dimension: String
        if (width <= 0) {
            dimension = "0x" + clampedHeight
        } else {
            // Snap the requested width to one of the server's preset widths
            val realWidth = when {
                // Width is positive here, so this range really covers 1 to 200.
                width in 0..200 -> 150
                width in 201..400 -> 300
                width in 401..635 -> 500
                width in 636..800 -> 700
                width in 801..1400 -> 850
                width in 1401..1600 -> 1000
                width >= 1601 -> 1200
                else -> width
            }
            // Multiplying before dividing keeps the ratio in integer math: width 360 and height
            // 200 snap to 300, and 300*200/360 = 166, giving 300x166.
            dimension = realWidth.toString() + "x" + (realWidth * clampedHeight / width)
        }
        // The network type is read only when the stored value is empty, then reused as the net
        // parameter on later URLs.
        if (TextUtils.isEmpty(AppState.userAgent)) {
            AppState.userAgent = NetworkUtil.getNetworkType()
        }
        val userAgent = AppState.userAgent
        // Limit and quality are added only when positive, so the -1 passed by the wrappers leaves
        // them out.
        val limitParam = if (limit > 0) "&limit=" + limit else ""
        val qualityParam = if (quality > 0) "&quality=" + quality else ""
        val url = StringBuilder()
        // The dimension follows the type value directly, with no separator, before the net, limit
        // and quality parameters.
        url.append(config.imgUrl).append("img/id/").append(imgUrl).append("?type=").append(type)
            .append(dimension).append("&net=").append(userAgent).append(limitParam)
            .append(qualityParam)
        return url.toString()
    }

    @JvmStatic
    fun getGifUrl(url: String): String {
        val config = ServerConfig.getInstance()
        // GIF URLs skip sizing, format choice and the http check, so the id is always appended to
        // the configured base.
        return config.imgUrl + "img/id/" + url + "?type=gif"
    }

    @JvmStatic
    fun getImageUrl(style: Int, imgUrl: String?): String? {
        // Passes 0 for both sides, so only styles with their own sizes give a real dimension;
        // style 12 here yields 0x0.
        return buildImageUrl(style, 0, 0, -1, -1, imgUrl)
    }

    @JvmStatic
    fun getSizedImageUrl(width: Int, height: Int, imgUrl: String?): String? {
        // Style 12 keeps the caller's width and height, so they go straight to snapping and
        // scaling.
        return buildImageUrl(12, width, height, -1, -1, imgUrl)
    }
}
