package com.renteto.feature.content.social;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.R;
import com.renteto.feature.content.item.NetworkErrorItem;

/**
 * The list row shown when a page could not be loaded: a message and a retry button.
 */
public class NetworkErrorVH extends RecyclerView.ViewHolder {

    private NetworkErrorItem.Callback retryCallback;

    public NetworkErrorVH(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false so the RecyclerView can attach the view itself.
        super(inflater.inflate(R.layout.item_network_error, parent, false));
        View retryBtn = itemView.findViewById(R.id.retry_btn);
        retryBtn.setOnClickListener(v -> {
            if (retryCallback != null) {
                retryCallback.onRetry();
            }
        });
    }

    public void setRetryCallback(NetworkErrorItem.Callback callback) {
        retryCallback = callback;
    }
}
