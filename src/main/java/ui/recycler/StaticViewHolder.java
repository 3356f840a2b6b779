/*
 * View holder that only wraps a view that is already built and passed in.
 */
package ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class StaticViewHolder extends RecyclerView.ViewHolder {
   public StaticViewHolder(View view) {
      super(view);
   }
}
