/*
 * Shows stored history links as text rows and reopens a row's link through UrlDispatcher when
 * tapped; unlike DeepLinkListAdapter it writes nothing back to history.
 */
package com.renteto.feature.devmode.ui.gotoanywhere;

import com.renteto.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;

public class GotoHistoryListAdapter extends RecyclerView.Adapter<GotoHistoryListAdapter.Holder> {

    private Context context;
    /**
     * Null before the first setData and after history is cleared; both cases count as zero rows.
     */
    private List<String> dataList;

    public GotoHistoryListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.item_goto_anywhere_history, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.historyUrlTv.setText(dataList.get(position));
        // The link is dispatched exactly as stored; entries saved without the scheme still open
        // because dispatch adds it.
        holder.itemView.setOnClickListener(v -> UrlDispatcher.dispatch(context, dataList.get(position)));
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(dataList) ? 0 : dataList.size();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<String> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView historyUrlTv;

        /**
         * Looks up the text view once per row view, so binding only sets text.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            historyUrlTv = itemView.findViewById(R.id.tv_cmd_info);
        }
    }
}
