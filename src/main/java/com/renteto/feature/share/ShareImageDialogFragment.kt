/*
 * Shows a full-screen dialog that fetches a share image for one document, displays it, and lets
 * the user send it to a messaging or social app or save it to storage. newInstance packs the
 * document id and ShareData into arguments, and onCreateView reads them back. onViewCreated then
 * wires the buttons and calls showNewsCard, which dispatches ShareImageApi and loads the returned
 * URL through Glide into bitmapNewsCard. share and saveImage both read that field, so they only
 * act once the load has finished. Every dismissal is forwarded to an optional listener.
 */
package com.renteto.feature.share

import app.focus.AssetReader
import app.common.ui.ToastUtils
import dispatchers.AppDispatchers
import app.glide.GlideRequests
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.Toast
import bindings.ShareImageBinding
import bitmap.BitmapUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.renteto.R
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.ShareData
import com.renteto.api.share.ShareImageApi
import com.renteto.feature.share.trackevent.ShareEventTracker
import com.renteto.feature.share.v2.ShareUtilV2
import com.renteto.infra.image.NBImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Date

class ShareImageDialogFragment : DialogFragment() {
    /**
     * Inflated on first access in onCreateView, and the same instance is reused by initLayout.
     */
    val binding: ShareImageBinding by lazy { ShareImageBinding.inflate(layoutInflater) }

    /**
     * Stays null until Glide delivers the card. Once it is set, showNewsCard reuses it instead of
     * requesting the image again.
     */
    private var bitmapNewsCard: Bitmap? = null
    private lateinit var docid: String
    /**
     * Kept from onAttach and used for package checks, the cache path, the Glide context and every
     * post to the UI thread.
     */
    private lateinit var activity: Activity
    private lateinit var ivNewsCardImage: NBImageView
    private lateinit var pbLoading: ProgressBar
    private lateinit var shareData: ShareData
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen theme is combined with onStart, which also stretches the window to
        // MATCH_PARENT.
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing document id returns a null view, so onViewCreated is never called and no
        // buttons or loading are set up.
        val docid = arguments?.getString(ARG_DOCID) ?: return null
        this.docid = docid

        // The nullable cast lets absent share data fall through to the same null-view return.
        shareData = arguments?.getSerializable(ARG_SHARE_DATA) as ShareData? ?: return null

        return binding.root
    }

    companion object {
        const val TAG = "ShareImageDialogFragment"

        private const val ARG_DOCID = "arg_docid"
        private const val ARG_SHARE_DATA = "arg_sd"

        @JvmStatic
        fun newInstance(docid: String?, shareData: ShareData): ShareImageDialogFragment {
            val args = Bundle()
            args.putString(ARG_DOCID, docid)
            args.putSerializable(ARG_SHARE_DATA, shareData)
            val fragment = ShareImageDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the container's background so that only the layout's own drawing is visible.
        val parent = view.parent
        if (parent is View) {
            (parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))
        }
        initLayout()
    }

    fun initLayout() {
        with(binding) {
            ivNewsCardImage = newsCardImage
            pbLoading = progressBar
            smsButton.setOnClickListener { share(ShareAppOptionItem.SMS) }
            facebookButton.setOnClickListener { share(ShareAppOptionItem.FACEBOOK) }
            messengerButton.setOnClickListener { share(ShareAppOptionItem.FB_MESSENGER) }
            twitterButton.setOnClickListener { share(ShareAppOptionItem.TWITTER) }
            telegramButton.setOnClickListener { share(ShareAppOptionItem.TELEGRAM) }
            shareLinkButton.setOnClickListener { share(ShareAppOptionItem.SHARE_LINK) }

            // Messenger and Telegram rows are hidden when their packages are not installed. The
            // other options are always shown.
            if (!SharePanelDialogFragment.isPackageExits(activity, ShareAppOptionItem.FB_MESSENGER.packageName)) {
                messengerLayout.visibility = View.GONE
            }
            if (!SharePanelDialogFragment.isPackageExits(activity, ShareAppOptionItem.TELEGRAM.packageName)) {
                telegramLayout.visibility = View.GONE
            }
            // Saving is offered only on Android 10 (API 29) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveImageButton.visibility = View.VISIBLE
                saveImageButton.setOnClickListener { saveImage() }
            } else {
                saveImageButton.visibility = View.GONE
            }

            closeButton.setOnClickListener { dismiss() }
        }
        // Must run after the assignments above, because showNewsCard uses ivNewsCardImage and
        // pbLoading.
        showNewsCard()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.FadeEnterAnimation)
    }

    private fun saveImage() {
        val bitmap = bitmapNewsCard
        if (bitmap != null) {
            val time = Date()
            // Full year followed by zero-padded month, day, hour, minute and second.
            val currentTime = String.format("particle_%d%02d%02d%02d%02d%02d", time.year + 1900, time.month + 1, time.date, time.hours, time.minutes, time.seconds)
            ShareHelper.saveBitmapToSystemForAndroidQ(bitmap, currentTime, activity)
            ToastUtils.showToast(Toast.LENGTH_LONG, getString(R.string.saved_image_to, currentTime))
        } else {
            ToastUtils.showToastResource(R.string.share_failed, Toast.LENGTH_LONG, false)
        }
    }

    private fun share(option: ShareAppOptionItem) {
        // Until the card has loaded there is no image to share, so the tap does nothing and the
        // dialog stays open.
        val bitmap = bitmapNewsCard ?: return
        // The destination is reported before the directory check, so it is counted even when no
        // file is written.
        ShareEventTracker.reportShareDestination(shareData, option)

        val shareDir = AssetReader.getCachePath(activity)
        if (shareDir != null) {
            // The file name depends only on docid, so sharing the same document again overwrites
            // the same file.
            val picPath = "$shareDir/${docid}_shareimage.jpg"
            BitmapUtils.saveBitmap(bitmap, picPath)
            // Changes the ShareData object taken from the arguments, switching it to an image
            // share that points at the local file before handing it to ShareUtilV2.
            shareData.purpose = ShareData.Purpose.IMAGE
            shareData.image = picPath
            ShareUtilV2.shareToItem(option, activity, shareData)
        }
        // Once the card has loaded, the dialog closes after every share tap, including when no
        // storage directory is found and nothing was shared.
        dismiss()
    }

    private fun showNewsCard() {
        // When a bitmap is already held, for example after the view is recreated, it is shown
        // directly without a new request.
        if (bitmapNewsCard == null) {
            // Clears any old image and shows the spinner until the callback arrives.
            ivNewsCardImage.setImageBitmap(null)
            pbLoading.visibility = View.VISIBLE
            // onAllFinish is the single completion callback, and only a ShareImageApi task is read
            // from it.
            ShareImageApi(object : BaseAPIListener {
                override fun onAllFinish(task: BaseAPI) {
                    if (task is ShareImageApi) {
                        val urlShare = task.imageUrl
                        if (urlShare != null) {
                            // Load the news card image as a bitmap, then show it on the UI thread
                            CoroutineScope(AppDispatchers.coroutineDispatcher).launch {
                                // Uses the application context, so the load is not tied to the
                                // activity's lifecycle. The result arrives in the SimpleTarget
                                // below.
                                val request = (Glide.with(activity.applicationContext) as GlideRequests).asBitmap()
                                    .load(urlShare)

                                request.into(object : SimpleTarget<Bitmap>() {
                                    override fun onResourceReady(resource: Bitmap,
                                                                 transition: Transition<in Bitmap>?) {
                                        // Stored before the activity check, so later share and
                                        // save taps still work even if the view update is skipped.
                                        bitmapNewsCard = resource
                                        activity.runOnUiThread {
                                            // Skips view updates when the activity is finishing or
                                            // destroyed.
                                            if (!activity.isFinishing && !activity.isDestroyed) {
                                                activity.runOnUiThread {
                                                    ivNewsCardImage.setImageBitmap(bitmapNewsCard)
                                                    hideLoading()
                                                }
                                            }
                                        }
                                    }
                                })
                            } ?: activity.runOnUiThread { hideLoading() }
                        } else {
                            // With no image URL the spinner is hidden, leaving the card empty;
                            // share taps then do nothing.
                            activity.runOnUiThread { hideLoading() }
                        }
                    }
                }
            }).setDocid(docid).dispatch()
        } else {
            ivNewsCardImage.setImageBitmap(bitmapNewsCard)
        }
    }

    private fun hideLoading() {
        // The same guard keeps the spinner untouched once the activity is going away.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        pbLoading.visibility = View.GONE
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setDialogOnDismissListener(listener: DialogInterface.OnDismissListener): ShareImageDialogFragment {
        onDismissListener = listener
        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the framework's own handling for every dismissal, including the close button
        // and the dismiss after a share tap.
        onDismissListener?.onDismiss(dialog)
    }
}
