/*
 * Compares ListItem2 entries for a list differ by deferring to DiffItem: the old item decides both
 * identity and content equality through isSameItem and isSameContent.
 */
package feed.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import ui.recycler.DiffItem;
import ui.recycler.ListItem2;

public final class FeedItemDiffCallback extends DiffUtil.ItemCallback<ListItem2> {
    @Override
    public final boolean areContentsTheSame(@NonNull ListItem2 oldItem, @NonNull ListItem2 newItem) {
        boolean same;
        if (oldItem instanceof DiffItem && newItem instanceof DiffItem && ((DiffItem)oldItem).isSameContent((DiffItem)newItem)) {
            same = true;
        } else {
            same = false;
        }
        return same;
    }

    @Override
    public final boolean areItemsTheSame(@NonNull ListItem2 oldItem, @NonNull ListItem2 newItem) {
        boolean same;
        // If either side is not a DiffItem the result is false, so such an entry is always treated
        // as a different row.
        if (oldItem instanceof DiffItem && newItem instanceof DiffItem && ((DiffItem)oldItem).isSameItem((DiffItem)newItem)) {
            same = true;
        } else {
            same = false;
        }
        return same;
    }
}
