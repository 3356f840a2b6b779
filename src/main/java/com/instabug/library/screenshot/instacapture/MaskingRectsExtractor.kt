/*
 * Declares the asynchronous source of masking rects and a factory for the default implementation.
 * When no arguments are given, the factory takes the composed views filter from the service
 * locator, along with a provider that hands out its UI node transformer.
 */
package com.instabug.library.screenshot.instacapture

import android.app.Activity
import android.graphics.Rect
import android.view.View
import com.instabug.library.interactionstracking.UINodeTransformer
import com.instabug.library.internal.a as NodeTransformerProvider
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.screenshot.instacapture.t as ViewsFilter
import java.util.concurrent.Future

internal interface MaskingRectsExtractor {

    fun extractMaskingRects(activity: Activity): Future<List<Rect>>

    companion object Factory {

        // This getter reads the service locator again on each access.
        private val defaultNodeTransformer: UINodeTransformer<View>
            get() = CoreServiceLocator.uiNodesTransformer

        fun createExtractor(
            viewsFilter: ViewsFilter = CoreServiceLocator.composedViewsFilter,
            nodeTransformerProvider: NodeTransformerProvider = NodeTransformerProvider { defaultNodeTransformer },
        ): MaskingRectsExtractor {
            return DefaultMaskingRectsExtractor(viewsFilter, nodeTransformerProvider)
        }
    }
}
