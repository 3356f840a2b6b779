/*
 * A footer view holder whose only behavior is showing or hiding its progress bar; it is either
 * inflated from item_load_more or wrapped around a given view.
 */
package com.renteto.feature.content.vh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.R;

/**
 * Footer item should attach to RV adapter which do pagination or auto load more.
 */
public class LoadMoreVH extends RecyclerView.ViewHolder {

    public LoadMoreVH(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_load_more, parent, false));
    }

    /**
     * The view must contain footerProgressBar; otherwise findViewById gives null and setShow
     * throws NullPointerException.
     */
    public LoadMoreVH(View footerView) {
        super(footerView);
        progressBar = (ProgressBar) footerView.findViewById(R.id.footerProgressBar);
    }

    private ProgressBar progressBar;

    /**
     * Uses GONE rather than INVISIBLE, so a hidden bar takes up no space in the footer.
     */
    public void setShow(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
