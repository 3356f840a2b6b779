/*
 * Gives RecyclerView holders shortcuts to their item view and pairs a layout resource with a
 * holder factory. ItemLayout is both a Factory2 and an ItemCreator: each inflate path produces a
 * view from layoutRes and passes it to the stored factory, so one pairing can feed an adapter,
 * fill a parent directly or replace a ViewStub.
 */
package feed.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import ui.recycler.ItemCreator;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * T is inferred at the call site without a check, so asking for the wrong view class throws
     * ClassCastException there; an id not found yields null.
     */
    public <T extends View> T findViewById(int resId) {
        return itemView.findViewById(resId);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    /** Same as {@link View#getVisibility()} */
    public int getVisibility() {
        return itemView.getVisibility();
    }

    /** Same as {@link View#setVisibility(int)} */
    public void setVisibility(int visibility) {
        itemView.setVisibility(visibility);
    }

    public interface Factory2<VH extends BaseViewHolder> {
        VH create(View itemView);
    }

    public static class ItemLayout<VH extends BaseViewHolder> implements Factory2<VH>, ItemCreator<VH> {

        /**
         * Public and mutable; changing either affects only inflations made afterwards.
         */
        public int layoutRes;
        public Factory2<VH> creator;

        public ItemLayout(@LayoutRes int layoutRes, Factory2<VH> creator) {
            this.layoutRes = layoutRes;
            this.creator = creator;
        }

        @Override
        public VH inflate(LayoutInflater inflater, ViewGroup parent) {
            // With attachToRoot false, parent only supplies layout params and RecyclerView adds
            // the view itself.
            View view = inflater.inflate(layoutRes, parent, false);
            return creator.create(view);
        }

        public VH attach(LayoutInflater inflater, ViewGroup parent) {
            // Adds the inflated layout to parent at once instead of leaving attachment to a
            // RecyclerView.
            View view = inflater.inflate(layoutRes, parent, true);
            return creator.create(view);
        }

        public VH inflate(ViewStub viewStub) {
            // Must come before inflate; the stub then replaces itself in its parent, so it can be
            // inflated only once.
            viewStub.setLayoutResource(layoutRes);
            View view = viewStub.inflate();
            return creator.create(view);
        }

        @Override
        public VH create(View itemView) {
            return creator.create(itemView);
        }
    }

    /**
     * Another name for ItemLayout: a layout resource paired with its holder factory.
     */
    public static class LayoutTag<VH extends BaseViewHolder> extends ItemLayout<VH> {

        public LayoutTag(@LayoutRes int layoutRes, Factory2<VH> creator) {
            super(layoutRes, creator);
        }
    }
}
