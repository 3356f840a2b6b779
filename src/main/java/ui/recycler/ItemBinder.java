/*
 * Fills a view holder with data for the item at an index.
 */
package ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemBinder<VH extends RecyclerView.ViewHolder> {
   void bind(VH holder, int itemIndex);
}
