/*
 * Implements five unrelated listener interfaces with one class. Each override casts target to the
 * one type its handler needs, so an instance is only usable through the interface that matches the
 * object it was built with. A call through any other interface throws ClassCastException.
 */
package app.navigation

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.P_2
import com.mobilefuse.sdk.omid.viewtree.ViewTreeInspector
import com.mobilefuse.sdk.vast.VastAdRenderer
import com.renteto.common.web.WebFragment
import com.renteto.feature.comment.ViewExposureModel
import com.renteto.feature.home.tab.posts.feed.PostsGridFragment
import app.visibility.VisibilityTracker2
import app.callbacks.Callback2
import java.util.HashMap

// Shared callback: every callback forwards to the object the instance was created with.
class ForwardingCallback(val target: Any) :
    Callback2<String>,
    OnCompleteListener<Void>, ViewTreeInspector.ObstructionsChangeListener,
    VisibilityTracker2.VisibilityListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The String value is ignored; the call only hides the fragment's progress view.
     */
    override fun accept(value: String) { (target as WebFragment).progress.visibility = View.GONE }
    override fun onChanged(obstructions: List<Rect>) { VastAdRenderer.b(target as VastAdRenderer, obstructions) }
    override fun onComplete(task: Task<Void>) { P_2.b(target as Intent) }
    override fun onRefresh() { PostsGridFragment.refreshFeed(target as PostsGridFragment) }
    /**
     * The map has to be a HashMap at runtime, or the cast fails.
     */
    override fun onVisibilityChanged(visibility: Map<View, Long>) { ViewExposureModel.recordVisibility(target as ViewExposureModel, visibility as HashMap<*, *>) }
}
