package popup

/**
 * Where a popup opens relative to the view it is attached to: drawers open from the left, tips
 * above or below their anchor.
 */
enum class PopupPosition {
    Left,
    Top,
    Bottom
}
