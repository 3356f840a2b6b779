package com.almevia.android.ads.internal.rendering.fullscreen

import android.os.Bundle

/**
 * What AdActivity hands on to the screen that shows its ad; hooks the screen has no use for do
 * nothing.
 */
internal interface ActivityDelegate {
    fun onCreate(savedInstanceState: Bundle?) {}

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}
}
