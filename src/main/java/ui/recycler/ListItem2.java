package ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface ListItem2<VH extends RecyclerView.ViewHolder> extends ItemBinder<VH> {
   ItemCreator<? extends VH> getType();

   /**
    * bind does nothing. getType returns the viewType field, which stays null until it is assigned.
    */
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

   /**
    * A fixed header row: its holder wraps an already inflated view and creates itself, so bind
    * does nothing.
    */
   public static final class HeaderItem implements ListItem2<RecyclerView.ViewHolder> {
      public ItemCreator<? extends RecyclerView.ViewHolder> holder;

      @Override
      public final void bind(RecyclerView.ViewHolder holder, int itemIndex) {
      }

      @Override
      public final ItemCreator<? extends RecyclerView.ViewHolder> getType() {
         return this.holder;
      }
   }
}
