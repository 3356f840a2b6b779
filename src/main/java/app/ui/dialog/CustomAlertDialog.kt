/*
 * Builds a CustomAlertDialog from values gathered by chained setters: create inflates
 * custom_alert_dialog, fills the title, message, image and two buttons from what was set, and
 * sizes the window. The setters only store fields, so they must be called before create. The
 * button listeners are the exception: the click listeners read positiveListener and
 * negativeListener from the builder at click time. Clicks go through CardClickListener and
 * ViewClickListener, which cast the builder and dialog back and call the stored listener with the
 * matching button constant.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.android.compo.viewgroup.framelayout.NBUIButton2
import app.work3.DisplayUtils

class CustomAlertDialog(ctx: Context, themeResId: Int) : Dialog(ctx, themeResId) {
    class Builder(val context: Context) {
        /**
         * Glide target that puts the loaded drawable into the dialog's image view; clearing the
         * load leaves the current drawable in place.
         */
        private class ImageTarget(private val image: AppCompatImageView) :
            CustomTarget<Drawable>() {
            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                image.setImageDrawable(resource)
            }
        }

        var title: String? = null
        var message: String? = null
        var imageUrl: String? = null
        /**
         * Applied only when an image URL is set; otherwise the layout's own scale type stays.
         */
        var scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        var positiveText: String? = null
        var negativeText: String? = null
        /**
         * Not copied into the dialog: CardClickListener reads this field from the builder on each
         * click, so the button keeps the builder referenced.
         */
        var positiveListener: DialogInterface.OnClickListener? = null
        var negativeListener: DialogInterface.OnClickListener? = null

        fun setTitle(title: String?): Builder = apply { this.title = title }

        fun setMessage(message: String?): Builder = apply { this.message = message }

        fun setImageUrl(imageUrl: String?): Builder = apply { this.imageUrl = imageUrl }

        fun setImageScaleType(scaleType: ImageView.ScaleType): Builder = apply { this.scaleType = scaleType }

        fun setPositiveButton(text: String?, listener: DialogInterface.OnClickListener?): Builder = apply {
            positiveText = text
            positiveListener = listener
        }

        fun setNegativeButton(text: String?, listener: DialogInterface.OnClickListener?): Builder = apply {
            negativeText = text
            negativeListener = listener
        }

        /**
         * Each call inflates a new layout and returns a new dialog. A null or empty title or
         * message leaves the layout's own text, but a null or empty button text hides that button.
         */
        fun create(): CustomAlertDialog {
            val dialog = CustomAlertDialog(context, R.style.CustomAlertDialog)
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout =
                inflater.inflate(R.layout.custom_alert_dialog, null)
            dialog.addContentView(
                layout,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            // TextUtils.isEmpty treats null and "" alike, so either one skips setting the title.
            if (!TextUtils.isEmpty(title)) {
                (layout.findViewById<View>(R.id.dialog_title) as NBUIFontTextView)
                    .text = title
            }
            if (!TextUtils.isEmpty(message)) {
                (layout.findViewById<View>(R.id.dialog_content) as NBUIFontTextView)
                    .text = message
            }
            val image =
                layout.findViewById<View>(R.id.image_content) as AppCompatImageView
            if (!TextUtils.isEmpty(imageUrl)) {
                // The request is sized to the image view's current measured width and height; the
                // drawable arrives later, through ImageTarget, after create has returned.
                val request = Glide.with(image)
                    .load(imageUrl)
                    .override(image.measuredWidth, image.measuredHeight)
                request.into(ImageTarget(image))
                // The image view only changes visibility when a URL is given.
                image.setVisibility(View.VISIBLE)
                image.setScaleType(scaleType)
            }
            val positiveButton =
                (layout.findViewById<View>(R.id.dialog_button_positive) as
                        NBUIButton2)
            // With text but no listener, the button is shown but gets no click listener here.
            if (!TextUtils.isEmpty(positiveText)) {
                positiveButton.setText(positiveText!!)
                if (positiveListener != null) {
                    // Kind 0 makes CardClickListener cast this builder and dialog back and call
                    // positiveListener with BUTTON_POSITIVE.
                    positiveButton.setOnClickListener(
                        CardClickListener(0, this, dialog)
                    )
                }
            } else {
                // The button takes up no space when it has no text.
                positiveButton.setVisibility(View.GONE)
            }
            val negativeButton =
                (layout.findViewById<View>(R.id.dialog_button_negative) as
                        NBUIButton2)
            if (!TextUtils.isEmpty(negativeText)) {
                negativeButton.setText(negativeText!!)
                if (negativeListener != null) {
                    // Kind 0 makes ViewClickListener call negativeListener with BUTTON_NEGATIVE;
                    // its other kinds serve the story list adapter.
                    negativeButton.setOnClickListener(
                        ViewClickListener(0, this, dialog)
                    )
                }
            } else {
                negativeButton.setVisibility(View.GONE)
            }
            dialog.setContentView(layout)
            // Touches outside the dialog are ignored, so it closes through its buttons, a back
            // press or code.
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window
            val params = window!!.attributes
            // Width is the screen width less dp(64). For example, if screenWidth() returns 1080
            // and dp(64) returns 192, the dialog is 888 wide.
            params.width = DisplayUtils.screenWidth() - DisplayUtils.dp(64)
            // Writing the attributes back is what applies the new width to the window.
            dialog.window!!.attributes = params
            return dialog
        }
    }
}
