/*
 * A single Function1 whose behaviour is chosen by an integer type. Type 0 appends a controller's
 * layout to a list and returns whether one was present. Types 1 to 3 forward the argument to
 * screen callbacks, and any other type invokes the receiver as a no-argument function. The
 * secondary constructor wraps a Function0 with type 4 for that last case.
 */
package app.platform

import com.renteto.feature.comment.CommunityCommentListActivity
import com.renteto.feature.guide.login.fragments.SelectLoginChannelFragment
import com.renteto.feature.profile.v1.UnifiedProfileHeaderFragment
import android.view.View

class ListenerDispatchFunction(
    private val receiver: Any?,
    private val type: Int
) : Function1<Any?, Any?> {
    constructor(function: Function0<Unit>) : this(function as Any, 4)

    override operator fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                val list = p1 as MutableList<StaticItem>
                val controller = receiver as TextFieldController
                // When no layout holder exists, the list is left unchanged and false is returned.
                if (controller.state.getLayoutHolder() != null) {
                    list.add(controller.state.getLayoutHolder()!!.layout)
                    true
                } else {
                    false
                }
            }
            1 -> {
                val count = p1 as Int
                CommunityCommentListActivity.onCommentCountUpdated(receiver as CommunityCommentListActivity, count)
            }
            2 -> SelectLoginChannelFragment.onTitleChanged(receiver as SelectLoginChannelFragment, p1 as String)
            3 -> UnifiedProfileHeaderFragment.onLoginClicked(receiver as UnifiedProfileHeaderFragment, p1 as View)
            else -> (receiver as Function0<Unit>).invoke()
        }
    }
}
