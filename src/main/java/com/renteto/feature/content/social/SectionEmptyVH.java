package com.renteto.feature.content.social;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.R;

/**
 * The row a section shows when it has nothing in it.
 */
public class SectionEmptyVH extends RecyclerView.ViewHolder {

    public SectionEmptyVH(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_section_empty, parent, false));
    }
}
