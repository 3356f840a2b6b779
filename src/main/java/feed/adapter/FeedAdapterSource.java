/*
 * Keeps an adapter's backing list and pairs each change with the matching RecyclerView
 * notification, so subclasses only create and bind holders. Array overloads wrap arrays with
 * Arrays.asList and defer to the list versions, and loadData_ does what loadData does but returns
 * the adapter for chaining. loadDataWithDiff diffs against the old contents before swapping them
 * in, so only changed rows are redrawn.
 */
package feed.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.recycler.DiffItem;

/**
 * 通用数据适配器
 * 持有数据、提供增删改查方法
 *
 */

abstract public class FeedAdapterSource<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    /**
     * getData returns this same list, so edits made through it reach no observer until the caller
     * notifies.
     */
    private List<T> beanList = new ArrayList<>();

    /**
     * 追加数据
     *
     * @param newDataList 新的数据
     */
    public void appendData(List<? extends T> newDataList) {
        if (newDataList != null) {
            beanList.addAll(newDataList);
            // The start is taken after addAll: with 5 items and 3 new ones the size is 8, so
            // positions 5 to 7 are reported.
            notifyItemRangeInserted(beanList.size() - newDataList.size(), newDataList.size());
        }
    }

    /**
     * 更新数据
     *
     * @param newDataList 新的数据
     */
    public void loadData(List<? extends T> newDataList) {
        // Cleared before the null check, so passing null leaves the adapter empty.
        beanList.clear();
        if (newDataList != null) {
            beanList.addAll(newDataList);
        }
        notifyDataSetChanged();
    }

    public void loadDataAfter(int index, List<? extends T> newDataList) {
        // An index equal to the size drops nothing and just appends; a larger one returns
        // unchanged, and a negative one makes subList throw.
        if (index > beanList.size()) return;
        // Counted before clearing: with 10 items and index 6, positions 6 to 9 (4 items) are
        // removed and new data is reported from 6.
        int clearedCount = beanList.size() - index;
        beanList.subList(index, beanList.size()).clear();
        notifyItemRangeRemoved(index, clearedCount);
        if (newDataList != null) {
            beanList.addAll(newDataList);
            notifyItemRangeInserted(index, newDataList.size());
        }
    }

    public FeedAdapterSource loadData_(List<? extends T> newDataList) {
        loadData(newDataList);
        return this;
    }

    public FeedAdapterSource loadData_(T[] newDataList) {
        loadData(newDataList);
        return this;
    }

    public void appendData(@Nullable T[] newDataList) {
        appendData(newDataList != null ? Arrays.asList(newDataList) : null);
    }

    public void loadData(@Nullable T[] newDataList) {
        loadData(newDataList != null ? Arrays.asList(newDataList) : null);
    }

    public void loadDataAfter(int index, @Nullable T[] newDataList) {
        loadDataAfter(index, newDataList != null ? Arrays.asList(newDataList) : null);
    }

    public void appendDataToIndex(List<? extends T> newDataList, int index) {
        if (newDataList != null) {
            // index must lie from 0 to the current size, or addAll throws
            // IndexOutOfBoundsException.
            beanList.addAll(index, newDataList);
            notifyItemRangeInserted(index, newDataList.size());
        }
    }

    public void appendDataToStart(List<? extends T> newDataList) {
        appendDataToIndex(newDataList, 0);
    }

    public void clear() {
        beanList.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取数据列表
     *
     * @return 数据列表
     */
    public List<T> getData() {
        return beanList;
    }

    /**
     * 获取目标数据项
     *
     * @param position 位置
     * @return 对应的数据项
     */
    public T getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    /**
     * Requires data to implement DiffItem
     */
    public void loadDataWithDiff(List<? extends T> newList) {
        DiffUtil.Callback callback = new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return beanList.size();
            }

            @Override
            public int getNewListSize() {
                // A null new list is diffed as empty, so every old row is reported removed.
                return newList == null ? 0 : newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                Object oldItemObj = beanList.get(oldItemPosition);
                Object newItemObj = newList.get(newItemPosition);
                // Items that are not DiffItem never match, so they are reported as removed and
                // reinserted rather than updated.
                return oldItemObj instanceof DiffItem
                        && newItemObj instanceof DiffItem
                        && ((DiffItem) oldItemObj).isSameItem((DiffItem) newItemObj);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                Object oldItemObj = beanList.get(oldItemPosition);
                Object newItemObj = newList.get(newItemPosition);
                return oldItemObj instanceof DiffItem
                        && newItemObj instanceof DiffItem
                        && ((DiffItem) oldItemObj).isSameContent((DiffItem) newItemObj);
            }
        };
        // The callback reads beanList, so the diff has to be computed while it still holds the old
        // items.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        beanList.clear();
        if (newList != null) beanList.addAll(newList);
        // Dispatched after the swap so that rebinding reads the new items.
        result.dispatchUpdatesTo(this);
    }

    /** Notifies a change of the given item if it is found in the list (via equals) */
    public void notifyItemChanged(T data) {
        // Only the first equal element is refreshed, and data goes along as the payload for
        // partial binds.
        int index = beanList.indexOf(data);
        if (index >= 0) {
            notifyItemChanged(index, data);
        }
    }

    public void updateData(List<? extends T> newDataList, int keepStartCount) {
        // Null returns without touching the list or notifying.
        if (newDataList == null) return;
        if (keepStartCount > 0) {
            // Items after the first keepStartCount are dropped; a larger value throws.
            // With 0 or less nothing is dropped and the new data goes after all existing items.
            beanList.subList(keepStartCount, beanList.size()).clear();
        }
        beanList.addAll(newDataList);
        notifyDataSetChanged();
    }
}
