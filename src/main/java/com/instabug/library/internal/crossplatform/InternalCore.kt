/*
 * Entry points that pass feature state queries and listener registration straight to
 * CoreFeaturesStateManager. @Keep stops code shrinking from removing or renaming them, and
 * @JvmSynthetic hides them from Java callers.
 */
package com.instabug.library.internal.crossplatform

import androidx.annotation.Keep

@Keep
internal object InternalCore {

    @Keep
    @JvmSynthetic
    fun _isFeatureEnabled(feature: Int, callback: FeatureStateCallback) {
        CoreFeaturesStateManager.requestFeatureState(feature, callback)
    }

    @Keep
    @JvmSynthetic
    fun _isFeatureEnabled(feature: Int): Boolean =
        CoreFeaturesStateManager.isFeatureEnabled(feature)

    @JvmSynthetic
    fun _setFeaturesStateListener(listener: FeaturesStateListener?) {
        CoreFeaturesStateManager.setFeaturesStateListener(listener)
    }
}
