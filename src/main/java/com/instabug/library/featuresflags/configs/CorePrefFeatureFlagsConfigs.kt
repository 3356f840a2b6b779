/*
 * Backs the mode and store limit with corePref entries "mode" and "limit", defaulting to 2 and
 * 200.
 */
package com.instabug.library.featuresflags.configs

import com.instabug.library.internal.sharedpreferences.corePref

internal class CorePrefFeatureFlagsConfigs : FeatureFlagsConfigsProvider {

    override var mode: Int by corePref(
        "mode",
        2
    )

    override var storeLimit: Int by corePref(
        "limit",
        200
    )
}
