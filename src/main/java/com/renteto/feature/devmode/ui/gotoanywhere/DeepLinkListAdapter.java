/*
 * Binds push command and deep link pairs to list rows. A tap adds the app scheme to the link,
 * dispatches it through UrlDispatcher, and records it in the history store that
 * GotoAnywhereActivity reads on resume.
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

import app.util.SpUtils;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;

public class DeepLinkListAdapter extends RecyclerView.Adapter<DeepLinkListAdapter.Holder> {

    private Context context;
    /**
     * Null until setData is called; getItemCount reports zero rows for null or empty, so
     * onBindViewHolder is not reached before then.
     */
    private List<GotoAnywhereData.PushCommandData> dataList;

    public DeepLinkListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.item_deep_link_info, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GotoAnywhereData.PushCommandData item = dataList.get(position);
        holder.pushCommandTv.setText(item.pushCommand);
        holder.deepLinkTv.setText(item.deepLink);
        holder.rootView.setOnClickListener(d -> onDeepLinkClick(item));
    }

    private void onDeepLinkClick(GotoAnywhereData.PushCommandData item) {
        String deeplink = UrlDispatcher.NB_PREFIX + item.deepLink;
        UrlDispatcher.dispatch(context, deeplink);
        SpUtils.Companion.getInstanceWithAppContext(GotoAnywhereActivity.SP_FILE_GOTO_HISTORY).
                putLong(System.currentTimeMillis(), deeplink);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(dataList) ? 0 : dataList.size();
    }

    /**
     * Replaces the list reference and redraws every row; passing null empties the list.
     */
    public void setData(List<GotoAnywhereData.PushCommandData> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView pushCommandTv, deepLinkTv;

        /**
         * Looks up both text views once per row view, so binding only has to set text.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            pushCommandTv = itemView.findViewById(R.id.push_command);
            deepLinkTv = itemView.findViewById(R.id.deep_link_text);
        }
    }
}
