/*
 * Collects the screen rectangles of views to mask for an activity, working on an IO pool task and
 * returning a future. Each tree is turned into nodes by the provided transformer and walked depth
 * first. The main decor view is walked first, then the extra root windows that are kept. Rects
 * from all trees go into one list.
 */
package com.instabug.library.screenshot.instacapture

import android.app.Activity
import android.graphics.Rect
import com.instabug.library.instacapture.screenshot.FieldHelper
import com.instabug.library.instacapture.screenshot.a as RootViewClassifier
import com.instabug.library.interactionstracking.IBGUINode
import com.instabug.library.interactionstracking.UINodeTransformer
import com.instabug.library.internal.a as NodeTransformerProvider
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.settings.SettingsManager
import com.instabug.library.util.threading.PoolProvider
import com.instabug.library.screenshot.instacapture.t as ViewsFilter
import android.view.View
import java.util.concurrent.Future

internal class DefaultMaskingRectsExtractor(
    private val viewsFilter: ViewsFilter,
    private val nodeTransformerProvider: NodeTransformerProvider
) : MaskingRectsExtractor {

    override fun extractMaskingRects(activity: Activity): Future<List<Rect>> {
        // The caller receives the future at once; the hierarchy walk runs in the background.
        return PoolProvider.submitIOTask {
            collectActivityRects(activity)
        }
    }

    private fun collectActivityRects(activity: Activity): List<Rect> {
        val hierarchyRects = mutableListOf<Rect>()
        val ignoredViewsIds: IntArray = CoreServiceLocator.ignoredViewsIds
        // peekDecorView does not create a decor view, so a window that has none adds no rects
        // here.
        activity.window?.peekDecorView()?.let { view ->
            (nodeTransformerProvider.invoke() as UINodeTransformer<View>).transform(view)?.let { node ->
                collectNodeRects(node, hierarchyRects, ignoredViewsIds)
            }
        }

        val shouldCaptureDialogs = SettingsManager.getInstance().shouldCaptureDialog
        // Overlay roots are kept only when the capture-dialog setting is on.
        val rootViews = FieldHelper.getRootViews(activity, ignoredViewsIds)
            .filter { rootViewInfo ->
                !rootViewInfo.isOverlayViews || shouldCaptureDialogs
            }
            // Root views classified as type 1 are left out of masking
            .filter { rootView ->
                RootViewClassifier.a(rootView) != 1
            }
            .mapNotNull { info ->
                (nodeTransformerProvider.invoke() as UINodeTransformer<View>).transform(info.view)
            }

        rootViews.forEach { node -> collectNodeRects(node, hierarchyRects, ignoredViewsIds) }

        return hierarchyRects
    }

    /**
     * Ignored components are skipped together with everything beneath them. A node that matches
     * the filter adds its own rect, and its children are not visited, so nested matches add no
     * further rects. Otherwise the walk moves on to each non-null child.
     */
    private fun collectNodeRects(node: IBGUINode, rects: MutableList<Rect>, ignoredViewsIds: IntArray) {
        if (node.isIBGComponent(ignoredViewsIds)) {
            return
        }

        if (viewsFilter.a(node)) {
            // A matching node whose asRect() is null adds nothing and still stops the descent.
            node.asRect()?.let { rects.add(it) }
            return
        }

        for (i in 0 until node.childCount) {
            node.getChildAt(i)?.let { child ->
                collectNodeRects(child, rects, ignoredViewsIds)
            }
        }
    }
}
