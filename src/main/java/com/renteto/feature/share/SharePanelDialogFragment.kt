/*
 * Builds a bottom-sheet share panel that previews a ShareData item and lists tappable share
 * channels, then hands the chosen channel back to the hosting ShareAppActivity. A process-wide
 * map, filled by initShareChannelStatus, records which channels are available, and the list
 * builders read it to drop channels whose apps are not installed. newInstance packs the arguments
 * and onCreate reads them back. onCreateView inflates the layout lazily and calls initChannels to
 * fill the preview and the rows, and onCreateDialog can lock the sheet fully expanded. Story
 * channels first fetch an image URL through ShareImageApi, download it with Glide, save it to the
 * cache directory and share a copy of the data that points at that file.
 */
package com.renteto.feature.share

import flags.AdFeatureFlag
import bitmap.BitmapUtils
import app.config2.AppConfigHolder
import app.ui.binding.RelativeLayoutBinding
import databinding.ZenShareSheetLayoutBinding
import dispatchers.AppDispatchers
import app.work3.DisplayUtils
import config.RemoteConfig
import app.focus.AssetReader
import app.common.ui.ToastUtils
import com.renteto.infra.ui.ThemeManager
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.api.share.ShareImageApi
import com.renteto.data.GlobalDataCache
import com.renteto.data.ShareData
import com.renteto.infra.image.NBImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.commons.lang3.SerializationUtils
import java.io.File

/**
 * The host must be a ShareAppActivity, because onAttach casts to it. Instances must be created
 * through newInstance, because onCreate needs the serialized ShareData argument.
 */
class SharePanelDialogFragment : BottomSheetDialogFragment() {

    /**
     * Inflated on first read; createBinding uses the fragment's layoutInflater, and the first read
     * happens in onCreateView through initChannels.
     */
    private val binding by lazy { createBinding() }
    /**
     * Assigned from the binding inside initChannels; showLoading and hideLoading read it, and they
     * are reached only from row clicks, after the view exists.
     */
    private lateinit var pbLoading: ProgressBar
    /**
     * Set in onAttach. Inside this class the name refers to this field rather than to Fragment's
     * activity accessor, which is why the view-building code calls getActivity() explicitly.
     */
    private lateinit var activity: ShareAppActivity
    /**
     * Set in onCreate from the arguments; the preview code and every list builder read it.
     */
    private lateinit var shareData: ShareData
    private var shareChannelSelected: String? = null
    /**
     * Kept from onCreateDialog so that setFullScreen can reach the sheet's BottomSheetBehavior.
     */
    private lateinit var dialog: BottomSheetDialog
    /**
     * Evaluated once, when the fragment object is constructed, from the active account's user id.
     * When true, initChannels shows one frequency-sorted group; otherwise it shows the fixed
     * multi-group layout.
     */
    private val reorderIterm: Boolean =
        GlobalDataCache.getInstance().activeAccount.userId > 273153606



    companion object {
        const val TAG = "SharePanelDialogFragment"
        /**
         * Shared by all instances for the life of the process, in insertion order. A value of true
         * means the channel is available and false means its app was not found. An absent option
         * counts as available in ensureShareChannelItem. Until initShareChannelStatus runs the map
         * is empty, so no channel is dropped.
         */
        private val shareChannelMap: MutableMap<ShareAppOptionItem, Boolean> = LinkedHashMap()
        /**
         * When a ShareData's sourcePage equals this value, the Instagram story, story image and
         * Facebook story channels are left out.
         */
        private const val WEATHER_PAGE = "DalneLin Weather"
        private const val ARG_SHARE_CHANNEL_SELECTED = "arg_share_channel_selected"
        private const val ARG_SHARE_DATA = "arg_share_data"
        private const val ARG_IS_FULL_SCREEN = "is_full_screen"

        /**
         * Every value goes into the argument Bundle so the system can recreate the fragment with
         * the same data. The selected channel is stored as a Serializable String and read back
         * with getString in onCreate; the full-screen flag is read with getBoolean in
         * onCreateDialog.
         */
        @JvmStatic
        fun newInstance(
            shareData: ShareData,
            shareChannelSelected: String?,
            isFullScreen: Boolean
        ): SharePanelDialogFragment {
            val args = Bundle().apply {
                putSerializable(ARG_SHARE_DATA, shareData)
                putSerializable(ARG_SHARE_CHANNEL_SELECTED, shareChannelSelected)
                putSerializable(ARG_IS_FULL_SCREEN, isFullScreen)
            }
            return SharePanelDialogFragment().apply {
                setArguments(args)
            }
        }

        /**
         * Clipboard, Facebook, Twitter, mail, SMS, share link and image are marked available
         * unconditionally. WhatsApp, Telegram, Messenger, Instagram, Facebook group, Nextdoor and
         * Facebook story depend on whether their package is installed. A second call overwrites
         * every entry, and the call must happen before a panel is built for the filtering to
         * apply.
         */
        @JvmStatic
        fun initShareChannelStatus(context: Context) {
            shareChannelMap[ShareAppOptionItem.CLIPBOARD] = true
            shareChannelMap[ShareAppOptionItem.FACEBOOK] = true
            shareChannelMap[ShareAppOptionItem.TWITTER] = true
            shareChannelMap[ShareAppOptionItem.MAIL] = true
            shareChannelMap[ShareAppOptionItem.WHATSAPP] =
                isPackageExits(context, ShareAppOptionItem.WHATSAPP.packageName)
            shareChannelMap[ShareAppOptionItem.TELEGRAM] =
                isPackageExits(context, ShareAppOptionItem.TELEGRAM.packageName)
            shareChannelMap[ShareAppOptionItem.FB_MESSENGER] =
                isPackageExits(context, ShareAppOptionItem.FB_MESSENGER.packageName)
            shareChannelMap[ShareAppOptionItem.SMS] = true

            shareChannelMap[ShareAppOptionItem.SHARE_LINK] = true
            shareChannelMap[ShareAppOptionItem.IMAGE] = true
            shareChannelMap[ShareAppOptionItem.INSTAGRAM] =
                isPackageExits(context, ShareAppOptionItem.INSTAGRAM.packageName)
            shareChannelMap[ShareAppOptionItem.FB_GROUP] =
                isPackageExits(context, ShareAppOptionItem.FB_GROUP.packageName)
            shareChannelMap[ShareAppOptionItem.Nextdoor] =
                isPackageExits(context, ShareAppOptionItem.Nextdoor.packageName)

            shareChannelMap[ShareAppOptionItem.FB_STORY] =
                isPackageExits(context, ShareAppOptionItem.FB_STORY.packageName)
        }

        /**
         * Returns true when PackageManager returns info for the package; any exception, such as
         * NameNotFoundException for an absent package, gives false. API 33 and above use the
         * PackageInfoFlags overload, and both branches ask for GET_ACTIVITIES. From Android 11 on,
         * a package the app cannot see under the platform's package-visibility rules also reports
         * as absent here.
         */
        @SuppressLint("QueryPermissionsNeeded")
        fun isPackageExits(context: Context, packageName: String): Boolean {
            val packageMgr = context.packageManager
            val isInstalled: Boolean = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageMgr.getPackageInfo(
                        packageName,
                        PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong())
                    )
                } else {
                    packageMgr.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                }

                // Reached only when getPackageInfo did not throw.
                true
            } catch (e: Exception) {
                false
            }
            return isInstalled
        }
    }

    /**
     * Returns null instead of skipping the item, so callers can build their lists inline and strip
     * the gaps later with filterNotNull. Example: WHATSAPP mapped to false gives null, while
     * CLIPBOARD mapped to true gives the item back.
     */
    private fun ensureShareChannelItem(item: ShareChannelItem): ShareChannelItem? {
        // Channels marked unavailable are dropped; channels missing from the map are kept.
        return if (shareChannelMap[item.option] == true) {
            item
        } else if (shareChannelMap.containsKey(item.option)) {
            null
        } else {
            item
        }
    }

    /**
     * Returns five groups in on-screen order. They are: clipboard; Facebook and Twitter, plus
     * Facebook group and Nextdoor in the isSg configuration; Facebook story; mail, SMS, WhatsApp,
     * Telegram and Messenger; then the story channels and share link. Unavailable channels come
     * back null and are removed before returning, so a group can end up empty, and initChannels
     * skips empty groups.
     */
    private fun getShareChannelsIfExits(): List<List<ShareChannelItem>> {
        val firstLineChannels: MutableList<ShareChannelItem?> = mutableListOf(
            ensureShareChannelItem(
                ShareChannelItem(
                    R.string.clipboard,
                    R.drawable.ic_zen_share_clipboard,
                    ShareAppOptionItem.CLIPBOARD
                )
            )
        )
        val secondLineChannels: MutableList<ShareChannelItem?> = mutableListOf(
            ensureShareChannelItem(
                ShareChannelItem(
                    R.string.facebook,
                    R.drawable.ic_zen_share_facebook,
                    ShareAppOptionItem.FACEBOOK
                )
            ),
            ensureShareChannelItem(
                ShareChannelItem(
                    R.string.twitter,
                    R.drawable.ic_zen_share_twitter,
                    ShareAppOptionItem.TWITTER
                )
            )
        )

        val thirdLineChannels: MutableList<ShareChannelItem?> = mutableListOf(
            ensureShareChannelItem(
                ShareChannelItem(
                    R.string.email,
                    R.drawable.ic_zen_share_email,
                    ShareAppOptionItem.MAIL
                )
            ),
            ensureShareChannelItem(
                ShareChannelItem(
                    R.string.whatsapp,
                    R.drawable.ic_zen_share_whatsapp,
                    ShareAppOptionItem.WHATSAPP
                )
            ),
            ensureShareChannelItem(
                ShareChannelItem(
                    R.string.share_tg,
                    R.drawable.ic_zen_share_telegram,
                    ShareAppOptionItem.TELEGRAM
                )
            ),
            ensureShareChannelItem(
                ShareChannelItem(
                    R.string.msnger,
                    R.drawable.ic_zen_share_fb_messenger,
                    ShareAppOptionItem.FB_MESSENGER
                )
            )
        )
        // Inserted at index 1 so that SMS comes right after email, giving mail, SMS, WhatsApp,
        // Telegram, Messenger.
        thirdLineChannels.add(
            1, ensureShareChannelItem(
                ShareChannelItem(
                    R.string.sms,
                    R.drawable.ic_zen_share_sms,
                    ShareAppOptionItem.SMS
                )
            )
        )

        val forthLineChannels: MutableList<ShareChannelItem?> = mutableListOf(
            ensureShareChannelItem(
                ShareChannelItem(
                    R.string.share_link,
                    R.drawable.ic_zen_share_link,
                    ShareAppOptionItem.SHARE_LINK
                )
            )
        )
        // Story and image channels need a document id and are not offered on the weather page. A
        // null sourcePage does not equal the constant, so it passes this check.
        if (!WEATHER_PAGE.equals(shareData.sourcePage)) {
            if (!TextUtils.isEmpty(shareData.docid)) {
                forthLineChannels.add(
                    0, ensureShareChannelItem(
                        ShareChannelItem(
                            R.string.share_story_image,
                            R.drawable.ic_zen_share_story_image,
                            ShareAppOptionItem.IMAGE
                        )
                    )
                )
                // Both inserts go to index 0, so the final order of this group is Instagram story,
                // story image, share link.
                forthLineChannels.add(
                    0, ensureShareChannelItem(
                        ShareChannelItem(
                            R.string.instagram_story,
                            R.drawable.ic_zen_share_story_instagram,
                            ShareAppOptionItem.INSTAGRAM
                        )
                    )
                )
            }
        }
        // Stays empty outside the isSg configuration or when story sharing does not apply, and it
        // then becomes a group that initChannels skips.
        val fbLineChannel: MutableList<ShareChannelItem?> = ArrayList()
        if (AppConfigHolder.getInstance().isSg) {
            secondLineChannels.add(
                ensureShareChannelItem(
                    ShareChannelItem(
                        R.string.fb_group,
                        R.drawable.ic_zen_share_fb_group,
                        ShareAppOptionItem.FB_GROUP
                    )
                )
            )
            secondLineChannels.add(
                ensureShareChannelItem(
                    ShareChannelItem(
                        R.string.nextdoor,
                        R.drawable.ic_zen_share_nextdoor,
                        ShareAppOptionItem.Nextdoor
                    )
                )
            )

            if (!WEATHER_PAGE.equals(shareData.sourcePage)) {
                if (!TextUtils.isEmpty(shareData.docid)) {
                    fbLineChannel.add(
                        ensureShareChannelItem(
                            ShareChannelItem(
                                R.string.fb_story,
                                R.drawable.ic_zen_share_fb_story,
                                ShareAppOptionItem.FB_STORY
                            )
                        )
                    )
                }
            }
        }

        // The list order is the display order of the groups, which puts the Facebook story group
        // between the social group and the messaging group.
        val result = mutableListOf(
            firstLineChannels.filterNotNull(),
            secondLineChannels.filterNotNull(),
            fbLineChannel.filterNotNull(),
            thirdLineChannels.filterNotNull(),
            forthLineChannels.filterNotNull()
        )
        // Each group is copied into a read-only list.
        return result.map { it.toList() }
    }

    /**
     * Builds a two-group layout with the "_2line" icons. Unlike the other builders, it does not
     * consult shareChannelMap, so each channel is listed whether or not its app is installed. On a
     * non-weather page with a document id, the first group is Facebook, Messenger, WhatsApp,
     * Twitter, Instagram story, Facebook group. The second is text message, email, clipboard,
     * story image, share link.
     */
    private fun getShareChannelsIn2Lines(): List<List<ShareChannelItem>> {
        val firstLine: MutableList<ShareChannelItem> = mutableListOf(
            ShareChannelItem(
                R.string.facebook,
                R.drawable.ic_zen_share_facebook_2line,
                ShareAppOptionItem.FACEBOOK
            ),
            ShareChannelItem(
                R.string.messenger,
                R.drawable.ic_zen_share_fb_messenger_2line,
                ShareAppOptionItem.FB_MESSENGER
            ),
            ShareChannelItem(
                R.string.whatsapp,
                R.drawable.ic_zen_share_whatsapp_2line,
                ShareAppOptionItem.WHATSAPP
            ),
            ShareChannelItem(
                R.string.tweet,
                R.drawable.ic_zen_share_twitter_2line,
                ShareAppOptionItem.TWITTER
            )
        )
        if (!WEATHER_PAGE.equals(shareData.sourcePage)) {
            if (!TextUtils.isEmpty(shareData.docid)) {
                firstLine.add(
                    ShareChannelItem(
                        R.string.instagram_story,
                        R.drawable.ic_zen_share_story_instagram_2line,
                        ShareAppOptionItem.INSTAGRAM
                    )
                )
            }
        }
        firstLine.add(
            ShareChannelItem(
                R.string.fb_group,
                R.drawable.ic_zen_share_fb_group_2line,
                ShareAppOptionItem.FB_GROUP
            )
        )
        val secondLine: MutableList<ShareChannelItem> = mutableListOf(
            ShareChannelItem(R.string.text_message, R.drawable.ic_zen_share_sms_2line, ShareAppOptionItem.SMS),
            ShareChannelItem(
                R.string.email,
                R.drawable.ic_zen_share_email_2line,
                ShareAppOptionItem.MAIL
            ),
            ShareChannelItem(
                R.string.clipboard,
                R.drawable.ic_zen_share_clipboard_2line,
                ShareAppOptionItem.CLIPBOARD
            )
        )
        if (!WEATHER_PAGE.equals(shareData.sourcePage)) {
            if (!TextUtils.isEmpty(shareData.docid)) {
                secondLine.add(
                    ShareChannelItem(
                        R.string.share_story_image,
                        R.drawable.ic_zen_share_story_image_2line,
                        ShareAppOptionItem.IMAGE
                    )
                )
            }
        }
        secondLine.add(
            ShareChannelItem(
                R.string.share_link,
                R.drawable.ic_zen_share_link,
                ShareAppOptionItem.SHARE_LINK
            )
        )
        // The lists are non-nullable, so filterNotNull removes nothing here.
        val result =
            mutableListOf(firstLine.filterNotNull(), secondLine.filterNotNull())
        return result.map { list -> list.toList() }
    }

    /**
     * Builds one group for the reordered layout. With story channels applicable and isSg set, the
     * order before sorting is: Instagram story, story image, clipboard, Facebook, Twitter, mail,
     * SMS, WhatsApp, Telegram, Messenger, Facebook group, Nextdoor, share link. Entries for
     * unavailable apps are still null placeholders at this stage.
     */
    private fun get1GroupShareChannelsIfExits(): List<List<ShareChannelItem>> {
        val shareChannels: MutableList<ShareChannelItem?> = mutableListOf(
            ensureShareChannelItem(
                ShareChannelItem(
                    R.string.clipboard,
                    R.drawable.ic_zen_share_clipboard,
                    ShareAppOptionItem.CLIPBOARD
                )
            ),
            ensureShareChannelItem(
                ShareChannelItem(
                    R.string.facebook,
                    R.drawable.ic_zen_share_facebook,
                    ShareAppOptionItem.FACEBOOK
                )
            ),
            ensureShareChannelItem(
                ShareChannelItem(
                    R.string.twitter,
                    R.drawable.ic_zen_share_twitter,
                    ShareAppOptionItem.TWITTER
                )
            ),
            ensureShareChannelItem(
                ShareChannelItem(
                    R.string.email,
                    R.drawable.ic_zen_share_email,
                    ShareAppOptionItem.MAIL
                )
            ),
            ensureShareChannelItem(
                ShareChannelItem(
                    R.string.sms,
                    R.drawable.ic_zen_share_sms,
                    ShareAppOptionItem.SMS
                )
            ),
            ensureShareChannelItem(
                ShareChannelItem(
                    R.string.whatsapp,
                    R.drawable.ic_zen_share_whatsapp,
                    ShareAppOptionItem.WHATSAPP
                )
            ),
            ensureShareChannelItem(
                ShareChannelItem(
                    R.string.share_tg,
                    R.drawable.ic_zen_share_telegram,
                    ShareAppOptionItem.TELEGRAM
                )
            ),
            ensureShareChannelItem(
                ShareChannelItem(
                    R.string.msnger,
                    R.drawable.ic_zen_share_fb_messenger,
                    ShareAppOptionItem.FB_MESSENGER
                )
            )
        )


        // Each insert goes to index 0, so Instagram story ends up first and story image second.
        if (!WEATHER_PAGE.equals(shareData.sourcePage)) {
            if (!TextUtils.isEmpty(shareData.docid)) {
                shareChannels.add(
                    0, ensureShareChannelItem(
                        ShareChannelItem(
                            R.string.share_story_image,
                            R.drawable.ic_zen_share_story_image,
                            ShareAppOptionItem.IMAGE
                        )
                    )
                )
                shareChannels.add(
                    0, ensureShareChannelItem(
                        ShareChannelItem(
                            R.string.instagram_story,
                            R.drawable.ic_zen_share_story_instagram,
                            ShareAppOptionItem.INSTAGRAM
                        )
                    )
                )
            }
        }



        val fbLineChannel: MutableList<ShareChannelItem?> = ArrayList()
        if (AppConfigHolder.getInstance().isSg) {
            shareChannels.add(
                ensureShareChannelItem(
                    ShareChannelItem(
                        R.string.fb_group,
                        R.drawable.ic_zen_share_fb_group,
                        ShareAppOptionItem.FB_GROUP
                    )
                )
            )
            shareChannels.add(
                ensureShareChannelItem(
                    ShareChannelItem(
                        R.string.nextdoor, R.drawable.ic_zen_share_nextdoor,
                        ShareAppOptionItem.Nextdoor
                    )
                )
            )
            if (!WEATHER_PAGE.equals(shareData.sourcePage)) {
                if (!TextUtils.isEmpty(shareData.docid)) {
                    fbLineChannel.add(
                        ensureShareChannelItem(
                            ShareChannelItem(
                                R.string.fb_story,
                                R.drawable.ic_zen_share_fb_story,
                                ShareAppOptionItem.FB_STORY
                            )
                        )
                    )
                }
            }
        }

        // Appended last; the sort below reorders the list and then moves share link back to the
        // end.
        shareChannels.add(
            ensureShareChannelItem(
                ShareChannelItem(
                    R.string.share_link,
                    R.drawable.ic_zen_share_link,
                    ShareAppOptionItem.SHARE_LINK
                )
            )
        )
        // The sort runs while the null placeholders are still in the list; they are removed only
        // afterwards, by filterNotNull.
        sort1GroupShareChannelsByFrequency(shareChannels)
        return mutableListOf(shareChannels.filterNotNull())
            .map { it.toList() }
    }

    /**
     * Handles FB_STORY and INSTAGRAM. It shows the spinner, asks ShareImageApi for an image URL
     * for shareData.docid, loads that URL as a bitmap with Glide, writes it to the app cache and
     * shares a copy of shareData pointing at the saved file. option is dereferenced with !!, so it
     * must be non-null; the click handler always passes one of those two options. A failed
     * download or a missing cache directory hides the spinner and shows a toast.
     */
    private fun getStoryImage(option: ShareAppOptionItem?) {
        showLoading()
        val api = ShareImageApi(object : BaseAPIListener {
            override fun onAllFinish(task: BaseAPI?) {
                if (task is ShareImageApi) {
                    task.imageUrl?.let {
                        // The Glide load starts inside a background coroutine; both callbacks
                        // switch to the UI thread with runOnUiThread before touching views or the
                        // activity.
                        CoroutineScope(AppDispatchers.background).launch {
                            Glide.with(activity)
                                .asBitmap()
                                .load(it)
                                .into(object : SimpleTarget<Bitmap>() {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {
                                        activity.runOnUiThread {
                                            // Saving and sharing are skipped when the host is
                                            // finishing or destroyed.
                                            if (!activity.isFinishing && !activity.isDestroyed) {
                                                val dir = AssetReader.getCachePath(activity)
                                                if (dir != null) {
                                                    // Example: cache directory C and docid "abc" give
                                                    // C/abc_sharestory.jpg, so every share of the same
                                                    // document uses the same file name.
                                                    val imagePath = dir + "/" + shareData.docid + "_sharestory.jpg"
                                                    BitmapUtils.saveBitmap(resource, imagePath)
                                                    hideLoading()
                                                    // Share a copy so the panel's own data stays unchanged
                                                    val storyData = SerializationUtils.clone(shareData)
                                                    // These two fields turn the copy into an image share
                                                    // of the file just saved.
                                                    storyData.purpose = ShareData.Purpose.IMAGE
                                                    storyData.image = imagePath
                                                    activity.shareToItem(option!!, storyData)
                                                } else {
                                                    hideLoading()
                                                    ToastUtils.showToastResource(R.string.share_image_failed, Toast.LENGTH_LONG, false)
                                                }
                                            }
                                        }
                                    }

                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        super.onLoadFailed(errorDrawable)
                                        activity.runOnUiThread {
                                            hideLoading()
                                            ToastUtils.showToastResource(R.string.share_image_failed, Toast.LENGTH_LONG, false)
                                        }
                                    }
                                })
                        }
                    } ?: activity.runOnUiThread { hideLoading() }
                }
            }
        })
        // dispatch starts the request, and the result arrives in onAllFinish above.
        api.setDocid(shareData.docid).dispatch()
    }

    /**
     * Reads the arguments written by newInstance; the cast fails if ARG_SHARE_DATA is missing. It
     * also picks the night or day sheet style from the app theme, and setStyle has to run here,
     * before the dialog is created.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val args = arguments
        shareData = args?.getSerializable(ARG_SHARE_DATA) as ShareData
        shareChannelSelected = args?.getString(ARG_SHARE_CHANNEL_SELECTED, null)
        if (ThemeManager.isNightMode(ParticleApplication.instance)) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyleNight)
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle)
        }
    }

    /**
     * The first access to binding inflates the layout, and initChannels fills the preview and the
     * rows before the root is returned. container is passed on only so that the row layouts get
     * matching layout params.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initChannels(inflater, container, binding.root)
        return binding.root
    }

    /**
     * The dialog is stored in the field before setFullScreen runs, because setFullScreen reads its
     * behavior.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val args = arguments
        // Missing arguments mean the sheet is not full screen.
        val isFullScreen = args != null && args.getBoolean(ARG_IS_FULL_SCREEN)
        if (isFullScreen) {
            setFullScreen()
        }
        return dialog
    }

    /**
     * Clears Glide's in-memory cache when the view goes away, releasing bitmaps loaded for the
     * preview and story images.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Glide.get(activity).clearMemory()
    }

    /**
     * Tells the host after the dialog is dismissed by any path, including the close icon.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity.onShareDialogDismiss()
    }

    /**
     * Inflates the sheet with no parent and looks up each required view by id in a fixed order.
     * The first missing id is named in a NullPointerException. The root view must be a
     * CoordinatorLayout, or the cast throws.
     */
    private fun createBinding(): ZenShareSheetLayoutBinding {
        val view = layoutInflater.inflate(R.layout.zen_share_sheet_layout, null, false)


        val imageView = view.findViewById<NBImageView>(R.id.image_view)
        if (imageView != null) {
            val avatarImage = view.findViewById<NBImageView>(R.id.avatar_image)
            if (avatarImage != null) {
                val backgroundImage = view.findViewById<NBImageView>(R.id.background_image)
                if (backgroundImage != null) {
                    val dspLl = view.findViewById<LinearLayout>(R.id.dsp_ll)
                    if (dspLl != null) {
                        val titleText = view.findViewById<NBUIFontTextView>(R.id.title_text)
                        if (titleText != null) {
                            val subtitleText = view.findViewById<NBUIFontTextView>(R.id.subtitle_text)
                            if (subtitleText != null) {
                                val descriptionText = view.findViewById<NBUIFontTextView>(R.id.description_text)
                                if (descriptionText != null) {
                                    val actionIcon =
                                        view.findViewById<AppCompatImageView>(R.id.action_icon)
                                    if (actionIcon != null) {
                                        val blurView = view.findViewById<ImageView>(R.id.blur_view)
                                        if (blurView != null) {
                                            val progressBar =
                                                view.findViewById<ProgressBar>(R.id.progress_bar)
                                            if (progressBar != null) {
                                                return ZenShareSheetLayoutBinding(
                                                    view as CoordinatorLayout,
                                                    imageView,
                                                    avatarImage,
                                                    backgroundImage,
                                                    dspLl,
                                                    titleText,
                                                    subtitleText,
                                                    descriptionText,
                                                    actionIcon,
                                                    progressBar
                                                )
                                            }
                                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.progress_bar)))
                                        }
                                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.blur_view)))
                                    }
                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.action_icon)))
                                }
                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.description_text)))
                            }
                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.subtitle_text)))
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.title_text)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.dsp_ll)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.background_image)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.avatar_image)))
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.image_view)))
    }

    @SuppressLint("ResourceAsColor")
    private fun initChannels(inflater: LayoutInflater, container: ViewGroup?, rootLayout: View) {
        // Falls back to the generic share_to string when shareTitle is null or empty.
        if (!TextUtils.isEmpty(shareData.shareTitle)) {
            binding.descriptionText.text = shareData.shareTitle
        } else {
            binding.descriptionText.text = getString(R.string.share_to)
        }
        pbLoading = binding.progressBar
        // The subtitle and title views become visible only when there is text; otherwise they keep
        // the visibility set in the layout.
        if (!TextUtils.isEmpty(shareData.source)) {
            binding.subtitleText.run {
                visibility = View.VISIBLE
                text = shareData.source
            }
        }
        if (!TextUtils.isEmpty(shareData.title)) {
            binding.titleText.run {
                visibility = View.VISIBLE
                text = shareData.title
            }
        }
        if (!TextUtils.isEmpty(shareData.image)) {
            binding.imageView.run {
                visibility = View.VISIBLE
                val image = shareData.image
                // A path starting with /storage is treated as a local file and loaded by file Uri
                // through the view's requestBuilder, and nothing loads if requestBuilder is null.
                // Any other value goes through loadImage with a 112 by 120 dp target.
                if (image.startsWith("/storage")) {
                    val imagePath = shareData.image
                    val uri = Uri.fromFile(File(imagePath))
                    clearImage()
                    requestBuilder
                        ?.load(uri)
                        ?.into(this)
                } else {
                    val imagePath = shareData.image
                    loadImage(DisplayUtils.dpToPx(112), DisplayUtils.dpToPx(120), imagePath)
                }
                // For native_video content, the avatar image view is shown when the remote flag is
                // enabled; the flag's own default applies if no remote value exists.
                if (shareData.ctype == "native_video") {
                    val playButtonFlag = AdFeatureFlag.SHARE_VIDEO_PREVIEW_PLAY_BUTTON
                    if (RemoteConfig.instance.isEnabled(playButtonFlag.key, playButtonFlag.defaultValue)) {
                        binding.avatarImage.visibility = View.VISIBLE
                    }
                }
            }
        } else if (shareData.imageResId != 0) {
            binding.imageView.run {
                adjustViewBounds = true
                visibility = View.VISIBLE
                setImageResource(shareData.imageResId)
                if (shareData.ctype == "native_video") {
                    val playButtonFlag = AdFeatureFlag.SHARE_VIDEO_PREVIEW_PLAY_BUTTON
                    if (RemoteConfig.instance.isEnabled(playButtonFlag.key, playButtonFlag.defaultValue)) {
                        binding.avatarImage.visibility = View.VISIBLE
                    }
                }
            }
        }
        // The source icon is shown only when one is provided, loaded at 24 by 24 dp.
        if (!TextUtils.isEmpty(shareData.sourceIcon)) {
            binding.backgroundImage.run {
                visibility = View.VISIBLE
                val sourceIcon = shareData.sourceIcon
                loadImage(DisplayUtils.dpToPx(24), DisplayUtils.dpToPx(24), sourceIcon)
            }
        }
        // The close icon calls dismiss, which then reaches onDismiss and notifies the host.
        binding.actionIcon.setOnClickListener { dismiss() }
        val contentLayout: LinearLayout = binding.dspLl
        val shareChannelsList = if (reorderIterm) {
            get1GroupShareChannelsIfExits()
        } else {
            getShareChannelsIfExits()
        }
        for (shareChannels: List<ShareChannelItem> in shareChannelsList) {
            // An empty group adds nothing, not even the 8 dp spacer that opens each non-empty
            // group.
            if (!shareChannels.isEmpty()) {
                val margin = View(getActivity())
                val lp =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(8))
                margin.layoutParams = lp
                contentLayout.addView(margin)
                for (i in shareChannels.indices) {
                    val shareChannel = shareChannels[i]
                    // Inflated with attachToRoot false; the row is added to contentLayout further
                    // down, after its divider.
                    val view: View =
                        layoutInflater.inflate(R.layout.share_sheet_item_layout, container, false)
                    val optionIcon = view.findViewById<ImageView>(R.id.option_icon)
                    val optionText = view.findViewById<NBUIFontTextView?>(R.id.option_text)
                    if (optionIcon != null && optionText != null) {
                        val bindingSheetItem =
                            RelativeLayoutBinding(view as RelativeLayout, optionIcon, optionText)
                        optionText.setText(shareChannel.stringRes)
                        optionIcon.setImageResource(shareChannel.imageRes)
                        // Example: a group of three rows gets the top, middle and bottom
                        // backgrounds in that order.
                        bindingSheetItem.root.setBackgroundResource(
                            getResourceBg(
                                i,
                                shareChannels.size
                            )
                        )
                        bindingSheetItem.root.setOnClickListener {
                            // Story channels need an image first and go through getStoryImage;
                            // every other option goes straight to the activity with the panel's
                            // shareData.
                            when (shareChannel.option) {
                                ShareAppOptionItem.FB_STORY,
                                ShareAppOptionItem.INSTAGRAM -> getStoryImage(shareChannel.option)
                                else -> shareChannel.option?.let { activity.shareToItem(it) }
                            }
                            // Only options explicitly marked true in shareChannelMap add to the
                            // share count, so options absent from the map are never counted. These
                            // counts drive the ordering in sort1GroupShareChannelsByFrequency on
                            // later panels.
                            if (shareChannelMap[shareChannel.option] == true) {
                                ShareHelper.increaseShareActionFrequency(shareChannel.option)
                            }
                        }
                        // A 1 dp divider goes before every row except the first, so a group of n
                        // rows gets n - 1 dividers.
                        if (i > 0) {
                            val line = View(getActivity())
                            val param = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                DisplayUtils.dpToPx(1)
                            )
                            line.layoutParams = param
                            line.setBackgroundColor(
                                line.resources.getColor(R.color.zen_half_transparent_background)
                            )
                            contentLayout.addView(line)
                        }
                        contentLayout.addView(bindingSheetItem.root)
                    } else {
                        // Names option_icon when the icon is missing, including when both views
                        // are missing; otherwise it names option_text.
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.getResources().getResourceName(
                                    if (optionIcon == null) {
                                        R.id.option_icon
                                    } else {
                                        R.id.option_text
                                    }
                                )
                            )
                        )
                    }
                }
            }
        }
        // A 56 dp spacer after the last group ends the list.
        val margin2 = View(getActivity())
        val lp2 = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPx(56)
        )
        margin2.layoutParams = lp2
        contentLayout.addView(margin2)
    }

    /**
     * Any host other than ShareAppActivity throws ClassCastException here.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity as ShareAppActivity
    }

    /**
     * A single row gets the single background; two rows get top then bottom; longer groups get top
     * first, bottom last and middle between them. Example: size 4 gives top, middle, middle,
     * bottom. Size 0 never arrives here because initChannels skips empty groups.
     */
    private fun getResourceBg(position: Int, size: Int): Int {
        var resourceId = 0
        if (size == 1) {
            resourceId = R.drawable.zen_share_sheet_item_layout_single_selector
        } else if (size == 2) {
            if (position == 0) {
                resourceId = R.drawable.zen_share_sheet_item_layout_top_selector
            } else if (position == 1) {
                resourceId = R.drawable.zen_share_sheet_item_layout_bottom_selector
            }
        } else {
            resourceId = R.drawable.zen_share_sheet_item_layout_middle_selector
            if (position == 0) {
                resourceId = R.drawable.zen_share_sheet_item_layout_top_selector
            } else if (position == size - 1) {
                resourceId = R.drawable.zen_share_sheet_item_layout_bottom_selector
            }
        }
        return resourceId
    }

    /**
     * Skipped when the host is finishing or destroyed, because the story callbacks that toggle the
     * spinner can arrive after the user has left.
     */
    private fun showLoading() {
        if (!activity.isFinishing &&
            !activity.isDestroyed
        ) {
            pbLoading.visibility = View.VISIBLE
        }
    }

    private fun hideLoading() {
        if (!activity.isFinishing &&
            !activity.isDestroyed
        ) {
            pbLoading.visibility = View.GONE
        }
    }

    /**
     * Opens the sheet fully expanded and turns off dragging, so it cannot be swiped down; dismiss
     * still closes it.
     */
    private fun setFullScreen() {
        val bottomSheetBehavior = dialog.behavior
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.isDraggable = false
    }

    private val SHARE_REDESIGN_V1 = 1
    private val SHARE_REDESIGN_V2 = 2

    /**
     * Orders channels by share count, highest first, then moves share link to the end.
     * sortByDescending is stable, so channels with equal counts keep their build order; channels
     * with no recorded count, and null placeholders, count as 0. Example: counts of WhatsApp 5 and
     * Facebook 2 give WhatsApp, Facebook, then the rest in build order, with share link last.
     */
    private fun sort1GroupShareChannelsByFrequency(shareChannels: MutableList<ShareChannelItem?>) {
        val shareFrequencyMap = ShareHelper.getShareActionFrequency(true)
        // 排序
        shareChannels.sortByDescending { shareFrequencyMap[it?.option] ?: 0 }
        val it = shareChannels.iterator()
        while (it.hasNext()) {
            val item = it.next()
            if (ShareAppOptionItem.SHARE_LINK == item?.option) {
                // The loop breaks right after the list is modified, so the iterator is never
                // advanced again; advancing it after the add would throw
                // ConcurrentModificationException.
                it.remove()
                shareChannels.add(item)
                break
            }
        }
    }

    /**
     * Applies the same highest-count-first ordering with getShareActionFrequency(false), keeping
     * equal counts in their existing order; share link is not moved.
     */
    private fun sortShareChannelsByFrequency(shareChannels: MutableList<ShareChannelItem>) {
        val shareFrequencyMap = ShareHelper.getShareActionFrequency(false)
        // 排序
        shareChannels.sortByDescending { shareFrequencyMap[it.option] ?: 0 }
    }

    /**
     * Holds the label string resource, the icon drawable and the option. The option is what gets
     * passed to the activity, and it is also the key for the availability map and the frequency
     * counts.
     */
    class ShareChannelItem(
        val stringRes: Int,
        val imageRes: Int,
        val option: ShareAppOptionItem?
    )
}
