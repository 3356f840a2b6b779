/*
 * Pairs binding with a creator that acts as the item's view type. DefaultItem binds nothing and
 * returns its StaticViewType, so its view is shown as it was built.
 */
package ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface ListItem2<VH extends RecyclerView.ViewHolder> extends ItemBinder<VH> {
   ItemCreator<? extends VH> getType();

   public static final class DefaultItem implements ListItem2<RecyclerView.ViewHolder> {
      public StaticViewType viewType;

      @Override
      public final void bind(RecyclerView.ViewHolder holder, int itemIndex) {
      }

      @Override
      public final ItemCreator<? extends RecyclerView.ViewHolder> getType() {
         return this.viewType;
      }
   }
}
