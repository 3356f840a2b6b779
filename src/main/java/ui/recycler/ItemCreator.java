/*
 * Builds a view holder for one item type from an inflater and a parent group.
 */
package ui.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemCreator<VH extends RecyclerView.ViewHolder> {
   VH inflate(LayoutInflater inflater, ViewGroup parent);
}
