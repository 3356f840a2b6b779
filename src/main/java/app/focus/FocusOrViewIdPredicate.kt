package app.focus

import android.view.View
import androidx.compose.ui.focus.FocusTargetNode

// mode 0 forwards the value to the focus target node, any other mode compares it with the view id
class FocusOrViewIdPredicate(
  val value: Int,
  val mode: Int
): (Any) -> Any {
    /**
     * Any cast here throws when p1 is not the type its mode expects.
     */
    override fun invoke(p1: Any): Any {
      return when (mode) {
        0 -> (p1 as FocusTargetNode).B(value)
        else-> (p1 as View).id == value
      }
  }
}
