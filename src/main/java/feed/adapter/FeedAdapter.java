/*
 * Shows a list of ListItem2 rows where each item names its own ItemCreator and binds itself.
 * getItemViewType turns each distinct creator into a view type equal to its index in creatorList,
 * onCreateViewHolder maps that index back to the creator to inflate, and onBindViewHolder hands
 * the holder to the item.
 */
package feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.recycler.ItemCreator;
import ui.recycler.ListItem2;

public class FeedAdapter extends FeedAdapterSource<RecyclerView.ViewHolder, ListItem2> {

    /**
     * Only appended to; its indexes are view types, so removing or reordering entries would
     * inflate the wrong holder for existing types.
     */
    private List<ItemCreator> creatorList = new ArrayList<>();
    private LayoutInflater inflater;
    private ViewDetachListener delegate;

    public FeedAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        ListItem2 item = getItem(position);
        ItemCreator creator = item.getType();
        // indexOf uses equals, which the shown creators keep from Object: two separate
        // LoadMoreCreator instances get types 0 and 1.
        int existingCreatorPosition = creatorList.indexOf(creator);
        if (existingCreatorPosition >= 0) {
            return existingCreatorPosition;
        } else {
            creatorList.add(creator);
            return creatorList.size() - 1;
        }
    }

    /**
     * 绑定元素到 组件
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItem2 item = getItem(position);
        item.bind(holder, position);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCreator itemCreator = creatorList.get(viewType);
        return itemCreator.inflate(inflater, parent);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (delegate != null) {
            // Can be RecyclerView.NO_POSITION (-1) once the holder's item is gone from the
            // adapter.
            delegate.onViewDetachedFromWindow(holder.getAbsoluteAdapterPosition());
        }
    }

    public void setDelegate(ViewDetachListener delegate) {
        this.delegate = delegate;
    }

    public interface ViewDetachListener {
        void onViewDetachedFromWindow(int position);
    }
}
