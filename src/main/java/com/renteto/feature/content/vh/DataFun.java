/*
 * A binder that writes a data value into a view holder, with default methods to run a second
 * binder after it or to accept another input type through a Mapper.
 */
package com.renteto.feature.content.vh;

import androidx.annotation.NonNull;

import app.function.Mapper;
import feed.adapter.BaseViewHolder;

/**
 * 承载ViewHolder数据的操作方法
 */

public interface DataFun<VH extends BaseViewHolder, Data> {
    void setData(@NonNull VH holder, @NonNull Data data);

    /**
     * A null after returns this binder unchanged.
     */
    default DataFun<VH, Data> addThen(DataFun<? super VH, ? super Data> after) {
        return after != null ?
                (holder, data) -> {
                    setData(holder, data);
                    after.setData(holder, data);
                } : this;
    }

    default <T> DataFun<VH, T> compose(@NonNull Mapper<? super T, ? extends Data> before) {
        return (holder, value) -> setData(holder, before.apply(value));
    }
}
