package com.renteto.feature.content.social;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.R;

/**
 * The row that closes a section: a divider after its last item.
 */
public class SectionEndVH extends RecyclerView.ViewHolder {

    public SectionEndVH(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_section_end, parent, false));
    }
}
