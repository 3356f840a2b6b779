/*
 * Loads a screenshot from a content Uri, crops it, adds a white footer holding a logo, two lines
 * of text and a QR code of the share URL, and shows the result in a full-screen dialog.
 * newInstance packs the Uri, doc id, ShareData and crop flag into arguments, and onCreateView
 * unpacks them. onViewCreated then calls initLayout, which starts showScreenshot. That method
 * decodes on an IO coroutine, stores bitmapScreenshot on the main dispatcher and displays it.
 * Tapping a grid option runs share, which reads the same bitmapScreenshot and shareData to save
 * the image or hand it to ShareUtilV2.
 */
package com.renteto.feature.share

import app.common.ui.ToastUtils
import app.work3.DisplayUtils
import dispatchers.AppDispatchers
import com.google.zxing.BarcodeFormat
import app.errors.BridgeException
import app.focus.AssetReader
import fonts.FontUtils
import util.HashUtil
import com.google.zxing.qrcode.QRCodeWriter
import app.ui.binding.RelativeListBinding
import androidx.viewbinding.ViewBindings
import bitmap.BitmapUtils
import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.data.ShareData
import com.renteto.feature.share.trackevent.ShareEventTracker
import com.renteto.feature.share.v2.DumbShareHelper
import com.renteto.feature.share.v2.ShareUtilV2
import com.renteto.infra.image.NBImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.TimeUnit

class ShareScreenshotDialogFragment : DialogFragment() {

    companion object {

        const val TAG = "ShareScreenshotDialogFragment"

        /**
         * Keys shared by newInstance and onCreateView, so each pair must stay identical.
         */
        private const val ARG_SHARE_URI = "arg_uri"
        private const val ARG_DOCID = "arg_docid"
        private const val ARG_SHARE_DATA = "arg_sd"
        private const val ARG_CROP_BOTTOM_BAR = "arg_crop_bottom_bar"

        /**
         * The crop flag is stored with putSerializable but read back with getBoolean, which
         * returns it as long as the stored value is a Boolean.
         */
        @JvmStatic
        fun newInstance(uri: Uri, docid: String, shareData: ShareData, cropBottomBar: Boolean) = ShareScreenshotDialogFragment().apply {
            val args = Bundle()
            args.putParcelable(ARG_SHARE_URI, uri)
            args.putString(ARG_DOCID, docid)
            args.putSerializable(ARG_SHARE_DATA, shareData)
            args.putSerializable(ARG_CROP_BOTTOM_BAR, cropBottomBar)
            arguments = args
        }

        // Inflates the layout and binds its views; a missing required view fails with its resource name
        private fun inflateBinding(fragment: ShareScreenshotDialogFragment): RelativeListBinding {
            val view = fragment.layoutInflater.inflate(R.layout.fragment_share_screenshot, null, false)
            // id always holds the view currently being looked up, so the exception at the end
            // names the first view that was missing.
            var id = R.id.image_view
            val imageView = ViewBindings.findChildViewById<View>(view, id) as ImageView?
            if (imageView != null) {
                id = R.id.cover_image
                val coverImage = ViewBindings.findChildViewById<View>(view, id) as NBImageView?
                if (coverImage != null) {
                    id = R.id.progress_bar
                    val progressBar = ViewBindings.findChildViewById<View>(view, id) as ProgressBar?
                    if (progressBar != null) {
                        id = R.id.recycler_view
                        val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
                        if (recyclerView != null) {
                            id = R.id.bottom_layout
                            // bottom_layout is only checked for presence; it is not passed into
                            // the binding.
                            if ((ViewBindings.findChildViewById<View>(view, id) as LinearLayout?) != null) {
                                val root = view as RelativeLayout
                                // The root RelativeLayout fills two constructor slots.
                                return RelativeListBinding(root, imageView, coverImage, progressBar, recyclerView, root)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Inflated on first access, which is the return in onCreateView; initLayout and showScreenshot
     * reuse that same instance.
     */
    private val binding by lazy { inflateBinding(this) }
    /**
     * Set in onAttach and read later from both the IO coroutine and the main thread.
     */
    private lateinit var activity: Activity

    private lateinit var uri: Uri
    private lateinit var docid: String
    /**
     * Stays null until showScreenshot's coroutine finishes, and stays null if no attempt decoded
     * anything; share checks it before doing anything.
     */
    var bitmapScreenshot: Bitmap? = null
    private lateinit var shareData: ShareData
    /**
     * Assigned in initLayout, so hideLoading and showScreenshot must not run before it.
     */
    private lateinit var pbLoading: ProgressBar
    /**
     * Overwritten in onCreateView; getBoolean yields false when the key is absent, not this
     * default.
     */
    private var cropBottomBar = true

    /**
     * Returns the input unchanged when detached; otherwise builds a new bitmap and leaves the
     * input untouched.
     */
    private fun addTextAndQRCode(bitmap: Bitmap): Bitmap {
        if (context == null) {
            return bitmap
        }

        // Crop the Screenshot before adding text and QR code
        val window = activity.window
        val frame = Rect()
        window.decorView.getWindowVisibleDisplayFrame(frame)
        val top = frame.top
        // Height cut from the bottom: navigation bar, plus the bottom bar when requested
        val cropBottomHeight = DisplayUtils.getNavBarHeight(activity) + if (cropBottomBar) DisplayUtils.dp(60) else 0
        // Example: if the nav bar is 144 px, dp(60) gives 180 and the frame top is 72, then a
        // 1080x2400 capture is cut to rows 72..2076 (cropBottomHeight 324). toRect has the same
        // size at the origin, so the copy is 1:1 without scaling.
        val fromRect = Rect(0, top, bitmap.width, bitmap.height - cropBottomHeight)
        val toRect = Rect(0, 0, fromRect.width(), fromRect.height())

        val width = toRect.width()

        // Make bitmap editable
        val editBitmap = Bitmap.createBitmap(width, toRect.height() + DisplayUtils.dp(122), Bitmap.Config.ARGB_8888)

        // Draw the source bitmap onto the canvas
        val canvas = Canvas(editBitmap)
        canvas.drawBitmap(bitmap, fromRect, toRect, null)

        // Draw rectangle
        val paint = Paint()
        paint.color = Color.WHITE

        canvas.drawRect(
            Rect(0, toRect.height(), toRect.width(), toRect.height() + DisplayUtils.dp(122)),
            paint
        )

        // Draw logo
        var logoBitmap = BitmapFactory.decodeResource(this.requireContext().resources, R.drawable.ic_small_particle, null)
        // The logo is scaled to 158x21 dp and drawn 8 dp from the left and 24 dp below the top of
        // the footer.
        logoBitmap = Bitmap.createScaledBitmap(logoBitmap, DisplayUtils.dp(158), DisplayUtils.dp(21), true)
        canvas.drawBitmap(logoBitmap, DisplayUtils.getDensity() * 8, DisplayUtils.getDensity() * 24 + toRect.height(), null)

        // Draw texts
        paint.apply {
            textSize = DisplayUtils.getDensity() * 18
            color = requireContext().getColor(R.color.color_social_text_normal)
            typeface = FontUtils.getTypeface(this@ShareScreenshotDialogFragment.requireContext().resources, FontUtils.FONT_REGULAR)
        }

        // Both baselines sit inside the 122 dp footer, at 74 and 94 dp below its top.
        canvas.drawText("Scan this QR code to read the", DisplayUtils.getDensity() * 18, DisplayUtils.getDensity() * 74 + toRect.height(), paint)
        canvas.drawText("full article on Brightpage", DisplayUtils.getDensity() * 18, DisplayUtils.getDensity() * 94 + toRect.height(), paint)

        // Draw QRCode
        val shareUrl = DumbShareHelper(requireContext(), shareData).getShareUrl()
        // A null or empty URL is passed to the encoder as an empty string.
        val content = if (shareUrl.isNullOrEmpty()) "" else shareUrl
        val qrCodeBitmapWidth = DisplayUtils.dp(84)
        val qrCodeBitmapHeight = DisplayUtils.dp(84)
        // startX is fixed at 270 dp regardless of bitmap width, so the fit check below rejects any
        // bitmap narrower than 270 dp plus the matrix width.
        val startX = DisplayUtils.dp(270)
        val startY = toRect.height() + DisplayUtils.dp(20)

        val barcodeType = BarcodeFormat.QR_CODE
        // Every non-BridgeException from encode is wrapped in BridgeException; showScreenshot's
        // catch then counts it as a failed attempt.
        val bitMatrix = try {
            val writer = QRCodeWriter()
            writer.encode(
                content, barcodeType,
                qrCodeBitmapWidth, qrCodeBitmapHeight, null
            )
        } catch (e: BridgeException) {
            throw e
        } catch (e: Exception) {
            throw BridgeException(e)
        }

        // Get the qr code image width and height
        val qrCodeWidth = bitMatrix.width
        val qrCodeHeight = bitMatrix.height

        // Check if qr code image can fit inside generatedBitmap
        if (editBitmap != null && (startX + qrCodeWidth > editBitmap.width || startY + qrCodeHeight > editBitmap.height)) {
            throw BridgeException("QRCode cannot fit inside bitmap")
        }

        // Encode qr code data into pixel array
        val pixels = IntArray(qrCodeWidth * qrCodeHeight)
        for (y in 0 until qrCodeHeight) {
            for (x in 0 until qrCodeWidth) {
                // Set modules become opaque black and unset ones opaque white.
                pixels[y * qrCodeWidth + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
            }
        }

        // Draw qr code onto existing bitmap if existing bitmap exist
        // Create new bitmap of size provided and draw qr code
        val generatedBitmap = editBitmap ?: Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888)
        // Writes the code into the footer at (startX, startY); the height check passes because 20
        // + 84 dp fits inside the 122 dp footer unless the matrix grew.
        generatedBitmap.setPixels(pixels, 0, qrCodeWidth, startX, startY, qrCodeWidth, qrCodeHeight)

        return editBitmap
    }

     /**
      * Called from the coroutine's main-thread block, possibly after the activity has gone; the
      * state check skips touching the view then.
      */
     fun hideLoading() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            pbLoading.visibility = View.GONE
        }
    }

    /**
     * SAVE writes the bitmap to the system gallery and stays open; every other option writes it to
     * the cache, shares it and dismisses.
     */
    private fun share(option: ShareAppOptionItem) {
        if (option == ShareAppOptionItem.SAVE) {
            val bitmap = bitmapScreenshot
            if (bitmap != null) {
                // Timestamp-based filename
                val now = Date()
                // Full year followed by zero-padded month, day, hour, minute and second.
                val filename = "particle_%d%02d%02d%02d%02d%02d".format(now.year + 1900, now.month + 1, now.date, now.hours, now.minutes, now.seconds)

                ShareHelper.saveBitmapToSystemForAndroidQ(bitmap, filename, activity)
                ToastUtils.showToast(Toast.LENGTH_LONG, getString(R.string.share_media_quicksave_toast_success, filename))
            } else {
                ToastUtils.showToastResource(R.string.share_media_quicksave_toast_fail, Toast.LENGTH_LONG, false)
            }
        } else {
            // With no bitmap, non-save options return without dismissing.
            val bitmap = bitmapScreenshot ?: return
            shareData.shareFormat = "screenshot"
            shareData.actionSrc = "Screenshot"
            ShareEventTracker.reportShareDestination(shareData, option)
            // If there is no cache path, nothing is shared, but the dialog is still dismissed
            // below.
            AssetReader.getCachePath(activity)?.let { dir ->
                val file = HashUtil.join(dir, "/", this.docid, "_sharescreen_00.jpg")
                BitmapUtils.saveBitmap(bitmap, file)
                // shareData is mutated in place before the hand-off, so these fields remain set on
                // the object afterwards.
                shareData.purpose = ShareData.Purpose.IMAGE
                shareData.image = file
                ShareUtilV2.shareToItem(option, activity, shareData)
            }
            dismiss()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // Kept for window metrics, the content resolver and sharing, which all need an Activity.
        this.activity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called here.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If any required argument is missing, no view is returned, so onViewCreated never runs
        // and loading never starts.
        arguments?.let { bundle ->
            bundle.getParcelable<Uri>(ARG_SHARE_URI)?.let { uri ->
                this.uri = uri
            } ?: return null

            bundle.getString(ARG_DOCID)?.let { docId ->
                this.docid = docId
            } ?: return null

            bundle.getSerializable(ARG_SHARE_DATA)?.let { shareData ->
                this.shareData = shareData as ShareData
            } ?: return null

            this.cropBottomBar = bundle.getBoolean(ARG_CROP_BOTTOM_BAR)

            shareData.actionButton = "screenshot"
            // This first access of binding inflates the layout.
            return binding.contentLayout
        }

        return null
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is created, so full-screen sizing and the
        // animation are applied here and not in onCreateDialog.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.DirectionalFullScreenDialogAnim)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // transparent background
        (view.parent as? View)?.setBackgroundColor(resources.getColor(android.R.color.transparent))
        initLayout(view)

        // Reporting
        ShareEventTracker.reportShareScreenshot(shareData)
    }

    fun initLayout(root: View) {
        pbLoading = binding.progressBar

        // A four-column grid whose item taps go to share; tapping the preview image closes the
        // dialog.
        binding.recyclerView.adapter = ShareScreenshotRecyclerAdapter { share(it) }
        binding.recyclerView.layoutManager = GridLayoutManager(this.context, 4)
        binding.imageView.setOnClickListener { dismiss() }
        showScreenshot()
    }

    private fun showScreenshot() {
        // The spinner is hidden first and shown again only when a decode is needed.
        pbLoading.visibility = View.GONE
        if (bitmapScreenshot == null) {
            pbLoading.visibility = View.VISIBLE
            CoroutineScope(AppDispatchers.io).launch {
                var bitmap: Bitmap? = null
                // Up to four attempts; the 500 ms delay follows every attempt that does not break,
                // the last one included.
                for (i in 1..4) {
                    try {
                        val decoded = activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                        // bitmap keeps the raw decode when addTextAndQRCode throws, so if every
                        // attempt decodes but the overlay fails, the uncropped image is what gets
                        // shown.
                        bitmap = decoded
                        if (decoded != null) {
                            bitmap = addTextAndQRCode(decoded)
                            break
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // wait 0.5s for another round
                    delay(TimeUnit.MILLISECONDS.toMillis(500))
                }
                // UI updates and the bitmapScreenshot write happen on the main dispatcher.
                withContext(AppDispatchers.main) {
                    bitmapScreenshot = bitmap
                    hideLoading()
                    binding.coverImage.setImageBitmap(bitmapScreenshot)
                }
            }
        } else {
            // A bitmap already kept by this instance is shown directly, with no new decode.
            binding.coverImage.setImageBitmap(bitmapScreenshot)
        }
    }
}
