package app.savedstate2

import android.view.View
import viewtree.ViewParentResolver

/**
 * Walks up the view hierarchy and returns the first owner tagged on a view.
 */
fun View.findOwner(): LifecycleHost? {
    var currentView: View? = this
    // Stops at the first tagged view, so the nearest owner wins over any set further up.
    while (currentView != null) {
        val owner = currentView.getTag(R.id.app_view_owner) as? LifecycleHost
        if (owner != null) {
            return owner
        }
        // A parent that is not a View ends the walk and the result is null.
        currentView = ViewParentResolver.resolveParent(currentView) as? View
    }
    return null
}

fun View.setOwner(owner: LifecycleHost?) {
    setTag(R.id.app_view_owner, owner)
}
