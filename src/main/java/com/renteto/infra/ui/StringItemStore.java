/*
 * An ItemSource that can also add and remove single string items, which must be non-null.
 */
package com.renteto.infra.ui;

import org.jetbrains.annotations.NotNull;

import store.ItemSource;

public interface StringItemStore extends ItemSource {
    void addItem(@NotNull String stringItem);

    void removeItem(@NotNull String stringItem);
}
