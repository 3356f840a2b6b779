/*
 * Wraps one viewability and orientation pair so that invoking the object publishes it as the
 * controller's current MRAID view state.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ForceOrientation
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidViewStateHolder

class EmitStateLambda(
    private val controller: MraidController,
    private val isViewable: Boolean,
    private val orientation: ForceOrientation,
) {
    /**
     * Overwrites the flow's current value, which collectors of publicViewState then observe.
     */
    suspend operator fun invoke() {
        val viewState = MraidViewStateHolder.ViewState(isViewable, orientation)
        controller.viewStateFlow.emit(viewState)
    }
}
