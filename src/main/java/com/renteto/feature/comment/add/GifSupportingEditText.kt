/*
 * Lets keyboards commit GIF content into a font-aware edit text and passes each accepted GIF's
 * content URI to onGifSelectedListener. The input connection declares image/gif as its only
 * accepted type. It wraps the base connection so that each commit reaches a callback, which checks
 * read permission and MIME type before the URI is handed on.
 */
package com.renteto.feature.comment.add

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.core.view.inputmethod.InputConnectionCompat

import com.renteto.android.compo.view.textview.NBUIFontEditText

class GifSupportingEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NBUIFontEditText(context, attrs, defStyleAttr) {

    var onGifSelectedListener: ((gifUri: Uri) -> Unit)? = null

    private fun handleGif(gifUri: Uri) {
        onGifSelectedListener?.invoke(gifUri)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val ic = super.onCreateInputConnection(outAttrs)
        // Tells the keyboard which content types this field accepts, and GIF is the only one.
        outAttrs.contentMimeTypes = arrayOf("image/gif")

        val callback =
            InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, _ ->
                var lacksPermission = false
                // When the keyboard grants temporary read access, that access is requested before
                // the URI is used. If the request throws, the content is refused.
                if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
                    try {
                        inputContentInfo.requestPermission()
                    } catch (e: Exception) {
                        lacksPermission = true
                    }
                }

                if (!lacksPermission) {
                    if (inputContentInfo.description.hasMimeType("image/gif")) {
                        val uri = inputContentInfo.contentUri
                        handleGif(uri)
                        // Returning true tells the keyboard the content was consumed. Non-GIF or
                        // refused content returns false.
                        return@OnCommitContentListener true
                    }
                }
                return@OnCommitContentListener false
            }

        return InputConnectionCompat.createWrapper(ic!!, outAttrs, callback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the listener on detach so the view no longer holds the caller's lambda.
        onGifSelectedListener = null
    }

}
