package app.ads

import app.listeners.PlaybackToggleButton

/**
 * Runs after a drag selection ends; kind 1 picks the emoji the pointer was released on (clicks it)
 * and clears the selection.
 */
class DragSelectClearTask(private val selector: PlaybackToggleButton, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            val view = selector.selectedView
            selector.selectedView = null
            view?.performClick()
        }
    }
}
