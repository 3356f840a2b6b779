/*
 * Holds focus settings as plain mutable state: the enabled flag and the key and focus handlers set
 * through the FocusState overrides, plus eight directional FocusRequester slots.
 */
package app.focus

class FocusStateHolder: FocusState {
  var focusEnabled: Boolean = false

  /**
   * Reading any lateinit requester or handler before it is assigned throws
   * UninitializedPropertyAccessException.
   */
  lateinit var next: FocusRequester

  lateinit var previous: FocusRequester

  lateinit var up: FocusRequester

  lateinit var down: FocusRequester

  lateinit var left: FocusRequester

  lateinit var right: FocusRequester

  lateinit var start: FocusRequester

  lateinit var end: FocusRequester

  lateinit var currentFocusHandler: FocusHandler

  lateinit var currentKeyHandler: KeyHandler

  override fun setKeyHandler(handler: KeyHandler) {
    currentKeyHandler = handler
  }

  override fun setEnabled(
    enabled: Boolean
  ) {
    focusEnabled = enabled
  }

  override fun isEnabled(): Boolean {
    return focusEnabled
  }

  override fun setFocusHandler(handler: FocusHandler) {
    currentFocusHandler = handler
  }
}
