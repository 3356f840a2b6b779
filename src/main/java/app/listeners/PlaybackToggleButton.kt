package app.listeners

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * The drag selector of an emoji popup: container holds one view per emoji, tipsContainer one label
 * per emoji in the same order. DragSelectObserver tracks the pointer over the items and calls
 * select; anchor says on which side of its target the popup sits (Bottom: below it, TOP: above).
 */
class PlaybackToggleButton(
    val container: ViewGroup,
    val tipsContainer: ViewGroup,
    val anchor: Anchor
) {
    enum class Anchor { Bottom, TOP }

    // Slack around the container within which the pointer still selects.
    val horizontalSlop = (20 * container.resources.displayMetrics.density).toInt()
    val verticalSlop = (40 * container.resources.displayMetrics.density).toInt()

    // Delay between releasing on an emoji and picking it, so its shrink can be seen.
    val clearDelay = 150L

    var selectedView: View? = null

    val items: List<View>
        get() = container.children.toList()

    companion object {
        private const val SELECTED_SCALE = 1.4f

        /**
         * Enlarges view and shows its label above or below it (facing away from the target);
         * every other item returns to its size and its label is hidden. A null view clears all.
         */
        @JvmStatic
        fun select(selector: PlaybackToggleButton, view: View?) {
            selector.items.forEachIndexed { index, item ->
                val selected = item === view
                item.pivotX = item.width / 2f
                item.pivotY = if (selector.anchor == Anchor.Bottom) 0f else item.height.toFloat()
                item.animate().scaleX(if (selected) SELECTED_SCALE else 1f)
                    .scaleY(if (selected) SELECTED_SCALE else 1f).setDuration(100).start()
                val label = selector.tipsContainer.getChildAt(index) ?: return@forEachIndexed
                label.visibility = if (selected) View.VISIBLE else View.INVISIBLE
                if (selected) {
                    label.translationX = item.left + item.width / 2f - label.width / 2f
                }
            }
        }
    }
}
