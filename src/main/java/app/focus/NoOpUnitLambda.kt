/*
 * A singleton focus-state callback that ignores every state it receives.
 */
package app.focus

import androidx.compose.ui.focus.FocusState

object NoOpUnitLambda: (FocusState) -> Unit {
  override fun invoke(p1: FocusState) {

  }
}
