package com.renteto.android.compo.viewgroup.framelayout.nbtablayout.common;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import indicator.PagerIndicator;
import pager.PagerTitleView;

/**
 * Supplies a CommonNavigator with its tabs (and an optional indicator); notifyDataSetChanged makes
 * the navigator rebuild them.
 */
public abstract class NavigatorAdapter {

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    /** Told when the selected position changes. */
    public interface PositionListener {
        void onPositionChanged(int position);
    }

    private final DataSetObservable dataSetObservable = new DataSetObservable();
    protected OnItemClickListener onItemClickListener;

    public abstract int getCount();

    public abstract PagerTitleView getTitleView(Context context, int index);

    /** Null shows no indicator; a non-null one must be a View. */
    public abstract PagerIndicator getIndicator(Context context);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        dataSetObservable.notifyChanged();
    }
}
