/*
 * Item creator that returns a holder around one fixed, prebuilt view.
 */
package ui.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class StaticViewType implements ItemCreator {
   public final ListItem2.DefaultItem item;
   public final View view;

   public StaticViewType(ListItem2.DefaultItem item, View view) {
      this.item = item;
      this.view = view;
   }

   @Override
   public final RecyclerView.ViewHolder inflate(LayoutInflater inflater, ViewGroup parent) {
      // Ignores the inflater and parent; each call wraps the same view instance.
      return new StaticViewHolder(this.view);
   }
}
