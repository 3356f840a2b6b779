/*
 * Pairs an item layout and its holder creator with a DataFun binder, so one object can both
 * inflate a holder and fill it. Each combinator returns a new BindTag over the same layout:
 * compose maps the input before binding, bind appends a second binder, and setData(Data) builds
 * the data into the creator. The tag it is called on keeps its own binder unchanged.
 */
package com.renteto.feature.content.vh;

import androidx.annotation.NonNull;

import app.function.Mapper;
import feed.adapter.BaseViewHolder;

/**
 * Composed between item view layout and Data bind callback.
 *
 * Data can also be bound to the tag itself with setData(Data).
 */

public class BindTag<VH extends BaseViewHolder, Data> extends BaseViewHolder.ItemLayout<VH>
        implements DataFun<VH, Data> {

    @NonNull
    private DataFun<VH, Data> dataFun;

    public BindTag(BaseViewHolder.ItemLayout<VH> layout, @NonNull DataFun<VH, Data> fun) {
        super(layout.layoutRes, layout.creator);
        this.dataFun = fun;
    }

    public BindTag(BaseViewHolder.ItemLayout<VH> layout) {
        // Binds nothing, for layouts that need no data.
        this(layout, (holder, data) -> { });
    }

    public BindTag(int layoutRes, BaseViewHolder.Factory2<VH> creator, @NonNull DataFun<VH, Data> fun) {
        super(layoutRes, creator);
        this.dataFun = fun;
    }

    @Override
    public void setData(@NonNull VH holder, @NonNull Data data) {
        dataFun.setData(holder, data);
    }

    @Override
    public <T> BindTag<VH, T> compose(@NonNull Mapper<? super T, ? extends Data> before) {
        return new BindTag<>(this, dataFun.compose(before));
    }

    public BindTag<VH, Data> bind(DataFun<? super VH, Data> after) {
        return new BindTag<>(this, dataFun.addThen(after));
    }

    public BindTag<VH, Data> setData(Data data) {
        // The new creator builds the holder with the original creator and binds the given data
        // right away, so each holder comes out filled at inflation.
        return new BindTag<>(layoutRes, viewRoot -> {
            VH holder = creator.create(viewRoot);
            setData(holder, data);
            return holder;
        }, dataFun);
    }

}
