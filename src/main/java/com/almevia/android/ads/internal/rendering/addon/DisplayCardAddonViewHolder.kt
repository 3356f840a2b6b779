package com.almevia.android.ads.internal.rendering.addon

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.domain.DisplayCardAddon

/**
 * Inflates the display-card addon into the container and loads its image, invoking onClose when
 * the close view is tapped.
 */
internal class DisplayCardAddonViewHolder(
    container: ViewGroup,
    private var onClose: (() -> Unit)? = null
) {
    private val context: Context = container.context
    private val imageView: ImageView?
    private val closeView: View?

    init {
        // With a root given and no attach flag, the layout is attached to container and container
        // itself is returned, so the lookups below search the whole container.
        val root = LayoutInflater.from(context)
            .inflate(R.layout._nova_addon_display_card, container)
        imageView = root.findViewById(R.id.addon_image)
        closeView = root.findViewById(R.id.addon_close)
        // onClose is read at click time, so a null callback makes the tap do nothing.
        closeView?.setOnClickListener {
            onClose?.invoke()
        }
    }

    fun setAddon(addon: DisplayCardAddon) {
        setImageUri(addon.imageUrl)
    }

    /**
     * Determines whether the given [Context] is valid for Glide to use.
     * It checks if the context is null, an activity that is finishing, or destroyed.
     *
     * @param context The context to validate.
     * @return `true` if the context is valid for Glide, `false` otherwise.
     */
    private fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return false
            }
        }
        return true
    }

    /**
     * A null uri is still passed to Glide, which clears or shows its fallback rather than keeping
     * an old image.
     */
    private fun setImageUri(uri: String?) {
        if (imageView == null) {
            return
        }
        // Glide.with rejects a destroyed Activity with an exception, so loading is skipped once
        // the activity is finishing or destroyed.
        if (isValidContextForGlide(context)) {
            Glide.with(context).load(uri).into(imageView)
        }
    }
}
