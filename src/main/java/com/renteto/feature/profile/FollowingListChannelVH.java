/*
 * Row holder for a followed channel that looks up its name view once and shows the channel's
 * localName.
 */
package com.renteto.feature.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.R;
import com.renteto.data.location.LocalChannel;

public class FollowingListChannelVH extends RecyclerView.ViewHolder {

    TextView tvName;
    LinearLayout llChannel;

    public FollowingListChannelVH(View view) {
        super(view);
        tvName = view.findViewById(R.id.tv_name);
        llChannel = view.findViewById(R.id.ll_channel);
    }

    public void setData(LocalChannel data) {
        // A null channel clears the text instead of leaving a recycled row's old name.
        tvName.setText(data == null ? "" : data.localName);
    }
}
