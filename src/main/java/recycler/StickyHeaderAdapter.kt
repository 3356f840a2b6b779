package recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are its data items; subclasses that draw sticky group headers
 * (app.sticky.StickyHeaderProvider) extend it.
 */
abstract class StickyHeaderAdapter<VH : RecyclerView.ViewHolder, T> : RecyclerView.Adapter<VH>() {

    /**
     * The items the rows show, in row order.
     */
    abstract fun getData(): List<T?>
}
