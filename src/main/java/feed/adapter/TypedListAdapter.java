/*
 * Shows ListItem2 rows on top of i1_2, handing a FeedItemDiffCallback to its constructor; like
 * FeedAdapter, it turns each distinct ItemCreator into a view type equal to its index in creators
 * and lets items bind themselves. creators and creatorInflater are not set by the constructor, so
 * both must be assigned before RecyclerView asks for view types or holders.
 */
package feed.adapter;

import a5.i1_2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ui.recycler.ItemCreator;
import ui.recycler.ListItem2;

public final class TypedListAdapter<T extends ListItem2> extends i1_2<T, RecyclerView.ViewHolder> {
    public LayoutInflater creatorInflater;
    public ArrayList creators;

    public TypedListAdapter(FeedItemDiffCallback compareCallback1) {
        super(compareCallback1);
    }

    @Override
    public final int getItemViewType(int position) {
        ListItem2 item = (ListItem2) (this.getItem(position));
        ItemCreator creator = item.getType();
        // Type numbers belong to this adapter alone, so a creator's type here can differ from its
        // number in FeedAdapter.
        int existingCreatorPosition = this.creators.indexOf(creator);
        if (existingCreatorPosition >= 0) {
            return existingCreatorPosition;
        }
        else {
            this.creators.add(creator);
            return creators.size() - 1;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItem2 item = (ListItem2)(this.getItem(position));
        item.bind(holder, position);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCreator itemCreator = (ItemCreator)(creators.get(viewType));
        return itemCreator.inflate(creatorInflater, parent);
    }

    public TypedListAdapter() {
        super(null);
        throw null;
    }
}
