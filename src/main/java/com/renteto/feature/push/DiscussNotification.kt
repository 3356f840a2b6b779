/*
 * Builds a custom discussion-style notification from PushData. A collapsed and an expanded
 * RemoteViews both show the first comment author's name and the comment. The expanded view also
 * shows the title, with the author name in bold. getNotificationView attaches both views to the
 * caller's builder and builds the Notification. When at least five author names exist, it then
 * fills an avatar row and the comment count and posts the notification again through PushUtil. A
 * Glide request then loads the push image with rounded corners into CustomNotificationTarget,
 * which is given the same Notification and both layouts' photo ids.
 */
package com.renteto.feature.push

import app.work3.DisplayUtils

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.DecoratedCustomViewStyle

import com.bumptech.glide.load.engine.GlideException

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import com.bumptech.glide.load.DataSource


import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestListener

import app.util.TextFormatUtils

import androidx.core.content.ContextCompat

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.RemoteViews

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.renteto.R
import com.renteto.data.PushData
import com.renteto.feature.push.target.CustomNotificationTarget

object DiscussNotification {
    /**
     * Four palettes of five colors each; one palette is picked at random per notification, and its
     * five entries go to the five author avatars in order.
     */
    private val COLORS = arrayOf(
        intArrayOf(
            Color.parseColor("#3498FA"),
            Color.parseColor("#FFAD33"),
            Color.parseColor("#3AB17F"),
            Color.parseColor("#FF5A5A"),
            Color.parseColor("#8E5948")
        ), intArrayOf(
            Color.parseColor("#346BFA"),
            Color.parseColor("#FFD233"),
            Color.parseColor("#7DB13A"),
            Color.parseColor("#FF825A"),
            Color.parseColor("#30736F")
        ), intArrayOf(
            Color.parseColor("#3256B2"),
            Color.parseColor("#FF8933"),
            Color.parseColor("#4CE7C2"),
            Color.parseColor("#FF5AB3"),
            Color.parseColor("#AA2F2F")
        ), intArrayOf(
            Color.parseColor("#3F3DB5"),
            Color.parseColor("#FFEC42"),
            Color.parseColor("#4CD4E7"),
            Color.parseColor("#C75EB6"),
            Color.parseColor("#A96A2F")
        )
    )

    @SuppressLint("CheckResult")
    @JvmStatic
    fun getNotificationView(context: Context, builder: NotificationCompat.Builder, data: PushData): Notification {
        // Needs at least one author name, since index 0 is read unconditionally; e.g. names
        // ["Ann"] and content "Nice" give "Ann:Nice".
        val description =
            data.commentAuthorNames[0] + ":" + data.commentContent

        //small Views
        val contract: RemoteViews =
            RemoteViews(context.packageName, R.layout.push_template_list_contract)
        contract.setTextViewText(R.id.list_contract_description, description)

        //big Views
        val expanded: RemoteViews =
            RemoteViews(context.packageName, R.layout.push_template_list_expanded)
        expanded.setTextViewText(R.id.discuss_original_title, data.title)
        // The bold span runs from 0 to the first name's length, so in "Ann:Nice" only "Ann"
        // (indices 0 to 2) is bold and the colon is not.
        val separate = SpannableString(description)
        separate.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            data.commentAuthorNames[0].length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        expanded.setTextViewText(R.id.list_expanded_description, separate)
        builder.setCustomContentView(contract)
        builder.setCustomBigContentView(expanded)
        builder.setStyle(DecoratedCustomViewStyle())
        // Built before the avatar row and the image load because both of those steps are handed
        // this Notification object to post again once their views change.
        val notification = builder.build()
        // An empty result skips the image request entirely, leaving the photo views as the layouts
        // define them.
        val imageUrl =
            NotificationHelper.getImageUrl(context, data.image, NotificationHelper.TYPE_IMAGE_DEFAULT, data.showTrace, data.pushId)

        //people photos
        setupDiscussPeoplePhotos(context, notification, data, expanded, contract)
        if (!TextUtils.isEmpty(imageUrl)) {
            val target = CustomNotificationTarget(
                context, notification,
                R.id.list_contract_photo,
                R.id.list_expanded_photo_lay,
                data, true
            )
            // Rounds the bitmap's corners with a 4dp radius, converted to pixels for the current
            // display.
            val multiTransformation: RequestOptions = RequestOptions().transform(
                RoundedCorners(DisplayUtils.dpToPx(4))
            )
            val requestBuilder = Glide.with(context).asBitmap()
                .apply(multiTransformation).load(imageUrl)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        url: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        NotificationHelper.logNotificationImageFailed(data, e, imageUrl)
                        // Returning false lets Glide go on to notify the target of the failure,
                        // after the failure has been logged.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        url: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets the bitmap reach CustomNotificationTarget as
                        // normal.
                        return false
                    }
                })
            requestBuilder.into(target)
        }
        return notification
    }

    /**
     * Draws a colored circle into the same photo id in both layouts and, for a non-empty name,
     * writes its first character into the name view; e.g. "Bob" shows "B" over the circle.
     */
    private fun setImageWithName(
        context: Context,
        expanded: RemoteViews,
        contract: RemoteViews,
        photoId: Int,
        photoNameId: Int,
        color: Int,
        name: String
    ) {
        val overlap = createBitmap(context, color)
        contract.setImageViewBitmap(photoId, overlap)
        expanded.setImageViewBitmap(photoId, overlap)
        // An empty name keeps the circle but sets no initial, so substring(0, 1) is never called
        // on an empty string.
        if (TextUtils.isEmpty(name)) {
            return
        }
        contract.setTextViewText(photoNameId, name.substring(0, 1))
        expanded.setTextViewText(photoNameId, name.substring(0, 1))
    }

    private fun setupDiscussPeoplePhotos(
        context: Context,
        notification: Notification,
        data: PushData,
        expanded: RemoteViews,
        contract: RemoteViews
    ) {
        // With fewer than five names it returns before touching the row or calling update. With
        // more than five, only the first five are shown.
        if (data.commentAuthorNames.size < 5) return
        contract.setViewVisibility(R.id.discuss_people_layout, View.VISIBLE)
        expanded.setViewVisibility(R.id.discuss_people_layout, View.VISIBLE)

        // Math.random() is in [0, 1), so with four palettes the index is 0 to 3 and never out of
        // range.
        val colorList = COLORS[(Math.random() * COLORS.size).toInt()]
        setImageWithName(
            context,
            expanded,
            contract,
            R.id.list_discuss_photo_author_1,
            R.id.list_discuss_author_name1,
            colorList[0],
            data.commentAuthorNames[0]
        )
        setImageWithName(
            context,
            expanded,
            contract,
            R.id.list_discuss_photo_author_2,
            R.id.list_discuss_author_name2,
            colorList[1],
            data.commentAuthorNames[1]
        )
        setImageWithName(
            context,
            expanded,
            contract,
            R.id.list_discuss_photo_author_3,
            R.id.list_discuss_author_name3,
            colorList[2],
            data.commentAuthorNames[2]
        )
        setImageWithName(
            context,
            expanded,
            contract,
            R.id.list_discuss_photo_author_4,
            R.id.list_discuss_author_name4,
            colorList[3],
            data.commentAuthorNames[3]
        )
        setImageWithName(
            context,
            expanded,
            contract,
            R.id.list_discuss_photo_author_5,
            R.id.list_discuss_author_name5,
            colorList[4],
            data.commentAuthorNames[4]
        )
        // If the formatted count is "12", the text is "Discuss(12)": "(" is at 7 and ")" at 10, so
        // the span [8, 10) colors only "12".
        val discusses: SpannableString = SpannableString(
            java.lang.String.format(
                "Discuss(%s)",
                TextFormatUtils.formatLongCount(
                    data.commentCount.toLong()
                )
            )
        )
        val startIndex = discusses.toString().indexOf("(")
        val endIndex = discusses.toString().indexOf(")")
        discusses.setSpan(
            ForegroundColorSpan(
                context.getColor(
                    R.color.discuss_green
                )
            ),
            startIndex + 1,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The same view id is set in both layouts, so the count appears in the collapsed and the
        // expanded views.
        expanded.setTextViewText(R.id.list_expanded_discuss_count, discusses)
        contract.setTextViewText(R.id.list_expanded_discuss_count, discusses)
        // Posts the notification again so the avatar row and count changes are shown.
        update(context, notification, data)
    }

    /**
     * Any exception from posting is swallowed, so a failure here does not propagate back into
     * getNotificationView.
     */
    private fun update(context: Context, notification: Notification, data: PushData) {
        try {
            PushUtil.notifyNotification(context, notification, data)
        } catch (e: Exception) {
        }
    }

    /**
     * colorRes is used as a color value passed to setTint, not as a resource id. The method
     * returns null when the drawable cannot be loaded, and setImageWithName then passes that null
     * on.
     */
    fun createBitmap(context: Context, colorRes: Int): Bitmap? {
        val canvas: Canvas
        val overlap = ContextCompat.getDrawable(context, R.drawable.survey_name_icon_bg)
            ?: return null
        overlap.setTint(colorRes)
        // The background drawable must be a GradientDrawable, or this cast throws.
        val gradientOverlap: GradientDrawable = overlap as GradientDrawable
        // Renders the tinted drawable into a 22dp square ARGB_8888 bitmap so it can be passed to
        // RemoteViews.
        val twoCircle: Bitmap = Bitmap.createBitmap(
            DisplayUtils.dpToPx(22),
            DisplayUtils.dpToPx(22),
            Bitmap.Config.ARGB_8888
        )
        canvas = Canvas(twoCircle)
        gradientOverlap.setBounds(0, 0, canvas.width, canvas.height)
        gradientOverlap.draw(canvas)
        return twoCircle
    }
}
