/*
 * Builds Android notifications for PushData pushes. getNotification checks the push, sets up its
 * channel, sound, priority, group and actions on a NotificationCompat.Builder, then passes the
 * builder to one style builder: system big-text, custom RemoteViews for before or from Android 12,
 * or a conversation. Each style builder calls build() straight away and returns that Notification.
 * Glide then loads images in the background into target objects that hold the same notification,
 * so images arrive after the caller already has it. The conversation path also keeps each
 * notification and its shortcut in a shared map keyed by shortcut id, which
 * updateConversationNotification reads and rewrites later. The rest builds sized image URLs and
 * combines bitmaps.
 */
package com.renteto.feature.push

import app.work3.DisplayUtils
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationCompat.DecoratedCustomViewStyle
import androidx.core.app.NotificationCompat.MessagingStyle
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.LocusIdCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import com.bumptech.glide.load.engine.GlideException
import app.work3.MainThreadHandler
import app.glide.ImageUrlHelper
import app.glide.ImageUrls
import app.util.PreferenceStore
import app.util.TimeFormatter
import flags.AdFeatureFlag
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.renteto.R
import com.renteto.data.PushData
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.push.configs.ActionButtonConfig
import com.renteto.feature.push.target.ConversationMessageTarget
import com.renteto.feature.push.target.CustomNotificationTarget
import com.renteto.feature.push.target.SystemNotificationTarget
import com.renteto.feature.push.trackevent.PushTrackHelper
import com.renteto.infra.image.ImageParam.ImageFormat
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.Pair
import android.view.View
import android.widget.RemoteViews
import androidx.core.graphics.drawable.IconCompat
import config.RemoteConfig
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

object NotificationHelper {
    /**
     * These are the values of PushData.custom_style that getCustomNotificationRemoteView checks.
     * Its contains(CUSTOM_NOTIFICATION_LARGE_IMAGE) test matches both large_img and
     * large_img_single_line.
     */
    const val CUSTOM_NOTIFICATION_LARGE_IMAGE = "large_img"
    const val CUSTOM_NOTIFICATION_LARGE_IMAGE_SINGLE_LINE = "large_img_single_line"
    const val CUSTOM_NOTIFICATION_LEFT_IMAGE = "left_img"
    const val CUSTOM_NOTIFICATION_SINGLE_LINE = "single_line"
    const val CUSTOM_NOTIFICATION_VERSION = "v2"
    const val CUSTOM_NOTIFICATION_VERSION_V3 = "v3"
    const val CUSTOM_POP_STYLE_V1 = "v1"

    /**
     * This is an Android vibrate pattern of off and on pairs in milliseconds: start at once,
     * vibrate 200, pause 200, vibrate 200.
     */
    @JvmField
    val VIBRATE_PATTERN = longArrayOf(0, 200, 200, 200)
    /**
     * A single zero-length wait with no vibrate segment. It is used when sound is off or the push
     * is silent.
     */
    @JvmField
    val NO_VIBRATE_PATTERN = longArrayOf(0)

    /**
     * These are size keys for getImageUrl. Each one picks which dimension resources become the
     * requested image size. Any other value falls through to the unsized URL at the end of that
     * method.
     */
    const val TYPE_IMAGE_ANDROID_12_SQUARE = 4
    const val TYPE_IMAGE_ANDROID_12_BIG = 5
    const val TYPE_IMAGE_DEFAULT = 0
    const val TYPE_IMAGE_SMALL = 2
    /**
     * This is the prefix for the dynamic shortcut ids of conversation notifications. The suffix is
     * the push id, or the current time in milliseconds when there is no push id.
     */
    const val NOTIFICATION_SHORTCUT_ID_PRE = "dalnelin_shortcut_"

    /**
     * These are Build.MODEL values for which allowNewNotificationIcon returns true on SDK 33 and
     * up. Other models are limited to the v4 or v0 icon.
     */
    @JvmField
    val allowNewNotificationIconArray = arrayOf("SM-S908U", "SM-F926U", "SM-A515F", "SM-A146M")

    /**
     * getNotification sends a push to getCustomNotificationOnAndroid12 when its custom_style is in
     * this list, even if data.style is not CUSTOM_ANDROID_12. CUSTOM_POP_STYLE_V1 is a popStyle
     * value and is not in the list.
     */
    @JvmField
    val CUSTOM_STYLE_LIST = arrayOf(
        CUSTOM_NOTIFICATION_VERSION, CUSTOM_NOTIFICATION_LEFT_IMAGE,
        CUSTOM_NOTIFICATION_VERSION_V3, CUSTOM_NOTIFICATION_SINGLE_LINE,
        CUSTOM_NOTIFICATION_LARGE_IMAGE, CUSTOM_NOTIFICATION_LARGE_IMAGE_SINGLE_LINE
    )

    /**
     * Maps a shortcut id to the last conversation notification and shortcut info stored for it.
     * getConversionStyleNotification and updateConversationNotification write to it. No code here
     * ever removes an entry.
     */
    private val shortcutNoficationMap = HashMap<String, Pair<Notification, ShortcutInfoCompat>>()

    /**
     * Builds a messaging-style notification with one message, the push title, from a person named
     * by the subtitle. It registers a long-lived dynamic shortcut for that person and returns the
     * notification before any image has loaded. Two Glide loads follow. The big Android 12 image
     * goes to ConversationMessageTarget. The contact icon, once loaded, leads to a replacement
     * shortcut that carries the icon as its picture.
     */
    private fun getConversionStyleNotification(
        ctx: Context, builder: NotificationCompat.Builder, data: PushData
    ): Notification {
        val subtitle = data.getSubtitle()
        val name: CharSequence = if (TextUtils.isEmpty(subtitle)) "Daily Digest" else subtitle
        // The same Person instance serves as the MessagingStyle user, the sender of the message
        // and the person on each shortcut. So all of them show the same name as the shortcut
        // labels.
        val person = Person.Builder()
            .setName(name)
            .setIcon(null)
            .setUri(null)
            .setKey(null)
            .setBot(false)
            .setImportant(true)
            .build()
        val message = MessagingStyle.Message(data.getTitle(), System.currentTimeMillis(), person)

        val styleCompat = MessagingStyle(person)
        styleCompat.conversationTitle = data.getTitle()

        // keep at most 25 messages
        val messages = styleCompat.messages
        messages.add(message)
        if (messages.size > 25) {
            messages.removeAt(0)
        }

        // Example: pushId "abc" gives the prefix followed by abc. A null or empty pushId uses the
        // current milliseconds instead. Two such pushes in the same millisecond share an id, and
        // the second overwrites the first one's map entry and shortcut.
        val shortcutId = if (!TextUtils.isEmpty(data.pushId)) {
            NOTIFICATION_SHORTCUT_ID_PRE + data.pushId
        } else {
            NOTIFICATION_SHORTCUT_ID_PRE + System.currentTimeMillis()
        }
        // The label is never empty at this point, because name falls back to "Daily Digest"; build()
        // throws on an empty label or no intent.
        // The locus id is the shortcut id, so the conversation and its shortcut stay linked by the
        // same value.
        // Long-lived shortcuts are what let the system treat the notification as a conversation.
        val shortcutInfo = ShortcutInfoCompat.Builder(ctx, shortcutId)
            .setShortLabel(name)
            .setLongLabel(name)
            .setPersons(arrayOf(person))
            .setIntents(arrayOf(Intent(ctx, HomeActivity::class.java).setAction("action")))
            .setRank(1)
            .setLocusId(LocusIdCompat(shortcutId))
            .setLongLived(true)
            .build()
        ShortcutManagerCompat.pushDynamicShortcut(ctx, shortcutInfo)

        // Title, text and ticker are set next to the style. Views that do not render
        // MessagingStyle still show the sender and the title.
        builder.setContentTitle(name)
        builder.setContentText(data.getTitle())
        builder.setStyle(styleCompat)
        builder.setTicker(data.getTitle())
        builder.setShortcutId(shortcutId)
        // build() runs before either image request starts. The caller posts this object, and the
        // conversation target and the map both receive the same instance.
        val noti = builder.build()

        // load large image
        val largeImg = getImageUrl(ctx, data.image, TYPE_IMAGE_ANDROID_12_BIG, data.showTrace, data.pushId)
        // The listener only logs failures. Returning false lets Glide still deliver the result or
        // the failure to the target passed to into().
        val largeImgRequest = Glide.with(ctx)
            .asBitmap()
            .load(largeImg)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    first: Boolean
                ): Boolean {
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    first: Boolean
                ): Boolean {
                    logNotificationImageFailed(data, e, largeImg)
                    return false
                }
            })
        // into() starts the load asynchronously. The target receives the built notification,
        // shortcut id, style, person and push data for its later update.
        largeImgRequest.into(
            ConversationMessageTarget(
                ctx, noti, shortcutId, styleCompat, person, data
            )
        )

        // load icon
        val contactIconRequest = Glide.with(ctx)
            .asBitmap()
            .load(getImageUrl(ctx, data.contactIcon, TYPE_IMAGE_SMALL, data.showTrace, data.pushId))

        // Glide's shared no-transform options, created once for every contact-icon request.
        contactIconRequest.apply(RequestOptions.noTransformation())
            .addListener(object : RequestListener<Bitmap> {
                // This logs the raw contactIcon value, not the sized URL that was actually
                // requested.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    first: Boolean
                ): Boolean {
                    logNotificationImageFailed(data, e, data.contactIcon)
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource,
                    first: Boolean
                ): Boolean {
                    if (resource != null) {
                        // Same id, labels, person, intent and locus id as the first shortcut, plus
                        // the loaded bitmap as its icon. Pushing it replaces the earlier shortcut.
                        val shortcutInfo = ShortcutInfoCompat.Builder(ctx, shortcutId)
                            .setShortLabel(name)
                            .setLongLabel(name)
                            .setPersons(arrayOf(person))
                            .setIntents(arrayOf(
                                Intent(
                                    ctx, HomeActivity::class.java
                                ).setAction("action")
                            ))
                            .setRank(1)
                            .setIcon(IconCompat.createWithBitmap(resource))
                            .setLocusId(LocusIdCompat(shortcutId))
                            .setLongLived(true)
                            .build()

                        // Runs on the main thread. With noti null and this info,
                        // updateConversationNotification stores the info, republishes the shortcut
                        // and reposts the stored notification.
                        MainThreadHandler.post(Runnable {
                            updateConversationNotification(
                                ctx, data, shortcutId, null, shortcutInfo
                            )
                        })
                    }
                    // Returning true tells Glide the resource is consumed. The submit() below has
                    // no view target anyway. Int.MIN_VALUE is Glide's SIZE_ORIGINAL, so the icon
                    // loads at its source size. The future that submit() returns is not kept.
                    return true
                }
            }).submit(Int.MIN_VALUE, Int.MIN_VALUE)

        // The entry is written only after both loads have started. updateConversationNotification
        // returns without doing anything when the id has no entry, so an update has to arrive
        // after this put to have an effect.
        shortcutNoficationMap[shortcutId] = Pair(noti, shortcutInfo)
        return noti
    }

    /**
     * The custom style used below Android 12 when the maker is not on the system-style list. It
     * builds a normal-size and a large RemoteViews layout, both filled by initRemoteView, and
     * builds the notification at once. The default-size image is loaded into
     * CustomNotificationTarget with its last flag set to false.
     */
    private fun getCustomNotification(
        context: Context, builder: NotificationCompat.Builder, data: PushData
    ): Notification {
        val remoteView = RemoteViews(context.packageName, R.layout.notification_custom_normal)
        initRemoteView(remoteView, context, data)
        if ("native_video" == data.rtype) {
            remoteView.setViewVisibility(R.id.kMCustomLayoutPlayIcon, View.VISIBLE)
        }
        // A SYSTEM background color hides the gradient view on the small layout only. The large
        // layout keeps its gradient.
        if (data.backgroundColor == PushData.BackgroundColor.SYSTEM) {
            remoteView.setViewVisibility(R.id.GradientView, View.GONE)
        }
        builder.setCustomContentView(remoteView)
        val imgUrl = getImageUrl(context, data.image, TYPE_IMAGE_DEFAULT, data.showTrace, data.pushId)
        val bigRemoteView = RemoteViews(context.packageName, R.layout.notification_custom_large_new)
        initRemoteView(bigRemoteView, context, data)
        if ("native_video" == data.rtype) {
            bigRemoteView.setViewVisibility(R.id.kMCustomLayoutPlayIcon, View.VISIBLE)
        }

        builder.setCustomBigContentView(bigRemoteView)
        val noti = builder.build()
        val notiBundleTarget = CustomNotificationTarget(
            context, noti, R.id.kMCustomNormalLayoutIcon, R.id.kMCustomLayoutLeftIcon,
            data, false
        )
        val request = Glide.with(context)
            .asBitmap()
            .load(imgUrl)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    first: Boolean
                ): Boolean {
                    logNotificationImageFailed(data, e, imgUrl)
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, first: Boolean
                ): Boolean {
                    return false
                }
            })
        request.into(notiBundleTarget)
        return noti
    }

    /**
     * The Android 12 and later custom style. The collapsed view comes from
     * getCustomNotificationRemoteView. It doubles as the heads-up view only when popStyle is v1
     * and the device is interactive. In every other case plain title and text are set, so the
     * standard heads-up template has something to show.
     */
    private fun getCustomNotificationOnAndroid12(
        context: Context, builder: NotificationCompat.Builder, data: PushData
    ): Notification {

        val remoteView = getCustomNotificationRemoteView(context, builder, data)

        // isInteractive reports whether the device is ready for user interaction, normally meaning
        // the screen is on. It is read once, when the notification is built.
        val isScreenOn = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

        if (CUSTOM_POP_STYLE_V1 == data.popStyle && isScreenOn) {
            builder.setCustomHeadsUpContentView(remoteView)
        } else {
            // The content title is the raw title field, while the content text is getTitle(). This
            // differs from getConversionStyleNotification, which uses the subtitle-based name as
            // its title.
            builder.setContentTitle(data.title)
            builder.setContentText(data.getTitle())
        }

        // DecoratedCustomViewStyle keeps the system header, small icon and action row around both
        // custom views set after it.
        builder.setStyle(DecoratedCustomViewStyle())
        builder.setCustomContentView(remoteView)

        val imgUrl = getImageUrl(context, data.image, TYPE_IMAGE_ANDROID_12_BIG, data.showTrace, data.pushId)

        val bigRemoteView = RemoteViews(context.packageName, R.layout.notification_custom_big_android_12)
        initRemoteView(bigRemoteView, context, data)

        if ("native_video" == data.rtype) {
            bigRemoteView.setViewVisibility(R.id.kMCustomLayoutPlayIcon, View.VISIBLE)
        }

        builder.setCustomBigContentView(bigRemoteView)
        val noti = builder.build()
        // Same views and target class as in getCustomNotification, but with the last flag set to
        // true here.
        val notiBundleTarget = CustomNotificationTarget(
            context,
            noti,
            R.id.kMCustomNormalLayoutIcon,
            R.id.kMCustomLayoutLeftIcon,
            data,
            true
        )

        val request = Glide.with(context)
            .asBitmap()
            .load(imgUrl)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    first: Boolean
                ): Boolean {
                    logNotificationImageFailed(data, e, imgUrl)
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    first: Boolean
                ): Boolean {
                    return false
                }
            })

        request.into(notiBundleTarget)
        return noti
    }

    /**
     * Picks a collapsed layout from the feature flags, custom_style, the manufacturer and the SDK
     * level, then fills in its text. The flags come first: the right-layout flag or style v2, then
     * the left flag or left_img, and only then the style itself. Large-image styles return early,
     * with time, bold subtitle and body in separate views. Every other layout gets one title view
     * that may combine a bold subtitle, the time and the title.
     */
    private fun getCustomNotificationRemoteView(
        context: Context, builder: NotificationCompat.Builder, data: PushData
    ): RemoteViews {
        val layoutId: Int =
            if (AdFeatureFlag.NOTIFICATION_CUSTOM_UI_RIGHT.isEnabled || CUSTOM_NOTIFICATION_VERSION == data.custom_style) {
                // For the manufacturer named here, SDK above 33 takes the right-hand layout,
                // exactly 33 the v2 layout, and lower levels the base one. Other makers always get
                // the generic Android 12 layout.
                if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        R.layout.notification_custom_version_android_12_samsung_right
                    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                        R.layout.notification_custom_version_android_12_samsung_v2
                    } else R.layout.notification_custom_version_android_12_samsung
                } else R.layout.notification_custom_version_android_12
            } else if (AdFeatureFlag.NOTIFICATION_CUSTOM_UI_LEFT.isEnabled || CUSTOM_NOTIFICATION_LEFT_IMAGE == data.custom_style) {
                if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        R.layout.notification_custom_left_image_android_12_samsung_v2
                    } else R.layout.notification_custom_left_image_android_12_samsung
                } else R.layout.notification_custom_left_image_android_12
            } else {
                // single_line, v3 and large_img map to their own layouts. Any other value,
                // including large_img_single_line and an empty style, uses the same-background
                // large-image layout. The v2 and left_img styles never reach this when, because
                // the branches above catch them.
                when (data.custom_style) {
                    CUSTOM_NOTIFICATION_SINGLE_LINE -> R.layout.notification_custom_single_line
                    CUSTOM_NOTIFICATION_VERSION_V3 -> if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) R.layout.notification_custom_version_android_12_samsung_right else R.layout.notification_custom_normal_v3
                    CUSTOM_NOTIFICATION_LARGE_IMAGE -> if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) R.layout.notification_custom_large_image else R.layout.notification_custom_large_image_same_background
                    else -> R.layout.notification_custom_large_image_same_background
                }
            }

        val remoteViews = RemoteViews(context.packageName, layoutId)
        var subtitle = data.getSubtitle()
        val title = data.getTitle()
        // From SDK 33 on, an empty subtitle becomes the app name, so the code below always has one
        // to show. Below 33 it stays empty and drops out of the title.
        if (TextUtils.isEmpty(subtitle) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            subtitle = context.getString(R.string.notification_app_name)
        }

        // This uses contains, not equals, so both large_img and large_img_single_line take this
        // early-return branch.
        if (data.custom_style.contains(CUSTOM_NOTIFICATION_LARGE_IMAGE)) {
            val timestamp = System.currentTimeMillis()
            val dateFormat = TimeFormatter.shortTimeFormatter
            // This is the current time in the locale's short format. The AbsoluteSizeSpan with dip
            // set to true draws it at 10 dp.
            val time: CharSequence = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(timestamp))
            val spannableStringTime: Spannable = SpannableString(time)
            spannableStringTime.setSpan(
                AbsoluteSizeSpan(10, true), 0,
                spannableStringTime.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            remoteViews.setTextViewText(R.id.kMCustomLargeTextTime, spannableStringTime)

            val spannableStringBold: Spannable = SpannableString(subtitle)
            spannableStringBold.setSpan(
                StyleSpan(Typeface.BOLD), 0,
                subtitle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            remoteViews.setTextViewText(R.id.kMCustomLargeTextTitle, spannableStringBold)
            remoteViews.setTextViewText(R.id.kMCustomLargeTextNews, title)

            // colorFont is hex without the leading #. An unparsable value makes parseColor throw
            // IllegalArgumentException, which is caught here, and the three views keep their
            // layout colors.
            try {
                if (!TextUtils.isEmpty(data.colorFont)) {
                    val color = Color.parseColor("#" + data.colorFont)
                    remoteViews.setTextColor(R.id.kMCustomLargeTextTitle, color)
                    remoteViews.setTextColor(R.id.kMCustomLargeTextTime, color)
                    remoteViews.setTextColor(R.id.kMCustomLargeTextNews, color)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return remoteViews
        }

        // Example at SDK 33, subtitle "Local", title "Road closed": the view shows bold Local, two
        // spaces, the 10 dp time, a newline, then Road closed. Below 33 on the manufacturer
        // checked here, the bold subtitle goes to the builder's sub-text and the view shows only
        // the title. Below 33 elsewhere, it shows bold subtitle, two spaces, an empty hint, a
        // newline and the title.
        var updatedSubtitle = subtitle
        var hint: CharSequence = ""
        var updatedTitle: CharSequence? = title
        if (!TextUtils.isEmpty(updatedSubtitle)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val timestamp = System.currentTimeMillis()
                val dateFormat = TimeFormatter.shortTimeFormatter
                val time: CharSequence = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(timestamp))
                val spannableStringTime: Spannable = SpannableString(time)
                // hint refers to the same Spannable object, so the size span set on the next line
                // still applies to it.
                hint = spannableStringTime
                spannableStringTime.setSpan(
                    AbsoluteSizeSpan(10, true), 0,
                    spannableStringTime.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } else if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
                val spannableStringBold: Spannable = SpannableString(updatedSubtitle)
                spannableStringBold.setSpan(
                    StyleSpan(Typeface.BOLD), 0,
                    updatedSubtitle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // setSubText puts the subtitle in the system header. It is then blanked so it does
                // not also appear in the title view.
                builder.setSubText(spannableStringBold)
                updatedSubtitle = ""
            }
        } else {
            // With no subtitle, the title view shows the title alone, with no time.
            updatedSubtitle = ""
        }
        if (!TextUtils.isEmpty(updatedSubtitle)) {
            val spannableStringBold: Spannable = SpannableString(updatedSubtitle)
            spannableStringBold.setSpan(
                StyleSpan(Typeface.BOLD), 0,
                updatedSubtitle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            updatedTitle = SpannableStringBuilder()
                .append(spannableStringBold)
                .append("  ")
                .append(hint)
                .append("\n")
                .append(title)
        }
        remoteViews.setTextViewText(R.id.kMCustomLayoutTitle, updatedTitle)

        try {
            if (!TextUtils.isEmpty(data.colorFont)) {
                val color = Color.parseColor("#" + data.colorFont)
                remoteViews.setTextColor(R.id.kMCustomLayoutTitle, color)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return remoteViews
    }

    /**
     * Passes -1 for both target sizes. On SDK 29 (Q) only, it swaps the WEBP format value for the
     * JPEG one in the URL text. replace() changes every occurrence of that value, anywhere in the
     * string.
     */
    @JvmStatic
    fun getImageUrl(ctx: Context, url: String?, type: Int, useTrace: Boolean, pushId: String?): String? {
        val imageUrl = getImageUrl(ctx, url, type, -1, -1, useTrace, pushId)
        if (imageUrl != null && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            return imageUrl.replace(ImageFormat.WEBP.value, ImageFormat.JPEG.value)
        }
        return imageUrl
    }

    /**
     * The output size is the background bitmap's own size. The five-argument overload takes height
     * before width.
     */
    @JvmStatic
    fun overlayBitmaps(bitmap: Bitmap, overlay: Bitmap, ratio: Int): Bitmap {
        return overlayBitmaps(bitmap, overlay, ratio, bitmap.height, bitmap.width)
    }

    /**
     * The size comes from dimension resources chosen by type. The default type uses the padding
     * and icon-width dimensions, the small type is a square at icon width, and the two Android 12
     * types use their large-icon dimensions. Traced pushes go through ImageUrls.getPushImageUrl
     * with the push id, others through ImageUrlHelper.buildImageUrl. An unknown type, or a context
     * with no resources, falls through to the unsized URL.
     */
    @JvmStatic
    fun getImageUrl(
        ctx: Context, url: String?, type: Int, targetWidth: Int, targetHeight: Int,
        useTrace: Boolean, pushId: String?
    ): String? {
        if (ctx.resources != null) {
            if (type == TYPE_IMAGE_DEFAULT) {
                val whiteWidth = DisplayUtils.dimenPx(R.dimen.notification_left_icon_padding)
                val whiteHeight = DisplayUtils.dimenPx(R.dimen.notification_left_icon_width)
                return if (useTrace) {
                    ImageUrls.getPushImageUrl(
                        url, pushId,
                        whiteWidth, whiteHeight, targetWidth, targetHeight
                    )
                } else ImageUrlHelper.buildImageUrl(
                    12, whiteWidth, whiteHeight, targetWidth, targetHeight, url
                )
            } else if (type == TYPE_IMAGE_SMALL) {
                val width = DisplayUtils.dimenPx(R.dimen.notification_left_icon_width)
                return if (useTrace) {
                    ImageUrls.getPushImageUrl(url, pushId, width, width, targetWidth, targetHeight)
                } else ImageUrlHelper.buildImageUrl(
                    12, width, width, targetWidth, targetHeight,
                    url
                )
            } else if (type == TYPE_IMAGE_ANDROID_12_SQUARE) {
                val whiteWidth = DisplayUtils.dimenPx(R.dimen.notification_large_icon_size_android_12)
                val whiteHeight = DisplayUtils.dimenPx(R.dimen.notification_large_icon_size_android_12)
                return if (useTrace) {
                    ImageUrls.getPushImageUrl(
                        url, pushId,
                        whiteWidth, whiteHeight, targetWidth, targetHeight
                    )
                } else ImageUrlHelper.buildImageUrl(
                    12, whiteWidth, whiteHeight, targetWidth, targetHeight, url
                )
            } else if (type == TYPE_IMAGE_ANDROID_12_BIG) {
                val whiteWidth = DisplayUtils.dimenPx(R.dimen.notification_large_icon_width_android_12)
                val whiteHeight = DisplayUtils.dimenPx(R.dimen.notification_large_icon_size_android_12)
                return if (useTrace) {
                    ImageUrls.getPushImageUrl(
                        url, pushId,
                        whiteWidth, whiteHeight, targetWidth, targetHeight
                    )
                } else ImageUrlHelper.buildImageUrl(
                    12, whiteWidth, whiteHeight, targetWidth, targetHeight, url
                )
            }
        }
        return if (useTrace) {
            // On this path useTrace requires a non-null pushId. The !! throws NullPointerException
            // otherwise.
            ImageUrls.buildPushImageUrl(url, 21, pushId!!, 0, 0, -1, -1)
        } else ImageUrlHelper.getImageUrl(21, url)
    }

    /**
     * Returns a new width by height bitmap. The background is center-cropped to fill it, and the
     * overlay is scaled to a square of min(width, height) / ratio and drawn centered. Example: 300
     * by 200 with ratio 4 gives a 50 px overlay drawn at (125, 75). A ratio of 0 throws
     * ArithmeticException. A ratio larger than the shorter side gives size 0, which
     * createScaledBitmap rejects.
     */
    @JvmStatic
    fun overlayBitmaps(bitmap: Bitmap, overlay: Bitmap, ratio: Int, height: Int, width: Int): Bitmap {
        val overlaySize = Math.min(height, width) / ratio
        val result = Bitmap.createBitmap(width, height, bitmap.config)
        val scaledOverlay = Bitmap.createScaledBitmap(overlay, overlaySize, overlaySize, true)
        val canvas = Canvas(result)
        canvas.drawBitmap(cropCenterBitmap(bitmap, width, height), 0.0f, 0.0f, null)
        val paint = Paint()
        paint.setAntiAlias(true)
        paint.setFilterBitmap(true)
        paint.setDither(true)
        // draw the overlay centered on the cropped background
        canvas.drawBitmap(scaledOverlay, (width - overlaySize) / 2.0f, (height - overlaySize) / 2.0f, paint)
        return result
    }

    // scales the bitmap to cover width x height and keeps its center
    private fun cropCenterBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val targetWidth = width.toFloat()
        val widthScale = targetWidth / bitmap.width
        val targetHeight = height.toFloat()
        // The larger of the two scales makes the image cover the target. Example: a 100 by 50
        // source into 200 by 200 has scales 2 and 4. Scale 4 gives 400 by 200, shifted by (200 -
        // 400) / 2 = -100 in x and 0 in y, so the middle 200 columns remain.
        val scale = Math.max(widthScale, targetHeight / bitmap.height)
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        matrix.postTranslate(
            (targetWidth - bitmap.width * scale) / 2.0f,
            (targetHeight - bitmap.height * scale) / 2.0f
        )
        // The cropped bitmap is always ARGB_8888, whatever the source's config. overlayBitmaps
        // draws it onto a bitmap with the source's config.
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint()
        paint.setAntiAlias(true)
        paint.setFilterBitmap(true)
        paint.setDither(true)
        canvas.drawBitmap(bitmap, matrix, paint)
        return result
    }

    /**
     * Returns null, after logging a reason, when rtype is empty, there is no launch intent, the
     * notification service is missing, or no channel exists for the computed id. It also returns
     * null when the dialog fallback cannot get an intent. Dialog pushes that do show a dialog, and
     * discussion pushes, return before the style choice at the end.
     */
    @JvmStatic
    fun getNotification(context: Context, data: PushData): Notification? {
        if (TextUtils.isEmpty(data.rtype)) {
            PushTrackHelper.logNotificationShowingFailed(data, "empty_rtype")
            return null
        }

        val intent = PushUtil.getLaunchPendingIntent(context, data)
        if (intent == null) {
            PushTrackHelper.logNotificationShowingFailed(data, "empty_intent")
            return null
        }

        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager?
        if (notificationManager == null) {
            PushTrackHelper.logNotificationShowingFailed(data, "empty_manager")
            return null
        }

        // Example: reason "local" with channelImportance 3 gives the prefix plus local_3. A
        // non-empty reasonSound then replaces the whole id with the prefix plus the sound name. A
        // null reason leaves just the prefix.
        var channelId = "news_break_"
        if (data.reason != null) {
            channelId += data.reason
            if (data.channelImportance > 0) {
                channelId = channelId + "_" + data.channelImportance
            }
        }
        if (!TextUtils.isEmpty(data.reasonSound)) {
            channelId = "news_break_${data.reasonSound}"
        }

        // Which createNotificationChannels overload runs depends on the importance fields. In
        // every case the channel is then looked up again by channelId below.
        if (data.channelImportance > 0) {
            // 根据 channel Importance 创建推送样式
            PushUtil.createNotificationChannels(
                notificationManager, data,
                channelId
            )
        } else {
            // 根据 importance 的值，创建相应的推送样式
            val importance = data.importance
            if (importance == -1) {
                PushUtil.createNotificationChannels(
                    notificationManager, data,
                    null
                )
            } else {
                PushUtil.createNotificationChannels(
                    notificationManager, channelId, importance
                )
            }
        }

        // A missing channel stops the build. A channel the user turned off (IMPORTANCE_NONE) is
        // only logged, and the notification is still built.
        val channel = notificationManager.getNotificationChannel(channelId)
        if (channel == null) {
            PushTrackHelper.logNotificationShowingFailed(data, "wrong_channel")
            return null
        } else if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
            PushTrackHelper.logNotificationShowingFailed(data, "disable_sys_channel")
        }

        val builder = NotificationCompat.Builder(context, channelId)
        builder.setContentIntent(intent)
        val defaultTitle = if (TextUtils.isEmpty(data.title)) {
            context.getString(R.string.notification_app_name)
        } else data.title

        // A NoSuchFieldError from setDefaults is swallowed, so the build goes on without these
        // defaults.
        try {
            builder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
        } catch (e: NoSuchFieldError) {
        }

        // Overwrites data.hasSound with the user's current sound preference before it is read on
        // the next line.
        data.hasSound = isUserNeedSoundAndVibrate
        if (data.hasSound && !data.silent) { // 需要打开提示音,震动
            builder.setVibrate(VIBRATE_PATTERN)
            builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        } else {
            builder.setSound(null)
            builder.setVibrate(NO_VIBRATE_PATTERN) // 已经关闭提示音，不显示震动
        }

        // setSilent stops the notification from alerting. It also applies during quiet hours, to
        // inner pushes and to silent pushes, even when sound and vibration were set above.
        if (!isUserNeedSoundAndVibrate || isUserNeedNoDisturb || data.isInner || data.silent) {
            builder.setSilent(true)
        }

        setupNotificationIcon(builder, context)

        if (!TextUtils.isEmpty(data.iconColor)) {
            try {
                builder.setColor(Color.parseColor(data.iconColor))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        builder.setVisibility(Notification.VISIBILITY_PUBLIC)
        builder.setContentTitle(defaultTitle)
        builder.setContentText(data.getTitle())

        val timestamp = NotificationTimeHandler.getWhenTime(data)
        builder.setWhen(timestamp)
        builder.setShowWhen(NotificationTimeHandler.shouldShowWhen(data))

        builder.setAutoCancel(true)
        // The delete intent from PushLaunchIntentBuilder fires when the user dismisses the
        // notification. Auto-cancel removes it once it is tapped.
        builder.setDeleteIntent(PushLaunchIntentBuilder.getClearNotificationIntent(context, data))
        builder.setOnlyAlertOnce(false)

        // importance maps to the pre-channel priority. -1 and any unknown value give MAX, and 0 to
        // 3 step up from MIN to HIGH. Inner pushes are reset to DEFAULT a few lines below,
        // whatever is chosen here.
        when (data.importance) {
            -1 -> builder.setPriority(Notification.PRIORITY_MAX)
            0 -> builder.setPriority(Notification.PRIORITY_MIN)
            1 -> builder.setPriority(Notification.PRIORITY_LOW)
            2 -> builder.setPriority(Notification.PRIORITY_DEFAULT)
            3 -> builder.setPriority(Notification.PRIORITY_HIGH)
            else -> builder.setPriority(Notification.PRIORITY_MAX)
        }

        // Without a groupId, each push forms its own group keyed by its pushId.
        val groupId = data.groupId
        if (groupId != null) {
            builder.setGroup(groupId)
        } else {
            builder.setGroup(data.pushId)
        }
        if (data.isInner) {
            builder.setPriority(Notification.PRIORITY_DEFAULT)
        }
        // For heads-up pushes, the launch intent is also the full-screen intent, with the
        // high-priority flag set to true.
        if (data.headsup) {
            builder.setFullScreenIntent(intent, true)
        }

        // Configured buttons take precedence, and any whose label comes back empty is skipped.
        // Only news pushes with no buttons at all get the default share action with its icon.
        if (data.actionButtons != null && !data.actionButtons.isEmpty()) {
            for (i in 0 until data.actionButtons.size) {
                val action = data.actionButtons[i]
                val actionButtonStr = ActionButtonConfig.getActionButtonStr(context, data, action)
                if (!TextUtils.isEmpty(actionButtonStr)) {
                    val pendingIntent = PushUtil.getLaunchPendingIntent(context, data, action)
                    builder.addAction(NotificationCompat.Action(0, actionButtonStr, pendingIntent))
                }
            }
        } else if ("news" == data.rtype) {
            val actionStr = context.getString(R.string.notification_action_share)
            val pendingIntent = PushUtil.getLaunchPendingIntent(context, data, "share")
            builder.addAction(NotificationCompat.Action(R.drawable.share_white_24dp, actionStr, pendingIntent))
        }

        // && binds tighter than ||, so soft-dialog pushes count only when the flag is on, while
        // multi-dialog pushes always count. When a dialog is allowed, it opens through a
        // full-screen intent and the method returns at once, skipping all style builders. When it
        // is not allowed, the push becomes SMALL_IMAGE and continues.
        if (PushData.STYLE.MULTI_DIALOG == data.style ||
            AdFeatureFlag.NORMAL_DIALOG_UPDATE.isEnabled && PushData.STYLE.SOFT_DIALOG == data.style
        ) {
            if (!MultiDialogUtils.shouldShowDialog(context, data.dialogLimit, data)) {
                data.style = PushData.STYLE.SMALL_IMAGE

                // The launch intent is fetched again after data.style changes, because it is built
                // from data. A null result aborts the whole notification.
                val dialogPendingIntent = PushUtil.getLaunchPendingIntent(context, data)
                if (dialogPendingIntent != null) {
                    builder.setContentIntent(dialogPendingIntent)
                } else {
                    return null
                }
            } else {
                builder.setFullScreenIntent(MultiDialogUtils.getDialogPushIntent(context, data), true)

                // The stored show count rises by one unless bypassDialogLimit is set, so a count
                // of 2 becomes 3. The last-show day is written in every case.
                val times = PreferenceStore.getInt(0, "multi_dialog_push_show_times")
                if (data.bypassDialogLimit == false) {
                    PreferenceStore.putInt(times + 1, "multi_dialog_push_show_times")
                }
                // Only DAY_OF_YEAR (1 to 366) is stored, without the year.
                val today = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
                PreferenceStore.putInt(today, "multi_dialog_push_last_day")

                return builder.build()
            }
        }

        // The system style takes priority on the listed makers and for SYSTEM_STYLE pushes. From
        // SDK 31 the branches below choose, and below 31 the older custom layout is used.
        var notification: Notification?
        notification = if (isSystemStyle || data.style == PushData.STYLE.SYSTEM_STYLE) {
            getSystemStyleNotification(context, builder, data)

        } else if (isAndroid12Style) {
            val layout = data.style
            // Discussion pushes with at least five comment author names return
            // DiscussNotification's result directly, so notification is never assigned for them.
            if (layout == PushData.STYLE.DISCUSSION_PUSH &&
                data.commentAuthorNames != null && data.commentAuthorNames.size >= 5
            ) {
                return DiscussNotification.getNotificationView(context, builder, data)
            } else if (data.conversionStyle) {
                getConversionStyleNotification(context, builder, data)
            } else if (PushData.STYLE.CUSTOM_ANDROID_12 == data.style ||
                CUSTOM_STYLE_LIST.contains(data.custom_style)
            ) {
                getCustomNotificationOnAndroid12(context, builder, data)
            } else if (AdFeatureFlag.NOTIFICATION_CUSTOM_UI_RIGHT.isEnabled ||
                AdFeatureFlag.NOTIFICATION_CUSTOM_UI_LEFT.isEnabled
            ) {
                getCustomNotificationOnAndroid12(context, builder, data)
            } else {
                getSystemStyleNotification(context, builder, data)
            }
        } else {
            // Reached below SDK 31 only for makers that are not on the system-style list.
            getCustomNotification(context, builder, data)
        }
        return notification
    }

    /**
     * Builds a group summary for data.groupId. It is silent, so only the child notifications
     * alert. Its channel id uses the reason alone, without the importance or reasonSound parts
     * that getNotification adds, so it can differ from the child's channel.
     */
    @JvmStatic
    fun getSummaryNotification(context: Context, data: PushData): Notification {
        var channelId = "news_break_"
        if (data.reason != null) {
            channelId += data.reason
        }

        var color = context.resources.getColor(R.color.notification_color)
        // iconColor is parsed as given, with its own #, unlike colorFont, which gets a # prefixed.
        // An invalid value keeps the resource color.
        if (!TextUtils.isEmpty(data.iconColor)) {
            try {
                color = Color.parseColor(data.iconColor)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_notify)
        notificationBuilder.setColor(color)
        val summaryStyle = NotificationCompat.BigTextStyle().setSummaryText(data.groupName)
        notificationBuilder.setStyle(summaryStyle)
        notificationBuilder.setSilent(true)
        notificationBuilder.setGroup(data.groupId)
        notificationBuilder.setGroupSummary(true)
        return notificationBuilder.build()
    }

    /**
     * Remote config picks the icon variant. An empty value, or SDK below 33, gives v0. The values
     * v1 to v4 are kept only on allowed models, and other models get v4 instead, so "v2" on an
     * unlisted model returns "v4". Any other value gives v0.
     */
    private fun getNotificationIconByAB(): String {
        val iconIndex = RemoteConfig.PopupConfigStore.getString("android_push_new_icon", "")
        if (TextUtils.isEmpty(iconIndex) || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return "v0"
        }
        when (iconIndex) {
            "v1", "v2", "v3", "v4" -> {
                if (allowNewNotificationIcon()) return iconIndex
                return "v4"
            }
            else -> return "v0"
        }
    }

    @JvmStatic
    fun allowNewNotificationIcon(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && allowNewNotificationIconArray.contains(Build.MODEL)
    }

    /**
     * v2 is the only variant with its own color. v0 and unknown values share the default icon and
     * color.
     */
    private fun setupNotificationIcon(builder: NotificationCompat.Builder, context: Context) {
        when (NotificationHelper.getNotificationIconByAB()) {
            "v1" -> {
                builder.setSmallIcon(R.drawable.ic_stat_notify_v1)
                builder.setColor(context.resources.getColor(R.color.notification_color))
            }
            "v2" -> {
                builder.setSmallIcon(R.drawable.ic_stat_notify_v2)
                builder.setColor(context.resources.getColor(R.color.notification_color_v2))
            }
            "v3" -> {
                builder.setSmallIcon(R.drawable.ic_stat_notify_v3)
                builder.setColor(context.resources.getColor(R.color.notification_color))
            }
            "v4" -> {
                builder.setSmallIcon(R.drawable.ic_stat_notify_v4)
                builder.setColor(context.resources.getColor(R.color.notification_color))
            }
            "v0" -> {
                builder.setSmallIcon(R.drawable.ic_stat_notify)
                builder.setColor(context.resources.getColor(R.color.notification_color))
            }
            else -> {
                builder.setSmallIcon(R.drawable.ic_stat_notify)
                builder.setColor(context.resources.getColor(R.color.notification_color))
            }
        }
    }

    /**
     * Shows the subtitle as the title and the title as both the text and the big text. It builds
     * before loading and hands the Android 12 big image to SystemNotificationTarget.
     * getNotification also uses it below SDK 31 on system-style makers.
     */
    private fun getSystemStyleNotification(
        context: Context, builder: NotificationCompat.Builder, data: PushData
    ): Notification {
        builder.setContentTitle(data.getSubtitle())
        builder.setContentText(data.getTitle())
        val bigTextStyle = BigTextStyle()
        bigTextStyle.bigText(data.getTitle())
        builder.setStyle(bigTextStyle)
        val noti = builder.build()

        val imgUrl = getImageUrl(context, data.image, TYPE_IMAGE_ANDROID_12_BIG, data.showTrace, data.pushId)
        val notiBundleTarget = SystemNotificationTarget(
            context, noti, data
        )
        val request = Glide.with(context)
            .asBitmap()
            .load(imgUrl)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    first: Boolean
                ): Boolean {
                    logNotificationImageFailed(data, e, imgUrl)
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, first: Boolean
                ): Boolean {
                    return false
                }
            })
        request.into(notiBundleTarget)
        return noti
    }

    /**
     * Fills the views shared by the custom layouts. The subtitle is set only when it is non-empty,
     * otherwise the layout's own text stays. It also sets the title with the optional colorFont,
     * up to three action buttons, and the alternate launchpad icon for the logo_v1 experiment.
     */
    private fun initRemoteView(remoteView: RemoteViews, context: Context, data: PushData) {
        val subTitle = data.getSubtitle()
        if (!TextUtils.isEmpty(subTitle)) {
            remoteView.setTextViewText(R.id.kMCustomLayoutSubTitle, subTitle)
        }

        remoteView.setTextViewText(R.id.kMCustomLayoutTitle, data.getTitle())
        try {
            if (!TextUtils.isEmpty(data.colorFont)) {
                val color = Color.parseColor("#" + data.colorFont)
                remoteView.setTextColor(R.id.kMCustomLayoutTitle, color)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Indexes 0 to 2 map to the three button views, and a fourth button ends the loop. A
        // button with an empty label leaves its view at the layout's default, and later buttons
        // keep their fixed slots instead of moving up.
        if (data.actionButtons != null && !data.actionButtons.isEmpty()) {
            for (i in 0 until data.actionButtons.size) {
                val btnId: Int
                if (i == 0) {
                    btnId = R.id.kMCustomLayoutAction1Btn
                } else if (i == 1) {
                    btnId = R.id.kMCustomLayoutAction2Btn
                } else if (i == 2) {
                    btnId = R.id.kMCustomLayoutAction3Btn
                } else {
                    break
                }
                val action = data.actionButtons[i]
                val actionButtonStr = ActionButtonConfig.getActionButtonStr(context, data, action)
                if (!TextUtils.isEmpty(actionButtonStr)) {
                    remoteView.setOnClickPendingIntent(
                        btnId, PushUtil.getLaunchPendingIntent(context, data, action)
                    )
                    remoteView.setTextViewText(btnId, actionButtonStr)
                    remoteView.setViewVisibility(btnId, View.VISIBLE)
                }
            }
        } else if ("news" == data.rtype) {
            // News pushes with no buttons show share in the first slot. Unlike the loop above, the
            // label here is set without checking whether it is empty.
            remoteView.setOnClickPendingIntent(
                R.id.kMCustomLayoutAction1Btn,
                PushUtil.getLaunchPendingIntent(context, data, "share")
            )
            remoteView.setViewVisibility(R.id.kMCustomLayoutAction1Btn, View.VISIBLE)
            remoteView.setTextViewText(
                R.id.kMCustomLayoutAction1Btn,
                ActionButtonConfig.getActionButtonStr(context, data, "share")
            )
        }

        if ("logo_v1" == data.exp) {
            remoteView.setImageViewResource(
                R.id.ic_launchpad, R.drawable.ic_notify_icon_v1
            )
        }
    }

    /**
     * S is API 31, Android 12. getNotification reads this on every call; it is not cached.
     */
    @JvmStatic
    val isAndroid12Style: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /**
     * Manufacturer names are matched ignoring case. getNotification always uses the system style
     * for these makers, whatever the SDK level.
     */
    @JvmStatic
    val isSystemStyle: Boolean
        get() = Build.MANUFACTURER.equals("xiaomi", ignoreCase = true) || Build.MANUFACTURER.equals("oppo", ignoreCase = true) || Build.MANUFACTURER.equals("vivo", ignoreCase = true) || Build.MANUFACTURER.equals("meizu", ignoreCase = true) || Build.MANUFACTURER.equals("smartisan", ignoreCase = true)

    /**
     * Quiet hours work in whole hours, from 23 to 7 by default, and apply only when enabled. When
     * from is at least end, the range wraps past midnight, and the first minute of the from hour
     * counts as not quiet. Example with 23 to 7: 02:30 is quiet, 23:00 is not, 23:01 is, and 07:00
     * is not. Equal from and end mark every hour as quiet except that first minute.
     */
    @JvmStatic
    val isUserNeedNoDisturb: Boolean
        get() {
            val c = Calendar.getInstance()
            val currentHour = c[Calendar.HOUR_OF_DAY]
            val currentMinute = c[Calendar.MINUTE]
            if (PreferenceStore.getBoolean("push_need_no_disturb", false)) {
                val fromHour = PreferenceStore.getInt(
                    23, "push_no_disturb_from_time"
                )
                val endHour = PreferenceStore.getInt(7, "push_no_disturb_to_time")
                if (fromHour >= endHour) {
                    return if (fromHour <= currentHour || currentHour < endHour) {
                        !(currentHour == fromHour && currentMinute == 0)
                    } else {
                        false
                    }
                } else if (fromHour <= currentHour && currentHour < endHour) {
                    return !(currentHour == fromHour && currentMinute == 0)
                }
            }
            return false
        }

    /**
     * Defaults to true when the preference has never been set.
     */
    @JvmStatic
    val isUserNeedSoundAndVibrate: Boolean
        get() = PreferenceStore.getBoolean("push_need_sound_and_vibrate", true)

    /**
     * Reports 200 when there is no exception or no HttpException among the root causes. Otherwise
     * it reports the status of the first HttpException found. Nothing is logged for a null or
     * empty url.
     */
    @JvmStatic
    fun logNotificationImageFailed(data: PushData, exception: GlideException?, url: String?) {
        var statusCode = 200
        if (exception != null) {
            val causes = exception.rootCauses
            for (cause in causes) {
                if (cause is HttpException) {
                    statusCode = cause.statusCode
                    break
                }
            }
        }
        url?.takeIf { it.isNotEmpty() }?.let {
            PushTrackHelper.logNotificationImageLoadFailed(data, it, statusCode)
        }
    }

    /**
     * channelId is the shortcut id used as the map key. info wins over noti. With info, the map
     * keeps the old notification, the new shortcut is published and the stored notification is
     * reposted. With only noti, that notification is stored and posted, and the stored shortcut is
     * published again. When both are null, or the id has no entry, nothing happens.
     */
    @JvmStatic
    fun updateConversationNotification(
        context: Context, data: PushData, channelId: String,
        noti: Notification?, info: ShortcutInfoCompat?
    ) {
        val pair = shortcutNoficationMap[channelId] ?: return

        if (info != null) {
            val infoPair = Pair(pair.first, info)
            shortcutNoficationMap[channelId] = infoPair

            // 更新 shortcut 快捷方式
            ShortcutManagerCompat.pushDynamicShortcut(context, info)
            PushUtil.notifyNotification(context, pair.first, data)
        } else if (noti != null) {
            val infoPair = Pair(noti, pair.second)
            shortcutNoficationMap[channelId] = infoPair

            // 更新通知栏推送
            ShortcutManagerCompat.pushDynamicShortcut(context, pair.second)
            PushUtil.notifyNotification(context, noti, data)
        }
    }
}
