package com.renteto.feature.video

import android.content.Context
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.RenderersFactory

/**
 * Renderers of the app's video player.
 */
object NBRenderersFactory {
    @JvmStatic
    fun getRenderersFactory(context: Context): RenderersFactory {
        return DefaultRenderersFactory(context)
    }
}
