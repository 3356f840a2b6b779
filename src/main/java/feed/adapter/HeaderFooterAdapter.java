/*
 * Wraps another adapter so fixed header views come before its rows and footer views after them.
 * Positions shift by the header count: lookups subtract it before asking the wrapped adapter, and
 * the data observer adds it back when relaying that adapter's change notices. Header and footer
 * views sit in SparseArrays keyed by view type, which onCreateViewHolder tells apart by range, and
 * the observer is registered only while the wrapper is attached to a RecyclerView.
 */
package feed.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Key is the view type, value the view; onCreateViewHolder reads headers for keys -999 to -1
     * and footers for -1000 or less. SparseArray orders keys ascending, so headers keyed -2 and -1
     * show in that order, and putting views here notifies nothing.
     */
    public final SparseArray<View> headerViews = new SparseArray();
    public final SparseArray<View> footerViews = new SparseArray();
    public final RecyclerView.Adapter wrappedAdapter;
    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            super.onChanged();
            HeaderFooterAdapter.this.notifyDataSetChanged();
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            // With one header, a wrapped change at position 2 is reported at 3.
            HeaderFooterAdapter.this.notifyItemRangeChanged(positionStart + HeaderFooterAdapter.this.getHeaderCount(), itemCount);
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            HeaderFooterAdapter.this.notifyItemRangeInserted(positionStart + HeaderFooterAdapter.this.getHeaderCount(), itemCount);
        }

        @Override
        public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            HeaderFooterAdapter me = HeaderFooterAdapter.this;
            int headerCount = me.getHeaderCount();
            // Both ends shift by the same header count.
            me.notifyItemMoved(headerCount + fromPosition, headerCount + toPosition);
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            HeaderFooterAdapter.this.notifyItemRangeRemoved(positionStart + HeaderFooterAdapter.this.getHeaderCount(), itemCount);
        }
    };

    public HeaderFooterAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    public final int getHeaderCount() {
        return this.headerViews == null ? 0 : this.headerViews.size();
    }

    @Override
    public final int getItemCount() {
        int itemCount = 0;
        if (this.wrappedAdapter != null) {
            int footerCount = this.footerViews != null ? this.footerViews.size() : 0;
            // For example, 2 headers, 10 wrapped rows and 1 footer give 13.
            int fixedCount = this.getHeaderCount() + footerCount;
            itemCount = this.wrappedAdapter.getItemCount() + fixedCount;
        } else {
            if (this.footerViews != null) {
                itemCount = this.footerViews.size();
            }

            itemCount += this.getHeaderCount();
        }
        return itemCount;
    }

    @Override
    public final int getItemViewType(int position) {
        int headerCount = this.getHeaderCount();
        if (position < headerCount) {
            return this.headerViews.keyAt(position);
        } else {
            // headerCount now holds the offset into the wrapped rows: with 2 headers and 10 rows,
            // position 12 gives 10, past the rows, so footer index 0 is used.
            headerCount = position - this.getHeaderCount();
            RecyclerView.Adapter currAdapter = this.wrappedAdapter;
            if (headerCount < currAdapter.getItemCount()) {
                return currAdapter.getItemViewType(headerCount);
            } else {
                currAdapter = this.wrappedAdapter;
                headerCount -= currAdapter.getItemCount();
                return footerViews.keyAt(headerCount);
            }
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.onAttachedToRecyclerView(recyclerView);
            // Registered here and removed on detach, so change notices are relayed only while the
            // wrapper is in use.
            this.wrappedAdapter.registerAdapterDataObserver(this.dataObserver);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = this.getHeaderCount();
        if (position < headerCount) {
            // Header views are shown as given and need no binding.
            return;
        }
        headerCount = position - this.getHeaderCount();
        // Footer positions fall past the wrapped count and are left unbound as well.
        if (this.wrappedAdapter != null && headerCount < this.wrappedAdapter.getItemCount()) {
            this.wrappedAdapter.onBindViewHolder(holder, headerCount);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Wrapped view types must be 0 or above; a negative one would be taken for a header or
        // footer.
        return viewType <= -1000 ? new FixedViewHolder(footerViews.get(viewType)) : (viewType <= -1 ? new FixedViewHolder(headerViews.get(viewType)) : this.wrappedAdapter.onCreateViewHolder(parent, viewType));
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
            this.wrappedAdapter.unregisterAdapterDataObserver(this.dataObserver);
        }
    }

    /**
     * Holds a header or footer view unchanged; nothing binds it.
     */
    public static final class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View it) {
            super(it);
        }
    }
}
